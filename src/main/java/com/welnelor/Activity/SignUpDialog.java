/*
 * Collects sign-up details in a dialog and posts them as JSON. An existing customer gives only an
 * email or phone; a new customer gives name, contact, address, password and user type. The reply
 * then leads to a verification, login or retry step. Building the dialog shows it at once, and
 * onCreate binds the views and the radio switch. customerType is flipped by the radio group and
 * decides which fields validation checks and which body and endpoint signUp uses. The server reply
 * comes back through onReceived because the dialog passes itself as the request callback.
 */
package com.welnelor.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import com.welnelor.Constants;
import com.welnelor.Utils.GenericTextWatcher;
import com.welnelor.Utils.ServerType;
import com.welnelor.Utils.Utils;
import com.welnelor.callback.IServerRequest;
import com.welnelor.orderpropane.R;
import com.welnelor.server.ServerRequest;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber;

import java.util.ArrayList;

import org.json.JSONObject;

public class SignUpDialog extends Dialog implements IServerRequest, View.OnClickListener {

    private EditText etExistingEmail, etNewName, etNewEmail, etNewStreet, etNewState, etNewCity, etNewZip, etNewPhone, etNewLocation, etNewpassword, etNewconfirmpassword, etCompanyName;
    private Button mBtnSignup, mBtnCancel;
    private Context context;
    /**
     * Starts as "new", so until the radio group reports a change, validation and signUp treat the
     * input as a new-customer sign-up.
     */
    private String customerType = "new";
    private RadioGroup rgCustomerType;
    private RadioButton rbExisting, rbNewCustomer;
    private LinearLayout llExistingCustomer, llNewcustomer, llMain;
    /**
     * Holds this dialog so that ServerRequest delivers its reply to onReceived.
     */
    private IServerRequest IserverRequest;
    private Spinner spUserType;
    private ArrayList<String> userTypeInfoList;
    private ArrayAdapter<String> userAdapter;
    private SharedPreferences sPerfs;
    private SharedPreferences.Editor sEdit;
    private ImageView ivCrossButton, ivLogo;
    /**
     * Preference flags read in initialiseVariables; zip_enabled picks the ZIP field's input type
     * there.
     */
    private String zip_enabled, custApproved, verificationCustomer;
    private Phonenumber.PhoneNumber phone;


    public SignUpDialog(Context context) {
        super(context);
        this.context = context;
        IserverRequest = this;
        // show() runs inside the constructor, so creating the dialog displays it and triggers
        // onCreate; callers need no further call.
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, or the window rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.activity_sign_up);

        // A transparent window background lets the layout's own shape show in place of the default
        // dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The back key and outside taps cannot close it; the user leaves only through Cancel or
        // the cross icon, or when a server reply dismisses it.
        setCancelable(false);

