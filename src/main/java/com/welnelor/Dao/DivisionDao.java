/*
 * Stores division records, each with contact details and a delivery_location text, in
 * division_table, using the shared DbHelper. Divisions are inserted with the ids they come with,
 * read back as a full list, or looked up by id or by a zip code found inside their
 * delivery_location text. The two single lookups return an empty Division rather than null when
 * nothing matches, so callers cannot use a null check to detect a miss. clearTable empties the
 * table.
 */
package com.welnelor.Dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welnelor.Model.Division;
import com.welnelor.dbadapter.DbHelper;

import java.util.ArrayList;

public class DivisionDao {


    /**
     * id is an INTEGER PRIMARY KEY, but insertDivision always supplies the id from the Division,
     * so ids come from the caller, not from SQLite.
     */
    public static String CREATE_DIVISION_TABLE =  "CREATE TABLE division_table"
                                                    + "(id INTEGER PRIMARY KEY , " +
                                                    "name TEXT , " +
                                                    "phone_number TEXT , "+
                                                    "latest_version TEXT , " +
                                                    "street_address TEXT , " +
                                                    "city TEXT , " +
                                                    "state TEXT , " +
                                                    "email TEXT , " +
                                                    "delivery_location TEXT, " +
                                                    "created_at TEXT , " +
                                                    "updated_at TEXT)";


    /**
     * Column names shared by the insert and read methods; each must match the spelling in
     * CREATE_DIVISION_TABLE.
     */
    private static final String ID                  = "id";
    private static final String NAME                = "name";
    private static final String PHONE_NUMBER        = "phone_number";
    private static final String LATEST_VERSION      = "latest_version";
    private static final String STREET_ADDRESS      = "street_address";
    private static final String CITY                = "city";
    private static final String STATE               = "state";
    private static final String EMAIL               = "email";
    private static final String DELIVERY_LOCATION   = "delivery_location";
    private static final String CREATED_AT          = "created_at";
    private static final String UPDATED_AT          = "updated_at";

    private Context context;
    private DbHelper dbHelper;

    public DivisionDao(Context context){
        this.context = context;
        this.dbHelper = DbHelper.getInstance(context);
    }


    /**
     * Inserts one division under its own id. If a row with that id already exists, insert returns
     * -1 without throwing, so the existing row stays and the new values are dropped. The delivery
     * locations are stored as a single text value, which getDivisionDetailsByZipCode later
     * searches.
     */
    public void insertDivision(Division division){

        SQLiteDatabase db = dbHelper.openToWrite();
        try {
            ContentValues cVals = new ContentValues();

            cVals.put(ID, division.getId());
            cVals.put(NAME,division.getName());
            cVals.put(PHONE_NUMBER, division.getPhoneNumber());
            cVals.put(STREET_ADDRESS,division.getStreetAddress());
            cVals.put(CITY,division.getCity());
            cVals.put(STATE,division.getState());
            cVals.put(EMAIL, division.getEmail());
            cVals.put(DELIVERY_LOCATION,division.getDeliveryLocations());
            cVals.put(CREATED_AT, division.getCreatedAt());
            cVals.put(UPDATED_AT, division.getUpdatedAt());


            db.insert("division_table", null, cVals);


        }catch (Exception e){
            e.printStackTrace();
        }
        dbHelper.close();

    }


    /**
     * Maps every row to a Division, in the order SQLite returns them; the list is empty when the
     * table has no rows.
     */
    public ArrayList<Division> getDivisionDetails(){
        Division division = null;
        SQLiteDatabase db = dbHelper.openToWrite();
        ArrayList<Division> listDivision = new ArrayList<>();

        try{

            String selectQuery = "SELECT * FROM division_table";
            Cursor c = db.rawQuery(selectQuery, null);


            while (c.moveToNext()){

                division = new Division();
                division.setId(c.getInt(c.getColumnIndex(ID)));
                division.setName(c.getString(c.getColumnIndex(NAME)));
                division.setPhoneNumber(c.getString(c.getColumnIndex(PHONE_NUMBER)));
                division.setStreetAddress(c.getString(c.getColumnIndex(STREET_ADDRESS)));
                division.setCity(c.getString(c.getColumnIndex(CITY)));
                division.setEmail(c.getString(c.getColumnIndex(EMAIL)));
                division.setState(c.getString(c.getColumnIndex(STATE)));
                division.setDeliveryLocations(c.getString(c.getColumnIndex(DELIVERY_LOCATION)));
                division.setCreatedAt(c.getString(c.getColumnIndex(CREATED_AT)));
                division.setUpdatedAt(c.getString(c.getColumnIndex(UPDATED_AT)));
                listDivision.add(division);
            }


        }catch (Exception e){
            e.printStackTrace();
        }

        return listDivision;
    }

