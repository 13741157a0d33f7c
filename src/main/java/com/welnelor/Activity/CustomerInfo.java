/*
 * A read-only pop-up that shows one customer's details and shows the phone number with dashes. The
 * constructor stores the customer and calls show(), which triggers onCreate. onCreate sets up the
 * window and layout, then init binds the views and listeners, then setCustomerDetails fills them
 * in. That order matters because setCustomerDetails uses the view fields that init assigns. Back
 * presses and outside taps do not close the dialog; the cancel icon calls dismiss().
 */
package com.welnelor.Activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnelor.Model.Customer;
import com.welnelor.orderpropane.R;

public class CustomerInfo extends Dialog
{
    private Customer customer;

    private TextView tvCustomerId,tvName,tvEmail,tvPhoneNumber,tvAccountNumber,tvSubAccountNumber,
            tvStreet,tvState,tvCity,tvZip,tvLocation;

    private ImageView ivCancel;

    /**
     * Guards the phone watcher. It is false only while the watcher writes its own formatted text
     * back into the view.
     */
    boolean changeEdtPhoneAllowed = true;

    public CustomerInfo(Context context, Customer customer) {
        super(context);
        this.customer = customer;
        // onCreate runs during the first show(), so the customer must be assigned before this
        // call.
        this.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.cusotmer_info);
        // Replaces the default window background so only what the layout itself draws is visible
        // around the content.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Turns off back-button and outside-touch dismissal.
        this.setCancelable(false);
        init();
        setCustomerDetails();
    }

    public void init()
    {
        tvCustomerId = (TextView)findViewById(R.id.tv_cust_id);
        tvName = (TextView)findViewById(R.id.tv_cust_name);
        tvEmail = (TextView)findViewById(R.id.tv_cust_email);
        tvPhoneNumber = (TextView)findViewById(R.id.tv_cust_phone);
        tvAccountNumber = (TextView)findViewById(R.id.tv_cust_account_number);
        tvSubAccountNumber = (TextView)findViewById(R.id.tv_cust_sub_account_number);
        tvStreet = (TextView)findViewById(R.id.tv_cust_street);
        tvState = (TextView)findViewById(R.id.tv_cust_state);
        tvCity = (TextView)findViewById(R.id.tv_cust_city);
        tvZip = (TextView)findViewById(R.id.tv_cust_zip);
        tvLocation = (TextView)findViewById(R.id.tv_cust_location);

        ivCancel = (ImageView)findViewById(R.id.iv_cancel);
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reformat the number as XXX-XXX-XXXX; the flag stops setText from re-entering
                if(changeEdtPhoneAllowed)
                {
                    int length = s.length();
                    String     str1              = tvPhoneNumber.getText().toString();
                    int edtnumbertextlength = tvPhoneNumber.getSelectionEnd();
                    // Removing any existing dashes first lets the same text be reformatted
                    // repeatedly without piling up separators.
                    str1 = str1.replaceAll("-", "");
                    // The length is taken from the digits-only string, replacing the value read
                    // from the Editable.
                    length = str1.length();
                    changeEdtPhoneAllowed = false;
                    // For example, "5551234567" has length 10, so it becomes "555-123-4567".
                    // "5551" has length 4 and becomes "555-1". Three or fewer characters are left
                    // unchanged.
                    if(length > 6)
                    {
                        str1 = str1.substring(0, 3) +"-"+ str1.substring(3,6) + "-" + str1.substring(6,length);
                    }else if(length > 3)
                    {
                        str1 = str1.substring(0, 3) +"-"+ str1.substring(3,length) ;
                    }

                    tvPhoneNumber.setText(str1);
                    changeEdtPhoneAllowed = true;
                }
            }
        });
    }
    public void setCustomerDetails()
    {
        // A null customer leaves every view showing its layout default.
        if(customer != null)
        {
            // Concatenating with an empty string turns the id into text, so setText receives a
            // CharSequence.
            tvCustomerId.setText(""+customer.getId());
            tvName.setText(customer.getName() != null ? customer.getName() : "");
            tvEmail.setText(customer.getEmail() != null ?customer.getEmail() : "");
            // This text passes through the phone watcher, so a stored "5551234567" is displayed as
            // "555-123-4567".
            tvPhoneNumber.setText(customer.getPhoneNumber() != null ?customer.getPhoneNumber() : "");
            tvAccountNumber.setText(customer.getAccountNumber() != null ? customer.getAccountNumber() : "");
            tvSubAccountNumber.setText(customer.getSubAccount() != null ? customer.getSubAccount() : "");
            tvStreet.setText(customer.getStreet() != null ?customer.getStreet() : "");
            tvCity.setText(customer.getCity() != null ?customer.getCity() : "");
            tvState.setText(customer.getState() != null ? customer.getState() : "");
            tvZip.setText(customer.getZip() != null ? customer.getZip() : "");
            tvLocation.setText(customer.getLocation() != null ? customer.getLocation() : "");
        }
    }
}
