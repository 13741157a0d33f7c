/*
 * Builds a read-only invoice or gallon estimate screen from an order passed to the fragment as
 * JSON. onCreateView inflates the layout once, parses the order and calls initVariables, which
 * binds the views, reads shared preferences and division settings, then runs setDataOnUi and
 * setTitle in that order. setDataOnUi merges repeated addresses by id and adds one row per
 * address, with one sub-row per cylinder or fuel type. As it goes it adds to the totalCost field,
 * which holds dollars on an invoice and gallons on an estimate. It then adds taxes, other fees and
 * discounts to fill the total and balance rows. Helper methods work out gallons to fill from a
 * gauge percentage, apply the order's price differential, and price gallons in tiers; a static
 * field keeps the last inflated instance for getInstance.
 */
package com.welnelor.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.welnelor.Constants;
import com.welnelor.Dao.CustomerDao;
import com.welnelor.Dao.DivisionDao;
import com.welnelor.Dao.DivisionSettingDao;
import com.welnelor.Dao.FuelTypeDao;
import com.welnelor.Dao.PropotionalPriceDao;
import com.welnelor.Model.Address;
import com.welnelor.Model.Customer;
import com.welnelor.Model.Division;
import com.welnelor.Model.FuelTank;
import com.welnelor.Model.FuelTypes;
import com.welnelor.Model.OrderDelivery;
import com.welnelor.Model.PropotionalPrice;
import com.welnelor.Model.TankCylinder;
import com.welnelor.Utils.Utils;
import com.welnelor.orderpropane.R;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Fragment whose fields hold the bound views, the parsed order and the running sums that
 * setDataOnUi builds up while it fills the layout.
 */
public class InvioceOrderFrag extends Fragment {

    private View view;
    private LinearLayout llMain;
    /**
     * Parsed from the fragment arguments in onCreateView and read by nearly every method;
     * setAddressUniqueList replaces its address list with a merged one.
     */
    private OrderDelivery orderDelivery;
    private TextView tvFullName,tvDiscount,tvCouponCode,tv_special_discount,tv_special_discount_type,tvDiscountType, tvEmail, tvPhone, tvBillStreet, tvPaymentType;
    private TextView tvDeliveryDay, tvFillPipeInfo, tvTankLocation, tvTankType, tvNotes;
    private TextView tvDeliveryFee, tvSalesTax, tvCountyTax, tvStateTax, tvCityTax, tvTotalCost, tvTotal, tvBalanceDue,tvGallonFee;
    private TextView tvDeliveryAccountNo, tvCostName;
    private SharedPreferences sPerfs, pref;
    private SharedPreferences.Editor sEdit;
    private LinearLayout llCostTotal, layout_Balancedue,ll_special_discount,llDiscount,llCouponCode,llTotal;
    private String smallDeliveryFee, largeDeliveryFee;
    private Division division;
    /**
     * deliveryFee is a preference string that may carry a "$" and is charged once per fuel name
     * collected in setDataOnUi; invoice_title equal to "EstimateGallon" switches the screen to
     * gallon-estimate mode.
     */
    private String deliveryFee, gallonFeeAmount,isTankLoctionEnabled,invoice_title;
    private FuelTypeDao fuelTypeDao;
    /**
     * Running total filled by setDataOnUi: dollars on an invoice, gallons for fuel rows in
     * estimate mode. It is only set to zero here, so the cached view in onCreateView keeps it from
     * being summed twice.
     */
    private Float totalCost = (float) 0.0;
    private LinearLayout ll_sales, ll_county, ll_state, ll_city, llOtherFee;
    private TextView tv_title, tv_delivery_day1,tvCompanyName;
    private LinearLayout ll_tankLoc;
    private LinearLayout ll_deliveyDate;
    private LinearLayout llCompassPreview,llCompanyName,llOtherTankLocation,llLocation;
    private LinearLayout ll_DeliveryDay;
    private DivisionSettingDao divisionSettingDao;
    private DivisionDao divisionDao;
    private String isDeliveryDateEnabled;
    private TextView tvOtherTankLocation;
    private String fuelTankCylinder;
    /**
     * isGallonFee equal to "false" makes setDataOnUi add the per-gallon fee; fuelPriceSelection
     * equal to "propotional_price" switches fuel rows to tiered pricing.
     */
    private String isGallonFee,fuelPriceSelection;
    /**
     * Static reference set when the view is first inflated and returned by getInstance.
     */
    private static InvioceOrderFrag instace;
    /**
     * Customer's per-gallon discount; it is only shown in the special discount label, not
     * subtracted.
     */
    private float discountPerGallons;
    /**
     * Special discount from the order; setDataOnUi turns it into its absolute value and subtracts
     * it from the grand total.
     */
    private float specialDiscountValue;
    private String convertedString;
    /**
     * Each time the fragment resumes, it registers itself with HomeActivity as the selected item
     * and records 8 in Constants.CURRENT_FRAGMENT.
     */
    @Override
    public void onResume() {
        super.onResume();
        HomeActivity.getInstance().setOnItemSelected(this);
        Constants.CURRENT_FRAGMENT = 8;

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (view == null) {
            view = inflater.inflate(R.layout.activity_invioce_order_frag, container, false);
            instace = this;
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("");
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            sPerfs = PreferenceManager.getDefaultSharedPreferences(getActivity());
            sEdit = sPerfs.edit();
            fuelPriceSelection = sPerfs.getString("fuel_price_enabled_", "");
            fuelTankCylinder = sPerfs.getString("fuelCylindeTank_", "");
            // The order arrives as JSON under Utils.DELIVERY_DATA. Without arguments orderDelivery
            // stays null, and initVariables reads it directly, so the arguments are required.
            Bundle bundle = this.getArguments();
            if (bundle != null) {
                String deliveryData = bundle.getString(Utils.DELIVERY_DATA);
                orderDelivery = new Gson().fromJson(deliveryData, OrderDelivery.class);
            }
            // Binding and data filling happen inside the guard, so they run once per inflated
            // view.
            initVariables(view);
        }
        return view;

    }

    /**
     * Runs after setDataOnUi, so its visibility choices for the cost, total and balance rows are
     * final. It first makes those rows visible and resets the cost label, then hides them for an
     * estimate.
     */
    private void setTitle() {
        llCostTotal.setVisibility(View.VISIBLE);
        llTotal.setVisibility(View.VISIBLE);
        layout_Balancedue.setVisibility(View.VISIBLE);
        tvCostName.setText(getContext().getResources().getString(R.string.cos));

        // An empty or null title gives "Invoice"; "EstimateGallon" in any letter case gives
        // "Estimate"; any other value is shown as it is.
        if (TextUtils.isEmpty(invoice_title)) {
            tv_title.setText("Invoice");
        } else if (invoice_title.equalsIgnoreCase("EstimateGallon")) {
            llCostTotal.setVisibility(View.GONE);
            tv_title.setText("Estimate");
            tvCostName.setText(getContext().getResources().getString(R.string.estimate_gallons));
            llTotal.setVisibility(View.GONE);
            layout_Balancedue.setVisibility(View.GONE);
            // In estimate mode the coupon discount amount is hidden for percentage coupons and
            // shown for the others.
            if (orderDelivery.getAmount().equalsIgnoreCase("percentage")) {
                tvDiscount.setVisibility(View.GONE);
            } else {
                tvDiscount.setVisibility(View.VISIBLE);
            }
        } else {
            tv_title.setText(invoice_title);
        }
    }

    /**
     * Returns the fragment that last inflated its view, or null before any has; both branches
     * return the field's current value.
     */
    public static InvioceOrderFrag getInstance() {
        if (instace != null) {
            return instace;
        }
        return null;
    }

