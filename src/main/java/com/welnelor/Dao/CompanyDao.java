package com.welnelor.Dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welnelor.Model.Company;
import com.welnelor.dbadapter.DbHelper;

/**
 * Data access for the "company" table, which holds the one company the app belongs to.
 */
public class CompanyDao {
    private static final String ID = "id";
    private static final String NAME = "name";
    private static final String PHONE_NUMBER = "phone_number";
    private static final String STREET_ADDRESS = "street_address";
    private static final String EMAIL = "email";
    private static final String CITY = "city";
    private static final String STATE = "state";
    private static final String ANDROID_LATEST_VERSION = "android_latest_version";
    private static final String LATITUDE = "latitude";
    private static final String LONGITUDE = "longitude";
    private static final String LOGO_URL = "logo_url";
    private static final String CREATED_AT = "created_at";
    private static final String UPDATED_AT = "updated_at";

    private Context context;
    private DbHelper dbHelper;

    public static String CREATE_COMPANY_TABLE = "CREATE TABLE company("
            + ID + " INTEGER PRIMARY KEY ,"
            + NAME + " TEXT ,"
            + PHONE_NUMBER + " TEXT ,"
            + STREET_ADDRESS + " TEXT ,"
            + EMAIL + " TEXT ,"
            + CITY + " TEXT ,"
            + STATE + " TEXT ,"
            + ANDROID_LATEST_VERSION + " TEXT ,"
            + LATITUDE + " TEXT ,"
            + LONGITUDE + " TEXT ,"
            + LOGO_URL + " TEXT ,"
            + CREATED_AT + " TEXT ,"
            + UPDATED_AT + " TEXT" + ")";

    public CompanyDao(Context context) {
        this.context = context;
        dbHelper = DbHelper.getInstance(context);
    }

    public void insertcompany(Company company) {
        try {
            SQLiteDatabase db = dbHelper.openToWrite();
            ContentValues values = new ContentValues();
            values.put(ID, company.getId());
            values.put(NAME, company.getName());
            values.put(PHONE_NUMBER, company.getPhoneNumber());
            values.put(STREET_ADDRESS, company.getStreetAddress());
            values.put(EMAIL, company.getEmail());
            values.put(CITY, company.getCity());
            values.put(STATE, company.getState());
            values.put(ANDROID_LATEST_VERSION, company.getAndroidLatestVersion());
            values.put(LATITUDE, company.getLatititue());
            values.put(LONGITUDE, company.getLongitude());
            values.put(LOGO_URL, company.getLogo_url());
            values.put(CREATED_AT, company.getCreatedAt());
            values.put(UPDATED_AT, company.getUpdatedAt());
            db.insert("company", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dbHelper.close();
    }

    /**
     * Returns the first stored company, or null when none is stored.
     */
    public Company getCompanyDetails() {
        Company company = null;
        try {
            SQLiteDatabase db = dbHelper.openToRead();
            Cursor cursor = db.rawQuery("SELECT * FROM company", null);
            if (cursor.moveToFirst()) {
                company = new Company();
                company.setId(cursor.getInt(cursor.getColumnIndex(ID)));
                company.setName(cursor.getString(cursor.getColumnIndex(NAME)));
                company.setPhoneNumber(cursor.getString(cursor.getColumnIndex(PHONE_NUMBER)));
                company.setStreetAddress(cursor.getString(cursor.getColumnIndex(STREET_ADDRESS)));
                company.setEmail(cursor.getString(cursor.getColumnIndex(EMAIL)));
                company.setCity(cursor.getString(cursor.getColumnIndex(CITY)));
                company.setState(cursor.getString(cursor.getColumnIndex(STATE)));
                company.setAndroidLatestVersion(cursor.getString(cursor.getColumnIndex(ANDROID_LATEST_VERSION)));
                company.setLatititue(cursor.getString(cursor.getColumnIndex(LATITUDE)));
                company.setLongitude(cursor.getString(cursor.getColumnIndex(LONGITUDE)));
                company.setLogo_url(cursor.getString(cursor.getColumnIndex(LOGO_URL)));
                company.setCreatedAt(cursor.getString(cursor.getColumnIndex(CREATED_AT)));
                company.setUpdatedAt(cursor.getString(cursor.getColumnIndex(UPDATED_AT)));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        dbHelper.close();
        return company;
    }

    public void clearTable() {
        try {
            dbHelper.openToWrite().delete("company", null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dbHelper.close();
    }
}
