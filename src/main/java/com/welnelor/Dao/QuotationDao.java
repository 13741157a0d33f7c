package com.welnelor.Dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welnelor.Model.Quotation;
import com.welnelor.dbadapter.DbHelper;

import java.util.ArrayList;

/**
 * Reads and writes the quotation table, the twin of OrderDeliveryDao: a quote made on the device
 * is kept under its temporary server id with is_sync 0 until ConnectServer sends it, and the
 * server's copy then takes over the row.
 */
public class QuotationDao {
    private DbHelper dbHelper;
    private Context context;
    private static String ID = "_id";
    private static String SERVER_ID = "server_id";
    private static String CUSTOMER_ID = "customer_id";
    private static String USER_NAME = "user_name";
    private static String ACCOUNT_NUMBER = "account_number";
    private static String IS_CUSTOMER = "is_customer";
    private static String PHONE = "phone";
    private static String ADDRESS = "address";
    private static String EMAIL = "email";
    private static String CITY = "city";
    private static String STATE = "state";
    private static String ZIP = "zip";
    private static String TANK_GAUGE_READING = "tank_gauge_reading";
    private static String TANK_SIZE = "tank_size";
    private static String USER_NOTES = "user_notes";
    private static String QUOTE = "quote";
    private static String FUEL_TYPE = "fuel_type";
    private static String IS_SYNC = "is_sync";
    private static String STATUS = "status";
    private static String CURRENT_FUEL = "current_fuel";
    private static String SCHEDULE_NEXT = "schedule_next";
    private static String READING_VALUE = "reading_value";
    private static String FUEL_NAME = "fuel_name";
    private static String FUEL_PRICE = "fuel_price";
    private static String INVOICE_TITLE = "invoice_title";
    private static String CREATED_AT = "created_at";
    private static String UPDATED_AT = "updated_at";

    public static final String CREATE_QUOTATION_TABLE = "CREATE TABLE quotation(" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT , "
            + SERVER_ID + " INTEGER UNIQUE NOT NULL, " + CUSTOMER_ID + " INTEGER, " + USER_NAME + " TEXT ,"
            + ACCOUNT_NUMBER + " TEXT ," + IS_CUSTOMER + " INTEGER ," + PHONE + " TEXT ," + ADDRESS + " TEXT ,"
            + EMAIL + " TEXT ," + CITY + " TEXT ," + STATE + " TEXT ," + ZIP + " TEXT ,"
            + TANK_GAUGE_READING + " TEXT ," + TANK_SIZE + " TEXT ," + USER_NOTES + " TEXT ," + QUOTE + " TEXT ,"
            + FUEL_TYPE + " TEXT ," + IS_SYNC + " INTEGER ," + STATUS + " TEXT ," + CURRENT_FUEL + " TEXT ,"
            + SCHEDULE_NEXT + " TEXT ," + READING_VALUE + " TEXT ," + FUEL_NAME + " TEXT ," + FUEL_PRICE + " TEXT ,"
            + INVOICE_TITLE + " TEXT ," + CREATED_AT + " TEXT ," + UPDATED_AT + " TEXT);";

    public QuotationDao(Context context) {
        this.context = context;
        dbHelper = DbHelper.getInstance(context);
    }

    private ContentValues getValues(Quotation quotation) {
        ContentValues values = new ContentValues();
        values.put(SERVER_ID, quotation.getServerId());
        values.put(CUSTOMER_ID, quotation.getCustomerId());
        values.put(USER_NAME, quotation.getName());
        values.put(ACCOUNT_NUMBER, quotation.getAccountNumber());
        values.put(IS_CUSTOMER, quotation.getIs_customer());
        values.put(PHONE, quotation.getPhone());
        values.put(ADDRESS, quotation.getAddress());
        values.put(EMAIL, quotation.getEmailAddress());
        values.put(CITY, quotation.getCity());
        values.put(STATE, quotation.getState());
        values.put(ZIP, quotation.getZip());
        values.put(TANK_GAUGE_READING, quotation.getTankGaugeReading());
        values.put(TANK_SIZE, quotation.getTankSize());
        values.put(USER_NOTES, quotation.getUserNotes());
        values.put(QUOTE, quotation.getQuote());
        values.put(FUEL_TYPE, quotation.getFuelType());
        values.put(IS_SYNC, quotation.getIsSync());
        values.put(STATUS, quotation.getStatus());
        values.put(CURRENT_FUEL, quotation.getCurrentFuel());
        values.put(SCHEDULE_NEXT, quotation.getScheduleNext());
        values.put(READING_VALUE, quotation.getReadingValue());
        values.put(FUEL_NAME, quotation.getFuelName());
        values.put(FUEL_PRICE, quotation.getFuelPrice());
        values.put(INVOICE_TITLE, quotation.getInvoice_title());
        values.put(CREATED_AT, quotation.getCreatedAt());
        values.put(UPDATED_AT, quotation.getUpdatedAt());
        return values;
    }

