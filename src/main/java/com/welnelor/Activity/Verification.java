/*
 * Verifies an email code in one of two modes chosen by customerType: "existing" customers also set
 * a new password, so the password block is shown and the update-password endpoint is used, while
 * others post only the code to the verify-registered-email endpoint. The constructor stores email
 * and customerType before calling show(), which is required because show() runs onCreate and
 * initview, and initview reads customerType. One onClick routes the close icon, resend link and
 * verify button by view id. Server replies go to onReceived, which closes the dialog and opens
 * LoginDialog when a customer object comes back.
 */
package com.welnelor.Activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnelor.Constants;
import com.welnelor.Utils.ServerType;
import com.welnelor.Utils.Utils;
import com.welnelor.callback.IServerRequest;
import com.welnelor.orderpropane.R;
import com.welnelor.server.ServerRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class Verification extends Dialog implements IServerRequest, View.OnClickListener {

    private EditText etVerificationCode;
    private Button btnVerify;
    private Context context;
    private IServerRequest IserverRequest;
    private TextView btnResendVerificationCode;
    private ImageView ivCross;
    private String email;
    private EditText etPassword;
    private EditText etConfirmPassword;
    /**
     * Compared against "existing" to pick endpoints, extra fields and checks; it must be non-null,
     * since equalsIgnoreCase is called on it.
     */
    private String customerType;
    private LinearLayout llExistCustPassword;

    public Verification(Context context, String customerType, String email) {
        super(context);
        this.context = context;
        IserverRequest = this;
        this.email = email;
        this.customerType = customerType;
        show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_verification);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        setCancelable(false);
        initview();
    }

    private void initview() {

        ivCross = (ImageView) findViewById(R.id.iv_verify_cancel);
        etVerificationCode = (EditText) findViewById(R.id.et_verification_code);
        btnVerify = (Button) findViewById(R.id.btn_verify);
        btnResendVerificationCode = (TextView) findViewById(R.id.resend_code_verify);
        llExistCustPassword = (LinearLayout)findViewById(R.id.existing_cust_password);
        etPassword = (EditText) findViewById(R.id.et_password);
        etConfirmPassword = (EditText) findViewById(R.id.et_confimpassword);
        // Other customer types keep the password block at the layout's default visibility.
        if (customerType.equalsIgnoreCase("existing")) {
            llExistCustPassword.setVisibility(View.VISIBLE);
        }

        btnVerify.setOnClickListener(this);
        btnResendVerificationCode.setOnClickListener(this);
        ivCross.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Compares ids rather than view objects, so each of the three views needs a distinct id.
        if (v.getId() == ivCross.getId()) {
            dismiss();
        } else if (v.getId() == btnResendVerificationCode.getId()) {
            resendCodeVerification();

        } else if (v.getId() == btnVerify.getId()) {
            verifyCode();

        }
    }

    private void resendCodeVerification() {

        // Existing customers get a reset code, others a resend of the registration code; both
        // requests send only email and company id.
        String url = customerType.equalsIgnoreCase("existing") ? "https://app.orderservice.example//api/v2/customers/reset_code"
                : "https://app.orderservice.example/api/v2/customers/resend_code";


        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("email", email);
            jsonObject.put("company_id", Constants.COMPANY_ID);
            Log.e("jsonObject", "jsonObject===" + jsonObject);
            jsonObject.get("email");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        ServerRequest serverRequest = new ServerRequest(context, url, ServerType.ServerRequestType.POST, jsonObject, IserverRequest, true, false);
        serverRequest.execute();
    }

    private void verifyCode() {

        // Stops before any request when validation fails; validation has already shown the reason.
        if (!validation())
            return;
        String url = customerType.equalsIgnoreCase("existing") ? "https://app.orderservice.example/api/v2/customers/update_password"
                : "https://app.orderservice.example/api/v2/customers/verify_registered_email";


        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("email", email);
            jsonObject.put("code", etVerificationCode.getText().toString());
            jsonObject.put("company_id", Constants.COMPANY_ID);
            // Only the existing mode sends a password; the confirm field is checked locally and
            // never sent.
            if (customerType.equalsIgnoreCase("existing"))
                jsonObject.put("password", etPassword.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ServerRequest serverRequest = new ServerRequest(context, url, ServerType.ServerRequestType.POST, jsonObject, IserverRequest, true, false);
        serverRequest.execute();
    }

    /**
     * Returns false after showing the toast for the first rule that fails. This branch uses
     * equals, so it matches "existing" case-sensitively, while the other checks on customerType
     * ignore case.
     */
    private boolean validation() {

        if (customerType.equals("existing")) {
            if (TextUtils.isEmpty(etVerificationCode.getText().toString().trim())) {
                Utils.showToast(context, "Please enter Verification Code");
                return false;
            }
            if (TextUtils.isEmpty(etPassword.getText().toString().trim())) {
                Utils.showToast(context, "Please enter password");
                return false;
            } else if (etPassword.length() <= 5) {
                Utils.showToast(context, "Password must be 6 or more character long");
                return false;
            } else if (!etConfirmPassword.getText().toString().equalsIgnoreCase(etPassword.getText().toString())) {
                Utils.showToast(context, "Passwords do not match");
                return false;
            }
        } else {
            if (TextUtils.isEmpty(etVerificationCode.getText().toString().trim())) {
                Utils.showToast(context, "Please enter Verification Code");
                return false;
            }
        }


        return true;
    }

    /**
     * On a customer object it closes and opens LoginDialog before toasting; the message is toasted
     * in both cases and is empty when missing. A reply that is not JSON is caught and printed,
     * with no toast.
     */
    @Override
    public void onReceived(String result) {

        try {

            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.has("customer")){
                dismiss();
                LoginDialog loginDialog=new LoginDialog(context);
            }

            Utils.showToast(context,jsonObject.optString("message"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
