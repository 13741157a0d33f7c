/*
 * A modal login dialog that shows itself when constructed, pre-fills saved credentials, checks the
 * fields, and posts email, password and company id to the sign-in endpoint through ServerRequest.
 * The dialog passes itself as the IServerRequest callback, so the reply comes back into
 * onReceived, which branches on the response's "status" and "message" fields. A successful login
 * stores the access token, saves the parsed customer, refreshes the home screen's user and
 * registers the device. The sign-up and can't-log-in links dismiss this dialog and open other
 * dialogs in its place.
 */
package com.welnelor.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.welnelor.Constants;
import com.welnelor.Dao.CustomerDao;
import com.welnelor.Model.Customer;
import com.welnelor.Model.PropaneCylinder;
import com.welnelor.Utils.InternetConnection;
import com.welnelor.Utils.Parsing;
import com.welnelor.Utils.ServerType;
import com.welnelor.Utils.Utils;
import com.welnelor.callback.IServerRequest;
import com.welnelor.callback.IcylinderResponseReceived;
import com.welnelor.dbadapter.SharedPrefDelivery;
import com.welnelor.orderpropane.R;
import com.welnelor.server.ServerRequest;

import java.util.ArrayList;

import org.json.JSONObject;

public class LoginDialog extends Dialog implements IServerRequest, IcylinderResponseReceived {
    private EditText etEmail, et_password;
    private Button btnLogin;
    private TextView tvSignUP, forgot_password, cant_log_in;
    private TextView Update_password;
    private String username, password;
    private Customer customer;
    private JSONObject cylinderObj = new JSONObject();
    private ArrayList<PropaneCylinder> propaneCylinderArrayList = new ArrayList<>();
    private Fragment fragment;
    private Context context;
    private ImageView ivCancel;
    private CheckBox cbRememberMe;
    /**
     * Starts as the default preferences, but initView replaces it with the "loginPrefs" file, so
     * later writes in onReceived land in that file.
     */
    private SharedPreferences sPref;
    private SharedPreferences.Editor loginPrefsEditor;
    private SharedPrefDelivery sharedPrefDelivery;
    private LinearLayout llMain;
    private boolean flag;
    private String android_id;

    private IServerRequest IserverRequest;
    private InternetConnection icCheck;
    private IcylinderResponseReceived icylinderResponseReceived;


