/*
 * Stores delivery orders in a local SQLite table named order_delivery and converts its rows to and
 * from OrderDelivery objects. Writes build ContentValues keyed by the column-name constants. Reads
 * look up each column by name on a cursor and call the matching setter, so the same constants link
 * the schema string, the writes and the reads. The address list and the other-fee object are
 * stored as Gson JSON text and decoded with TypeToken types when read back. The integer is_sync
 * column separates unsynced rows (value 0) from the rest; the sync methods query it and later
 * rewrite it by local _id. Each query or update method gets its database from the helper held
 * here, and most of them close the helper before returning.
 */
package com.welnelor.Dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welnelor.Model.Address;
import com.welnelor.Model.OrderDelivery;
import com.welnelor.Utils.Utils;
import com.welnelor.dbadapter.DbHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Holds no row data between calls: every method reopens the database through the helper and reads
 * or writes the table directly.
 */
public class OrderDeliveryDao {
    /**
     * Obtained once in the constructor; methods call openToRead or openToWrite on it for each
     * operation and close() it afterwards.
     */
    private DbHelper dbHelper;
    private Context context;
    /**
     * Each column-name constant is used in CREATE_ORDER_TABLE, as a ContentValues key and in
     * getColumnIndex lookups. Changing one string therefore renames the column in the schema and
     * in every mapping at once.
     */
    private static String ID = "_id";
    private static String SERVER_ID = "server_id";
    private static String CUSTOMER_ID = "customer_id";
    private static String USER_NAME = "user_name";
    private static String USER_EMAIL_ADDRESS = "user_email";
    private static String USER_PHONE = "user_phone";
    private static String USER_COMPANY_NAME = "user_company_name";
    private static String USER_ACCOUNT_NUMBER = "user_account_number";
    private static String DELIVERY_STREET_ADDRESS = "delivery_street_address";
    private static String DELIVERY_CITY = "delivery_city";
    private static String DELIVERY_STATE = "delivery_state";
    private static String DELIVERY_ZIP = "delivery_zip";
    private static String BILLING_STREET_ADDRESS = "billing_street_address";
    private static String BILLING_CITY = "billing_city";
    private static String BILLING_STATE = "billing_state";
    private static String BILLING_ZIP = "billing_zip";
    private static String ORDER_NOTE = "order_note";
    private static String TANK_SIZE = "tank_size";
    private static String TANK_GAUGE_READING = "tank_gauge_reading";
    private static String FUEL_TYPE = "fuel_type";
    private static String IS_SYNC = "is_sync";
    private static String CREATED_AT = "created_at";
    private static String UPDATED_AT = "updated_at";
    private static String PAYMENT_TYPE = "payment_type";
    /**
     * The Java name and the stored column differ: this constant writes getStatus() into, and reads
     * setStatus() from, a column literally named status_1.
     */
    private static String DELIVERY_STATUS = "status_1";
    private static String ORDER_ID = "order_id";
    /**
     * Holds getRetRef() under the mixed-case column name retRef.
     */
    private static String RETREF = "retRef";
    private static String PAYMENT_STATUS = "payment_status";
    /**
     * Holds the whole address list as one JSON array string produced by Gson, not as separate
     * rows.
     */
    private static String ADDRESS = "address";
    private static String MESSAGE = "message";
    private static String COUPON_ID = "coupon_id";
    private static String DISCOUNT = "discount";
    private static String SPECIAL_DISCOUNT = "special_discount";
    private static String COUPON_CODE = "coupon_code";
    private static String AMOUNT = "amount";
    /**
     * The column percentage_amount is paired with getPercentageValue and setPercentageValue, not
     * with a member named after the column.
     */
    private static String PERCENTAGE_AMOUNT = "percentage_amount";
    private static String REFERENCE_TYPE = "reference_type";


    /**
     * These constants are final, unlike those above. Each of them appears in CREATE_ORDER_TABLE
     * and in every row mapping below.
     */
    private static final String DELIVERY_DAY = "delivery_day";
    private static final String COMMERCIAL_ORDER = "commercial_order";
    private static final String FILL_TANK = "fill_tank";
    private static final String INVOICE_TITLE = "invoice_title";

    private static final String TANK_PIPE_INFO = "tank_pipe_info";
    private static final String TANK_LOCATION = "tank_location";
    private static final String TANK_TYPE = "tank_type";
    /**
     * Holds the other-fee JSONObject as Gson output text; readers turn it back into an object with
     * a TypeToken for JSONObject.
     */
    private static final String OTHER_FEE = "other_fee";

    /**
     * gallon_fee is a plain TEXT value, written and read as a string, not as JSON.
     */
    private static final String GALLON_FEE = "gallon_fee";

    private static final String PRICE_DIFFERENTIAL = "price_differential";




