/*
 * Keeps the VehicleSize rows of vehicle_size_table in SQLite through the shared DbHelper. A list
 * from the caller is written with each insert falling back to an update by id. Rows are read back
 * all together, by exact name, or as the one with the greatest updated_at, and readVehicleSize
 * maps each row to a VehicleSize. deleteVehicleInfo removes one row by id. Writes close the helper
 * afterwards, while reads close only their cursor.
 */
package com.welnelor.Dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welnelor.Model.VehicleSize;
import com.welnelor.dbadapter.DbHelper;

import java.util.ArrayList;

/**
 * Data access for "vehicle_size_table": vehicle tanks that the tank-size picker offers beside the
 * fixed sizes. Rows are keyed by the server's id.
 */
public class VehicleSizeDao {
    private static final String ID = "id";
    private static final String NAME = "name";
    private static final String TANK_SIZE = "tank_size";
    private static final String CREATED_AT = "created_at";
    private static final String UPDATED_AT = "updated_at";

    private Context context;
    private DbHelper dbHelper;

    /**
     * Built from the column constants, so readVehicleSize and the writes use the same names as the
     * schema. tank_size is TEXT, so sizes come back as the strings that were stored.
     */
    public static String CREATE_VEHICLE_SIZE_TABLE = "CREATE TABLE vehicle_size_table("
            + ID + " INTEGER PRIMARY KEY ,"
            + NAME + " TEXT ,"
            + TANK_SIZE + " TEXT ,"
            + CREATED_AT + " TEXT ,"
            + UPDATED_AT + " TEXT" + ")";

    public VehicleSizeDao(Context context) {
        this.context = context;
        dbHelper = DbHelper.getInstance(context);
    }

    /**
     * Insert-or-update keyed by id, so passing a row again replaces it rather than adding a copy.
     */
    public void insertVehicleData(ArrayList<VehicleSize> vehicleSizes) {
        try {
            SQLiteDatabase db = dbHelper.openToWrite();
            for (VehicleSize vehicleSize : vehicleSizes) {
                ContentValues values = new ContentValues();
                values.put(ID, vehicleSize.getId());
                values.put(NAME, vehicleSize.getName());
                values.put(TANK_SIZE, vehicleSize.getTankSize());
                values.put(CREATED_AT, vehicleSize.getCreatedAt());
                values.put(UPDATED_AT, vehicleSize.getUpdatedAt());
                // Example: if id 4 is already stored, the insert hits the primary key and returns
                // -1 instead of throwing. The update then rewrites row 4 with the new name and
                // size.
                if (db.insert("vehicle_size_table", null, values) == -1) {
                    db.update("vehicle_size_table", values, ID + "=?", new String[]{"" + vehicleSize.getId()});
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        dbHelper.close();
    }

    public ArrayList<VehicleSize> getVehicleSize() {
        ArrayList<VehicleSize> vehicleSizes = new ArrayList<>();
        try {
            // There is no ORDER BY, so rows come back in whatever order SQLite scans them. An
            // empty table gives an empty list, not null.
            Cursor cursor = dbHelper.openToRead().rawQuery("SELECT * FROM vehicle_size_table", null);
            while (cursor.moveToNext()) {
                vehicleSizes.add(readVehicleSize(cursor));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vehicleSizes;
    }

    /**
     * Returns null when no vehicle has this name.
     */
    public VehicleSize getVehicleByName(String name) {
        VehicleSize vehicleSize = null;
        try {
            // This is an exact, case-sensitive match under SQLite's default comparison. name has
            // no unique constraint, so if names repeat, only the first row returned is used.
            Cursor cursor = dbHelper.openToRead().rawQuery("SELECT * FROM vehicle_size_table WHERE " + NAME + "=?", new String[]{name});
            if (cursor.moveToFirst()) {
                vehicleSize = readVehicleSize(cursor);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vehicleSize;
    }

    /**
     * The row with the greatest updated_at, or null for an empty table.
     */
    public VehicleSize getMaxDateVehicleSizeItem() {
        VehicleSize vehicleSize = null;
        try {
            // updated_at is TEXT, so this compares text: the newest row comes first only when
            // every value is written in one format whose text order follows time. Rows with a null
            // updated_at sort last in descending order.
            Cursor cursor = dbHelper.openToRead().rawQuery("SELECT * FROM vehicle_size_table ORDER BY updated_at DESC LIMIT 1", null);
            if (cursor.moveToFirst()) {
                vehicleSize = readVehicleSize(cursor);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vehicleSize;
    }

    private VehicleSize readVehicleSize(Cursor cursor) {
        VehicleSize vehicleSize = new VehicleSize();
        vehicleSize.setId(cursor.getInt(cursor.getColumnIndex(ID)));
        vehicleSize.setName(cursor.getString(cursor.getColumnIndex(NAME)));
        vehicleSize.setTankSize(cursor.getString(cursor.getColumnIndex(TANK_SIZE)));
        vehicleSize.setCreatedAt(cursor.getString(cursor.getColumnIndex(CREATED_AT)));
        vehicleSize.setUpdatedAt(cursor.getString(cursor.getColumnIndex(UPDATED_AT)));
        return vehicleSize;
    }

    public void deleteVehicleInfo(int id) {
        try {
            // Deletes only the row with this id. An unknown id deletes nothing.
            dbHelper.openToWrite().delete("vehicle_size_table", ID + "=?", new String[]{"" + id});
        } catch (Exception e) {
            e.printStackTrace();
        }
        dbHelper.close();
    }
}
