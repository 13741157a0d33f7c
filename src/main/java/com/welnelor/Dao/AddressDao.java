package com.welnelor.Dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welnelor.Model.Address;
import com.welnelor.Model.FuelTank;
import com.welnelor.Model.TankCylinder;
import com.welnelor.dbadapter.DbHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Data access for "address_table", keyed by the server's address id. An address's fuel tanks are
 * rows of fuel_tank_table (written through FuelTankDao, read back here by address_id); its
 * cylinder tanks are kept as Gson JSON text in the address row.
 */
public class AddressDao {
    private static final String ID = "id";
    private static final String CUSTOMER_ID = "customer_id";
    private static final String STREET = "street";
    private static final String CITY = "city";
    private static final String STATE = "state";
    private static final String ZIP = "zip";
    private static final String COUNTY = "county";
    private static final String ADDRESS_TYPE = "address_type";
    private static final String SUB_ACCOUNT_NO = "sub_account_no";
    private static final String SERVICE_ADDRESS = "service_address";
    private static final String DIVISION_ID = "division_id";
    private static final String TANK_CYLINDERS = "tank_cylinders";
    private static final String CREATED_AT = "created_at";
    private static final String UPDATED_AT = "updated_at";

    public static String CREATE_ADDRESS_TABLE = "CREATE TABLE address_table("
            + ID + " INTEGER PRIMARY KEY ,"
            + CUSTOMER_ID + " INTEGER ,"
            + STREET + " TEXT ,"
            + CITY + " TEXT ,"
            + STATE + " TEXT ,"
            + ZIP + " TEXT ,"
            + COUNTY + " TEXT ,"
            + ADDRESS_TYPE + " TEXT ,"
            + SUB_ACCOUNT_NO + " TEXT ,"
            + SERVICE_ADDRESS + " INTEGER ,"
            + DIVISION_ID + " INTEGER ,"
            + TANK_CYLINDERS + " TEXT ,"
            + CREATED_AT + " TEXT ,"
            + UPDATED_AT + " TEXT" + ")";

    private Context context;
    private DbHelper dbHelper;
    private FuelTankDao fuelTankDao;

    public AddressDao(Context context) {
        this.context = context;
        dbHelper = DbHelper.getInstance(context);
        fuelTankDao = new FuelTankDao(context);
    }

    /**
     * Insert-or-update keyed by id. The address's stored fuel tanks are replaced by its current
     * list.
     */
    public void insertAddress(Address address, int customerId) {
        try {
            SQLiteDatabase db = dbHelper.openToWrite();
            ContentValues values = new ContentValues();
            values.put(ID, address.getId());
            values.put(CUSTOMER_ID, customerId);
            values.put(STREET, address.getStreet());
            values.put(CITY, address.getCity());
            values.put(STATE, address.getState());
            values.put(ZIP, address.getZip());
            values.put(COUNTY, address.getCounty());
            values.put(ADDRESS_TYPE, address.getAddressType());
            values.put(SUB_ACCOUNT_NO, address.getSubAccountNo());
            values.put(SERVICE_ADDRESS, address.isServiceAddress() ? 1 : 0);
            values.put(DIVISION_ID, address.getDivisionId());
            values.put(TANK_CYLINDERS, new Gson().toJson(address.getTankCylinderArrayList()));
            values.put(CREATED_AT, address.getCreatedAt());
            values.put(UPDATED_AT, address.getUpdatedAt());
            if (db.insert("address_table", null, values) == -1) {
                db.update("address_table", values, ID + "=?", new String[]{"" + address.getId()});
            }
            fuelTankDao.clearTableWithAddressId(address.getId());
            fuelTankDao.insertTankInfo(address.getFuelTypesArrayList());
        } catch (Exception e) {
            e.printStackTrace();
        }
        dbHelper.close();
    }

