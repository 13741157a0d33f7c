/*
 * Lists promo coupons fetched from the server and applies the chosen one either to an existing
 * order or to a new delivery. initView starts a GetCoupons request with the fragment itself as the
 * callback. onReceived turns the JSON array into Coupon objects, joining payment types, fuel type
 * ids and fuel names into single strings. When order data came in the arguments, coupons are
 * narrowed to the order's division and reference type before CouponAdapter shows them. getDiscount
 * then either checks the discount against the order amount and passes it to the invoice screen, or
 * opens DeliveryFrag with the coupon.
 */
package com.welnelor.Activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnelor.Constants;
import com.welnelor.Model.Coupon;
import com.welnelor.Model.FuelTank;
import com.welnelor.Model.OrderDelivery;
import com.welnelor.Utils.Utils;
import com.welnelor.callback.IServerRequest;
import com.welnelor.dbadapter.CouponAdapter;
import com.welnelor.orderpropane.R;
import com.welnelor.server.GetCoupons;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CouponFrag extends Fragment implements IServerRequest {

    private RecyclerView rvCoupon;
    private CouponAdapter couponAdapter;
    private ArrayList<Coupon> couponList;
    private Coupon coupon;
    private OrderDelivery orderDelivery;
    /**
     * Bundle and Gson keys shared with other screens; DISCOUNT_VALUE carries the chosen coupon as
     * JSON.
     */
    public static String DISCOUNT_VALUE = "discount_value";
    public static String ZONE_PRICE = "zone_price";
    public static String FUEL_OPTION = "fuel_option";
    private String TankType;
    private IServerRequest iServerRequest;
    private String divisionId;
    /**
     * Set to true only when order data is present, and passed to CouponAdapter.
     */
    private boolean isFromOrder;
    public ProgressBar progress_circular;
    private TextView tvNoCoupon;
    private String orderGallons;

    @Override
    public void onResume() {
        super.onResume();
        // Registering on each resume makes HomeActivity send item selections to this fragment
        // while it is shown; the current-fragment marker becomes 11.
        HomeActivity.getInstance().setOnItemSelected(this);
        Constants.CURRENT_FRAGMENT = 11;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_coupon_frag, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("");

        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(getResources().getString(R.string.promo_code));
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Order data arrives as JSON and is rebuilt with Gson; without it, orderDelivery stays
            // null and the fragment runs in new-delivery mode.
            orderDelivery = new Gson().fromJson(bundle.getString(Utils.DELIVERY_DATA), OrderDelivery.class);
            TankType = bundle.getString(FUEL_OPTION);
            // Keeps only the text before the first uppercase T, and a value with no T stays whole.
            // Whenever arguments exist, they must contain FUEL_OPTION.
            TankType = TankType.split("T")[0];
            divisionId = bundle.getString(Utils.DIVISON_ID);
            orderGallons = bundle.getString(Utils.ORDER_GALLONS);

        }
        initView(view);
        return view;
    }

    private void initView(View view) {
        iServerRequest = this;
        progress_circular=view.findViewById(androidx.appcompat.R.id.progress_circular);
        // The spinner stays visible until onReceived runs.
        progress_circular.setVisibility(View.VISIBLE);
        couponList = new ArrayList<>();
        rvCoupon = view.findViewById(R.id.rv_coupon_list);
        tvNoCoupon = view.findViewById(R.id.tv_no_coupon);
        rvCoupon.setLayoutManager(new LinearLayoutManager(getContext()));
        GetCoupons getCoupons = new GetCoupons(getActivity(), iServerRequest);
        // The response arrives later through onReceived, because this fragment was registered as
        // the callback.
        getCoupons.GetCouponApi();
    }

    @Override
    public void onReceived(String response) {

        // Hidden before parsing, so the spinner goes away even when parsing throws.
        progress_circular.setVisibility(View.GONE);
        try {
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);

                coupon = new Coupon();
                coupon.setId(jsonObject.optInt("id"));
                coupon.setCouponTitle(jsonObject.optString("name"));
                coupon.setCouponCode(jsonObject.optString("code"));
                coupon.setDescription(jsonObject.optString("description"));
                coupon.setDiscount(jsonObject.optString("amount"));
                coupon.setRedemptionLimit(jsonObject.optString("redemption_limit"));
                coupon.setValidTill(jsonObject.optString("valid_until"));
                coupon.setReferenceType(jsonObject.optString("reference_type"));
                coupon.setDivisionName(jsonObject.optString("division_name"));
                coupon.setDivisionId(jsonObject.optString("division_id"));
                // Non-empty entries are joined with a comma and a space, so ["A","B"] gives "A,
                // B".
                JSONArray jsonArrayPayment = (JSONArray) jsonObject.optJSONArray("payment_types");
                StringBuilder fuelType = new StringBuilder();

                for (int j = 0; j < jsonArrayPayment.length(); j++) {

                    if (!TextUtils.isEmpty(jsonArrayPayment.get(j).toString())) {
                        if (j == jsonArrayPayment.length() - 1) {
                            fuelType.append(jsonArrayPayment.get(j));
                        } else {
                            fuelType.append(jsonArrayPayment.get(j));
                            fuelType.append(", ");
                        }
                    }
                }
                coupon.setPayment(fuelType.toString());
                coupon.setMaxAmount(jsonObject.optString("maximum_amount"));
                coupon.setType(jsonObject.optString("type"));
                coupon.setMinGallon(jsonObject.optString("minimum_gallons"));
                // Fuel type ids are joined with a bare comma, so [2,5] gives "2,5", unlike the
                // comma-and-space lists.
                JSONArray jsonArrayFuelType = (JSONArray) jsonObject.optJSONArray("fuel_type_id");
                StringBuilder fuelTypId = new StringBuilder();

                for (int j = 0; j < jsonArrayFuelType.length(); j++) {
                    if (!TextUtils.isEmpty(jsonArrayFuelType.get(j).toString())) {
                        if (j == jsonArrayFuelType.length() - 1) {
                            fuelTypId.append(jsonArrayFuelType.get(j));
                        } else {
                            fuelTypId.append(jsonArrayFuelType.opt(j));
                            fuelTypId.append(",");
                        }
                    }
                }
                coupon.setFuelTypeIds(fuelTypId.toString());
                /**
                 * Collecting Fuel type name if fuel type is given in coupon
                 * */

                JSONArray jsonArrayFuelNames = jsonObject.optJSONArray("fuel_names");
                StringBuilder fuelName = new StringBuilder();
                // Same joining as the payment types, with a comma and a space.
                for (int j = 0; j < jsonArrayFuelNames.length(); j++) {
                    if (!TextUtils.isEmpty(jsonArrayFuelNames.get(j).toString())) {
                        if (j == jsonArrayFuelNames.length() - 1) {

                            fuelName.append(jsonArrayFuelNames.get(j));
                        } else {
                            fuelName.append(jsonArrayFuelNames.opt(j));
                            fuelName.append(", ");
                        }
                    }
                }
                coupon.setFuelType(fuelName.toString());
                // A new Coupon is built for each entry, so every list element is a separate
                // object.
                couponList.add(coupon);

            }
            if (couponList.size() > 0) {

                rvCoupon.setVisibility(View.VISIBLE);
                tvNoCoupon.setVisibility(View.GONE);

                String paymentType = "";

                // Without an order, the payment type handed to the adapter stays an empty string.
                if (orderDelivery != null) {
                    paymentType = orderDelivery.getPaymentType();
                }

                ArrayList<String> fuelsIds = new ArrayList<>();
                // Only the first address's fuel tanks are read. Null tanks are skipped. Each id
                // except the last carries a trailing comma, so ids 3 and 7 give the elements "3,"
                // and "7".
                if (orderDelivery != null && orderDelivery.getAddressArrayList().get(0).getFuelTypesArrayList().size() > 0) {

                    for (int i = 0; i < orderDelivery.getAddressArrayList().get(0).getFuelTypesArrayList().size(); i++) {

                        FuelTank fuelTank = orderDelivery.getAddressArrayList().get(0).getFuelTypesArrayList().get(i);
                        if (fuelTank != null) {
                            if (i == orderDelivery.getAddressArrayList().get(0).getFuelTypesArrayList().size() - 1) {
                                fuelsIds.add("" + fuelTank.getFuelTypeId());
                            } else {
                                fuelsIds.add(fuelTank.getFuelTypeId() + ",");
                            }
                        }
                    }
                }

                ArrayList<Coupon> fuelCoupons = new ArrayList<>();
                ArrayList<Coupon> cylinderCoupons = new ArrayList<>();
                if (orderDelivery != null) {
                    isFromOrder = true;
                    for (int i = 0; i < couponList.size(); i++) {
                        Coupon coupon = couponList.get(i);

                        // In order mode, divisionId from the arguments must be set. Coupons from
                        // other divisions, or with a reference type other than Fuel or Cylinder,
                        // are dropped.
                        if (divisionId.equalsIgnoreCase(coupon.getDivisionId())) {
                            if (coupon.getReferenceType().equalsIgnoreCase("Fuel")) {
                                fuelCoupons.add(coupon);
                            } else if (coupon.getReferenceType().equalsIgnoreCase("Cylinder")) {
                                cylinderCoupons.add(coupon);
                            }
                        }
                    }
                    // The full parsed list is replaced by the filtered selection.
                    couponList = new ArrayList<>();
                    // Fuel coupons are used only for a FuelTank order that has at least one; every
                    // other case, including a FuelTank order with none, falls back to the cylinder
                    // coupons, which may also be empty.
                    if (orderDelivery.getReferenceType().equalsIgnoreCase("FuelTank") && fuelCoupons.size() > 0)
                        couponList.addAll(fuelCoupons);
                    else
                        couponList.addAll(cylinderCoupons);
                }

                // Checked again because division filtering can leave nothing even when coupons
                // were parsed.
                if (couponList.size() > 0) {
                    couponAdapter = new CouponAdapter(getActivity(), couponList, this, paymentType, fuelsIds, TankType, isFromOrder, divisionId, orderGallons);
                    rvCoupon.setAdapter(couponAdapter);
                } else {
                    rvCoupon.setVisibility(View.GONE);
                    tvNoCoupon.setVisibility(View.VISIBLE);
                }
            } else {
                rvCoupon.setVisibility(View.GONE);
                tvNoCoupon.setVisibility(View.VISIBLE);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Called with the chosen coupon. In order mode the discount may not exceed the order amount;
     * without an order, the new-delivery screen opens with the coupon in its arguments.
     */
    public void getDiscount(Context context, Coupon discount) {
        Bundle bnd = new Bundle();
        if (orderDelivery != null) {
            String amount = "";
            // Trace: "1,200 gal." loses "gal." and then its comma, leaving "1200 ", which
            // parseFloat reads as 1200.0 because it ignores surrounding whitespace; a discount of
            // "50" passes.
            if (orderDelivery.getAmount().contains("gal.")) {
                amount = orderDelivery.getAmount().replace("gal.", "");
            } else {
                amount = orderDelivery.getAmount();
            }

            // Both strings must be numeric, or parseFloat throws NumberFormatException.
            if (Float.parseFloat(discount.getDiscount()) <= Float.parseFloat((amount.contains(",") ? amount.replace(",", "") : amount))) {
                bnd.putString(DISCOUNT_VALUE, new Gson().toJson(discount));
                bnd.putString(Utils.DELIVERY_DATA, new Gson().toJson(orderDelivery));
                // The invoice screen receives the coupon directly, and going back returns the user
                // to it.
                PreviewOrderPaymentInvoiceFrag.getInstance().getDiscountedValueAfterChooseen(discount, "coupon_applied");
                Utils.onBackPressed(getActivity());

            } else {

                Toast.makeText(getActivity(), context.getString(R.string.amonut_sufficient), Toast.LENGTH_SHORT).show();
            }

        } else {
            bnd.putString(DISCOUNT_VALUE, new Gson().toJson(discount));
            Fragment fragment = new DeliveryFrag();
            fragment.setArguments(bnd);
            // commitNow performs the replacement immediately instead of queueing it.
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitNow();
        }

    }

}
