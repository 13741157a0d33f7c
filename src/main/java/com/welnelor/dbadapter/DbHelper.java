/*
 * Owns the app's SQLite database: it creates the schema from each DAO's CREATE statement plus an
 * inline customer table, drops and recreates every table on a version increase, and is shared as a
 * lazily created singleton bound to the application context. DAOs get one cached SQLiteDatabase
 * through openToWrite or openToRead. close is overridden so that handle stays usable. getMaxId is
 * a static helper that reads a column's largest value.
 */
package com.welnelor.dbadapter;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import com.welnelor.Dao.AddressDao;
import com.welnelor.Dao.CompanyDao;
import com.welnelor.Dao.CompanySettingDao;
import com.welnelor.Dao.CountyStateDataDao;
import com.welnelor.Dao.DeliveryZipDao;
import com.welnelor.Dao.DeviceInfoDao;
import com.welnelor.Dao.DivisionDao;
import com.welnelor.Dao.DivisionSettingDao;
import com.welnelor.Dao.FeedbackDao;
import com.welnelor.Dao.FuelTankDao;
import com.welnelor.Dao.FuelTypeDao;
import com.welnelor.Dao.NotesDao;
import com.welnelor.Dao.NotificationDao;
import com.welnelor.Dao.OrderDeliveryDao;
import com.welnelor.Dao.PropaneCylinderDao;
import com.welnelor.Dao.PropotionalPriceDao;
import com.welnelor.Dao.QuotationDao;
import com.welnelor.Dao.RangeFuelPriceDao;
import com.welnelor.Dao.SubCompanyDao;
import com.welnelor.Dao.TankInfoDao;
import com.welnelor.Dao.VehicleSizeDao;

public class DbHelper extends SQLiteOpenHelper {

    private SQLiteDatabase dataBase;
    /**
     * Raising this number makes existing installs run onUpgrade, which erases all stored data.
     */
    public static final int DATBASE_VERSION = 12;
    public static String DATABASE_NAME = "orderPropane.db";
    private Context context;
    public static final String KEY_ID = "Id";
    // table names
    public static final String COMPANY_TABLE = "company";
    public static final String QUOTATION_TABLE = "quotation";
    public static final String DELIVERY_ZIP = "delivery_zip";
    public static final String ORDER_TABLE = "order_delivery";
    public static final String FEEDBACK_TABLE = "feedback";
    public static final String NOTIFICATION_TABLE = "notification_table";
    public static final String CUSTOMER_TABLE = "customer_table";
    public static final String SUB_COMPANY_TABLE = "sub_company";
    public static final String FUEL_TYPE_TABLE = "fuel_type";
    public static final String NOTES = "notes";
    public static final String COMPANY_SETTINGS_TABLE = "company_settings";
    public static final String DEVICE_INFO_TABLE = "device_info_table";
    public static final String TANK_TABLE = "tank_table";
    public static final String FUEL_TANK_TABLE = "fuel_tank_table";
    public static final String PROPOTIONAL_PRICE_TABLE = "propotional_price_table";
    public static final String RANGE_FUEL_PRICE_TABLE = "range_fuel_price_table";
    public static final String PROPANE_CYLINDER_TABLE = "propane_Cylinder_table";
    public static final String COUNTY_STATE_TABLE = "county_state_table";
    public static final String ADDRESS_TABLE = "address_table";
    public static final String TANK_CYLINDER_TABLE = "tank_Cylinder_table";
    public static final String VEHICLE_SIZE_TABLE = "vehicle_size_table";
    public static final String DIVISION_TABLE = "division_table";
    public static final String DIVISION_SETTING_TABLE = "division_setting_table";



    /**
     * Shared helper created by the first getInstance call.
     */
    public static DbHelper instance = null;

    /**
     * The application context is stored so the helper does not hold on to an Activity. The first
     * call creates the instance, and later calls ignore their ctx argument.
     */
    public static DbHelper getInstance(Context ctx) {

        if (instance == null)
            instance = new DbHelper(ctx.getApplicationContext());

        return instance;

    }

    /**
     * Each direct construction makes a separate helper with its own cached database handle, apart
     * from the shared instance.
     */
    public DbHelper(Context ctx) {
        super(ctx, DATABASE_NAME, null, DATBASE_VERSION);
        this.context = ctx;
    }

