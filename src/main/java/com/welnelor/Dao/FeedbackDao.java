/*
 * Keeps customer feedback in a local SQLite table named feedback and tracks which rows still have
 * is_sync = 0. insertFeedBack adds a row, getAsyncFeedbacks and getAsyncCount list or count the
 * rows still at 0, getAsyncFeedbackById fetches one row by local id, and updateProgress and
 * updateServerId change a row addressed by that local id. Each method gets its database through
 * the helper from DbHelper.getInstance and catches and prints exceptions, and the methods that
 * return a value fall back to -1, an empty list, null or 0.
 */
package com.welnelor.Dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welnelor.Model.Feedback;
import com.welnelor.Utils.Utils;
import com.welnelor.dbadapter.DbHelper;

import java.util.ArrayList;

public class FeedbackDao {
    /**
     * Column names shared by CREATE_FEEDBACK_TABLE and the queries below, so a rename here changes
     * the schema and the lookups together.
     */
    private static  String ID ="id";
    private static  String SERVER_ID ="server_id";
    private static  String CUSTOMER_ID ="customer_id";
    private static  String EMAIL_ADDRESS ="email";
    private static  String MESSAGE  ="message";
    private static  String RATING ="rating";
    private static  String IS_SYNC ="is_sync";
    private static  String CREATED_AT="created_at";
    private static  String UPDATED_AT ="updated_at";

    private Context context;
    private DbHelper dbHelper;

    public FeedbackDao(Context context) {
        this.context = context;
        dbHelper = DbHelper.getInstance( context );
    }


    /**
     * id is generated locally by AUTOINCREMENT while server_id is NOT NULL UNIQUE, so a second row
     * with the same server_id is refused. rating is declared TEXT, so SQLite's column affinity
     * stores the value as text and cursor.getFloat converts it back when reading.
     */
    public static String CREATE_FEEDBACK_TABLE = "CREATE TABLE feedback("
            + ID + " INTEGER PRIMARY KEY AUTOINCREMENT ,"
            +  SERVER_ID + " INTEGER NOT NULL UNIQUE ,"
            + CUSTOMER_ID +  " INTEGER ,"
            + EMAIL_ADDRESS + " TEXT ,"
            + MESSAGE + " TEXT ,"
            + RATING + " TEXT ,"
            + IS_SYNC + " INTEGER ,"
            + CREATED_AT + " TEXT ,"
            + UPDATED_AT + " TEXT" + ");";

    /**
     * Copies every Feedback field except id into a new row and returns the new rowid. row stays -1
     * if anything in the try throws, and SQLiteDatabase.insert itself returns -1 when a constraint
     * fails, for example a repeated server_id.
     */
    public long insertFeedBack(Feedback feedback) {
        long row =-1;
        try {
                         ContentValues contentValues = new ContentValues();
               contentValues.put( SERVER_ID, feedback.getServerId() );
               contentValues.put( CUSTOMER_ID, feedback.getCustomerId() );
               contentValues.put( EMAIL_ADDRESS, feedback.getEmailAddress() );
               contentValues.put( MESSAGE, feedback.getMessage() );
               contentValues.put( RATING, feedback.getRating() );
               contentValues.put( IS_SYNC, feedback.getIsSync() );
               contentValues.put( CREATED_AT,feedback.getCreatedAt() );
               contentValues.put( UPDATED_AT, feedback.getUpdatedAt() );
               row = dbHelper.openToWrite().insert( "feedback", null, contentValues );

        }
        catch (Exception e){
            e.printStackTrace();
        }
        dbHelper.close();
        return row;
    }

