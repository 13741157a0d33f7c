/*
 * Keeps a local copy of fuel tanks in fuel_tank_table, grouped by address_id and keyed by the
 * tank's own id. insertTankInfo replaces the stored tanks of one address with a given list, and
 * updateFuelName rewrites one tank's fuel name and price. The clear methods delete every row, the
 * rows of one address, or a single tank. Each method opens the database through the helper from
 * DbHelper.getInstance, prints any exception and only writes; nothing here reads rows back.
 */
package com.welnelor.Dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.welnelor.Model.FuelTank;
import com.welnelor.dbadapter.DbHelper;

import java.util.ArrayList;

public class FuelTankDao {
    /**
     * Column names used by CREATE_FUEL_TANK_TABLE and by the ContentValues keys and where clauses
     * below.
     */
    private static final String ID="id";
    private static final String ADDRESS_ID="address_id";
    private static final String TANK_SIZE="tank_size";
    private static final String QUANTITY="quantity";
    private static final String COST="cost";
    private static final String GALLONS="gallons";
    private static final String FUEL_TYPE_ID="fuel_type_id";
    private static final String CREATED_AT="created_at";
    private static final String UPDATED_AT="updated_at";
    private static final String TANK_GAUGE="tank_gauge";
    private static final String IS_READING="is_reading";
    private static final String FUEL_TANK_PRICE="fuel_tank_price";
    private static final String FUEL_TANK_NAME="fuel_tank_name";
    private static final String PROPOTIONAL_PRICE="propotional_price";



    /**
     * ID is INTEGER PRIMARY KEY and holds the server's tank id, which insertTankInfo writes, so
     * callers delete a tank by the id they hold.
     */
    public static String CREATE_FUEL_TANK_TABLE = "CREATE TABLE fuel_tank_table("
            + ID + " INTEGER PRIMARY KEY ,"
            +  TANK_SIZE + " TEXT ,"
            + ADDRESS_ID +  " INTEGER ,"
            + FUEL_TYPE_ID + " INTEGER ,"
            + TANK_GAUGE + " TEXT ,"
            + QUANTITY + " TEXT ,"
            + IS_READING + " TEXT ,"
            + COST + " TEXT ,"
            + GALLONS + " TEXT ,"
            + FUEL_TANK_PRICE + " TEXT ,"
            + FUEL_TANK_NAME + " TEXT ,"
            + PROPOTIONAL_PRICE + " TEXT ,"
            + CREATED_AT + " TEXT ,"
            + UPDATED_AT + " TEXT" + ")";
    private Context context;
    private DbHelper dbHelper;

    public FuelTankDao(Context context) {
        this.context = context;
        dbHelper = DbHelper.getInstance( context );
    }

    /**
     * Deletes the rows of the first entry's address, then inserts one row per tank. All entries
     * are expected to share that address: a tank of another address is inserted without its old
     * rows being cleared. An empty list deletes and inserts nothing. For example, tanks 11 and 12
     * of address 5 remove every address-5 row, then add rows 11 and 12.
     */
    public void insertTankInfo(ArrayList<FuelTank> allTankDetailList) {
        try {
            SQLiteDatabase db = dbHelper.openToWrite();
            // replace the tanks stored for the address of the first entry
            if(allTankDetailList.size()>0){
                db.delete( "fuel_tank_table", ADDRESS_ID + "=?", new String[]{"" + allTankDetailList.get( 0 ).getAddressId() } );
            }

            for (FuelTank fuelTank : allTankDetailList) {
                ContentValues initialValues = new ContentValues();
                initialValues.put(ID, fuelTank.getId());
                initialValues.put(TANK_SIZE, fuelTank.getTankSize());
                initialValues.put(ADDRESS_ID, fuelTank.getAddressId());
                initialValues.put(FUEL_TYPE_ID, fuelTank.getFuelTypeId());
                initialValues.put(TANK_GAUGE, fuelTank.getTankGauge());
                initialValues.put(CREATED_AT, fuelTank.getCreatedAt());
                initialValues.put(UPDATED_AT, fuelTank.getUpdatedAt());
                initialValues.put( QUANTITY, fuelTank.getQuantity() );
                initialValues.put( FUEL_TANK_PRICE, fuelTank.getFuelTypePrice());
                initialValues.put( FUEL_TANK_NAME, fuelTank.getFuelTypeName());
                initialValues.put( IS_READING, fuelTank.getReadingValue());
                initialValues.put( COST, fuelTank.getEstimateCost());


                // insert returns -1 instead of throwing when the id is already taken, for instance
                // by a row of another address that the delete did not touch. That tank is skipped
                // and the loop continues.
                db.insert("fuel_tank_table", null, initialValues);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        dbHelper.close();

    }

    /**
     * Changes only fuel_tank_price and fuel_tank_name of the row whose id equals the tank's id; no
     * row changes if that id is not stored.
     */
    public void updateFuelName(FuelTank fuelTank) {

        try {
            ContentValues initialValues = new ContentValues();
            initialValues.put(FUEL_TANK_PRICE, fuelTank.getFuelTypePrice());
            initialValues.put(FUEL_TANK_NAME, fuelTank.getFuelTypeName());

            dbHelper.openToWrite().update("fuel_tank_table", initialValues, ID + " = " +fuelTank.getId() , null);
            dbHelper.close();
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    /**
     * A null where clause makes delete remove every row.
     */
    public void clearTable() {
        try {
            dbHelper.openToWrite().delete( "fuel_tank_table",null, null );
        }catch (Exception e){
            e.printStackTrace();
        }

        dbHelper.close();
    }

    public void clearTableWithAddressId(int addressId) {
        try {
            dbHelper.openToWrite().delete( "fuel_tank_table", ADDRESS_ID + "=?", new String[]{"" + addressId} );
        }catch (Exception e){
            e.printStackTrace();
        }

        dbHelper.close();

    }
    /**
     * Compares addressFuelId with the id primary key, so at most one tank is removed whatever its
     * address.
     */
    public void clearTableWithAddressFuelId(int addressFuelId) {
        try {
            dbHelper.openToWrite().delete( "fuel_tank_table", ID+ "=?", new String[]{"" + addressFuelId} );
        }catch (Exception e){
            e.printStackTrace();
        }

        dbHelper.close();

    }
    /**
     * Deletes the row whose ADDRESS_ID matches addressId and whose ID matches addressFuelId.
     */
    public void clearTableWithAddressANDFuelId(int addressId,int addressFuelId) {
        try {
            // Unlike clearTableWithAddressFuelId, a tank id stored under another address matches
            // nothing here.
            dbHelper.openToWrite().delete( "fuel_tank_table", ADDRESS_ID + "=? AND " + ID + "=?", new String[]{"" + addressId, "" + addressFuelId} );
        }catch (Exception e){
            e.printStackTrace();
        }

        dbHelper.close();

    }

}