    /**
     * Binds every view, reads preferences and division settings, sets the visibility of the
     * delivery day and location rows from the order, and then calls setDataOnUi and setTitle.
     */
    private void initVariables(View view) {
        tvFullName = view.findViewById(R.id.tv_full_name);
        tvEmail = view.findViewById(R.id.tv_email_address);
        tvPhone = view.findViewById(R.id.tv_phone);
        tvBillStreet = view.findViewById(R.id.tv_Street_address_billing);
        tvPaymentType = view.findViewById(R.id.tv_payment_type);
        tvDeliveryFee = view.findViewById(R.id.tv_delivery_fee);
        tvSalesTax = view.findViewById(R.id.tv_sales_tax);
        tvCountyTax = view.findViewById(R.id.tv_county_tax);
        tvStateTax = view.findViewById(R.id.tv_state_tax);
        tvCityTax = view.findViewById(R.id.tv_city_tax);
        tvTotal = view.findViewById(R.id.tv_total_amount);
        tvNotes = view.findViewById(R.id.tv_notes);
        tvBalanceDue = view.findViewById(R.id.tv_balance_due);
        tvDeliveryAccountNo = view.findViewById(R.id.tv_account_number);
        llMain = view.findViewById(R.id.ll_fuel_from_address);
        tvTotalCost = view.findViewById(R.id.tv_total_cost);
        llCostTotal = view.findViewById(R.id.ll_cost_payment);
        tvCostName = view.findViewById(R.id.tv_cost_name);
        layout_Balancedue = view.findViewById(R.id.layout_Balancedue);
        tvDiscount = view.findViewById(R.id.tv_discount);
        llDiscount = view.findViewById(R.id.ll_discount);
        tvCouponCode = view.findViewById(R.id.tv_coupon_code);
        tv_special_discount = view.findViewById(R.id.tv_special_discount);
        tv_special_discount_type = view.findViewById(R.id.tv_special_discount_type);
        llCouponCode = view.findViewById(R.id.ll_couon_code);
        ll_special_discount = view.findViewById(R.id.ll_special_discount);
        llTotal = view.findViewById(R.id.ll_total);
        tvDiscountType = view.findViewById(R.id.tv_discount_type);
        tvGallonFee = view.findViewById(R.id.tv_credit_card_fee);
        tvCompanyName = view.findViewById(R.id.company_name);
        //fee layout
        ll_sales = view.findViewById(R.id.ll_sales);
        ll_county = view.findViewById(R.id.ll_county);
        ll_state = view.findViewById(R.id.ll_state);
        ll_city = view.findViewById(R.id.ll_city);
        llOtherFee = view.findViewById(R.id.ll_other_fee);

        //compass layout
        llCompassPreview = view.findViewById(R.id.ll_compass_preview);
        tvDeliveryDay = view.findViewById(R.id.tv_delivery_day);
        tvFillPipeInfo = view.findViewById(R.id.tv_pipe_info);
        tvTankLocation = view.findViewById(R.id.tv_fill_location);
        tvTankType = view.findViewById(R.id.tv_tank_type);
        tv_delivery_day1 = view.findViewById(R.id.tv_delivery_day1);
        ll_DeliveryDay=view.findViewById(R.id.ll_DeliveryDay);
        //hide and show data for other location
        tvOtherTankLocation = view.findViewById(R.id.tv_other_fill_location);
        llOtherTankLocation = view.findViewById(R.id.ll_other_location);
        llLocation = view.findViewById(R.id.ll_location);
        llCompanyName = view.findViewById(R.id.ll_company_name);
        pref = PreferenceManager.getDefaultSharedPreferences(getActivity());
        sEdit = pref.edit();
        // Compares the compass_package string resource with a fixed package name. A match shows
        // the compass block (delivery day, fill pipe, tank location); otherwise the separate
        // other-location row is used. setDataOnUi makes the same test.
        boolean condition = "com.welnelor.orderpropane".equalsIgnoreCase(getString(R.string.compass_package));
        if (condition == true) {
            llCompassPreview.setVisibility(View.VISIBLE);
            llOtherTankLocation.setVisibility(View.GONE);
        } else {
            llCompassPreview.setVisibility(View.GONE);
            llOtherTankLocation.setVisibility(View.VISIBLE);
        }
        divisionDao = new DivisionDao(getActivity());
        divisionSettingDao = new DivisionSettingDao(getActivity());
        // An empty fee string means no delivery fee; setDataOnUi checks its length before parsing.
        deliveryFee = pref.getString("deliveryFee_", "");
        // Defaults to "0.0" so the multiplication in setDataOnUi can parse it when the preference
        // was never saved.
        gallonFeeAmount = pref.getString("gallon_fee_amount", "0.0");
        Log.e("value", "==small==>" + smallDeliveryFee);
        Log.e("value", "==large==>" + largeDeliveryFee);

        fuelTypeDao = new FuelTypeDao(getActivity());
        // setDataOnUi calls equalsIgnoreCase on this title, so the order JSON must carry one; only
        // setTitle tolerates an empty or null value.
        invoice_title = orderDelivery.getInvoice_title();
       isGallonFee = sPerfs.getString("gallon_fee_enabled", "false");
        // The division is found from the first address, so the order needs at least one address
        // before any of the later steps run.
        division = divisionDao.getDivisionDetailsByDivisionId(orderDelivery.getAddressArrayList().get(0).getDivisionId());

        // Small and large cylinder fees are read only when a stored division with a positive id
        // exists; otherwise both stay null.
        if (division != null && division.getId() > 0) {
            smallDeliveryFee = divisionSettingDao.getDivisionCompanySettings(division.getId(), Constants.DELIVERY_SMALL_CYLINDER_FEE).getGetDropDownValue();

            largeDeliveryFee = divisionSettingDao.getDivisionCompanySettings(division.getId(), Constants.DELIVERY_LARGE_CYLINDER_FEE).getGetDropDownValue();

        }
        // The delivery day row is hidden when the order has no delivery day; setDataOnUi also
        // hides it for the literal text "null".
        if (TextUtils.isEmpty(orderDelivery.getDeliveryDay()) || orderDelivery.getDeliveryDay().length() <= 0) {
            ll_DeliveryDay.setVisibility(View.GONE);
        }else{
            ll_DeliveryDay.setVisibility(View.VISIBLE);
        }
        // The tank location row shows only when a fill location exists; setDataOnUi also hides it
        // for the text "null" outside the compass build.
        if (TextUtils.isEmpty(orderDelivery.getTankFillLocation()) || orderDelivery.getTankFillLocation().length() <= 0) {
            llLocation.setVisibility(View.GONE);
        }else{
            llLocation.setVisibility(View.VISIBLE);
        }

        // setTitle must follow setDataOnUi because it sets the final visibility of the totals and
        // discount rows that the data step leaves alone.
        setDataOnUi();
        setTitle();
    }


    /**
     * Adds the order's price differential, which may be negative, to a price string. Both must
     * parse as floats. Example: price "3.00" with differential "0.25" returns "3.25". With
     * differential "-4" the sum is -1, which is not positive, so "3.00" comes back unchanged, as
     * it does when there is no differential.
     */
    private String calculateDifferentialPrice(String price){
        String differentialPrice = orderDelivery.getPriceDifferential();
        if (!TextUtils.isEmpty(differentialPrice)) {
            Float priceAfterCalculating = Float.parseFloat(price) + Float.parseFloat(differentialPrice);
            if (priceAfterCalculating > 0) {
                String valueTobe = String.valueOf(priceAfterCalculating);
                Log.e("valueTobe", "==priceAfterCalculating==>" + valueTobe);
                return valueTobe;
            }else{
                Log.e("valueTobe", "==price1==>" + price);
                return price;
            }
        } else {
            Log.e("valueTobe", "==price2==>" + price);
            return price;
        }
    }

