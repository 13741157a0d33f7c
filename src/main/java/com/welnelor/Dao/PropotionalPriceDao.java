/*
 * Stores proportional fuel pricing rows in a local SQLite table. Each row is tied to a fuel type
 * id and holds steady, minimum and maximum prices and surcharges as text.
 * insertPropotionalPriceTank upserts a row by its id, and getPriceByFuelId fetches the pricing for
 * one fuel type. Two delete methods remove either one row by id or the whole table. Errors are
 * caught and printed, leaving null or no change for the caller.
 */
package com.welnelor.Dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welnelor.Model.PropotionalPrice;
import com.welnelor.dbadapter.DbHelper;

public class PropotionalPriceDao {

    private Context context;
    private DbHelper dbHelper;


    private static final String ID = "id";
    private static final String COMPANY_ID = "company_id";
    private static final String STEADY_PRICE = "steady_price";
    private static final String MIN_PRICE = "min_price";
    private static final String MIN_SURCHARGE = "min_surchage";
    private static final String MAX_SURCHARGE = "max_surchage";
    private static final String FUEL_TYPE_ID = "fuel_type_id";
    private static final String MAX_PRICE = "max_price";
    private static final String CREATED_AT = "created_at";
    private static final String UPDATED_AT = "updated_at";


    /**
     * id has no AUTOINCREMENT, so rows keep the ids given on insert. Prices and surcharges are
     * TEXT and come back as the exact strings stored.
     */
    public static String CREATE_PROPOTIONAL_PRICE_TABLE = "CREATE TABLE propotional_price_table(id INTEGER PRIMARY KEY , " +
                                                            "company_id INTEGER , steady_price TEXT , min_price TEXT , min_surchage TEXT , " +
                                                            "max_surchage TEXT , fuel_type_id INTEGER , max_price TEXT , " +
                                                            "created_at TEXT , updated_at TEXT)";

    public PropotionalPriceDao(Context context) {
        this.context = context;
        dbHelper = DbHelper.getInstance(context);
    }

    /**
     * Writes by id, and when insert returns -1 it updates the row with the same id instead.
     * Calling it again for an id therefore refreshes that row rather than adding a second one.
     * Nothing is returned, so a failed write shows only in the printed stack trace.
     */
    public void insertPropotionalPriceTank(PropotionalPrice propotionalPrice){
        SQLiteDatabase db = dbHelper.openToWrite();
        try {
            ContentValues values = new ContentValues();
            values.put(ID,propotionalPrice.getId());
            values.put(STEADY_PRICE,propotionalPrice.getSteadyPrice());
            values.put(MAX_PRICE,propotionalPrice.getMaxPrice());
            values.put(MIN_PRICE,propotionalPrice.getMinPrice());
            values.put(FUEL_TYPE_ID,propotionalPrice.getFuelTypeId());
            values.put(CREATED_AT,propotionalPrice.getCreatedAt());
            values.put(UPDATED_AT,propotionalPrice.getUpdatedAt());
            values.put(MIN_SURCHARGE,propotionalPrice.getMinimumSurcharge());
            values.put(MAX_SURCHARGE,propotionalPrice.getMaximumSurcharge());

            long result = db.insert("propotional_price_table",null,values);
            if (result == -1){
                db.update("propotional_price_table",values,"id=?",new String[]{propotionalPrice.getId()+""});
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        dbHelper.close();
    }

    /**
     * Matches on fuel_type_id, not on the row id, and maps only the first matching row. The query
     * has no ORDER BY, so if several rows share a fuel type, which one comes first is not fixed.
     * Returns null when no row matches.
     */
    public PropotionalPrice getPriceByFuelId(int fuelId){
        SQLiteDatabase db = dbHelper.openToWrite();
        PropotionalPrice price = null;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT * FROM propotional_price_table where fuel_type_id="+fuelId,null);
            cursor.moveToFirst();
            if (cursor.getCount() > 0){
                price = new PropotionalPrice();
                price.setId(cursor.getInt(cursor.getColumnIndex(ID)));
                price.setSteadyPrice(cursor.getString(cursor.getColumnIndex(STEADY_PRICE)));
                price.setFuelTypeId(cursor.getInt(cursor.getColumnIndex(FUEL_TYPE_ID)));
                price.setMaxPrice(cursor.getString(cursor.getColumnIndex(MAX_PRICE)));
                price.setMinPrice(cursor.getString(cursor.getColumnIndex(MIN_PRICE)));
                price.setCreatedAt(cursor.getString(cursor.getColumnIndex(CREATED_AT)));
                price.setUpdatedAt(cursor.getString(cursor.getColumnIndex(UPDATED_AT)));
                price.setMinimumSurcharge(cursor.getString(cursor.getColumnIndex(MIN_SURCHARGE)));
                price.setMaximumSurcharge(cursor.getString(cursor.getColumnIndex(MAX_SURCHARGE)));
            }
            if (cursor.getCount() > 0){
                cursor.moveToFirst();
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if (cursor != null){
                cursor.close();
            }
        }
        return price;
    }

    /**
     * Deletes only the row whose primary key equals id, passing the id as a bound argument. An id
     * with no row deletes nothing.
     */
    public void clearTableWithId(int id){
        try {
            SQLiteDatabase db = dbHelper.openToWrite();
            db.delete("propotional_price_table","id=?",new String[]{id+""});
        }catch (Exception e){
            e.printStackTrace();
        }
        dbHelper.close();
    }

    public void deletePropotionalPrice(){
        try {
            SQLiteDatabase db = dbHelper.openToWrite();
            // A null where clause deletes every row in the table.
            db.delete("propotional_price_table",null,null);
        }catch (Exception e){
            e.printStackTrace();
        }
        dbHelper.close();
    }

}
