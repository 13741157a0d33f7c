/*
 * Binds a list of Address models to RecyclerView rows in one of two modes chosen at construction.
 * In profile mode a row shows the formatted address and its type, highlights the selected row and
 * reports taps to CustomerProfileFrag. In delivery mode a row has a checkbox, and checking or
 * expanding it inflates one order form per FuelTank, where the user orders by gallons, tank gauge
 * reading or dollar amount. Listeners on each form convert between quantity and cost using the
 * pricing mode, the customer's differential and the zone price, write the results into the
 * FuelTank, and push each address's summed total to DeliveryFrag. The adapter-wide isHide flag
 * decides whether the next showFuelViewByExpand call expands or collapses, and one
 * tankGaugeReadings list feeds every gauge spinner.
 */
package com.welnelor.dbadapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.welnelor.Activity.CustomerProfileFrag;
import com.welnelor.Activity.DeliveryFrag;
import com.welnelor.Activity.HomeActivity;
import com.welnelor.Constants;
import com.welnelor.Dao.CustomerDao;
import com.welnelor.Dao.DivisionDao;
import com.welnelor.Dao.DivisionSettingDao;
import com.welnelor.Dao.FuelTypeDao;
import com.welnelor.Dao.OrderDeliveryDao;
import com.welnelor.Dao.PropotionalPriceDao;
import com.welnelor.Dao.RangeFuelPriceDao;
import com.welnelor.Dao.VehicleSizeDao;
import com.welnelor.Model.Address;
import com.welnelor.Model.Customer;
import com.welnelor.Model.Division;
import com.welnelor.Model.FuelTank;
import com.welnelor.Model.FuelTypes;
import com.welnelor.Model.OrderDelivery;
import com.welnelor.Model.PropotionalPrice;
import com.welnelor.Model.RangeFuelPrice;
import com.welnelor.Model.TankCylinder;
import com.welnelor.Model.VehicleSize;
import com.welnelor.Utils.Utils;
import com.welnelor.orderpropane.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * The GallonSeleted callback is implemented with an empty body, so gallon selections reported
 * through HomeActivity change nothing here.
 */
