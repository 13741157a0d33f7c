/*
 * Shows an order as an invoice or estimate before it is paid or submitted, then sends it to the
 * server. onCreateView decodes the order and coupon from the arguments once, and initVariables
 * reads division settings, keeps only tanks with a positive quantity, sums gallons and price, and
 * posts a tax request whose reply arrives in onReceived. onReceived dispatches on the reply's
 * keys: taxes are copied onto every address before setDataOnUi rebuilds the rows and totals, a
 * discount reply rewrites the totals, and an order reply records the server id and shows the
 * success dialog. The pay button either confirms and calls submitOrder directly or opens the card
 * screen, after which getSucessPayment submits. The shared orderDelivery object is changed along
 * this whole path, and the text of tvTotal doubles as the amount handed to the card, coupon and
 * promo steps.
 */
package com.welnelor.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welnelor.Constants;
import com.welnelor.Dao.CustomerDao;
import com.welnelor.Dao.DivisionDao;
import com.welnelor.Dao.DivisionSettingDao;
import com.welnelor.Dao.FuelTypeDao;
import com.welnelor.Dao.OrderDeliveryDao;
import com.welnelor.Model.Address;
import com.welnelor.Model.Coupon;
import com.welnelor.Model.Customer;
import com.welnelor.Model.Division;
import com.welnelor.Model.FuelTank;
import com.welnelor.Model.FuelTypes;
import com.welnelor.Model.OrderDelivery;
import com.welnelor.Model.TankCylinder;
import com.welnelor.Utils.InternetConnection;
import com.welnelor.Utils.Parsing;
import com.welnelor.Utils.ServerType;
import com.welnelor.Utils.Utils;
import com.welnelor.callback.IServerRequest;
import com.welnelor.callback.ISuccessDialog;
import com.welnelor.dbadapter.AddressAdapter;
import com.welnelor.dbadapter.SharedPrefDelivery;
import com.welnelor.orderpropane.R;
import com.welnelor.server.CreateRequest;
import com.welnelor.server.GetZipTaxes;
import com.welnelor.server.ServerRequest;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class PreviewOrderPaymentInvoiceFrag extends Fragment implements View.OnClickListener, ISuccessDialog, IServerRequest {
    /**
     * Set when the view is first inflated and returned by getInstance, so code outside this
     * fragment can reach the live screen and its public methods.
     */
    private static PreviewOrderPaymentInvoiceFrag instace;
    private TextView tvFullName, tvEmail, tvPhone, tvBillStreet, tvPaymentType, tvDeliveryFee, tvSalesTax, tvCountyTax, tvStateTax, tvCityTax, tvTotal, tvNotes, tvBalanceDue, tvDeliveryAccountNo,
            tvTotalCost, tvCostName;
    private LinearLayout llCostTotal, llCouponCode, llOtherFee, llOtherTankLocation, llCompassPreview, llTotal, llLocation, ll_city, ll_state, ll_sales, ll_county, ll_DeliveryFee,
            ll_delivery_tax, ll_DeliveryDay, llCompanyName;
    /**
     * Decoded from the arguments and then changed in place: its fuel list is filtered, its
     * addresses merged, taxes and fees copied in, totals, discounts and payment status set, and
     * finally it is saved and posted.
     */
    private OrderDelivery orderDelivery;
    private LinearLayout llMain, layout_Balancedue, ll_special_discount, llDiscount;
    private View view;
    private OrderDeliveryDao orderDeliveryDao;
    private InternetConnection iConnect;
    /**
     * The broadcast receiver shows the success dialog only while this dialog is showing.
     */
    private ProgressDialog dialog;
    private ISuccessDialog iSuccessDialog;
    /**
     * Holds the division setting as a string; the location row is shown only when it equals
     * "true", ignoring case, so null or any other text hides it.
     */
    private String isTankLoctionEnabled;
    /**
     * Same rule as the tank-location flag, controlling the delivery-day row.
     */
    private String isDeliveryDateEnabled;
    private SharedPreferences sPerfs;
    private SharedPrefDelivery sharedPrefDelivery;
    private SharedPreferences.Editor sEdit;
    private SharedPreferences pref;
    private IServerRequest iServerRequest;
    private SuccessDialog successDialog;
    private BroadcastReceiver receiver;
    public ProgressBar progress_circular;

    /**
     * Captured in onAttach and passed to the order ServerRequest in submitOrder.
     */
    private Context mContext;
    private TextView tvApplyCoupon;
    private TextView tvDiscount;
    private TextView tv_special_discount;
    private TextView tv_special_discount_type;
    private TextView tvCouponCode;
    /**
     * Per-gallon fee read from preferences with "0.0" as default; multiplied by each tank's
     * gallons in setDataOnUi.
     */
    private String gallonFeeAmount;
    private ArrayList<String> fuel;
    private FuelTypeDao fuelTypeDao;
    /**
     * Copied from the coupon when a discount reply arrives and written to the order in
     * submitOrder; they stay empty when no coupon was applied.
     */
    private String percentageValue = "", amountType = "";
    /**
     * Starts as the coupon from the arguments and is replaced by getDiscountedValueAfterChooseen
     * whenever a new coupon is sent to the server.
     */
    private Coupon couponObj;
    /**
     * When true the screen is only viewed, so the pay button is hidden in initVariables.
     */
    private boolean isClickOrderItem = false;
    private DivisionDao divisionDao;
    private DivisionSettingDao divisionSettingDao;
    private Division division;
    /**
     * String preference; gallon fees are added up only when it equals "false".
     */
    private String isGallonFee;
    /**
     * Both fee strings come from division settings and are parsed with Float.parseFloat whenever a
     * cylinder order is priced, so they must hold numbers for such orders.
     */
    private String smallDeliveryFee;
    private String largeDeliveryFee;
    /**
     * coupon is the code returned by the discount reply; retRef is taken from the arguments or
     * from getSucessPayment and copied onto the order in submitOrder.
     */
    private String coupon, retRef;
    private TextView tvDiscountType, tvFillPipeInfo, tvTankType, tvTankLocation, tvOtherTankLocation, tv_title, tvGallonFee, tv_delivery_day1, tvCompanyName, tvDeliveryDay;

    private ProgressDialog pDialog;
    private String orderId;
    private DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.US);
    /**
     * Ids of fuel tanks with a positive quantity, each followed by a comma, so "3,7," for tanks 3
     * and 7.
     */
    private StringBuilder sbFuelIds = new StringBuilder();
    /**
     * Sums over the first address computed in initVariables; total is the amount sent for taxes,
     * gallons goes to the tax request, the coupon screen and the promo request.
     */
    private float gallons = 0F, total = 0F;
    Boolean state = false;
    /**
     * Raw preference strings; deliveryFee may carry a "$" that setDataOnUi strips before parsing,
     * and an empty value counts as no fee.
     */
    private String deliveryFee, deliveryTax;
    /**
     * Read from division settings; the value "EstimateGallon" turns the screen into a gallon
     * estimate that hides prices. setDataOnUi and onReceived call methods on it directly, so those
     * paths expect a division to have been found.
     */
    private String invoice_title;
    private String divisionName;
    /**
     * Fuel option from the arguments, forwarded to the coupon screen and stored through
     * SharedPrefDelivery when the order is submitted.
     */
    private String fuelTankCylinder;
    /**
     * Set from the "coupon_id" of a discount reply and copied to the order in submitOrder; stays 0
     * when no coupon was applied.
     */
    private int couponId;
    private Button btnPay;
    /**
     * discountPerGallons comes from the customer record; specialDiscountValue is the gallons times
     * that rate, summed over all fuel tanks and rebuilt on each setDataOnUi call.
     */
    private float discountPerGallons, specialDiscountValue;

    private JSONObject zonePrice = null;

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
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (view == null) {
            view = inflater.inflate(R.layout.activity_preview_order_payment_invoice, container, false);
            instace = this;

            // The receiver is registered on the activity as not exported, so only broadcasts from
            // inside this app reach it; onDestroy unregisters it.
            receiver = new MyBroadcastReceiver();
            pDialog = new ProgressDialog(getActivity());
            ContextCompat.registerReceiver(getActivity(), receiver, new IntentFilter(MyBroadcastReceiver.ACTION),
                    ContextCompat.RECEIVER_NOT_EXPORTED);
            iServerRequest = this;

            tv_title = view.findViewById(R.id.tv_title);

            sPerfs = PreferenceManager.getDefaultSharedPreferences(getActivity());
            sEdit = sPerfs.edit();
            //Get Order
            Bundle bundle = this.getArguments();
            // Without arguments orderDelivery stays null, yet initVariables reads it right away,
            // so callers are expected to pass the order.
            if (bundle != null) {
                orderDelivery = new Gson().fromJson(bundle.getString(Utils.DELIVERY_DATA), OrderDelivery.class);
                // Each value is a JSON string under a known key; Gson yields null for a missing
                // key, which leaves couponObj null and skips the coupon steps later.
                couponObj = new Gson().fromJson(bundle.getString(CouponFrag.DISCOUNT_VALUE), Coupon.class);
                zonePrice = new Gson().fromJson(bundle.getString(CouponFrag.ZONE_PRICE), JSONObject.class);

                orderId = getArguments().getString("orderId");
                retRef = getArguments().getString("retRef");
                isClickOrderItem = getArguments().getBoolean(Utils.IS_ORDER_CLICK_ITEM);
                fuelTankCylinder = getArguments().getString("fuel_option");
            }
            // Runs after the arguments are read because it prices the order and starts the tax
            // request from orderDelivery.
            initVariables(view);
        }
        return view;
    }

    /**
     * Resets the money rows to visible first, then the estimate branch hides them again, so the
     * final state depends only on invoice_title. An empty title gives "Invoice", "EstimateGallon"
     * gives "Estimate", and any other value is shown as it is.
     */
    private void setTitle() {
        //Set Title for estimate gallon
        llCostTotal.setVisibility(View.VISIBLE);
        llTotal.setVisibility(View.VISIBLE);
        tvCostName.setText(getContext().getResources().getString(R.string.cos));
        layout_Balancedue.setVisibility(View.VISIBLE);

        if (TextUtils.isEmpty(invoice_title)) {
            tv_title.setText("Invoice");
        } else if (invoice_title.equalsIgnoreCase("EstimateGallon")) {
            llCostTotal.setVisibility(View.GONE);
            tv_title.setText("Estimate");
            tvCostName.setText(getContext().getResources().getString(R.string.estimate_gallons));
            llTotal.setVisibility(View.GONE);
            layout_Balancedue.setVisibility(View.GONE);

            // The && pairs bind tighter than ||, so the discount text is hidden when the order's
            // amount is "percentage" or when the coupon's type is "percentage"; either object may
            // be null without the other check failing.
            if (orderDelivery != null && orderDelivery.getAmount().equalsIgnoreCase("percentage")
                    || couponObj != null && couponObj.getType().equalsIgnoreCase("percentage")) {
                tvDiscount.setVisibility(View.GONE);
            } else {
                tvDiscount.setVisibility(View.VISIBLE);
            }
        } else {
            tv_title.setText(invoice_title);
        }
    }

    public static PreviewOrderPaymentInvoiceFrag getInstance() {
        return instace;
    }

    /**
     * Binds all views, loads settings from preferences and the division, prices the first address,
     * then shows a blocking progress dialog and posts the tax request whose reply goes to
     * onReceived.
     */
    private void initVariables(View view) {

        btnPay = view.findViewById(R.id.btn_pay);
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
        tvApplyCoupon = view.findViewById(R.id.tv_apply_coupon);
        tvDiscount = view.findViewById(R.id.tv_discount);
        tv_special_discount_type = view.findViewById(R.id.tv_special_discount_type);
        tv_special_discount = view.findViewById(R.id.tv_special_discount);
        llDiscount = view.findViewById(R.id.ll_discount);
        ll_special_discount = view.findViewById(R.id.ll_special_discount);
        progress_circular = view.findViewById(androidx.appcompat.R.id.progress_circular);
        tvCouponCode = view.findViewById(R.id.tv_coupon_code);
        llCouponCode = view.findViewById(R.id.ll_couon_code);
        llTotal = view.findViewById(R.id.ll_total);
        tvDiscountType = view.findViewById(R.id.tv_discount_type);
        ll_delivery_tax = view.findViewById(R.id.ll_delivery_tax);
        tvDeliveryDay = view.findViewById(R.id.tv_delivery_day);
        tvFillPipeInfo = view.findViewById(R.id.tv_pipe_info);
        tvTankLocation = view.findViewById(R.id.tv_fill_location);
        tvTankType = view.findViewById(R.id.tv_tank_type);
        tvOtherTankLocation = view.findViewById(R.id.tv_other_fill_location);
        tvGallonFee = view.findViewById(R.id.tv_credit_card_fee);
        tvCompanyName = view.findViewById(R.id.company_name);
        ll_sales = view.findViewById(R.id.ll_sales);
        ll_county = view.findViewById(R.id.ll_county);
        ll_state = view.findViewById(R.id.ll_state);
        ll_city = view.findViewById(R.id.ll_city);
        llOtherFee = view.findViewById(R.id.ll_other_fee);
        llCompassPreview = view.findViewById(R.id.ll_compass_preview);
        tv_delivery_day1 = view.findViewById(R.id.tv_delivery_day1);
        ll_DeliveryDay = view.findViewById(R.id.ll_DeliveryDay);
        llOtherTankLocation = view.findViewById(R.id.ll_other_location);
        llLocation = view.findViewById(R.id.ll_location);
        llCompanyName = view.findViewById(R.id.ll_company_name);
        ll_DeliveryFee = view.findViewById(R.id.ll_delivery_fee);

        // Read again from the preferences opened in onCreateView; sEdit is reassigned below to the
        // editor of the same default preferences.
        isGallonFee = sPerfs.getString("gallon_fee_enabled", "false");

        divisionDao = new DivisionDao(getActivity());
        divisionSettingDao = new DivisionSettingDao(getActivity());
        iConnect = new InternetConnection(getActivity());
        dialog = new ProgressDialog(getActivity());
        sharedPrefDelivery = new SharedPrefDelivery(getActivity());
        pref = PreferenceManager.getDefaultSharedPreferences(getActivity());
        sEdit = pref.edit();
        btnPay.setVisibility(isClickOrderItem ? View.GONE : View.VISIBLE);

        // The package-name check decides which of the two tank-location rows exists on screen;
        // setDataOnUi uses the same check to pick which one to fill.
        if ("com.welnelor.orderpropane".equalsIgnoreCase(getString(R.string.compass_package))) {
            llCompassPreview.setVisibility(View.VISIBLE);
            llOtherTankLocation.setVisibility(View.GONE);
        } else {
            llCompassPreview.setVisibility(View.GONE);
            llOtherTankLocation.setVisibility(View.VISIBLE);
        }
        deliveryFee = pref.getString("deliveryFee_", "");
        deliveryTax = pref.getString("deliveryTax_", "");
        // Falls back to "0.0" so parsing it later gives no gallon fee when the preference is
        // missing.
        gallonFeeAmount = pref.getString("gallon_fee_amount", "0.0");
        iSuccessDialog = this;

        orderDeliveryDao = new OrderDeliveryDao(getActivity());

        fuelTypeDao = new FuelTypeDao(getActivity());
        btnPay.setOnClickListener(this);
        tvApplyCoupon.setOnClickListener(this);

        // Only the first address decides the division, so the order must hold at least one
        // address. A null division leaves every setting below null, which hides the delivery-day
        // and location rows and gives the default title.
        division = divisionDao.getDivisionDetailsByDivisionId(orderDelivery.getAddressArrayList().get(0).getDivisionId());
        if (division != null) {
            smallDeliveryFee = divisionSettingDao.getDivisionCompanySettings(division.getId(),
                    Constants.DELIVERY_SMALL_CYLINDER_FEE).getGetDropDownValue();

            largeDeliveryFee = divisionSettingDao.getDivisionCompanySettings(division.getId(),
                    Constants.DELIVERY_LARGE_CYLINDER_FEE).getGetDropDownValue();

            isTankLoctionEnabled = divisionSettingDao.getDivisionCompanySettings(division.getId(),
                    Constants.TANK_LOCATION).getGetDropDownValue();

            isDeliveryDateEnabled = divisionSettingDao.getDivisionCompanySettings(division.getId(),
                    "delivery_scheduled").getGetDropDownValue();

            invoice_title = divisionSettingDao.getDivisionCompanySettings(division.getId(),
                    "invoice_title").getGetDropDownValue();
        }

        // Fuel orders keep only tanks whose quantity parses above zero; an empty quantity counts
        // as "0". With quantities "10", "" and "5", two tanks are kept, gallons becomes 15 and
        // total the sum of those two tank totals.
        ArrayList<FuelTank> fuelTankArrayList = new ArrayList<>();
        if (orderDelivery.getReferenceType().equalsIgnoreCase("FuelTank")) {
            for (int i = 0; i < orderDelivery.getAddressArrayList().get(0).getFuelTypesArrayList().size(); i++) {
                FuelTank fuelTank = orderDelivery.getAddressArrayList().get(0).getFuelTypesArrayList().get(i);
                if (Float.parseFloat(!TextUtils.isEmpty(fuelTank.getQuantity()) ? fuelTank.getQuantity() : "0") > 0) {
                    sbFuelIds.append(fuelTank.getId()).append(",");
                    fuelTankArrayList.add(fuelTank);
                    gallons += Float.parseFloat(fuelTank.getQuantity());
                    total += fuelTank.getTotal();
                }
            }
            // Sent as order_type in the tax request; it stays null for a reference type that is
            // neither fuel nor cylinder.
            orderType = "Fuel";
            // Clear the Fuel List from OrderDelivery Object
            orderDelivery.getAddressArrayList().get(0).getFuelTypesArrayList().clear();
            // Set the Fuel List in OrderDelivery Object
            orderDelivery.getAddressArrayList().get(0).setFuelTypesArrayList(fuelTankArrayList);
        } else if (orderDelivery.getReferenceType().equalsIgnoreCase("CylinderTank")) {
            // Use Dropdown values to check large or small cylinder delivery fee
            if (orderDelivery.getAddressArrayList().get(0).getTankCylinderArrayList().size() > 0) {
                // Parsed once here for the whole first address; the same fees are parsed again per
                // address in setDataOnUi.
                float smallDeliveryFees = Float.parseFloat(smallDeliveryFee);
                float largeDeliveryFees = Float.parseFloat(largeDeliveryFee);
                float sizeValue = 0f;

                for (TankCylinder tk : orderDelivery.getAddressArrayList().get(0).getTankCylinderArrayList()) {
                    // Cylinder quantities are read with Integer.parseInt, so here they must be
                    // whole numbers, while setDataOnUi reads them as floats.
                    if (tk != null && !TextUtils.isEmpty(tk.getQuantity()) && Integer.parseInt(tk.getQuantity()) > 0) {

                        // Tracks the largest tank size among cylinders being ordered, because one
                        // delivery fee is chosen from it for the whole address.
                        if (Float.parseFloat(!TextUtils.isEmpty(tk.getTankSize()) ? tk.getTankSize() : "0") > sizeValue) {
                            sizeValue = Float.parseFloat(!TextUtils.isEmpty(tk.getTankSize()) ? tk.getTankSize() : "0");
                        }
                        total += Float.parseFloat(!TextUtils.isEmpty(tk.getFuelTypePrice()) ? tk.getFuelTypePrice() : "0") *
                                Float.parseFloat(tk.getQuantity());
                    }
                }
                orderType = "Cylinder";
                float finalDeliveryFee = 0f;
                // A largest size up to 20 takes the small fee, anything above takes the large fee.
                // With sizes 20 and 100 the large fee applies; with no cylinders ordered the size
                // stays 0 and the small fee applies.
                if (sizeValue <= 20) {
                    finalDeliveryFee = smallDeliveryFees;
                } else {
                    finalDeliveryFee = largeDeliveryFees;
                }
                // The fee is added once to the cylinder price sum and the result is stored as the
                // first address's total.
                total = total + finalDeliveryFee;
                Log.i("final_total===>", total + "");
                orderDelivery.getAddressArrayList().get(0).setTotal(total);
            }
        }
        // Must run after the division settings are read, since it depends on invoice_title.
        setTitle();
        if (!TextUtils.isEmpty(isDeliveryDateEnabled) && isDeliveryDateEnabled.equalsIgnoreCase("true")) {
            ll_DeliveryDay.setVisibility(View.VISIBLE);
        } else {
            ll_DeliveryDay.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(isTankLoctionEnabled) && isTankLoctionEnabled.equalsIgnoreCase("true")) {
            llLocation.setVisibility(View.VISIBLE);
        } else {
            llLocation.setVisibility(View.GONE);
        }
        // The dialog cannot be cancelled, so it stays up until one of the onReceived branches
        // dismisses it.
        pDialog.setMessage(getString(R.string.please_wait));
        pDialog.setCancelable(false);
        pDialog.show();

        // The total is rounded to two places by formatting with the US locale, so the decimal
        // point is always a dot that Float.valueOf can parse; 123.456 becomes "123.46" and then
        // 123.46.
        new GetZipTaxes(getContext(), iServerRequest, getJsonRequestTax(orderDelivery.getAddressArrayList().get(0).getId()
                , Float.valueOf(String.format(Locale.US, "%.02f", total)),
                orderDelivery.getAddressArrayList().get(0).getFuelTypesArrayList(), orderType)).getZipTaxesApi();
    }

    private String orderType;

    /**
     * Builds the tax request body: address id, payment type through Utils.codToCash, the rounded
     * amount and order type, plus, for fuel orders only, one entry per tank with its fuel type,
     * price and gallons and the total gallons. Any exception is printed and null is returned.
     */
    private JSONObject getJsonRequestTax(int address_id, float total, ArrayList<FuelTank> fuelTypesArrayList,
                                         String orderType) {
        try {
            // Device id comes from the GCM preference file rather than the default preferences
            // used elsewhere.
            SharedPreferences pref = getActivity().getSharedPreferences(Constants.GCM_PREF, 0);

            JSONArray jFuelTyesArray = new JSONArray();

            JSONObject jAdd = new JSONObject();
            jAdd.put("address_id", address_id);
            jAdd.put("payment_type", orderDelivery != null ? Utils.codToCash(getActivity(), orderDelivery.getPaymentType()) : "");
            Log.i("total===>", String.valueOf(total));
            jAdd.put("amount", total);
            jAdd.put("order_type", orderType);
            if (orderDelivery.getReferenceType().equalsIgnoreCase("FuelTank")) {
                if (fuelTypesArrayList.size() > 0) {
                    for (FuelTank fuelTykes : fuelTypesArrayList) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("fuel_type_id", fuelTykes.getFuelTypeId());
                        jsonObject.put("sub_amount", fuelTykes.getTotal());
                        // Safe to parse here because initVariables kept only tanks with a
                        // non-empty, positive quantity.
                        jsonObject.put("sub_gallon", Float.parseFloat(fuelTykes.getQuantity()));

                        jFuelTyesArray.put(jsonObject);

                    }
                }
                jAdd.put("fuel_amount", jFuelTyesArray);
                jAdd.put("gallons", gallons);
                Log.i("gallons==>", String.valueOf(gallons));

            }

            jAdd.put("device_id", pref.getString(Constants.DEVICE_ID, ""));
            Log.i("json===>", jAdd.toString());
            return jAdd;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == btnPay.getId()) {

            // Any payment type other than "Credit Card", ignoring case, goes through the confirm
            // dialog and is submitted directly; card payments open CreditCardFrag, and the order
            // is submitted later through getSucessPayment.
            if (!orderDelivery.getPaymentType().equalsIgnoreCase("Credit Card")) {
                showAlertDialog();
            } else {
                Bundle bundle = new Bundle();
                bundle.putString(Utils.DELIVERY_DATA, new Gson().toJson(orderDelivery));
                String amount = tvTotal.getText().toString().trim();
                // Only "$" and "gal." are removed, so "$1,234.50" reaches the card screen as
                // "1,234.50" with the grouping comma still in it.
                if (amount.contains("$")) {
                    amount = tvTotal.getText().toString().trim().replace("$", "");
                } else {
                    amount = tvTotal.getText().toString().trim();
                }
                if (amount.contains("gal.")) {
                    amount = amount.replace("gal.", "");
                }
                bundle.putString("amount", amount);
                bundle.putBoolean(Utils.IS_CREDIT_DRAWER, false);
                Fragment fragment = new CreditCardFrag();
                fragment.setArguments(bundle);
                Utils.navigateFrag(getActivity(), fragment);
            }
        } else if (i == tvApplyCoupon.getId()) {
            // Opens the coupon screen with the current order, fuel option, division id and
            // gallons; division.getId requires the division found in initVariables.
            Bundle bundle = new Bundle();
            String divisionId = String.valueOf(division.getId());
            String amount = tvTotal.getText().toString().trim();
            if (amount.contains("$")) {
                amount = tvTotal.getText().toString().trim().replace("$", "");
            } else {
                amount = tvTotal.getText().toString().trim();
            }
            // The displayed total without "$" is stored on the order's amount field so the coupon
            // screen receives it inside the serialized order.
            orderDelivery.setAmount(amount);
            bundle.putString(Utils.DELIVERY_DATA, new Gson().toJson(orderDelivery));
            bundle.putString(Utils.FUEL_OPTION, fuelTankCylinder);
            bundle.putString(Utils.DIVISON_ID, divisionId);
            bundle.putString(Utils.ORDER_GALLONS, String.valueOf(gallons));

            Fragment fragment = new CouponFrag();
            fragment.setArguments(bundle);
            Utils.navigateFrag(getActivity(), fragment);
        }
    }

    /**
     * Yes marks the payment as "Pending" and submits with an empty message; No only closes the
     * dialog.
     */
    private void showAlertDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity())
                .setMessage(R.string.proceed_order)
                .setPositiveButton(getString(R.string.btn_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        orderDelivery.setPaymentStatus("Pending");
                        submitOrder("");
                    }
                })
                .setNegativeButton(getString(R.string.btn_no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setIcon(android.R.drawable.ic_dialog_alert);
        alertDialogBuilder.show();
    }


    /**
     * Fills the customer and order fields, rebuilds one row per merged address with its tank
     * lines, then sums cost, delivery fees, gallon fees, special discount, taxes and other fees
     * into the displayed total and balance due. onReceived can call it twice for one reply, so
     * every sum starts from zero and old rows are removed first.
     */
    private void setDataOnUi() {
        // Reset because the loop below adds to it on each call; discountPerGallons is not reset
        // and keeps the value set on an earlier call.
        specialDiscountValue = 0;
        tvFullName.setText(orderDelivery.getUserName());
        tvEmail.setText(orderDelivery.getUserEmail());
        CustomerDao customerDao = new CustomerDao(getActivity());
        Customer customer = customerDao.getCustomer();
        // The company-name row is shown only for "Organization" customers and is never hidden
        // again here.
        if (customer.getUserType().equalsIgnoreCase("Organization")) {
            llCompanyName.setVisibility(View.VISIBLE);
            tvCompanyName.setText(orderDelivery.getUserCompanyName());
        }
        String phoneNumber = orderDelivery.getPhone();
        // Ten digits such as "5551234567" become "555-123-4567"; a number that already contains a
        // dash or has at most six characters is shown as it is.
        if (!orderDelivery.getPhone().contains("-") && orderDelivery.getPhone().length() > 6) {
            phoneNumber = orderDelivery.getPhone().substring(0, 3) + "-" + orderDelivery.getPhone().substring(3, 6) + "-"
                    + orderDelivery.getPhone().substring(6, orderDelivery.getPhone().length());
        }
        tvPhone.setText(phoneNumber);
        tvDeliveryDay.setText(orderDelivery.getDeliveryDay());
        tvFillPipeInfo.setText(orderDelivery.getTankPipeInfo());
        if ("com.welnelor.orderpropane".equalsIgnoreCase(getString(R.string.compass_package))) {
            if (orderDelivery.getTankFillLocation().equalsIgnoreCase("N/A")) {
                tvTankLocation.setText(getString(R.string.no_ans));
            } else {
                tvTankLocation.setText(orderDelivery.getTankFillLocation());
            }
        } else {
            if (orderDelivery.getTankFillLocation().equalsIgnoreCase("N/A")) {
                tvOtherTankLocation.setText(getString(R.string.no_ans));
            } else {
                tvOtherTankLocation.setText(orderDelivery.getTankFillLocation());
            }
        }
        tvTankType.setText(orderDelivery.getTankType());

        // The per-gallon discount applies only when the customer has a discount other than empty
        // or "0.0" and the order is not for cylinders.
        if (customer != null && !TextUtils.isEmpty(customer.getDiscount())
                && !customer.getDiscount().equalsIgnoreCase("0.0") &&
                !orderDelivery.getReferenceType().equalsIgnoreCase("CylinderTank")) {
            ll_special_discount.setVisibility(View.VISIBLE);
            discountPerGallons = Float.parseFloat(customer.getDiscount());
        } else {
            ll_special_discount.setVisibility(View.GONE);
        }
        tvNotes.setText(orderDelivery.getOrderNote());
        String billstreet = orderDelivery.getBillingStreetAddress() + ", "
                + orderDelivery.getBillingCity() + ", " + orderDelivery.getBillingState() + ", "
                + orderDelivery.getBillingZip();
        Log.e("Address", "address====" + orderDelivery.getBillingStreetAddress());
        tvBillStreet.setText(billstreet);
        tvDeliveryAccountNo.setText(customer != null ? customer.getAccountNumber() : "");
        tvPaymentType.setText(orderDelivery.getPaymentType());
        tv_delivery_day1.setText(orderDelivery.getDeliveryDay());
        // Non-card orders are submitted without a payment step, so the button label changes to
        // submit.
        if (!orderDelivery.getPaymentType().equalsIgnoreCase("Credit Card")) {
            btnPay.setText(getResources().getString(R.string.submit_order));
        }

        // Rows are rebuilt from scratch, which also keeps each new row at child index k for the
        // getChildAt lookups below.
        if (llMain.getChildCount() > 0) {
            llMain.removeAllViews();
        }

        // Merges repeated addresses first so each address gets exactly one row and its tanks are
        // listed together.
        setAddressUniqueList();

        // Collects, for each address, the distinct fuel names shown there; its size is the number
        // of flat delivery fees charged below.
        ArrayList fuelNameList_final = new ArrayList();
        float deliveryFeePrice = 0F;
        float cost = 0;
        float gallonFees = 0F;
        for (int k = 0; k < orderDelivery.getAddressArrayList().size(); k++) {
            ArrayList fuelNamesList = new ArrayList();
            Address address = orderDelivery.getAddressArrayList().get(k);

            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent and then added, so getChildAt(k) returns the row just
            // added because llMain was emptied before the loop.
            View cRowView = inflater.inflate(R.layout.preview_fuel_tank_from_address, null, false);
            llMain.addView(cRowView);

            TextView tvAddressName = llMain.getChildAt(k).findViewById(R.id.tv_delivery_address);
            TextView tv_drop_address = llMain.getChildAt(k).findViewById(R.id.tv_preview_address);
            TextView tv_cost_gauge = llMain.getChildAt(k).findViewById(R.id.tv_cost_gauge);

            LinearLayout llPreviewTankFuel = llMain.getChildAt(k).findViewById(R.id.ll_preview_tank_fuel);
            TextView tv_gal = llMain.getChildAt(k).findViewById(R.id.tv_gal);
            TextView tv_ppg = llMain.getChildAt(k).findViewById(R.id.tv_ppg);

            LinearLayout ll_fuel_preview = llMain.getChildAt(k).findViewById(R.id.ll_fuel_preview);
            final LinearLayout ll_cylinder_preview = llMain.getChildAt(k).findViewById(R.id.ll_cylinder_preview);

            final TextView tv_heder_price = (TextView) llMain.getChildAt(k).findViewById(R.id.tv_header_price);

            LinearLayout ll_address_type_preview = llMain.getChildAt(k).findViewById(R.id.ll_address_type);
            TextView tv_address_type_preview = llMain.getChildAt(k).findViewById(R.id.tv_address_type);

            // The address-type row is shown unless the type is empty or the literal text "null".
            if (!TextUtils.isEmpty(address.getAddressType()) && !address.getAddressType().equalsIgnoreCase("null")) {

                ll_address_type_preview.setVisibility(View.VISIBLE);
            } else {
                ll_address_type_preview.setVisibility(View.GONE);

            }

            tv_address_type_preview.setText(" " + address.getAddressType());
            if ("com.welnelor.orderpropane".equalsIgnoreCase(getString(R.string.compass_package))) {
                tv_gal.setText(getString(R.string.gal));
            } else {
                tv_gal.setText(getString(R.string.gallons));
            }
            tvAddressName.setText("Delivery Address " + (k + 1) + ":");
            if (address != null) {
                String billAddress = Utils.getAddress(address);

                tv_drop_address.setText(billAddress);
            }

            if (orderDelivery.getReferenceType().equalsIgnoreCase("CylinderTank")) {
                ll_cylinder_preview.setVisibility(View.VISIBLE);
                ll_fuel_preview.setVisibility(View.GONE);

                // In estimate mode prices are hidden, but quantities and per-line totals are still
                // filled in.
                if (invoice_title.equalsIgnoreCase("EstimateGallon")) {
                    tv_heder_price.setVisibility(View.GONE);
                } else {
                    tv_heder_price.setVisibility(View.VISIBLE);
                }

                ArrayList<TankCylinder> tankCylinders = new ArrayList<>();

                if (llPreviewTankFuel.getChildCount() > 0) {
                    llPreviewTankFuel.removeAllViews();
                }
                if (address.getTankCylinderArrayList() != null) {

                    for (int k1 = 0; k1 < address.getTankCylinderArrayList().size(); k1++) {
                        Log.e("checking", " and size is : " + address.getTankCylinderArrayList().size());
                        // Keeps cylinders with a non-empty size and a quantity above zero; an
                        // empty quantity counts as "0".
                        if (!TextUtils.isEmpty(address.getTankCylinderArrayList().get(k1).getTankSize())
                                && Float.parseFloat(!TextUtils.isEmpty(address.getTankCylinderArrayList().get(k1).getQuantity())
                                ? address.getTankCylinderArrayList().get(k1).getQuantity() : "0") > 0) {
                            tankCylinders.add(address.getTankCylinderArrayList().get(k1));
                        }
                    }
                    // Sorts by the digits and dots left in the size text, so "100 lb" compares as
                    // 100 and "20 lb" as 20, placing the smaller tank first.
                    Collections.sort(tankCylinders, new Comparator<TankCylinder>() {
                        @Override
                        public int compare(TankCylinder o1, TankCylinder o2) {
                            Float str1 = Float.valueOf(o1.getTankSize().replaceAll("[^\\d.]", ""));
                            Float str2 = Float.valueOf(o2.getTankSize().replaceAll("[^\\d.]", ""));
                            return str1.compareTo(str2);
                        }
                    });

                    float bigSize = 0f;
                    float addressCost = 0f;
                    for (int l = 0; l < tankCylinders.size(); l++) {
                        Log.e("checking", " and size is : " + tankCylinders.size());
                        if (!TextUtils.isEmpty(tankCylinders.get(l).getTankSize())) {
                            LayoutInflater inflater1 = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View rowviewPreviousOrder = inflater1.inflate(R.layout.cylinder_value_preview_address, null, false);
                            // The tank list was cleared above, so child l is the row just inflated
                            // for cylinder l.
                            llPreviewTankFuel.addView(rowviewPreviousOrder);

                            TextView tv_tank_size = llPreviewTankFuel.getChildAt(l).findViewById(R.id.tv_tank_size);
                            TextView tv_price = llPreviewTankFuel.getChildAt(l).findViewById(R.id.tv_price);
                            TextView tv_cost = llPreviewTankFuel.getChildAt(l).findViewById(R.id.tv_cost);
                            TextView tv_cost_total = llPreviewTankFuel.getChildAt(l).findViewById(R.id.tv_cost_total);

                            if (invoice_title.equalsIgnoreCase("EstimateGallon")) {
                                tv_price.setVisibility(View.GONE);
                            } else {
                                tv_price.setVisibility(View.VISIBLE);
                            }

                            TankCylinder tankCylinder1 = tankCylinders.get(l);
                            tv_tank_size.setText(!TextUtils.isEmpty(tankCylinder1.getTankSize()) ? tankCylinder1.getTankSize() : "");
                            tv_price.setText("" + Utils.convert2DecimalPlace(Float.parseFloat(
                                    !TextUtils.isEmpty(tankCylinder1.getFuelTypePrice()) ? tankCylinder1.getFuelTypePrice() : "0")));
                            tv_cost.setText(tankCylinder1.getQuantity().contains(".") ? Utils.convert2DecimalPlace(
                                    Float.parseFloat(tankCylinder1.getQuantity())) : tankCylinder1.getQuantity());

                            if (Float.parseFloat(!TextUtils.isEmpty(tankCylinder1.getTankSize()) ? tankCylinder1.getTankSize() : "0") > bigSize) {
                                bigSize = Float.parseFloat(!TextUtils.isEmpty(tankCylinder1.getTankSize()) ? tankCylinder1.getTankSize() : "0");
                            }

                            // This local total hides the field of the same name; the field keeps
                            // the sum computed in initVariables.
                            float total = (Float.parseFloat(!TextUtils.isEmpty(tankCylinder1.getFuelTypePrice()) ? tankCylinder1.getFuelTypePrice() : "0")
                                    * Float.parseFloat(tankCylinder1.getQuantity()));

                            tv_cost_total.setText(Utils.convert2DecimalPlace(total));
                            // cost is summed over all addresses; addressCost holds only this
                            // address's own share for setTotal.
                            cost = cost + total;
                            addressCost = addressCost + total;

                        }
                    }
                    // Each address stores only its own cylinder cost, tracked in addressCost,
                    // while cost keeps the sum over all addresses.
                    orderDelivery.getAddressArrayList().get(k).setTotal(addressCost);
                    float smallDeliveryFee1 = Float.parseFloat(smallDeliveryFee);
                    float largeDeliveryFee1 = Float.parseFloat(largeDeliveryFee);
                    float finalDeliveryFee = 0f;
                    // Same 20 threshold as in initVariables, but applied per address and summed,
                    // so one address with a 20 tank and one with a 100 tank add the small fee plus
                    // the large fee.
                    if (bigSize <= 20) {
                        finalDeliveryFee = smallDeliveryFee1;
                    } else {
                        finalDeliveryFee = largeDeliveryFee1;
                    }
                    deliveryFeePrice = deliveryFeePrice + finalDeliveryFee;
                    Log.e("value", "=deliveryFees=>" + deliveryFeePrice);
                }


            } else {
                ll_cylinder_preview.setVisibility(View.GONE);
                ll_fuel_preview.setVisibility(View.VISIBLE);

                if ("com.welnelor.orderpropane".equalsIgnoreCase(getString(R.string.compass_package))) {
                    tv_ppg.setVisibility(View.VISIBLE);
                } else {
                    tv_ppg.setVisibility(View.GONE);
                }

                // In estimate mode the cost column shows gallons instead of dollars and the
                // gallons column is hidden.
                if (invoice_title.equalsIgnoreCase("EstimateGallon")) {
                    tv_cost_gauge.setText(getContext().getResources().getString(R.string.Estimate_gallon));
                    tv_gal.setVisibility(View.GONE);
                } else {
                    if ("com.welnelor.orderpropane".equalsIgnoreCase(getString(R.string.compass_package))) {
                        tv_cost_gauge.setText(getContext().getResources().getString(R.string.sub_total));
                    } else {
                        tv_cost_gauge.setText(getContext().getResources().getString(R.string.cost));
                    }
                    tv_gal.setVisibility(View.VISIBLE);
                }

                if (llPreviewTankFuel.getChildCount() > 0) {
                    llPreviewTankFuel.removeAllViews();
                }
                if (address.getFuelTypesArrayList() != null) {

                    for (int k1 = 0; k1 < address.getFuelTypesArrayList().size(); k1++) {
                        Log.e("checking", " size is " + address.getFuelTypesArrayList().size());
                        LayoutInflater inflater1 = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View rowviewPreviousOrder = inflater1.inflate(R.layout.preview_tank_fuel_gauge, null, false);
                        llPreviewTankFuel.addView(rowviewPreviousOrder);

                        TextView tv_fuelname = llPreviewTankFuel.getChildAt(k1).findViewById(R.id.tv_fuelName);
                        TextView tv_tank_gauage = llPreviewTankFuel.getChildAt(k1).findViewById(R.id.tv_tank_gauage);
                        TextView tv_value_ppg = llPreviewTankFuel.getChildAt(k1).findViewById(R.id.tv_value_ppg);
                        TextView tv_tank_size = llPreviewTankFuel.getChildAt(k1).findViewById(R.id.tv_tank_size);
                        TextView tv_cost = llPreviewTankFuel.getChildAt(k1).findViewById(R.id.tv_cost);

                        if (invoice_title.equalsIgnoreCase("EstimateGallon")) {
                            tv_cost.setVisibility(View.GONE);
                        } else {
                            tv_cost.setVisibility(View.VISIBLE);
                        }

                        // The fuel name comes from the local fuel-type table; an unknown id shows
                        // an empty name.
                        FuelTypes fuelTypes = fuelTypeDao.getFuelTypes(address.getFuelTypesArrayList().get(k1).getFuelTypeId());
                        tv_fuelname.setText(fuelTypes != null ? fuelTypes.getName() : "");

                        String estimateCost = !TextUtils.isEmpty(address.getFuelTypesArrayList().get(k1).getEstimateCost())
                                ? address.getFuelTypesArrayList().get(k1).getEstimateCost() : "0.0";
                        if (estimateCost.contains("$")) {
                            estimateCost = estimateCost.replace("$", "");
                        }
                        String gallon = !TextUtils.isEmpty(address.getFuelTypesArrayList().get(k1).getQuantity())
                                ? address.getFuelTypesArrayList().get(k1).getQuantity() : "0.0";

                        // In estimate mode cost collects gallons instead of dollars, which is why
                        // the totals below get " gal." instead of "$".
                        if (invoice_title.equalsIgnoreCase("EstimateGallon")) {
                            tv_cost.setText(Utils.convert2DecimalPlace(Float.parseFloat(
                                    !TextUtils.isEmpty(address.getFuelTypesArrayList().get(k1).getQuantity())
                                            ? address.getFuelTypesArrayList().get(k1).getQuantity() : "0")) + " gal.");

                            cost = cost + (Float.parseFloat(!TextUtils.isEmpty(address.getFuelTypesArrayList().get(k1).getQuantity())
                                    ? address.getFuelTypesArrayList().get(k1).getQuantity() : "0"));
                            tv_cost.setVisibility(View.GONE);
                        } else {
                            tv_cost.setText(Utils.convert2DecimalPlace(Float.parseFloat(estimateCost)));
                            cost = cost + (Float.parseFloat(estimateCost));
                            tv_cost.setVisibility(View.VISIBLE);
                        }
                        tv_tank_gauage.setText(Utils.convert2DecimalPlace(Float.parseFloat(gallon)));
                        tv_tank_size.setText(address.getFuelTypesArrayList().get(k1).getTankSize());

                        // The special discount grows by gallons times the per-gallon rate, so 100
                        // gallons at 0.10 adds 10.00.
                        specialDiscountValue = specialDiscountValue + (Float.parseFloat(gallon) * discountPerGallons);
                        // Receives the running cost over all addresses processed so far, updated
                        // after each tank.
                        orderDelivery.getAddressArrayList().get(k).setTotal(cost);
                        fuelNamesList.add(fuelTypes != null ? fuelTypes.getName() : "");

                        // Price per gallon is shown only for the compass package
                        if ("com.welnelor.orderpropane".equalsIgnoreCase(getString(R.string.compass_package))) {

                            tv_value_ppg.setVisibility(View.VISIBLE);

                            String estimateCost1 = !TextUtils.isEmpty(address.getFuelTypesArrayList().get(k1).getEstimateCost())
                                    ? address.getFuelTypesArrayList().get(k1).getEstimateCost() : "0";
                            if (estimateCost1.contains("$")) {
                                estimateCost1 = estimateCost1.replace("$", "");
                            }
                            // Price per gallon is the estimate cost divided by gallons with commas
                            // removed, rounded to three places; 250.00 for 100 gallons shows 2.5.
                            tv_value_ppg.setText(Utils.roundOffThreeDecimalPlaces(Float.parseFloat(estimateCost1) / Float.parseFloat(replaceComma(gallon))) + "");
                        }
                        // The fee uses the gallons as displayed, already rounded to two places, so
                        // 0.05 per gallon on "100.00" adds 5.00.
                        if (isGallonFee.equalsIgnoreCase("false")) {
                            gallonFees = gallonFees + (Float.parseFloat(gallonFeeAmount) * Float.parseFloat(tv_tank_gauage.getText().toString()));
                        }
                    }
                }


                // Only the number of distinct names matters below, so losing the list order in the
                // HashSet has no effect.
                HashSet<String> hashset = new HashSet<String>(fuelNamesList);
                ArrayList<String> uniqueList = new ArrayList<>(hashset);
                fuelNameList_final.addAll(uniqueList);

            }

        }

        // One flat delivery fee is added per distinct fuel per address; two addresses that both
        // order the same fuel add the fee twice. An empty preference adds nothing.
        for (int i = 0; i < fuelNameList_final.size(); i++) {
            System.out.println("final_fuel===>" + fuelNameList_final.size());
            deliveryFeePrice = deliveryFeePrice + (deliveryFee.length() > 0 ?
                    Float.parseFloat(deliveryFee.replace("$", "")) : 0);
        }

        // The delivery-fee row is hidden only when no fee at all was summed.
        if (deliveryFeePrice == 0.0) {
            ll_DeliveryFee.setVisibility(View.GONE);
        } else {
            tvDeliveryFee.setText("$" + Utils.convert2DecimalPlace(deliveryFeePrice));
        }

        tvGallonFee.setText("$" + Utils.convert2DecimalPlace(gallonFees));

        // Tax rows start hidden and are shown only for taxes above zero. A tax that arrived as
        // "NaN" parses to NaN, fails the test and stays hidden.
        ll_sales.setVisibility(View.GONE);
        ll_county.setVisibility(View.GONE);
        ll_state.setVisibility(View.GONE);
        ll_city.setVisibility(View.GONE);

        // These locals hide the Boolean field state. Each tax keeps the value of the last address
        // where it is positive; values are not added up across addresses.
        float city = 0f, state = 0f, sales = 0f, county = 0f;
        for (int k1 = 0; k1 < orderDelivery.getAddressArrayList().size(); k1++) {
            Address address = orderDelivery.getAddressArrayList().get(k1);
            if (!TextUtils.isEmpty(address.getSalesTax()) && Double.parseDouble(address.getSalesTax()) > 0) {
                tvSalesTax.setText("$" + String.format("%.2f", Double.parseDouble(address.getSalesTax())));
                ll_sales.setVisibility(View.VISIBLE);
                sales = Float.parseFloat(address.getSalesTax());

            }
            if (!TextUtils.isEmpty(address.getCountyTax()) && Double.parseDouble(address.getCountyTax()) > 0) {
                tvCountyTax.setText("$" + String.format("%.2f", Double.parseDouble(address.getCountyTax())));
                ll_county.setVisibility(View.VISIBLE);
                county = Float.parseFloat(address.getCountyTax());
            }
            if (!TextUtils.isEmpty(address.getStateTax()) && Double.parseDouble(address.getStateTax()) > 0) {
                tvStateTax.setText("$" + String.format("%.2f", Double.parseDouble(address.getStateTax())));
                ll_state.setVisibility(View.VISIBLE);
                state = Float.parseFloat(address.getStateTax());
            }
            if (!TextUtils.isEmpty(address.getCityTax()) && Double.parseDouble(address.getCityTax()) > 0) {
                tvCityTax.setText("$" + String.format("%.2f", Double.parseDouble(address.getCityTax())));
                ll_city.setVisibility(View.VISIBLE);
                city = Float.parseFloat(address.getCityTax());
            }
        }

        // Each key of the fee object becomes one row with the key as label; values are summed into
        // otherFee.
        float otherFee = 0;
        if (orderDelivery.getOtherFee() != null) {
            Iterator iterator = orderDelivery.getOtherFee().keys();
            if (llOtherFee.getChildCount() > 0) {
                llOtherFee.removeAllViews();
            }
            int i1 = 0;
            while (i1 < orderDelivery.getOtherFee().length()) {
                try {
                    LayoutInflater inflater1 = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View rowviewPreviousOrder = inflater1.inflate(R.layout.add_fee_view, null, false);
                    llOtherFee.addView(rowviewPreviousOrder);

                    TextView tvOther = llOtherFee.getChildAt(i1).findViewById(R.id.tv_other_fee);
                    TextView tvOtherValue = llOtherFee.getChildAt(i1).findViewById(R.id.tv_other_fee_value);

                    // The iterator is advanced inside the try, and i1 still moves on after a
                    // failure, so child i1 stays matched to the row just added even when one fee
                    // fails to parse.
                    String key = iterator.next().toString();
                    String value = orderDelivery.getOtherFee().getString(key);

                    tvOther.setText(key);
                    tvOtherValue.setText("$" + String.format("%.2f", Double.parseDouble(value)));
                    otherFee = otherFee + Float.parseFloat(value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                i1++;
            }
        }


        // The pattern has no digit required before the point, so 1234.5 shows as "1,234.50" and
        // 0.5 as ".50".
        android.icu.text.DecimalFormat decimalFormat = new android.icu.text.DecimalFormat("#,###.00");
        String totalCost1 = decimalFormat.format(cost);
        tvTotalCost.setText(invoice_title.equalsIgnoreCase("EstimateGallon") ? totalCost1 + " gal." : "$" + totalCost1);

        tv_special_discount_type.setText("Discount/gal \n ($" + Utils.convert2DecimalPlace(discountPerGallons) + ")");
        tv_special_discount.setText("-$" + Utils.convert2DecimalPlace(specialDiscountValue));
        // Rounded to the two places shown, so the total subtracts exactly the displayed discount.
        specialDiscountValue = Float.parseFloat(Utils.convert2DecimalPlace(specialDiscountValue));

        // The delivery fee and gallon fee are displayed above but are not part of this sum.
        float totalAmount_value = cost + city + state + county + sales + otherFee + -specialDiscountValue;
        android.icu.text.DecimalFormat decimalFormat1 = new android.icu.text.DecimalFormat("#,###.00");
        String totalAmount = decimalFormat1.format(Float.parseFloat(Utils.convert2DecimalPlace(totalAmount_value)));
        tvTotal.setText(invoice_title.equalsIgnoreCase("EstimateGallon") ? totalAmount + " gal." : "$" + totalAmount);
        Log.e("cost", "and cost value is : " + tvTotal.getText().toString());
        // Always prefixed with "$"; in estimate mode setTitle hides the balance-due row.
        tvBalanceDue.setText("$" + totalAmount);
    }

    /**
     * Removes grouping commas so the text parses as a number; "1,250.00" becomes "1250.00".
     */
    private String replaceComma(String value) {
        if (value.contains(",")) {
            value = value.replace(",", "");
        }
        return value;
    }

    // Merges repeated addresses so each address appears once with all of its tanks
    private void setAddressUniqueList() {
        // Maps each address id to the list of all tanks found under that id across repeated
        // address entries.
        HashMap<Integer, ArrayList<FuelTank>> addressFuelTankMap = new HashMap<>();
        HashMap<Integer, ArrayList<TankCylinder>> addressIdCylinderMap = new HashMap<>();
        ArrayList<Address> uniqueAddressList = new ArrayList<>();

        for (int k1 = 0; k1 < orderDelivery.getAddressArrayList().size(); k1++) {
            Address address = orderDelivery.getAddressArrayList().get(k1);

            // Fuel orders merge fuel tanks; every other reference type merges cylinders, and that
            // branch reads the address's cylinder list without a null check.
            if (orderDelivery.getReferenceType().equalsIgnoreCase("FuelTank")
                    && address != null && address.getFuelTypesArrayList() != null) {
                for (FuelTank fuelTank : address.getFuelTypesArrayList()) {

                    // The empty-map branch and the missing-key branch both start a new one-item
                    // list for this id.
                    if (addressFuelTankMap.size() == 0) {
                        ArrayList<FuelTank> fuelTankList = new ArrayList<>();
                        fuelTankList.add(fuelTank);
                        addressFuelTankMap.put(address.getId(), fuelTankList);
                    } else if (!addressFuelTankMap.containsKey(address.getId())) {
                        ArrayList<FuelTank> fuelTankList = new ArrayList<>();
                        fuelTankList.add(fuelTank);
                        addressFuelTankMap.put(address.getId(), fuelTankList);
                    } else {
                        ArrayList<FuelTank> fuelTankList = addressFuelTankMap.get(address.getId());
                        fuelTankList.add(fuelTank);
                        addressFuelTankMap.put(address.getId(), fuelTankList);
                    }
                }

                // The address now points at the shared list kept in the map, so a later duplicate
                // adding to that list also extends this address. Two entries with id 5 holding t1
                // and t2 leave the first one with [t1, t2].
                address.setFuelTypesArrayList(new ArrayList<>());
                address.setFuelTypesArrayList(addressFuelTankMap.get(address.getId()));
                // Only the first entry for each id is kept, in the order the ids first appear.
                if (getAddressId(uniqueAddressList, address.getId()) == null) {
                    uniqueAddressList.add(address);
                }
            } else {
                for (TankCylinder fuelTank : address.getTankCylinderArrayList()) {

                    if (addressIdCylinderMap.size() == 0) {
                        ArrayList<TankCylinder> tankCylinderArrayList = new ArrayList<>();
                        tankCylinderArrayList.add(fuelTank);
                        addressIdCylinderMap.put(address.getId(), tankCylinderArrayList);
                    } else if (!addressIdCylinderMap.containsKey(address.getId())) {
                        ArrayList<TankCylinder> tankCylinderArrayList = new ArrayList<>();
                        tankCylinderArrayList.add(fuelTank);
                        addressIdCylinderMap.put(address.getId(), tankCylinderArrayList);
                    } else {
                        ArrayList<TankCylinder> tankCylinderArrayList = addressIdCylinderMap.get(address.getId());
                        tankCylinderArrayList.add(fuelTank);
                        addressIdCylinderMap.put(address.getId(), tankCylinderArrayList);
                    }
                }

                address.setTankCylinderArrayList(new ArrayList<>());
                address.setTankCylinderArrayList(addressIdCylinderMap.get(address.getId()));
                if (getAddressId(uniqueAddressList, address.getId()) == null) {
                    uniqueAddressList.add(address);
                }
            }


        }

        // Replaces the order's addresses, so rows, taxes and totals later all work on the merged
        // list.
        orderDelivery.setAddressArrayList(uniqueAddressList);
    }

    /**
     * Linear search that returns the first address with the given id, or null when none matches.
     */
    private Address getAddressId(ArrayList<Address> addressArrayList, Integer id) {
        Address address = null;
        for (int k = 0; k < addressArrayList.size(); k++) {
            if (addressArrayList.get(k).getId() == id) {
                address = addressArrayList.get(k);
                break;
            }
        }
        return address;
    }

    /**
     * Strips every non-digit from both texts, including the decimal point, so "12.5" reads as 125.
     * Propane fills to 80 percent and other fuels to 100: at 30 and a 500 tank, propane gives
     * (80-30)*500/100 = 250 and other fuels 350.
     */
    private Float calculateGallons(String capacity, String capacityGall, String fuelName, String fuelType) {
        Float gallonValue = 0.0f, capacityValue = 0.0f;

        String capacitys = capacity.replaceAll("\\D+", "");
        String capacityss = capacityGall.replaceAll("\\D+", "");

        Float capacitysValue = !TextUtils.isEmpty(capacitys) ? Float.parseFloat(capacitys) : 0f;
        Float capacityssValue = !TextUtils.isEmpty(capacityss) ? Float.parseFloat(capacityss) : 0f;

        if (!TextUtils.isEmpty(fuelName) && fuelName.toLowerCase().contains("propane")) {
            gallonValue = (80 - capacitysValue) * capacityssValue / 100;
        } else {
            gallonValue = (100 - capacitysValue) * capacityssValue / 100;
        }
        return gallonValue;
    }


    @Override
    public void onSuccessCallback(String callback) {
        if (callback.equals("add_more")) {
            Utils.onBackPressed(getActivity());
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentManager.popBackStack();
            fragmentTransaction.add(R.id.container, new DeliveryFrag());
            fragmentTransaction.addToBackStack(null)
                    .commit();
        } else if (callback.equalsIgnoreCase("exit")) {
            // Held first: clearing the back stack detaches this screen from the activity.
            FragmentActivity activity = getActivity();
            Utils.clearBackStackFragment(activity.getSupportFragmentManager());
            Utils.navigateFrag(activity, new PreviousDeliveryFrag());
        }
    }

    /**
     * Entry point after a card payment: stores the payment ids, marks the payment "Successful" and
     * submits the order.
     */
    public void getSucessPayment(String orderId, String retRef) {
        this.orderId = orderId;
        this.retRef = retRef;
        orderDelivery.setPaymentStatus("Successful");
        submitOrder(getResources().getString(R.string.payment_msg_order_submit));
    }


    /**
     * Copies payment ids, coupon data and discounts onto the order, saves it to the local
     * database, then posts it when online. The local row id is set on the order before posting so
     * the order reply in onReceived can update that row.
     */
    private void submitOrder(String message) {
        orderDelivery.setOrderId(orderId);
        orderDelivery.setRetRef(retRef);
        orderDelivery.setCouponId(couponId);
        orderDelivery.setPriceDifferential(orderDelivery.getAddressArrayList().get(0).getPriceDifferential());
        // Discounts are read back from their text views without the "-$" prefix, so "-$12.50" is
        // stored as "12.50".
        String available_discount = tv_special_discount.getText().toString().contains("-$")
                ? tv_special_discount.getText().toString().replace("-$", "") : tv_special_discount.getText().toString();
        String discount = tvDiscount.getText().toString().contains("-$") ? tvDiscount.getText().toString().replace("-$", "") : tvDiscount.getText().toString();
        orderDelivery.setDiscount(discount);
        orderDelivery.setSpecialDiscount(available_discount);
        orderDelivery.setCouponCode(coupon);
        orderDelivery.setPercentageValue(percentageValue);
        // Overwrites the order's amount with the coupon type, which stays empty when no coupon was
        // applied.
        orderDelivery.setAmount(amountType);

        int id = (int) orderDeliveryDao.insertOrderDelivery(orderDelivery);
        orderDelivery.setId(id);

        sharedPrefDelivery.setFuelCylinderBoth(fuelTankCylinder);

        if (iConnect.isConnectingToInternet()) {
            new ServerRequest(mContext, "https://app.fuelorders.example/api/v2/order_deliveries", ServerType.ServerRequestType.POST,
                    CreateRequest.getRequestForOrder(getActivity(), orderDelivery), iServerRequest, true, true).execute();
        } else {
            // Offline, the order stays saved locally and only a message is shown; no request is
            // queued here.
            Toast.makeText(getActivity(), getString(R.string.check_connection), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Receives the broadcast registered in onCreateView, stores its "dataToPass" text in
     * Constants.MESSAGE and shows the success dialog only if the progress dialog is showing.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {
        public static final String ACTION = "com.example.ACTION_SOMETHING";

        @Override
        public void onReceive(Context context, Intent intent) {
            Constants.MESSAGE = intent.getStringExtra("dataToPass");
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                AddressAdapter.isFuelUpdateDialogShow = false;
                successDialog = new SuccessDialog(getActivity(), Constants.MESSAGE, iSuccessDialog);
                successDialog.show();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
    }

    /**
     * Handles every server reply for this screen and tells them apart by keys: "discount" for the
     * promo reply, "taxes" for the tax reply, and "order" for a created order. An empty or null
     * reply dismisses the progress dialog and shows the order with the data already held.
     */
    @Override
    public void onReceived(String result) {
        try {
            JSONObject jsonObject = null;
            if (result != null && !result.equalsIgnoreCase("")) {
                jsonObject = new JSONObject(result);

                JSONObject jTax = jsonObject.optJSONObject("order");
                // Any reply without an "order" object renders the screen at once, so a tax reply
                // is drawn once here and again after its taxes are stored.
                if (jTax == null) {
                    setDataOnUi();
                }
                JSONObject fees;
                Object json = new JSONTokener(result).nextValue();
                if (json instanceof JSONObject) {
                    if (jsonObject.has("discount")) {
                        android.icu.text.DecimalFormat decimalFormat = new android.icu.text.DecimalFormat("#,###.00");
                        // The server's sub_total replaces the displayed total and balance due
                        // directly, formatted with grouping and two decimals.
                        String totalAmount = decimalFormat.format(Float.parseFloat(jsonObject.optString("sub_total")));
                        couponId = jsonObject.optInt("coupon_id");
                        tvApplyCoupon.setText(getActivity().getResources().getString(R.string.applied_coupon));
                        tvTotal.setText("$" + totalAmount);
                        tvBalanceDue.setText("$" + totalAmount);
                        llDiscount.setVisibility(View.VISIBLE);
                        llCouponCode.setVisibility(View.GONE);
                        coupon = jsonObject.optString("code");
                        if (couponObj != null) {
                            float discountValue = 0;
                            percentageValue = couponObj.getDiscount();
                            amountType = couponObj.getType();
                            // The label depends on the coupon type: "amount" shows a plain label,
                            // "amount_per_gallon" adds the per-gallon value, and any other type is
                            // shown as a percentage, without the trailing colon in estimate mode.
                            // A discount of "null" counts as 0.
                            if (amountType.equalsIgnoreCase("amount")) {
                                tvDiscountType.setText("Coupon Discount:");
                            } else if (amountType.equalsIgnoreCase("amount_per_gallon")) {
                                discountValue = Float.parseFloat(couponObj.getDiscount().equalsIgnoreCase("null") ? "0" : couponObj.getDiscount());
                                tvDiscountType.setText("Coupon Discount: $" + Utils.convert2DecimalPlace(discountValue));
                            } else {
                                String discountText = couponObj.getDiscount().equalsIgnoreCase("null") ? "0" : couponObj.getDiscount();
                                String title = invoice_title.equalsIgnoreCase("EstimateGallon") ? "Coupon Discount(" + discountText + "%)" :
                                        "Coupon Discount(" + discountText + "%):";
                                tvDiscountType.setText(title);
                            }
                        }
                        tvCouponCode.setText("$" + coupon);
                        // The discount is rounded to two places and prefixed with "-$", the prefix
                        // submitOrder strips again.
                        tvDiscount.setText("-$" + new android.icu.text.DecimalFormat("#,###.00").format(Utils.roundOffTwoDecimalPlaces(Float.parseFloat(jsonObject.optString("discount")))));

                        if (pDialog != null && pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                    } else if (jsonObject.has("taxes")) {

                        JSONObject taxes = jsonObject.optJSONObject("taxes");
                        fees = jsonObject.optJSONObject("fees");

                        // The same tax values are copied onto every address. optDouble gives NaN
                        // for a missing key, which is stored as "NaN" and later keeps that tax row
                        // hidden.
                        for (int k = 0; k < orderDelivery.getAddressArrayList().size(); k++) {
                            if (taxes != null) {
                                orderDelivery.getAddressArrayList().get(k).setCountyTax(String.valueOf(taxes.optDouble("county_tax")));
                                orderDelivery.getAddressArrayList().get(k).setCityTax(String.valueOf(taxes.optDouble("city_tax")));
                                orderDelivery.getAddressArrayList().get(k).setStateTax(String.valueOf(taxes.optDouble("state_tax")));
                                orderDelivery.getAddressArrayList().get(k).setSalesTax(String.valueOf(taxes.optDouble("sales_tax")));
                                orderDelivery.getAddressArrayList().get(k).setAddressDeliveryTax(String.valueOf(taxes.optDouble("delivery_tax")));
                            }
                        }
                        if (fees != null) {
                            orderDelivery.setOtherFee(fees);
                        }
                        setDataOnUi();
                        // The coupon is sent again after the totals are rebuilt; a null code skips
                        // the step that adds back an earlier discount.
                        if (couponObj != null) {

                            getDiscountedValueAfterChooseen(couponObj, null);
                        }
                        pDialog.dismiss();
                    } else if (jTax != null) {
                        // The server's copy of the order is matched to the local row through the
                        // id set in submitOrder.
                        OrderDelivery orderDelivery_Temp = Parsing.getOrderDeliveryFromServer(result, getActivity());
                        orderDeliveryDao.updateServerId(orderDelivery.getId(), orderDelivery_Temp);

                        AddressAdapter.isFuelUpdateDialogShow = false;
                        successDialog = new SuccessDialog(getActivity(), Constants.MESSAGE, iSuccessDialog);
                        successDialog.show();
                    } else {
                        if (pDialog != null && pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                        // Any other reply only closes the progress dialog and shows the server's
                        // message when it has one.
                        String message = jsonObject.optString("message");
                        if (message.length() > 0) {
                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        }
                    }
                }

            } else {
                if (pDialog != null && pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                setDataOnUi();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends a coupon to the server using the displayed total with commas and "$" removed. When a
     * coupon is already held and a new code is passed, the same coupon code returns early;
     * otherwise the old discount is added back first, so "$90.00" with "-$10.00" shown is sent as
     * 100.0.
     */
    public void getDiscountedValueAfterChooseen(Coupon couponObj, String couponCode) {

        String total = null;

        if (tvTotal.getText().toString().contains(",")) {
            total = tvTotal.getText().toString().replace(",", "");
        } else {
            total = tvTotal.getText().toString();
        }

        if (total.contains("$")) {
            total = total.replace("$", "");
        }

        float amount = 0;
        if (this.couponObj != null && couponCode != null) {
            if (this.couponObj.getCouponCode().equalsIgnoreCase(couponObj.getCouponCode())) {
                return;
            }

            // For "amount" coupons the old discount is the coupon's own value; for other types it
            // is read from the displayed discount text.
            if (this.couponObj.getType().equalsIgnoreCase("amount")) {
                amount = Float.parseFloat(this.couponObj.getDiscount());
            } else {
                amount = Float.parseFloat(tvDiscount.getText().toString().replace("-$", ""));
            }
            float discount = Float.parseFloat(total) + amount;
            total = "" + discount;
        }

        // The new coupon is stored before the request, so the discount reply reads its type and
        // value in onReceived.
        this.couponObj = couponObj;
        new ServerRequest(getActivity(), "https://app.fuelorders.example/api/v2/order_deliveries/apply_promo", ServerType.ServerRequestType.POST,
                CreateRequest.getRequestForCoupon(getActivity(), total, couponObj.getCouponCode(), couponObj.getId(), gallons), iServerRequest, true, true).execute();


    }
}
