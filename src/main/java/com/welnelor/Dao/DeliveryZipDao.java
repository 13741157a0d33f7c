/*
 * Keeps a list of delivery zip codes in the SQLite table delivery_zip, obtained through the shared
 * DbHelper. Zips are added one at a time, read back as a list or looked up by exact code, and
 * cleared in bulk. The UNIQUE constraint on zip_code means each code is stored at most once.
 */
package com.welnelor.Dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welnelor.Model.DeliveryZip;
import com.welnelor.dbadapter.DbHelper;

import java.util.ArrayList;

public class DeliveryZipDao {

    /**
     * id is an INTEGER PRIMARY KEY that insertZipCode never sets, so SQLite assigns it; zip_code
     * is UNIQUE.
     */
    public static String CREATE_DELIVERY_ZIP_TABLE = "CREATE TABLE delivery_zip" +
                                                        "(id INTEGER PRIMARY KEY , zip_code TEXT UNIQUE)";


    private static final String ID           = "id";
    private static final String ZIP_CODE     = "zip_code";

    private Context context;
    private DbHelper dbHelper;

    public DeliveryZipDao(Context context){
        this.context = context;
        this.dbHelper = DbHelper.getInstance(context);
    }


    public void insertZipCode(DeliveryZip zip){
        SQLiteDatabase db = dbHelper.openToWrite();

        try{
            ContentValues cVals = new ContentValues();
            cVals.put(ZIP_CODE, zip.getZipCode());
            // A zip that is already stored breaks the UNIQUE rule, so insert returns -1 without
            // throwing. Re-inserting "12345" therefore leaves the table as it was.
            db.insert("delivery_zip", null, cVals);

        }catch (Exception e){
            e.printStackTrace();
        }
        dbHelper.close();
    }

    /**
     * Returns every stored zip; with no ORDER BY the order is whatever SQLite produces. The list
     * is empty when the table has no rows.
     */
    public ArrayList<DeliveryZip> getDeliveryZip(){
        SQLiteDatabase db = dbHelper.openToWrite();
        ArrayList<DeliveryZip> listDeliveryZip = new ArrayList<>();
        DeliveryZip deliveryZip = new DeliveryZip();

        try{

            String selectQuery = "SELECT * FROM delivery_zip";
            Cursor c = db.rawQuery(selectQuery, null);
            while (c.moveToNext()){

                deliveryZip = new DeliveryZip();
                deliveryZip.setId(c.getString(c.getColumnIndex(ID)));
                deliveryZip.setZipCode(c.getString(c.getColumnIndex(ZIP_CODE)));

                listDeliveryZip.add(deliveryZip);
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        return listDeliveryZip;
    }

    /**
     * Finds the row whose zip_code equals zipCode exactly, with the code bound as a parameter.
     * When nothing matches, it returns an empty DeliveryZip rather than null.
     */
    public DeliveryZip getDeliveryZipParticular(String zipCode){
        SQLiteDatabase db = dbHelper.openToWrite();
        DeliveryZip deliveryZip = new DeliveryZip();

        try{

            String selectQuery;
            selectQuery = "SELECT * FROM delivery_zip where " +ZIP_CODE+" = ?;";

            Cursor c = db.rawQuery(selectQuery, new String[]{zipCode});
            if (c.getCount() > 0) {
                c.moveToFirst();

                deliveryZip = new DeliveryZip();
                deliveryZip.setId(c.getString(c.getColumnIndex(ID)));
                deliveryZip.setZipCode(c.getString(c.getColumnIndex(ZIP_CODE)));

            }

        }catch (Exception e){
            e.printStackTrace();
        }

        return deliveryZip;
    }

    public void clearTable(){
        try{

            SQLiteDatabase db = dbHelper.openToWrite();
            // The where clause "1" matches every row, so the table is emptied and delete returns
            // the number of rows removed.
            db.delete("delivery_zip","1",null);
        }catch (Exception e){
            e.printStackTrace();
        }

        dbHelper.close();
    }

}
