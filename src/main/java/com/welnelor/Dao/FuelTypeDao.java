/*
 * Caches fuel types in fuel_type, keyed by the id each FuelTypes carries. insertFuelType writes a
 * row and falls back to updating it when the id already exists, and clearTable empties the table.
 * The read methods return all rows, the rows of one division, the row with the greatest
 * updated_at, or one row by id, by name, or by name within a division. Every read maps the columns
 * into a new FuelTypes the same way, reading division_id as int and the rest except id as strings.
 * Exceptions are caught and printed, so a failed read gives null or an empty or partial list.
 */
package com.welnelor.Dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welnelor.Model.FuelTypes;
import com.welnelor.dbadapter.DbHelper;

import java.util.ArrayList;

public class FuelTypeDao {
    /**
     * Column names used by CREATE_FUEL_TYPE_TABLE, by insertFuelType's ContentValues and by the
     * cursor lookups; the queries also spell id, name, division_id and updated_at out literally.
     */
    private static final String ID = "id";
    private static final String NAME = "name";
    private static final String PRICE = "price";
    private static final String ITEM_CODE = "item_code";
    private static final String COMPANY_ID = "company_id";
    private static final String CREATED_AT = "created_at";
    private static final String CUSTOMER_VERIFIED = "customer_Verified";
    private static final String DIVISION_ID = "division_id";
    private static final String UPDATED_AT = "updated_at";

    private Context context;
    private DbHelper dbHelper;

    /**
     * id is INTEGER PRIMARY KEY filled from the fuel type's own id rather than generated. Every
     * other column is TEXT, so price and division_id are stored as text, and division_id is
     * converted back by cursor.getInt.
     */
    public static String CREATE_FUEL_TYPE_TABLE = "CREATE TABLE fuel_type("
            + ID + " INTEGER PRIMARY KEY ,"
            + NAME + " TEXT ,"
            + ITEM_CODE + " TEXT ,"
            + PRICE + " TEXT ,"
            + COMPANY_ID + " TEXT ,"
            + CUSTOMER_VERIFIED + " TEXT ,"
            + DIVISION_ID + " TEXT ,"
            + CREATED_AT + " TEXT ,"
            + UPDATED_AT + " TEXT" + ")";

    /**
     * Keeps the context and takes the helper from DbHelper.getInstance(context); every method
     * below opens its database through it.
     */
    public FuelTypeDao(Context context) {
        this.context = context;
        dbHelper = DbHelper.getInstance( context );
    }

