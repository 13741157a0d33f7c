/*
 * Stores device registration details, meaning a device id, a push id, a registered flag and
 * timestamps, in device_info_table. A record is inserted once, read back from the first row, and
 * later changed field by field through updates keyed on its id. Every method opens the database
 * through DbHelper, keeps the handle in the shared sqLiteDatabase field, and calls close on the
 * helper in a finally block. Because of that block the helper is closed on both success and
 * failure.
 */
package com.welnelor.Dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welnelor.Model.DeviceDetails;
import com.welnelor.dbadapter.DbHelper;

public class DeviceInfoDao {


    /**
     * id is an INTEGER PRIMARY KEY that insertDeviceDetails does not supply, so SQLite assigns it.
     * This assigned id is the key later passed to the update methods.
     */
    public static String CREATE_DEVICE_INFO = "CREATE TABLE device_info_table"
                                              +"(id INTEGER PRIMARY KEY , devcie_id TEXT , gcm_id TEXT , is_registered INTEGER , createdAt TEXT , updatededAt TEXT)";

    private static final String ID              = "id";
    private static final String DEVICE_ID       = "devcie_id";
    private static final String GCM_ID          = "gcm_id";
    private static final String IS_REGISTERED   = "is_registered";
    private static final String CREATED_AT      = "createdAt";
    private static final String UPDATED_AT      = "updatededAt";


    /**
     * Handle reused by every method; each call reassigns it before use.
     */
    private SQLiteDatabase sqLiteDatabase ;
    private Context context;
    private DbHelper dbHelper;


    public DeviceInfoDao(Context context){
        this.context = context;
        this.dbHelper = DbHelper.getInstance(context);
    }

    /**
     * Adds a new row each time it is called; it does not replace an existing one. getDeviceDetails
     * reads only the first row, so that row is the one the app sees.
     */
    public void insertDeviceDetails(DeviceDetails deviceDetails){

        try {

            dbHelper.openToWrite();
            sqLiteDatabase = dbHelper.openToWrite();
            ContentValues cVal = new ContentValues();
            cVal.put(DEVICE_ID,deviceDetails.getDeviceID());
            cVal.put(GCM_ID,deviceDetails.getGcm_id());
            // The boolean is stored as 1 for true and 0 for false, since the column is INTEGER.
            cVal.put(IS_REGISTERED,deviceDetails.isRegistered() ? 1 : 0);
            cVal.put(CREATED_AT,deviceDetails.getCreatedAt());
            cVal.put(UPDATED_AT,deviceDetails.getUpdatedAt());
            sqLiteDatabase.insert("device_info_table", null, cVal);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            dbHelper.close();
        }
    }

    /**
     * Returns the first row as DeviceDetails, or null when the table is empty.
     */
    public DeviceDetails getDeviceDetails(){

        DeviceDetails deviceDetails = null;

        try {

            sqLiteDatabase = dbHelper.openToRead();

            String query = "Select * from device_info_table";
            Cursor cursor = sqLiteDatabase.rawQuery(query,null);
            cursor.moveToFirst();
            if(cursor.getCount() >0){

                deviceDetails = new DeviceDetails();

                deviceDetails.setId(cursor.getInt(cursor.getColumnIndex(ID)));
                deviceDetails.setDeviceID(cursor.getString(cursor.getColumnIndex(DEVICE_ID)));
                deviceDetails.setGcm_id(cursor.getString(cursor.getColumnIndex(GCM_ID)));
                // Any nonzero value counts as registered, so a stored 2 also reads back as true.
                deviceDetails.setIsRegistered(cursor.getInt(cursor.getColumnIndex(IS_REGISTERED))  == 0? false : true);
                deviceDetails.setCreatedAt(cursor.getString(cursor.getColumnIndex(CREATED_AT)));
                deviceDetails.setUpdatedAt(cursor.getString(cursor.getColumnIndex(UPDATED_AT)));
            }

        }catch (Exception e){
            e.printStackTrace();
        }finally {
            dbHelper.close();
        }
        return deviceDetails;
    }

    /**
     * Changes only gcm_id on the row whose id equals deviceId. When no row has that id, nothing
     * changes and no error is raised.
     */
    public void updateDeviceGCMId(int deviceId , String gcmId){
        try {
            dbHelper.openToWrite();
            sqLiteDatabase = dbHelper.openToWrite();
            ContentValues cVal = new ContentValues();
            cVal.put(GCM_ID,gcmId);
            sqLiteDatabase.update("device_info_table", cVal, ID + " = ?", new String[]{String.valueOf(deviceId)});
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            dbHelper.close();
        }
    }

    /**
     * Stores isRegister as given, without mapping it to 0 or 1. getDeviceDetails later treats any
     * nonzero value as true.
     */
    public void updateIsRegister(int deviceId ,int isRegister){
        try {
            dbHelper.openToWrite();
            sqLiteDatabase = dbHelper.openToWrite();
            ContentValues cVal = new ContentValues();
            cVal.put(IS_REGISTERED,isRegister);
            sqLiteDatabase.update("device_info_table", cVal, ID + " = ?", new String[]{String.valueOf(deviceId)});
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            dbHelper.close();
        }
    }
}