    private Quotation readQuotation(Cursor cursor) {
        Quotation quotation = new Quotation();
        quotation.setId(cursor.getInt(cursor.getColumnIndex(ID)));
        quotation.setServerId(cursor.getInt(cursor.getColumnIndex(SERVER_ID)));
        quotation.setCustomerId(cursor.getInt(cursor.getColumnIndex(CUSTOMER_ID)));
        quotation.setName(cursor.getString(cursor.getColumnIndex(USER_NAME)));
        quotation.setAccountNumber(cursor.getString(cursor.getColumnIndex(ACCOUNT_NUMBER)));
        quotation.setIs_customer(cursor.getInt(cursor.getColumnIndex(IS_CUSTOMER)));
        quotation.setPhone(cursor.getString(cursor.getColumnIndex(PHONE)));
        quotation.setAddress(cursor.getString(cursor.getColumnIndex(ADDRESS)));
        quotation.setEmailAddress(cursor.getString(cursor.getColumnIndex(EMAIL)));
        quotation.setCity(cursor.getString(cursor.getColumnIndex(CITY)));
        quotation.setState(cursor.getString(cursor.getColumnIndex(STATE)));
        quotation.setZip(cursor.getString(cursor.getColumnIndex(ZIP)));
        quotation.setTankGaugeReading(cursor.getString(cursor.getColumnIndex(TANK_GAUGE_READING)));
        quotation.setTankSize(cursor.getString(cursor.getColumnIndex(TANK_SIZE)));
        quotation.setUserNotes(cursor.getString(cursor.getColumnIndex(USER_NOTES)));
        quotation.setQuote(cursor.getString(cursor.getColumnIndex(QUOTE)));
        quotation.setFuelType(cursor.getString(cursor.getColumnIndex(FUEL_TYPE)));
        quotation.setIsSync(cursor.getInt(cursor.getColumnIndex(IS_SYNC)));
        quotation.setStatus(cursor.getString(cursor.getColumnIndex(STATUS)));
        quotation.setCurrentFuel(cursor.getString(cursor.getColumnIndex(CURRENT_FUEL)));
        quotation.setScheduleNext(cursor.getString(cursor.getColumnIndex(SCHEDULE_NEXT)));
        quotation.setReadingValue(cursor.getString(cursor.getColumnIndex(READING_VALUE)));
        quotation.setFuelName(cursor.getString(cursor.getColumnIndex(FUEL_NAME)));
        quotation.setFuelPrice(cursor.getString(cursor.getColumnIndex(FUEL_PRICE)));
        quotation.setInvoice_title(cursor.getString(cursor.getColumnIndex(INVOICE_TITLE)));
        quotation.setCreatedAt(cursor.getString(cursor.getColumnIndex(CREATED_AT)));
        quotation.setUpdatedAt(cursor.getString(cursor.getColumnIndex(UPDATED_AT)));
        return quotation;
    }

    /**
     * Inserts the quote, or overwrites the row that already holds its server id.
     */
    public void insertGetQuotation(Quotation quotation) {
        try {
            ContentValues values = getValues(quotation);
            SQLiteDatabase db = dbHelper.openToWrite();
            if (db.insert("quotation", null, values) == -1) {
                db.update("quotation", values, SERVER_ID + "=?", new String[]{quotation.getServerId() + ""});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        dbHelper.close();
    }

    /**
     * Every stored quote, newest first.
     */
    public ArrayList<Quotation> getAllQuotes() {
        return readQuotations("SELECT * FROM quotation ORDER BY " + CREATED_AT + " desc;");
    }

    /**
     * The quotes not sent yet (is_sync 0).
     */
    public ArrayList<Quotation> getAsyncQuotes() {
        return readQuotations("SELECT * FROM quotation where " + IS_SYNC + " = 0;");
    }

    private ArrayList<Quotation> readQuotations(String sql) {
        ArrayList<Quotation> quotations = new ArrayList<>();
        try {
            Cursor cursor = dbHelper.openToRead().rawQuery(sql, null);
            while (cursor.moveToNext()) {
                quotations.add(readQuotation(cursor));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        dbHelper.close();
        return quotations;
    }

    /**
     * Sets the sync flag of the quote with this local id.
     */
    public void updateProgress(int id, int isSync) {
        try {
            ContentValues values = new ContentValues();
            values.put(IS_SYNC, isSync);
            dbHelper.openToWrite().update("quotation", values, ID + " = ?", new String[]{id + ""});
        } catch (Exception e) {
            e.printStackTrace();
        }
        dbHelper.close();
    }

    /**
     * Replaces the local quote with this local id by the server's copy of it. A copy of the
     * server's quote stored meanwhile under its server id gives way to the local row.
     */
    public void updateQuotation(int id, Quotation quotation) {
        try {
            SQLiteDatabase db = dbHelper.openToWrite();
            db.delete("quotation", SERVER_ID + " = ? AND " + ID + " != ?", new String[]{quotation.getServerId() + "", id + ""});
            db.update("quotation", getValues(quotation), ID + " = ?", new String[]{id + ""});
        } catch (Exception e) {
            e.printStackTrace();
        }
        dbHelper.close();
    }

    /**
     * The quote updated last, or null when none is stored.
     */
    public Quotation getMaxDateQuoteItem() {
        Quotation quotation = null;
        try {
            Cursor cursor = dbHelper.openToRead().rawQuery("SELECT * from quotation ORDER BY " + UPDATED_AT + " desc LIMIT 1;", null);
            if (cursor.moveToFirst()) {
                quotation = readQuotation(cursor);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        dbHelper.close();
        return quotation;
    }

    public Quotation getMaxQuotation() {
        return getMaxDateQuoteItem();
    }

    public void deleteQuotation() {
        try {
            dbHelper.openToWrite().delete("quotation", null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dbHelper.close();
    }
}