    public LoginDialog(Context context) {
        super(context);

        this.context = context;
        // The dialog is its own server callback, so responses to requests built with this
        // reference arrive in onReceived below.
        this.IserverRequest = (IServerRequest) this;
        this.icylinderResponseReceived = (IcylinderResponseReceived) this;
        sPref = PreferenceManager.getDefaultSharedPreferences(context);
        icCheck = new InternetConnection(context);
        // Calling show() here makes the dialog run onCreate and initView, so callers only need to
        // construct it.
        show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_login);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside touches do not close the dialog; only the cancel icon, the two
        // links or a server outcome dismiss it.
        setCancelable(false);
        initView();

    }

    private void initView() {
        this.etEmail = (EditText) findViewById(R.id.et_email_login);
        this.et_password = (EditText) findViewById(R.id.et_password_login);
        this.btnLogin = (Button) findViewById(R.id.btn_login);
        this.tvSignUP = (TextView) findViewById(R.id.tv_sign_up);
        this.forgot_password = (TextView) findViewById(R.id.forgot_password);
        this.cant_log_in = (TextView) findViewById(R.id.cant_log_in);
        this.ivCancel = (ImageView) findViewById(R.id.iv_cancel);
        this.llMain = (LinearLayout) findViewById(R.id.ll_main);
        sharedPrefDelivery = new SharedPrefDelivery(context);


        Utils.hideSoftKeyboardDialog(LoginDialog.this, llMain);

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginDialog.this.dismiss();
            }
        });

        cbRememberMe = (CheckBox) findViewById(R.id.cb_remember_password);

        // From here on sPref and loginPrefsEditor both refer to the "loginPrefs" file.
        sPref = context.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        loginPrefsEditor = sPref.edit();

        // Fields are pre-filled only after an earlier login with the box checked; the box is also
        // re-checked so that the next login keeps saving.
        if (sPref.getBoolean("saveLogin", false)) {
            etEmail.setText(sPref.getString("username", ""));
            et_password.setText(sPref.getString("password", ""));
            cbRememberMe.setChecked(true);
        }
        Utils.hideSoftKeyboardDialog(LoginDialog.this, llMain);
        cbRememberMe.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


            }
        });

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (validation()) {
                    username = etEmail.getText().toString();
                    password = et_password.getText().toString();

                    // The stored values are the untrimmed field contents, exactly as they are sent
                    // to the server.
                    if (cbRememberMe.isChecked()) {
                        loginPrefsEditor.putBoolean("saveLogin", true);
                        loginPrefsEditor.putString("username", username);
                        loginPrefsEditor.putString("password", password);
                        loginPrefsEditor.commit();

                    } else {
                        // clear() removes every key in "loginPrefs", including the IS_FIRST_TIME
                        // flag that onReceived writes into the same file.
                        loginPrefsEditor.clear();
                        loginPrefsEditor.commit();
                    }
                    // Request body shape: {"customer":{"email":..., "password":...,
                    // "company_id":...}}.
                    JSONObject sendObj = new JSONObject();
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("email", etEmail.getText().toString());
                        jsonObject.put("password", et_password.getText().toString());
                        jsonObject.put("company_id", Constants.COMPANY_ID);
                        sendObj.put("customer", jsonObject);

                        new ServerRequest(context, "https://app.tank-portal.example/api/v2/customers/sign_in", ServerType.ServerRequestType.POST,
                                sendObj, IserverRequest, true, false).execute();

                    } catch (Exception e) {
                        // If building the JSON fails, the error is only printed and no request is
                        // sent.
                        e.printStackTrace();
                    }

                }
            }
        });
        tvSignUP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This dialog is dismissed before the sign-up dialog is created, so only one of
                // them is on screen.
                LoginDialog.this.dismiss();
                SignUpDialog signUpDialog = new SignUpDialog(context);

            }
        });
        cant_log_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginDialog.this.dismiss();
                new Forgotpassword(context);
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure with a toast. An empty email gives the
     * first message, and text rejected by isValidEmail gives the second. A password of only spaces
     * fails the third check, because it is trimmed here but sent untrimmed.
     */
    public boolean validation() {
        if (etEmail.getText().toString().trim().length() == 0) {
            Utils.showToast(context, "Please enter email/phone number");
            return false;
        } else if (etEmail.getText().toString().trim().length() > 0 && (!Utils.isValidEmail(etEmail.getText().toString().trim()))) {
            Utils.showToast(context, "Please enter correct email/Phone number");
            return false;
        } else if (et_password.getText().toString().trim().length() == 0) {
            Utils.showToast(context, "Please enter Password");
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onReceived(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String message = jsonObject.optString("message");
            // Checked before the message text, so a rejected login only shows the server's message
            // and leaves the dialog open. A reply that matches none of the branches also leaves
            // the dialog open and does nothing.
            if (jsonObject.optString("status").equals("unprocessable_entity")) {
                Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
                toast.show();
            } else if (message.contains("Successfully logged in")) {
                sharedPrefDelivery.set_SHOW_ALERT(true);

                SharedPreferences.Editor sEdit=sPref.edit();
                // Written into "loginPrefs" (see sPref), not the default preferences.
                sEdit.putBoolean(Constants.IS_FIRST_TIME,false).commit();

                // The dialog closes before the token and customer are parsed and stored.
                dismiss();
                String accessToken = jsonObject.optString("access_token");
                Utils.putAcessToken(accessToken, context);
                Customer customer = Parsing.getCustomer(jsonObject, context);

                new CustomerDao(context).insertData(customer);
                ((Activity) context).runOnUiThread(new Thread(new Runnable() {
                    public void run() {
                        HomeActivity.getInstance().setUser();
                        LoginDialog.this.dismiss();
                    }
                }));
                // HomeFrag may not exist yet, so it is refreshed only when an instance is present.
                if (HomeFrag.getInstance() != null) {
                    HomeFrag.getInstance().setUser();
                }
                // Uses the freshly parsed customer to send the device id to the server.
                HomeActivity.getInstance().sendDeviceIdAndGCMoverServer(customer);

            } else if (message.contains("Your account registration is being validated and can login shortly.")) {

                // The account is pending validation, so the login dialog is replaced by an alert
                // that shows the server's message.
                dismiss();
                Utils.showAlert((Activity) context, message);
            }

        } catch (Exception e) {
            // Malformed JSON or any failure in the success branch is only printed, which can leave
            // the dialog dismissed with the login half applied.
            e.printStackTrace();
        }

    }

    /**
     * Required by IcylinderResponseReceived. No request in this dialog is built with that
     * callback, so the method does nothing.
     */
    @Override
    public void onCylinderResReceived(String response) {

    }
}
