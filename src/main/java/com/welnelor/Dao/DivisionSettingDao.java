/*
 * Stores per-division settings as name/value pairs in division_setting_table, using the shared
 * DbHelper. Settings are inserted one row at a time, and a single value is looked up by its
 * division id together with its setting name. clearTable removes every setting. The database
 * handle used by the insert and the lookup is kept in the shared database field.
 */
package com.welnelor.Dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.welnelor.Model.DivisionSettings;
import com.welnelor.dbadapter.DbHelper;

public class DivisionSettingDao {

    /**
     * Handle reassigned at the start of insertDivisionComSettings and getDivisionCompanySettings.
     */
    private SQLiteDatabase database;


    private DbHelper dbHelper;

    private Context context;

    /**
     * Id is autoincrement and never supplied on insert, so SQLite assigns a new value for each
     * row.
     */
    public static String CREATE_DIVISION_SETTING_TABLE = "CREATE TABLE division_setting_table"
                                                            + "(Id INTEGER PRIMARY KEY AUTOINCREMENT ," +
                                                            "drop_down_name TEXT , " +
                                                            "drop_down_value TEXT , " +
                                                            "division_id TEXT , " +
                                                            "created_at TEXT , " +
                                                            "updated_at TEXT)";

    /**
     * Column-name constants; all except DIVISION_ID are public, so code outside this class can
     * refer to them.
     */
    public static final String COM_SETTING_ID                          = "Id";
    public static final String COM_SETTING_DROP_DOWN_NAME              = "drop_down_name";
    public static final String COM_SETTING_DROP_DOWN_VALUE             = "drop_down_value";
    private static final String DIVISION_ID                             = "division_id";
    public static final String COM_SETTING_CREATED_AT                  = "created_at";
    public static final String COM_SETTING_UPDATED_AT                  = "updated_at";


    public DivisionSettingDao(Context context){
        this.context = context;
        this.dbHelper = DbHelper.getInstance(context);
    }

    /**
     * Adds a row without checking for an existing row with the same division and name, so repeated
     * calls create more rows. The lookup returns only the first of them. Only SQLiteException is
     * caught; any other exception reaches the caller before dbHelper.close runs.
     */
    public void insertDivisionComSettings(DivisionSettings divisionSettings){
        try {
            database = dbHelper.openToWrite();
            ContentValues cVals = new ContentValues();
            cVals.put(COM_SETTING_DROP_DOWN_NAME, divisionSettings.getDropDownName());
            cVals.put(COM_SETTING_DROP_DOWN_VALUE, divisionSettings.getGetDropDownValue());
            cVals.put(COM_SETTING_CREATED_AT, divisionSettings.getCreatedAt());
            cVals.put(COM_SETTING_UPDATED_AT, divisionSettings.getUpdatedAt());
            cVals.put(DIVISION_ID, divisionSettings.getDivisonId());

            database.insert("division_setting_table", null, cVals);
        }catch (SQLiteException e){
            e.printStackTrace();
        }

        dbHelper.close();
    }

    /**
     * Returns the first setting matching both divisionId and comSettingName, or null when there is
     * none.
     */
    public DivisionSettings getDivisionCompanySettings(int divisionId ,String comSettingName){
        DivisionSettings divisionSettings = null;
        try {
            database = dbHelper.openToRead();
            // divisionId is joined into the SQL text while the name is bound as a parameter.
            // Because division_id is declared TEXT, SQLite compares it with the number as text, so
            // a stored "7" matches divisionId 7.
            String query = "SELECT * From division_setting_table where "+DIVISION_ID+" = "+divisionId+" AND "+COM_SETTING_DROP_DOWN_NAME+" = ?;";

            Cursor cursor = database.rawQuery(query,new String[]{String.valueOf(comSettingName)});
            cursor.moveToFirst();
            if(cursor.getCount()>0){
                divisionSettings = new DivisionSettings();
                divisionSettings.setId(cursor.getInt(cursor.getColumnIndex(COM_SETTING_ID)));
                divisionSettings.setDropDownName(cursor.getString(cursor.getColumnIndex(COM_SETTING_DROP_DOWN_NAME)));
                divisionSettings.setGetDropDownValue(cursor.getString(cursor.getColumnIndex(COM_SETTING_DROP_DOWN_VALUE)));
                divisionSettings.setCreatedAt(cursor.getString(cursor.getColumnIndex(COM_SETTING_CREATED_AT)));
                divisionSettings.setUpdatedAt(cursor.getString(cursor.getColumnIndex(COM_SETTING_UPDATED_AT)));
                // getInt converts the TEXT division_id back to a number; for example, "7" becomes
                // 7.
                divisionSettings.setDivisonId(cursor.getInt(cursor.getColumnIndex(DIVISION_ID)));
            }

            // The cursor is closed only when no exception has been thrown before this point.
            if(cursor!=null){
                cursor.close();
            }
        }catch (SQLiteException e){
            e.printStackTrace();
        }
        return divisionSettings;
    }

    public void clearTable(){
        try{

            SQLiteDatabase db = dbHelper.openToWrite();
            // The where clause "1" matches every row, so every setting for every division is
            // removed.
            db.delete("division_setting_table","1",null);
        }catch (Exception e){
            e.printStackTrace();
        }

        dbHelper.close();
    }


}
