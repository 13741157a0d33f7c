/*
 * A non-cancelable dialog lists saved addresses, lets the user pick an address and fuel, and
 * fetches that address's zone price. It then hands both back through iFuelDialog. sendOrderFuelId
 * records the chosen address and a comma-separated fuel id string, which the OK button and
 * onReceived read. In "service" mode only service addresses are listed, and the new-address
 * controls are hidden. The add, new-address and cancel actions each dismiss the dialog and call
 * finishServiceFragment; add and new-address then call addNewAddress.
 */
package com.welnelor.Activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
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

import com.welnelor.Dao.AddressDao;
import com.welnelor.Model.Address;
import com.welnelor.callback.IServerRequest;
import com.welnelor.dbadapter.MultipleFuelsAdapter;
import com.welnelor.orderpropane.R;
import com.welnelor.server.GetZonePrice;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FuelDialog extends Dialog implements View.OnClickListener, IServerRequest {

    /**
     * Receiver of the results and navigation requests.
     */
    private iFuelDialog fuelDialog;
    private RecyclerView rvAddress;
    private Button btnAdd, btnOk, btnNew;
    /**
     * Mode string; "service", compared ignoring case, switches to the filtered address list.
     */
    private String from;
    private String addressId;
    /**
     * Filled once in initView with the service addresses, and handed to the adapter in service
     * mode.
     */
    private ArrayList<Address> addressArrayListNew = new ArrayList<>();
    private ArrayList<Address> addressArrayList = new ArrayList<Address>();
    private TextView tvNoAddress, tvNewAddress, tvMultiFuel, tvSelectFuel;
    private ImageView iv_cancelAddressDialog;
    private AddressDao addressDao;
    private MultipleFuelsAdapter fuelsAdapter;
    private String fuelId, text, fuelDelivery;
    private Address address;
    private ProgressDialog dialog;
    private Context context;
    private SharedPreferences sPref;
    private SharedPreferences.Editor sEdit;

    public FuelDialog(Context context, iFuelDialog fuelDialog, String from) {
        super(context);
        this.context = context;
        this.fuelDialog = fuelDialog;
        this.from = from;
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.multiple_fuel_dialog);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
        // Reads the default preferences through the HomeActivity instance, which must already
        // exist when this dialog is created.
        sPref = PreferenceManager.getDefaultSharedPreferences(HomeActivity.getInstance());
        sEdit = sPref.edit();
        initView();
    }

    private void initView() {
        tvNoAddress = findViewById(R.id.tv_no_fuel);
        iv_cancelAddressDialog = findViewById(R.id.iv_cancelAddress);
        rvAddress = findViewById(R.id.rv_delivery_address);
        rvAddress.setLayoutManager(new LinearLayoutManager(getContext()));
        btnOk = findViewById(R.id.btn_select_address);
        btnAdd = findViewById(R.id.btn_add_address);
        btnNew = findViewById(R.id.btn_new_address);
        tvNewAddress = findViewById(R.id.tv_add_new_address);
        tvMultiFuel = findViewById(R.id.tv_multi_fuel);
        tvSelectFuel = findViewById(R.id.tv_select_fuel);
        addressDao = new AddressDao(getContext());
        addressArrayList = addressDao.getAddress();
        // A missing preference counts as "single", and the multi-fuel labels are visible only in
        // that case.
        fuelDelivery = sPref.getString("fuel_delivery_enabled", "single");
        if (fuelDelivery.equalsIgnoreCase("single")) {
            tvMultiFuel.setVisibility(View.VISIBLE);
            tvSelectFuel.setVisibility(View.VISIBLE);
        } else {
            tvMultiFuel.setVisibility(View.GONE);
            tvSelectFuel.setVisibility(View.GONE);
        }

        // In service mode only service addresses are counted for visibility and passed to the
        // adapter.
        if (!TextUtils.isEmpty(from) && from.equalsIgnoreCase("service")){
            btnNew.setVisibility(View.GONE);
            tvNewAddress.setVisibility(View.GONE);
            addressArrayListNew.addAll(serviceAddresses(addressArrayList));

            // Visibility depends on the filtered count, so a user with addresses but no service
            // addresses sees the empty state and the add button.
            if (addressArrayListNew.size() > 0) {
                rvAddress.setVisibility(View.VISIBLE);
                btnAdd.setVisibility(View.GONE);
                btnOk.setVisibility(View.VISIBLE);
            } else {
                tvNoAddress.setVisibility(View.VISIBLE);
                btnAdd.setVisibility(View.VISIBLE);
                btnOk.setVisibility(View.GONE);
            }
            fuelsAdapter = new MultipleFuelsAdapter(getContext(), addressArrayListNew, this);
            rvAddress.setAdapter(fuelsAdapter);
        } else {
            // Outside service mode the new-address text link is shown while the new-address button
            // stays hidden.
            btnNew.setVisibility(View.GONE);
            tvNewAddress.setVisibility(View.VISIBLE);
            if (addressArrayList.size() > 0) {
                rvAddress.setVisibility(View.VISIBLE);
                btnAdd.setVisibility(View.GONE);
                btnOk.setVisibility(View.VISIBLE);
            } else {
                tvNoAddress.setVisibility(View.VISIBLE);
                btnAdd.setVisibility(View.VISIBLE);
                btnOk.setVisibility(View.GONE);
            }
            fuelsAdapter = new MultipleFuelsAdapter(getContext(), addressArrayList, this);
            rvAddress.setAdapter(fuelsAdapter);
        }

        btnAdd.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        btnNew.setOnClickListener(this);
        tvNewAddress.setOnClickListener(this);

        iv_cancelAddressDialog.setOnClickListener(this);
    }

    /**
     * Reloads addresses from storage. In service mode only the service addresses are returned,
     * as the adapter shows them.
     */
    public ArrayList<Address> getAddressList() {
        // Replaces the field with a fresh load. In service mode a new filtered list is returned,
        // not the one the adapter holds.
        addressArrayList = addressDao.getAddress();
        if (!TextUtils.isEmpty(from) && from.equalsIgnoreCase("service"))
            return serviceAddresses(addressArrayList);

        return addressArrayList;
    }

    /**
     * Keeps the input order and returns a new list, which is empty when no address is a service
     * address.
     */
    private static ArrayList<Address> serviceAddresses(ArrayList<Address> addresses) {
        ArrayList<Address> serviceAddresses = new ArrayList<>();
        for (int i = 0; i < addresses.size(); i++) {
            Address addres = addresses.get(i);
            if (addres.isServiceAddress())
                serviceAddresses.add(addres);
        }
        return serviceAddresses;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == btnAdd.getId()) {
            // finishServiceFragment runs before addNewAddress, always with "finish".
            dismiss();
            fuelDialog.finishServiceFragment("finish");
            fuelDialog.addNewAddress();
        } else if (view.getId() == btnOk.getId()) {
            // An address must be both recorded by sendOrderFuelId and marked selected before a
            // price request is made.
            if (address != null && address.isSelected()) {
                dialog = new ProgressDialog(context);
                dialog.setMessage("Please wait....");
                dialog.setCancelable(false);
                dialog.show();
                // The progress dialog is passed to the request; the response comes back through
                // onReceived.
                new GetZonePrice(context, this, dialog, address.getId()).GetZonePriceApi();
            } else
                Toast.makeText(context, context.getResources().getString(R.string.address_validation),
                        Toast.LENGTH_SHORT).show();
        } else if (view.getId() == btnNew.getId() || view.getId() == tvNewAddress.getId()) {
            dismiss();
            fuelDialog.finishServiceFragment("finish");
            fuelDialog.addNewAddress();
        } else if (view.getId() == iv_cancelAddressDialog.getId()) {
            // Both branches below make the same call, so cancel behaves the same in every mode.
            dismiss();
            if (!TextUtils.isEmpty(from) && from.equalsIgnoreCase("service"))
                fuelDialog.finishServiceFragment("finish");
            else
                fuelDialog.finishServiceFragment("finish");
        }
    }

    @Override
    public void onReceived(String response) {
        // Stays null when the response is empty, is not JSON, or lacks zone_price or
        // price_differential; the fuel check below runs in every case.
        JSONObject obj = null;
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                JSONObject zonePrice = jsonObject.optJSONObject("zone_price");
                if (zonePrice != null)
                    obj = zonePrice.optJSONObject("price_differential");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Only the first comma-separated part is checked: "3,7" passes because 3 > 0, while "0,7"
        // shows the fuel toast and keeps the dialog open.
        String[] sp = fuelId.split(",");
        if (!TextUtils.isEmpty(sp[0]) && Integer.parseInt(sp[0]) > 0) {
            dismiss();
            fuelDialog.onFuelSelect(address, obj);
        } else
            Toast.makeText(context, context.getResources().getString(R.string.fuel_validation),
                    Toast.LENGTH_SHORT).show();
    }


    /**
     * Stores the values that the OK button and onReceived read; each call replaces the previous
     * pair.
     */
    public void sendOrderFuelId(String id, Address address) {
        this.address = address;
        this.fuelId = id;
    }

    /**
     * Implemented by the screen that opens this dialog.
     */
    public interface iFuelDialog {
        void onFuelSelect(Address address, JSONObject obj);

        void addNewAddress();

        void finishServiceFragment(String from);
    }
}
