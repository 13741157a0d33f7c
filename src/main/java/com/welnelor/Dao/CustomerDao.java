/*
 * Stores and reads one customer record in the SQLite table customer_table, using the DbHelper
 * instance obtained for the given context. insertData copies every Customer field into a
 * ContentValues row, getCustomer rebuilds a Customer from the first row, and deleteCustomer
 * empties the table. The column-name constants link the schema string to the put and
 * getColumnIndex calls, so renaming a column means changing both the schema text and its constant.
 * Writes call close on the helper when they finish.
 */
package com.welnelor.Dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welnelor.Model.Customer;
import com.welnelor.dbadapter.DbHelper;

public class CustomerDao {


    public SQLiteDatabase db;
    private final Context context;

    private DbHelper dbHelper;


    /**
     * Schema for customer_table. Although id is declared autoincrement, insertData always puts the
     * Customer's own id, so the stored id is whatever the caller supplies rather than a generated
     * one.
     */
    public static final String CRATE_CUSTOMER_TABLE = "create table customer_table( " +
            "id integer primary key autoincrement, " +
            "customer_name TEXT," +
            "email TEXT," +
            "phone_number INTEGER," +
            "street TEXT," +
            "city TEXT," +
            "state TEXT," +
            "zip TEXT," +
            "location TEXT," +
            "discount TEXT," +
            "acconut TEXT," +
            "handler_id TEXT," +
            "company_id TEXT," +
            "created_at TEXT," +
            "updated_at TEXT," +
            "price_differential TEXT," +
            "company_name TEXT," +
            "division_id TEXT," +
            "user_type TEXT," +
            "sub_acconut TEXT)";

    /**
     * Column names shared by insertData and getCustomer; each must match the spelling in
     * CRATE_CUSTOMER_TABLE exactly, including the "acconut" forms, or the put and getColumnIndex
     * calls will refer to a column that does not exist.
     */
    private static final String ID              = "id";
    private static final String CUSTOMER_NAME   = "customer_name";
    private static final String EMAIL           = "email";
    private static final String PHONE_NUMBER    = "phone_number";
    private static final String STREET          = "street";
    private static final String CITY            = "city";
    private static final String STATE           = "state";
    private static final String ZIP             = "zip";
    private static final String LOCATION        = "location";
    private static final String DISCOUNT        = "discount";
    private static final String ACCOUNT         = "acconut";
    private static final String HANDLER_ID      = "handler_id";
    private static final String COMPANY_ID      = "company_id";
    private static final String CREATED_AT      = "created_at";
    private static final String UPDATED_AT      = "updated_at";
    private static final String PRICE_DIFFERENTIAL      = "price_differential";
    private static final String COMPANY_NAME    = "company_name";
    private static final String DIVISION_ID       = "division_id";
    private static final String USER_TYPE       = "user_type";
    private  static final String SUB_ACCOUNT    = "sub_acconut";

    /**
     * Only keeps the context and looks up the helper; no database is opened until a method runs.
     */
    public CustomerDao(Context context) {
        this.context = context;
        dbHelper = DbHelper.getInstance(context);
    }