    /**
     * _id is the local AUTOINCREMENT key used by updateProgress, updateServerId and getOrdersById.
     * server_id is UNIQUE NOT NULL, and that constraint makes a second insert with the same server
     * id fail, which is what sends insertOrderDelivery into its update path. Only _id, server_id,
     * customer_id, is_sync and coupon_id are INTEGER; amounts, discounts and timestamps are TEXT,
     * so any SQL ordering on them compares strings. Column order here does not affect the readers,
     * because they look columns up by name.
     */
    public static final String CREATE_ORDER_TABLE = "CREATE TABLE order_delivery(" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT , " + SERVER_ID + " INTEGER UNIQUE NOT NULL, " + CUSTOMER_ID + " INTEGER, " + USER_NAME + " TEXT ,"
            + USER_EMAIL_ADDRESS + " TEXT ," + USER_COMPANY_NAME + " TEXT ," +
            USER_PHONE + " TEXT ," + USER_ACCOUNT_NUMBER + " TEXT ," + DELIVERY_STREET_ADDRESS + " TEXT ,"
            + DELIVERY_CITY + " TEXT ," + DELIVERY_STATE + " TEXT ," + DELIVERY_ZIP + " TEXT ,"
            + BILLING_STREET_ADDRESS + " TEXT ," + DELIVERY_STATUS + " TEXT ," + BILLING_CITY + " TEXT ,"
            + BILLING_STATE + " TEXT ," + BILLING_ZIP + " TEXT ," + ORDER_NOTE + " TEXT ,"
            + TANK_SIZE + " TEXT ," + TANK_GAUGE_READING + " TEXT ," + FUEL_TYPE + " TEXT ,"
            + IS_SYNC + " INTEGER ," + PAYMENT_TYPE + " TEXT ," + ORDER_ID + " TEXT ,"
            + RETREF + " TEXT ," + PAYMENT_STATUS + " TEXT ," + MESSAGE + " TEXT ,"
            + ADDRESS + " TEXT ," + AMOUNT + " TEXT ," + PERCENTAGE_AMOUNT + " TEXT ,"
            + DISCOUNT + " TEXT ," + SPECIAL_DISCOUNT + " TEXT ," + INVOICE_TITLE + " TEXT , " + REFERENCE_TYPE + " TEXT ," + COUPON_CODE + " TEXT ," +
            COUPON_ID + " INTEGER ," +
            DELIVERY_DAY + " TEXT , " +
            COMMERCIAL_ORDER + " TEXT , " +
            FILL_TANK + " TEXT , " +
            TANK_PIPE_INFO + " TEXT , " +
            TANK_LOCATION + " TEXT , " +
            TANK_TYPE + " TEXT , " +
            OTHER_FEE + " TEXT , " +
            GALLON_FEE + " TEXT , " +
            PRICE_DIFFERENTIAL + " TEXT ," +
            CREATED_AT + " TEXT ," + UPDATED_AT + " TEXT);";

    /**
     * Only takes the helper instance; no database is opened until a method runs.
     */
    public OrderDeliveryDao(Context context) {
        this.context = context;
        dbHelper = DbHelper.getInstance(context);

    }

    /**
     * Method to insert data to order delivery table
     *
     * @param orderDelivery pass order object
     */
    public long insertOrderDelivery(OrderDelivery orderDelivery) {
        // Stays -1 if an exception stops the method before insert assigns it. Otherwise it becomes
        // the new local _id or, when insert returns -1, the server id. For example, if server id
        // 42 is already stored under _id 7, insert returns -1, row 7 is overwritten and 42 is
        // returned, not 7. Callers therefore cannot treat the result as always being a local row
        // id.
        long id = -1;
        try {
            // One ContentValues carries every column except _id, so the same set serves both the
            // insert and the fallback update.
            ContentValues values = new ContentValues();
            // The server id is the conflict key for this upsert; the fallback update matches rows
            // on this same value.
            values.put(SERVER_ID, orderDelivery.getServerId());
            values.put(CUSTOMER_ID, orderDelivery.getCustomerId());
            values.put(USER_NAME, orderDelivery.getUserName());
            values.put(USER_EMAIL_ADDRESS, orderDelivery.getUserEmail());
            values.put(USER_COMPANY_NAME, orderDelivery.getUserCompanyName());
            values.put(USER_PHONE, orderDelivery.getPhone());
            values.put(USER_ACCOUNT_NUMBER, orderDelivery.getUserAccountNumber());
            values.put(DELIVERY_STREET_ADDRESS, orderDelivery.getDeliveryStreetAddress());
            values.put(DELIVERY_CITY, orderDelivery.getDeliveryCity());
            values.put(DELIVERY_STATE, orderDelivery.getDeliveryState());
            values.put(DELIVERY_ZIP, orderDelivery.getDeliveryZip());
            values.put(BILLING_STREET_ADDRESS, orderDelivery.getBillingStreetAddress());
            values.put(BILLING_CITY, orderDelivery.getBillingCity());
            values.put(BILLING_STATE, orderDelivery.getBillingState());
            values.put(BILLING_ZIP, orderDelivery.getBillingZip());
            values.put(ORDER_NOTE, orderDelivery.getOrderNote());
            // The sync flag is written exactly as the model holds it; getAsyncOrders later returns
            // the row only if this value is 0.
            values.put(IS_SYNC, orderDelivery.getIsSync());
            values.put(CREATED_AT, orderDelivery.getCreatedAt());
            values.put(UPDATED_AT, orderDelivery.getUpdatedAt());
            values.put(PAYMENT_TYPE, orderDelivery.getPaymentType());
            values.put(DELIVERY_STATUS, orderDelivery.getStatus());
            values.put(ORDER_ID, orderDelivery.getOrderId());
            values.put(RETREF, orderDelivery.getRetRef());
            values.put(PAYMENT_STATUS, orderDelivery.getPaymentStatus());
            // The list is stored as JSON text. A null list becomes the Gson text "null", which the
            // readers decode back into a null list.
            values.put(ADDRESS, new Gson().toJson(orderDelivery.getAddressArrayList()));
            values.put(MESSAGE, orderDelivery.getMessage());
            values.put(COUPON_ID, orderDelivery.getCouponId());
            values.put(DISCOUNT, orderDelivery.getDiscount());
            values.put(SPECIAL_DISCOUNT, orderDelivery.getSpecialDiscount());
            values.put(COUPON_CODE, orderDelivery.getCouponCode());
            values.put(AMOUNT, orderDelivery.getAmount());
            values.put(PERCENTAGE_AMOUNT, orderDelivery.getPercentageValue());
            values.put(REFERENCE_TYPE, orderDelivery.getReferenceType());
            values.put(INVOICE_TITLE, orderDelivery.getInvoice_title());
            values.put(DELIVERY_DAY, orderDelivery.getDeliveryDay());
            values.put(COMMERCIAL_ORDER, orderDelivery.getCommercialOrder());
            values.put(FILL_TANK, orderDelivery.getFillTank());
            values.put(TANK_PIPE_INFO, orderDelivery.getTankPipeInfo());
            values.put(TANK_LOCATION, orderDelivery.getTankFillLocation());
            values.put(TANK_TYPE, orderDelivery.getTankType());
            values.put(PRICE_DIFFERENTIAL, orderDelivery.getPriceDifferential());
            // The other-fee value goes through the same Gson serialization, using reflection over
            // the JSONObject.
            values.put(OTHER_FEE, new Gson().toJson(orderDelivery.getOtherFee()));
            values.put(GALLON_FEE, orderDelivery.getGallonFee());

            // Opened only after values is fully built, so an exception from a getter or from Gson
            // leaves the database untouched.
            SQLiteDatabase db = dbHelper.openToWrite();
            // SQLiteDatabase.insert does not throw on a constraint failure; it logs the error and
            // returns -1, which is the signal the branch below checks.
            id = db.insert("order_delivery", null, values);
            if (id == -1) {
                //update the existing order if the server id is already present.
                db.update("order_delivery", values, SERVER_ID + "=?", new String[]{orderDelivery.getServerId() + ""});
                // The server id is returned here because update only reports how many rows it
                // changed, not the local id of the matched row.
                id = orderDelivery.getServerId();
            }

            // Logs the id that will be returned, which is a server id after the conflict path.
            Utils.print("id-->" + id);

        } catch (Exception e) {
            // Failures are only printed; the caller receives -1 or whatever id had been assigned
            // before the failure.
            e.printStackTrace();
        }
        // Runs whether or not the try block threw, so the helper is closed after both success and
        // failure.
        dbHelper.close();
        return id;
    }

