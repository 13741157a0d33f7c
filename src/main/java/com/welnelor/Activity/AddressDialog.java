/*
 * Shows a popup listing saved delivery addresses from AddressDao and reports the user's choice
 * back through the iAddressDialog callback. The constructor stores the callback and the mode, then
 * calls show(), which runs onCreate and initView. initView loads the addresses, keeps only service
 * addresses when the mode is "service", and sets which buttons appear. The list adapter receives
 * this dialog, and a selected id reaches it through sendOrderAddressId; OK passes that id on,
 * while the add, new and close controls dismiss and tell the callback to finish.
 */
package com.welnelor.Activity;

import android.app.Dialog;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnelor.Dao.AddressDao;
import com.welnelor.Model.Address;
import com.welnelor.dbadapter.MultipleAddressAdapter;
import com.welnelor.orderpropane.R;

import java.util.ArrayList;

public class AddressDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private AddressDao addressDao;
    private TextView tvNoAddress;
    private RecyclerView rvAddress;
    private SharedPreferences sPref;
    private SharedPreferences.Editor sEdit;
    private ArrayList<Address> addressArrayList = new ArrayList<>();
    /**
     * Holds only the service addresses in "service" mode; it is appended to, so it relies on
     * initView running once per dialog.
     */
    private ArrayList<Address> addressArrayListNew = new ArrayList<>();
    private MultipleAddressAdapter addressAdapter;
    private Button btnOk;
    private Button btnNew;
    iAddressDialog addressDialog;
    private Button btnAdd;
    private ImageView iv_cancelAddressDialog;
    /**
     * Stays 0 until sendOrderAddressId stores an id; OK treats 0 or less as no selection.
     */
    private int addressId;
    private String str;
    private String from;

    public AddressDialog(@NonNull Context context, iAddressDialog mAction, String from) {
        super(context);
        this.context = context;
        this.addressDialog = mAction;
        // Both fields are set before show() because show() runs onCreate, and so initView, right
        // away, and initView reads from.
        this.from = from;
        show();
    }

    public void sendOrderAddressId(int addressId) {
        this.addressId = addressId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.multiple_address_dialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside taps and Back do not close the dialog, so it closes only through its own
        // controls.
        setCancelable(false);
        sPref = PreferenceManager.getDefaultSharedPreferences(HomeActivity.getInstance());
        sEdit = sPref.edit();
        initView();
    }

    private void initView() {
        tvNoAddress = (TextView) findViewById(R.id.tv_no_Address);
        iv_cancelAddressDialog = (ImageView) findViewById(R.id.iv_cancelAddress);
        rvAddress = (RecyclerView) findViewById(R.id.rv_delivery_Address);
        rvAddress.setLayoutManager(new LinearLayoutManager(getContext()));
        btnOk = (Button) findViewById(R.id.btn_select_address);
        btnAdd = (Button) findViewById(R.id.btn_add_address);
        btnNew = (Button) findViewById(R.id.btn_new_address);
        addressDao = new AddressDao(getContext());
        addressArrayList = addressDao.getAddress();
        // The mode check ignores case, and a null or empty from falls to the general branch.
        // Example: three saved addresses of which one is a service address give a one-row list
        // with OK shown and Add hidden; none gives the empty-list text and Add only.
        if (!TextUtils.isEmpty(from) && from.equalsIgnoreCase("service")) {
            btnNew.setVisibility(View.GONE);

            for (int i = 0; i < addressArrayList.size(); i++) {
                Address address = addressArrayList.get(i);
                if (address.isServiceAddress()) {
                    addressArrayListNew.add(address);
                }
            }

            if (addressArrayListNew.size() > 0) {
                rvAddress.setVisibility(View.VISIBLE);
                btnAdd.setVisibility(View.GONE);
                btnOk.setVisibility(View.VISIBLE);
            } else {
                tvNoAddress.setVisibility(View.VISIBLE);
                btnAdd.setVisibility(View.VISIBLE);
                btnOk.setVisibility(View.GONE);
            }
            addressAdapter = new MultipleAddressAdapter(getContext(), addressArrayListNew, this);
            rvAddress.setAdapter(addressAdapter);
        } else {
            // General mode lists every saved address and always offers the New button.
            btnNew.setVisibility(View.VISIBLE);
            if (addressArrayList.size() > 0) {
                rvAddress.setVisibility(View.VISIBLE);
                btnAdd.setVisibility(View.GONE);
                btnOk.setVisibility(View.VISIBLE);
            } else {
                tvNoAddress.setVisibility(View.VISIBLE);
                btnAdd.setVisibility(View.VISIBLE);
                btnOk.setVisibility(View.GONE);
            }
            addressAdapter = new MultipleAddressAdapter(getContext(), addressArrayList, this);
            rvAddress.setAdapter(addressAdapter);
        }

        btnAdd.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        btnNew.setOnClickListener(this);
        iv_cancelAddressDialog.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Add and New take the same path in this order: the dialog closes, the callback is told to
        // finish with "finish", then it is asked to add an address.
        if (v.getId() == btnAdd.getId()) {
            dismiss();
            addressDialog.finishServiceFragment("finish");
            addressDialog.addNewAddress();
        } else if (v.getId() == btnOk.getId()) {
            // With no selection yet the dialog stays open and a validation toast is shown.
            if (addressId > 0) {
                dismiss();
                addressDialog.onAddressSelect(addressId);
            } else
                Toast.makeText(context, context.getResources().getString(R.string.address_validation), Toast.LENGTH_SHORT).show();


        } else if (v.getId() == btnNew.getId()) {
            dismiss();
            addressDialog.finishServiceFragment("finish");
            addressDialog.addNewAddress();
        } else if (v.getId() == iv_cancelAddressDialog.getId()) {
            dismiss();
            // Closing calls finishServiceFragment("finish") in either mode.
            if (!TextUtils.isEmpty(from) && from.equalsIgnoreCase("service")) {
                addressDialog.finishServiceFragment("finish");
            } else {
                addressDialog.finishServiceFragment("finish");
            }
        }
    }


    /**
     * Implemented by the caller: onAddressSelect gets the chosen id, addNewAddress is called from
     * Add and New, and finishServiceFragment receives "finish" from the closing paths.
     */
    public interface iAddressDialog {
        public void onAddressSelect(int addressId);

        public void addNewAddress();

        public void finishServiceFragment(String str);
    }
}