public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressViewHolder> implements HomeActivity.GallonSeleted {

    public static boolean isFuelUpdateDialogShow;

    /**
     * Rows of the list, held as the same list object the caller passed in. Bind and listener code
     * mutate these Address objects in place: their selection flag, tank lists, tank totals and
     * address totals all change as the user edits a form.
     */
    private ArrayList<Address> addressList;
    /**
     * Options for every tank gauge spinner. The same list object is handed to each spinner's
     * adapter. It is cleared and refilled from the division TANK_GAUGE setting whenever a tank
     * form is built, and it grows when the Other dialog adds a label, so all spinners show the
     * same entries.
     */
    private ArrayList<String> tankGaugeReadings = new ArrayList<String>();
    /**
     * Fuel types read once in the constructor. Only their names are copied into fuelTypes.
     */
    private ArrayList<FuelTypes> FfuelTypes = new ArrayList<FuelTypes>();
    /**
     * Fuel type names with the placeholder "Select Fuel Type" at index 0, so list index k+1 holds
     * the name of FfuelTypes entry k.
     */
    private ArrayList<String> fuelTypes = new ArrayList<String>();
    private String selectedValue = "";
    private FuelTypeDao fuelTypeDao;
    private VehicleSizeDao vehicleSizeDao;
    private DivisionSettingDao divisionSettingDao;
    /**
     * In profile mode this is the row drawn highlighted. In delivery mode it is the row most
     * recently expanded or collapsed, and the collapse path passes it to calculateTotal as a view
     * index.
     */
    private int selectedPosition = 0;
    private boolean isCustProfile;
    /**
     * Maps fuel id keys, held as strings, to a zone price that calculateDifferentialPrice adds to
     * every per-gallon price. It may be null or empty, and then no zone price applies.
     */
    private JSONObject priceZoneObj;
    /**
     * When isHide is true, the next showFuelViewByExpand call expands a row; when false, it
     * collapses one. The flag is shared by all rows. isSelected becomes true once a gauge spinner
     * is opened by tapping its row, and nothing here sets it back to false.
     */
    private boolean isHide = true, isSelected = false;
    Address tempAddress = null;
    private String otherSize;
    private float total;
    /**
     * Option names from the division RADIO_BUTTON_OPTIONS setting. Which names appear, and how
     * many, decide the visible reading radio buttons, the question text and the preselected
     * button.
     */
    private ArrayList<String> radioBtnOptionsList = new ArrayList<>();
    private DivisionDao divisionDao;
    private Division division;
    /**
     * Division minimum held as raw setting text. Each use parses it and falls back to 0 when it is
     * missing or is not an integer.
     */
    private String min_gallons;
    private Context context;
    private ArrayList<String> gauageList;
    private ArrayAdapter<String> adapter;
    /**
     * When this equals "EstimateGallon", ignoring case, the estimated cost row of every tank form
     * is hidden.
     */
    private String invoice_title;
    private ArrayAdapter<String> tankGaugeAdapter;

    /**
     * Pricing mode read once per adapter from default preferences under fuel_price_enabled_.
     * "propotional_price" uses the tiered PropotionalPrice rows and "range_price" uses the
     * quantity ranges of RangeFuelPrice. Any other value skips every pricing branch, which leaves
     * the computed costs and derived quantities at 0.
     */
    private String fuelPriceSelection;
    private SharedPreferences sPerfs;
    private SharedPreferences.Editor sEdit;


    /**
     * Loads the fuel types and DAOs on the caller's thread and reads the pricing mode. When the
     * list is not empty, it also loads the division settings from the first address's division,
     * and those settings then apply to every row, whatever division the other addresses belong to.
     */
    public AddressAdapter(Context context, ArrayList<Address> addressList, boolean isCustProfile, JSONObject priceZoneObj) {
        this.context = context;
        this.addressList = addressList;
        this.isCustProfile = isCustProfile;
        this.priceZoneObj = priceZoneObj;

        fuelTypeDao = new FuelTypeDao(context);
        FfuelTypes = fuelTypeDao.getFuelTypes();
        vehicleSizeDao = new VehicleSizeDao(context);
        divisionSettingDao = new DivisionSettingDao(context);
        divisionDao = new DivisionDao(context);
        addValueInFuelType();
        sPerfs = PreferenceManager.getDefaultSharedPreferences(context);
        sEdit = sPerfs.edit();
        fuelPriceSelection = sPerfs.getString("fuel_price_enabled_", "");



        // An empty list, or a division id with no stored division, leaves min_gallons and
        // invoice_title null and radioBtnOptionsList empty. Forms then offer the default gallons
        // and tank-reading options with a minimum of 0 and show the cost row.
        if (addressList.size() > 0) {
            division = divisionDao.getDivisionDetailsByDivisionId(addressList.get(0).getDivisionId());
            if (division != null) {
                // Each setting lookup is dereferenced directly, so these settings must exist for
                // the division.
                min_gallons = divisionSettingDao.getDivisionCompanySettings(division.getId(), Constants.MINIMUM_GALLONS).getGetDropDownValue();

                invoice_title = divisionSettingDao.getDivisionCompanySettings(division.getId(), "invoice_title").getGetDropDownValue();

                radioBtnOptionsList = new ArrayList<>();
                String temp;
                String[] arr;
                temp = divisionSettingDao.getDivisionCompanySettings(division.getId(), Constants.RADIO_BUTTON_OPTIONS).getGetDropDownValue();
                // The option setting is split on commas without trimming. "No. of Gallons,Amount"
                // yields two entries, but a space after a comma stays in the entry, and that entry
                // then fails the name comparisons made later.
                arr = temp.split(",");
                for (int i = 0; i < arr.length; i++) {
                    if (arr[i].contains(",")) {
                        arr[i].replace(",", "");
                    }
                    radioBtnOptionsList.add(arr[i]);
                }
            }
        }
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The profile layout is inflated when isCustProfile is set, and the multiple-address
        // layout otherwise. AddressViewHolder looks up the matching view ids using the same flag.
        View v;
        if (isCustProfile) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.address_view, parent, false);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.choose_multiple_address, parent, false);
        }
        AddressViewHolder cardViewHolder = new AddressViewHolder(v);
        return cardViewHolder;
    }

    @Override
    public void onBindViewHolder(final AddressViewHolder cardViewHolder, int i) {

        // Binding runs again on every notifyDataSetChanged and on scrolling. Everything below
        // therefore restores the row from the Address model rather than from leftover view state.
        Address address = addressList.get(i);
        if (isCustProfile) {
            cardViewHolder.tvAddress.setText(Utils.getAddress(address));
            // The type row is hidden for an empty type and for the literal text "null", ignoring
            // case.
            if (!TextUtils.isEmpty(address.getAddressType()) && !address.getAddressType().equalsIgnoreCase("null")) {
                cardViewHolder.llAddressType.setVisibility(View.VISIBLE);
            } else {
                cardViewHolder.llAddressType.setVisibility(View.GONE);
            }

            cardViewHolder.tvAddressType.setText(" " + address.getAddressType());
            // Only the row at selectedPosition gets the light blue background, and every other row
            // is reset to white. The reset is needed because recycled views keep their old color.
            if (selectedPosition == i) {
                cardViewHolder.llAddress.setBackgroundColor(context.getResources().getColor(R.color.light_blue));
            } else {
                cardViewHolder.llAddress.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
            // The tag and listener are set on every bind. A click makes the bind index i the new
            // selection, passes the tagged address id and i to CustomerProfileFrag, then redraws
            // all rows to move the highlight.
            cardViewHolder.llAddress.setTag(addressList.get(i));
            cardViewHolder.llAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Address address = (Address) v.getTag();
                    selectedPosition = i;
                    CustomerProfileFrag.getInstance().getAddressId(address.getId(), i, true);
                    notifyDataSetChanged();
                }
            });

        } else {
            cardViewHolder.cbDeliveryAddress.setText(Utils.getAddress(address));
            // A SharedPrefDelivery is created on every bind. It supplies the dialog flag, the
            // same-as-billing flag and whether the previous order form is being reused.
            SharedPrefDelivery sharedPrefDelivery = new SharedPrefDelivery(context);
            // A selected address gets isHide set to true and is expanded, so its tank forms are
            // rebuilt. A white divider marks a selected row and a light blue one marks an
            // unselected row.
            if (address.isSelected()) {
                isHide = address.isSelected();
                cardViewHolder.vvView.setBackgroundColor(context.getResources().getColor(R.color.white));
                showFuelViewByExpand(cardViewHolder, i, address);
            } else {
                cardViewHolder.vvView.setBackgroundColor(context.getResources().getColor(R.color.light_blue));
            }

            // The listener is removed before setChecked so that restoring the state does not run
            // clickAddress, which would toggle the row open or closed again.
            cardViewHolder.cbDeliveryAddress.setOnCheckedChangeListener(null);

            // The first row is handled apart from the others. With the dialog flag "yes", its own
            // selection is restored and expanded, and DeliveryFrag gets the stored same-as-billing
            // flag. Otherwise it is forced checked, its tanks are cleared to empty gallon entries,
            // it is expanded, and DeliveryFrag is told true.
            if (i == 0) {
                if (sharedPrefDelivery.getDiaogValue().equalsIgnoreCase("yes")) {
                    isHide = address.isSelected();
                    cardViewHolder.cbDeliveryAddress.setChecked(address.isSelected());
                    showFuelViewByExpand(cardViewHolder, i, address);
                    address.setSelected(address.isSelected());
                    DeliveryFrag.getInstance().setInDeliveryDetails(sharedPrefDelivery.getIS_SAME_AS_BILLING_ADDRESS_CHECK(), false);
                } else {
                    // Forcing isHide to true makes the following showFuelViewByExpand call expand
                    // rather than collapse.
                    isHide = true;
                    cardViewHolder.cbDeliveryAddress.setChecked(isHide);
                    for (int k = 0; k < address.getFuelTypesArrayList().size(); k++) {
                        setByDaefultForUncheckFill(k, address);
                    }
                    showFuelViewByExpand(cardViewHolder, i, address);
                    address.setSelected(address.isSelected());
                    DeliveryFrag.getInstance().setInDeliveryDetails(true, false);
                }
            } else {
                // Unless the previous order form is being reused or the address was just expanded,
                // the tanks of the other addresses are cleared before the checkbox is restored.
                if (!sharedPrefDelivery.getIsPreviousFormForAddress() && !address.isSelected()) {
                    for (int k = 0; k < address.getFuelTypesArrayList().size(); k++) {
                        setByDaefultForUncheckFill(k, address);
                    }
                }
                // The other rows only get their checkbox state here; their forms are built above
                // when the address is selected.
                cardViewHolder.cbDeliveryAddress.setChecked(address.isSelected());
            }

            // The listener is reattached after every programmatic setChecked so that only user
            // taps reach clickAddress.
            cardViewHolder.cbDeliveryAddress.setOnCheckedChangeListener(new clickAddress(cardViewHolder, i, address));

            cardViewHolder.ivExpand.setTag(i);

            // showFuelViewByExpand reads and then flips the shared isHide flag, so repeated taps
            // alternate between expanding and collapsing. A tap on a different row continues from
            // whatever state the last handled row left behind.
            cardViewHolder.ivExpand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rows whose address has no tanks ignore the tap.
                    if (address.getFuelTypesArrayList() != null && address.getFuelTypesArrayList().size() > 0) {
                        showFuelViewByExpand(cardViewHolder, i, address);
                    }
                }
            });

        }

    }


    /**
     * Clears one tank to an empty gallons entry: gauge, cost and quantity become "" and the mode
     * becomes "gallon". Each call also zeroes the address total and sends 0 to DeliveryFrag. pos
     * must be a valid index into the address's tank list.
     */
    private void setByDaefultForUncheckFill(int pos, Address address) {
        address.getFuelTypesArrayList().get(pos).setTankGauge("");
        address.getFuelTypesArrayList().get(pos).setEstimateCost("");
        address.getFuelTypesArrayList().get(pos).setQuantity("");
        address.getFuelTypesArrayList().get(pos).setReadingValue("gallon");
        address.setTotal(0.0f);
        DeliveryFrag.getInstance().setTotalGallons(0.0f);
    }

    /**
     * The tank most recently handled by an expansion, shared across all rows. The collapse branch
     * of showFuelViewByExpand recomputes its total only when it belongs to the collapsing address.
     */
    FuelTank fuelTank = null;

    /**
     * Adds the customer's price differential and the zone price of the fuel to the given price.
     */
    private String calculateDifferentialPrice(String price, int fuel_id) {
        // The zone price for this fuel, which is 0 when priceZoneObj has no entry for it.
        Float gauge = getZonePrice(priceZoneObj, fuel_id);

        Log.i("fuel_id===>", fuel_id + "");
        Log.i("zone_price===>", gauge + "");

        // The customer is read from the database on every call and must exist. Its differential is
        // also written onto the first address, even when the price being adjusted belongs to
        // another address.
        CustomerDao customerDao = new CustomerDao(context);
        Customer customer = customerDao.getCustomer();

        addressList.get(0).setPriceDifferential(customer.getPriceDifferential());

        String differentialPrice = customer.getPriceDifferential();
        // The price is adjusted only when there is a differential or a non-zero zone price.
        // Example: price "2.50", differential "0.30" and zone 0.20 give 3.0, returned as "3.0". A
        // sum of 0 or less returns the input price unchanged, and so does the case with no
        // differential and a zone price of 0.
        if (!TextUtils.isEmpty(differentialPrice) || gauge != 0) {
            // Both strings must parse as floats. An unparsable price or differential throws
            // NumberFormatException to the caller. A missing differential counts as 0.
            float priceAfterCalculating = Float.parseFloat(price)
                    + (TextUtils.isEmpty(differentialPrice) ? 0 : Float.parseFloat(differentialPrice)) + gauge;
            if (priceAfterCalculating > 0) {
                price = String.valueOf(priceAfterCalculating);
                Log.e("valueTobe", "==priceAfterCalculating==>" + price);
            } else {
                Log.e("valueTobe", "==price1==>" + price);
            }
        } else {
            Log.e("valueTobe", "==price2==>" + price);
        }
        return price;
    }


    /**
     * Looks up the zone price stored under the fuel id key, 0 when there is none.
     */
    private Float getZonePrice(JSONObject jsonObject, int fuelId) {

        // Walks every key, parses it as an integer and returns the value of the first key equal to
        // fuelId. With {"3":"0.15"} and fuelId 3 the result is 0.15. A key or value that does not
        // parse is logged and skipped, so one bad entry does not end the search.
        float oClickPrice = 0;

        if (jsonObject != null && jsonObject.length() > 0) {

            Iterator<String> keysIterator = jsonObject.keys();

            for (int i = 0; i < jsonObject.length(); i++) {
                try {
                    String key = keysIterator.next().toString();
                    String valueString = jsonObject.getString(key);
                    if (Integer.parseInt(key) == fuelId) {
                        oClickPrice = Float.parseFloat(valueString);
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        Log.i("fuelZoneprice", oClickPrice + "");
        return oClickPrice;
    }

    /**
     * Expands or collapses a delivery row, depending on isHide. Expanding marks the address
     * selected, checks its box, builds one form per tank with all of that form's listeners,
     * replaces the address's tank list with the tanks actually shown, and sets isHide to false.
     * Collapsing removes the forms, unchecks and deselects the address, recomputes totals and sets
     * isHide to true.
     */
    private void showFuelViewByExpand(final AddressViewHolder cardViewHolder, int i, final Address address) {
        // Recorded on collapse as well, because the collapse branch uses it as a view index.
        selectedPosition = i;
        if (isHide) {
            cardViewHolder.ivExpand.setImageDrawable(context.getResources().getDrawable(R.drawable.drwable_up));
            address.setSelected(isHide);
            cardViewHolder.cbDeliveryAddress.setOnCheckedChangeListener(null);
            cardViewHolder.cbDeliveryAddress.setChecked(isHide);
            cardViewHolder.cbDeliveryAddress.setOnCheckedChangeListener(new clickAddress(cardViewHolder, i, address));

            // Old forms are removed so that a rebind or a second expansion does not stack
            // duplicate forms.
            if (cardViewHolder.llTankFuel.getChildCount() > 0)
                cardViewHolder.llTankFuel.removeAllViews();

            LayoutInflater mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            ArrayList<FuelTank> mFuelTank = new ArrayList<>();
            mFuelTank = address.getFuelTypesArrayList();
            address.setFuelTypesArrayList(mFuelTank);

            // Collects the tanks that get a form. At the end of the expansion it becomes the
            // address's tank list, so null entries are dropped.
            ArrayList<FuelTank> list = new ArrayList<>();

            for (int j = 0; j < address.getFuelTypesArrayList().size(); j++) {

                cardViewHolder.tvSelectFuel.setVisibility(View.GONE);
                SharedPrefDelivery sharedPrefDelivery = new SharedPrefDelivery(context);
                OrderDeliveryDao orderDeliveryDao = new OrderDeliveryDao(context);
                // The most recent order is reloaded for each tank. It is used only when the
                // previous form is being reused for an address marked as previous.
                OrderDelivery orderDelivery = orderDeliveryDao.getRecentOrderDelivery();
                FuelTank fuelTankRecent = null;
                // When the previous form is reused, setAddressUniqueList merges the recent order's
                // addresses by id, and the j-th tank of the first merged address is taken. That
                // address must therefore have at least j+1 tanks.
                if (sharedPrefDelivery.getIsPreviousFormForAddress() && address.getIsPrevious()) {
                    setAddressUniqueList(orderDelivery);
                    fuelTankRecent = orderDelivery.getAddressArrayList().get(0).
                            getFuelTypesArrayList().get(j);
                    fuelTank = fuelTankRecent;
                } else {
                    fuelTank = address.getFuelTypesArrayList().get(j);
                }
                // When the recent tank's id equals this tank's id, both parsed as integers, the
                // address's own tank stays the form's model, and in amount mode it takes the
                // recent tank's estimated cost. Otherwise the recent order's tank becomes the
                // model and enters the address's list. Ids must be numeric text.
                if (fuelTank != null && Integer.parseInt(fuelTank.getId()) == Integer.parseInt(address.getFuelTypesArrayList().get(j).getId())) {
                    fuelTank = address.getFuelTypesArrayList().get(j);
                    if (fuelTank.getReadingValue().equalsIgnoreCase("amount")) {
                        if (fuelTankRecent != null) {
                            fuelTank.setEstimateCost(fuelTankRecent.getEstimateCost());
                        }
                    }
                }
                if (fuelTank != null) {
                    list.add(fuelTank);

                    // The form is inflated without a parent and added afterwards. Each form is
                    // therefore a direct child of llTankFuel at its tank's list index, which
                    // getIndexPos and calculateTotal rely on.
                    View addView = mInflater.inflate(R.layout.add_fuel_tank_gauge, null, false);
                    cardViewHolder.llTankFuel.addView(addView);

                    TextView tvFuelTank = (TextView) addView.findViewById(R.id.tv_tank_fuel);
                    TextView tvTankSize = (TextView) addView.findViewById(R.id.tv_tank_size);
                    TextView tvQestion = (TextView) addView.findViewById(R.id.tv_Question);
                    TextView tvValue = (TextView) addView.findViewById(R.id.tv_Value);
                    TextView minValue = (TextView) addView.findViewById(R.id.tv_min_value);
                    TextView tvEstimateGallonTitle = (TextView) addView.findViewById(R.id.tv_estimate_gallons_title);
                    TextView tvEstimatedCostTitle = (TextView) addView.findViewById(R.id.tv_estimate_cost_title);

                    Spinner spTankGauge = (Spinner) addView.findViewById(R.id.sp_tank_gauge);
                    ImageView ivRemove = (ImageView) addView.findViewById(R.id.iv_remove_tank_fuel);

                    RelativeLayout rl_tank_gauge = (RelativeLayout) addView.findViewById(R.id.rl_tank_gauge);
                    RadioGroup rgReadings = (RadioGroup) addView.findViewById(R.id.rg_readings);
                    RadioButton rbTankReading = (RadioButton) addView.findViewById(R.id.rb_tank_reading);
                    RadioButton rbNoGague = (RadioButton) addView.findViewById(R.id.rb_no_gauge);
                    RadioButton rbAmount = (RadioButton) addView.findViewById(R.id.rb_amount);
                    LinearLayout llTankReadings = (LinearLayout) addView.findViewById(R.id.ll_tank_readings);
                    LinearLayout llNoGallons = (LinearLayout) addView.findViewById(R.id.ll_no_gallons);
                    AppCompatAutoCompleteTextView etGallons = (AppCompatAutoCompleteTextView) addView.findViewById(R.id.et_gallons);
                    TextView tvEstimatedCost = (TextView) addView.findViewById(R.id.tv_estimated_cost);
                    TextView tvQuantity = (TextView) addView.findViewById(R.id.tv_quantity);
                    TextView tvText_gallons = (TextView) addView.findViewById(R.id.tv_text_gallons);
                    LinearLayout llGallons = (LinearLayout) addView.findViewById(R.id.ll_gallons);
                    LinearLayout llEstimateCost = (LinearLayout) addView.findViewById(R.id.ll_estimate_cost);
                    // Six gallon suggestions, 100 to 350 in steps of 50, are rebuilt for each
                    // form. setAdapter rebuilds them again whenever gallons mode is set.
                    gauageList = new ArrayList<>();
                    gauageList.add("100");
                    gauageList.add("150");
                    gauageList.add("200");
                    gauageList.add("250");
                    gauageList.add("300");
                    gauageList.add("350");

                    // When the compass_package string resource equals the orderpropane package
                    // name, the tank-reading option is labelled with the fill_tank text. The same
                    // check later hides the gauge spinner row in that mode.
                    if (context.getString(R.string.compass_package).equalsIgnoreCase("com.welnelor.orderpropane")) {
                        rbTankReading.setText(context.getString(R.string.fill_tank));
                    }

                    // Gallons is the default choice; the option rules below may check another
                    // button instead.
                    rbNoGague.setChecked(true);

                    // Each option name from the setting, matched ignoring case, makes its button
                    // visible. Unknown names are ignored.
                    if (radioBtnOptionsList.size() > 0) {
                        for (int k = 0; k < radioBtnOptionsList.size(); k++) {
                            if (radioBtnOptionsList.get(k).equalsIgnoreCase("No. of Gallons")) {
                                rbNoGague.setVisibility(View.VISIBLE);
                            } else if (radioBtnOptionsList.get(k).equalsIgnoreCase("Tank Reading")) {
                                rbTankReading.setVisibility(View.VISIBLE);
                            } else if (radioBtnOptionsList.get(k).equalsIgnoreCase("Amount")) {
                                rbAmount.setVisibility(View.VISIBLE);
                            }
                        }
                        // With one option, that option is checked and the question uses the
                        // single-option text.
                        if (radioBtnOptionsList.size() == 1) {
                            tvQestion.setText(context.getString(R.string.one_option_text));
                            if (radioBtnOptionsList.get(0).equalsIgnoreCase("No. of Gallons")) {
                                rbNoGague.setChecked(true);
                            } else if (radioBtnOptionsList.get(0).equalsIgnoreCase("Tank Reading")) {
                                rbTankReading.setChecked(true);
                            } else if (radioBtnOptionsList.get(0).equalsIgnoreCase("Amount")) {
                                rbAmount.setChecked(true);
                            }
                        } else if (radioBtnOptionsList.size() == 2) {
                            if (radioBtnOptionsList.get(0).equalsIgnoreCase("No. of Gallons") || radioBtnOptionsList.get(1).equalsIgnoreCase("No. of Gallons")) {
                                if (radioBtnOptionsList.get(0).equalsIgnoreCase("Tank Reading") || radioBtnOptionsList.get(1).equalsIgnoreCase("Tank Reading")) {
                                    if (!radioBtnOptionsList.get(0).equalsIgnoreCase("Amount") && !radioBtnOptionsList.get(1).equalsIgnoreCase("Amount")) {
                                        rbNoGague.setChecked(true);
                                        tvQestion.setText(context.getString(R.string.two_options_text_gallon_tankReading));
                                    }

                                } else {
                                    rbNoGague.setChecked(true);
                                    tvQestion.setText(context.getString(R.string.two_options_text_gallon_amount));
                                }
                            } else {
                                rbTankReading.setChecked(true);
                                tvQestion.setText(context.getString(R.string.two_options_text_tankReading_amount));
                            }
                        } else if (radioBtnOptionsList.size() == 3) {
                            tvQestion.setText(context.getString(R.string.three_options_text));
                        }
                    } else {
                        rbNoGague.setVisibility(View.VISIBLE);
                        rbTankReading.setVisibility(View.VISIBLE);
                        rbAmount.setVisibility(View.GONE);
                        tvQestion.setText(context.getString(R.string.two_options_text_gallon_tankReading));
                    }
                    // Integer.parseInt throws NumberFormatException for null and for text such as
                    // "50.5", so the minimum stays 0 in those cases.
                    Integer minGallon = 0;
                    try {
                        minGallon = Integer.parseInt(min_gallons);
                    } catch (NumberFormatException e) {
                        Log.e("minValue", "==>" + e.getMessage());
                    }

                    minValue.setText("(Min value is " + minGallon + ")");
                    // The estimated cost row is hidden when the invoice title is EstimateGallon;
                    // the mode branches below repeat this check.
                    if ("EstimateGallon".equalsIgnoreCase(invoice_title)) {
                        llEstimateCost.setVisibility(View.GONE);
                    } else {
                        llEstimateCost.setVisibility(View.VISIBLE);
                    }

                    // The fuel type is found by the tank's fuel type id. Its name fills the title,
                    // and the listeners later use that title to look the fuel type up again by
                    // name and division.
                    FuelTypes fuelType = new FuelTypeDao(context).getFuelTypes(address.getFuelTypesArrayList().get(j).getFuelTypeId());

                    if (fuelType != null) {
                        if (fuelType.getName() != null) {
                            tvFuelTank.setText((fuelType != null ? fuelType.getName() : ""));
                        }
                    }

                    // The size text also serves as the tank's capacity. Listeners keep only its
                    // digits, so "500 gal" counts as 500.
                    tvTankSize.setText((fuelTank != null ? fuelTank.getTankSize() : ""));
                    // split always yields at least one element, so with a known division the
                    // shared gauge list is always cleared and refilled here. Without a division it
                    // keeps its earlier contents. Entries are not trimmed.
                    if (division != null) {
                        String[] arr = divisionSettingDao.getDivisionCompanySettings(division.getId(), Constants.TANK_GAUGE)
                                .getGetDropDownValue().split(",");

                        if (arr.length > 0) {
                            if (tankGaugeReadings.size() > 0) {
                                tankGaugeReadings.clear();
                            }
                        }
                        for (int i1 = 0; i1 < arr.length; i1++) {
                            tankGaugeReadings.add(arr[i1]);
                        }
                    }

                    // A new adapter is built for each form, all over the same list. The field
                    // keeps only the last adapter created, which is the one the Other dialog
                    // notifies.
                    tankGaugeAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, tankGaugeReadings);
                    tankGaugeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                    spTankGauge.setAdapter(tankGaugeAdapter);

                    // A tank size that names a vehicle size marks a vehicle tank. The question and
                    // radio group are hidden and gallons is forced. The minimum check and the
                    // gallons-field capacity check are then skipped for this form.
                    VehicleSize vehicleSize = vehicleSizeDao.getVehicleByName(tvTankSize.getText().toString().trim());

                    if (vehicleSize != null) {
                        tvQestion.setVisibility(View.GONE);
                        rgReadings.setVisibility(View.GONE);
                        rbNoGague.setChecked(true);
                    }

                    // The minimum hint is shown only for gallons mode on a tank that is not a
                    // vehicle tank.
                    if (rbNoGague.isChecked() && vehicleSize == null) {
                        minValue.setVisibility(View.VISIBLE);
                    } else {
                        minValue.setVisibility(View.GONE);
                    }

                    // isSelected marks that the spinner was opened by the user. From then on every
                    // selection also adds the tank to the list of shown tanks when it is missing.
                    rl_tank_gauge.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            isSelected = true;
                            spTankGauge.performClick();
                        }
                    });

                    // j is captured for the listeners. Each listener reads its tank back from a
                    // view tag set to the address's j-th tank at this point.
                    final int layoutValue = j;
                    // Restores a reused previous form. The saved mode is checked, its values are
                    // put back, and costs and totals are recomputed right away. The radio group
                    // and text listeners are attached further down, so these setChecked and
                    // setText calls do not fire them.
                    if (sharedPrefDelivery.getIsPreviousFormForAddress() && address.getIsPrevious()) {
                        if (fuelTank != null) {
                            if (fuelTank.getReadingValue().equalsIgnoreCase("tank_reading")) {
                                rbTankReading.setChecked(true);
                                tvText_gallons.setText(context.getResources().getString(R.string.reading));
                                if (context.getString(R.string.compass_package).equalsIgnoreCase("com.welnelor.orderpropane")) {
                                    llTankReadings.setVisibility(View.GONE);
                                } else {
                                    llTankReadings.setVisibility(View.VISIBLE);
                                }
                                llNoGallons.setVisibility(View.GONE);
                                llGallons.setVisibility(View.VISIBLE);
                                if (fuelTank != null) {
                                    // The saved gauge is selected by its position in the shared
                                    // list.
                                    spTankGauge.setSelection(tankGaugeReadings.indexOf(fuelTank.getTankGauge()));
                                }
                                if (fuelTank != null) {
                                    float total = 0;
                                    String ppg = fuelType != null && fuelType.getPrice() != null
                                            ? fuelType.getPrice() : "0.0";
                                    String price = !TextUtils.isEmpty(etGallons.getText().toString()) ?
                                            etGallons.getText().toString() : "0";
                                    if (price.contains("$")) {
                                        price = price.replace("$", "");
                                    }

                                    // Proportional mode uses the tiered calculateTotal when the
                                    // fuel has a price row, and otherwise multiplies the quantity
                                    // by the adjusted fuel type price. Range mode prices by the
                                    // row whose range contains the quantity, and otherwise by the
                                    // fuel type price. Example in range mode: 200 gallons with a
                                    // row ppg of 2.40, differential 0.10 and zone 0 give 2.50 ×
                                    // 200 = 500.
                                    if (fuelPriceSelection.equalsIgnoreCase("propotional_price")) {
                                        PropotionalPriceDao propotionalPriceDao = new PropotionalPriceDao(context);
                                        PropotionalPrice propotionalPrice =
                                                propotionalPriceDao.getPriceByFuelId((fuelType != null ? fuelType.getId() : 0));
                                        if (propotionalPrice != null) {
                                            total = calculateTotal(Float.parseFloat(!TextUtils.isEmpty(price) ?
                                                    price : "0"), propotionalPrice, fuelType.getId());
                                        } else {
                                            String priceAfterCalculating = calculateDifferentialPrice(ppg, fuelType.getId());
                                            total = Float.parseFloat(!TextUtils.isEmpty(price)
                                                    ? price : "0") * Float.parseFloat(priceAfterCalculating);
                                        }
                                    } else if (fuelPriceSelection.equalsIgnoreCase("range_price")) {
                                        // Range quantities may carry a percent sign, which is
                                        // removed before parsing.
                                        if (price.contains("%")) {
                                            price = price.replace("%", "");
                                        }
                                        RangeFuelPriceDao rangeFuelPriceDao = new RangeFuelPriceDao(context);
                                        RangeFuelPrice fuelPrice = rangeFuelPriceDao.getRangePriceByQuantity(fuelType != null ? fuelType.getId() : 0, Float.parseFloat(price));//get object by fuelId and quantity
                                        if (fuelPrice != null) {
                                            String priceAfterCalculating = calculateDifferentialPrice(fuelPrice.getPpg(), fuelType.getId());
                                            total = Float.parseFloat(priceAfterCalculating) * Float.parseFloat(price);
                                        } else {
                                            String priceAfterCalculating = calculateDifferentialPrice(ppg, fuelType.getId());
                                            total = Float.parseFloat(!TextUtils.isEmpty(price)
                                                    ? price : "0") * Float.parseFloat(priceAfterCalculating);
                                        }
                                    }
                                    // The cost is shown with a dollar sign and two decimals, and
                                    // stored on the tank with the dollar sign.
                                    tvEstimatedCost.setText("$" + Utils.convert2DecimalPlace(total));
                                    fuelTank.setEstimateCost(tvEstimatedCost.getText().toString());
                                    // The tank's total is read back from its form at the index
                                    // getIndexPos finds. The address's grand total is then summed
                                    // and sent to DeliveryFrag. Every change path below ends with
                                    // this same sequence.
                                    int layoutInd = getIndexPos(fuelTank, address);
                                    float totalValue = calculateTotal(address, fuelTank.getReadingValue(), cardViewHolder.llTankFuel, layoutInd);
                                    fuelTank.setTotal(totalValue);
                                    Log.i("Total-->>", "" + totalValue);
                                    setGrandTotal(address);
                                }
                            } else if (fuelTank.getReadingValue().equalsIgnoreCase("gallon")) {
                                rbNoGague.setChecked(true);
                                llGallons.setVisibility(View.GONE);
                                tvText_gallons.setText(context.getResources().getString(R.string.gallons));
                                llTankReadings.setVisibility(View.GONE);
                                llNoGallons.setVisibility(View.VISIBLE);
                                etGallons.setText(fuelTank.getTankGauge());
                                selectedValue = etGallons.getText().toString();
                                setAdapter(etGallons);
                                if (fuelTank != null) {
                                    float total = 0;
                                    String ppg = fuelType != null && fuelType.getPrice() != null
                                            ? fuelType.getPrice() : "0.0";
                                    String price = !TextUtils.isEmpty(etGallons.getText().toString()) ?
                                            etGallons.getText().toString() : "0";
                                    if (price.contains("$")) {
                                        price = price.replace("$", "");
                                    }

                                    if (fuelPriceSelection.equalsIgnoreCase("propotional_price")) {
                                        PropotionalPriceDao propotionalPriceDao = new PropotionalPriceDao(context);
                                        PropotionalPrice propotionalPrice =
                                                propotionalPriceDao.getPriceByFuelId((fuelType != null ? fuelType.getId() : 0));
                                        if (propotionalPrice != null) {
                                            total = calculateTotal(Float.parseFloat(!TextUtils.isEmpty(price) ?
                                                    price : "0"), propotionalPrice, fuelType.getId());
                                        } else {
                                            String priceAfterCalculating = calculateDifferentialPrice(ppg, fuelType.getId());
                                            total = Float.parseFloat(!TextUtils.isEmpty(price)
                                                    ? price : "0") * Float.parseFloat(priceAfterCalculating);
                                        }
                                    } else if (fuelPriceSelection.equalsIgnoreCase("range_price")) {
                                        if (price.contains("%")) {
                                            price = price.replace("%", "");
                                        }
                                        RangeFuelPriceDao rangeFuelPriceDao = new RangeFuelPriceDao(context);
                                        RangeFuelPrice fuelPrice = rangeFuelPriceDao.getRangePriceByQuantity(fuelType != null ? fuelType.getId() : 0, Float.parseFloat(price));//get object by fuelId and quantity
                                        if (fuelPrice != null) {
                                            String priceAfterCalculating = calculateDifferentialPrice(fuelPrice.getPpg(), fuelType.getId());
                                            total = Float.parseFloat(priceAfterCalculating) * Float.parseFloat(price);
                                        } else {
                                            String priceAfterCalculating = calculateDifferentialPrice(ppg, fuelType.getId());
                                            total = Float.parseFloat(!TextUtils.isEmpty(price)
                                                    ? price : "0") * Float.parseFloat(priceAfterCalculating);
                                        }
                                    }
                                    tvEstimatedCost.setText("$" + Utils.convert2DecimalPlace(total));
                                    fuelTank.setEstimateCost(tvEstimatedCost.getText().toString());
                                    int layoutInd = getIndexPos(fuelTank, address);
                                    float totalValue = calculateTotal(address, fuelTank.getReadingValue(), cardViewHolder.llTankFuel, layoutInd);
                                    fuelTank.setTotal(totalValue);
                                    Log.i("Total-->>", "" + totalValue);
                                    setGrandTotal(address);
                                }
                            } else if (fuelTank.getReadingValue().equalsIgnoreCase("amount")) {
                                rbAmount.setChecked(true);
                                tvValue.setText(context.getResources().getString(R.string.dollar_amount));
                                minValue.setVisibility(View.GONE);
                                tvText_gallons.setText(context.getResources().getString(R.string.amount));
                                llGallons.setVisibility(View.VISIBLE);
                                llTankReadings.setVisibility(View.GONE);
                                llNoGallons.setVisibility(View.VISIBLE);
                                llEstimateCost.setVisibility(View.GONE);
                                etGallons.setText(fuelTank.getEstimateCost());
                                selectedValue = etGallons.getText().toString();
                                setAdapterWithEmptyList(etGallons);
                                if (fuelTank != null) {
                                    float quantityTotal = 0;
                                    String ppg = fuelType != null && fuelType.getPrice() != null
                                            ? fuelType.getPrice() : "0.0";

                                    String estimateCost = !TextUtils.isEmpty(fuelTank.getEstimateCost()) ?
                                            fuelTank.getEstimateCost() : "0";
                                    if (estimateCost.contains("$")) {
                                        estimateCost = estimateCost.replace("$", "");
                                    }

                                    // Gallons are the amount divided by the adjusted price, so
                                    // $300 at 3.00 gives 100. Proportional mode divides by the
                                    // adjusted maximum price when the fuel has one, and otherwise
                                    // by the adjusted fuel type price.
                                    if (fuelPriceSelection.equalsIgnoreCase("propotional_price")) {
                                        PropotionalPriceDao propotionalPriceDao = new PropotionalPriceDao(context);
                                        PropotionalPrice propotionalPrice =
                                                propotionalPriceDao.getPriceByFuelId((fuelType != null ? fuelType.getId() : 0));

                                        if (propotionalPrice != null && !TextUtils.isEmpty(propotionalPrice.getMaxPrice())) {
                                            String priceAfterCalculation = calculateDifferentialPrice(propotionalPrice.getMaxPrice(), fuelType.getId());
                                            quantityTotal = Float.parseFloat(estimateCost) / Float.parseFloat(priceAfterCalculation);
                                        } else {
                                            String priceAfterCalculating = calculateDifferentialPrice(ppg, fuelType.getId());
                                            quantityTotal = Float.parseFloat(estimateCost) / Float.parseFloat(priceAfterCalculating);
                                        }
                                    } else if (fuelPriceSelection.equalsIgnoreCase("range_price")) {

                                        // Range mode tries each row's adjusted ppg in list order
                                        // and keeps the first whose resulting gallons fall inside
                                        // that row's start and end. With rows 0–99 at 3.00 and
                                        // 100–499 at 2.50, $300 gives 100, outside the first row,
                                        // then 120, inside the second. If no row fits, the fuel
                                        // type price is used.
                                        String rangeCost = estimateCost.contains("%") ? estimateCost.replace("%", "") : estimateCost;
                                        RangeFuelPriceDao rangeFuelPriceDao = new RangeFuelPriceDao(context);
                                        List<RangeFuelPrice> rangeFuelPriceList = rangeFuelPriceDao.getRangePriceByFuelId(fuelType.getId());
                                        boolean isInRange = false;
                                        for (RangeFuelPrice rangeFuelPrice : rangeFuelPriceList) {
                                            quantityTotal = Float.parseFloat(rangeCost) /
                                                    Float.parseFloat(calculateDifferentialPrice(rangeFuelPrice.getPpg(), fuelType.getId()));
                                            if (quantityTotal >= Float.parseFloat(rangeFuelPrice.getGallonStartRange()) && quantityTotal <= Float.parseFloat(rangeFuelPrice.getGallonEndRange())) {
                                                isInRange = true;
                                                break;
                                            }
                                        }
                                        if (!isInRange) {
                                            String priceAfterCalculating = calculateDifferentialPrice(ppg, fuelType.getId());
                                            quantityTotal = Float.parseFloat(estimateCost) / Float.parseFloat(priceAfterCalculating);
                                        }
                                    }
                                    // Gallons are truncated toward zero, so 120.7 shows as 120.
                                    // That whole number is stored as both the quantity and the
                                    // gauge.
                                    tvQuantity.setText("" + (int) quantityTotal);
                                    Log.e("checkVal", "=sharedPrefDelivery=>" + quantityTotal);
                                    fuelTank.setQuantity(tvQuantity.getText().toString());
                                    fuelTank.setTankGauge(tvQuantity.getText().toString());
                                    // In amount mode the cost is stored with two decimals and
                                    // without the dollar sign.
                                    fuelTank.setEstimateCost(Utils.convert2DecimalPlace(Float.parseFloat(estimateCost)));
                                    // maintain total .....
                                    int layoutInd = getIndexPos(fuelTank, address);
                                    float totalValue = calculateTotal(address, fuelTank.getReadingValue(), cardViewHolder.llTankFuel, layoutInd);
                                    fuelTank.setTotal(totalValue);
                                    Log.i("Total-->>", "" + totalValue);
                                    setGrandTotal(address);
                                }
                            }
                        }

                    } else if (fuelTank != null) {

                        if (rbTankReading.isChecked()) {
                            fuelTank.setReadingValue("tank_reading");
                            tvText_gallons.setText(context.getResources().getString(R.string.reading));
                            // The first gauge option is selected, and setQuantityCost computes the
                            // gallons to order from it.
                            spTankGauge.setSelection(0);
                            if (context.getString(R.string.compass_package).equalsIgnoreCase("com.welnelor.orderpropane")) {
                                llTankReadings.setVisibility(View.GONE);
                            } else {
                                llTankReadings.setVisibility(View.VISIBLE);

                            }
                            llNoGallons.setVisibility(View.GONE);
                            llGallons.setVisibility(View.VISIBLE);
                            if ("EstimateGallon".equalsIgnoreCase(invoice_title)) {
                                llEstimateCost.setVisibility(View.GONE);
                            } else {
                                llEstimateCost.setVisibility(View.VISIBLE);
                            }
                            minValue.setVisibility(View.GONE);
                            Log.e("checkVal", "=setQuantityCost called1=>");
                            setQuantityCost(fuelTank, spTankGauge.getSelectedItem().toString(),
                                    tvFuelTank.getText().toString(), tvTankSize.getText().toString(), tvQuantity);
                        } else if (rbNoGague.isChecked()) {
                            fuelTank.setReadingValue("gallon");
                            llGallons.setVisibility(View.GONE);
                            if ("EstimateGallon".equalsIgnoreCase(invoice_title)) {
                                llEstimateCost.setVisibility(View.GONE);
                            } else {
                                llEstimateCost.setVisibility(View.VISIBLE);
                            }
                            // Gallons mode opens the field with focus, a hint of 0 and the gallon
                            // suggestions.
                            etGallons.setHint("0");
                            etGallons.requestFocus();
                            etGallons.setFocusableInTouchMode(true);
                            etGallons.setSelection(etGallons.getText().length());
                            tvValue.setText(context.getResources().getString(R.string.gallons));
                            llTankReadings.setVisibility(View.GONE);

                            llNoGallons.setVisibility(View.VISIBLE);

                            selectedValue = "";
                            setAdapter(etGallons);
                            if (vehicleSize == null) {
                                minValue.setVisibility(View.VISIBLE);
                            }
                        } else if (rbAmount.isChecked()) {
                            fuelTank.setReadingValue("amount");
                            llGallons.setVisibility(View.VISIBLE);
                            llEstimateCost.setVisibility(View.GONE);
                            etGallons.setHint("0");
                            etGallons.setSelection(etGallons.getText().length());
                            tvValue.setText(context.getResources().getString(R.string.dollar_amount));
                            llTankReadings.setVisibility(View.GONE);

                            llNoGallons.setVisibility(View.VISIBLE);
                            selectedValue = "";
                            setAdapterWithEmptyList(etGallons);
                            minValue.setVisibility(View.GONE);
                        }
                    }
                    // The spinner's tag is the tank it edits. The listener reads the tank from the
                    // tag rather than from fuelTank, which is a shared field that later forms
                    // overwrite.
                    spTankGauge.setTag(address.getFuelTypesArrayList().get(layoutValue));
                    spTankGauge.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            // A form without a fuel name resets and disables its spinner and moves
                            // focus to the name.
                            if (tvFuelTank.getText().toString().equals("")) {
                                spTankGauge.setSelection(0);
                                spTankGauge.setClickable(false);
                                tvFuelTank.setFocusable(true);
                                tvFuelTank.setFocusableInTouchMode(true);
                            } else {
                                // The chosen label is stored as the tank's gauge, and the gallons
                                // are recomputed from the label's digits.
                                FuelTank tank = (FuelTank) spTankGauge.getTag();
                                tank.setTankGauge(spTankGauge.getSelectedItem()
                                        .toString());
                                Log.e("checkVal", "=setQuantityCost called2=>");
                                setQuantityCost(tank, spTankGauge.getSelectedItem().toString(),
                                        tvFuelTank.getText().toString(), tvTankSize.getText().toString(), tvQuantity);
                                if (isSelected) {
                                    if (list != null && !list.contains(tank)) {
                                        list.add(tank);
                                    }
                                }

                                // Picking the literal "Other" opens a dialog for a custom gauge
                                // value.
                                if (spTankGauge.getSelectedItem().equals("Other")) {
                                    getOtherValueInTankGauge(spTankGauge);
                                }
                                int layoutInd = getIndexPos(tank, address);
                                // The reading mode is taken from the spinner's tagged tank.
                                float totalValue = calculateTotal(address, tank.getReadingValue(), cardViewHolder.llTankFuel, layoutInd);
                                tank.setTotal(totalValue);
                                Log.i("Total-->>", "" + totalValue);
                                setGrandTotal(address);
                            }

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });

                    // The gallons field carries its tank as the tag. It is set again to the same
                    // tank before the text watcher is added.
                    etGallons.setTag(address.getFuelTypesArrayList().get(layoutValue));
                    final ImageView finalIvRemove = ivRemove;
                    final RadioButton finalRbTankReading1 = rbTankReading;

                    final RadioButton finalRbNoGague1 = rbNoGague;
                    final RadioButton finalRbAmount1 = rbAmount;
                    etGallons.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {

                            // On losing focus, gallon, tank reading and amount values are checked
                            // as decimals against the division minimum.
                            // Vehicle-sized tanks skip the check. A smaller value shows a dialog
                            // whose OK clears the field.
                            if (!hasFocus) {
                                etGallons.clearFocus();

                                Integer min_value = 0;
                                try {
                                    min_value = Integer.parseInt(min_gallons);
                                } catch (NumberFormatException e) {
                                    Log.e("focuchange", "==>" + e.getMessage());
                                }
                                VehicleSize size = vehicleSizeDao.getVehicleByName(tvTankSize.getText().toString().trim());
                                if (size == null) {
                                    if (finalRbTankReading1.isChecked() || finalRbNoGague1.isChecked()) {
                                        if (!TextUtils.isEmpty(etGallons.getText().toString())) {
                                            // The value is parsed as a decimal, so text such as
                                            // "12.5" is accepted.
                                            Float value = Float.parseFloat(!etGallons.getText().toString().equals("")
                                                    ? etGallons.getText().toString() : "0");
                                            // Example: with a minimum of 50, leaving the field at
                                            // 40 shows the dialog, and its OK clears the field.
                                            if (value < min_value) {
                                                showAlertDialogForLessValue(etGallons, min_value.toString(), context.getString(R.string.value_should));
                                            }
                                        }
                                    } else if (finalRbAmount1.isChecked()) {
                                        Log.e("tvQuantity", "==>" + etGallons.getText().toString());
                                        if (!TextUtils.isEmpty(etGallons.getText().toString())) {
                                            Float value = Float.parseFloat(!etGallons.getText().toString().equals("")
                                                    ? etGallons.getText().toString() : "0");
                                            if (value < min_value) {
                                                showAlertDialogForLessValue(etGallons, min_value.toString(), context.getString(R.string.value_should));
                                            }
                                        }
                                    }
                                }

                            } else {
                                // Gaining focus clears the field. The text watcher then sees empty
                                // text and resets this form's cost to $0.0 and its quantity to 0.
                                etGallons.getText().clear();
                            }
                        }
                    });

                    final TextView finalTvTankSize = tvTankSize;
                    final TextView finalTvEstimatedCost = tvEstimatedCost;
                    etGallons.setTag(address.getFuelTypesArrayList().get(layoutValue));
                    // Reacts to every edit of the gallons or dollar field. In amount mode it
                    // derives gallons from the dollars; otherwise it checks the capacity and
                    // prices the gallons. Both paths then refresh the tank and address totals.
                    etGallons.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            if (!TextUtils.isEmpty(editable)) {
                                float total = 0;

                                FuelTank tank = (FuelTank) etGallons.getTag();
                                // The tank capacity is the size text with every non-digit removed:
                                // "500 gal" gives 500, "1,000" gives 1000, and text without digits
                                // gives 0. A decimal point is removed too, so "12.5" reads as 125.
                                String fuelType1 = finalTvTankSize.getText().toString().replaceAll("\\D+", "");
                                if (fuelType1.equalsIgnoreCase("")) {
                                    fuelType1 = "0";
                                }
                                Integer min_value = 0;
                                try {
                                    min_value = Integer.parseInt(min_gallons);
                                } catch (NumberFormatException e) {

                                }
                                // The fuel type is found by its shown name within the address's
                                // division. Without a match, the edit changes nothing.
                                FuelTypes fuelType = new FuelTypeDao(context).getFuelTypeIdByDivisionId(tvFuelTank.getText().toString(),
                                        address.getDivisionId());
                                if (fuelType == null) {
                                    return;
                                }

                                if (!finalRbTankReading1.isChecked() && !finalRbNoGague1.isChecked()) {
                                    // the entered value is a dollar amount, derive the gallons from it
                                    String ppg = "0.0";

                                    if (tank != null) {
                                        String priceTemp = fuelType != null && fuelType.getPrice() != null
                                                ? fuelType.getPrice() : ppg;

                                        String price = !TextUtils.isEmpty(etGallons.getText().toString()) ?
                                                etGallons.getText().toString() : "0";

                                        if (price.contains("$")) {
                                            price = price.replace("$", "");
                                        }
                                        float newQuantity = 0;
                                        // Uses the same division as the restore path: $300 at an
                                        // adjusted 3.00 gives 100 gallons. A range row is kept
                                        // only when its own price puts the gallons inside its
                                        // range.
                                        if (fuelPriceSelection.equalsIgnoreCase("propotional_price")) {
                                            PropotionalPriceDao propotionalPriceDao = new PropotionalPriceDao(context);
                                            PropotionalPrice propotionalPrice =
                                                    propotionalPriceDao.getPriceByFuelId((fuelType != null ? fuelType.getId() : 0));

                                            if (propotionalPrice != null && !TextUtils.isEmpty(propotionalPrice.getMaxPrice())) {
                                                String prop = calculateDifferentialPrice(propotionalPrice.getMaxPrice(),
                                                        fuelType.getId());
                                                Log.e("priceeee", "==prop price==>" + propotionalPrice.getMaxPrice());
                                                Log.e("priceeee", "==prop priceAfterCalculating==>" + prop);

                                                newQuantity = Float.parseFloat(price) / Float.parseFloat(prop);
                                            } else {
                                                String prop = calculateDifferentialPrice(priceTemp, fuelType.getId());
                                                Log.e("priceeee", "==prop price==>" + priceTemp);
                                                Log.e("priceeee", "==prop priceAfterCalculating==>" + prop);

                                                newQuantity = Float.parseFloat(price) / Float.parseFloat(prop);
                                            }
                                        } else if (fuelPriceSelection.equalsIgnoreCase("range_price")) {
                                            String rangePrice = price.contains("%") ? price.replace("%", "") : price;
                                            RangeFuelPriceDao rangeFuelPriceDao = new RangeFuelPriceDao(context);
                                            List<RangeFuelPrice> rangeFuelPriceList = rangeFuelPriceDao.getRangePriceByFuelId(fuelType.getId());
                                            boolean isInRange = false;
                                            for (RangeFuelPrice rangeFuelPrice : rangeFuelPriceList) {
                                                newQuantity = Float.parseFloat(rangePrice) /
                                                        Float.parseFloat(calculateDifferentialPrice(rangeFuelPrice.getPpg(), fuelType.getId()));
                                                if (newQuantity >= Float.parseFloat(rangeFuelPrice.getGallonStartRange()) && newQuantity <= Float.parseFloat(rangeFuelPrice.getGallonEndRange())) {
                                                    isInRange = true;
                                                    break;
                                                }
                                            }
                                            if (!isInRange) {
                                                String priceAfterCalculating = calculateDifferentialPrice(priceTemp, fuelType.getId());
                                                newQuantity = Float.parseFloat(price) / Float.parseFloat(priceAfterCalculating);
                                            }
                                        }
                                        // Setting the quantity text fires the quantity watcher
                                        // below, which recomputes from the same dollar amount and
                                        // refreshes the totals again.
                                        tvQuantity.setText("" + (int) newQuantity);
                                        Log.e("checkVal", "=etgallons second=>" + newQuantity);
                                        tank.setQuantity(tvQuantity.getText().toString());
                                        tank.setTankGauge(tvQuantity.getText().toString());
                                        tank.setEstimateCost(Utils.convert2DecimalPlace(Float.parseFloat(price)));
                                        int layoutInd = getIndexPos(tank, address);
                                        float totalValue = calculateTotal(address, tank.getReadingValue(), cardViewHolder.llTankFuel, layoutInd);
                                        tank.setTotal(totalValue);
                                        Log.i("Total-->>", "" + totalValue);
                                        setGrandTotal(address);
                                    }
                                } else {
                                    float quantityTotal = 0;

                                    String eachQuantity = "0.0";

                                    // In gallons mode the typed value is the quantity. In the
                                    // other modes, the quantity already shown, which was set from
                                    // the gauge, is used.
                                    if (tank.getReadingValue().equalsIgnoreCase("gallon")) {
                                        quantityTotal = !TextUtils.isEmpty(etGallons.getText().toString()) ?
                                                Float.parseFloat(etGallons.getText().toString()) : 0;
                                    } else {
                                        quantityTotal = !TextUtils.isEmpty(tvQuantity.getText().toString()) ?
                                                Float.parseFloat(tvQuantity.getText().toString()) : 0;
                                    }
                                    VehicleSize size = vehicleSizeDao.getVehicleByName(finalTvTankSize.getText().toString().trim());
                                    // The typed value must not exceed the most the tank can take,
                                    // unless the tank is a vehicle size. Example: propane in a
                                    // 500-gallon tank in gallons mode allows 500 × 80 / 100 = 400.
                                    // Typing 450 then shows the capacity dialog, whose OK clears
                                    // both fields.
                                    if (Float.parseFloat(editable.toString().equals("") ? "0" : editable.toString()) <= Float.parseFloat(getEachQuantity(fuelType.getName(), quantityTotal, Float.parseFloat(fuelType1), tank.getReadingValue())) || size != null) {
                                        String ppg = fuelType != null && fuelType.getPrice() != null
                                                ? fuelType.getPrice() : eachQuantity;

                                        String price = !TextUtils.isEmpty(etGallons.getText().toString()) ?
                                                etGallons.getText().toString() : "0";

                                        if (price.contains("$")) {
                                            price = price.replace("$", "");
                                        }

                                        // Proportional mode prices the gallons with the tiered
                                        // calculateTotal when the fuel has a row, and otherwise
                                        // multiplies them by the adjusted fuel type price. Range
                                        // mode uses the adjusted ppg of the row containing the
                                        // gallons, and otherwise the fuel type price.
                                        if (fuelPriceSelection.equalsIgnoreCase("propotional_price")) {
                                            PropotionalPriceDao propotionalPriceDao = new PropotionalPriceDao(context);
                                            PropotionalPrice propotionalPrice =
                                                    propotionalPriceDao.getPriceByFuelId((fuelType != null ? fuelType.getId() : 0));
                                            if (propotionalPrice != null) {
                                                Log.e("priceeee", "==propotionalPrice==>" + propotionalPrice);
                                                total = calculateTotal(Float.parseFloat(!TextUtils.isEmpty(price) ?
                                                        price : "0"), propotionalPrice, fuelType.getId());
                                            } else {
                                                String priceAfterCalculating = calculateDifferentialPrice(ppg, fuelType.getId());
                                                Log.e("priceeee", "==prop price==>" + ppg);
                                                Log.e("priceeee", "==prop priceAfterCalculating==>" + priceAfterCalculating);
                                                total = Float.parseFloat(!TextUtils.isEmpty(price)
                                                        ? price : "0") * Float.parseFloat(priceAfterCalculating);
                                            }
                                        } else if (fuelPriceSelection.equalsIgnoreCase("range_price")) {
                                            RangeFuelPriceDao rangeFuelPriceDao = new RangeFuelPriceDao(context);
                                            RangeFuelPrice fuelPrice = rangeFuelPriceDao.getRangePriceByQuantity(fuelType != null ? fuelType.getId() : 0, Float.parseFloat(price));//get object by fuelId and quantity
                                            if (fuelPrice != null) {
                                                String priceAfterCalculating = calculateDifferentialPrice(fuelPrice.getPpg(), fuelType.getId());
                                                Log.e("priceeee", "==range ppg==>" + fuelPrice.getPpg());
                                                Log.e("priceeee", "==range priceAfterCalculating==>" + priceAfterCalculating);
                                                total = Float.parseFloat(priceAfterCalculating) * Float.parseFloat(price);
                                            } else {
                                                String priceAfterCalculating = calculateDifferentialPrice(ppg, fuelType.getId());
                                                Log.e("priceeee", "==range price==>" + ppg);
                                                Log.e("priceeee", "==range priceAfterCalculating==>" + priceAfterCalculating);
                                                total = Float.parseFloat(!TextUtils.isEmpty(price)
                                                        ? price : "0") * Float.parseFloat(priceAfterCalculating);
                                            }
                                        }

                                        finalTvEstimatedCost.setText("$" + Utils.convert2DecimalPlace(total));
                                        FuelTank tank1 = (FuelTank) etGallons.getTag();
                                        tank1.setEstimateCost(finalTvEstimatedCost.getText().toString());
                                        // Setting the quantity fires the quantity watcher. For
                                        // gallons and tank reading it recomputes the cost from
                                        // this quantity and updates the totals once more.
                                        tvQuantity.setText("" + price);
                                        Log.e("checkVal", "=etGallonchange first=>" + price);
                                        tank1.setQuantity("" + price);
                                        // The typed text is kept as the tank's gauge value.
                                        tank1.setTankGauge(etGallons.getText().toString().trim());

                                        int layoutInd = getIndexPos(tank, address);
                                        float totalValue = calculateTotal(address, tank.getReadingValue(), cardViewHolder.llTankFuel, layoutInd);
                                        tank1.setTotal(totalValue);
                                        Log.i("Total-->>", "" + totalValue);
                                        setGrandTotal(address);
                                    } else {
                                        Log.e("testttt",  "=gallons===>" +  getEachQuantity(fuelType.getName(), quantityTotal, Float.parseFloat(fuelType1),
                                                tank.getReadingValue()));
                                        showAlertDialog(etGallons, Float.parseFloat(getEachQuantity(fuelType.getName(), quantityTotal, Float.parseFloat(fuelType1),
                                                tank.getReadingValue())), tvQuantity);
                                    }
                                }
                            } else {
                                // Empty text resets the form's cost and quantity. The quantity
                                // change fires the quantity watcher, which recomputes the tank
                                // from the emptied values.
                                finalTvEstimatedCost.setText("$0.0");
                                tvQuantity.setText("0");
                            }
                        }
                    });


                    etGallons.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            // Choosing a suggestion hides the keyboard. The context must be an
                            // Activity for this cast to succeed.
                            Utils.hideKeyBoard((Activity) context);
                        }
                    });

                    final TextView finalTvEstimatedCost1 = tvEstimatedCost;
                    final RadioButton finalRbTankReading2 = rbTankReading;
                    final RadioButton finalRbNoGague2 = rbNoGague;
                    final TextView finalTvQuantity1 = tvQuantity;
                    tvQuantity.setTag(address.getFuelTypesArrayList().get(layoutValue));
                    // Recomputes whenever the quantity text changes, whether the change comes from
                    // code or from the user. In amount mode it derives the gallons again from the
                    // dollar field; otherwise it prices the shown quantity.
                    tvQuantity.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            // The reading mode below is read from this row's tagged tank.
                            FuelTank fuelTank = (FuelTank) tvQuantity.getTag();
                            FuelTypes fuelType = new FuelTypeDao(context).getFuelTypeIdByDivisionId(tvFuelTank.getText().toString(),
                                    address.getDivisionId());
                            String ppg = fuelType != null ? fuelType.getPrice()
                                    : address.getFuelTypesArrayList().get(layoutValue).getFuelTypePrice();
                            // Nothing is updated when no fuel type matches the shown name.
                            if (fuelType != null) {
                                String fuelType1 = "";
                                float newQuantity = 0;
                                if (!finalRbTankReading2.isChecked() && !finalRbNoGague2.isChecked()) {
                                    fuelType1 = tvTankSize.getText().toString().replaceAll("\\D+", "");
                                    if (fuelType1.equalsIgnoreCase("")) {
                                        fuelType1 = "0";
                                    }

                                    String price = "0";
                                    String quantity = "0";

                                    if (!TextUtils.isEmpty(etGallons.getText().toString().trim())) {
                                        price = etGallons.getText().toString().trim();
                                    }
                                    if (!TextUtils.isEmpty(tvQuantity.getText().toString().trim())) {
                                        quantity = tvQuantity.getText().toString().trim();
                                    }

                                    Float qnty = 0f;
                                    // The capacity check uses the typed value in gallons mode and
                                    // the shown quantity in the other modes.
                                    if (fuelTank.getReadingValue().equalsIgnoreCase("gallon")) {
                                        qnty = Float.parseFloat(price);
                                    } else {
                                        qnty = Float.parseFloat(quantity);
                                    }

                                    // A quantity above the tank's limit from getEachQuantity shows
                                    // the capacity dialog instead of updating the tank.
                                    if (Float.parseFloat(tvQuantity.getText().toString().equals("") ? "0" : tvQuantity.getText().toString()) <= Float.parseFloat(getEachQuantity(fuelType.getName(), qnty, Float.parseFloat(fuelType1), fuelTank.getReadingValue()))) {
                                        if (price.contains("$")) {
                                            price = price.replace("$", "");
                                        }


                                        if (fuelPriceSelection.equalsIgnoreCase("propotional_price")) {
                                            PropotionalPriceDao propotionalPriceDao = new PropotionalPriceDao(context);
                                            PropotionalPrice propotionalPrice =
                                                    propotionalPriceDao.getPriceByFuelId((fuelType != null ? fuelType.getId() : 0));

                                            if (propotionalPrice != null && !TextUtils.isEmpty(propotionalPrice.getMaxPrice())) {
                                                String prop = calculateDifferentialPrice(propotionalPrice.getMaxPrice(),
                                                        fuelType.getId());

                                                newQuantity = Float.parseFloat(price) / Float.parseFloat(prop);
                                            } else {
                                                String prop = calculateDifferentialPrice(ppg, fuelType.getId());

                                                newQuantity = Float.parseFloat(price) / Float.parseFloat(prop);
                                            }
                                        } else if (fuelPriceSelection.equalsIgnoreCase("range_price")) {
                                            String rangePrice = price.contains("%") ? price.replace("%", "") : price;
                                            RangeFuelPriceDao rangeFuelPriceDao = new RangeFuelPriceDao(context);
                                            List<RangeFuelPrice> rangeFuelPriceList = rangeFuelPriceDao.getRangePriceByFuelId(fuelType.getId());
                                            boolean isInRangeCheck = false;
                                            for (RangeFuelPrice rangeFuelPrice : rangeFuelPriceList) {
                                                // Here each trial quantity is rounded before the
                                                // range test: $250 at 2.52 gives 99.2, which rounds
                                                // to 99.
                                                newQuantity = Math.round(Float.parseFloat(rangePrice) /
                                                        Float.parseFloat(calculateDifferentialPrice(rangeFuelPrice.getPpg(), fuelType.getId())));
                                                if (newQuantity >= Float.parseFloat(rangeFuelPrice.getGallonStartRange()) && newQuantity <= Float.parseFloat(rangeFuelPrice.getGallonEndRange())) {
                                                    isInRangeCheck = true;
                                                    break;
                                                }
                                            }
                                            if (!isInRangeCheck) {
                                                String prop = calculateDifferentialPrice(ppg, fuelType.getId());
                                                newQuantity = Float.parseFloat(price) / Float.parseFloat(prop);
                                            }
                                        }
                                        // The tank is updated directly and no view text is set, so
                                        // this watcher does not trigger itself.
                                        FuelTank tank = (FuelTank) tvQuantity.getTag();
                                        tank.setQuantity("" + (int) newQuantity);
                                        tank.setTankGauge("" + (int) newQuantity);
                                        tank.setEstimateCost(Utils.convert2DecimalPlace(Float.parseFloat(price)));
                                        int layoutInd = getIndexPos(tank, address);
                                        float totalValue = calculateTotal(address, fuelTank.getReadingValue(), cardViewHolder.llTankFuel, layoutInd);
                                        tank.setTotal(totalValue);
                                        Log.i("Total-->>", "" + totalValue);
                                        setGrandTotal(address);

                                    } else {
                                        Log.e("testttt",  "=quantity===>" +  getEachQuantity(fuelType.getName(), qnty, Float.parseFloat(fuelType1),
                                                fuelTank.getReadingValue()));
                                        showAlertDialog(etGallons, Float.parseFloat(getEachQuantity(fuelType.getName(), qnty, Float.parseFloat(fuelType1),
                                                fuelTank.getReadingValue())), tvQuantity);
                                    }

                                } else {
                                    // For gallons and tank reading, the cost is the shown quantity
                                    // priced by the current mode. For example, 100 gallons at an
                                    // adjusted 3.00 gives "300.0".
                                    String totalPrice = "";
                                    if (!TextUtils.isEmpty(tvQuantity.getText().toString())) {
                                        totalPrice = tvQuantity.getText().toString();
                                    } else {
                                        totalPrice = "0";
                                    }

                                    PropotionalPriceDao propotionalPriceDao = new PropotionalPriceDao(context);
                                    PropotionalPrice propotionalPrice =
                                            propotionalPriceDao.getPriceByFuelId(fuelType.getId());
                                    if (fuelPriceSelection.equalsIgnoreCase("propotional_price")) {
                                        if (propotionalPrice != null) {
                                            totalPrice = "" + calculateTotal(Float.parseFloat(totalPrice), propotionalPrice, fuelType.getId());

                                        } else {
                                            String prop = calculateDifferentialPrice(ppg, fuelType.getId());
                                            totalPrice = setFuelEstimated(totalPrice, prop);
                                        }
                                    } else if (fuelPriceSelection.equalsIgnoreCase("range_price")) {
                                        RangeFuelPriceDao rangeFuelPriceDao = new RangeFuelPriceDao(context);
                                        RangeFuelPrice fuelPrice = rangeFuelPriceDao.getRangePriceByQuantity(fuelType.getId(), Float.parseFloat(totalPrice));//get object by fuelId and quantity
                                        if (fuelPrice != null) {
                                            totalPrice = String.valueOf(Float.parseFloat(calculateDifferentialPrice(fuelPrice.getPpg(), fuelType.getId())) * Float.parseFloat(totalPrice));
                                        } else {
                                            String prop = calculateDifferentialPrice(ppg, fuelType.getId());
                                            totalPrice = setFuelEstimated(totalPrice, prop);
                                        }
                                    } else {
                                        // Other pricing modes produce no cost, which is shown as a
                                        // cost of 0.
                                        totalPrice = "";
                                    }

                                    FuelTank tank = (FuelTank) tvQuantity.getTag();
                                    tvEstimatedCost.setText("$" + Utils.convert2DecimalPlace(Float.parseFloat(TextUtils.isEmpty(totalPrice) ? "0" : totalPrice)));
                                    tank.setEstimateCost(tvEstimatedCost.getText().toString());
                                    // The stored gauge is the spinner label in tank-reading mode
                                    // and the quantity in gallons mode. Amount mode leaves it
                                    // unchanged.
                                    if (rbTankReading.isChecked()) {
                                        tank.setTankGauge(spTankGauge.getSelectedItem().toString());
                                    } else if (rbNoGague.isChecked()) {
                                        tank.setTankGauge(tvQuantity.getText().toString());
                                    }

                                    int layoutInd = getIndexPos(tank, address);
                                    float totalValue = calculateTotal(address, fuelTank.getReadingValue(), cardViewHolder.llTankFuel, layoutInd);
                                    tank.setTotal(totalValue);
                                    Log.i("Total-->>", "" + totalValue);
                                    setGrandTotal(address);
                                }
                            }

                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }

                    });

                    final RadioButton finalRbTankReading4 = rbTankReading;
                    final LinearLayout finalLlNoGallons = llNoGallons;
                    final TextView finalTvValue = tvValue;
                    final LinearLayout finalLlTankReadings = llTankReadings;
                    final LinearLayout finalLlEstimateCost = llEstimateCost;
                    final RadioGroup finalRgReadings = rgReadings;
                    final AppCompatAutoCompleteTextView finalEtGallons2 = etGallons;
                    final RadioButton finalRbNoGague3 = rbNoGague;
                    final TextView finalMinValue = minValue;
                    final Spinner finalSpTankGauge = spTankGauge;
                    final TextView finalTvQuantity = tvQuantity;
                    final AppCompatAutoCompleteTextView finalEtGallons3 = etGallons;
                    final TextView finalTvText_gallons = tvText_gallons;
                    final LinearLayout finalLlGallons = llGallons;
                    rgReadings.setTag(address.getFuelTypesArrayList().get(layoutValue));
                    // Switching mode resets the form's cost and quantity and sets the field to
                    // "0". It then stores the new mode on the tagged tank and shows that mode's
                    // rows.
                    rgReadings.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId) {
                            String value = "0";
                            if (finalTvEstimatedCost1.getText().toString().contains("$")) {
                                String eatmatedCost = finalTvEstimatedCost1.getText().toString()
                                        .replace("$", "");
                            } else {
                                String eatmatedCost = finalTvEstimatedCost1.getText().toString();
                            }
                            // These setText calls fire the quantity and gallons watchers. Those
                            // watchers recompute the tank using the mode still stored, because the
                            // new mode is set only afterwards.
                            finalTvEstimatedCost1.setText("$0.0");
                            finalTvQuantity1.setText("0.0");
                            Log.e("checkVal", "=rgReadings1 set to 0=>");
                            finalRgReadings.requestFocus();
                            finalTvText_gallons.setText("");
                            finalEtGallons3.setText("0");
                            finalEtGallons3.setCursorVisible(true);
                            if (!finalEtGallons3.hasFocus()) {
                                finalEtGallons3.requestFocus();
                            }
                            FuelTank tag = (FuelTank) finalRgReadings.getTag();
                            if (checkedId == finalRbTankReading4.getId()) {
                                tag.setReadingValue("tank_reading");
                                finalTvText_gallons.setText(context.getResources().getString(R.string.reading));
                                finalSpTankGauge.setSelection(0);

                                // In the orderpropane package the gauge spinner is hidden and the
                                // quantity becomes the tank size digits, such as 500 for "500
                                // gal". Otherwise the spinner is shown and setQuantityCost derives
                                // the gallons from the first gauge option.
                                if (context.getString(R.string.compass_package).equalsIgnoreCase("com.welnelor.orderpropane")) {
                                    finalLlTankReadings.setVisibility(View.GONE);
                                    String quantity = finalTvTankSize.getText().toString().replaceAll("\\D+", "");
                                    value = !TextUtils.isEmpty(quantity) ? quantity : "0";
                                    if (value.contains("$")) {
                                        value = value.replace("$", "");
                                    }
                                    finalTvQuantity.setText(value + "");
                                    Log.e("checkVal", "=rgReading 2=>" + value);
                                    tag.setQuantity(quantity);
                                    tag.setTankGauge(quantity);
                                } else {
                                    finalLlTankReadings.setVisibility(View.VISIBLE);
                                    Log.e("checkVal", "=setQuantityCost called 3=>");
                                    setQuantityCost(tag, finalSpTankGauge.getSelectedItem().toString(),
                                            tvFuelTank.getText().toString(), finalTvTankSize.getText().toString(), finalTvQuantity);
                                }

                                finalLlNoGallons.setVisibility(View.GONE);
                                finalLlGallons.setVisibility(View.VISIBLE);
                                if ("EstimateGallon".equalsIgnoreCase(invoice_title)) {
                                    finalLlEstimateCost.setVisibility(View.GONE);
                                } else {
                                    finalLlEstimateCost.setVisibility(View.VISIBLE);
                                }
                                finalMinValue.setVisibility(View.GONE);
                            } else if (checkedId == finalRbNoGague3.getId()) {
                                tag.setReadingValue("gallon");

                                if ("EstimateGallon".equalsIgnoreCase(invoice_title)) {
                                    finalLlEstimateCost.setVisibility(View.GONE);
                                    finalLlGallons.setVisibility(View.VISIBLE);
                                } else {
                                    finalLlEstimateCost.setVisibility(View.VISIBLE);
                                    finalLlGallons.setVisibility(View.GONE);
                                }

                                finalEtGallons2.setHint("0");
                                if (!finalEtGallons2.hasFocus()) {
                                    finalEtGallons2.requestFocus();
                                }
                                // This replaces the focus listener set when the form was built.
                                // After a switch to gallons, focus changes only show the keyboard,
                                // and the minimum check and clear-on-focus behaviour no longer run
                                // for this field.
                                finalEtGallons2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        finalEtGallons2.setFocusableInTouchMode(true);
                                        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                        inputMethodManager.showSoftInput(finalEtGallons2, InputMethodManager.SHOW_IMPLICIT);
                                    }
                                });
                                finalEtGallons2.setCursorVisible(true);
                                finalEtGallons2.setSelection(finalEtGallons2.getText().length());
                                finalTvValue.setText(context.getResources().getString(R.string.gallons));
                                finalLlTankReadings.setVisibility(View.GONE);
                                finalLlNoGallons.setVisibility(View.VISIBLE);
                                selectedValue = "";
                                setAdapter(finalEtGallons2);
                                if (vehicleSize == null) {
                                    finalMinValue.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // Amount mode uses dollar entry, with no suggestions and no
                                // minimum hint.
                                tag.setReadingValue("amount");
                                finalLlGallons.setVisibility(View.VISIBLE);
                                finalLlEstimateCost.setVisibility(View.GONE);
                                finalEtGallons2.setHint("0");
                                finalEtGallons2.setCursorVisible(true);
                                if (!finalEtGallons2.hasFocus()) {
                                    finalEtGallons2.requestFocus();
                                    finalEtGallons2.setFocusableInTouchMode(true);
                                    InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                    inputMethodManager.showSoftInput(finalEtGallons2, InputMethodManager.SHOW_IMPLICIT);
                                }
                                finalEtGallons2.setSelection(finalEtGallons2.getText().length());
                                finalTvValue.setText(context.getResources().getString(R.string.dollar_amount));
                                finalLlTankReadings.setVisibility(View.GONE);
                                finalLlNoGallons.setVisibility(View.VISIBLE);
                                selectedValue = "";
                                setAdapterWithEmptyList(finalEtGallons2);
                                finalMinValue.setVisibility(View.GONE);
                            }
                        }
                    });

                    // The keyboard is requested for each form's field as the form is built.
                    etGallons.setFocusableInTouchMode(true);
                    InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.showSoftInput(etGallons, InputMethodManager.SHOW_IMPLICIT);

                    ivRemove.setTag(layoutValue);
                    // The second tag replaces the index, so the remove button's tag is the tank.
                    ivRemove.setTag(address.getFuelTypesArrayList().get(layoutValue));

                    final int finalLayoutValue = layoutValue;
                    // Removes this tank's form and the tank itself. The form index comes from the
                    // tank's current list position, because earlier removals shift the forms.
                    // Removing the last tank unchecks the address, and clickAddress then ignores
                    // the change because no tanks remain.
                    ivRemove.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int layoutInd = finalLayoutValue;
                            if (v.getTag() != null) {
                                FuelTank tank = (FuelTank) finalIvRemove.getTag();
                                layoutInd = getIndexPos(tank, address);
                                cardViewHolder.llTankFuel.removeViewAt(layoutInd);
                                address.getFuelTypesArrayList().remove(tank);

                                if (address.getFuelTypesArrayList().size() == 0) {
                                    cardViewHolder.cbDeliveryAddress.setChecked(false);
                                }
                                float totalValue = calculateTotal(address, tank.getReadingValue(), cardViewHolder.llTankFuel, layoutInd);
                                tank.setTotal(totalValue);
                                Log.i("Total-->>", "" + totalValue);
                                setGrandTotal(address);
                            }
                        }
                    });
                }
            }
            // The address keeps only the tanks that got a form, and setting isHide to false makes
            // the next call collapse.
            address.setFuelTypesArrayList(list);
            isHide = false;
        } else {

            // Collapse: the forms are removed, and because isHide is false here, the checkbox is
            // unchecked and the address deselected without firing clickAddress.
            cardViewHolder.ivExpand.setImageDrawable(context.getResources().getDrawable(R.drawable.dwable_down));
            cardViewHolder.llTankFuel.removeAllViews();
            cardViewHolder.cbDeliveryAddress.setOnCheckedChangeListener(null);
            cardViewHolder.cbDeliveryAddress.setChecked(isHide);
            cardViewHolder.cbDeliveryAddress.setOnCheckedChangeListener(new clickAddress(cardViewHolder, i, address));
            address.setSelected(isHide);
            // Collapse: when the field fuelTank, the last tank handled by an expansion, belongs to
            // this address, its total is recomputed.
            if (fuelTank != null && address.getFuelTypesArrayList().contains(fuelTank)) {
                // The forms were removed above, so calculateTotal finds no child view and returns
                // 0. This zeroes that tank's total before the grand total is sent again.
                float totalValue = calculateTotal(address, fuelTank.getReadingValue(),
                        cardViewHolder.llTankFuel, selectedPosition);
                fuelTank.setTotal(totalValue);
                Log.i("Total-->>", "" + totalValue);
            }
            setGrandTotal(address);
            isHide = true;
            cardViewHolder.tvSelectFuel.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the first position whose tank id matches fuelTank's id, or 0 when none matches, in
     * which case callers address the first form.
     */
    private int getIndexPos(FuelTank fuelTank, Address address) {
        int index = 0;
        for (int p = 0; p < address.getFuelTypesArrayList().size(); p++) {
            if (fuelTank.getId() == address.getFuelTypesArrayList().get(p).getId()) {
                index = p;
                break;
            }
        }
        return index;
    }

    /**
     * show alert dialog if quantity/gallons of each fuel tank exceeds (getEachQuanity())
     */
    private void showAlertDialog(EditText etGallons, Float gallons, TextView etQuantity) {
        // The limit is rounded for the message, so 399.6 shows as 400. The dialog cannot be
        // cancelled. Its OK clears the field and the quantity, which fires their text watchers.
        String message = "Gallons can not exceed tank capacity. Maximum order for this tank is " + Math.round(gallons);
        AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
        builder1.setMessage(message);
        builder1.setCancelable(false);

        builder1.setPositiveButton(
                "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        etGallons.getText().clear();
                        etQuantity.setText("");
                        dialog.dismiss();
                    }
                });

        builder1.setIcon(android.R.drawable.ic_dialog_alert);
        AlertDialog alert11 = builder1.create();
        alert11.show();
    }

    /**
     * show alert dialog if less than minimum gallons
     */
    private void showAlertDialogForLessValue(EditText etGallons, String minValue, String message) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
        // The message is the given text followed by the minimum and " gallons". OK clears the
        // field, which fires its watcher and resets the cost.
        builder1.setMessage(message + " " + minValue + " gallons");
        builder1.setCancelable(false);

        builder1.setPositiveButton(
                "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        etGallons.getText().clear();
                        dialog.dismiss();
                    }
                });

        builder1.setIcon(android.R.drawable.ic_dialog_alert);
        AlertDialog alert11 = builder1.create();
        alert11.show();
    }

    /**
     * Multiplies quantity by price, counting an empty quantity or price as 0. For example, "100"
     * and "3.0" give "300.0".
     */
    private String setFuelEstimated(String totalPrice, String ppg) {
        totalPrice = TextUtils.isEmpty(totalPrice) ? "0.0" : totalPrice;
        ppg = TextUtils.isEmpty(ppg) ? "0" : ppg;
        return String.valueOf(Float.parseFloat(totalPrice) * Float.parseFloat(ppg));
    }

    /**
     * Computes the gallons to order from a gauge label and a tank size, then writes them to the
     * tank and to tvQuantity, whose watcher prices them. Nothing happens when the gauge or the
     * fuel name is empty.
     */
    public void setQuantityCost(FuelTank tank, String tankGauge, String fuelTankName, String tankSize, TextView tvQuantity) {
        if (!TextUtils.isEmpty(tankGauge) && tankGauge != null && !TextUtils.isEmpty(fuelTankName) && fuelTankName != null) {
            // Only digits are kept: "Less than 10%" gives 10, "Out Of Propane" gives 0, and a size
            // of "500 gal" gives 500. For propane in tank-reading mode this gives (80 − 10) × 500
            // / 100 = 350.0.
            tankGauge = tankGauge.replaceAll("\\D+", "");
            tankSize = tankSize.replaceAll("\\D+", "");
            Float tempFuelTankGauge = !TextUtils.isEmpty(tankGauge) ? Float.parseFloat(tankGauge) : 0f;
            Float tempFuelTankSize = !TextUtils.isEmpty(tankSize) ? Float.parseFloat(tankSize) : 0f;

            String quantity = getEachQuantity(fuelTankName, tempFuelTankGauge, tempFuelTankSize, tank.getReadingValue());
            tvQuantity.setText(quantity);
            Log.e("checkVal", "=setQuantityCost =>" + quantity);
            tank.setQuantity(quantity);
        }
    }

    /**
     * Builds the name list with the placeholder first.
     */
    private void addValueInFuelType() {
        fuelTypes.add(0, "Select Fuel Type");
        for (int i = 0; i < FfuelTypes.size(); i++) {
            fuelTypes.add(FfuelTypes.get(i).getName());
        }


    }

    @Override
    public int getItemCount() {
        return addressList.size();
    }

    private void checkValue(Address address) {


        for (int i = 0; i < address.getFuelTypesArrayList().size(); i++) {

        }

    }

    private void setGrandTotal(Address address) {

        // The grand total is the sum of every tank's stored total; for example, 300 + 150.5 =
        // 450.5. It is stored on the address and sent to DeliveryFrag's setTotalGallons.
        float grandTotal = 0;
        for (int i = 0; i < address.getFuelTypesArrayList().size(); i++) {
            grandTotal = grandTotal + address.getFuelTypesArrayList().get(i).getTotal();
            Log.i("Grand total==>", "" + grandTotal);

        }
        address.setTotal(grandTotal);
        DeliveryFrag.getInstance().setTotalGallons(address.getTotal());
    }

    /**
     * Replaces the suggestions with the six gallon values. A threshold of 1 shows them after one
     * typed character.
     */
    private void setAdapter(final AppCompatAutoCompleteTextView etGallons) {
        gauageList = new ArrayList<>();
        gauageList.add("100");
        gauageList.add("150");
        gauageList.add("200");
        gauageList.add("250");
        gauageList.add("300");
        gauageList.add("350");
        adapter = new ArrayAdapter<String>(context,
                android.R.layout.select_dialog_item, gauageList);
        etGallons.setThreshold(1);
        etGallons.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void setAdapterWithEmptyList(final AppCompatAutoCompleteTextView etGallons) {
        // Clears the shared suggestion list, which the previous adapter also holds, then attaches
        // an adapter over the now-empty list, so no suggestions appear.
        gauageList.clear();
        adapter = new ArrayAdapter<String>(context,
                android.R.layout.select_dialog_item, gauageList);

        etGallons.setThreshold(1);
        etGallons.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


    /**
     * Reads the value of the tank view at l_px: the entered amount for "amount" readings,
     * the estimated cost otherwise.
     */
    private float calculateTotal(Address address, String reading, LinearLayout ll_tank_fuel, int l_px) {
        float total = 0;

        // An index with no form yields 0. Amount mode reads the typed dollars and the other modes
        // read the estimated cost. A dollar sign is dropped, so "$12.50" gives 12.5.
        View childAt = ll_tank_fuel.getChildAt(l_px);
        if (childAt != null) {
            TextView estimatedCost = (TextView) ll_tank_fuel.getChildAt(l_px).findViewById(R.id.tv_estimated_cost);
            AppCompatAutoCompleteTextView gallons = (AppCompatAutoCompleteTextView)
                    ll_tank_fuel.getChildAt(l_px).findViewById(R.id.et_gallons);

            float valuePPG = 0;


            if (reading.equals("amount")) {
                Float quantity = !TextUtils.isEmpty(replace$Sign(gallons.getText().toString())) ?
                        Float.parseFloat(replace$Sign(gallons.getText().toString())) : 0;
                valuePPG = quantity;

            } else {
                Float quantity = !TextUtils.isEmpty(replace$Sign(estimatedCost.getText().toString())) ?
                        Float.parseFloat(replace$Sign(estimatedCost.getText().toString())) : 0;
                valuePPG = quantity;
            }

            total = total + valuePPG;
        }

        return total;
    }

    private void setSelectedValue(Address address, boolean state) {
        address.setSelected(state);
    }

    /**
     * @param fuelTypeName name of the fuel, propane is filled up to 80% of the tank
     * @param gallons      tank gauge reading in percent
     * @param fuelTankName tank size
     * @param readingValue kind of reading
     * @return quantity that can be ordered
     */
    private String getEachQuantity(String fuelTypeName, float gallons, float fuelTankName, String readingValue) {
        String quantity = "";
        // gallon value
        Float gllVal;

        // In tank-reading mode the gauge is a percent of the tank, and propane fills only to 80%.
        // Example: propane with gauge 30 in a 500-gallon tank gives (80 − 30) × 500 / 100 = 250,
        // while another fuel gives (100 − 30) × 500 / 100 = 350. For propane, a gauge over 80
        // gives a negative amount.
        if (readingValue.equalsIgnoreCase("tank_reading")) {
            if (fuelTypeName != null && !TextUtils.isEmpty(fuelTypeName)) {
                if (fuelTypeName.toLowerCase().contains("propane")) {
                    float tankGaugeValue = (80 - gallons);
                    gllVal = (tankGaugeValue) * fuelTankName / 100;
                } else {
                    float tankGaugeValue = (100 - gallons);
                    gllVal = (tankGaugeValue) * fuelTankName / 100;
                }
            } else {
                float tankGaugeValue = (100 - gallons);
                gllVal = (tankGaugeValue) * fuelTankName / 100;
            }
            quantity = String.valueOf(gllVal);
        } else {
            // In the other modes the limit is 80% of the tank for propane, such as 400 of 500, and
            // the whole tank for other fuels or an empty name. The propane name check ignores
            // case.
            if (fuelTypeName != null && !TextUtils.isEmpty(fuelTypeName)) {
                if (fuelTypeName.toLowerCase().contains("propane")) {
                    quantity = String.valueOf((fuelTankName * 80) / 100);
                } else {
                    quantity = String.valueOf(fuelTankName);
                }
            } else {
                quantity = String.valueOf(fuelTankName);
            }
        }
        return quantity;
    }

    /**
     * Tiered prices from the fuel's row, without adjustments. Under 75 gallons it is the minimum
     * price plus the maximum surcharge, and from 75 to under 100 the minimum price plus the
     * minimum surcharge. Exactly 100 uses the minimum price only. Above 100 up to 250, the first
     * 100 cost the minimum price and the rest the maximum. Above 250, everything costs the steady
     * price. Example: 80 gallons at 2.50 with a minimum surcharge of 10 give 210. Zero or negative
     * gallons give 0.
     */
    private float calculateTotalWithoutPriceDifferential(float gallons, PropotionalPrice fuelType) {
        float total = 0;
        if (gallons > 0 && gallons < 75) {
            total = (gallons * Float.parseFloat(fuelType.getMinPrice())) + Float.parseFloat(fuelType.getMaximumSurcharge());
        } else if (gallons >= 75 && gallons < 100) {
            total = (gallons * Float.parseFloat(fuelType.getMinPrice())) + Float.parseFloat(fuelType.getMinimumSurcharge());
        } else if (gallons == 100) {
            total = Float.parseFloat(fuelType.getMinPrice()) * gallons;
        } else if (gallons > 100 && gallons <= 250) {
            total = (100 * Float.parseFloat(fuelType.getMinPrice())) + (Float.parseFloat(fuelType.getMaxPrice()) * (gallons - 100));
        } else if (gallons > 250) {
            total = (Float.parseFloat(fuelType.getSteadyPrice()) * gallons);
        }
        return total;
    }

    /**
     * Same tiers, but each price has the customer's differential and zone price added. For
     * example, 150 gallons at an adjusted minimum of 2.80 and maximum of 3.20 cost 280 + 160 = 440.
     * Every tier calls calculateDifferentialPrice, which also writes the differential onto the
     * first address.
     */
    private float calculateTotal(float gallons, PropotionalPrice fuelType, int fuelId) {
        float total = 0;
        // Surcharges are added unadjusted; only the per-gallon prices go through
        // calculateDifferentialPrice.
        if (gallons > 0 && gallons < 75) {
            total = (gallons * Float.parseFloat(calculateDifferentialPrice(fuelType.getMinPrice(), fuelId))) + Float.parseFloat(fuelType.getMaximumSurcharge());
        } else if (gallons >= 75 && gallons < 100) {
            total = (gallons * Float.parseFloat(calculateDifferentialPrice(fuelType.getMinPrice(), fuelId))) + Float.parseFloat(fuelType.getMinimumSurcharge());
        } else if (gallons == 100) {
            total = Float.parseFloat(calculateDifferentialPrice(fuelType.getMinPrice(), fuelId)) * gallons;
        } else if (gallons > 100 && gallons <= 250) {
            String priceAfterCalculating = calculateDifferentialPrice(fuelType.getMinPrice(), fuelId);
            total = (100 * Float.parseFloat(priceAfterCalculating)) + (Float.parseFloat(calculateDifferentialPrice(fuelType.getMaxPrice(), fuelId)) * (gallons - 100));
        } else if (gallons > 250) {
            total = (Float.parseFloat(calculateDifferentialPrice(fuelType.getSteadyPrice(), fuelId)) * gallons);
        }
        return total;
    }

    /**
     * Removes every dollar sign and returns any other text as it is.
     */
    private String replace$Sign(String quantity) {
        if (quantity.contains("$")) {
            return quantity.replace("$", "");
        }
        return quantity;
    }


    /**
     * Loads gauge labels from default preferences, stored as TG_0 to TG_n−1 with the count under
     * sizeTG. With no stored count, it seeds eleven labels ending in "Other", saves them as TG_0
     * to TG_10 with sizeTG set to 11, and commits synchronously.
     */
    private void addTankGaugeReading() {
        tankGaugeReadings = new ArrayList<>();
        sPerfs = PreferenceManager.getDefaultSharedPreferences(context);
        sEdit = sPerfs.edit();
        int size;
        size = sPerfs.getInt("sizeTG", 0);

        if (size == 0) {
            tankGaugeReadings = new ArrayList<>();

            tankGaugeReadings.add("Out Of Propane");
            tankGaugeReadings.add("Less than 10%");
            tankGaugeReadings.add("20%");
            tankGaugeReadings.add("30%");
            tankGaugeReadings.add("40%");
            tankGaugeReadings.add("50%");
            tankGaugeReadings.add("60%");
            tankGaugeReadings.add("70%");
            tankGaugeReadings.add("More than 70%");
            tankGaugeReadings.add("Unknown");
            tankGaugeReadings.add("Other");

            for (int i = 0; i < tankGaugeReadings.size(); i++) {
                sEdit.putString("TG_" + i, tankGaugeReadings.get(i));
            }

            sEdit.putInt("sizeTG", tankGaugeReadings.size());
            sEdit.commit();

        } else {
            tankGaugeReadings = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                // A missing key adds null to the list.
                tankGaugeReadings.add(sPerfs.getString("TG_" + i, null));
            }
        }
    }

    /**
     * Asks in a dialog for a custom gauge label, then adds it to the shared gauge list and to
     * preferences.
     */
    private void getOtherValueInTankGauge(final Spinner spinner) {

        LayoutInflater li = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = li.inflate(R.layout.dialog_userdefine_name, null);

        final EditText edtTxt = (EditText) dialogView.findViewById(R.id.edtEnterApplianceName);
        TextView tvTitle = (TextView) dialogView.findViewById(R.id.lblTitle);
        tvTitle.setText("Please fill Tank Gauge:");

        Button okbtn = (Button) dialogView.findViewById(R.id.btnOk);
        Button nobtn = (Button) dialogView.findViewById(R.id.btnCancel);

        // The dialog is shown at once. Cancel only dismisses it, so the spinner stays on "Other".
        final Dialog dialog = new Dialog(context, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
        dialog.setContentView(dialogView);
        dialog.show();

        okbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // The custom value is inserted just before the last entry, which is "Other" in the
                // seeded list. The whole list is then saved back. For example, with 11 listed
                // entries it goes in at index 10, the new count is 12, and newsize - 2 = 10
                // selects it. The list written is the shared one currently on the spinners, so
                // division readings are saved under the same keys. An empty input leaves the
                // dialog open.
                otherSize = edtTxt.getText().toString().trim();
                if (!otherSize.equalsIgnoreCase("")) {

                    sPerfs = PreferenceManager.getDefaultSharedPreferences(context);
                    sEdit = sPerfs.edit();
                    int size = tankGaugeReadings.size();
                    Log.i("sizeTG", String.valueOf(size));

                    // An empty list gets nothing inserted, and no count is saved because the save
                    // loop does not run.
                    if (size != 0) {
                        tankGaugeReadings.add((size - 1), edtTxt.getText().toString());
                    }

                    for (int i = 0; i < tankGaugeReadings.size(); i++) {
                        sEdit.putString("TG_" + (i), tankGaugeReadings.get(i));
                        sEdit.putInt("sizeTG", tankGaugeReadings.size());
                        sEdit.commit();
                        sEdit.commit();

                    }

                    int newsize = sPerfs.getInt("sizeTG", 0);
                    Log.i("sizeTG", String.valueOf(newsize));
                    tankGaugeAdapter.notifyDataSetChanged();

                    spinner.setSelection(newsize - 2);

                    spinner.setSelection(newsize - 2);

                    dialog.dismiss();


                }

            }
        });

        nobtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();

            }
        });

    }

    @Override
    public void onSelectedGallons(String propane_selected, int pos) {

    }

    /**
     * Checkbox listener for a delivery row. The new checked state becomes isHide, so checking
     * expands the row and unchecking collapses it, and DeliveryFrag is told the state. Addresses
     * without tanks ignore the change and keep their model as it was.
     */
    class clickAddress implements CompoundButton.OnCheckedChangeListener {

        int position;
        Address address;
        AddressViewHolder cardViewHolder;

        clickAddress(AddressViewHolder cardViewHolder, int position, Address address) {
            this.cardViewHolder = cardViewHolder;
            this.position = position;
            this.address = address;
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

            if (address.getFuelTypesArrayList() != null && address.getFuelTypesArrayList().size() > 0) {
                isHide = b;
                address.setSelected(isHide);
                DeliveryFrag.getInstance().setInDeliveryDetails(isHide, false);
                showFuelViewByExpand(cardViewHolder, position, address);
                setSelectedValue(address, b);
            }
        }
    }

    /**
     * Holds the views of one row. Which ids are looked up depends on isCustProfile, so the other
     * mode's fields stay null. In delivery mode the tank container is shown and the cylinder list
     * hidden.
     */
    class AddressViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llCheckAddress, llAddressChangeColor, llAddress, llTankFuel, llAddressType;
        TextView tvAddress, tvAddressType, tvSelectFuel;
        CheckBox cbDeliveryAddress;
        ImageView ivExpand;
        View vvView;
        RecyclerView rvCylinderList;

        public AddressViewHolder(View itemView) {
            super(itemView);

            vvView = itemView.findViewById(R.id.vv_view);
            if (isCustProfile) {
                tvAddress = (TextView) itemView.findViewById(R.id.tv_address);
                llAddress = (LinearLayout) itemView.findViewById(R.id.ll_address);
                llCheckAddress = (LinearLayout) itemView.findViewById(R.id.ll_check_box_address);
                llAddressChangeColor = (LinearLayout) itemView.findViewById(R.id.ll_address_change_color);
                tvAddressType = (TextView) itemView.findViewById(R.id.tv_address_type);
                llAddressType = (LinearLayout) itemView.findViewById(R.id.ll_address_type);
            } else {
                cbDeliveryAddress = (CheckBox) itemView.findViewById(R.id.cb_select_address);
                llTankFuel = (LinearLayout) itemView.findViewById(R.id.ll_delivery_tank_fuel);
                ivExpand = (ImageView) itemView.findViewById(R.id.iv_expand);
                tvSelectFuel = (TextView) itemView.findViewById(R.id.tv_select_fuel);
                rvCylinderList = (RecyclerView) itemView.findViewById(R.id.rv_cylinder_list);

                llTankFuel.setVisibility(View.VISIBLE);
                rvCylinderList.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Merges the recent order's address entries by address id. For a "FuelTank" reference type,
     * the tanks of entries sharing an id are gathered in a map under that id; for other types,
     * their cylinders are gathered. Only the first entry with each id is kept, and the order's
     * address list is replaced by the kept entries. For example, two entries for id 5, with tanks
     * t1 and t2, reduce to one entry for id 5.
     */
    private void setAddressUniqueList(OrderDelivery orderDelivery) {
        final HashMap<Integer, ArrayList<FuelTank>> map = new HashMap<>();
        final HashMap<Integer, ArrayList<TankCylinder>> tankCylinderMap = new HashMap<>();
        ArrayList<Address> addressList = new ArrayList<>();
        for (int i = 0; i < orderDelivery.getAddressArrayList().size(); i++) {
            Address address = orderDelivery.getAddressArrayList().get(i);
            // for fuel tank .........................
            if (orderDelivery.getReferenceType().equalsIgnoreCase("FuelTank")
                    && address != null && address.getFuelTypesArrayList() != null) {
                for (FuelTank fuelTank : address.getFuelTypesArrayList()) {
                    if (map.size() == 0) {
                        ArrayList<FuelTank> fuelTankArrayList = new ArrayList<>();
                        fuelTankArrayList.add(fuelTank);
                        map.put(address.getId(), fuelTankArrayList);
                    } else {
                        if (!map.containsKey(address.getId())) {
                            ArrayList<FuelTank> fuelTankArrayList = new ArrayList<>();
                            fuelTankArrayList.add(fuelTank);
                            map.put(address.getId(), fuelTankArrayList);
                        } else {
                            ArrayList<FuelTank> fuelTankArrayList = map.get(address.getId());
                            fuelTankArrayList.add(fuelTank);
                            map.put(address.getId(), fuelTankArrayList);
                        }
                    }
                }
                // Each processed entry gets the list gathered for its id so far. An entry with no
                // tanks finds no key in the map, so its tank list becomes null.
                address.setFuelTypesArrayList(new ArrayList<FuelTank>());
                address.setFuelTypesArrayList(map.get(address.getId()));
                if (getAddressId(addressList, address.getId()) == null) {
                    addressList.add(address);
                }
            } else {
                // for tank cylinder .........................
                for (TankCylinder tankCylinder : address.getTankCylinderArrayList()) {
                    if (tankCylinderMap.size() == 0) {
                        ArrayList<TankCylinder> tankCylinderArrayList = new ArrayList<>();
                        tankCylinderArrayList.add(tankCylinder);
                        tankCylinderMap.put(address.getId(), tankCylinderArrayList);
                    } else {
                        if (!tankCylinderMap.containsKey(address.getId())) {
                            ArrayList<TankCylinder> tankCylinderArrayList = new ArrayList<>();
                            tankCylinderArrayList.add(tankCylinder);
                            tankCylinderMap.put(address.getId(), tankCylinderArrayList);
                        } else {
                            ArrayList<TankCylinder> tankCylinderArrayList = tankCylinderMap.get(address.getId());
                            tankCylinderArrayList.add(tankCylinder);
                            tankCylinderMap.put(address.getId(), tankCylinderArrayList);
                        }
                    }
                }
                address.setTankCylinderArrayList(new ArrayList<TankCylinder>());
                address.setTankCylinderArrayList(tankCylinderMap.get(address.getId()));
                if (getAddressId(addressList, address.getId()) == null) {
                    addressList.add(address);
                }
            }
        }

        orderDelivery.setAddressArrayList(addressList);
    }

    /**
     * Linear search by id that returns the first address with that id, or null. id must not be
     * null.
     */
    private Address getAddressId(ArrayList<Address> addressList, Integer id) {
        for (Address address : addressList
                ) {
            if (address.getId() == id.intValue()) {
                return address;
            }
        }
        return null;
    }

}
