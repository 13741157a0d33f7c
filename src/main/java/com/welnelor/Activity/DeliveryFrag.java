package com.welnelor.Activity;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnelor.Constants;
import com.welnelor.Dao.AddressDao;
import com.welnelor.Dao.CustomerDao;
import com.welnelor.Dao.OrderDeliveryDao;
import com.welnelor.Dao.PropaneCylinderDao;
import com.welnelor.Dao.VehicleSizeDao;
import com.welnelor.Model.Address;
import com.welnelor.Model.Customer;
import com.welnelor.Model.FuelTank;
import com.welnelor.Model.OrderDelivery;
import com.welnelor.Model.PropaneCylinder;
import com.welnelor.Model.TankCylinder;
import com.welnelor.Utils.Utils;
import com.welnelor.callback.GetCheckedState;
import com.welnelor.callback.GetDeliverType;
import com.welnelor.dbadapter.AddressAdapter;
import com.welnelor.dbadapter.CylinderAddressAdapter;
import com.welnelor.dbadapter.SharedPrefDelivery;
import com.welnelor.orderpropane.R;
import com.welnelor.orderpropane.databinding.DailogPreviousOrderBinding;
import com.welnelor.orderpropane.databinding.DeliveryCompassBinding;
import com.welnelor.orderpropane.databinding.DeliveryTypeDialogBinding;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * The order form. The delivery type is the company's fuel_cylinder_tank setting, asked in the
 * delivery type dialog when it is "both". Fuel orders pick an address and its tanks in FuelDialog
 * (which also brings the zone price), cylinder orders pick an address in AddressDialog. The address
 * adapters report totals and cylinder counts back through getInstance(); the delivery details come
 * from the delivery_compass part. "Preview" hands the filled OrderDelivery to
 * PreviewOrderPaymentInvoiceFrag.
 */