    /**
     * Every stored address with its tanks and cylinders, or an empty list.
     */
    public ArrayList<Address> getAddress() {
        ArrayList<Address> addresses = new ArrayList<>();
        try {
            Cursor cursor = dbHelper.openToRead().rawQuery("SELECT * FROM address_table", null);
            while (cursor.moveToNext()) {
                addresses.add(readAddress(cursor));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return addresses;
    }

    /**
     * The stored address with this id, or null when there is none.
     */
    public Address getAddressFromId(int id) {
        Address address = null;
        try {
            Cursor cursor = dbHelper.openToRead().rawQuery("SELECT * FROM address_table WHERE " + ID + "=?", new String[]{"" + id});
            if (cursor.moveToFirst()) {
                address = readAddress(cursor);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return address;
    }

    private Address readAddress(Cursor cursor) {
        Address address = new Address();
        address.setId(cursor.getInt(cursor.getColumnIndex(ID)));
        address.setStreet(cursor.getString(cursor.getColumnIndex(STREET)));
        address.setCity(cursor.getString(cursor.getColumnIndex(CITY)));
        address.setState(cursor.getString(cursor.getColumnIndex(STATE)));
        address.setZip(cursor.getString(cursor.getColumnIndex(ZIP)));
        address.setCounty(cursor.getString(cursor.getColumnIndex(COUNTY)));
        address.setAddressType(cursor.getString(cursor.getColumnIndex(ADDRESS_TYPE)));
        address.setSubAccountNo(cursor.getString(cursor.getColumnIndex(SUB_ACCOUNT_NO)));
        address.setServiceAddress(cursor.getInt(cursor.getColumnIndex(SERVICE_ADDRESS)) == 1);
        address.setDivisionId(cursor.getInt(cursor.getColumnIndex(DIVISION_ID)));
        address.setCreatedAt(cursor.getString(cursor.getColumnIndex(CREATED_AT)));
        address.setUpdatedAt(cursor.getString(cursor.getColumnIndex(UPDATED_AT)));
        Type type = new TypeToken<ArrayList<TankCylinder>>() {}.getType();
        ArrayList<TankCylinder> tankCylinders = new Gson().fromJson(cursor.getString(cursor.getColumnIndex(TANK_CYLINDERS)), type);
        if (tankCylinders != null) {
            address.setTankCylinderArrayList(tankCylinders);
        }
        address.setFuelTypesArrayList(getFuelTanks(address.getId()));
        return address;
    }

    /**
     * The fuel tanks stored for the address, each with the server's tank id as its id.
     */
    private ArrayList<FuelTank> getFuelTanks(int addressId) {
        ArrayList<FuelTank> fuelTanks = new ArrayList<>();
        Cursor cursor = dbHelper.openToRead().rawQuery("SELECT * FROM fuel_tank_table WHERE address_id=? ORDER BY id", new String[]{"" + addressId});
        while (cursor.moveToNext()) {
            FuelTank fuelTank = new FuelTank();
            fuelTank.setId(cursor.getString(cursor.getColumnIndex("id")));
            fuelTank.setAddressId(cursor.getInt(cursor.getColumnIndex("address_id")));
            fuelTank.setTankSize(cursor.getString(cursor.getColumnIndex("tank_size")));
            fuelTank.setFuelTypeId(cursor.getInt(cursor.getColumnIndex("fuel_type_id")));
            fuelTank.setTankGauge(cursor.getString(cursor.getColumnIndex("tank_gauge")));
            fuelTank.setQuantity(cursor.getString(cursor.getColumnIndex("quantity")));
            fuelTank.setReadingValue(cursor.getString(cursor.getColumnIndex("is_reading")));
            fuelTank.setEstimateCost(cursor.getString(cursor.getColumnIndex("cost")));
            fuelTank.setFuelTypePrice(cursor.getString(cursor.getColumnIndex("fuel_tank_price")));
            fuelTank.setFuelTypeName(cursor.getString(cursor.getColumnIndex("fuel_tank_name")));
            fuelTank.setCreatedAt(cursor.getString(cursor.getColumnIndex("created_at")));
            fuelTank.setUpdatedAt(cursor.getString(cursor.getColumnIndex("updated_at")));
            fuelTanks.add(fuelTank);
        }
        cursor.close();
        return fuelTanks;
    }

    /**
     * Deletes the address and its fuel tanks, and returns how many addresses were deleted.
     */
    public int deleteAddressInfo(int id) {
        int count = 0;
        try {
            count = dbHelper.openToWrite().delete("address_table", ID + "=?", new String[]{"" + id});
            fuelTankDao.clearTableWithAddressId(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dbHelper.close();
        return count;
    }

    /**
     * Deletes every address and every fuel tank.
     */
    public void clearTable() {
        try {
            dbHelper.openToWrite().delete("address_table", null, null);
            fuelTankDao.clearTable();
        } catch (Exception e) {
            e.printStackTrace();
        }
        dbHelper.close();
    }
}
