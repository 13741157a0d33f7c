/*
 * Runs a password-reset dialog that takes a verification code and a new password and posts them,
 * with the stored email and company id, to the update endpoint; a link resends the code through
 * the reset endpoint. The constructor calls show(), so onCreate builds the views and reads the
 * email before it returns. Both requests report to onReceived, which toasts the server message
 * and, when the response carries a customer object, closes this dialog and opens LoginDialog.
 */
package com.welnelor.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welnelor.Constants;
import com.welnelor.Utils.ServerType;
import com.welnelor.Utils.Utils;
import com.welnelor.callback.IServerRequest;
import com.welnelor.orderpropane.R;
import com.welnelor.server.ServerRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePassword extends Dialog implements IServerRequest {


    private EditText et_verfication_code,et_update_password;
    private Button btn_update_password;
    private Fragment fragment;
    private ImageView iv_cancel_updatepassword;
    private Context context;
    /**
     * Holds this dialog as the IServerRequest callback passed to both requests.
     */
    private IServerRequest IserverRequest;
    private TextView resend_code;

    private String email_id;



    public UpdatePassword(Context context) {
        super(context);
        this.context=context;
        this.IserverRequest=this;
        show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_update_password);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        setCancelable(false);
        initview();

        // Email saved in the GCM_PREF preferences under email_id; an empty string is used when it
        // is absent and is still sent with every request.
        SharedPreferences sp = context.getSharedPreferences(Constants.GCM_PREF,Context.MODE_PRIVATE);
       email_id = sp.getString("email_id","");

        Log.e("email_id_update","email_id==="+email_id);


    }

    private void initview() {

        et_verfication_code= (EditText) findViewById(R.id.et_verfication_code);
        et_update_password= (EditText) findViewById(R.id.et_update_password);
        btn_update_password= (Button) findViewById(R.id.btn_update_password);
        iv_cancel_updatepassword= (ImageView) findViewById(R.id.iv_cancel_updatepassword);
        resend_code= (TextView) findViewById(R.id.resend_code);


        btn_update_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The trim is used only for the emptiness check; the untrimmed text is what gets
                // sent, so surrounding spaces reach the server.
                if (et_verfication_code.getText().toString().trim().length() == 0) {

                    Utils.showToast(context,"Please enter Verification Code");
                } else if (et_update_password .getText().toString().trim().length() == 0) {

                    Utils.showToast(context,"Please enter Password");
                }
                else{

                    // A JSONException from put is only printed, and the request is still sent with
                    // whatever fields were added before it.
                    JSONObject jsonObject=new JSONObject();
                    try {
                        jsonObject.put("email",email_id);
                        jsonObject.put("company_id",Constants.COMPANY_ID);
                        jsonObject.put("code",et_verfication_code.getText().toString());
                        jsonObject.put("password",et_update_password.getText().toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    ServerRequest serverRequest = new ServerRequest(context, "https://app.orderservice.example/api/v2/customers/update_password", ServerType.ServerRequestType.POST, jsonObject, IserverRequest, true, false);
                    serverRequest.execute();


                }

            }
        });
        // Resend needs no form input: it posts only email and company id, and its reply goes to
        // the same onReceived handler as the update.
        resend_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                JSONObject jsonObject=new JSONObject();
                try {
                    jsonObject.put("email",email_id);
                    jsonObject.put("company_id",Constants.COMPANY_ID);
                    Log.e("jsonObject", "jsonObject===" + jsonObject);
                    jsonObject.get("email");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                ServerRequest serverRequest = new ServerRequest(context, "https://app.orderservice.example/api/v2/customers/reset_password", ServerType.ServerRequestType.POST, jsonObject, IserverRequest, true, false);
                serverRequest.execute();
            }
        });

        iv_cancel_updatepassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
    }

    /**
     * Parses the reply as JSON and toasts its message field, which is empty when missing. Only a
     * reply containing customer closes the dialog and opens LoginDialog; a resend reply without it
     * just shows the toast. A body that is not JSON is caught and printed, so nothing is shown.
     */
    @Override
    public void onReceived(String result) {

        try {

            JSONObject jsonObject = new JSONObject(result);
                Utils.showToast(context,jsonObject.optString("message"));

            if (jsonObject.has("customer")){
                dismiss();
                LoginDialog loginDialog=new LoginDialog(context);

            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