public class DeliveryFrag extends Fragment implements View.OnClickListener, GetDeliverType, GetCheckedState,
        FuelDialog.iFuelDialog, AddressDialog.iAddressDialog {

    /**
     * Set by SuccessDialog once an order is through; GetQuotaionFrag skips its zip check while it is set.
     */
    public static boolean isExitZip;
    /**
     * Set only when the view is first built, so getInstance() is null before any order form exists
     * and afterwards points at the last one built, even once it has left the screen.
     */
    private static DeliveryFrag instance;

    private View view;
    private RecyclerView rvAddress;
    private TextView tvTotal;
    private DeliveryCompassBinding details;
    private DailogPreviousOrderBinding previousBinding;
    private DeliveryTypeDialogBinding typeBinding;
    private Dialog previousDialog, typeDialog;
    private SharedPreferences sPerfs;
    private SharedPrefDelivery sharedPrefDelivery;
    private Customer customer;
    private OrderDelivery previousOrder;
    private ArrayList<Address> addressList = new ArrayList<>();
    private String fuelTankCylinder = "FuelTank";
    private JSONObject zonePrice;
    private int fuelId;
    private boolean isDeliveryDayEnabled, isFillLocationEnabled;

    public static DeliveryFrag getInstance() {
        return instance;
    }

    @Override
    public void onResume() {
        super.onResume();
        HomeActivity.getInstance().setOnItemSelected(this);
        Constants.CURRENT_FRAGMENT = 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept, so coming back from the preview shows the form as it was left.
        if (view == null) {
            view = inflater.inflate(R.layout.delivery_frag, container, false);
            // The address adapters reach this form through getInstance(), so it must be set before
            // any adapter is attached in onFuelSelect or onAddressSelect.
            instance = this;
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("");
            ((TextView) view.findViewById(R.id.tv_title)).setText(getResources().getString(R.string.order_fuel));
            rvAddress = view.findViewById(R.id.rv_order_address);
            rvAddress.setLayoutManager(new LinearLayoutManager(getActivity()));
            tvTotal = view.findViewById(R.id.tv_order_total);
            view.findViewById(R.id.btn_preview_order).setOnClickListener(this);
            details = DeliveryCompassBinding.bind(view.findViewById(R.id.ll_delivery_details));
            sPerfs = PreferenceManager.getDefaultSharedPreferences(getActivity());
            sharedPrefDelivery = new SharedPrefDelivery(getActivity());
            customer = new CustomerDao(getActivity()).getCustomer();
            if (getArguments() != null) {
                // getInt gives 0 when the key is missing, and 0 means the form was not opened from
                // a pick in today's prices.
                fuelId = getArguments().getInt("fuelId");
            }
            // This must run before fillPreviousOrder, because select() reads the adapters that
            // setDetails puts on the spinners.
            setDetails();

            previousOrder = new OrderDeliveryDao(getActivity()).getRecentOrderDelivery();
            // Only a stored "no" stops this prompt. Answering "yes" leaves it on, so it is asked
            // again on every new form.
            if (previousOrder != null && !"no".equalsIgnoreCase(sharedPrefDelivery.getDiaogValue())) {
                previousBinding = DailogPreviousOrderBinding.inflate(inflater);
                // The dialog cannot be cancelled. One of its two buttons is the only way on, and
                // both lead to chooseDeliveryType in onClick.
                previousDialog = showDialog(previousBinding.getRoot());
                previousBinding.textPreviousDialogHeading.setText(R.string.show_fill_previous);
                previousBinding.txtPreviousDialogOk.setText(R.string.btn_yes);
                previousBinding.txtDontShow.setText(R.string.delivery_dont_show);
                previousBinding.txtPreviousDialogOk.setOnClickListener(this);
                previousBinding.txtDontShow.setOnClickListener(this);
            } else {
                chooseDeliveryType();
            }
        }
        return view;
    }

    /**
     * Fills the details part: name and phone from the customer, payment and tank types from the
     * stored company settings, the fill locations and the coming week's days. The fill location and
     * the delivery day show only when the company setting enables them.
     */
    private void setDetails() {
        if (customer != null) {
            details.etCompassName.setText(customer.getName());
            details.etCompassPhone.setText(customer.getPhoneNumber());
        }
        setSpinner(details.spPaymentType, getSettingList("paymentType"));
        setSpinner(details.spTankType, getSettingList("tankType"));
        setSpinner(details.spFillLocation, Arrays.asList(getResources().getStringArray(R.array.delivery_fill_locations)));
        ArrayList<String> days = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar calendar = Calendar.getInstance();
        // The day is added before it is formatted, so the list runs from tomorrow to seven days
        // ahead and never offers today.
        for (int i = 0; i < 7; i++) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            days.add(format.format(calendar.getTime()));
        }
        setSpinner(details.spDeliveryDay, days);
        // A missing setting reads as "" and hides the field. Any case of "true" shows it.
        isFillLocationEnabled = "true".equalsIgnoreCase(sPerfs.getString("tank_location_enabled", ""));
        isDeliveryDayEnabled = "true".equalsIgnoreCase(sPerfs.getString("delivery_date_enabled", ""));
        details.spFillLocation.setVisibility(isFillLocationEnabled ? View.VISIBLE : View.GONE);
        details.rlDeliveryDay.setVisibility(isDeliveryDayEnabled ? View.VISIBLE : View.GONE);
        details.spDeliveryDay.setVisibility(isDeliveryDayEnabled ? View.VISIBLE : View.GONE);
    }

    /**
     * A list setting as UpdateDropDownSettings stores it: the count under key, the items under key_i.
     */
    private ArrayList<String> getSettingList(String key) {
        ArrayList<String> list = new ArrayList<>();
        // When the count is missing the list is empty. When an item is missing it shows as "".
        for (int i = 0; i < sPerfs.getInt(key, 0); i++) {
            list.add(sPerfs.getString(key + "_" + i, ""));
        }
        return list;
    }

    private void setSpinner(Spinner spinner, List<String> items) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    private void select(Spinner spinner, String value) {
        int position = ((ArrayAdapter<String>) spinner.getAdapter()).getPosition(value);
        // getPosition gives -1 for a value that is not in the list, and the spinner then keeps its
        // current selection.
        if (position >= 0) {
            spinner.setSelection(position);
        }
    }

    private String getSelected(Spinner spinner) {
        // An empty spinner gives "" rather than null.
        return spinner.getSelectedItem() != null ? spinner.getSelectedItem().toString() : "";
    }

    private Dialog showDialog(View content) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The back key does not close these dialogs, so each one has to be closed by its own
        // buttons.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /**
     * Fuel tanks or cylinders as the company setting says; a pick from today's prices is a fuel
     * order.
     */
    private void chooseDeliveryType() {
        String type = sPerfs.getString("fuelCylindeTank_", "");
        // A fuel pick from today's prices wins over a cylinder-only setting. Any value other than
        // empty, "FuelTank" or "CylinderTank" asks the customer.
        if (fuelId > 0 || TextUtils.isEmpty(type) || type.equalsIgnoreCase("FuelTank")) {
            tankTypeCheck("FuelTank");
        } else if (type.equalsIgnoreCase("CylinderTank")) {
            tankTypeCheck("CylinderTank");
        } else {
            typeBinding = DeliveryTypeDialogBinding.inflate(getLayoutInflater());
            typeDialog = showDialog(typeBinding.getRoot());
            typeBinding.btnFuelType.setOnClickListener(this);
            typeBinding.btnCylinderType.setOnClickListener(this);
            typeBinding.ivBack.setOnClickListener(this);
        }
    }

    @Override
    public void tankTypeCheck(String tankType) {
        // previewOrder reads this to decide whether counts or gallons are checked. It is also sent
        // on as the reference type and the "fuel_option".
        fuelTankCylinder = tankType;
        if (tankType.equalsIgnoreCase("CylinderTank")) {
            new AddressDialog(getActivity(), this, "delivery");
        } else {
            new FuelDialog(getActivity(), this, "delivery");
        }
    }

    /**
     * The previous order's details are put back in the form, and the address adapters keep what
     * the stored form holds.
     */
    private void fillPreviousOrder() {
        // A stored value that is not in the current settings list leaves that spinner at its first
        // item.
        select(details.spPaymentType, previousOrder.getPaymentType());
        select(details.spTankType, previousOrder.getTankType());
        select(details.spFillLocation, previousOrder.getTankFillLocation());
        details.etDeliveryNote.setText(previousOrder.getOrderNote());
        details.etPipeInfo.setText(previousOrder.getTankPipeInfo());
        details.chCommercialOrder.setChecked("true".equalsIgnoreCase(previousOrder.getCommercialOrder()));
        details.chFillTank.setChecked("true".equalsIgnoreCase(previousOrder.getFillTank()));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_preview_order) {
            previewOrder();
        } else if (previousBinding != null && (v == previousBinding.txtPreviousDialogOk || v == previousBinding.txtDontShow)) {
            boolean fill = v == previousBinding.txtPreviousDialogOk;
            previousDialog.dismiss();
            // "no" is stored only when "don't show" is pressed, and it stops the prompt on later
            // forms.
            sharedPrefDelivery.setDiaogValue(fill ? "yes" : "no");
            sharedPrefDelivery.setIsPreviousFormForAddress(fill);
            if (fill) {
                fillPreviousOrder();
            }
            chooseDeliveryType();
        } else if (typeBinding != null && v == typeBinding.ivBack) {
            // Back is tested before the type buttons, because the last branch treats any other
            // click in this dialog as a type choice.
            typeDialog.dismiss();
            Utils.onBackPressed(getActivity());
        } else if (typeBinding != null) {
            typeDialog.dismiss();
            // Only the cylinder button picks cylinders. Anything else that lands here picks fuel.
            tankTypeCheck(v == typeBinding.btnCylinderType ? "CylinderTank" : "FuelTank");
        }
    }

    /**
     * FuelDialog's choice: the address with the tanks picked in it. An order from today's prices
     * keeps only the tanks of that fuel when the address has any.
     */
    @Override
    public void onFuelSelect(Address address, JSONObject obj) {
        zonePrice = obj;
        // The filter changes the Address it was given. If none of its tanks has this fuel, all of
        // its tanks are kept.
        if (fuelId > 0) {
            ArrayList<FuelTank> tanks = new ArrayList<>();
            for (FuelTank tank : address.getFuelTypesArrayList()) {
                if (tank.getFuelTypeId() == fuelId) {
                    tanks.add(tank);
                }
            }
            if (tanks.size() > 0) {
                address.setFuelTypesArrayList(tanks);
            }
        }
        // A new list holds only the one picked address, so each new pick replaces the one before.
        addressList = new ArrayList<>();
        addressList.add(address);
        rvAddress.setAdapter(new AddressAdapter(getActivity(), addressList, false, obj));
    }

    @Override
    public void onAddressSelect(int addressId) {
        Address address = new AddressDao(getActivity()).getAddressFromId(addressId);
        addressList = new ArrayList<>();
        addressList.add(address);
        // This form is passed as the GetCheckedState, so the adapter's checked list comes back
        // through onGettingCheckedState.
        rvAddress.setAdapter(new CylinderAddressAdapter(getActivity(), addressList, false, false, this));
    }

    @Override
    public void addNewAddress() {
        Utils.navigateFrag(getActivity(), new CustomerProfileFrag(true, false));
    }

    @Override
    public void finishServiceFragment(String str) {
        // Only the service request screen closes here; the order form stays.
    }

    /**
     * From the no-cylinders alert: the profile is where cylinders are added to an address.
     */
    public void openProfile() {
        Utils.navigateFrag(getActivity(), new CustomerProfileFrag());
    }

    @Override
    public void onGettingCheckedState(ArrayList<Address> addresses) {
        // The adapter's list replaces the form's own list. setQuantity and previewOrder read only
        // this list.
        addressList = addresses;
    }

    /**
     * Remembered for the next form, where the first address is restored with it.
     */
    public void setInDeliveryDetails(boolean isSameAsBilling, boolean isEdit) {
        sharedPrefDelivery.setIS_SAME_AS_BILLING_ADDRESS_CHECK(isSameAsBilling);
    }

    /**
     * The fuel total of the address, as AddressAdapter sums it.
     */
    public void setTotalGallons(float total) {
        // The value is shown as dollars with two decimals.
        tvTotal.setText("$" + Utils.convert2DecimalPlace(total));
    }

    /**
     * A cylinder count from the grid: written to the address's cylinder of that propane cylinder,
     * with its price and size, then the cylinder total is shown again.
     */
    public void setQuantity(String quantity, int cylinderId, int addressPosition, Address address) {
        // When no propane cylinder has this id, the count is still written but the old price and
        // size are kept.
        PropaneCylinder cylinder = new PropaneCylinderDao(getActivity()).getCylinderByPropaneId(cylinderId);
        for (TankCylinder tank : address.getTankCylinderArrayList()) {
            if (tank.getPropaneCylinderId() == cylinderId) {
                tank.setQuantity(quantity);
                if (cylinder != null) {
                    tank.setFuelTypePrice(cylinder.getPrice());
                    tank.setTankSize(cylinder.getTankSize());
                }
            }
        }
        // Cylinders cost price times count; the small cylinder fee is added when no cylinder is
        // larger than 20, else the large one, as the invoice does.
        float total = 0f, size = 0f;
        for (Address a : addressList) {
            for (TankCylinder tank : a.getTankCylinderArrayList()) {
                float count = toFloat(tank.getQuantity());
                // Only checked addresses with a positive count add to the total or the largest
                // size.
                if (a.isSelected() && count > 0) {
                    total += toFloat(tank.getFuelTypePrice()) * count;
                    size = Math.max(size, toFloat(tank.getTankSize()));
                }
            }
        }
        // For example, 2 × 20.00 plus 1 × 35.00 gives 75.00. The largest size is 20, so the small
        // fee is added. An empty order gets no fee, and a missing fee setting adds 0.
        if (total > 0) {
            total += toFloat(sPerfs.getString(size <= 20 ? "smallcylinderdeliveryFee_" : "largecylinderdeliveryFee_", ""));
        }
        tvTotal.setText("$" + Utils.convert2DecimalPlace(total));
    }

    private float toFloat(String value) {
        try {
            // Everything except digits and dots is removed first: "$12.50" gives 12.5, "20 lb"
            // gives 20 and "-5" gives 5. Null, "" and "1.2.3" throw and give 0.
            return Float.parseFloat(value.replaceAll("[^\\d.]", ""));
        } catch (Exception e) {
            return 0f;
        }
    }

    /**
     * Refuses an order with nothing to deliver, or with a tank below the minimum gallons (tanks
     * sized as vehicles have no minimum, as in AddressAdapter). Otherwise builds the order from the
     * checked addresses, the customer and the details, and opens the preview.
     */
    private void previewOrder() {
        // The cast drops the fraction, so "100.5" gives 100. A missing setting gives 0, and then
        // no tank is ever below the minimum.
        int minimum = (int) toFloat(sPerfs.getString("minimum_gallons_", ""));
        VehicleSizeDao vehicleSizeDao = new VehicleSizeDao(getActivity());
        ArrayList<Address> selected = new ArrayList<>();
        boolean hasItem = false;
        for (Address address : addressList) {
            if (!address.isSelected()) {
                continue;
            }
            selected.add(address);
            // Cylinders have no minimum. Any positive count is enough to order.
            if (fuelTankCylinder.equalsIgnoreCase("CylinderTank")) {
                for (TankCylinder tank : address.getTankCylinderArrayList()) {
                    hasItem |= toFloat(tank.getQuantity()) > 0;
                }
            } else {
                for (FuelTank tank : address.getFuelTypesArrayList()) {
                    float gallons = toFloat(tank.getQuantity());
                    if (gallons <= 0) {
                        continue;
                    }
                    hasItem = true;
                    // The tank size is looked up as a vehicle name. The first tank below the
                    // minimum that is not a vehicle stops the whole preview.
                    if (gallons < minimum && vehicleSizeDao.getVehicleByName(("" + tank.getTankSize()).trim()) == null) {
                        Toast.makeText(getActivity(), getString(R.string.value_should) + " " + minimum + " gallons", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
        }
        // Unchecked addresses and zero counts do not count, so a form with no quantities stops
        // here.
        if (!hasItem) {
            Toast.makeText(getActivity(), getString(R.string.delivery_nothing_to_deliver), Toast.LENGTH_SHORT).show();
            return;
        }

        OrderDelivery order = new OrderDelivery();
        order.setReferenceType(fuelTankCylinder);
        order.setAddressArrayList(selected);
        order.setCustomerId(customer.getId());
        order.setUserName(details.etCompassName.getText().toString().trim());
        order.setPhone(details.etCompassPhone.getText().toString().trim());
        order.setUserEmail(customer.getEmail());
        order.setUserCompanyName(customer.getCompanyName());
        order.setUserAccountNumber(customer.getAccountNumber());
        order.setBillingStreetAddress(customer.getStreet());
        order.setBillingCity(customer.getCity());
        order.setBillingState(customer.getState());
        order.setBillingZip(customer.getZip());
        order.setPaymentType(getSelected(details.spPaymentType));
        order.setTankType(getSelected(details.spTankType));
        // A hidden fill location is sent as "N/A" and a hidden delivery day as "".
        order.setTankFillLocation(isFillLocationEnabled ? getSelected(details.spFillLocation) : "N/A");
        order.setDeliveryDay(isDeliveryDayEnabled ? getSelected(details.spDeliveryDay) : "");
        order.setOrderNote(details.etDeliveryNote.getText().toString().trim());
        order.setTankPipeInfo(details.etPipeInfo.getText().toString().trim());
        order.setCommercialOrder(String.valueOf(details.chCommercialOrder.isChecked()));
        order.setFillTank(String.valueOf(details.chFillTank.isChecked()));
        order.setAmount("");
        order.setDiscount("");
        sharedPrefDelivery.setUSER_EMAIL(customer.getEmail());

        Bundle bundle = new Bundle();
        // The order travels as a Gson string, so the preview works on its own copy of the form.
        bundle.putString(Utils.DELIVERY_DATA, new Gson().toJson(order));
        if (getArguments() != null) {
            // The discount is passed on as this form received it, and it is null when the
            // arguments do not carry it.
            bundle.putString(CouponFrag.DISCOUNT_VALUE, getArguments().getString(CouponFrag.DISCOUNT_VALUE));
        }
        if (zonePrice != null) {
            bundle.putString(CouponFrag.ZONE_PRICE, new Gson().toJson(zonePrice));
        }
        bundle.putString("fuel_option", fuelTankCylinder);
        bundle.putBoolean(Utils.IS_ORDER_CLICK_ITEM, false);
        Fragment fragment = new PreviewOrderPaymentInvoiceFrag();
        fragment.setArguments(bundle);
        Utils.navigateFrag(getActivity(), fragment);
    }
}
