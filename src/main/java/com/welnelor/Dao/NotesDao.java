/*
 * Stores and reads note rows in a local SQLite notes table through the DbHelper instance.
 * insertNotes writes a note under its own id and, when SQLite refuses the insert, overwrites the
 * row with that id instead. getNotes returns every row, and getNotesFromId returns the rows tied
 * to one quotation id. Each read maps cursor columns to a Notes object by the column-name
 * constants, so those constants, the CREATE statement and the model's setters must stay in step.
 * Exceptions are caught and printed, so callers get a number or a list rather than an exception.
 */
package com.welnelor.Dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welnelor.Model.Notes;
import com.welnelor.dbadapter.DbHelper;

import java.util.ArrayList;

public class NotesDao {

    /**
     * The id column has no AUTOINCREMENT, so rows keep the ids that insertNotes passes in. The
     * column names must match the constants below, because every method addresses columns by those
     * names.
     */
    public static String CREATE_NOTES_TABLE = "CREATE TABLE notes(id INTEGER PRIMARY KEY , message TEXT , " +
                                                              "quotation_id INTEGER , cust_id INTEGER , employee_id INTEGER , " +
                                                              "created_at TEXT , updated_at TEXT)";

    private static final String ID = "id";
    private static final String MESSAGE = "message";
    private static final String QUOTATION_ID = "quotation_id";
    private static final String CUST_ID = "cust_id";
    private static final String EMPLOYEE_ID = "employee_id";
    private static final String CREATED_AT = "created_at";
    private static final String UPDATED_AT = "updated_at";

    private Context context;
    private DbHelper dbHelper;

    public NotesDao(Context context) {
        this.context = context;
        // The helper is taken from DbHelper.getInstance rather than built here. Each method opens
        // the database through it on every call.
        this.dbHelper = DbHelper.getInstance(context);
    }

    /**
     * Returns the row id from insert, which SQLite gives as -1 when the insert fails, for example
     * because a row with the same id already exists; in that case the existing row is updated.
     * Example: inserting a note with id 5 twice makes the second insert return -1, and row 5 then
     * takes the new message and timestamps.
     */
    public long insertNotes(final Notes notes){
        long uniqueIdGenerated = -1;
        SQLiteDatabase db = dbHelper.openToWrite();
        try {
            ContentValues values = new ContentValues();
            values.put(ID,notes.getId());
            values.put(MESSAGE,notes.getMessage());
            values.put(QUOTATION_ID,notes.getQuotationId());
            values.put(CUST_ID,notes.getCustId());
            values.put(EMPLOYEE_ID,notes.getEmployeeId());
            values.put(CREATED_AT,notes.getCreatedAt());
            values.put(UPDATED_AT,notes.getUpdatedAt());
            uniqueIdGenerated = db.insert("notes",null,values);
            if (uniqueIdGenerated == -1){
                // The fallback matches on the note's own id, so only the existing row for this
                // note is overwritten with these values.
                db.update("notes",values,"id=?",new String[]{notes.getId()+""});
                // After the update path the method returns the note's quotation id, so -1 comes
                // back only if an exception is thrown before this assignment.
                uniqueIdGenerated = notes.getQuotationId();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // The close sits outside the try, so it runs even when an exception was caught above.
        dbHelper.close();
        return uniqueIdGenerated;
    }

    /**
     * Reads every note in table order. If mapping a row throws, control leaves the loop through
     * the catch, and the list keeps the rows added before the failure.
     */
    public ArrayList<Notes> getNotes(){
        SQLiteDatabase db = dbHelper.openToWrite();
        ArrayList<Notes> notesArrayList = new ArrayList<>();
        try {
            Cursor cursor = db.rawQuery("SELECT * FROM notes",null);
            // A new cursor sits before the first row, so the first moveToNext lands on row one and
            // the loop stops after the last row; an empty table gives an empty list.
            while (cursor.moveToNext()){
                Notes notes = new Notes();
                notes.setId(cursor.getInt(cursor.getColumnIndex(ID)));
                notes.setMessage(cursor.getString(cursor.getColumnIndex(MESSAGE)));
                notes.setQuotationId(cursor.getInt(cursor.getColumnIndex(QUOTATION_ID)));
                notes.setCustId(cursor.getInt(cursor.getColumnIndex(CUST_ID)));
                notes.setEmployeeId(cursor.getInt(cursor.getColumnIndex(EMPLOYEE_ID)));
                notes.setCreatedAt(cursor.getString(cursor.getColumnIndex(CREATED_AT)));
                notes.setUpdatedAt(cursor.getString(cursor.getColumnIndex(UPDATED_AT)));
                notesArrayList.add(notes);
            }
            if (cursor.getCount() > 0){
                cursor.moveToFirst();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return notesArrayList;
    }

    /**
     * Despite taking a single id, this filters on quotation_id, not on the note's own id. Example:
     * getNotesFromId(7) runs SELECT * FROM notes where quotation_id=7 and returns every note for
     * quotation 7, or an empty list when there are none.
     */
    public ArrayList<Notes> getNotesFromId(int id){
        SQLiteDatabase db = dbHelper.openToWrite();
        ArrayList<Notes> notesArrayList = new ArrayList<>();
        try {
            Cursor cursor = db.rawQuery("SELECT * FROM notes where quotation_id="+id,null);
            while (cursor.moveToNext()){
                Notes notes = new Notes();
                notes.setId(cursor.getInt(cursor.getColumnIndex(ID)));
                notes.setMessage(cursor.getString(cursor.getColumnIndex(MESSAGE)));
                notes.setQuotationId(cursor.getInt(cursor.getColumnIndex(QUOTATION_ID)));
                notes.setCustId(cursor.getInt(cursor.getColumnIndex(CUST_ID)));
                notes.setEmployeeId(cursor.getInt(cursor.getColumnIndex(EMPLOYEE_ID)));
                notes.setCreatedAt(cursor.getString(cursor.getColumnIndex(CREATED_AT)));
                notes.setUpdatedAt(cursor.getString(cursor.getColumnIndex(UPDATED_AT)));
                notesArrayList.add(notes);
            }
            if (cursor.getCount() > 0){
                cursor.moveToFirst();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return notesArrayList;
    }
}