    /**
     * Fills the customer, delivery and billing fields, rebuilds the address rows with their
     * cylinder or fuel sub-rows while adding to totalCost, the gallon fee and the fuel name list,
     * then works out the delivery fee, taxes, other fees, special discount, coupon and grand
     * total.
     */
    private void setDataOnUi() {
        tvFullName.setText(orderDelivery.getUserName());
        tvEmail.setText(orderDelivery.getUserEmail());
        String phoneSet = orderDelivery.getPhone();
        // Numbers that already contain a dash, or have six characters or fewer, are shown as they
        // are; others are split 3-3-rest, so "1234567890" becomes "123-456-7890".
        if (orderDelivery.getPhone().contains("-") || orderDelivery.getPhone().length() <= 6) {
            phoneSet = orderDelivery.getPhone();
        } else {
            phoneSet = orderDelivery.getPhone().substring(0, 3) + "-" + orderDelivery.getPhone().substring(3, 6) + "-" + orderDelivery.getPhone().substring(6, orderDelivery.getPhone().length());
        }
        tvPhone.setText(phoneSet);
        // The JSON can carry the text "null" for a missing day; that hides the row instead of
        // printing it.
        if (orderDelivery.getDeliveryDay().equals("null")) {
            ll_DeliveryDay.setVisibility(View.GONE);
        }
        else {
            tv_delivery_day1.setText(orderDelivery.getDeliveryDay());
        }


        CustomerDao customerDao = new CustomerDao(getActivity());
        Customer customer = customerDao.getCustomer();
        // The company name row appears only for customers of user type "Organization"; otherwise
        // it keeps its layout visibility.
        if(customer != null && customer.getUserType().equalsIgnoreCase("Organization")){
            llCompanyName.setVisibility(View.VISIBLE);
            tvCompanyName.setText(orderDelivery.getUserCompanyName());
        }

        // An empty value or "0.0" leaves discountPerGallons at 0; other values must parse as a
        // float.
        if(customer!=null && !TextUtils.isEmpty(customer.getDiscount()) && !customer.getDiscount().equalsIgnoreCase("0.0")){
            discountPerGallons=Float.parseFloat(customer.getDiscount());
        }


        // When the order has no reference type, the type saved in the fuelCylindeTank_ preference
        // is used.
        String referenceType = orderDelivery.getReferenceType() != null ? orderDelivery.getReferenceType() : fuelTankCylinder;
        // The special discount row shows only when the order's special discount is present and not
        // "0.0", the customer has a discount, and the order is not "CylinderTank". Otherwise
        // specialDiscountValue stays 0 and nothing is subtracted.
        if(orderDelivery.getSpecialDiscount()!=null && customer != null && !TextUtils.isEmpty(customer.getDiscount()) && !orderDelivery.getSpecialDiscount().equalsIgnoreCase("0.0")&&!referenceType.equalsIgnoreCase("CylinderTank")) {
            ll_special_discount.setVisibility(View.VISIBLE);
            specialDiscountValue=Float.parseFloat(orderDelivery.getSpecialDiscount());
        }else{
            ll_special_discount.setVisibility(View.GONE);
        }

        tvDeliveryDay.setText(orderDelivery.getDeliveryDay());
        tvFillPipeInfo.setText(orderDelivery.getTankPipeInfo());
        boolean condition = "com.welnelor.orderpropane".equalsIgnoreCase(getString(R.string.compass_package));
        if (condition == true) {
            // A fill location of "N/A" shows the no_ans string instead of the raw text.
            if (orderDelivery.getTankFillLocation().equalsIgnoreCase("N/A")) {
                tvTankLocation.setText(getString(R.string.no_ans));
            } else {
                tvTankLocation.setText(orderDelivery.getTankFillLocation());
            }
        } else {
            // In the non-compass build the text "null" hides the location row entirely.
            if (orderDelivery.getTankFillLocation().equals("null")) {
                llLocation.setVisibility(View.GONE);
            } else {
                if (orderDelivery.getTankFillLocation().equalsIgnoreCase("N/A")) {
                    tvOtherTankLocation.setText(getString(R.string.no_ans));
                } else {
                    tvOtherTankLocation.setText(orderDelivery.getTankFillLocation());
                }
            }
        }
        tvTankType.setText(orderDelivery.getTankType());
        tvNotes.setText(orderDelivery.getOrderNote());
        Log.e("Address", "address====" + orderDelivery.getBillingStreetAddress());
        // Street, city, state and zip are joined with ", " into one billing line.
        tvBillStreet.setText(orderDelivery.getBillingStreetAddress() + ", "
                + orderDelivery.getBillingCity() + ", " + orderDelivery.getBillingState() + ", " + orderDelivery.getBillingZip());
        tvDeliveryAccountNo.setText(customer != null ? customer.getAccountNumber() : "");
        // The payment type goes through Utils.cashToCod before it is shown.
        tvPaymentType.setText(Utils.cashToCod(getContext(), orderDelivery.getPaymentType()));
        // Old address rows are removed so that getChildAt(i) in the loop below points at the row
        // just added for address i.
        if (llMain.getChildCount() > 0) {
            llMain.removeAllViews();
        }
        // Must run before the loop so each address id yields one row holding all of its entries.
        setAddressUniqueList();
        // Gets the distinct fuel names of each fuel address; its size is the number of delivery
        // fees charged below. Cylinder addresses add nothing.
        ArrayList<String> fuelArrayList = new ArrayList<>();
        float deliveryFeeTo = 0;
        String estimateCost;
        float gallonFeeTo = 0;
        // Goes through the merged address list. For each address it inflates a row, fills either
        // the cylinder table or the fuel table, and adds to totalCost and gallonFeeTo.
        for (int i = 0; i < orderDelivery.getAddressArrayList().size(); i++) {
            ArrayList<String> fuelNames = new ArrayList<>();
            final Address address = orderDelivery.getAddressArrayList().get(i);
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View view = inflater.inflate(R.layout.preview_fuel_tank_from_address, null, false);
            llMain.addView(view);
            TextView tvDeliveryAddress = llMain.getChildAt(i).findViewById(R.id.tv_delivery_address);
            TextView tvAddress = llMain.getChildAt(i).findViewById(R.id.tv_preview_address);
            TextView tv_cost_gauge = llMain.getChildAt(i).findViewById(R.id.tv_cost_gauge);
            LinearLayout ll_preview_tank_fuel = llMain.getChildAt(i).findViewById(R.id.ll_preview_tank_fuel);
            TextView tv_gal = llMain.getChildAt(i).findViewById(R.id.tv_gal);
            TextView tvPPG = llMain.getChildAt(i).findViewById(R.id.tv_ppg);
            LinearLayout llFuelPreview = llMain.getChildAt(i).findViewById(R.id.ll_fuel_preview);
            LinearLayout llTankPrev = llMain.getChildAt(i).findViewById(R.id.ll_cylinder_preview);
            TextView tvHeaderCylinder= llMain.getChildAt(i).findViewById(R.id.tv_header_price);
            LinearLayout llType = llMain.getChildAt(i).findViewById(R.id.ll_address_type);
            TextView tv_address_type = llMain.getChildAt(i).findViewById(R.id.tv_address_type);
            // The address type label is hidden when empty or the text "null", but its text is
            // still set.
            if(TextUtils.isEmpty(address.getAddressType())||address.getAddressType().equalsIgnoreCase("null")){
                llType.setVisibility(View.GONE);

            }else{
                llType.setVisibility(View.VISIBLE);
            }
            tv_address_type.setText(" "+address.getAddressType());
            boolean condition1 = "com.welnelor.orderpropane".equalsIgnoreCase(getString(R.string.compass_package));
            if (condition1 == true) {
                tv_gal.setText(getString(R.string.gal));
            } else {
                tv_gal.setText(getString(R.string.gallons));
            }
            // Address labels are numbered from 1, so the first row reads "Delivery Address 1:".
            tvDeliveryAddress.setText("Delivery Address " + (i + 1) + ":");
            if (address != null) {
                tvAddress.setText(Utils.getAddress(address));
                String referenceTypeConvert = orderDelivery.getReferenceType() != null ? orderDelivery.getReferenceType() : fuelTankCylinder;
                // Cylinder orders show the cylinder table, with a price header that is hidden in
                // estimate mode; any other reference type uses the fuel table.
                if (referenceTypeConvert.equalsIgnoreCase("CylinderTank")) {


                    llFuelPreview.setVisibility(View.GONE);
                    llTankPrev.setVisibility(View.VISIBLE);
                    if(invoice_title.equalsIgnoreCase("EstimateGallon")){
                        tvHeaderCylinder.setVisibility(View.GONE);
                    }else{
                        tvHeaderCylinder.setVisibility(View.VISIBLE);
                    }

                    float HighestSize=0;
                    ArrayList<TankCylinder> sortedCylinderArray=new ArrayList<>();
                    // The sub-row container is cleared so that getChildAt(r) below matches sorted
                    // entry r.
                    if (ll_preview_tank_fuel.getChildCount() > 0) {
                        ll_preview_tank_fuel.removeAllViews();

                    }
                    if (address.getTankCylinderArrayList() != null) {
                        // only cylinders with a size and a positive quantity are shown
                        for (int valueBhi = 0; valueBhi < address.getTankCylinderArrayList().size(); valueBhi++){

                            // An empty quantity counts as 0 and is left out; a non-empty quantity
                            // must parse as a float.
                            if(!TextUtils.isEmpty(address.getTankCylinderArrayList().get(valueBhi).getTankSize())&&(Float.parseFloat(!TextUtils.isEmpty(address.getTankCylinderArrayList().get(valueBhi).getQuantity()) ? address.getTankCylinderArrayList().get(valueBhi).getQuantity() : "0")>0)){
                                sortedCylinderArray.add(address.getTankCylinderArrayList().get(valueBhi));
                            }

                        }

                        // Sorts cylinders from smallest to largest size using the digits and dot in
                        // the size text, so "20.5" sorts as 20.5.
                        Collections.sort(sortedCylinderArray, new Comparator<TankCylinder>(){
                            @Override
                            public int compare(TankCylinder s1, TankCylinder s2) {
                                Float s1Size = Float.valueOf(s1.getTankSize().replaceAll("[^\\d.]", ""));
                                Float s2Size =  Float.valueOf(s2.getTankSize().replaceAll("[^\\d.]", ""));

                                return s1Size.compareTo(s2Size);
                            }
                        });

                        // Row r of ll_preview_tank_fuel belongs to sortedCylinderArray entry r,
                        // since one row is added per entry in the same order.
                        int r = 0;
                        for (r = 0; r < sortedCylinderArray.size(); r++) {
                            if(!TextUtils.isEmpty(sortedCylinderArray.get(r).getTankSize())){


                                LayoutInflater inflater1=(LayoutInflater)getContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE);
                                final View view1=inflater1.inflate(R.layout.cylinder_value_preview_address,null,false);
                                ll_preview_tank_fuel.addView(view1);
                                TextView tv_tank_size = ll_preview_tank_fuel.getChildAt(r).findViewById(R.id.tv_tank_size);
                                TextView tv_price = ll_preview_tank_fuel.getChildAt(r).findViewById(R.id.tv_price);
                                TextView tv_cost = ll_preview_tank_fuel.getChildAt(r).findViewById(R.id.tv_cost);
                                TextView tv_cost_total = ll_preview_tank_fuel.getChildAt(r).findViewById(R.id.tv_cost_total);
                                // In estimate mode the unit price column is hidden, but the dollar
                                // line total below is still added to totalCost.
                                if (invoice_title.equalsIgnoreCase("EstimateGallon")) {
                                    tv_price.setVisibility(View.GONE);
                                } else {
                                    tv_price.setVisibility(View.VISIBLE);
                                }
                                TankCylinder tankCylinder = sortedCylinderArray.get(r);
                                tv_tank_size.setText(!TextUtils.isEmpty(tankCylinder.getTankSize()) ? tankCylinder.getTankSize() : "");
                                // A missing unit price is treated as 0 before it is rounded to two
                                // places for display.
                                String price_calc = Utils.convert2DecimalPlace(Float.parseFloat(!TextUtils.isEmpty(tankCylinder.getFuelTypePrice()) ? tankCylinder.getFuelTypePrice() : "0"));
                                tv_price.setText(price_calc);
                                String quantity = tankCylinder.getQuantity();

                                float tankSize = Float.parseFloat(!TextUtils.isEmpty(tankCylinder.getTankSize()) ? tankCylinder.getTankSize() : "0");
                                if(tankSize>HighestSize){
                                    HighestSize=tankSize;
                                }
                                // A quantity with a decimal point is shown rounded to two places;
                                // a whole-number quantity is shown as typed.
                                String estimateCost2 = quantity.contains(".") ? Utils.convert2DecimalPlace(Float.parseFloat(quantity)) : quantity;
                                tv_cost.setText(estimateCost2);
                                // Line total is unit price times quantity. Example: price 18.50
                                // and quantity "3" give 55.50, and the same product is added to
                                // totalCost.
                                float calculateCostWithArea = (Float.parseFloat(!TextUtils.isEmpty(tankCylinder.getFuelTypePrice()) ? tankCylinder.getFuelTypePrice() : "0"))
                                        * Float.parseFloat(quantity);
                                String total_cost = Utils.convert2DecimalPlace(calculateCostWithArea);
                                tv_cost_total.setText(total_cost);
                                totalCost = totalCost + (Float.parseFloat(!TextUtils.isEmpty(tankCylinder.getFuelTypePrice()) ? tankCylinder.getFuelTypePrice() : "0") * Float.parseFloat(quantity));

                            }

                        }
                        Log.e("value", "=deliveryFees=>" + deliveryFeeTo);
                    }

                } else {
                    llTankPrev.setVisibility(View.GONE);
                    llFuelPreview.setVisibility(View.VISIBLE);
                    // The price-per-gallon column exists only in the compass build.
                    if (condition1 == true) {
                        tvPPG.setVisibility(View.VISIBLE);
                    } else {
                        tvPPG.setVisibility(View.GONE);
                    }
                    // In estimate mode the cost header reads Estimate_gallon and the gallons label
                    // is hidden; otherwise the header is sub_total for compass or cost for other
                    // builds.
                    if (invoice_title.equalsIgnoreCase("EstimateGallon")) {
                        tv_cost_gauge.setText(getContext().getResources().getString(R.string.Estimate_gallon));
                        tv_gal.setVisibility(View.GONE);

                    } else {
                        if (condition1 == true) {
                            tv_cost_gauge.setText(getContext().getResources().getString(R.string.sub_total));
                        } else {
                            tv_cost_gauge.setText(getContext().getResources().getString(R.string.cost));
                        }
                        tv_gal.setVisibility(View.VISIBLE);
                    }
                    // Dollar cost of the current fuel row; it is set in either branch below and
                    // reused for the price per gallon at the end of the row.
                    float gauge = 0;
                    if (ll_preview_tank_fuel.getChildCount() > 0) {
                        ll_preview_tank_fuel.removeAllViews();
                    }
                    if (address.getFuelTypesArrayList() != null) {

                        for (int s = 0; s < address.getFuelTypesArrayList().size(); s++) {
                            LayoutInflater inflater1 = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            final View view1 = inflater1.inflate(R.layout.preview_tank_fuel_gauge, null, false);
                            ll_preview_tank_fuel.addView(view1);
                            TextView tv_tank_gauge = ll_preview_tank_fuel.getChildAt(s).findViewById(R.id.tv_fuelName);
                            TextView tv_gauge_value = ll_preview_tank_fuel.getChildAt(s).findViewById(R.id.tv_tank_gauage);
                            TextView tv_tank_size = ll_preview_tank_fuel.getChildAt(s).findViewById(R.id.tv_tank_size);
                            TextView tv_cost = ll_preview_tank_fuel.getChildAt(s).findViewById(R.id.tv_cost);
                            TextView tv_value_ppg = ll_preview_tank_fuel.getChildAt(s).findViewById(R.id.tv_value_ppg);
                            // The stored fuel type is used only as a fallback when the order entry
                            // lacks its own name or price.
                            final FuelTypes fuelTypes = fuelTypeDao.getFuelTypes(address.getFuelTypesArrayList().get(s).getFuelTypeId());
                            String fuel_name = null;
                            if (address.getFuelTypesArrayList().get(s).getFuelTypeName() != null) {
                                fuel_name = address.getFuelTypesArrayList().get(s).getFuelTypeName();
                            } else {
                                fuel_name = fuelTypes.getName();
                            }
                            tv_tank_gauge.setText(fuel_name);
                            FuelTank fuelTank = address.getFuelTypesArrayList().get(s);

                            if (invoice_title.equalsIgnoreCase("EstimateGallon")) {
                                tv_cost.setVisibility(View.GONE);
                            } else {
                                tv_cost.setVisibility(View.VISIBLE);
                            }
                            // Cleared for every fuel row so an amount from an earlier row cannot
                            // carry over.
                            estimateCost = "";
                            String readingValue = address.getFuelTypesArrayList().get(s).getTankGauge();
                            String readingSIze = address.getFuelTypesArrayList().get(s).getTankSize();
                            String readingType = address.getFuelTypesArrayList().get(s).getReadingValue();
                            String getFuelTypePrice = "0.0";
                            if (address.getFuelTypesArrayList().get(s).getFuelTypePrice() != null) {
                                getFuelTypePrice = address.getFuelTypesArrayList().get(s).getFuelTypePrice();
                            } else {
                                getFuelTypePrice = fuelTypes.getPrice();
                            }
                            // "tank_reading" turns a gauge percentage into gallons to fill;
                            // "amount" means the customer gave a dollar figure in estimateCost,
                            // and the reading is cleared; any other type keeps only the digits, so
                            // "150 gal" becomes "150".
                            if (readingType.equalsIgnoreCase("tank_reading")) { // if manual reading
                                readingValue = String.valueOf(calculateGallons(readingValue, readingSIze, tv_tank_gauge.getText().toString(), getFuelTypePrice));
                            } else if (readingType.equalsIgnoreCase("amount")) { // if amount
                                readingValue = "";
                                estimateCost = address.getFuelTypesArrayList().get(s).getEstimateCost();
                            } else {
                                readingValue = readingValue.replaceAll("\\D+", "");
                            }
                            // Dollar-amount rows: gallons equal the amount divided by the price
                            // after the differential. Example: amount "100" at 2.50 with no
                            // differential gives 40 gallons.
                            if (!readingType.equalsIgnoreCase("gallon") && !readingType.equalsIgnoreCase("tank_reading")) {
                                String priceAfterCalculating = calculateDifferentialPrice(getFuelTypePrice);
                                Log.e("priceeee", "==range price==>" + getFuelTypePrice);
                                Log.e("priceeee", "==range priceAfterCalculating==>" + priceAfterCalculating);
                                float priceTobeIt = Float.parseFloat(!TextUtils.isEmpty(estimateCost) ? estimateCost : "0.0") / Float.parseFloat(priceAfterCalculating);
                                    // With proportional pricing, the differential-adjusted maximum
                                    // price of the entry is used when present, otherwise the
                                    // entry's own price. Example: amount 100 with a maximum price
                                    // of 3.20 gives 31.25 gallons. estimateCost must parse here.
                                    if(fuelPriceSelection.equalsIgnoreCase("propotional_price")) {
                                        PropotionalPrice price1 = address.getFuelTypesArrayList().get(s).getPropotionalPrice();
                                        float cost1,FuelPrice1;
                                        if(price1 != null && !TextUtils.isEmpty(price1.getMaxPrice())) {
                                            String calculatedFuelPrice = calculateDifferentialPrice(price1.getMaxPrice());
                                            cost1 = Float.parseFloat(estimateCost);
                                            FuelPrice1 = Float.parseFloat(calculatedFuelPrice);
                                        }else{
                                            String calculatedFuelPrice = calculateDifferentialPrice(getFuelTypePrice);
                                            cost1 = Float.parseFloat(estimateCost);
                                            FuelPrice1 = Float.parseFloat(calculatedFuelPrice);
                                        }

                                        float tempGalon = (float)cost1/FuelPrice1;
                                        priceTobeIt=tempGalon;
                                    }

                                if (condition1 == true) {
                                    // Compass builds divide the amount by the whole number of
                                    // gallons: 100 / 31 gives a price per gallon of about 3.23.
                                    tv_value_ppg.setText("" + Utils.roundOffTwoDecimalPlaces(Float.parseFloat(estimateCost) / (int) priceTobeIt));
                                }
                                // Gallons are shown from the truncated value, so 31.25 is shown
                                // from 31.
                                tv_gauge_value.setText(!TextUtils.isEmpty("" + priceTobeIt) ? "" + Utils.convert2DecimalPlace((int) priceTobeIt) : "0");
                                // In estimate mode the truncated gallons are added to totalCost
                                // and shown with " gal."; on an invoice the dollar amount is shown
                                // and added.
                                if (invoice_title.equalsIgnoreCase("EstimateGallon")) {
                                    if (address.getFuelTypesArrayList().get(s).getReadingValue().equalsIgnoreCase("gallon")) {
                                        String costCalc = fuelTank.getTankGauge().replaceAll("\\D+", "");
                                        String costTobe = fuelTank.getTankGauge() != null ? Utils.convert2DecimalPlace(Float.parseFloat(costCalc)) + " gal." : "0 gal.";
                                        tv_cost.setText(costTobe);
                                        if (costCalc == null) {
                                            costCalc = "0";
                                        }
                                        totalCost = totalCost + Float.parseFloat(costCalc);
                                    } else {
                                        String estimatedCost = priceTobeIt > 0 ? Utils.convert2DecimalPlace((int) priceTobeIt) + " gal." : "0 gal.";
                                        tv_cost.setText(estimatedCost);
                                        totalCost = totalCost + Float.parseFloat(Utils.convert2DecimalPlace((int) priceTobeIt));
                                    }
                                } else {
                                    tv_cost.setText("" + estimateCost);
                                    totalCost = totalCost + Float.parseFloat("" + estimateCost);
                                }
                                // Amount rows leave gauge at 0, so the end-of-row price per gallon
                                // is worked out from 0.
                                gauge = 0.0f;

                            } else {
                                // Gallon and tank_reading rows: cost is gallons times the price
                                // after the differential. Example: 150 gallons at 2.50 gives 375.
                                String priceAfterCalculating = calculateDifferentialPrice(getFuelTypePrice);
                                Log.e("priceeee", "==range price==>" + getFuelTypePrice);
                                Log.e("priceeee", "==range priceAfterCalculating==>" + priceAfterCalculating);

                                gauge = Float.parseFloat(!TextUtils.isEmpty(readingValue) ? readingValue : "0.0") * Float.parseFloat(priceAfterCalculating);
                                // With proportional pricing, entries that have a price table are
                                // priced in tiers by calculateTotal; the others fall back to
                                // gallons times the adjusted price.
                                if(fuelPriceSelection.equalsIgnoreCase("propotional_price")) {
                                    if(address.getFuelTypesArrayList().get(s).getPropotionalPrice()!=null){

                                        float calculatedPrice = calculateTotal(Float.parseFloat(!TextUtils.isEmpty(readingValue) ? readingValue : "0.0"),address.getFuelTypesArrayList().get(s).getPropotionalPrice());
                                        gauge = calculatedPrice;
                                    }else {

                                        String calculatedFuelPrice = calculateDifferentialPrice(getFuelTypePrice);

                                        gauge = Float.parseFloat(!TextUtils.isEmpty(readingValue) ? readingValue : "0.0") * Float.parseFloat(calculatedFuelPrice);

                                    }
                                }
                                if (condition1 == true) {
                                    // The compass price per gallon is cost divided by gallons: 375
                                    // / 150 gives 2.50.
                                    tv_value_ppg.setText("" + Utils.roundOffTwoDecimalPlaces(gauge / Float.parseFloat((!TextUtils.isEmpty(readingValue) ? readingValue : "0.0"))));
                                }
                                tv_gauge_value.setText(!TextUtils.isEmpty(readingValue) ? "" + Utils.convert2DecimalPlace(Float.parseFloat(readingValue)) : "0.0");
                                // In estimate mode a "gallon" row uses the digits of its gauge
                                // text as gallons. A tank_reading row has its gallons worked out
                                // again by setQuantityCost from the gauge percentage and tank
                                // size.
                                if (invoice_title.equalsIgnoreCase("EstimateGallon")) {
                                    if (address.getFuelTypesArrayList().get(s).getReadingValue().equalsIgnoreCase("gallon")) {
                                        String costCalc = fuelTank.getTankGauge().replaceAll("\\D+", "");
                                        String costTobe = fuelTank.getTankGauge() != null ? Utils.convert2DecimalPlace(Float.parseFloat(costCalc)) + " gal." : "0 gal.";
                                        tv_cost.setText(costTobe);
                                        if (costCalc == null) {
                                            costCalc = "0";
                                        }
                                        totalCost = totalCost + Float.parseFloat(costCalc);
                                    } else {
                                        String estimatedCost = setQuantityCost(fuelTank, fuelTank.getTankGauge().toString(), fuel_name, fuelTank.getTankSize().toLowerCase());
                                        String costTobe = estimatedCost.length() > 0 ? Utils.convert2DecimalPlace(Float.parseFloat(estimatedCost)) + " gal." : "0 gal.";
                                        tv_cost.setText(costTobe);
                                        if (estimatedCost.length() <= 0) {
                                            estimatedCost = "0";
                                        }
                                        totalCost = totalCost + Float.parseFloat(estimatedCost);

                                    }
                                } else {
                                    // On an invoice the row shows its dollar cost, and that cost
                                    // is added to totalCost.
                                    String costTobe = Utils.convert2DecimalPlace(gauge);
                                    tv_cost.setText(costTobe);
                                    totalCost = totalCost + Float.parseFloat("" + gauge);

                                }
                            }
                            // An empty reading becomes "0.0" before the division below.
                            readingValue = TextUtils.isEmpty(readingValue) ? "0.0" : readingValue;
                            // Compass builds end the row by showing gauge divided by gallons,
                            // which replaces the price per gallon set inside either branch.
                            float cal_ppg = gauge / Float.parseFloat(readingValue);
                            tv_tank_size.setText(fuelTank.getTankSize());
                            if (condition1 == true) {
                                tv_value_ppg.setVisibility(View.VISIBLE);
                                tv_value_ppg.setText(Utils.convert2DecimalPlace((float) cal_ppg));
                            }
                            fuelNames.add(fuel_name);
                            // When the gallon fee is on ("false" here), the fee per gallon times
                            // the gallons shown in tv_gauge_value is added. Example: 0.10 times
                            // 150 adds 15.00. The fee relies on that text parsing back as a
                            // number.
                            if (isGallonFee.equalsIgnoreCase("false")) {
                                gallonFeeTo = gallonFeeTo + (Float.parseFloat(gallonFeeAmount) * Float.parseFloat(tv_gauge_value.getText().toString())) ;
                            }

                        }

                    }
                    // distinct fuel types of this address, used for the delivery fee
                    HashSet<String> hashSet = new HashSet<String>(fuelNames);
                    fuelArrayList.addAll(new ArrayList<>(hashSet));
                }
            }
        }


