/*
 * Shows a modal, non-cancelable popup that either lists fuel types with today's prices or, when a
 * stored customer offer description exists, shows that text instead. The constructor calls show(),
 * which runs onCreate and therefore initView before the constructor returns; only the order click
 * listener needs the callback, so it may be assigned after show(). Fuel types come from
 * FuelTypeDao, are sorted newest-first by their updatedAt string, and the newest entry's date
 * fills the "Last Updated On" label. A selection recorded through sendOrderFuelId is handed to the
 * ITodayOrderDialog callback when the order button is pressed.
 */
package com.welnelor.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnelor.Dao.FuelTypeDao;
import com.welnelor.Model.FuelTypes;
import com.welnelor.dbadapter.TodayPriceAdapter;
import com.welnelor.orderpropane.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class TodaysOrderDialog extends Dialog{

    private Button btn_todaysfuel;
    private TextView tvFuelUpdateAt;
    private RecyclerView rv_Today_Fuel;
    private FuelTypeDao fuelTypeDao;
    private String title;
    private String description;
    /**
     * Selected fuel id; it stays 0 until sendOrderFuelId stores a value, and only values above 0
     * let the order button proceed.
     */
    private int fuelId;
    private ImageView iv_cancelTodaysFuel;
    private SharedPreferences sPref;
    private SharedPreferences.Editor sEdit;
    private TextView tvTitle;
    private TextView tvDescription;

    /**
     * Replaced by the DAO result in initView, then sorted and reversed in place.
     */
    private ArrayList<FuelTypes> fuelTypesList = new ArrayList<>();
    private TodayPriceAdapter todayPriceAdapter;
    private Context context;
    ITodayOrderDialog iTodayOrderDialog;

    public TodaysOrderDialog(Context context, ITodayOrderDialog iTodayOrderDialog) {
        super(context);
        this.context = context;
        show();
        this.iTodayOrderDialog = iTodayOrderDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_todaysfuel);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        setCancelable(false);

        // Offer title and description come from the default shared preferences, resolved through
        // HomeActivity's instance; missing keys give empty strings.
        sPref = PreferenceManager.getDefaultSharedPreferences(HomeActivity.getInstance());
        sEdit = sPref.edit();
        title = sPref.getString("cust_offer_title_", "");
        description = sPref.getString("cust_offer_description_", "");
        initView();
    }

    private void initView() {
        iv_cancelTodaysFuel = findViewById(R.id.iv_cancelTodaysFuel);
        rv_Today_Fuel = findViewById(R.id.rv_Today_Fuel);
        tvFuelUpdateAt = findViewById(R.id.tv_updated_fuel);
        tvTitle = findViewById(R.id.tv_title_offer);
        tvDescription = findViewById(R.id.tv_cust_offer_description);
        rv_Today_Fuel.setLayoutManager(new LinearLayoutManager(getContext()));
        btn_todaysfuel = findViewById(R.id.btn_todaysfuel);
        // An empty title leaves the layout's own title text in place.
        if (!TextUtils.isEmpty(title))
            tvTitle.setText(title);
        // A non-empty description switches the dialog to message mode: the price list and the
        // order button are hidden, so no fuel can be ordered from it.
        if (!TextUtils.isEmpty(description)) {
            rv_Today_Fuel.setVisibility(View.GONE);
            tvDescription.setVisibility(View.VISIBLE);
            btn_todaysfuel.setVisibility(View.GONE);
            tvDescription.setText(description);

        } else {
            rv_Today_Fuel.setVisibility(View.VISIBLE);
            tvDescription.setVisibility(View.GONE);
            btn_todaysfuel.setVisibility(View.VISIBLE);
        }
        fuelTypeDao = new FuelTypeDao(getContext());
        fuelTypesList = fuelTypeDao.getFuelTypes();

        todayPriceAdapter = new TodayPriceAdapter(getContext(), fuelTypesList , this);
        rv_Today_Fuel.setAdapter(todayPriceAdapter);

        // Most recently updated fuel type first
        fuelTypesList = sortListByUpdatedAt();
        // Sorting ascending by the updatedAt string and then reversing gives descending order;
        // this matches recency only while every timestamp uses the same zero-padded format.
        Collections.reverse(fuelTypesList);

        // Takes the date part before "T" from the first entry, parses it as yyyy-MM-dd and
        // reformats it as MM/dd/yy. An empty list makes get(0) throw, and an unparsable date
        // throws ParseException; both are caught, so the label keeps its layout text.
        try {
            String[] date = fuelTypesList.get(0).getUpdatedAt().split("T");
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date param = inputFormat.parse(date[0]);
            SimpleDateFormat outputFormat = new SimpleDateFormat("MM/dd/yy");
            String generate = outputFormat.format(param);
            tvFuelUpdateAt.setText("Last Updated On: " + generate);

        } catch (Exception e) {
            e.printStackTrace();
        }

        btn_todaysfuel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then hands the id to the callback; with no selection the dialog
                // stays open and shows the validation toast.
                if (fuelId > 0) {
                    dismiss();
                    iTodayOrderDialog.onTodayFuel(fuelId);
                }
                else {
                    Toast.makeText(context, context.getResources().getString(R.string.order_validation), Toast.LENGTH_SHORT).show();
                }
            }
        });

        iv_cancelTodaysFuel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Sorts fuelTypesList in place by comparing updatedAt strings lexicographically and returns
     * the same list object. Every item needs a non-null updatedAt, because compareTo is called on
     * it outside any try block.
     */
    private ArrayList<FuelTypes> sortListByUpdatedAt() {

        Collections.sort(fuelTypesList, new Comparator<FuelTypes>() {

            @Override
            public int compare(FuelTypes o1, FuelTypes o2) {
                return o1.getUpdatedAt().compareTo(o2.getUpdatedAt());

            }
        });

        return fuelTypesList;
    }

    /**
     * Records the chosen fuel id; the dialog passes itself to TodayPriceAdapter, which gives the
     * adapter a reference through which it can call this.
     */
    public void sendOrderFuelId(int fuelId) {
        this.fuelId = fuelId;
    }

    /**
     * Callback that receives the fuel id once the order button accepts a selection.
     */
    interface ITodayOrderDialog {
        void onTodayFuel(int id);
    }
}