    /**
     * Method to get the unsynced orders from order delivery table
     */
    public ArrayList<OrderDelivery> getAsyncOrders() {
        // Opened outside the try, so a failure to open the database propagates to the caller
        // instead of producing an empty list.
        SQLiteDatabase db = dbHelper.openToRead();
        Cursor cursor;
        ArrayList<OrderDelivery> arrayList = new ArrayList<>();

        try {
            // is_sync = 0 matches only rows whose flag equals zero. A row with a NULL is_sync
            // compares as NULL and is not returned.
            cursor = db.rawQuery("SELECT * FROM order_delivery where " + IS_SYNC + " = 0;", null);
            // A fresh cursor sits before the first row, so moveToNext visits each result row once,
            // and the loop body never runs on an empty result.
            while (cursor.moveToNext()) {
                OrderDelivery orderDelivery = new OrderDelivery();
                // Columns are fetched by name through getColumnIndex rather than by position, so
                // this mapping does not depend on column order in CREATE_ORDER_TABLE or in SELECT
                // *.
                orderDelivery.setId(cursor.getInt(cursor.getColumnIndex(ID)));
                orderDelivery.setServerId(cursor.getInt(cursor.getColumnIndex(SERVER_ID)));
                orderDelivery.setCustomerId(cursor.getInt(cursor.getColumnIndex(CUSTOMER_ID)));
                orderDelivery.setUserName(cursor.getString(cursor.getColumnIndex(USER_NAME)));
                orderDelivery.setUserEmail(cursor.getString(cursor.getColumnIndex(USER_EMAIL_ADDRESS)));
                orderDelivery.setUserCompanyName(cursor.getString(cursor.getColumnIndex(USER_COMPANY_NAME)));
                orderDelivery.setPhone(cursor.getString(cursor.getColumnIndex(USER_PHONE)));
                orderDelivery.setUserAccountNumber(cursor.getString(cursor.getColumnIndex(USER_ACCOUNT_NUMBER)));
                orderDelivery.setDeliveryStreetAddress(cursor.getString(cursor.getColumnIndex(DELIVERY_STREET_ADDRESS)));
                orderDelivery.setDeliveryCity(cursor.getString(cursor.getColumnIndex(DELIVERY_CITY)));
                orderDelivery.setDeliveryState(cursor.getString(cursor.getColumnIndex(DELIVERY_STATE)));
                orderDelivery.setDeliveryZip(cursor.getString(cursor.getColumnIndex(DELIVERY_ZIP)));
                orderDelivery.setBillingStreetAddress(cursor.getString(cursor.getColumnIndex(BILLING_STREET_ADDRESS)));
                orderDelivery.setBillingCity(cursor.getString(cursor.getColumnIndex(BILLING_CITY)));
                orderDelivery.setBillingState(cursor.getString(cursor.getColumnIndex(BILLING_STATE)));
                orderDelivery.setBillingZip(cursor.getString(cursor.getColumnIndex(BILLING_ZIP)));
                orderDelivery.setOrderNote(cursor.getString(cursor.getColumnIndex(ORDER_NOTE)));
                orderDelivery.setCreatedAt(cursor.getString(cursor.getColumnIndex(CREATED_AT)));
                orderDelivery.setUpdatedAt(cursor.getString(cursor.getColumnIndex(UPDATED_AT)));
                // Carried back into the model so callers can see the stored flag. For rows from
                // this query it is 0, because the WHERE clause selects only that value.
                orderDelivery.setIsSync(cursor.getInt(cursor.getColumnIndex(IS_SYNC)));
                orderDelivery.setPaymentType(cursor.getString(cursor.getColumnIndex(PAYMENT_TYPE)));
                orderDelivery.setStatus(cursor.getString(cursor.getColumnIndex(DELIVERY_STATUS)));
                orderDelivery.setOrderId(cursor.getString(cursor.getColumnIndex(ORDER_ID)));
                orderDelivery.setRetRef(cursor.getString(cursor.getColumnIndex(RETREF)));
                orderDelivery.setPaymentStatus(cursor.getString(cursor.getColumnIndex(PAYMENT_STATUS)));
                orderDelivery.setMessage(cursor.getString(cursor.getColumnIndex(MESSAGE)));
                orderDelivery.setCouponId(cursor.getInt(cursor.getColumnIndex(COUPON_ID)));
                orderDelivery.setDiscount(cursor.getString(cursor.getColumnIndex(DISCOUNT)));
                orderDelivery.setSpecialDiscount(cursor.getString(cursor.getColumnIndex(SPECIAL_DISCOUNT)));
                orderDelivery.setCouponCode(cursor.getString(cursor.getColumnIndex(COUPON_CODE)));
                orderDelivery.setAmount(cursor.getString(cursor.getColumnIndex(AMOUNT)));
                orderDelivery.setPercentageValue(cursor.getString(cursor.getColumnIndex(PERCENTAGE_AMOUNT)));
                orderDelivery.setReferenceType(cursor.getString(cursor.getColumnIndex(REFERENCE_TYPE)));
                orderDelivery.setInvoice_title(cursor.getString(cursor.getColumnIndex(INVOICE_TITLE)));

                // The anonymous TypeToken subclass keeps the generic ArrayList<Address> type at
                // runtime, so Gson builds Address objects rather than generic maps.
                Type type = new TypeToken<ArrayList<Address>>() {}.getType();
                ArrayList<Address> addressArrayList = new Gson().fromJson(cursor.getString(cursor.getColumnIndex(ADDRESS)), type);
                orderDelivery.setAddressArrayList(addressArrayList);

                orderDelivery.setDeliveryDay(cursor.getString(cursor.getColumnIndex(DELIVERY_DAY)));
                orderDelivery.setCommercialOrder(cursor.getString(cursor.getColumnIndex(COMMERCIAL_ORDER)));
                orderDelivery.setFillTank(cursor.getString(cursor.getColumnIndex(FILL_TANK)));
                orderDelivery.setTankPipeInfo(cursor.getString(cursor.getColumnIndex(TANK_PIPE_INFO)));
                orderDelivery.setTankFillLocation(cursor.getString(cursor.getColumnIndex(TANK_LOCATION)));
                orderDelivery.setTankType(cursor.getString(cursor.getColumnIndex(TANK_TYPE)));
                Type type2 = new TypeToken<JSONObject>() {}.getType();
                // The same Gson round trip as the address list, decoding the other-fee text saved
                // by insertOrderDelivery.
                JSONObject otherFee = new Gson().fromJson(cursor.getString(cursor.getColumnIndex(OTHER_FEE)), type2);
                orderDelivery.setOtherFee(otherFee);

                orderDelivery.setPriceDifferential(cursor.getString(cursor.getColumnIndex(PRICE_DIFFERENTIAL)));
                orderDelivery.setGallonFee(cursor.getString(cursor.getColumnIndex(GALLON_FEE)));
                // Rows are added in the order SQLite returns them; the query has no ORDER BY, so
                // no particular order is promised.
                arrayList.add(orderDelivery);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Called after the cursor has been consumed; the returned objects hold plain values and
        // stay usable after the database is closed.
        dbHelper.close();
        // Empty when no row has is_sync 0. If mapping throws partway through, the rows added
        // before the failure are still returned.
        return arrayList;
    }

    /**
     * Method to get all orders in order delivery table
     */
    public ArrayList<OrderDelivery> getAllOrders() {
        // Same open-before-try rule as getAsyncOrders: a failure to open the database is thrown to
        // the caller.
        SQLiteDatabase db = dbHelper.openToRead();
        Cursor cursor;
        ArrayList<OrderDelivery> arrayList = new ArrayList<>();
        try {
            // newest orders first
            cursor = db.rawQuery("SELECT * FROM order_delivery ORDER BY " + CREATED_AT + " DESC;", null);
            while (cursor.moveToNext()) {
                OrderDelivery orderDelivery = new OrderDelivery();
                // The local _id set here is the key that updateProgress, updateServerId and
                // getOrdersById take.
                orderDelivery.setId(cursor.getInt(cursor.getColumnIndex(ID)));
                orderDelivery.setServerId(cursor.getInt(cursor.getColumnIndex(SERVER_ID)));
                orderDelivery.setCustomerId(cursor.getInt(cursor.getColumnIndex(CUSTOMER_ID)));
                orderDelivery.setUserName(cursor.getString(cursor.getColumnIndex(USER_NAME)));
                orderDelivery.setUserEmail(cursor.getString(cursor.getColumnIndex(USER_EMAIL_ADDRESS)));
                orderDelivery.setUserCompanyName(cursor.getString(cursor.getColumnIndex(USER_COMPANY_NAME)));
                orderDelivery.setPhone(cursor.getString(cursor.getColumnIndex(USER_PHONE)));
                orderDelivery.setUserAccountNumber(cursor.getString(cursor.getColumnIndex(USER_ACCOUNT_NUMBER)));
                orderDelivery.setDeliveryStreetAddress(cursor.getString(cursor.getColumnIndex(DELIVERY_STREET_ADDRESS)));
                orderDelivery.setDeliveryCity(cursor.getString(cursor.getColumnIndex(DELIVERY_CITY)));
                orderDelivery.setDeliveryState(cursor.getString(cursor.getColumnIndex(DELIVERY_STATE)));
                orderDelivery.setDeliveryZip(cursor.getString(cursor.getColumnIndex(DELIVERY_ZIP)));
                orderDelivery.setBillingStreetAddress(cursor.getString(cursor.getColumnIndex(BILLING_STREET_ADDRESS)));
                orderDelivery.setBillingCity(cursor.getString(cursor.getColumnIndex(BILLING_CITY)));
                orderDelivery.setBillingState(cursor.getString(cursor.getColumnIndex(BILLING_STATE)));
                orderDelivery.setBillingZip(cursor.getString(cursor.getColumnIndex(BILLING_ZIP)));
                orderDelivery.setOrderNote(cursor.getString(cursor.getColumnIndex(ORDER_NOTE)));

                // Timestamps come back as the stored strings, without parsing.
                orderDelivery.setCreatedAt(cursor.getString(cursor.getColumnIndex(CREATED_AT)));
                orderDelivery.setUpdatedAt(cursor.getString(cursor.getColumnIndex(UPDATED_AT)));
                orderDelivery.setIsSync(cursor.getInt(cursor.getColumnIndex(IS_SYNC)));
                orderDelivery.setPaymentType(cursor.getString(cursor.getColumnIndex(PAYMENT_TYPE)));
                orderDelivery.setStatus(cursor.getString(cursor.getColumnIndex(DELIVERY_STATUS)));
                orderDelivery.setOrderId(cursor.getString(cursor.getColumnIndex(ORDER_ID)));
                orderDelivery.setRetRef(cursor.getString(cursor.getColumnIndex(RETREF)));
                orderDelivery.setPaymentStatus(cursor.getString(cursor.getColumnIndex(PAYMENT_STATUS)));
                // coupon_id is the only INTEGER column among the payment fields, so it is read
                // with getInt rather than getString.
                orderDelivery.setCouponId(cursor.getInt(cursor.getColumnIndex(COUPON_ID)));

                Type type = new TypeToken<ArrayList<Address>>() {}.getType();
                ArrayList<Address> addressArrayList = new Gson().fromJson(cursor.getString(cursor.getColumnIndex(ADDRESS)), type);
                orderDelivery.setAddressArrayList(addressArrayList);

                orderDelivery.setMessage(cursor.getString(cursor.getColumnIndex(MESSAGE)));
                orderDelivery.setDiscount(cursor.getString(cursor.getColumnIndex(DISCOUNT)));
                orderDelivery.setSpecialDiscount(cursor.getString(cursor.getColumnIndex(SPECIAL_DISCOUNT)));
                orderDelivery.setCouponCode(cursor.getString(cursor.getColumnIndex(COUPON_CODE)));
                orderDelivery.setAmount(cursor.getString(cursor.getColumnIndex(AMOUNT)));
                orderDelivery.setPercentageValue(cursor.getString(cursor.getColumnIndex(PERCENTAGE_AMOUNT)));
                orderDelivery.setReferenceType(cursor.getString(cursor.getColumnIndex(REFERENCE_TYPE)));
                orderDelivery.setInvoice_title(cursor.getString(cursor.getColumnIndex(INVOICE_TITLE)));

                orderDelivery.setDeliveryDay(cursor.getString(cursor.getColumnIndex(DELIVERY_DAY)));
                orderDelivery.setCommercialOrder(cursor.getString(cursor.getColumnIndex(COMMERCIAL_ORDER)));
                orderDelivery.setFillTank(cursor.getString(cursor.getColumnIndex(FILL_TANK)));
                orderDelivery.setTankPipeInfo(cursor.getString(cursor.getColumnIndex(TANK_PIPE_INFO)));
                orderDelivery.setTankFillLocation(cursor.getString(cursor.getColumnIndex(TANK_LOCATION)));
                orderDelivery.setTankType(cursor.getString(cursor.getColumnIndex(TANK_TYPE)));

                Type type2 = new TypeToken<JSONObject>() {}.getType();
                JSONObject otherFee = new Gson().fromJson(cursor.getString(cursor.getColumnIndex(OTHER_FEE)), type2);
                orderDelivery.setOtherFee(otherFee);

                orderDelivery.setPriceDifferential(cursor.getString(cursor.getColumnIndex(PRICE_DIFFERENTIAL)));
                orderDelivery.setGallonFee(cursor.getString(cursor.getColumnIndex(GALLON_FEE)));

                arrayList.add(orderDelivery);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        dbHelper.close();
        // Empty when the table is empty; holds the rows mapped before a failure if one row's
        // mapping throws.
        return arrayList;
    }

    /**
     * Method to get count of async order
     */
    public int getAsyncCount() {
        SQLiteDatabase db;
        Cursor cursor;
        int count = 0;
        try {
            // Unlike the list readers, opening happens inside the outer try, so any failure yields
            // a count of 0 instead of an exception.
            db = dbHelper.openToRead();
            try {
                // Uses the same filter as getAsyncOrders, so the count equals that list's size
                // when nothing changes between the two calls.
                cursor = db.rawQuery("SELECT * FROM order_delivery where " + IS_SYNC + " = 0;", null);
                // getCount walks the whole result set; every column is selected even though only
                // the number of rows is used.
                count = cursor.getCount();
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached even when the inner query failed, because the inner catch swallows that
            // failure.
            dbHelper.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 0 means either that there are no unsynced rows or that a failure occurred before the
        // count was taken.
        return count;
    }

    /**
     * Method to get recent order updated data
     */
    public OrderDelivery getRecentOrderDelivery() {
        // Stays null for an empty table, or when a failure happens before the object is created.
        SQLiteDatabase db;
        Cursor cursor;
        OrderDelivery orderDelivery = null;
        try {
            db = dbHelper.openToRead();
            // No LIMIT here: every row is read and sorted by the TEXT value of updated_at, and
            // only the first row, the largest string, is mapped. getMaxDateOrderItem selects the
            // same first row using LIMIT 1.
            cursor = db.rawQuery("SELECT * from order_delivery order by " + UPDATED_AT + " desc;", null);
            // The boolean from moveToFirst is ignored; the getCount check below is what prevents
            // reading from an empty cursor.
            cursor.moveToFirst();
            if (cursor.getCount() > 0) {
                orderDelivery = new OrderDelivery();
                orderDelivery.setId(cursor.getInt(cursor.getColumnIndex(ID)));
                orderDelivery.setServerId(cursor.getInt(cursor.getColumnIndex(SERVER_ID)));
                orderDelivery.setCustomerId(cursor.getInt(cursor.getColumnIndex(CUSTOMER_ID)));
                orderDelivery.setUserName(cursor.getString(cursor.getColumnIndex(USER_NAME)));
                orderDelivery.setUserEmail(cursor.getString(cursor.getColumnIndex(USER_EMAIL_ADDRESS)));
                orderDelivery.setUserCompanyName(cursor.getString(cursor.getColumnIndex(USER_COMPANY_NAME)));
                orderDelivery.setPhone(cursor.getString(cursor.getColumnIndex(USER_PHONE)));
                orderDelivery.setUserAccountNumber(cursor.getString(cursor.getColumnIndex(USER_ACCOUNT_NUMBER)));
                orderDelivery.setDeliveryStreetAddress(cursor.getString(cursor.getColumnIndex(DELIVERY_STREET_ADDRESS)));
                orderDelivery.setDeliveryCity(cursor.getString(cursor.getColumnIndex(DELIVERY_CITY)));
                orderDelivery.setDeliveryState(cursor.getString(cursor.getColumnIndex(DELIVERY_STATE)));
                orderDelivery.setDeliveryZip(cursor.getString(cursor.getColumnIndex(DELIVERY_ZIP)));
                orderDelivery.setBillingStreetAddress(cursor.getString(cursor.getColumnIndex(BILLING_STREET_ADDRESS)));
                orderDelivery.setBillingCity(cursor.getString(cursor.getColumnIndex(BILLING_CITY)));
                orderDelivery.setBillingState(cursor.getString(cursor.getColumnIndex(BILLING_STATE)));
                orderDelivery.setBillingZip(cursor.getString(cursor.getColumnIndex(BILLING_ZIP)));
                orderDelivery.setOrderNote(cursor.getString(cursor.getColumnIndex(ORDER_NOTE)));

                orderDelivery.setCreatedAt(cursor.getString(cursor.getColumnIndex(CREATED_AT)));
                orderDelivery.setUpdatedAt(cursor.getString(cursor.getColumnIndex(UPDATED_AT)));
                orderDelivery.setIsSync(cursor.getInt(cursor.getColumnIndex(IS_SYNC)));
                orderDelivery.setPaymentType(cursor.getString(cursor.getColumnIndex(PAYMENT_TYPE)));
                orderDelivery.setStatus(cursor.getString(cursor.getColumnIndex(DELIVERY_STATUS)));
                orderDelivery.setOrderId(cursor.getString(cursor.getColumnIndex(ORDER_ID)));
                orderDelivery.setRetRef(cursor.getString(cursor.getColumnIndex(RETREF)));
                orderDelivery.setPaymentStatus(cursor.getString(cursor.getColumnIndex(PAYMENT_STATUS)));
                orderDelivery.setCouponId(cursor.getInt(cursor.getColumnIndex(COUPON_ID)));

                Type type = new TypeToken<ArrayList<Address>>() {
                }.getType();
                ArrayList<Address> addressArrayList = new Gson().fromJson(cursor.getString(cursor.getColumnIndex(ADDRESS)), type);
                orderDelivery.setAddressArrayList(addressArrayList);

                orderDelivery.setMessage(cursor.getString(cursor.getColumnIndex(MESSAGE)));
                orderDelivery.setDiscount(cursor.getString(cursor.getColumnIndex(DISCOUNT)));
                orderDelivery.setSpecialDiscount(cursor.getString(cursor.getColumnIndex(SPECIAL_DISCOUNT)));
                orderDelivery.setCouponCode(cursor.getString(cursor.getColumnIndex(COUPON_CODE)));
                orderDelivery.setAmount(cursor.getString(cursor.getColumnIndex(AMOUNT)));
                orderDelivery.setPercentageValue(cursor.getString(cursor.getColumnIndex(PERCENTAGE_AMOUNT)));
                orderDelivery.setReferenceType(cursor.getString(cursor.getColumnIndex(REFERENCE_TYPE)));
                orderDelivery.setInvoice_title(cursor.getString(cursor.getColumnIndex(INVOICE_TITLE)));

                orderDelivery.setDeliveryDay(cursor.getString(cursor.getColumnIndex(DELIVERY_DAY)));
                orderDelivery.setCommercialOrder(cursor.getString(cursor.getColumnIndex(COMMERCIAL_ORDER)));
                orderDelivery.setFillTank(cursor.getString(cursor.getColumnIndex(FILL_TANK)));
                orderDelivery.setTankPipeInfo(cursor.getString(cursor.getColumnIndex(TANK_PIPE_INFO)));
                orderDelivery.setTankFillLocation(cursor.getString(cursor.getColumnIndex(TANK_LOCATION)));
                orderDelivery.setTankType(cursor.getString(cursor.getColumnIndex(TANK_TYPE)));
                Type type2 = new TypeToken<JSONObject>() {}.getType();
                JSONObject otherFee = new Gson().fromJson(cursor.getString(cursor.getColumnIndex(OTHER_FEE)), type2);
                orderDelivery.setOtherFee(otherFee);

                orderDelivery.setPriceDifferential(cursor.getString(cursor.getColumnIndex(PRICE_DIFFERENTIAL)));
                orderDelivery.setGallonFee(cursor.getString(cursor.getColumnIndex(GALLON_FEE)));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If a getter or Gson throws after the object is created, the partly filled object is
        // still returned, with only the fields set before the failure.
        return orderDelivery;
    }

    /**
     * Method to get the most recently updated order
     */
    public OrderDelivery getMaxDateOrderItem() {
        SQLiteDatabase db;
        Cursor cursor;
        OrderDelivery orderDelivery = null;

        try {
            db = dbHelper.openToRead();
            // LIMIT 1 returns at most one row, ordered by updated_at as TEXT. Rows with equal
            // strings come back in whatever order SQLite produces.
            cursor = db.rawQuery("SELECT * from order_delivery ORDER BY " + UPDATED_AT + " desc LIMIT 1;", null);
            // moveToFirst returns false on an empty result, so an empty table leaves orderDelivery
            // null.
            if (cursor.moveToFirst()) {
                orderDelivery = new OrderDelivery();
                orderDelivery.setId(cursor.getInt(cursor.getColumnIndex(ID)));
                orderDelivery.setServerId(cursor.getInt(cursor.getColumnIndex(SERVER_ID)));
                orderDelivery.setCustomerId(cursor.getInt(cursor.getColumnIndex(CUSTOMER_ID)));
                orderDelivery.setUserName(cursor.getString(cursor.getColumnIndex(USER_NAME)));
                orderDelivery.setUserEmail(cursor.getString(cursor.getColumnIndex(USER_EMAIL_ADDRESS)));
                orderDelivery.setUserCompanyName(cursor.getString(cursor.getColumnIndex(USER_COMPANY_NAME)));
                orderDelivery.setPhone(cursor.getString(cursor.getColumnIndex(USER_PHONE)));
                orderDelivery.setUserAccountNumber(cursor.getString(cursor.getColumnIndex(USER_ACCOUNT_NUMBER)));
                orderDelivery.setDeliveryStreetAddress(cursor.getString(cursor.getColumnIndex(DELIVERY_STREET_ADDRESS)));
                orderDelivery.setDeliveryCity(cursor.getString(cursor.getColumnIndex(DELIVERY_CITY)));
                orderDelivery.setDeliveryState(cursor.getString(cursor.getColumnIndex(DELIVERY_STATE)));
                orderDelivery.setDeliveryZip(cursor.getString(cursor.getColumnIndex(DELIVERY_ZIP)));
                orderDelivery.setBillingStreetAddress(cursor.getString(cursor.getColumnIndex(BILLING_STREET_ADDRESS)));
                orderDelivery.setBillingCity(cursor.getString(cursor.getColumnIndex(BILLING_CITY)));
                orderDelivery.setBillingState(cursor.getString(cursor.getColumnIndex(BILLING_STATE)));
                orderDelivery.setBillingZip(cursor.getString(cursor.getColumnIndex(BILLING_ZIP)));
                orderDelivery.setOrderNote(cursor.getString(cursor.getColumnIndex(ORDER_NOTE)));
                orderDelivery.setCreatedAt(cursor.getString(cursor.getColumnIndex(CREATED_AT)));
                orderDelivery.setUpdatedAt(cursor.getString(cursor.getColumnIndex(UPDATED_AT)));
                orderDelivery.setIsSync(cursor.getInt(cursor.getColumnIndex(IS_SYNC)));
                orderDelivery.setPaymentType(cursor.getString(cursor.getColumnIndex(PAYMENT_TYPE)));
                orderDelivery.setStatus(cursor.getString(cursor.getColumnIndex(DELIVERY_STATUS)));
                orderDelivery.setOrderId(cursor.getString(cursor.getColumnIndex(ORDER_ID)));
                orderDelivery.setRetRef(cursor.getString(cursor.getColumnIndex(RETREF)));
                orderDelivery.setPaymentStatus(cursor.getString(cursor.getColumnIndex(PAYMENT_STATUS)));
                orderDelivery.setMessage(cursor.getString(cursor.getColumnIndex(MESSAGE)));
                orderDelivery.setCouponId(cursor.getInt(cursor.getColumnIndex(COUPON_ID)));
                orderDelivery.setDiscount(cursor.getString(cursor.getColumnIndex(DISCOUNT)));
                orderDelivery.setSpecialDiscount(cursor.getString(cursor.getColumnIndex(SPECIAL_DISCOUNT)));
                orderDelivery.setCouponCode(cursor.getString(cursor.getColumnIndex(COUPON_CODE)));
                orderDelivery.setAmount(cursor.getString(cursor.getColumnIndex(AMOUNT)));
                orderDelivery.setPercentageValue(cursor.getString(cursor.getColumnIndex(PERCENTAGE_AMOUNT)));
                orderDelivery.setReferenceType(cursor.getString(cursor.getColumnIndex(REFERENCE_TYPE)));
                orderDelivery.setInvoice_title(cursor.getString(cursor.getColumnIndex(INVOICE_TITLE)));

                orderDelivery.setDeliveryDay(cursor.getString(cursor.getColumnIndex(DELIVERY_DAY)));
                orderDelivery.setCommercialOrder(cursor.getString(cursor.getColumnIndex(COMMERCIAL_ORDER)));
                orderDelivery.setFillTank(cursor.getString(cursor.getColumnIndex(FILL_TANK)));
                orderDelivery.setTankPipeInfo(cursor.getString(cursor.getColumnIndex(TANK_PIPE_INFO)));
                orderDelivery.setTankFillLocation(cursor.getString(cursor.getColumnIndex(TANK_LOCATION)));
                orderDelivery.setTankType(cursor.getString(cursor.getColumnIndex(TANK_TYPE)));
                Type type2 = new TypeToken<JSONObject>() {}.getType();
                JSONObject otherFee = new Gson().fromJson(cursor.getString(cursor.getColumnIndex(OTHER_FEE)), type2);
                orderDelivery.setOtherFee(otherFee);

                orderDelivery.setPriceDifferential(cursor.getString(cursor.getColumnIndex(PRICE_DIFFERENTIAL)));
                orderDelivery.setGallonFee(cursor.getString(cursor.getColumnIndex(GALLON_FEE)));
            }

            if (cursor != null) {
                cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Closes the helper even when the query or the mapping failed.
        dbHelper.close();

        // Same partial-object rule as getRecentOrderDelivery: an exception after construction
        // returns the object with only the fields set so far.
        return orderDelivery;
    }


    /**
     * Method to update the sync flag of an order
     *
     * @param id     local row id
     * @param isSync sync flag value
     */
    public void updateProgress(int id, int isSync) {
        // Sets only is_sync on the row whose local _id equals id; every other column, including
        // updated_at, keeps its value.
        try {
            SQLiteDatabase db = dbHelper.openToWrite();
            ContentValues values = new ContentValues();
            values.put(IS_SYNC, isSync);
            // The int id is concatenated into the WHERE clause, where it contributes only digits
            // and an optional minus sign. If no row has that _id, update changes nothing and
            // raises no error.
            db.update("order_delivery", values, ID + " = " + id, null);
            Utils.print("Order id-->" + id + "-->>" + isSync);
            dbHelper.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Method to store the server data of an order by its local id
     *
     * @param id            local row id
     * @param orderDelivery order holding the server values
     */
    public void updateServerId(int id, OrderDelivery orderDelivery) {
        // Copies the server-assigned values onto an existing local row: server id, sync flag and
        // both timestamps.
        try {
            SQLiteDatabase db = dbHelper.openToWrite();
            ContentValues values = new ContentValues();
            // If another row already holds this server id, the UNIQUE constraint makes update
            // throw; the catch prints it, and this row keeps its old values.
            values.put(SERVER_ID, orderDelivery.getServerId());
            values.put(IS_SYNC, orderDelivery.getIsSync());
            values.put(CREATED_AT, orderDelivery.getCreatedAt());
            values.put(UPDATED_AT, orderDelivery.getUpdatedAt());
            // Matches by local _id, the value a plain insert returns, not by server id.
            db.update("order_delivery", values, ID + " = " + id, null);
            dbHelper.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Method to delete data from order table
     */
    public void deleteOrders() {
        // delete with a null WHERE clause removes every row of order_delivery.
        try {
            SQLiteDatabase db = dbHelper.openToWrite();
            // AUTOINCREMENT keeps the highest used _id in sqlite_sequence, so rows inserted after
            // this delete get ids above the old ones rather than restarting at 1.
            db.delete("order_delivery", null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after both success and failure of the delete.
        dbHelper.close();
    }


    /**
     * Method to get Order data in order table by local id
     */
    public OrderDelivery getOrdersById(int id) {
        // Opened outside the try, like the list readers, so a failure to open the database reaches
        // the caller.
        SQLiteDatabase db = dbHelper.openToRead();
        Cursor cursor;
        OrderDelivery orderDelivery = null;
        try {
            // _id is the primary key, so at most one row matches; the int id is inlined directly
            // into the SQL text.
            cursor = db.rawQuery("SELECT * FROM order_delivery where " + ID + " = " + id + ";", null);
            // The return value of moveToFirst is unused; the count check below guards the reads.
            cursor.moveToFirst();
            if (cursor.getCount() > 0) {
                orderDelivery = new OrderDelivery();
                orderDelivery.setId(cursor.getInt(cursor.getColumnIndex(ID)));
                orderDelivery.setServerId(cursor.getInt(cursor.getColumnIndex(SERVER_ID)));
                orderDelivery.setCustomerId(cursor.getInt(cursor.getColumnIndex(CUSTOMER_ID)));
                orderDelivery.setUserName(cursor.getString(cursor.getColumnIndex(USER_NAME)));
                orderDelivery.setUserEmail(cursor.getString(cursor.getColumnIndex(USER_EMAIL_ADDRESS)));
                orderDelivery.setUserCompanyName(cursor.getString(cursor.getColumnIndex(USER_COMPANY_NAME)));
                orderDelivery.setPhone(cursor.getString(cursor.getColumnIndex(USER_PHONE)));
                orderDelivery.setUserAccountNumber(cursor.getString(cursor.getColumnIndex(USER_ACCOUNT_NUMBER)));
                orderDelivery.setDeliveryStreetAddress(cursor.getString(cursor.getColumnIndex(DELIVERY_STREET_ADDRESS)));
                orderDelivery.setDeliveryCity(cursor.getString(cursor.getColumnIndex(DELIVERY_CITY)));
                orderDelivery.setDeliveryState(cursor.getString(cursor.getColumnIndex(DELIVERY_STATE)));
                orderDelivery.setDeliveryZip(cursor.getString(cursor.getColumnIndex(DELIVERY_ZIP)));
                orderDelivery.setBillingStreetAddress(cursor.getString(cursor.getColumnIndex(BILLING_STREET_ADDRESS)));
                orderDelivery.setBillingCity(cursor.getString(cursor.getColumnIndex(BILLING_CITY)));
                orderDelivery.setBillingState(cursor.getString(cursor.getColumnIndex(BILLING_STATE)));
                orderDelivery.setBillingZip(cursor.getString(cursor.getColumnIndex(BILLING_ZIP)));
                orderDelivery.setOrderNote(cursor.getString(cursor.getColumnIndex(ORDER_NOTE)));

                orderDelivery.setCreatedAt(cursor.getString(cursor.getColumnIndex(CREATED_AT)));
                orderDelivery.setUpdatedAt(cursor.getString(cursor.getColumnIndex(UPDATED_AT)));
                orderDelivery.setIsSync(cursor.getInt(cursor.getColumnIndex(IS_SYNC)));
                orderDelivery.setPaymentType(cursor.getString(cursor.getColumnIndex(PAYMENT_TYPE)));
                orderDelivery.setStatus(cursor.getString(cursor.getColumnIndex(DELIVERY_STATUS)));
                orderDelivery.setOrderId(cursor.getString(cursor.getColumnIndex(ORDER_ID)));
                orderDelivery.setRetRef(cursor.getString(cursor.getColumnIndex(RETREF)));
                orderDelivery.setPaymentStatus(cursor.getString(cursor.getColumnIndex(PAYMENT_STATUS)));
                orderDelivery.setMessage(cursor.getString(cursor.getColumnIndex(MESSAGE)));
                orderDelivery.setCouponId(cursor.getInt(cursor.getColumnIndex(COUPON_ID)));
                orderDelivery.setDiscount(cursor.getString(cursor.getColumnIndex(DISCOUNT)));
                orderDelivery.setSpecialDiscount(cursor.getString(cursor.getColumnIndex(SPECIAL_DISCOUNT)));
                orderDelivery.setCouponCode(cursor.getString(cursor.getColumnIndex(COUPON_CODE)));
                orderDelivery.setAmount(cursor.getString(cursor.getColumnIndex(AMOUNT)));
                orderDelivery.setPercentageValue(cursor.getString(cursor.getColumnIndex(PERCENTAGE_AMOUNT)));
                Type type = new TypeToken<ArrayList<Address>>() {}.getType();
                ArrayList<Address> addressArrayList = new Gson().fromJson(cursor.getString(cursor.getColumnIndex(ADDRESS)), type);
                orderDelivery.setAddressArrayList(addressArrayList);
                orderDelivery.setReferenceType(cursor.getString(cursor.getColumnIndex(REFERENCE_TYPE)));
                orderDelivery.setInvoice_title(cursor.getString(cursor.getColumnIndex(INVOICE_TITLE)));

                orderDelivery.setDeliveryDay(cursor.getString(cursor.getColumnIndex(DELIVERY_DAY)));
                orderDelivery.setCommercialOrder(cursor.getString(cursor.getColumnIndex(COMMERCIAL_ORDER)));
                orderDelivery.setFillTank(cursor.getString(cursor.getColumnIndex(FILL_TANK)));
                orderDelivery.setTankPipeInfo(cursor.getString(cursor.getColumnIndex(TANK_PIPE_INFO)));
                orderDelivery.setTankFillLocation(cursor.getString(cursor.getColumnIndex(TANK_LOCATION)));
                orderDelivery.setTankType(cursor.getString(cursor.getColumnIndex(TANK_TYPE)));
                Type type2 = new TypeToken<JSONObject>() {}.getType();
                JSONObject otherFee = new Gson().fromJson(cursor.getString(cursor.getColumnIndex(OTHER_FEE)), type2);
                orderDelivery.setOtherFee(otherFee);

                orderDelivery.setPriceDifferential(cursor.getString(cursor.getColumnIndex(PRICE_DIFFERENTIAL)));
                orderDelivery.setGallonFee(cursor.getString(cursor.getColumnIndex(GALLON_FEE)));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        dbHelper.close();
        // null when no row has that _id or the query fails before construction. A mapping failure
        // after construction returns the partly filled object.
        return orderDelivery;
    }
}
