/*
 * Keeps notifications in a local SQLite table and answers what a notification list needs: all
 * notifications newest first, how many are unread, and bulk changes to read state.
 * insertNotification writes one notification under its given id. updateLocalPath records where its
 * image was saved on the device, and updateIsRead flips every unread row to read at once. Each
 * method opens the database through DbHelper and, on the normal path, closes it again before
 * returning. is_read holds 0 for unread and 1 for read.
 */
package com.welnelor.Dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welnelor.Model.Notification;
import com.welnelor.dbadapter.DbHelper;

import java.util.ArrayList;

public class NotificationDao {

    private static final String ID = "id";
    private static final String NOTES = "notes";
    private static final String IMAGE_SERVER_URL = "image_server_url";
    /**
     * The column this constant names is image_local_url, which is the value the SQL and the cursor
     * lookups use.
     */
    private static final String IMAGE_LOCAL_PATH = "image_local_url";
    private static final String IS_READ = "is_read";
    private static final String CREATED_AT = "created_at";
    private static final String UPDATED_AT = "updated_at";
    private static final String TYPE = "type";


    /**
     * AUTOINCREMENT keeps SQLite from reusing ids, but insertNotification always supplies the id
     * itself, so the ids passed in are the ones stored.
     */
    public static String CREATE_NOTIFICATION_TABLE = "CREATE TABLE notification_table(id INTEGER PRIMARY KEY AUTOINCREMENT ," +
                                                                                      "notes TEXT ," +
                                                                                      "image_server_url TEXT ," +
                                                                                      "image_local_url TEXT ," +
                                                                                      "is_read INTEGER ," +
                                                                                      "created_at TEXT ," +
                                                                                      "updated_at TEXT ," +
                                                                                      "type TEXT);";

    private Context context;
    private DbHelper dbHelper;

    public NotificationDao(Context context) {
        this.context = context;
        this.dbHelper = DbHelper.getInstance(context);
    }

    /**
     * Returns the new row id, or -1 when SQLite rejects the row, such as a second insert with an
     * id already present. There is no update fallback here, so inserting the same id again leaves
     * the stored row as it was.
     */
    public long insertNotification(Notification notification){
        long uniqueIdGenerated = -1;
        try {
            ContentValues values = new ContentValues();
            values.put(ID,notification.getId());
            values.put(NOTES,notification.getNotes());
            values.put(IMAGE_SERVER_URL,notification.getImageServerUrl());
            values.put(IMAGE_LOCAL_PATH,notification.getImageLocalPath());
            values.put(IS_READ,notification.getIsRead());
            values.put(CREATED_AT,notification.getCreatedAt());
            values.put(UPDATED_AT,notification.getUpdatedAt());
            values.put(TYPE,notification.getType());
            SQLiteDatabase db = dbHelper.openToWrite();
            uniqueIdGenerated = db.insert("notification_table",null,values);
        }catch (Exception e){
            e.printStackTrace();
        }
        dbHelper.close();
        return uniqueIdGenerated;
    }

    /**
     * Counts only rows whose is_read is exactly 0; rows holding 1 or null are not counted. Returns
     * 0 for an empty table or when the query throws.
     */
    public int getUnReadNotificationCount(){
        SQLiteDatabase db = dbHelper.openToRead();
        int count = 0;
        try {
            Cursor cursor = db.rawQuery("SELECT * FROM notification_table where is_read = 0;",null);
            count = cursor.getCount();
            cursor.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        dbHelper.close();
        return count;
    }

    public ArrayList<Notification> getAllNOTIFICATION(){
        SQLiteDatabase db = dbHelper.openToRead();
        ArrayList<Notification> notificationArrayList = new ArrayList<>();
        try {
            // created_at is TEXT, so DESC orders by string comparison. That gives newest first
            // only while every timestamp uses the same sortable, fixed-width year-month-day-time
            // format.
            Cursor cursor = db.rawQuery("SELECT * FROM notification_table ORDER BY created_at DESC;",null);
            while (cursor.moveToNext()){
                Notification notification = new Notification();
                notification.setId(cursor.getInt(cursor.getColumnIndex(ID)));
                notification.setNotes(cursor.getString(cursor.getColumnIndex(NOTES)));
                notification.setImageServerUrl(cursor.getString(cursor.getColumnIndex(IMAGE_SERVER_URL)));
                notification.setImageLocalPath(cursor.getString(cursor.getColumnIndex(IMAGE_LOCAL_PATH)));
                notification.setIsRead(cursor.getInt(cursor.getColumnIndex(IS_READ)));
                notification.setCreatedAt(cursor.getString(cursor.getColumnIndex(CREATED_AT)));
                notification.setUpdatedAt(cursor.getString(cursor.getColumnIndex(UPDATED_AT)));
                notification.setType(cursor.getString(cursor.getColumnIndex(TYPE)));
                notificationArrayList.add(notification);
            }
            cursor.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        dbHelper.close();
        return notificationArrayList;
    }

    /**
     * Matches on the notification's id only, so the stored path changes for that one row. No row
     * changes if that id was never inserted.
     */
    public void updateLocalPath(Notification notification,String path){
        try {
            SQLiteDatabase db = dbHelper.openToWrite();
            ContentValues values = new ContentValues();
            values.put(IMAGE_LOCAL_PATH,path);
            db.update("notification_table",values,"id = "+notification.getId(),null);
            dbHelper.close();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Takes no argument and marks every unread notification as read in one statement. After it
     * runs, getUnReadNotificationCount returns 0 until new rows arrive with is_read 0.
     */
    public void updateIsRead(){
        try {
            SQLiteDatabase db = dbHelper.openToWrite();
            ContentValues values = new ContentValues();
            values.put(IS_READ,1);
            db.update("notification_table",values,"is_read = 0",null);
            dbHelper.close();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void clearTable(){
        try {
            SQLiteDatabase db = dbHelper.openToWrite();
            // A null where clause makes delete remove every row in the table.
            db.delete("notification_table",null,null);
        }catch (Exception e){
            e.printStackTrace();
        }
        dbHelper.close();
    }

}
