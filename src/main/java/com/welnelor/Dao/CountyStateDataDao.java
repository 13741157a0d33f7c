package com.welnelor.Dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welnelor.Model.CountyStateData;
import com.welnelor.dbadapter.DbHelper;

import java.util.ArrayList;

/**
 * Data access for "county_state_table": the state, county and city rows that fill the address
 * form's pickers. Rows are keyed by the server's id.
 */
public class CountyStateDataDao {
    private static final String ID = "id";
    private static final String COUNTY = "county";
    private static final String STATE = "state";
    private static final String CITY = "city";
    private static final String CREATED_AT = "created_at";
    private static final String UPDATED_AT = "updated_at";

    private Context context;
    private DbHelper dbHelper;

    public static String CREATE_COUNTY_STATE_TABLE = "CREATE TABLE county_state_table("
            + ID + " INTEGER PRIMARY KEY ,"
            + COUNTY + " TEXT ,"
            + STATE + " TEXT ,"
            + CITY + " TEXT ,"
            + CREATED_AT + " TEXT ,"
            + UPDATED_AT + " TEXT" + ")";

    public CountyStateDataDao(Context context) {
        this.context = context;
        dbHelper = DbHelper.getInstance(context);
    }

    /**
     * Insert-or-update keyed by id, so a second download replaces rows rather than adding copies.
     */
    public void insertCountyStateData(ArrayList<CountyStateData> countyStateDatas) {
        try {
            SQLiteDatabase db = dbHelper.openToWrite();
            for (CountyStateData data : countyStateDatas) {
                ContentValues values = new ContentValues();
                values.put(ID, data.getId());
                values.put(COUNTY, data.getCounty());
                values.put(STATE, data.getState());
                values.put(CITY, data.getCity());
                values.put(CREATED_AT, data.getCreatedAt());
                values.put(UPDATED_AT, data.getUpdatedAt());
                if (db.insert("county_state_table", null, values) == -1) {
                    db.update("county_state_table", values, ID + "=?", new String[]{"" + data.getId()});
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        dbHelper.close();
    }

    public ArrayList<String> getStates() {
        return getValues("SELECT DISTINCT " + STATE + " FROM county_state_table", null);
    }

    public ArrayList<String> getCountyByState(String state) {
        return getValues("SELECT DISTINCT " + COUNTY + " FROM county_state_table WHERE " + STATE + "=?", new String[]{state});
    }

    public ArrayList<String> getCityByCounty(String county) {
        return getValues("SELECT DISTINCT " + CITY + " FROM county_state_table WHERE " + COUNTY + "=?", new String[]{county});
    }

    /**
     * The first column of every row the query gives, unsorted.
     */
    private ArrayList<String> getValues(String query, String[] args) {
        ArrayList<String> values = new ArrayList<>();
        try {
            Cursor cursor = dbHelper.openToRead().rawQuery(query, args);
            while (cursor.moveToNext()) {
                values.add(cursor.getString(0));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return values;
    }
}
