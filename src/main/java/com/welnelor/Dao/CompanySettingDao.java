package com.welnelor.Dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.welnelor.Model.CompanySettings;
import com.welnelor.dbadapter.DbHelper;

/**
 * DAO for the company's dropdown settings, stored as name/value pairs. DivisionSettingDao is the
 * same table shape with a division id added.
 */
public class CompanySettingDao {

    private SQLiteDatabase database;

    private DbHelper dbHelper;

    private Context context;

    public static String CREATE_COMPANY_SETTING_TABLE = "CREATE TABLE company_settings"
                                                            + "(Id INTEGER PRIMARY KEY AUTOINCREMENT ," +
                                                            "drop_down_name TEXT , " +
                                                            "drop_down_value TEXT , " +
                                                            "created_at TEXT , " +
                                                            "updated_at TEXT)";

    public static final String COM_SETTING_ID                          = "Id";
    public static final String COM_SETTING_DROP_DOWN_NAME              = "drop_down_name";
    public static final String COM_SETTING_DROP_DOWN_VALUE             = "drop_down_value";
    public static final String COM_SETTING_CREATED_AT                  = "created_at";
    public static final String COM_SETTING_UPDATED_AT                  = "updated_at";


    public CompanySettingDao(Context context){
        this.context = context;
        this.dbHelper = DbHelper.getInstance(context);
    }

    /**
     * Each call adds a new row; the caller clears the table before storing a fresh set.
     */
    public void insertComSettings(CompanySettings companySettings){
        try {
            database = dbHelper.openToWrite();
            ContentValues cVals = new ContentValues();
            cVals.put(COM_SETTING_DROP_DOWN_NAME, companySettings.getDropDownName());
            cVals.put(COM_SETTING_DROP_DOWN_VALUE, companySettings.getGetDropDownValue());
            cVals.put(COM_SETTING_CREATED_AT, companySettings.getCreatedAt());
            cVals.put(COM_SETTING_UPDATED_AT, companySettings.getUpdatedAt());

            database.insert("company_settings", null, cVals);
        }catch (SQLiteException e){
            e.printStackTrace();
        }

        dbHelper.close();
    }

    /**
     * Returns the first setting with this dropdown name, or null when none matches or the query
     * fails.
     */
    public CompanySettings getCompanySettings(String comSettingName){
        CompanySettings companySettings = null;
        try {
            database = dbHelper.openToRead();
            String query = "SELECT * From company_settings where "+COM_SETTING_DROP_DOWN_NAME+" = ?;";

            Cursor cursor = database.rawQuery(query,new String[]{String.valueOf(comSettingName)});
            cursor.moveToFirst();
            if(cursor.getCount()>0){
                companySettings = new CompanySettings();
                companySettings.setId(cursor.getInt(cursor.getColumnIndex(COM_SETTING_ID)));
                companySettings.setDropDownName(cursor.getString(cursor.getColumnIndex(COM_SETTING_DROP_DOWN_NAME)));
                companySettings.setGetDropDownValue(cursor.getString(cursor.getColumnIndex(COM_SETTING_DROP_DOWN_VALUE)));
                companySettings.setCreatedAt(cursor.getString(cursor.getColumnIndex(COM_SETTING_CREATED_AT)));
                companySettings.setUpdatedAt(cursor.getString(cursor.getColumnIndex(COM_SETTING_UPDATED_AT)));
            }

            cursor.close();
        }catch (SQLiteException e){
            e.printStackTrace();
        }
        return companySettings;
    }

    public void clearTable(){
        try{
            SQLiteDatabase db = dbHelper.openToWrite();
            db.delete("company_settings","1",null);
        }catch (Exception e){
            e.printStackTrace();
        }

        dbHelper.close();
    }


}
