/*
 * Caches propane cylinder offerings locally: tank size, quantity, price, color code and an image
 * address. insertPropaneCylinder upserts by id, inserting first and, when SQLite refuses the row,
 * updating the row with the same id. Reads return either the full list sorted by tank size or a
 * single cylinder looked up by id. updateQuantity rewrites one cylinder's quantity. Every value
 * other than the id is stored as TEXT, so quantity and price come back as strings.
 */
package com.welnelor.Dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welnelor.Model.PropaneCylinder;
import com.welnelor.dbadapter.DbHelper;

import java.util.ArrayList;

public class PropaneCylinderDao {

    private static final String ID = "id";
    private static final String TANK_SIZE = "tank_size";
    private static final String QUANTITY = "quantity";
    private static final String PRICE = "price";
    private static final String COLOR_CODE = "color_code";
    private static final String CREATED_AT = "created_at";
    private static final String CYLINDER_IMAGE_URL = "cylinder_image_url";

    private static final String UPDATED_AT = "updated_at";

    /**
     * The column order here differs from the order in which insertPropaneCylinder puts values.
     * That does not matter, because ContentValues and the cursor both address columns by name.
     */
    public static String CREATE_PROPANE_CYLINDER_TABLE = "CREATE TABLE propane_Cylinder_table(id INTEGER PRIMARY KEY AUTOINCREMENT ," +
                                                            "tank_size TEXT ," +
                                                            "quantity TEXT ," +
                                                            "color_code TEXT ," +
                                                            "price TEXT ," +
                                                            "created_at TEXT ," +
                                                            "cylinder_image_url TEXT ," +
                                                            "updated_at TEXT);";

    private Context context;
    private DbHelper dbHelper;

    public PropaneCylinderDao(Context context) {
        this.context = context;
        this.dbHelper = DbHelper.getInstance(context);
    }

    /**
     * Returns the new row id, or -1 when the insert was refused. The result stays -1 after the
     * update path, so -1 means either that the row already existed and was updated or that the
     * write failed.
     */
    public long insertPropaneCylinder(PropaneCylinder propaneCylinder){
        long uniqueIdGenerated = -1;
        try {
            ContentValues values = new ContentValues();
            values.put(ID,propaneCylinder.getId());
            values.put(TANK_SIZE,propaneCylinder.getTankSize());
            values.put(QUANTITY,propaneCylinder.getQuantity());
            values.put(PRICE,propaneCylinder.getPrice());
            values.put(COLOR_CODE,propaneCylinder.getColorCode());
            values.put(CYLINDER_IMAGE_URL,propaneCylinder.getAvatarUrl());
            values.put(CREATED_AT,propaneCylinder.getCreatedAt());
            values.put(UPDATED_AT,propaneCylinder.getUpdatedAt());
            SQLiteDatabase db = dbHelper.openToWrite();
            uniqueIdGenerated = db.insert("propane_Cylinder_table",null,values);
            // SQLiteDatabase.insert returns -1 on a constraint failure such as a duplicate primary
            // key, which is the case this fallback handles. Example: inserting id 3 twice makes
            // the second call rewrite row 3 with the new values.
            if (uniqueIdGenerated == -1){
                db.update("propane_Cylinder_table",values,"id=?",new String[]{propaneCylinder.getId()+""});
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        dbHelper.close();
        return uniqueIdGenerated;
    }

    public ArrayList<PropaneCylinder> getPropaneCylinder(){
        SQLiteDatabase db = dbHelper.openToRead();
        ArrayList<PropaneCylinder> propaneCylinderArrayList = new ArrayList<>();
        try {
            // tank_size is TEXT, so the order is by string comparison, and "100" sorts before
            // "20". An empty table gives an empty list.
            Cursor cursor = db.rawQuery("SELECT * FROM propane_Cylinder_table ORDER BY tank_size ASC;",null);
            while (cursor.moveToNext()){
                PropaneCylinder propaneCylinder = new PropaneCylinder();
                propaneCylinder.setId(cursor.getInt(cursor.getColumnIndex(ID)));
                propaneCylinder.setTankSize(cursor.getString(cursor.getColumnIndex(TANK_SIZE)));
                propaneCylinder.setQuantity(cursor.getString(cursor.getColumnIndex(QUANTITY)));
                propaneCylinder.setPrice(cursor.getString(cursor.getColumnIndex(PRICE)));
                propaneCylinder.setColorCode(cursor.getString(cursor.getColumnIndex(COLOR_CODE)));
                propaneCylinder.setAvatarUrl(cursor.getString(cursor.getColumnIndex(CYLINDER_IMAGE_URL)));
                propaneCylinder.setCreatedAt(cursor.getString(cursor.getColumnIndex(CREATED_AT)));
                propaneCylinder.setUpdatedAt(cursor.getString(cursor.getColumnIndex(UPDATED_AT)));
                propaneCylinderArrayList.add(propaneCylinder);
            }
            cursor.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        dbHelper.close();
        return propaneCylinderArrayList;
    }

    /**
     * Returns the row whose primary key equals id, or null when no row has that id or the query
     * throws. Example: getCylinderByPropaneId(4) runs SELECT * FROM propane_Cylinder_table where
     * id=4 and maps that single row.
     */
    public PropaneCylinder getCylinderByPropaneId(int id){
        SQLiteDatabase db = dbHelper.openToWrite();
        PropaneCylinder propaneCylinder = null;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT * FROM propane_Cylinder_table where id="+id,null);
            // A new cursor sits before the first row, so this call must come before any column
            // read. On an empty result it returns false, and the getCount check then skips the
            // mapping.
            cursor.moveToFirst();
            if (cursor.getCount() > 0){
                propaneCylinder = new PropaneCylinder();
                propaneCylinder.setId(cursor.getInt(cursor.getColumnIndex(ID)));
                propaneCylinder.setTankSize(cursor.getString(cursor.getColumnIndex(TANK_SIZE)));
                propaneCylinder.setQuantity(cursor.getString(cursor.getColumnIndex(QUANTITY)));
                propaneCylinder.setPrice(cursor.getString(cursor.getColumnIndex(PRICE)));
                propaneCylinder.setColorCode(cursor.getString(cursor.getColumnIndex(COLOR_CODE)));
                propaneCylinder.setAvatarUrl(cursor.getString(cursor.getColumnIndex(CYLINDER_IMAGE_URL)));
                propaneCylinder.setCreatedAt(cursor.getString(cursor.getColumnIndex(CREATED_AT)));
                propaneCylinder.setUpdatedAt(cursor.getString(cursor.getColumnIndex(UPDATED_AT)));
            }
            if (cursor.getCount() > 0){
                cursor.moveToFirst();
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if (cursor != null){
                cursor.close();
            }
        }
        return propaneCylinder;
    }

    /**
     * Overwrites only the quantity column of the row whose id matches the given cylinder. The
     * object's other fields are ignored, and the quantity is stored exactly as the given string.
     */
    public void updateQuantity(PropaneCylinder propaneCylinder,String quantity){
        try {
            SQLiteDatabase db = dbHelper.openToWrite();
            ContentValues values = new ContentValues();
            values.put(QUANTITY,quantity);
            db.update("propane_Cylinder_table",values,"id = "+propaneCylinder.getId(),null);
            dbHelper.close();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void clearTable(){
        try {
            SQLiteDatabase db = dbHelper.openToWrite();
            // Passing "1" as the where clause matches every row, so this empties the table just as
            // a null clause would.
            db.delete("propane_Cylinder_table","1",null);
        }catch (Exception e){
            e.printStackTrace();
        }
        dbHelper.close();
    }

}