    /**
     * Returns the first division whose delivery_location contains zipCode anywhere as a substring.
     * If none matches, the result is a new, unfilled Division rather than null.
     */
    public Division getDivisionDetailsByZipCode(String zipCode){
        Division division = null;
        SQLiteDatabase db = dbHelper.openToWrite();
        division = new Division();

        try{

            String selectQuery;
            selectQuery = "SELECT * FROM division_table WHERE " +DELIVERY_LOCATION+" LIKE ?;";

            // The code is wrapped in % wildcards, so this is a substring match. For example,
            // zipCode "1234" gives the pattern "%1234%", which matches both "1234,5678" and
            // "91234". Only the first matching row is used.
            Cursor c = db.rawQuery(selectQuery, new String[]{"%" + zipCode + "%"});
            if (c.getCount() > 0) {
                c.moveToFirst();

                            division = new Division();
                            division.setId(c.getInt(c.getColumnIndex(ID)));
                            division.setName(c.getString(c.getColumnIndex(NAME)));
                            division.setPhoneNumber(c.getString(c.getColumnIndex(PHONE_NUMBER)));
                            division.setStreetAddress(c.getString(c.getColumnIndex(STREET_ADDRESS)));
                            division.setCity(c.getString(c.getColumnIndex(CITY)));
                            division.setEmail(c.getString(c.getColumnIndex(EMAIL)));
                            division.setState(c.getString(c.getColumnIndex(STATE)));
                            division.setDeliveryLocations(c.getString(c.getColumnIndex(DELIVERY_LOCATION)));
                            division.setCreatedAt(c.getString(c.getColumnIndex(CREATED_AT)));
                            division.setUpdatedAt(c.getString(c.getColumnIndex(UPDATED_AT)));


            }

        }catch (Exception e){
            e.printStackTrace();
        }

        return division;
    }

    /**
     * Returns the division whose id equals divisionId, or a new, unfilled Division when no row has
     * it.
     */
    public Division getDivisionDetailsByDivisionId(int divisionId){
        Division division = null;
        SQLiteDatabase db = dbHelper.openToWrite();
        division = new Division();

        try{

            String selectQuery;
            // divisionId is an int, so joining it into the SQL text yields a plain number. For
            // example, 7 gives "... WHERE id = 7".
            selectQuery = "SELECT * FROM division_table WHERE " +ID+" = "+divisionId;

            Cursor c = db.rawQuery(selectQuery, null);
            if (c.getCount() > 0) {
                c.moveToFirst();

                division = new Division();
                division.setId(c.getInt(c.getColumnIndex(ID)));
                division.setName(c.getString(c.getColumnIndex(NAME)));
                division.setPhoneNumber(c.getString(c.getColumnIndex(PHONE_NUMBER)));
                division.setStreetAddress(c.getString(c.getColumnIndex(STREET_ADDRESS)));
                division.setCity(c.getString(c.getColumnIndex(CITY)));
                division.setEmail(c.getString(c.getColumnIndex(EMAIL)));
                division.setState(c.getString(c.getColumnIndex(STATE)));
                division.setDeliveryLocations(c.getString(c.getColumnIndex(DELIVERY_LOCATION)));
                division.setCreatedAt(c.getString(c.getColumnIndex(CREATED_AT)));
                division.setUpdatedAt(c.getString(c.getColumnIndex(UPDATED_AT)));


            }

        }catch (Exception e){
            e.printStackTrace();
        }

        return division;
    }


    public void clearTable(){
        try{

            SQLiteDatabase db = dbHelper.openToWrite();
            // The where clause "1" matches every row, so all divisions are removed.
            db.delete("division_table","1",null);
        }catch (Exception e){
            e.printStackTrace();
        }

        dbHelper.close();
    }
}
