/*
 * Stores and looks up per-gallon price tiers in the SQLite table range_fuel_price_table through
 * the shared DbHelper. Rows are written one at a time, with an update by id when the insert fails,
 * and are removed one by one or all at once. Lookups either pick the tier whose numeric bounds
 * enclose a gallon count or list a fuel type's tiers in numeric order, and readPrice maps each row
 * to a RangeFuelPrice. Write methods close the helper when they finish, while read methods close
 * only their cursor.
 */
package com.welnelor.Dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welnelor.Model.RangeFuelPrice;
import com.welnelor.dbadapter.DbHelper;

import java.util.ArrayList;

/**
 * Caches the price-per-gallon ranges of the range_fuel_price_table: each row prices one fuel type
 * between a start and an end gallon count. The twin of PropotionalPriceDao.
 */
public class RangeFuelPriceDao {

    private Context context;
    /**
     * Obtained once in the constructor from DbHelper.getInstance. Each method opens it through
     * openToRead or openToWrite instead of keeping a database handle.
     */
    private DbHelper dbHelper;

    /**
     * These column names are shared by the ContentValues writes and readPrice's cursor lookups.
     * They must match the names in CREATE_RANGE_FUEL_PRICE_TABLE, which writes them out literally
     * instead of using these constants.
     */
    private static final String ID = "id";
    private static final String FUEL_TYPE_ID = "fuel_type_id";
    private static final String PPG = "ppg";
    private static final String GALLON_START_RANGE = "gallon_start_range";
    private static final String GALLON_END_RANGE = "gallon_end_range";
    private static final String CREATED_AT = "created_at";
    private static final String UPDATED_AT = "updated_at";

    /**
     * ppg and the gallon bounds are TEXT, which is why the queries below wrap the bounds in
     * CAST(... AS REAL) for comparing and ordering.
     */
    public static String CREATE_RANGE_FUEL_PRICE_TABLE = "CREATE TABLE range_fuel_price_table(id INTEGER PRIMARY KEY , " +
                                                            "fuel_type_id INTEGER , ppg TEXT , gallon_start_range TEXT , " +
                                                            "gallon_end_range TEXT , created_at TEXT , updated_at TEXT)";

    public RangeFuelPriceDao(Context context) {
        this.context = context;
        dbHelper = DbHelper.getInstance(context);
    }

    /**
     * Insert-or-update keyed by id, as in PropotionalPriceDao.
     */
    public void insertRangeFuelPriceTank(RangeFuelPrice rangeFuelPrice){
        SQLiteDatabase db = dbHelper.openToWrite();
        try {
            ContentValues values = new ContentValues();
            values.put(ID,rangeFuelPrice.getId());
            values.put(FUEL_TYPE_ID,rangeFuelPrice.getFuelTypeId());
            values.put(PPG,rangeFuelPrice.getPpg());
            values.put(GALLON_START_RANGE,rangeFuelPrice.getGallonStartRange());
            values.put(GALLON_END_RANGE,rangeFuelPrice.getGallonEndRange());
            values.put(CREATED_AT,rangeFuelPrice.getCreatedAt());
            values.put(UPDATED_AT,rangeFuelPrice.getUpdatedAt());

            // insert returns -1 instead of throwing when it fails. For example, if id 7 is already
            // stored, the primary key rejects the insert and the update then rewrites row 7 with
            // the new values.
            long result = db.insert("range_fuel_price_table",null,values);
            if (result == -1){
                db.update("range_fuel_price_table",values,"id=?",new String[]{rangeFuelPrice.getId()+""});
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Also reached after an exception inside the try is swallowed, so the helper is closed
        // after a failed write as well as a good one.
        dbHelper.close();
    }

    /**
     * The range of this fuel type that holds the gallon count, ends included, or null when none
     * does. The ranges are TEXT columns, so they are compared as numbers.
     */
    public RangeFuelPrice getRangePriceByQuantity(int fuelId, float gallons){
        RangeFuelPrice price = null;
        try {
            SQLiteDatabase db = dbHelper.openToRead();
            // Example: tiers 1–100 and 100–200 both match 100.0 gallons because both ends are
            // inclusive. Ordering by the numeric start puts 1–100 first, and moveToFirst takes
            // only that row. The float is bound as its text form, such as "100.0".
            Cursor cursor = db.rawQuery("SELECT * FROM range_fuel_price_table WHERE fuel_type_id=? AND " +
                    "CAST(gallon_start_range AS REAL) <= ? AND CAST(gallon_end_range AS REAL) >= ? " +
                    "ORDER BY CAST(gallon_start_range AS REAL)", new String[]{fuelId + "", gallons + "", gallons + ""});
            if (cursor.moveToFirst()){
                price = readPrice(cursor);
            }
            cursor.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        return price;
    }

    /**
     * Every range of the fuel type, lowest first.
     */
    public ArrayList<RangeFuelPrice> getRangePriceByFuelId(int fuelId){
        ArrayList<RangeFuelPrice> prices = new ArrayList<>();
        try {
            SQLiteDatabase db = dbHelper.openToRead();
            // The numeric cast matters here: as text, a start of "100" would sort before "50",
            // while as REAL 50 comes first.
            Cursor cursor = db.rawQuery("SELECT * FROM range_fuel_price_table WHERE fuel_type_id=? " +
                    "ORDER BY CAST(gallon_start_range AS REAL)", new String[]{fuelId + ""});
            while (cursor.moveToNext()){
                prices.add(readPrice(cursor));
            }
            cursor.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        return prices;
    }

    /**
     * Maps the cursor's current row to a RangeFuelPrice by column name, so it works for any SELECT
     * * on this table. The caller positions the cursor and closes it.
     */
    private RangeFuelPrice readPrice(Cursor cursor){
        RangeFuelPrice price = new RangeFuelPrice();
        price.setId(cursor.getInt(cursor.getColumnIndex(ID)));
        price.setFuelTypeId(cursor.getInt(cursor.getColumnIndex(FUEL_TYPE_ID)));
        price.setPpg(cursor.getString(cursor.getColumnIndex(PPG)));
        price.setGallonStartRange(cursor.getString(cursor.getColumnIndex(GALLON_START_RANGE)));
        price.setGallonEndRange(cursor.getString(cursor.getColumnIndex(GALLON_END_RANGE)));
        price.setCreatedAt(cursor.getString(cursor.getColumnIndex(CREATED_AT)));
        price.setUpdatedAt(cursor.getString(cursor.getColumnIndex(UPDATED_AT)));
        return price;
    }

    /**
     * Removes only the row with this id. An id that is not in the table deletes nothing.
     */
    public void clearTableWithId(int id){
        try {
            SQLiteDatabase db = dbHelper.openToWrite();
            db.delete("range_fuel_price_table","id=?",new String[]{id+""});
        }catch (Exception e){
            e.printStackTrace();
        }
        dbHelper.close();
    }

    /**
     * Empties the whole table, across every fuel type.
     */
    public void deleteRangePrice(){
        try {
            SQLiteDatabase db = dbHelper.openToWrite();
            db.delete("range_fuel_price_table",null,null);
        }catch (Exception e){
            e.printStackTrace();
        }
        dbHelper.close();
    }

}
