/*
 * Binds coupons into list rows. Each row shows the code, the expiry date, a description built from
 * the coupon's description, redemption limit and cap, a discount label chosen by coupon type, and
 * optional lines for payment type, fuel type, minimum gallons and division. When isFromOrder is
 * true, each row offers a Use button. Its listener checks the coupon against the order values
 * given to the constructor: payment method first, then, for Fuel coupons, minimum gallons and
 * matching cart fuel ids. A passing coupon goes to the host fragment's getDiscount, which requires
 * that fragment to be a CouponFrag; a failing one shows Utils.showAlertDialogForPayment.
 */
package com.welnelor.dbadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welnelor.Activity.CouponDialog;
import com.welnelor.Activity.CouponFrag;
import com.welnelor.Model.Coupon;
import com.welnelor.Utils.Utils;
import com.welnelor.orderpropane.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponViewHolder> {
    private Fragment couponFragment;
    private Context context;
    private ArrayList<Coupon> couponArrayList;
    private CouponDialog couponDialog;
    private RadioButton lastCheckedRB = null;
    private boolean isFromOrder;
    /**
     * sdf3 reads expiry dates as year-month-day and sdf writes them back as month-day-year for
     * display.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy");
    SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Order details used by the Use button: orderPayment is matched against the coupon's payment
     * types, and orderGallons must hold a float because it is parsed on each click.
     */
    private String orderPayment, tankType, divisionId, orderGallons;
    /**
     * Fuel type ids in the order's cart, compared with the coupon's comma-separated fuel type ids.
     */
    private ArrayList<String> fuel;

    public CouponAdapter(Context context, ArrayList<Coupon> couponArrayList, Fragment couponFragment, String orderPayment, ArrayList<String> fuel, String tankType, boolean isFromOrder, String divisionId, String orderGallons) {
        this.context = context;
        this.couponArrayList = couponArrayList;
        this.couponFragment = couponFragment;
        this.orderPayment = orderPayment;
        this.fuel = fuel;
        this.tankType = tankType;
        this.isFromOrder = isFromOrder;
        this.divisionId = divisionId;
        this.orderGallons = orderGallons;
    }

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.coupon_list, parent, false);
        return new CouponViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CouponViewHolder holder, int position) {
        Coupon coupon = couponArrayList.get(position);
        holder.tvCouponCode.setText(coupon.getCouponCode());
        String firstCustomer = "", minAmount = "", discount = "", typeCoupon = "", paymentType = "", fuelType = "", divisionType = "", otherDescription = "", descriptionWithFirstCustomerLimit = "";
        // The text "null" stands for a missing expiry; such coupons hide the valid-till title and
        // read No Expiration. If parsing fails, the stack trace is printed and the date text is
        // left unchanged.
        if (!coupon.getValidTill().equalsIgnoreCase("null")) {
            try {
                Date date1 = sdf3.parse(coupon.getValidTill());
                String result = sdf.format(date1);
                holder.tvDate.setText(result);

            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            holder.tvTitleValid.setVisibility(View.GONE);
            holder.tvDate.setText("No Expiration");
        }

        // minAmount first holds the description with a full stop and is reused below for the
        // minimum gallon value.
        minAmount = coupon.getDescription() + ".";
        // The redemption limit must be an integer string; a limit of 50 adds " First 50 user/s
        // only.", while 0 adds nothing.
        firstCustomer = Integer.parseInt(coupon.getRedemptionLimit()) > 0 ? coupon.getRedemptionLimit() : "";
        if (firstCustomer.length() > 0) {
            firstCustomer = " First " + coupon.getRedemptionLimit() + " user/s only.";
        }
        // A missing max amount counts as 0, which adds no cap; a max of 25 gives "Capped at $25".
        // The value must be an integer string.
        discount = (!coupon.getMaxAmount().equalsIgnoreCase("null")) ? coupon.getMaxAmount() : "0";
        typeCoupon = (Integer.parseInt(discount) > 0) ? "Capped at $" + Integer.parseInt(discount) : "";
        descriptionWithFirstCustomerLimit = minAmount + " " + firstCustomer;
        // For description "Save on delivery", limit 50 and cap 25, this yields "Save on delivery.
        // First 50 user/s only. Capped at $25"; amount coupons use the version without the cap.
        otherDescription = minAmount + firstCustomer + " " + typeCoupon;
        divisionType = coupon.getDivisionName();

        holder.tvDescription.setText((coupon.getType().equalsIgnoreCase("amount")) ? descriptionWithFirstCustomerLimit : otherDescription);
        holder.tvPerGallon.setVisibility(View.GONE);
        holder.tvPayment.setVisibility(View.GONE);
        holder.tvFuelType.setVisibility(View.GONE);
        holder.tvMinGallon.setVisibility(View.GONE);
        holder.tvDivisionType.setVisibility(View.GONE);
        // Discount label by type: "amount" with 10 gives "$10 OFF". "amount_per_gallon" parses the
        // discount as a float and formats it with Utils.convert2DecimalPlace. Any other type is
        // read as a percentage, for example "15% OFF ".
        if (coupon.getType().equalsIgnoreCase("amount")) {
            discount = "$" + coupon.getDiscount() + " OFF";
        } else if (coupon.getType().equalsIgnoreCase("amount_per_gallon")) {
            discount = "$" + Utils.convert2DecimalPlace(Float.parseFloat(coupon.getDiscount())) + " OFF ";
            // Views are hidden above and only set to VISIBLE here when they apply. The same holds
            // for the blocks below.
            holder.tvPerGallon.setVisibility(View.VISIBLE);
        } else {
            discount = coupon.getDiscount() + "% OFF ";
        }
        holder.tvDiscount.setText(discount);
        // Payment types, fuel type ids and minimum gallons may each be null or the text "null"
        // when absent; both become empty strings, so the length checks below treat them as
        // missing.
        paymentType = (coupon.getPayment() != null && !coupon.getPayment().equalsIgnoreCase("null")) ? coupon.getPayment() : "";
        fuelType = (coupon.getFuelTypeIds() != null && !coupon.getFuelTypeIds().equalsIgnoreCase("null")) ? coupon.getFuelTypeIds() : "";
        minAmount = (coupon.getMinGallon() != null && !coupon.getMinGallon().equalsIgnoreCase("null")) ? coupon.getMinGallon() : "";

        // The restriction box opens only when a payment type, fuel ids or a minimum above zero
        // gallons exists; a non-empty minimum must parse as a float.
        if (paymentType.length() > 0 || fuelType.length() > 0 || (minAmount.length() > 0 && Float.parseFloat(minAmount) > 0)) {
            holder.llAmountPerGallon.setVisibility(View.VISIBLE);
        } else {
            holder.llAmountPerGallon.setVisibility(View.GONE);
        }
        if (paymentType.length() > 0) {
            holder.tvPayment.setVisibility(View.VISIBLE);
            holder.tvPayment.setText(context.getString(R.string.payment_type) + " " + Utils.cashToCod(context, paymentType));
        }
        // Visibility is decided by the fuel type ids, but the line shows the coupon's fuel type
        // name.
        if (fuelType.length() > 0) {
            holder.tvFuelType.setVisibility(View.VISIBLE);
            holder.tvFuelType.setText(context.getString(R.string.fuel_typ) + " " + coupon.getFuelType());
        }
        // The minimum-gallon line appears only for per-gallon coupons.
        if (coupon.getType().equalsIgnoreCase("amount_per_gallon") && minAmount.length() > 0) {
            holder.tvMinGallon.setVisibility(View.VISIBLE);
            holder.tvMinGallon.setText(context.getString(R.string.min_gallon) + " " + minAmount + " gallons");
        }
        if (divisionType.length() > 0) {
            holder.tvDivisionType.setVisibility(View.VISIBLE);
            holder.tvDivisionType.setText(context.getString(R.string.division_type) + " " + coupon.getDivisionName());
        }
        // Only lists opened from an order offer the Use button.
        holder.btnUse.setVisibility((isFromOrder) ? View.VISIBLE : View.GONE);
        // Final copy of the minimum gallons (or "") so the click listener can read it.
        final String minGal = minAmount;
        holder.btnUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // minGalVisibleFlag records that the minimum-gallon alert was already shown, so at
                // most one alert appears per click; isCouponValid turns true once a cart fuel id
                // matches.
                boolean minGalVisibleFlag = false, isCouponValid = false;

                boolean isProductAvailable = !TextUtils.isEmpty(coupon.getFuelType());
                // Missing fuel type ids give an empty list.
                String[] idSize = coupon.getFuelTypeIds() != null ? coupon.getFuelTypeIds().split(",") : new String[0];
                // The order's payment is converted with Utils.codToCash before it is searched for
                // in the coupon's payment text.
                String payType = Utils.codToCash(context, orderPayment);
                float gallon = Float.parseFloat(orderGallons);
                // an empty minimum means the coupon has no minimum gallon requirement
                float maxFuel = TextUtils.isEmpty(minGal) ? 0 : Float.parseFloat(minGal);
                // The loop runs to the larger of the two counts, but the bound check below limits
                // matches to the coupon's ids. Cart [3, 7] with coupon ids "7" gives cartSize 2:
                // index 0 matches, and index 1 is skipped.
                int cartSize = (fuel.size() >= idSize.length) ? fuel.size() : idSize.length;
                // contains is a substring test, so a coupon payment of "cash,card" accepts an
                // order paying "cash"; an empty order or coupon payment skips this check.
                if (!TextUtils.isEmpty(payType) && !TextUtils.isEmpty(coupon.getPayment()) && !coupon.getPayment().contains(payType)) {
                    Utils.showAlertDialogForPayment(context, coupon);
                } else {
                    // Only coupons whose reference type is "Fuel" are checked for gallons and fuel
                    // type; any other coupon goes to CouponFrag.getDiscount straight away.
                    if (coupon.getReferenceType().equalsIgnoreCase("Fuel")) {
                        // A minimum of 100 gallons against an 80-gallon order fails here and stops
                        // the fuel checks below.
                        if (maxFuel > 0 && gallon < maxFuel) {
                            minGalVisibleFlag = true;
                            Utils.showAlertDialogForPayment(context, coupon);
                        }
                        // A Fuel coupon without a fuel type name or fuel ids falls to the else
                        // branch and is never applied from this button.
                        if (!minGalVisibleFlag && isProductAvailable && !TextUtils.isEmpty(coupon.getFuelTypeIds())) {
                            for (int i = 0; i < cartSize; i++) {
                                if (i <= idSize.length - 1 && fuel.contains(idSize[i])) {
                                    if (!TextUtils.isEmpty(coupon.getFuelTypeIds())) {
                                        isCouponValid = true;
                                        ((CouponFrag) couponFragment).getDiscount(context, coupon);
                                        break;
                                    }
                                }
                            }
                            // No coupon id appeared in the cart, so the alert is shown instead of
                            // applying the coupon.
                            if (!isCouponValid) {
                                Utils.showAlertDialogForPayment(context, coupon);
                            }
                        } else {
                            if (!minGalVisibleFlag) {
                                Utils.showAlertDialogForPayment(context, coupon);
                            }
                        }
                    } else {
                        ((CouponFrag) couponFragment).getDiscount(context, coupon);
                    }
                }
            }

        });
    }

    @Override
    public int getItemCount() {
        return couponArrayList.size();
    }

    /**
     * Caches the row's views; the optional restriction lines stay GONE until onBindViewHolder
     * finds data for them.
     */
    class CouponViewHolder extends RecyclerView.ViewHolder {
        TextView tvCouponCode, tvDate, tvDescription, tvDiscount, tvTitleValid, tvPayment, tvMinGallon, tvFuelType, tvPerGallon, tvDivisionType;
        LinearLayout llCoupon, llAmountPerGallon;
        Button btnUse;

        public CouponViewHolder(View view) {
            super(view);
            tvCouponCode = (TextView) view.findViewById(R.id.tv_coupon_code);
            tvDate = (TextView) view.findViewById(R.id.tv_date);
            tvDescription = (TextView) view.findViewById(R.id.tvDescription);
            tvDiscount = (TextView) view.findViewById(R.id.tv_discount);
            llCoupon = (LinearLayout) view.findViewById(R.id.llCoupon);
            btnUse = (Button) view.findViewById(R.id.btn_use);
            tvTitleValid = (TextView) view.findViewById(R.id.title_valid);
            llAmountPerGallon = (LinearLayout) view.findViewById(R.id.ll_amount_per_gallon);
            tvPayment = (TextView) view.findViewById(R.id.req_payment);
            tvMinGallon = (TextView) view.findViewById(R.id.min_gal);
            tvFuelType = (TextView) view.findViewById(R.id.tv_fuel_type);
            tvPerGallon = (TextView) view.findViewById(R.id.tv_per_gallon);
            tvDivisionType = (TextView) view.findViewById(R.id.tv_division_type);
        }
    }
}
