/*
 * Lists fuel price tiers, each row showing a volume range and a final unit price. For each
 * RangeFuelPrice, onBindViewHolder adds three values: the tier's price, a customer coupon amount
 * passed in as a string, and a zone difference that getZonePrice finds in a JSON object by fuel
 * type id. It then prints the sum to three decimals. The unit label comes from the "gallon_liter"
 * shared preference, which is reread on every bind.
 */
package com.welnelor.dbadapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welnelor.Dao.CustomerDao;
import com.welnelor.Model.RangeFuelPrice;
import com.welnelor.orderpropane.R;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public class SeeOtherAdapter extends RecyclerView.Adapter<SeeOtherAdapter.SeeOtherViewHolder> {
    private CustomerDao customerDao;
    /**
     * Maps fuel type ids, stored as string keys, to price difference values. It may be null or
     * empty, which gives a zero difference.
     */
    private JSONObject priceDiffObj = null;
    /**
     * Holds the unit preference read at the latest bind. "Liters", in any case, switches the
     * labels to ltr.
     */
    public String gallonLiter;
    /**
     * Coupon amount as a decimal string, added to every tier's price. An empty value counts as
     * zero.
     */
    String CustpriceDiffObj = "";
    private SharedPreferences.Editor editor;
    private SharedPreferences prefs;
    private ArrayList<RangeFuelPrice> rangeList;
    private Context context;

    public SeeOtherAdapter(Context context, ArrayList<RangeFuelPrice> rangeList, JSONObject pricediff, String CustpriceDiff) {
        this.context= context;
        this.rangeList = rangeList;
        this.priceDiffObj =pricediff;
        this.CustpriceDiffObj =CustpriceDiff;
    }

    @NonNull
    @Override
    public SeeOtherViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.see_other_list, parent, false);
        return new SeeOtherViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull SeeOtherViewHolder holder, int position) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        editor = prefs.edit();
        gallonLiter = prefs.getString("gallon_liter", "");

        RangeFuelPrice rangeFuelPrice = this.rangeList.get(position);
        customerDao = new CustomerDao(context);
        // Null or empty fields become "", but Float.parseFloat("") then throws
        // NumberFormatException, so each tier needs its start, end and price values.
        String startRange = !TextUtils.isEmpty(rangeFuelPrice.getGallonStartRange()) ? rangeFuelPrice.getGallonStartRange().toString().trim() : "";
        String endRange = !TextUtils.isEmpty(rangeFuelPrice.getGallonEndRange()) ? rangeFuelPrice.getGallonEndRange().toString().trim() : "";
        String PPG = !TextUtils.isEmpty(rangeFuelPrice.getPpg()) ? rangeFuelPrice.getPpg().toString().trim() : "";
        // The bounds are parsed as float and then truncated toward zero, so "100.9" shows as 100.
        int start = (int) Float.parseFloat(startRange);
        int end = (int) Float.parseFloat(endRange);
        Float ppg = Float.parseFloat(PPG);
        customerDao.getCustomer();
        String coupOn = "";
        if(!TextUtils.isEmpty(CustpriceDiffObj)){
            coupOn =CustpriceDiffObj;
        }
        else{
            coupOn ="0";
        }
        Float price_coupon = Float.parseFloat(coupOn);
        Float fuelZoneDiff = getZonePrice(priceDiffObj, rangeFuelPrice.getFuelTypeId());
        // Example: coupon "-0.10", zone difference 0.25 and price 2.50 give 2.65, which is shown
        // as "$2.650".
        Float sum  = price_coupon +fuelZoneDiff + ppg ;
        holder.tvStart.setText(start + " gal");
        holder.tvEnd.setText(end + " gal");
        // The labels default to gal and are overwritten only on a case-insensitive match with
        // Liters, so an unset preference shows gal.
        if(gallonLiter.equalsIgnoreCase("Liters")) {
            holder.tvStart.setText(start + " ltr");
            holder.tvEnd.setText(end + " ltr");
        }
        // %.3f uses the default locale, so some locales print a comma as the decimal mark.
        holder.tvSum.setText("$"+String.format("%.3f", sum).toString());
    }

    @Override
    public int getItemCount() {
        return rangeList.size();
    }

    // Price difference for the given fuel type id, or 0 when no key matches
    private Float getZonePrice(JSONObject obj, int fuelTypeId) {
        Float price = (float) 0;
        if(obj != null && obj.length() > 0){
            Iterator<String> iter = obj.keys();
            // obj.length() equals the number of keys, so the iterator is advanced once per key.
            // The first key whose integer value equals fuelTypeId wins.
            for (int i =0; i < obj.length(); i++) {
                // A non-numeric key or value throws inside the try, is logged, and the loop moves
                // to the next key. So {"a":"1","3":"0.25"} with id 3 still yields 0.25.
                try {
                    String key = iter.next().toString();
                    String value = obj.getString(key);
                    if(Integer.parseInt(key) == fuelTypeId) {
                        price = Float.parseFloat(value);
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        Log.i("fuelZoneprice", ""+price);
        return price;
    }

    /**
     * Caches the three text views that each tier row fills.
     */
    public class SeeOtherViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView tvStart;
        AppCompatTextView tvEnd;
        AppCompatTextView tvSum;
        LinearLayoutCompat llseeother;
        public SeeOtherViewHolder(@NonNull View itemView) {
            super(itemView);
            llseeother = itemView.findViewById(R.id.ll_see_other_description);
            tvStart = itemView.findViewById(R.id.tv_start);
            tvEnd = itemView.findViewById(R.id.tv_end);
            tvSum = itemView.findViewById(R.id.tv_sum);
        }

    }
}