    /**
     * Writes the fuel type as a row, or overwrites the existing row with the same id. The database
     * is opened before the try, so a failure to open it reaches the caller.
     */
    public void insertFuelType(FuelTypes fuelType) {
        SQLiteDatabase db = dbHelper.openToWrite();

        try {
            ContentValues values = new ContentValues();
            values.put( ID, fuelType.getId() );
            values.put( NAME, fuelType.getName() );
            values.put( ITEM_CODE, fuelType.getItemCode() );
            values.put( PRICE, fuelType.getPrice() );
            values.put( COMPANY_ID, fuelType.getCompanyId() );
            values.put( CREATED_AT, fuelType.getCreatedAt() );
            values.put( UPDATED_AT, fuelType.getUpdatedAt() );
            values.put( CUSTOMER_VERIFIED, fuelType.getCustomerVerified() );
            values.put( DIVISION_ID, fuelType.getDivisionId() );

            // insert returns the new rowid, or -1 when it fails, for example when id is already
            // present.
            long id = db.insert( "fuel_type", null, values );
            // insert fails when the id already exists, so update that row instead
            if (id == -1) {
                // For example, inserting id 3 a second time gets -1 from insert, and this update
                // then replaces all columns of row 3 with the new values.
                db.update( "fuel_type", values, ID + "=?", new String[]{"" + fuelType.getId()} );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        dbHelper.close();


    }

    /**
     * Returns the row with the greatest updated_at, or null on an empty table. The column is TEXT,
     * so rows are ordered by string comparison; this picks the newest row only when every
     * timestamp uses one fixed-width, year-first format.
     */
    public FuelTypes getMaxDateTimeFuelTypes() {
        SQLiteDatabase db = dbHelper.openToWrite();
        FuelTypes fuelType = null;
        try {
            String query = "SELECT * FROM fuel_type ORDER BY updated_at desc LIMIT 1;";
            Cursor cursor = db.rawQuery( query, null );
            // moveToFirst returns false on an empty cursor, leaving fuelType null.
            if (cursor.moveToFirst()) {
                fuelType = new FuelTypes();
                fuelType.setId( cursor.getInt( cursor.getColumnIndex( ID ) ) );
                fuelType.setName( cursor.getString( cursor.getColumnIndex( NAME ) ) );
                fuelType.setItemCode( cursor.getString( cursor.getColumnIndex( ITEM_CODE ) ) );
                fuelType.setPrice( cursor.getString( cursor.getColumnIndex( PRICE ) ) );
                fuelType.setCompanyId( cursor.getString( cursor.getColumnIndex( COMPANY_ID ) ) );
                fuelType.setCreatedAt( cursor.getString( cursor.getColumnIndex( CREATED_AT ) ) );
                fuelType.setUpdatedAt( cursor.getString( cursor.getColumnIndex( UPDATED_AT ) ) );
                fuelType.setCustomerVerified( cursor.getString( cursor.getColumnIndex( CUSTOMER_VERIFIED ) ) );
                fuelType.setDivisionId( cursor.getInt( cursor.getColumnIndex( DIVISION_ID ) ) );


            }
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fuelType;

    }

    /**
     * Returns all fuel types in cursor order, or an empty list when the table is empty.
     */
    public ArrayList<FuelTypes> getFuelTypes() {
        SQLiteDatabase db = dbHelper.openToWrite();
        ArrayList<FuelTypes> fuelTypesList = new ArrayList<>();
        try {
            String query = "SELECT * FROM fuel_type";
            Cursor cursor = db.rawQuery( query, null );
            // The cursor starts before the first row, so moveToNext visits each row once.
            while (cursor.moveToNext()) {
                FuelTypes fuelType = new FuelTypes();
                fuelType.setId( cursor.getInt( cursor.getColumnIndex( ID ) ) );
                fuelType.setName( cursor.getString( cursor.getColumnIndex( NAME ) ) );
                fuelType.setItemCode( cursor.getString( cursor.getColumnIndex( ITEM_CODE ) ) );
                fuelType.setPrice( cursor.getString( cursor.getColumnIndex( PRICE ) ) );
                fuelType.setCompanyId( cursor.getString( cursor.getColumnIndex( COMPANY_ID ) ) );
                fuelType.setCreatedAt( cursor.getString( cursor.getColumnIndex( CREATED_AT ) ) );
                fuelType.setUpdatedAt( cursor.getString( cursor.getColumnIndex( UPDATED_AT ) ) );
                fuelType.setCustomerVerified( cursor.getString( cursor.getColumnIndex( CUSTOMER_VERIFIED ) ) );
                fuelType.setDivisionId( cursor.getInt( cursor.getColumnIndex( DIVISION_ID ) ) );
                fuelTypesList.add( fuelType );
            }
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fuelTypesList;

    }

    /**
     * Returns the fuel types of one division. division_id has TEXT affinity, so SQLite compares
     * the integer literal as text; a stored "4" matches division_id= 4.
     */
    public ArrayList<FuelTypes> getFuelTypesByDivisionId(int division_id) {
        SQLiteDatabase db = dbHelper.openToWrite();
        ArrayList<FuelTypes> fuelTypesList = new ArrayList<>();
        try {
            // divisionId is concatenated into the SQL; for example, 4 gives SELECT * FROM
            // fuel_type WHERE division_id= 4.
            String query = "SELECT * FROM fuel_type WHERE division_id= " + division_id;
            Cursor cursor = db.rawQuery( query, null );
            while (cursor.moveToNext()) {
                FuelTypes fuelType = new FuelTypes();
                fuelType.setId( cursor.getInt( cursor.getColumnIndex( ID ) ) );
                fuelType.setName( cursor.getString( cursor.getColumnIndex( NAME ) ) );
                fuelType.setItemCode( cursor.getString( cursor.getColumnIndex( ITEM_CODE ) ) );
                fuelType.setPrice( cursor.getString( cursor.getColumnIndex( PRICE ) ) );
                fuelType.setCompanyId( cursor.getString( cursor.getColumnIndex( COMPANY_ID ) ) );
                fuelType.setCreatedAt( cursor.getString( cursor.getColumnIndex( CREATED_AT ) ) );
                fuelType.setUpdatedAt( cursor.getString( cursor.getColumnIndex( UPDATED_AT ) ) );
                fuelType.setCustomerVerified( cursor.getString( cursor.getColumnIndex( CUSTOMER_VERIFIED ) ) );
                fuelType.setDivisionId( cursor.getInt( cursor.getColumnIndex( DIVISION_ID ) ) );
                fuelTypesList.add( fuelType );
            }
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fuelTypesList;

    }

    /**
     * Overload of getFuelTypes that returns the single row whose primary key is id, or null when
     * none has it.
     */
    public FuelTypes getFuelTypes(int id) {
        SQLiteDatabase db = dbHelper.openToWrite();
        FuelTypes fuelType = null;

        try {
            String query = "SELECT * FROM fuel_type where id=" + id;
            Cursor cursor = db.rawQuery( query, null );

            // On an empty cursor moveToFirst returns false, and the count check below keeps the
            // mapping from running.
            cursor.moveToFirst();
            if (cursor.getCount() > 0) {
                fuelType = new FuelTypes();
                fuelType.setId( cursor.getInt( cursor.getColumnIndex( ID ) ) );
                fuelType.setName( cursor.getString( cursor.getColumnIndex( NAME ) ) );
                fuelType.setItemCode( cursor.getString( cursor.getColumnIndex( ITEM_CODE ) ) );
                fuelType.setPrice( cursor.getString( cursor.getColumnIndex( PRICE ) ) );
                fuelType.setCompanyId( cursor.getString( cursor.getColumnIndex( COMPANY_ID ) ) );
                fuelType.setCreatedAt( cursor.getString( cursor.getColumnIndex( CREATED_AT ) ) );
                fuelType.setUpdatedAt( cursor.getString( cursor.getColumnIndex( UPDATED_AT ) ) );
                fuelType.setCustomerVerified( cursor.getString( cursor.getColumnIndex( CUSTOMER_VERIFIED ) ) );
                fuelType.setDivisionId( cursor.getInt( cursor.getColumnIndex( DIVISION_ID ) ) );
            }
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fuelType;


    }
    /**
     * Returns the whole FuelTypes named name in division divisionId, not just its id, or null when
     * none matches. name is bound as a parameter and compared exactly, and String.valueOf turns a
     * null name into the text "null". When several rows match, the first one the cursor yields is
     * used.
     */
    public FuelTypes getFuelTypeIdByDivisionId(String name,int divisionId) {
        FuelTypes fuelType = null;
        try {
            Cursor cur = null;
            SQLiteDatabase db = dbHelper.openToWrite();
            String query = "SELECT * from fuel_type where name = ? AND division_id = "+ divisionId+";";
            cur = db.rawQuery( query, new String[]{String.valueOf( name )} );
            cur.moveToFirst();
            if (cur.getCount() > 0) {
                fuelType = new FuelTypes();
                fuelType.setId( cur.getInt( cur.getColumnIndex( ID ) ) );
                fuelType.setName( cur.getString( cur.getColumnIndex( NAME ) ) );
                fuelType.setItemCode( cur.getString( cur.getColumnIndex( ITEM_CODE ) ) );
                fuelType.setPrice( cur.getString( cur.getColumnIndex( PRICE ) ) );
                fuelType.setCompanyId( cur.getString( cur.getColumnIndex( COMPANY_ID ) ) );
                fuelType.setCreatedAt( cur.getString( cur.getColumnIndex( CREATED_AT ) ) );
                fuelType.setUpdatedAt( cur.getString( cur.getColumnIndex( UPDATED_AT ) ) );
                fuelType.setCustomerVerified( cur.getString( cur.getColumnIndex( CUSTOMER_VERIFIED ) ) );
                fuelType.setDivisionId( cur.getInt( cur.getColumnIndex( DIVISION_ID ) ) );

            }
            if (cur != null) {
                cur.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        dbHelper.close();
        return fuelType;
    }

    /**
     * Same lookup as getFuelTypeIdByDivisionId without the division filter; a name present in
     * several divisions returns whichever matching row the cursor yields first.
     */
    public FuelTypes getFuelTypeId(String name) {
        FuelTypes fuelType = null;
        try {
            Cursor cur = null;
            SQLiteDatabase db = dbHelper.openToWrite();
            String query = "SELECT * from fuel_type where name = ?;";
            cur = db.rawQuery( query, new String[]{String.valueOf( name )} );
            cur.moveToFirst();
            if (cur.getCount() > 0) {
                fuelType = new FuelTypes();
                fuelType.setId( cur.getInt( cur.getColumnIndex( ID ) ) );
                fuelType.setName( cur.getString( cur.getColumnIndex( NAME ) ) );
                fuelType.setItemCode( cur.getString( cur.getColumnIndex( ITEM_CODE ) ) );
                fuelType.setPrice( cur.getString( cur.getColumnIndex( PRICE ) ) );
                fuelType.setCompanyId( cur.getString( cur.getColumnIndex( COMPANY_ID ) ) );
                fuelType.setCreatedAt( cur.getString( cur.getColumnIndex( CREATED_AT ) ) );
                fuelType.setUpdatedAt( cur.getString( cur.getColumnIndex( UPDATED_AT ) ) );
                fuelType.setCustomerVerified( cur.getString( cur.getColumnIndex( CUSTOMER_VERIFIED ) ) );
                fuelType.setDivisionId( cur.getInt( cur.getColumnIndex( DIVISION_ID ) ) );

            }
            if (cur != null) {
                cur.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        dbHelper.close();
        return fuelType;
    }

    /**
     * Removes every fuel type; until insertFuelType runs again, the readers return null or empty
     * lists.
     */
    public void clearTable() {
        try {
            // "1" as where clause deletes every row
            dbHelper.openToWrite().delete( "fuel_type", "1", null );
        }catch (Exception e){
            e.printStackTrace();
        }

        // Runs after the try, so the helper is closed even when the delete throws.
        dbHelper.close();
    }
}
