/*
 * A non-cancelable dialog asks for an email or phone and posts it with the company id to the
 * reset-password endpoint. It acts as its own server callback. When the reply carries an email,
 * the dialog stores it in the GCM_PREF preferences under "email_id", closes itself and creates an
 * UpdatePassword dialog. The reply's message is toasted either way. The sign-up link swaps this
 * dialog for a LoginDialog.
 */
package com.welnelor.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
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

public class Forgotpassword extends Dialog implements IServerRequest {

    private ImageView iv_forgotpassword_cancel;
    private TextView tv_sign_up;
    private Context context;
    private Fragment fragment;
    private Button btn_reset_password;
    private EditText et_email_forgotpassword;
    private IServerRequest IserverRequest;
    String email_id;


    /**
     * Calls show() from the constructor, so creating the object displays it and triggers onCreate.
     */
    public Forgotpassword(Context context) {
        super(context);
        this.context = context;
        IserverRequest = this;
        show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_forgotpassword);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With cancelling off, the cancel icon, the sign-up link and a reply with an email are the
        // only ways this dialog closes itself.
        setCancelable(false);
        initview();
    }

    private void initview() {

        iv_forgotpassword_cancel = findViewById(R.id.iv_forgotpassword_cancel);
        tv_sign_up = findViewById(R.id.tv_sign_up);
        et_email_forgotpassword = findViewById(R.id.et_email_forgotpassword);
        btn_reset_password = findViewById(R.id.btn_reset_password);

        btn_reset_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the trimmed text is checked for emptiness.
                if (et_email_forgotpassword.getText().toString().trim().length() == 0) {
                    Utils.showToast(context, "Please enter email/phone number");

                } else {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("email", et_email_forgotpassword.getText().toString());
                        jsonObject.put("company_id", Constants.COMPANY_ID);
                        Log.e("jsonObject","jsonObject==="+jsonObject);
                        jsonObject.get("email");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The request is sent after the try block, so a JSON error still sends
                    // whatever fields were added.
                    new ServerRequest(context, "https://service.example/api/v2/customers/reset_password", ServerType.ServerRequestType.POST,
                            jsonObject, IserverRequest, true, false).execute();
                }
            }
        });


        iv_forgotpassword_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tv_sign_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login dialog is created with the same context before this one is dismissed.
                LoginDialog loginDialog = new LoginDialog(context);
                dismiss();
            }
        });
    }

    @Override
    public void onReceived(String response) {
        try {
            JSONObject j1 = new JSONObject(response);
            // Only a reply containing "email" moves on to the update-password step; otherwise the
            // dialog stays open for another try.
            if (j1.has("email")) {
                email_id = j1.getString("email");
                Log.e("email_id", "email_id=====" + email_id);
                SharedPreferences prefs = context.getSharedPreferences(Constants.GCM_PREF,Context.MODE_PRIVATE);
                SharedPreferences.Editor prefEdit = prefs.edit();
                prefEdit.putString("email_id", email_id);
                // commit writes synchronously, so "email_id" is stored before UpdatePassword is
                // created.
                prefEdit.commit();
                dismiss();
                UpdatePassword updatePassword = new UpdatePassword(context);
            }
            // Shown for both success and failure replies; optString does not throw when "message"
            // is absent.
            Utils.showToast(context, j1.optString("message"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