        // Views must be bound before radiobtngrp, which registers a listener on rgCustomerType.
        initialiseVariables();
        radiobtngrp();
    }

    private void radiobtngrp() {
        rgCustomerType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                // Each case shows only the matching field group and records the type that
                // validation and signUp read; any other id changes nothing.
                switch (i) {
                    case R.id.existing_cust:
                        llExistingCustomer.setVisibility(View.VISIBLE);
                        llNewcustomer.setVisibility(View.GONE);
                        customerType = "existing";
                        break;
                    case R.id.new_cust:
                        llNewcustomer.setVisibility(View.VISIBLE);
                        llExistingCustomer.setVisibility(View.GONE);
                        customerType = "new";
                        break;
                    default:
                        break;
                }
            }
        });
    }


    public void initialiseVariables() {
        etExistingEmail = findViewById(R.id.et_email);
        etNewName = findViewById(R.id.cs_et_name);
        etNewEmail = findViewById(R.id.cs_et_email);
        etNewStreet = findViewById(R.id.cs_et_street);
        etNewState = findViewById(R.id.cs_et_state);
        etNewCity = findViewById(R.id.cs_et_city);
        etNewZip = findViewById(R.id.cs_et_zip);
        etNewPhone = findViewById(R.id.cs_et_Phone);
        etNewLocation = findViewById(R.id.cs_et_location);
        etNewpassword = findViewById(R.id.cs_et_password);
        etNewconfirmpassword = findViewById(R.id.cs_et_confirmpassword);
        mBtnSignup = findViewById(R.id.btn_signup);
        mBtnCancel = findViewById(R.id.btn_cancel);
        rgCustomerType = findViewById(R.id.radiogrp);
        rbExisting = findViewById(R.id.existing_cust);
        rbNewCustomer = findViewById(R.id.new_cust);
        llExistingCustomer = findViewById(R.id.layout_existing_cust);
        llNewcustomer = findViewById(R.id.layout_new_cust);
        ivCrossButton = findViewById(R.id.iv_signup_cancel);
        llMain = findViewById(R.id.ll_main);
        Utils.hideSoftKeyboardDialog(SignUpDialog.this, llMain);
        spUserType = findViewById(R.id.sp_user_type);
        etCompanyName = findViewById(R.id.cs_company_name);
        ivLogo = findViewById(R.id.iv_logo);

        sPerfs = PreferenceManager.getDefaultSharedPreferences(context);
        sEdit = sPerfs.edit();

        zip_enabled = sPerfs.getString("zip_enabled_", "");
        custApproved = sPerfs.getString("customerApproved_", "");
        verificationCustomer = sPerfs.getString("customerverification_", "");
        // Any value other than the exact string "false", including the empty default when the key
        // is absent, gives the ZIP field a numeric keyboard.
        if (zip_enabled.equals("false")) {
            etNewZip.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            etNewZip.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        mBtnCancel.setOnClickListener(this);
        mBtnSignup.setOnClickListener(this);
        // Must run before the adapter below is built, since it fills userTypeInfoList from
        // preferences.
        addUserTypeArrayElements();
        // The app logo replaces the layout's image only when the orderpropane_package string
        // resource equals this fixed package name, ignoring case.
        if ("com.welnelor.orderpropane".equalsIgnoreCase(context.getString(R.string.orderpropane_package))) {
            ivLogo.setImageDrawable(context.getDrawable(R.drawable.app_logo));
        }

        userAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, userTypeInfoList);
        userAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spUserType.setAdapter(userAdapter);
        // Called once here so the company-name field matches the spinner's initial selection
        // before the user picks anything.
        setUsrType();
        etNewPhone.addTextChangedListener(new GenericTextWatcher(etNewPhone));

        ivCrossButton.setOnClickListener(this);

        spUserType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Re-evaluates company-name visibility on every selection.
                setUsrType();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


    }

    /**
     * Hides the company-name field unless the selected user type reads "Organization" in any case,
     * so "organization" still shows it. Relies on the spinner having a selected item.
     */
    private void setUsrType() {
        etCompanyName.setVisibility(View.GONE);
        if (spUserType.getSelectedItem().toString().equalsIgnoreCase("Organization")) {
            etCompanyName.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(View v) {
        // Compares by view id. Signup passes the current customerType so the request matches the
        // form on screen.
        if (v.getId() == mBtnSignup.getId()) {
            signUp(customerType);
        } else if (v.getId() == mBtnCancel.getId()) {
            dismiss();
        } else if (v.getId() == ivCrossButton.getId()) {
            dismiss();
        }
    }

    private void signUp(String customerType) {
        // Nothing is sent when validation fails, because validation has already shown the reason
        // as a toast.
        if (!validation()) return;
        // An existing customer posts only the email body to the existing sign-up endpoint; any
        // other type posts the full new-customer body.
        if (customerType.equals("existing")) {
            new ServerRequest(context, "https://api.orderapp.example/api/v2/customers/existing_sign_up", ServerType.ServerRequestType.POST, requestForExistingCustomer(), IserverRequest, true, false).execute();
        } else {
            new ServerRequest(context, "https://api.orderapp.example/api/v2/customers/sign_up", ServerType.ServerRequestType.POST, requestForNewCustomer(), IserverRequest, true, false).execute();
        }
    }

    /**
     * Builds {"existing_customer":"yes","customer":{"email":…,"company_id":…}}. The email value is
     * whatever was typed, which the validation prompt allows to be a phone number.
     */
    private JSONObject requestForExistingCustomer() {
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonCustomerRequest = new JSONObject();
        try {
            jsonCustomerRequest.put("email", etExistingEmail.getText().toString());
            jsonCustomerRequest.put("company_id", Constants.COMPANY_ID);

            jsonObject.put("existing_customer", "yes");
            jsonObject.put("customer", jsonCustomerRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("jsonObject", "jsonObject===" + jsonObject);
        return jsonObject;
    }

    /**
     * Builds the new-customer body with "existing_customer":"no" and a nested customer object of
     * the form fields. If phone parsing throws, the catch skips every put, so an empty object is
     * returned and sent.
     */
    private JSONObject requestForNewCustomer() {
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonCustomerRequest = new JSONObject();
        PhoneNumberUtil phoneUtil = null;

        try {
            Phonenumber.PhoneNumber phone = null;

            // The phone is parsed only when something was typed, using the device locale's country
            // as the default region.
            if (etNewPhone.getText().toString().length() > 0) {
                phoneUtil = PhoneNumberUtil.createInstance(context);
                String strCountryIso = context.getResources().getConfiguration().locale.getCountry();

                // Dashes are stripped first. For example, "555-123-4567" becomes "5551234567", and
                // with locale country US the parsed country code is 1.
                String str = etNewPhone.getText().toString().replace("-", "");
                phone = phoneUtil.parse(str, strCountryIso);

            }

            jsonCustomerRequest.put("email", etNewEmail.getText().toString());
            jsonCustomerRequest.put("name", etNewName.getText().toString());
            // The raw text, dashes included, is sent as phone_number; only the separate
            // country_code comes from the parsed number.
            jsonCustomerRequest.put("phone_number", etNewPhone.getText().toString());
            if (etNewPhone.getText().toString().length() > 0) {
                // Sent as a string, for example "1".
                jsonCustomerRequest.put("country_code", phone.getCountryCode() + "");
            }
            jsonCustomerRequest.put("street", etNewStreet.getText().toString());
            jsonCustomerRequest.put("city", etNewCity.getText().toString());
            jsonCustomerRequest.put("state", etNewState.getText().toString());
            jsonCustomerRequest.put("zip", etNewZip.getText().toString());
            jsonCustomerRequest.put("location", etNewLocation.getText().toString());
            jsonCustomerRequest.put("password", etNewpassword.getText().toString());
            jsonCustomerRequest.put("confirm_password", etNewconfirmpassword.getText().toString());
            jsonCustomerRequest.put("company_id", Constants.COMPANY_ID);
            // The spinner's label text is sent as the type, for example "Individual"; company_name
            // is added only for "Organization".
            jsonCustomerRequest.put("customer_type", spUserType.getSelectedItem().toString());
            if (spUserType.getSelectedItem().toString().equalsIgnoreCase("Organization")) {
                jsonCustomerRequest.put("company_name", etCompanyName.getText().toString());
            }

            jsonObject.put("existing_customer", "no");
            jsonObject.put("customer", jsonCustomerRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Checks fields in a fixed order and stops at the first failure, showing its message as a
     * toast and returning false. A new customer must give at least one of email or phone, and
     * whichever is filled must pass its own check. An existing customer needs only a non-blank
     * email/phone entry.
     */
    public boolean validation() {

        if (customerType.equals("new")) {
            if (etNewName.getText().toString().trim().length() == 0) {
                Utils.showToast(context, "Please enter First and Last Name");
                return false;
            } else if (etNewEmail.getText().toString().trim().length() == 0 && etNewPhone.getText().toString().trim().length() == 0) {
                Utils.showToast(context, "Please enter email/phone number");
                return false;
            } else if (etNewEmail.getText().toString().trim().length() > 0 && !Utils.isValidEmail(etNewEmail.getText().toString().trim())) {
                Utils.showToast(context, "Please enter correct email");
                return false;
            } else if (etNewPhone.getText().toString().trim().length() > 0 && etNewPhone.getText().toString().trim().length() < 12) {
                Utils.showToast(context, "Please enter correct phone number");
                return false;
            } else if (etNewStreet.getText().toString().trim().length() == 0) {
                Utils.showToast(context, "Please enter Street");
                return false;
            } else if (etNewCity.getText().toString().trim().length() == 0) {
                Utils.showToast(context, "Please enter City");
                return false;
            } else if (etNewState.getText().toString().trim().length() == 0) {
                Utils.showToast(context, "Please enter State");
                return false;
            } else if (etNewZip.getText().toString().trim().length() == 0) {
                Utils.showToast(context, "Please enter Zip");
                return false;
            } else if (etNewpassword.getText().toString().trim().length() == 0) {
                Utils.showToast(context, "Please enter password");
                return false;
            } else if (etNewpassword.getText().length() <= 5) {
                Utils.showToast(context, "Password must be 6 or more character long");
                return false;
            } else if (!etNewpassword.getText().toString().equals(etNewconfirmpassword.getText().toString())) {
                Utils.showToast(context, "Password does not match");
                return false;
            } else if (spUserType.getSelectedItemId() == -1L) {
                Utils.showToast(context, "Please select user type");
                return false;
            } else if (spUserType.getSelectedItem().toString().equalsIgnoreCase("Organization") && etCompanyName.getText().toString().trim().length() == 0) {
                Utils.showToast(context, "Please enter company name");
                return false;
            }
        } else if (TextUtils.isEmpty(etExistingEmail.getText().toString().trim())) {
            Utils.showToast(context, "Please enter email/phone number");
            return false;
        }
        return true;
    }

    @Override
    public void onReceived(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String message = jsonObject.optString("message");
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            if (message.contains("Verification code has been sent")) {
                dismiss();
                // This reply carries the address at the top level, unlike the later cases that
                // read it from the "cutsomer" object.
                String email = jsonObject.optString("email");
                new Verification(context, customerType, email);

            } else if (message.contains("Verification code is sent on email or phone number")) {
                dismiss();
                // Email is preferred; the phone number is used only when the email string is
                // empty.
                JSONObject custObj = jsonObject.optJSONObject("cutsomer");
                String email = custObj.optString("email");
                String phoneNumber = custObj.optString("phone_number");
                String value = "";
                if (email.length() > 0) {
                    value = email;
                } else {
                    value = phoneNumber;
                }
                new Verification(context, customerType, value);


            } else if (message.contains("Your account has been successfully registered. Please login.")) {
                dismiss();
                new HomeFrag();
                JSONObject custObj = jsonObject.optJSONObject("cutsomer");
                String email = custObj.optString("email");
                String phoneNumber = custObj.optString("phone_number");
                String value = "";
                if (email.length() > 0) {
                    value = email;
                } else {
                    value = phoneNumber;
                }
                // Verification opens only when verification_code is present and true; otherwise
                // the user goes straight to the login dialog.
                if (jsonObject.has("verification_code") && jsonObject.optBoolean("verification_code")) {
                    new Verification(context, customerType, value);
                } else {
                    new LoginDialog(context);
                }

            } else if (customerType.equals("existing") && message.contains("Email or Phone number does not exist. Please register as a New Customer")) {
                // Checking the new-customer radio fires the group listener, which swaps to the
                // new-customer form and sets customerType to "new"; the dialog stays open for the
                // user to fill it in.
                rbNewCustomer.setChecked(true);

            } else if (message.contains("Your account registration is being validated and can login shortly.")) {
                dismiss();
                new LoginDialog(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With a stored count of 0, seeds preferences with the two default types under custinfo_0 and
     * custinfo_1 and a count of 2, committing synchronously. Later runs rebuild the list from
     * those keys, so the stored entries, not the literals, define the spinner choices.
     */
    private void addUserTypeArrayElements() {
        sPerfs = PreferenceManager.getDefaultSharedPreferences(context);
        sEdit = sPerfs.edit();


        int custinfo_size = sPerfs.getInt("custinfo", 0);   // 0 is the default value
        if (custinfo_size == 0) {
            userTypeInfoList = new ArrayList<>();
            userTypeInfoList.add("Individual");
            userTypeInfoList.add("Organization");
            for (int i = 0; i < userTypeInfoList.size(); i++) {
                sEdit.putString("custinfo_" + i, userTypeInfoList.get(i));
            }
            sEdit.putInt("custinfo", userTypeInfoList.size());  //save the size
            sEdit.commit();
        } else {
            userTypeInfoList = new ArrayList<>();
            for (int i = 0; i < custinfo_size; i++) {
                userTypeInfoList.add(sPerfs.getString("custinfo_" + i, null));
            }
        }


    }

}