        // one delivery fee per distinct fuel type at each address
        float deliveryFees = 0.0f;
        // A fuel present at two addresses is charged twice. Example: deliveryFee "$5.00" with
        // propane at two addresses gives 10.00, and cylinder orders give 0.
        for(int i = 0 ; i < fuelArrayList.size() ; i++){
            System.out.println("final_fuel===>"+fuelArrayList.size());
            deliveryFees = deliveryFees + (deliveryFee.length() > 0 ? Float.parseFloat(deliveryFee.replace("$", "")) : 0.0f);

        }

        tvDeliveryFee.setText("$"+Utils.convert2DecimalPlace(deliveryFees));
        tvGallonFee.setText("$"+Utils.convert2DecimalPlace(gallonFeeTo));

        // All tax rows start hidden; each is shown only when some address has a positive value for
        // it.
        ll_sales.setVisibility(View.GONE);
        ll_county.setVisibility(View.GONE);
        ll_state.setVisibility(View.GONE);
        ll_city.setVisibility(View.GONE);

        float cityTax = 0, stateTax = 0, countyTax = 0, salesTax = 0;
        // Each tax value replaces the previous one rather than adding to it, so with several
        // addresses the last positive value is the one shown and totalled.
        for (int i = 0; i < orderDelivery.getAddressArrayList().size(); i++) {
            Address address = orderDelivery.getAddressArrayList().get(i);
            if (!TextUtils.isEmpty(address.getSalesTax()) && Double.parseDouble(address.getSalesTax()) > 0) {
                Double tax = Double.parseDouble(address.getSalesTax());
                String formattedTax = String.format("%.2f", tax);
                tvSalesTax.setText("$" + formattedTax);
                ll_sales.setVisibility(View.VISIBLE);
                salesTax = Float.parseFloat(address.getSalesTax());
            }
            if (!TextUtils.isEmpty(address.getCountyTax()) && Double.parseDouble(address.getCountyTax()) > 0) {
                Double tax = Double.parseDouble(address.getCountyTax());
                String formattedTax = String.format("%.2f", tax);
                tvCountyTax.setText("$" + formattedTax);
                ll_county.setVisibility(View.VISIBLE);
                countyTax = Float.parseFloat(address.getCountyTax());
            }
            if (!TextUtils.isEmpty(address.getStateTax()) && Double.parseDouble(address.getStateTax()) > 0) {
                Double tax = Double.parseDouble(address.getStateTax());
                String formattedTax = String.format("%.2f", tax);
                tvStateTax.setText("$" + formattedTax);
                ll_state.setVisibility(View.VISIBLE);
                stateTax = Float.parseFloat(address.getStateTax());
            }
            if (!TextUtils.isEmpty(address.getCityTax()) && Double.parseDouble(address.getCityTax()) > 0) {
                Double tax = Double.parseDouble(address.getCityTax());
                String formattedTax = String.format("%.2f", tax);
                tvCityTax.setText("$" + formattedTax);
                ll_city.setVisibility(View.VISIBLE);
                cityTax = Float.parseFloat(address.getCityTax());
            }

        }
        float otherFee = 0;
        // Other fees come as a JSON object of fee name to amount; each pair gets its own row, and
        // the amounts are summed.
        if (orderDelivery.getOtherFee() != null) {
            Iterator<String> keys = orderDelivery.getOtherFee().keys();
            // The fee container is cleared so getChildAt(j) matches the row just added.
            if (llOtherFee.getChildCount() > 0) {
                llOtherFee.removeAllViews();
            }
            // The loop runs once per key and takes the next key from the iterator. A value that
            // fails to parse is caught and printed, but its row has already been added.
            for (int j = 0; j < orderDelivery.getOtherFee().length(); j++) {
                try {
                    View view = ((LayoutInflater)
                            getContext().
                                    getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                            inflate(R.layout.add_fee_view, null, false);
                    llOtherFee.addView(view);
                    TextView tvFeeName = llOtherFee.getChildAt(j).findViewById(R.id.tv_other_fee);
                    TextView tvfeeValue = llOtherFee.getChildAt(j).findViewById(R.id.tv_other_fee_value);
                    String key = keys.next();
                    String value = orderDelivery.getOtherFee().getString(key);
                    tvFeeName.setText(key);
                    double amount = Double.parseDouble(value);
                    String converted1 = String.format("%.2f", amount);
                    tvfeeValue.setText("$" + converted1);
                    otherFee = otherFee + Float.parseFloat(value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


        convertedString = null;
        // The pattern "#,###.00" writes 1234.5 as "1,234.50" and 0.5 as ".50".
        DecimalFormat formatter = new DecimalFormat("#,###.00");
        convertedString = formatter.format(totalCost);

        // In estimate mode the cost total is labelled in gallons; otherwise it is shown in
        // dollars.
        if(invoice_title.equalsIgnoreCase("EstimateGallon")){
            tvTotalCost.setText(convertedString+" gal.");
        }else{
            tvTotalCost.setText("$" + convertedString);
        }
        tv_special_discount_type.setText("Discount/gal \n ($"+Utils.convert2DecimalPlace(discountPerGallons)+")");

        // The sign is stripped from the rounded special discount, so -3.00 and 3.00 both become
        // 3.00 and are shown as "-$3.00".
        Float convertedValue = Float.parseFloat(Utils.convert2DecimalPlace(specialDiscountValue).contains("-")? Utils.convert2DecimalPlace(specialDiscountValue).replace("-", ""): Utils.convert2DecimalPlace(specialDiscountValue));
        tv_special_discount.setText("-$"+Utils.convert2DecimalPlace(convertedValue.floatValue()));
        specialDiscountValue=convertedValue;
        Double discountTobee = 0.0;
        // Each part is rounded to two places by Utils.convert2DecimalPlace and parsed back before
        // being summed.
        Float discountToGal = Float.parseFloat(TextUtils.isEmpty(Utils.convert2DecimalPlace(specialDiscountValue)) ? "0.0" : Utils.convert2DecimalPlace(specialDiscountValue));
        Float delivery_fee = Float.parseFloat(TextUtils.isEmpty(Utils.convert2DecimalPlace(deliveryFees)) ? "0.0" : Utils.convert2DecimalPlace(deliveryFees));
        Double cityTxt = Double.parseDouble(TextUtils.isEmpty(Utils.convert2DecimalPlace(cityTax)) ? "0.0" : Utils.convert2DecimalPlace(cityTax));
        Double stateTxt = Double.parseDouble(TextUtils.isEmpty(Utils.convert2DecimalPlace(stateTax)) ? "0.0" : Utils.convert2DecimalPlace(stateTax));
        Double countyTxt = Double.parseDouble(TextUtils.isEmpty(Utils.convert2DecimalPlace(countyTax)) ? "0.0" : Utils.convert2DecimalPlace(countyTax));
        Double salesTxt = Double.parseDouble(TextUtils.isEmpty(Utils.convert2DecimalPlace(salesTax)) ? "0.0" : Utils.convert2DecimalPlace(salesTax));
        Double feeText = Double.parseDouble(!TextUtils.isEmpty(Utils.convert2DecimalPlace(otherFee)) ? Utils.convert2DecimalPlace(otherFee) : "0.0");

        // The grand total is totalCost plus city, state, county and sales tax plus other fees,
        // minus the special discount. Example: 375 + 20 sales tax + 5 fee - 3 gives 397.00.
        discountTobee = (Double.valueOf(totalCost + cityTxt + stateTxt + countyTxt + salesTxt + feeText + (-discountToGal)));

        String costTobe = null;
        DecimalFormat formatter2 = new DecimalFormat("#,###.00");
        costTobe = formatter2.format(discountTobee);
        if(invoice_title.equalsIgnoreCase("EstimateGallon")){
            tvTotal.setText(costTobe+" gal.");
        }else{
            tvTotal.setText("$" + costTobe);
        }
        // The balance due is shown in dollars even in estimate mode, where setTitle hides its row.
        tvBalanceDue.setText("$" + costTobe);

        // A coupon applies when the order discount is neither empty nor the text "null".
        if (!orderDelivery.getDiscount().equalsIgnoreCase("null") && !TextUtils.isEmpty(orderDelivery.getDiscount())) {
            llDiscount.setVisibility(View.VISIBLE);
            llCouponCode.setVisibility(View.GONE);
            tvCouponCode.setText("$" + orderDelivery.getCouponCode());
            // The total is read back from the displayed text with commas, "$" and "gal." removed.
            // Example: "$1,234.50" with discount "-10" becomes 1224.50.
            String totalDis = tvTotal.getText().toString().contains(",") ? tvTotal.getText().toString().replace(",", "") : tvTotal.getText().toString();
            totalDis = totalDis.contains("$") ? totalDis.replace("$", "") : totalDis;
            totalDis = totalDis.contains("gal.") ? totalDis.replace("gal.", "") : totalDis;
            float totalAmount = Float.parseFloat(totalDis) - Float.parseFloat(orderDelivery.getDiscount().replace("-", ""));
            String totalAmountTo = null;
            DecimalFormat formatter1 = new DecimalFormat("#,###.00");
            totalAmountTo = formatter1.format(totalAmount);

            // An "amount" coupon gets a plain label; otherwise the percentage is shown, with
            // "null" replaced by "0", and the colon is left off in estimate mode.
            if (orderDelivery.getAmount().equalsIgnoreCase("amount")) {
                tvDiscountType.setText("Coupon Discount:");
            } else {
                String tempValue = (!orderDelivery.getPercentageValue().equalsIgnoreCase("null")) ? orderDelivery.getPercentageValue() : "0";
               if(invoice_title.equalsIgnoreCase("EstimateGallon")) {
                   tvDiscountType.setText("Coupon Discount(" + tempValue + "%)");
               }else{
                   tvDiscountType.setText("Coupon Discount(" + tempValue + "%):");
               }

            }

            tvDiscount.setText("-$" + Utils.convert2DecimalPlace(Float.parseFloat(orderDelivery.getDiscount())));
            // The coupon total replaces both the total and the balance due, and is shown in
            // dollars.
            tvTotal.setText("$" + totalAmountTo);
            tvBalanceDue.setText("$" + totalAmountTo);
        }
    }

    /**
     * Prices gallons in tiers from the raw prices, with no differential, and logs each table value
     * first. Example with min 2.00 and max 2.50: 150 gallons gives 2.00 × 100 + 2.50 × 50 = 325.
     * Zero or negative gallons give 0.
     */
    private  float calculateTotalWithoutPriceDifferential(float cost, PropotionalPrice proportionalPriceFuel) {

        Log.d("minprice==>", proportionalPriceFuel.getMinPrice());
        Log.d("maxprice==>", proportionalPriceFuel.getMaxPrice());
        Log.d("steady==>", proportionalPriceFuel.getSteadyPrice());
        Log.d("minsurcharge==>", proportionalPriceFuel.getMinimumSurcharge());
        Log.d("maxsurcharge==>", proportionalPriceFuel.getMaximumSurcharge());

        float total = 0.0f;
        // Below 75 gallons the maximum surcharge is added, and from 75 up to below 100 the minimum
        // surcharge; exactly 100 has no surcharge, and above 250 every gallon takes the steady
        // price.
        if (cost > 0 && cost < 75) {
            total = ((Float.parseFloat(proportionalPriceFuel.getMinPrice()) * cost) + Float.parseFloat(proportionalPriceFuel.getMaximumSurcharge()));
        } else if (cost >= 75 && cost < 100) {
            total = ((Float.parseFloat(proportionalPriceFuel.getMinPrice()) * cost) + Float.parseFloat(proportionalPriceFuel.getMinimumSurcharge()));
        } else if (cost == 100) {
            total = (Float.parseFloat(proportionalPriceFuel.getMinPrice()) * cost);
        } else if (cost > 100 && cost <= 250) {
            total = ((Float.parseFloat(proportionalPriceFuel.getMinPrice()) * 100) + (Float.parseFloat(proportionalPriceFuel.getMaxPrice()) * (cost - 100)));
        } else if (cost > 250) {
            total = (Float.parseFloat(proportionalPriceFuel.getSteadyPrice()) * cost);
        }
        Log.d("propotionalwithtoal===>",""+total);
        return total;


    }

    /**
     * Same tiers as calculateTotalWithoutPriceDifferential, but each unit price first goes through
     * calculateDifferentialPrice while the surcharges stay as stored. Every table value it uses
     * must parse as a float.
     */
    private float calculateTotal(float cost, PropotionalPrice proportionalPriceFuel) {
        float total = 0.0f;

        // Example with min 2.00 and differential 0.10: 60 gallons with a maximum surcharge of 15
        // gives 2.10 × 60 + 15 = 141.
        if (cost > 0 && cost < 75) {
            float mainPriceCal = Float.parseFloat(calculateDifferentialPrice(proportionalPriceFuel.getMinPrice()));
            total = ((mainPriceCal * cost) + Float.parseFloat(proportionalPriceFuel.getMaximumSurcharge()));
        } else if (cost >= 75 && cost < 100) {
            float mainPriceCal = Float.parseFloat(calculateDifferentialPrice(proportionalPriceFuel.getMinPrice()));
            total = ((mainPriceCal * cost) + Float.parseFloat(proportionalPriceFuel.getMinimumSurcharge()));
        } else if (cost == 100) {
            total = (Float.parseFloat(calculateDifferentialPrice(proportionalPriceFuel.getMinPrice())) * cost);
        } else if (cost > 100 && cost <= 250) {
            String tempMainPriceCal = calculateDifferentialPrice(proportionalPriceFuel.getMinPrice());
            total = (Float.parseFloat(tempMainPriceCal) * 100) + (Float.parseFloat(calculateDifferentialPrice(proportionalPriceFuel.getMaxPrice())) * (cost - 100));
        } else if (cost > 250) {
            total = (Float.parseFloat(calculateDifferentialPrice(proportionalPriceFuel.getSteadyPrice())) * cost);
        }
        return total;
    }

    /**
     * Returns the gallons needed to fill a tank, taking digits only from the gauge text and the
     * tank size text. It returns "" when the gauge text or fuel name is empty. The fuel type and
     * proportional price lookups by name and by the first address's division do not change the
     * result.
     */
    public String setQuantityCost(FuelTank fuelTank, String cylinderSize, String type, String currentCylinderSize) {
        String cost = "";

        if (!TextUtils.isEmpty(cylinderSize) && cylinderSize != null && !TextUtils.isEmpty(type) && type != null) {
            // Stripping non-digits turns "30%" into "30" and "500 gal" into "500"; text with no
            // digits counts as 0.
            String tempCyl = cylinderSize.replaceAll("\\D+","");
            String tempCurrentCylinderSize = currentCylinderSize.replaceAll("\\D+","");
            float defaultValueCost = tempCyl != null && !TextUtils.isEmpty(tempCyl) ? Float.parseFloat(tempCyl) : 0.0f;
            float currentValueCost = tempCurrentCylinderSize != null && !TextUtils.isEmpty(tempCurrentCylinderSize) ? Float.parseFloat(tempCurrentCylinderSize) : 0.0f;


            FuelTypeDao fuelTypeDao = new FuelTypeDao(getActivity());
            FuelTypes fuelTypes = fuelTypeDao.getFuelTypeIdByDivisionId(type,orderDelivery.getAddressArrayList().get(0).getDivisionId());
            String fuelPrice = null;
            if (fuelTypes != null) {
                fuelPrice = fuelTypes.getPrice();
            }
            PropotionalPriceDao priceDao = new PropotionalPriceDao(getActivity());
            PropotionalPrice propotionalPrice = priceDao.getPriceByFuelId(fuelTypes != null ? fuelTypes.getId() : 0);
            // Example: "propane" with gauge 30 and size 500 gives (80 - 30) × 500 / 100 = "250.0".
            cost = getEachQuantity(type, defaultValueCost, currentValueCost);

        }

        return cost;
    }

    /**
     * Fuel names containing "propane", in any case, are filled to 80 percent and other fuels to
     * 100 percent; with gauge 30 and size 500 a non-propane tank needs 350.0 gallons.
     */
    private String getEachQuantity(String type, float defaultValue, float cost) {
        return type != null && !TextUtils.isEmpty(type) && type.toLowerCase().contains("propane") ? String.valueOf(((80 - defaultValue) * cost / 100)) : String.valueOf(((100 - defaultValue) * cost / 100));
    }

    /**
     * Merges addresses that share an id, so each id keeps its first Address object carrying the
     * entries of all its duplicates. "FuelTank" orders merge fuel entries; any other reference
     * type merges cylinders and needs a non-null cylinder list.
     */
    private void setAddressUniqueList() {
        HashMap<Integer, ArrayList<FuelTank>> fuelMap = new HashMap<>();
        HashMap<Integer, ArrayList<TankCylinder>> cylindermap = new HashMap<>();
        ArrayList<Address> newAddressList = new ArrayList<>();
        for (int i = 0; i < orderDelivery.getAddressArrayList().size(); i++) {
            Address address = orderDelivery.getAddressArrayList().get(i);
            if (orderDelivery.getReferenceType().equalsIgnoreCase("FuelTank") && address != null && address.getFuelTypesArrayList() != null) {
                for (FuelTank key : address.getFuelTypesArrayList()) {
                    // The empty-map case and the new-id case both start a new list, and a known id
                    // appends to its list.
                    if (fuelMap.size() == 0) {
                        ArrayList<FuelTank> fuelTankArrayList = new ArrayList<>();
                        fuelTankArrayList.add(key);
                        fuelMap.put(address.getId(), fuelTankArrayList);
                    } else if (fuelMap.containsKey(address.getId())) {
                        ArrayList<FuelTank> fuelTankArrayList = fuelMap.get(address.getId());
                        fuelTankArrayList.add(key);
                        fuelMap.put(address.getId(), fuelTankArrayList);
                    } else {
                        ArrayList<FuelTank> fuelTankArrayList = new ArrayList<>();
                        fuelTankArrayList.add(key);
                        fuelMap.put(address.getId(), fuelTankArrayList);
                    }
                }
                address.setFuelTypesArrayList(new ArrayList<>());
                // The map holds one list object per id, so the first Address kept for an id also
                // sees entries added later from its duplicates. Example: two addresses with id 7
                // and one propane entry each become one address 7 with both entries.
                address.setFuelTypesArrayList(fuelMap.get(address.getId()));
                if (getAddressId(newAddressList, address.getId()) == null) {
                    newAddressList.add(address);
                }
            } else {
                for (TankCylinder key : address.getTankCylinderArrayList()) {
                    if (cylindermap.size() == 0) {
                        ArrayList<TankCylinder> fuelTankArrayList = new ArrayList<>();
                        fuelTankArrayList.add(key);
                        cylindermap.put(address.getId(), fuelTankArrayList);
                    } else if (cylindermap.containsKey(address.getId())) {
                        ArrayList<TankCylinder> fuelTankArrayList = cylindermap.get(address.getId());
                        fuelTankArrayList.add(key);
                        cylindermap.put(address.getId(), fuelTankArrayList);
                    } else {
                        ArrayList<TankCylinder> fuelTankArrayList = new ArrayList<>();
                        fuelTankArrayList.add(key);
                        cylindermap.put(address.getId(), fuelTankArrayList);
                    }
                }
                address.setTankCylinderArrayList(new ArrayList<>());
                address.setTankCylinderArrayList(cylindermap.get(address.getId()));
                if (getAddressId(newAddressList, address.getId()) == null) {
                    newAddressList.add(address);
                }
            }

        }
        // The merged list replaces the order's list, and later reads of the first address, such as
        // in setQuantityCost, see this list.
        orderDelivery.setAddressArrayList(newAddressList);
    }

    /**
     * Linear search by id that returns the first match or null; id is unboxed, so it must be
     * non-null.
     */
    private Address getAddressId(ArrayList<Address> addressList, Integer id) {
        for (Address address : addressList) {
            if (address.getId() == id.intValue()) {
                return address;
            }
        }
        return null;
    }

    /*
     * gallons needed to fill the tank, from its gauge percentage and size
     * */
    private Float calculateGallons(String tankGauge, String tankSize, String fuel, String convert_price) {
        // The gauge and size keep digits only. A propane fuel is filled to 80 percent: gauge "25%"
        // on size "250" gives (80 - 25) × 250 / 100 = 137.5. Other fuels fill to 100 percent,
        // giving 187.5.
        Float gauge = 0f, size = 0f;
        tankGauge = tankGauge.replaceAll("\\D+","");
        tankSize = tankSize.replaceAll("\\D+","");
        gauge = !TextUtils.isEmpty(tankGauge) ? Float.parseFloat(tankGauge) : 0.0f;
        size = !TextUtils.isEmpty(tankSize) ? Float.parseFloat(tankSize) : 0.0f;
        if (!TextUtils.isEmpty(fuel) && fuel.toLowerCase().contains("propane")) {
            gauge = (80 - gauge) * size / 100;
        } else {
            gauge = (100 - gauge) * size / 100;
        }
        return gauge;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
