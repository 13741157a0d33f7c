/*
 * Lets a customer send a service request for one of their addresses. onCreateView prefills email
 * and phone from the stored customer and opens an address picker unless an address is already
 * held; AddressDialog calls onAddressSelect and FuelDialog calls onFuelSelect, and both go through
 * setAddress to set addressId and the shown text. Submit runs checkValidations, builds a
 * ServiceRequest and posts it with this fragment as the callback, so the reply comes to
 * onReceived. Its message is shown in an alert whose OK clears the back stack and opens HomeFrag.
 */
package com.welnelor.Activity;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.welnelor.Constants;
import com.welnelor.Dao.AddressDao;
import com.welnelor.Dao.CustomerDao;
import com.welnelor.Model.Address;
import com.welnelor.Model.Customer;
import com.welnelor.Model.ServiceRequest;
import com.welnelor.Utils.ServerType;
import com.welnelor.Utils.Utils;
import com.welnelor.callback.IServerRequest;
import com.welnelor.orderpropane.R;
import com.welnelor.server.CreateRequest;
import com.welnelor.server.ServerRequest;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Service request: the customer picks one of their service addresses, writes a message and
 * sends it with their email and phone.
 */
public class ServiceRequestFrag extends Fragment implements View.OnClickListener, IServerRequest,
        AddressDialog.iAddressDialog, FuelDialog.iFuelDialog {

    private TextView tvAddress;
    private EditText etEmail, etPhone, etMessage;
    private Button btnSubmit;
    /**
     * Zero means no address chosen yet; checkValidations refuses to send while it is not positive.
     */
    private int addressId;
    private String address;

    @Override
    public void onResume() {
        super.onResume();
        HomeActivity.getInstance().setOnItemSelected(this);
        Constants.CURRENT_FRAGMENT = 4;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.service_request, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("");
        ((TextView) view.findViewById(R.id.tv_title)).setText(getString(R.string.service_request_title));
        tvAddress = (TextView) view.findViewById(R.id.tv_service_address);
        etEmail = (EditText) view.findViewById(R.id.et_service_email);
        etPhone = (EditText) view.findViewById(R.id.et_service_phone);
        etMessage = (EditText) view.findViewById(R.id.et_service_message);
        btnSubmit = (Button) view.findViewById(R.id.btn_service_submit);
        tvAddress.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        Utils.setWatcher(etPhone);

        Customer customer = new CustomerDao(getActivity()).getCustomer();
        if (customer != null) {
            etEmail.setText(customer.getEmail());
            etPhone.setText(customer.getPhoneNumber());
        }
        // The fields outlive the view, so when the view is rebuilt on the same instance the held
        // address is shown instead of the picker opening again.
        if (addressId > 0) {
            tvAddress.setText(address);
        } else {
            chooseAddress();
        }
        return view;
    }

    /**
     * Cylinder-only companies keep no fuel tanks on their addresses, so they pick the address
     * alone; the others pick it with its fuel.
     */
    private void chooseAddress() {
        SharedPreferences sPerfs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // A missing setting reads as an empty string and takes the FuelDialog path.
        if (sPerfs.getString("fuelCylindeTank_", "").equalsIgnoreCase("CylinderTank")) {
            new AddressDialog(getActivity(), this, "service");
        } else {
            new FuelDialog(getActivity(), this, "service");
        }
    }

    @Override
    public void onClick(View view) {
        // Both clickable views share this listener and are told apart by id.
        if (view.getId() == tvAddress.getId()) {
            chooseAddress();
        } else if (view.getId() == btnSubmit.getId()) {
            if (checkValidations()) {
                // The request carries the trimmed texts and the formatted address string that
                // setAddress stored.
                ServiceRequest request = new ServiceRequest(addressId, address, etEmail.getText().toString().trim(),
                        etPhone.getText().toString().trim(), etMessage.getText().toString().trim());
                // Passing this as the IServerRequest callback routes the server's reply to
                // onReceived.
                new ServerRequest(getActivity(), Constants.DOMAIN_URL + "api/v2/service_requests",
                        ServerType.ServerRequestType.POST, CreateRequest.getRequestForServiceRequest(getActivity(), request),
                        this, true, true).execute();
            }
        }
    }

    /**
     * Checks run in order and only the first failure shows its toast: address, empty email, empty
     * phone, empty message, phone format, email format. Email and phone are checked for emptiness
     * untrimmed but matched trimmed, so a phone of only spaces passes the empty check and then
     * fails Patterns.PHONE.
     */
    private boolean checkValidations() {
        boolean isValid = false;
        if (addressId <= 0) {
            Toast.makeText(getActivity(), getResources().getString(R.string.address_validation), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(etEmail.getText().toString())) {
            Toast.makeText(getActivity(), getResources().getString(R.string.email_required), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(etPhone.getText().toString())) {
            Toast.makeText(getActivity(), getResources().getString(R.string.phone_number_required), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(etMessage.getText().toString().trim())) {
            Toast.makeText(getActivity(), getResources().getString(R.string.service_message_required), Toast.LENGTH_SHORT).show();
        } else if (!Patterns.PHONE.matcher(etPhone.getText().toString().trim()).matches()) {
            Toast.makeText(getActivity(), getResources().getString(R.string.valid_phone_number_required), Toast.LENGTH_SHORT).show();
        } else if (!Patterns.EMAIL_ADDRESS.matcher(etEmail.getText().toString().trim()).matches()) {
            Toast.makeText(getActivity(), getResources().getString(R.string.valid_email_required), Toast.LENGTH_SHORT).show();
        } else {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Both pickers end here, so addressId and the display text always change together.
     */
    private void setAddress(Address selected) {
        addressId = selected.getId();
        address = Utils.getAddress(selected);
        tvAddress.setText(address);
    }

    @Override
    public void onAddressSelect(int addressId) {
        setAddress(new AddressDao(getActivity()).getAddressFromId(addressId));
    }

    @Override
    public void onFuelSelect(Address address, JSONObject obj) {
        // The zone price sent by FuelDialog is not needed for a service request and is ignored.
        setAddress(address);
    }

    @Override
    public void addNewAddress() {
        Utils.navigateFrag(getActivity(), new CustomerProfileFrag(true, true));
    }

    @Override
    public void finishServiceFragment(String str) {
        // Called when the picker ends the flow; it leaves this screen by going back.
        Utils.onBackPressed(getActivity());
    }

    @Override
    public void onReceived(String result) {
        try {
            // A null or empty reply is ignored; a reply that is a JSON array, or an object without
            // "message", shows nothing.
            if (result != null && !result.equalsIgnoreCase("")) {
                // Malformed text makes the tokener throw JSONException, which is only logged.
                Object json = new JSONTokener(result).nextValue();
                if (json instanceof JSONObject && ((JSONObject) json).has("message")) {
                    showAlert(((JSONObject) json).optString("message"));
                }
            }
        } catch (JSONException e) {
            Log.e("ExceptionService", "==>" + e.getMessage());
        }
    }

    private void showAlert(String message) {
        // The alert cannot be cancelled, so it is left only through OK, which then navigates home.
        new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        // Clearing the back stack detaches this screen, so the activity is held first.
                        FragmentActivity activity = getActivity();
                        Utils.clearBackStackFragment(activity.getSupportFragmentManager());
                        Utils.navigateFrag(activity, new HomeFrag());
                    }
                }).setIcon(android.R.drawable.ic_dialog_alert).show();
    }
}