    /**
     * Writes a customer as an insert, and falls back to an update when the insert is rejected.
     * SQLiteDatabase.insert returns -1 instead of throwing when, for example, the supplied id
     * already exists. In that case the same values are written by an update that has no where
     * clause, so every row is overwritten. With a single stored customer this replaces that
     * customer.
     */
    public void insertData(Customer customer) {

        SQLiteDatabase db = dbHelper.openToWrite();

        try{
            ContentValues cVals = new ContentValues();

            cVals.put(ID, customer.getId());
            cVals.put(CUSTOMER_NAME, customer.getName());
            cVals.put(EMAIL, customer.getEmail());
            cVals.put(PHONE_NUMBER, customer.getPhoneNumber());
            cVals.put(STREET, customer.getStreet());
            cVals.put(CITY, customer.getCity());
            cVals.put(STATE, customer.getState());
            cVals.put(ZIP, customer.getZip());
            cVals.put(LOCATION, customer.getLocation());
            cVals.put(DISCOUNT, customer.getDiscount());
            cVals.put(ACCOUNT, customer.getAccountNumber());
            cVals.put(SUB_ACCOUNT, customer.getSubAccount());
            cVals.put(HANDLER_ID, customer.getHandlerId());
            cVals.put(COMPANY_ID, customer.getCompanyId());
            cVals.put(CREATED_AT, customer.getCreatedAt());
            cVals.put(UPDATED_AT, customer.getUpdatedAt());
            cVals.put(PRICE_DIFFERENTIAL, customer.getPriceDifferential());
            cVals.put(COMPANY_NAME, customer.getCompanyName());
            cVals.put(USER_TYPE, customer.getUserType());
            cVals.put(DIVISION_ID, customer.getDivisionId());

            // rowId is the new row's id on success, or -1 when the insert failed.
            long rowId = db.insert("customer_table", null, cVals);

            if (rowId == -1) {
                db.update("customer_table", cVals, null, null);
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        // This is outside the try, so close still runs after an exception has been caught and
        // printed.
        dbHelper.close();
    }

    /**
     * Returns the first row as a Customer, or null when the table is empty or the query fails
     * before the object is created.
     */
    public Customer getCustomer() {
        SQLiteDatabase db = dbHelper.openToRead();

        Customer customer = null;

        try {

            String selectQuery = "SELECT * FROM customer_table LIMIT 1";

            Cursor c = db.rawQuery(selectQuery, null);
            // On an empty result moveToFirst returns false. The getCount check then skips the
            // mapping, and customer stays null.
            c.moveToFirst();
            if(c.getCount()>0){

                customer = new Customer();

                // id is read with getInt; every other column, including the INTEGER phone_number,
                // is read with getString and passed to the setters as text.
                customer.setId(c.getInt(c.getColumnIndex(ID)));
                customer.setName(c.getString(c.getColumnIndex(CUSTOMER_NAME)));
                customer.setEmail(c.getString(c.getColumnIndex(EMAIL)));
                customer.setPhoneNumber(c.getString(c.getColumnIndex(PHONE_NUMBER)));
                customer.setStreet(c.getString(c.getColumnIndex(STREET)));
                customer.setCity(c.getString(c.getColumnIndex(CITY)));
                customer.setState(c.getString(c.getColumnIndex(STATE)));
                customer.setZip(c.getString(c.getColumnIndex(ZIP)));
                customer.setLocation(c.getString(c.getColumnIndex(LOCATION)));
                customer.setDiscount(c.getString(c.getColumnIndex(DISCOUNT)));
                customer.setAccountNumber(c.getString(c.getColumnIndex(ACCOUNT)));
                customer.setSubAccount(c.getString(c.getColumnIndex(SUB_ACCOUNT)));
                customer.setHandlerId(c.getString(c.getColumnIndex(HANDLER_ID)));
                customer.setCompanyId(c.getString(c.getColumnIndex(COMPANY_ID)));
                customer.setCreatedAt(c.getString(c.getColumnIndex(CREATED_AT)));
                customer.setUpdatedAt(c.getString(c.getColumnIndex(UPDATED_AT)));
                customer.setPriceDifferential(c.getString(c.getColumnIndex(PRICE_DIFFERENTIAL)));
                customer.setCompanyName(c.getString(c.getColumnIndex(COMPANY_NAME)));
                customer.setUserType(c.getString(c.getColumnIndex(USER_TYPE)));
                customer.setDivisionId(c.getString(c.getColumnIndex(DIVISION_ID)));

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return customer;
    }

    /**
     * A null where clause deletes all rows, so afterwards getCustomer returns null until
     * insertData runs again.
     */
    public void deleteCustomer() {
        try{

            SQLiteDatabase db = dbHelper.openToWrite();

            db.delete("customer_table", null, null);

        }catch (Exception e){
            e.printStackTrace();
        }

        dbHelper.close();
    }
}
