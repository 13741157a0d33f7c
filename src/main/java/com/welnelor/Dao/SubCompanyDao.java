/*
 * Writes Company records into the SQLite table sub_company through the shared DbHelper and can
 * empty that table; it has no read method. insertSubcompany stores a whole list within one open
 * and close of the helper, one row per company keyed by its id and carrying its parent company's
 * id. clearTable deletes every row, and both methods close the helper when they finish, even after
 * an exception.
 */
package com.welnelor.Dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.welnelor.Model.Company;
import com.welnelor.dbadapter.DbHelper;

import java.util.ArrayList;

/**
 * Data access for the "sub_company" table: the company's sub-companies, each with its parent's id.
 */
public class SubCompanyDao {
    private static final String ID = "id";
    private static final String PARENT_COMPANY_ID = "parent_company_id";
    private static final String NAME = "name";
    private static final String PHONE_NUMBER = "phone_number";
    private static final String STREET_ADDRESS = "street_address";
    private static final String EMAIL = "email";
    private static final String CITY = "city";
    private static final String STATE = "state";
    private static final String LATITUDE = "latitude";
    private static final String LONGITUDE = "longitude";
    private static final String LOGO_URL = "logo_url";
    private static final String CREATED_AT = "created_at";
    private static final String UPDATED_AT = "updated_at";

    private Context context;
    private DbHelper dbHelper;

    /**
     * Built from the column constants, so the schema and the ContentValues keys in
     * insertSubcompany use the same names. latitude and longitude are TEXT because Company holds
     * them as strings.
     */
    public static String CREATE_SUB_COMPANY_TABLE = "CREATE TABLE sub_company("
            + ID + " INTEGER PRIMARY KEY ,"
            + PARENT_COMPANY_ID + " INTEGER ,"
            + NAME + " TEXT ,"
            + PHONE_NUMBER + " TEXT ,"
            + STREET_ADDRESS + " TEXT ,"
            + EMAIL + " TEXT ,"
            + CITY + " TEXT ,"
            + STATE + " TEXT ,"
            + LATITUDE + " TEXT ,"
            + LONGITUDE + " TEXT ,"
            + LOGO_URL + " TEXT ,"
            + CREATED_AT + " TEXT ,"
            + UPDATED_AT + " TEXT" + ")";

    public SubCompanyDao(Context context) {
        this.context = context;
        dbHelper = DbHelper.getInstance(context);
    }

    public void insertSubcompany(ArrayList<Company> companies) {
        try {
            SQLiteDatabase db = dbHelper.openToWrite();
            // A company whose id is already stored is not replaced: insert returns -1 for that row
            // and the loop moves on. An exception, such as from a null list, stops the loop, and
            // the rows written before it stay because there is no transaction.
            for (Company company : companies) {
                ContentValues values = new ContentValues();
                values.put(ID, company.getId());
                values.put(PARENT_COMPANY_ID, company.getParentCompanyId());
                values.put(NAME, company.getName());
                values.put(PHONE_NUMBER, company.getPhoneNumber());
                values.put(STREET_ADDRESS, company.getStreetAddress());
                values.put(EMAIL, company.getEmail());
                values.put(CITY, company.getCity());
                values.put(STATE, company.getState());
                values.put(LATITUDE, company.getLatititue());
                values.put(LONGITUDE, company.getLongitude());
                values.put(LOGO_URL, company.getLogo_url());
                values.put(CREATED_AT, company.getCreatedAt());
                values.put(UPDATED_AT, company.getUpdatedAt());
                db.insert("sub_company", null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        dbHelper.close();
    }

    public void clearTable() {
        try {
            // Deletes every row, whatever the parent company.
            dbHelper.openToWrite().delete("sub_company", null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dbHelper.close();
    }
}