    /**
     * Example: getMaxId(db, "id", "notes") runs "select max(id) from notes" and reads the result
     * column named literally "max(id)". It returns -1 when the query or read throws.
     */
    public static int getMaxId(SQLiteDatabase db, String colName,
                               String tableName) {
        int _did = -1;

        try {
            String dataSyncIDSql = "select max(" + colName + ") from " + tableName;
            Cursor dataSyncIDCursor = db.rawQuery(dataSyncIDSql, null);
            dataSyncIDCursor.moveToFirst();
            _did = dataSyncIDCursor.getInt(dataSyncIDCursor.getColumnIndex("max("
                    + colName + ")"));
            dataSyncIDCursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return _did;
    }

    // the shared database stays open for the app's lifetime
    @Override
    public void close() {
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CompanyDao.CREATE_COMPANY_TABLE);
        db.execSQL(CompanySettingDao.CREATE_COMPANY_SETTING_TABLE);
        db.execSQL(DeviceInfoDao.CREATE_DEVICE_INFO);
        db.execSQL(QuotationDao.CREATE_QUOTATION_TABLE);
        db.execSQL(OrderDeliveryDao.CREATE_ORDER_TABLE);
        db.execSQL(FeedbackDao.CREATE_FEEDBACK_TABLE);
        db.execSQL(NotificationDao.CREATE_NOTIFICATION_TABLE);
        db.execSQL("create table " + CUSTOMER_TABLE + "( id"
                + " integer primary key autoincrement, customer_name "
                + "TEXT,email TEXT,phone_number INTEGER,street TEXT,city TEXT,state "
                + "TEXT,zip TEXT,location TEXT,discount TEXT,acconut "
                + "TEXT,handler_id TEXT,company_id TEXT,created_at "
                + "TEXT,updated_at TEXT,price_differential TEXT,company_name "
                + "TEXT,division_id TEXT,user_type TEXT,sub_acconut TEXT)");
        db.execSQL(SubCompanyDao.CREATE_SUB_COMPANY_TABLE);
        db.execSQL(FuelTypeDao.CREATE_FUEL_TYPE_TABLE);
        db.execSQL(NotesDao.CREATE_NOTES_TABLE);
        db.execSQL(DeliveryZipDao.CREATE_DELIVERY_ZIP_TABLE);
        db.execSQL(TankInfoDao.CREATE_TANK_INFO_TABLE);
        db.execSQL(AddressDao.CREATE_ADDRESS_TABLE);
        db.execSQL(FuelTankDao.CREATE_FUEL_TANK_TABLE);
        db.execSQL(PropotionalPriceDao.CREATE_PROPOTIONAL_PRICE_TABLE);
        db.execSQL(RangeFuelPriceDao.CREATE_RANGE_FUEL_PRICE_TABLE);
        db.execSQL(PropaneCylinderDao.CREATE_PROPANE_CYLINDER_TABLE);
        db.execSQL(CountyStateDataDao.CREATE_COUNTY_STATE_TABLE);
        db.execSQL(VehicleSizeDao.CREATE_VEHICLE_SIZE_TABLE);
        db.execSQL(DivisionDao.CREATE_DIVISION_TABLE);
        db.execSQL(DivisionSettingDao.CREATE_DIVISION_SETTING_TABLE);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any upgrade drops every table and recreates the schema on the handle passed in,
        // so no data is migrated.
        if (newVersion > oldVersion) {
            dropAllTables(db);
            onCreate(db);
        }

    }

    /**
     * Lists every user table in sqlite_master, skipping SQLite's internal tables and
     * android_metadata. All names are collected and the cursor closed before any DROP runs. Each
     * name is double-quoted so it is parsed as an identifier.
     */
    private static void dropAllTables(SQLiteDatabase db) {
        List<String> names = new ArrayList<String>();
        Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'"
                + " AND name NOT LIKE 'sqlite_%' AND name <> 'android_metadata'", null);
        try {
            while (c.moveToNext())
                names.add(c.getString(0));
        } finally {
            c.close();
        }
        for (String name : names)
            db.execSQL("DROP TABLE IF EXISTS \"" + name + "\"");
    }

    /**
     * Synchronized so concurrent callers share one handle. A cached handle is reused, and a new
     * one is fetched only when none exists or the cached one was closed.
     */
    public synchronized SQLiteDatabase openToWrite() throws SQLException {
        if (dataBase == null)
            dataBase = this.getWritableDatabase();
        if (!dataBase.isOpen())
            dataBase = this.getWritableDatabase();
        return dataBase;
    }

    /**
     * Shares the cached field with openToWrite, so whichever method runs first supplies the handle
     * that both later return.
     */
    public synchronized SQLiteDatabase openToRead() throws SQLException {
        if (dataBase == null)
            dataBase = this.getReadableDatabase();
        if (!dataBase.isOpen())
            dataBase = this.getReadableDatabase();
        return dataBase;
    }


}