    /**
     * Maps each row with is_sync = 0 to a new Feedback, in whatever order the cursor yields
     * because there is no ORDER BY. The list is empty when nothing is pending, and holds only the
     * rows read so far if an exception stops the loop.
     */
    public ArrayList<Feedback> getAsyncFeedbacks(){
        SQLiteDatabase db = dbHelper.openToRead();
        ArrayList<Feedback> list = new ArrayList<>();
        try {
            String query = "SELECT * FROM feedback where "+ IS_SYNC +" = "+0+";";
            Cursor cursor = db.rawQuery( query, null );
            while(cursor.moveToNext()){
                Feedback feedback = new Feedback();
                feedback.setId( cursor.getInt( cursor.getColumnIndex( ID ) ) );
                feedback.setCustomerId( cursor.getInt( cursor.getColumnIndex( CUSTOMER_ID ) ) );
                feedback.setServerId( cursor.getInt( cursor.getColumnIndex( SERVER_ID ) ) );
                feedback.setEmailAddress( cursor.getString( cursor.getColumnIndex( EMAIL_ADDRESS ) ) );
                feedback.setMessage( cursor.getString( cursor.getColumnIndex( MESSAGE ) ) );
                feedback.setRating( cursor.getFloat( cursor.getColumnIndex( RATING ) ) );
                feedback.setIsSync( cursor.getInt( cursor.getColumnIndex( IS_SYNC ) ) );
                feedback.setCreatedAt( cursor.getString( cursor.getColumnIndex( CREATED_AT ) ) );
                feedback.setUpdatedAt( cursor.getString( cursor.getColumnIndex( UPDATED_AT ) ) );
                list.add( feedback );
            }
            cursor.close();
        }
        catch (Exception e){
            e.printStackTrace();
        }
        dbHelper.close();
        return list;
    }




    /**
     * Looks up one row by its local id regardless of is_sync, and returns null when no row has
     * that id; id is the primary key, so at most one row can match.
     */
    public Feedback getAsyncFeedbackById(int id){
        SQLiteDatabase db = dbHelper.openToRead();
        Feedback feedback = null;
        try {
            String query = "SELECT * FROM feedback where "+ ID +" = "+id+";";

            Cursor cursor = db.rawQuery( query, null );
            if(cursor!=null && cursor.getCount()>0){
                cursor.moveToFirst();
                feedback = new Feedback();
                feedback.setId( cursor.getInt( cursor.getColumnIndex( ID ) ) );
                feedback.setServerId( cursor.getInt( cursor.getColumnIndex( SERVER_ID ) ) );
                feedback.setCustomerId( cursor.getInt( cursor.getColumnIndex( CUSTOMER_ID ) ) );
                feedback.setEmailAddress( cursor.getString( cursor.getColumnIndex( EMAIL_ADDRESS ) ) );
                feedback.setMessage( cursor.getString( cursor.getColumnIndex( MESSAGE ) ) );
                feedback.setRating( cursor.getFloat( cursor.getColumnIndex( RATING ) ) );
                feedback.setIsSync( cursor.getInt( cursor.getColumnIndex( IS_SYNC ) ) );
                feedback.setCreatedAt( cursor.getString( cursor.getColumnIndex( CREATED_AT ) ) );
                feedback.setUpdatedAt( cursor.getString( cursor.getColumnIndex( UPDATED_AT ) ) );

                cursor.close();
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        dbHelper.close();
        return feedback;
    }

    /**
     * Counts rows with is_sync = 0 by running the same query as getAsyncFeedbacks and taking the
     * cursor's row count. The outer try catches a failure to open the database and the inner one
     * catches a failed query, which still lets dbHelper.close() run; either way 0 is returned.
     */
    public int getAsyncCount(){
        int count =0;
        try {
            SQLiteDatabase db = dbHelper.openToRead();
            try {
                String query = "SELECT * FROM feedback where " + IS_SYNC + " = " + 0 + ";";
                Cursor cursor = db.rawQuery( query, null );
                count = cursor.getCount();
                cursor.close();
            }
            catch (Exception e){
                e.printStackTrace();
            }
            dbHelper.close();
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return count;
    }
    /**
     * Sets is_sync on the row with this local id. For example, updateProgress(7, 1) runs UPDATE
     * feedback SET is_sync=1 WHERE id = 7, after which row 7 no longer appears in
     * getAsyncFeedbacks or getAsyncCount. An unknown id changes nothing.
     */
    public void updateProgress(int id, int isSync) {
        try {
            ContentValues values = new ContentValues();
            values.put( IS_SYNC, isSync );
            dbHelper.openToWrite().update( "feedback", values, ID + " = " + id, null );
            Utils.print( "Feedback id-->" + id + "-->>" + isSync );
            dbHelper.close();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Writes serverId into server_id of the row with this local id. Since server_id is UNIQUE, a
     * value already held by another row is refused by SQLite and the exception is printed here.
     */
    public void updateServerId(int id, int serverId) {
        try {
            ContentValues values = new ContentValues();
            values.put( SERVER_ID, serverId );
            dbHelper.openToWrite().update( "feedback", values, ID + " = " + id, null );
            Utils.print( "Feedback id-->" + id + "-->>" + serverId );
            dbHelper.close();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
}
