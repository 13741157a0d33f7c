/*
 * Shows a dialog listing available coupons, or a no-coupon message with a greyed, disabled apply
 * button when the list is empty. The constructor stores the list and calls show(), which triggers
 * onCreate and then initView. The apply button passes the selected coupon id and code to the
 * ICouponDialog callback. The cross button only closes the dialog.
 */
package com.welnelor.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnelor.Model.Coupon;
import com.welnelor.Model.FuelTypes;
import com.welnelor.orderpropane.R;

import java.util.ArrayList;

public class CouponDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private int couponiId;
    private String couponCode;
    private RecyclerView rvCoupon;
    private ImageView ivCross;
    private Button applyCoupon;
    private SharedPreferences sPref;
    private SharedPreferences.Editor sEdit;
    private ArrayList<FuelTypes> fuelTypesList = new ArrayList<>();
    private TextView tvNoCoupon;
    private ArrayList<Coupon> couponList;
    ICouponDialog iCouponDialog;

    public CouponDialog(@NonNull Context context, ICouponDialog i, ArrayList<Coupon> couponList1) {
        super(context);
        this.context = context;
        // Must be assigned before show() below, because showing runs onCreate and initView, which
        // read couponList.
        this.couponList = couponList1;
        // Called inside the constructor, so building the dialog also displays it.
        show();
        iCouponDialog = i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.coupon_dialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Back presses and outside touches cannot close it, so the dialog closes only through the
        // two buttons.
        setCancelable(false);
        // Preferences come from the HomeActivity instance, not from this dialog's context.
        sPref = PreferenceManager.getDefaultSharedPreferences(HomeActivity.getInstance());
        sEdit = sPref.edit();
        initView();

    }

    private void initView() {
        rvCoupon = findViewById(R.id.rv_coupon_list);
        ivCross = findViewById(R.id.iv_signup_cancel);
        applyCoupon = findViewById(R.id.btn_coupon);
        tvNoCoupon = findViewById(R.id.tv_no_coupon);
        rvCoupon.setLayoutManager(new LinearLayoutManager(getContext()));

        // An empty list disables apply, so no selection can be submitted.
        if(couponList.size() > 0){
            rvCoupon.setVisibility(View.VISIBLE);
            applyCoupon.setEnabled(true);
            tvNoCoupon.setVisibility(View.GONE);
        }
        else{
            applyCoupon.setBackgroundTintList(context.getResources().getColorStateList(R.color.grey));
            applyCoupon.setEnabled(false);
            rvCoupon.setVisibility(View.GONE);
            tvNoCoupon.setVisibility(View.VISIBLE);
        }
        applyCoupon.setOnClickListener(this);
        ivCross.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == applyCoupon.getId()) {
            // A positive couponiId counts as a selection; with the default 0 the validation toast
            // appears instead.
            if (couponiId > 0) {
                // Dismissed before the callback runs, so the listener gets control with the dialog
                // already closed.
                dismiss();

                iCouponDialog.onCoupon(couponiId, couponCode);
            } else {

                Toast.makeText(context, context.getResources().getString(R.string.coupon_validation), Toast.LENGTH_SHORT).show();
            }
        } else if (view.getId() == ivCross.getId()) {

            dismiss();
        }
    }

    /**
     * Package-private, so only classes in this package can implement it.
     */
    interface ICouponDialog{
        void onCoupon(int couponId, String couponCode);
    }

}
