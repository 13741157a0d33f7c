/*
 * Collects a delivery address (street, zip, state, county, city, address type, sub-account)
 * together with either per-tank fuel type and tank size rows or a propane cylinder list, and sends
 * it to the server as a create or an update. Setup is split across callbacks: the constructor
 * calls show(), onCreate builds the views and starts a state/county fetch, and onAddressReceived
 * stores that data and calls setData, which loads local tables, builds the tank rows, wires
 * listeners and fills in the stored address. Save runs validation, and optionally a zip check,
 * then apiCall assembles the fuel and cylinder JSON. onReceived handles the address-type list and
 * the save response. The rows, the parallel fuelTypes/fuelTypesId lists, tankSizes and the
 * isPrevious flags on preTempFuel are shared by setData, inflateLayout, setAddressDetail and
 * apiCall.
 */
package com.welnelor.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnelor.Constants;
import com.welnelor.Dao.AddressDao;
import com.welnelor.Dao.CountyStateDataDao;
import com.welnelor.Dao.CustomerDao;
import com.welnelor.Dao.DeliveryZipDao;
import com.welnelor.Dao.DivisionDao;
import com.welnelor.Dao.DivisionSettingDao;
import com.welnelor.Dao.FuelTankDao;
import com.welnelor.Dao.FuelTypeDao;
import com.welnelor.Dao.PropaneCylinderDao;
import com.welnelor.Dao.VehicleSizeDao;
import com.welnelor.Model.Address;
import com.welnelor.Model.Customer;
import com.welnelor.Model.Division;
import com.welnelor.Model.DivisionSettings;
import com.welnelor.Model.FuelTank;
import com.welnelor.Model.FuelTypes;
import com.welnelor.Model.NumberTanks;
import com.welnelor.Model.PropaneCylinder;
import com.welnelor.Model.TankCylinder;
import com.welnelor.Model.VehicleSize;
import com.welnelor.Utils.Parsing;
import com.welnelor.Utils.ServerType;
import com.welnelor.Utils.Utils;
import com.welnelor.callback.ICountyAddressServerRequest;
import com.welnelor.callback.IServerRequest;
import com.welnelor.dbadapter.AddressAdapter;
import com.welnelor.dbadapter.CylinderAdapter;
import com.welnelor.orderpropane.R;
import com.welnelor.server.GetAddressType;
import com.welnelor.server.GetStateCounty;
import com.welnelor.server.ServerRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own callback for three sources: IServerRequest for the address-type fetch and the
 * save response, ICountyAddressServerRequest for the state/county feed, and
 * CylinderAdapter.GetQuantity for quantity and remove events from the cylinder list.
 */
public class AddNewAddressDialog extends Dialog implements View.OnClickListener, IServerRequest, CylinderAdapter.GetQuantity, ICountyAddressServerRequest {
    private Context context;
    private String title;
    private Address address;
    private int addressId;
    private Button btnSave, btnCancel;
    private EditText etStreet, etSubAccount;
    private AutoCompleteTextView etZip;
    private ImageView ivCancel;
    private AppCompatSpinner spCity, spState, spAddressType, spNoTank, spCounty;
    private CountyStateDataDao countyStateDataDao;
    private TextView tvTitle;
    private LinearLayout llMain, llTank, llTankFuel;
    private AddressDao addressDao;
    private FuelTankDao fuelTankDao;
    private ProgressBar pbLoder;
    private RelativeLayout rlCity, rlState, rlCounty, rlNoOfTanks;
    private ArrayAdapter<String> tankSizeAdapter, fuelTypeAdapter;
    /**
     * Set to this in both constructors and handed to ServerRequest, so save responses arrive in
     * onReceived.
     */
    private IServerRequest iServerRequest;
    /**
     * Static and written only after a successful save, when it receives this dialog's mode string
     * so other classes can read which kind of address was last saved.
     */
    public static String fuelCylinder = "";
    private DivisionSettingDao divisionSettingDao;
    private DivisionSettings divisionSettings;
    private DivisionDao divisionDao;
    private Division division;
    /**
     * Static; while it is true, the zip watcher skips the division lookup even when five digits
     * are typed.
     */
    public static boolean isExitZip;
    /**
     * Mode string. "CylinderTank" hides the tank rows and shows the cylinder list, and "FuelTank"
     * uses tank rows. setData turns "both" into "FuelTank" before anything else reads it.
     */
    private String fuelTankCylinder = "";
    private DeliveryZipDao deliveryZipDao;
    /**
     * Read from the default preferences in setData. Only the exact string "true" turns on zip
     * suggestions, the division lookup and the zip check on save.
     */
    private String zip_enabled;
    private AddNewAddressDialog.OnDialogBtnClicked onDialogBtnClicked;

    private ArrayAdapter<String> adapter;

    private ArrayList<FuelTank> fuelInfoDelivery = new ArrayList<>();
    /**
     * Target of the cylinder adapter callbacks; both callbacks do nothing while it is empty.
     */
    private ArrayList<TankCylinder> finalTempTankCylinderDelivery = new ArrayList<>();
    /**
     * Stored cylinder entries of the address being edited; filled in setData only when addressId
     * is positive.
     */
    private ArrayList<TankCylinder> tankCylinderDelivery = new ArrayList<>();
    /**
     * Raw fuel type rows. addValueInFuelType turns them into the parallel name and id lists below,
     * so it must be rerun whenever this list changes.
     */
    private ArrayList<FuelTypes> FfuelTypes = new ArrayList<>();
    /**
     * Parallel to fuelTypesId: the name at position p belongs to the id at position p, which is
     * why spinner positions index straight into fuelTypesId.
     */
    private ArrayList<String> fuelTypes = new ArrayList<>();
    private ArrayList<String> fuelTypesId = new ArrayList<>();


    private FuelTypes fuelType;
    private FuelTypeDao fuelTypeDao;

    private Spinner spNoOfTanks;
    /**
     * Number of tank rows to build; 1 before any stored address or count spinner value replaces
     * it.
     */
    private int noOfTank = 1;
    /**
     * One empty NumberTanks per entry of the tank-count array, created only when an address is
     * loaded. Each row's spinners carry one as their tag and write their selections into it, so a
     * rebuild can restore them.
     */
    private ArrayList<NumberTanks> numberTanks = new ArrayList<>();
    private NumberTanks numberTank;

    private RecyclerView rvCylinderList;
    private CylinderAdapter cylinderAdapter;
    private PropaneCylinderDao propaneCylinderDao;
    private ArrayList<PropaneCylinder> propaneCylinderArrayList = new ArrayList<>();

    private ArrayList<VehicleSize> vehicleSizes = new ArrayList<>();

    private CustomerDao customerDao;
    private Customer customer = null;
    private VehicleSizeDao vehicleSizeDao;
    private SharedPreferences sPerfs;
    private SharedPreferences.Editor sEdit;
    private ArrayList<String> tankSizes;
    /**
     * Fuel tank attributes keyed by row index as a string; recreated at the start of every
     * apiCall.
     */
    private JSONObject mainObject = new JSONObject();
    private ProgressDialog progressDialog;
    /**
     * Cylinder attributes keyed by list index as a string; apiCall writes the same keys again on
     * each save.
     */
    private JSONObject cylinderObj = new JSONObject();
    private ArrayList<String> deliveryZipArrayList = new ArrayList<String>();
    /**
     * Tanks of the stored address. The isPrevious flag is 0 after a reset, 1 when the tank is
     * shown in a row, and 2 when there are more stored tanks than rows; apiCall sends the flag-2
     * tanks for removal.
     */
    private ArrayList<FuelTank> preTempFuel = new ArrayList<>();
    private ArrayList<FuelTank> finalFuelTankList = new ArrayList<>();
    private String openFromOrder;
    /**
     * When true, a successful save also notifies onDialogBtnClicked.
     */
    private boolean isFromDelivery = false;
    private ArrayList<String> stateList = new ArrayList<>();
    private ArrayList<String> countyList = new ArrayList<>();
    private ArrayList<String> cityList = new ArrayList<>();
    private ArrayList<String> addressTypeList = new ArrayList<>();
    ArrayAdapter<String> stateAdapter;
    ArrayAdapter<String> tankAdapter;
    ArrayAdapter<String> fuelAdapter;
    ArrayAdapter<String> cityAdapter;
    ArrayAdapter<String> countyAdapter;


    /*
     * Builds and shows the dialog.
     * openFromOrder --- "openDialog" keeps AddressAdapter.isFuelUpdateDialogShow set after saving
     * */
    public AddNewAddressDialog(Context context, IAddNewAddressDialog iAddNewAddressDialog, String title, int addressId, String openFromOrder, String fuelTypeCylinder, Address address, AddNewAddressDialog.OnDialogBtnClicked delivery) {
        // Every field the setup path reads is assigned before show(), because Dialog.show() runs
        // onCreate on first display and that starts the setup chain.
        super(context);
        this.context = context;
        this.title = title;
        this.address = address;
        this.addressId = addressId;
        this.iServerRequest = this;
        this.fuelTankCylinder = fuelTypeCylinder;
        this.openFromOrder = openFromOrder;
        this.fuelTankDao = new FuelTankDao(context);
        this.vehicleSizeDao = new VehicleSizeDao(context);
        this.onDialogBtnClicked = delivery;
        // The dialog shows itself, so callers only construct it.
        show();
    }

    /**
     * Same as the constructor above, but it also records isFromDelivery, which decides whether
     * onDialogBtnClicked is told about a successful save.
     */
    public AddNewAddressDialog(Context context, IAddNewAddressDialog iAddNewAddressDialog, String title, int addressId, String openFromOrder, String fuelTypeCylinder, Address address, AddNewAddressDialog.OnDialogBtnClicked delivery, boolean isFromDelivery) {
        super(context);
        this.context = context;
        this.title = title;
        this.address = address;
        this.addressId = addressId;
        this.iServerRequest = this;
        this.fuelTankCylinder = fuelTypeCylinder;
        this.openFromOrder = openFromOrder;
        this.fuelTankDao = new FuelTankDao(context);
        this.vehicleSizeDao = new VehicleSizeDao(context);
        this.onDialogBtnClicked = delivery;
        this.isFromDelivery = isFromDelivery;
        show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_new_address);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        setCancelable(false);
        initView();
    }

    /**
     * Binds every view and then starts only the state/county fetch. The rest of setup waits for
     * onAddressReceived, because setData needs that data in the local tables.
     */
    private void initView() {
        ivCancel = (ImageView) findViewById(R.id.iv_cancel);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        llTank = (LinearLayout) findViewById(R.id.ll_tank);
        spNoTank = (AppCompatSpinner)findViewById(R.id.spTankList);
        btnCancel = (Button) findViewById(R.id.btn_cancel);
        btnSave = (Button) findViewById(R.id.btn_save);
        etStreet = (EditText) findViewById(R.id.et_Street);
        spCity = (AppCompatSpinner) findViewById(R.id.sp_city);
        spState = (AppCompatSpinner) findViewById(R.id.sp_state);
        spCounty = (AppCompatSpinner) findViewById(R.id.sp_county);
        spAddressType = (AppCompatSpinner) findViewById(R.id.sp_address_type);
        pbLoder = (ProgressBar) findViewById(R.id.pb_loder);
        etZip = (AutoCompleteTextView) findViewById(R.id.et_zip);
        etSubAccount = (EditText) findViewById(R.id.et_subaccount);
        llMain = (LinearLayout) findViewById(R.id.ll_main_address);
        rvCylinderList = (RecyclerView) findViewById(R.id.rv_cylinder_list);
        llTankFuel = (LinearLayout) findViewById(R.id.ll_tank_fuel);
        rlNoOfTanks = (RelativeLayout) findViewById(R.id.rl_no_of_tanks);
        rlState = (RelativeLayout) findViewById(R.id.rl_state);
        rlCounty = (RelativeLayout) findViewById(R.id.rl_county);
        rlCity = (RelativeLayout) findViewById(R.id.rl_city);
        spNoOfTanks = (Spinner) findViewById(R.id.sp_no_of_tanks);

        pbLoder.setVisibility(View.VISIBLE);
        // The response goes to onAddressReceived, which calls setData. The form is not filled
        // until that callback runs.
        new GetStateCounty(context, this).getStateCountyApi();

        Utils.hideSoftKeyboardDialog(this, llMain);

        // These DAOs are created here rather than in setData because the zip watcher and
        // checkZipCode also use divisionDao.
        divisionSettingDao = new DivisionSettingDao(context);
        divisionDao = new DivisionDao(context);

    }

    /**
     * Builds the whole form. It runs once, from onAddressReceived, after the county/state data is
     * stored.
     */
    private void setData() {
        // Vehicle sizes must be loaded first, because sortTankSize, called from addTankSize,
        // appends their names to the tank size list.
        vehicleSizes.addAll(vehicleSizeDao.getVehicleSize());
        addTankSize();
        // sPerfs is assigned inside addTankSize, so this read has to come after it.
        zip_enabled = sPerfs.getString("zip_enabled_", "");

        // "both" is handled as "FuelTank", so the tank rows are shown and the cylinder list is
        // not.
        if (fuelTankCylinder.equalsIgnoreCase("both")) {
            fuelTankCylinder = "FuelTank";
        }
        Log.e("zip_enabled", "zip_enabled=====" + zip_enabled);
        tvTitle.setText(title);
        // A positive addressId means an existing address is being edited, which selects the update
        // label here and PUT in apiCall.
        btnSave.setText(addressId > 0 ? context.getResources().getString(R.string.update_address) : context.getResources().getString(R.string.save_address));
        customerDao = new CustomerDao(context);
        customer = customerDao.getCustomer();
        addressDao = new AddressDao(context);
        deliveryZipDao = new DeliveryZipDao(context);
        countyStateDataDao = new CountyStateDataDao(context);
        setTintDarkDrawable(btnSave);
        setTintDarkDrawable(btnCancel);

        // Builds zip suggestions from the delivery locations of every locally stored division. The
        // location strings are joined and split on commas, and each piece becomes one suggestion.
        if (zip_enabled.equals("true")) {
            if (deliveryZipArrayList != null && deliveryZipArrayList.size() > 0)
                deliveryZipArrayList.clear();
            ArrayList<Division> list = divisionDao.getDivisionDetails();
            StringBuilder divCommaBuilder = new StringBuilder();
            for (Division fuel : list) {
                divCommaBuilder.append(fuel.getDeliveryLocations());
            }

            String[] deliveryLocations = divCommaBuilder.toString().split(",");
            for (String temp : deliveryLocations) {
                if (temp.contains(",")) {
                    String tempStr = temp.replace(",", "");
                }
                deliveryZipArrayList.add(temp);
            }

            adapter = new ArrayAdapter<String>(context, android.R.layout.select_dialog_item, deliveryZipArrayList);
            // A threshold of 1 shows suggestions after the first typed character.
            etZip.setThreshold(1);
            etZip.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        }
        fuelTypeDao = new FuelTypeDao(getContext());
        // Starts with every locally stored fuel type. The zip watcher narrows this to the matched
        // division's types.
        FfuelTypes = fuelTypeDao.getFuelTypes();

        pbLoder.setVisibility(View.VISIBLE);
        // The address-type response comes back through onReceived, which appends the types and
        // rebuilds the address-type spinner.
        new GetAddressType(context, this).getAddressTypeApi();

        propaneCylinderDao = new PropaneCylinderDao(context);
        propaneCylinderArrayList = propaneCylinderDao.getPropaneCylinder();


        // The address passed to the constructor is replaced by the stored row for addressId. If
        // the DAO returns null, the form stays empty and the new-address path is used.
        this.address = addressDao.getAddressFromId(addressId);
        if (this.address != null) {
            // Stored tanks of the address; setAddressDetail turns these into rows and apiCall
            // reuses their ids.
            fuelInfoDelivery.addAll(address.getFuelTypesArrayList());
            if (addressId > 0) {
                this.tankCylinderDelivery = address.getTankCylinderArrayList();
            }
        }
        // The fuel name and id lists must exist before any row adapter is built from them.
        addValueInFuelType();

        fuelTypeAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, fuelTypes);
        fuelTypeAdapter.setDropDownViewResource(R.layout.spinner_item);


        // Cylinder mode hides the tank section and fills the cylinder list instead.
        if (fuelTankCylinder.equalsIgnoreCase("CylinderTank")) {
            llTankFuel.setVisibility(View.GONE);
            setAdapter1();

        }
        else{
            llTankFuel.setVisibility(View.VISIBLE);
        }
        setAdaters();

        LayoutInflater vi;
        // Builds noOfTank rows the same way inflateLayout does. Editing uses the edit_tank layout
        // and a new address uses add_tank_fuel.
        llTank.removeAllViews();
        // Flags are reset first, so only tanks matched to a row in this pass end up as 1.
        for (FuelTank f2 : preTempFuel) {
            f2.setIsPrevious(0);
        }
        for (int i = 0; i < noOfTank; i++) {
            // numberTanks is empty unless an address was loaded; in that case numberTank keeps its
            // previous value, which may be null.
            if (numberTanks.size() > 0) {
                numberTank = numberTanks.get(i);
            }
            vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = null;
            if (addressId > 0) {
                v = vi.inflate(R.layout.edit_tank, null, false);

            } else {
                v = vi.inflate(R.layout.add_tank_fuel, null, false);

            }


            llTank.addView(v);
            // Row i was just appended, so getChildAt(i) returns it.
            RelativeLayout rlFuel = (RelativeLayout)llTank.getChildAt(i).findViewById(R.id.rl_fuel_type);
            Spinner spnFuel = (Spinner) llTank.getChildAt(i).findViewById(R.id.sp_fuel_type);
            RelativeLayout rlTank = (RelativeLayout)llTank.getChildAt(i).findViewById(R.id.rl_tank_size);
            final Spinner spnTank = (Spinner) llTank.getChildAt(i).findViewById(R.id.sp_tank_size);


            tankSizeAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, tankSizes);
            tankSizeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spnTank.setAdapter(tankSizeAdapter);
            fuelAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, fuelTypes);
            fuelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spnFuel.setAdapter(fuelAdapter);

            if(fuelTypes.size() == 1){
                spnFuel.setEnabled(false);
            }
            // Tapping the row container opens the spinner, so the whole row acts as the control.
            rlTank.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    spnTank.performClick();
                }
            });
            rlFuel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    spnFuel.performClick();
                }
            });

            // The tag links the spinner to its NumberTanks, so selections survive a rebuild of the
            // rows. A null tag turns the write-back off.
            spnFuel.setTag(numberTank);
            spnFuel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Positions index fuelTypesId directly because the two lists are parallel;
                    // position 0 maps to the placeholder id "0".
                    position = position == -1 ? 0 : position;
                    int fuelTypeId = Integer.parseInt(fuelTypesId.get(position));
                    if (spnFuel.getTag() != null)
                        ((NumberTanks) spnFuel.getTag()).setFuelTypes(fuelTypeId);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            spnTank.setTag(numberTank);
            spnTank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    String tankSize = spnTank.getSelectedItem().toString();
                    if (spnTank.getTag() != null)
                        ((NumberTanks) spnTank.getTag()).setTankSize(tankSize);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // Hides the keyboard before the dropdown opens. Returning false lets the spinner still
            // handle the touch.
            spnFuel.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etStreet.getWindowToken(), 0);
                    return false;
                }
            });
            spnTank.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etStreet.getWindowToken(), 0);
                    return false;
                }
            });

            // Restores earlier choices held in the tag object. indexOf returns -1 when the name or
            // size is no longer in the list.
            if (numberTank != null && numberTank.getFuelTypes()>0) {
                fuelType = fuelTypeDao.getFuelTypes(numberTank.getFuelTypes());
                spnFuel.setSelection(fuelTypes.indexOf(fuelType != null ? fuelType.getName() : ""));
            }
            if (numberTank != null && !TextUtils.isEmpty(numberTank.getTankSize())) {
                spnTank.setSelection(tankSizes.indexOf(numberTank.getTankSize()));
            }
            // Stored tanks win over NumberTanks values because they are applied last. A matched
            // tank is flagged 1 so it is not sent for removal.
            if(preTempFuel.size()>0 &&  preTempFuel.size() >= (i+1)) {
                preTempFuel.get(i).setIsPrevious(1);
                spnTank.setSelection(tankSizes.indexOf(preTempFuel.get(i).getTankSize()));
                fuelType = fuelTypeDao.getFuelTypes(preTempFuel.get(i).getFuelTypeId());
                spnFuel.setSelection(fuelTypes.indexOf(fuelType != null ? fuelType.getName() : ""));
            }

        }
        // Stored tanks left without a row are flagged 2. For example, 3 stored tanks and 2 rows
        // flag the third one, and apiCall then sends it with _destroy.
        for(FuelTank f1 : preTempFuel){
            if(f1.getIsPrevious()!=1){
                f1.setIsPrevious(2);
            }

        }
        // Every zip edit rebuilds the tank rows; only a complete five-digit zip also reloads the
        // tank sizes and fuel types for the matching division.
        etZip.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (zip_enabled.equals("true")) {
                    // The lookup runs only at exactly five characters, so partial input leaves the
                    // current lists as they are.
                    if (editable.length() == 5 && !isExitZip) {
                        // An unknown zip shows the service-area alert from checkZipCode and leaves
                        // the lists unchanged.
                        boolean chk = checkZipCode();
                        if (chk) {
                            // Kept in a field because getJsonRequestAddress sends its id as
                            // division_id and getPreviousTankFuelValues looks up fuel ids within
                            // it.
                            division = divisionDao.getDivisionDetailsByZipCode(editable.toString());
                            if (division != null && division.getId() > 0) {
                                DivisionSettings settings = divisionSettingDao.getDivisionCompanySettings(division.getId(), Constants.PROPANE_TANK_SIZE);
                                // The division's PROPANE_TANK_SIZE setting is a comma-separated
                                // list. It replaces tankSizes in place and is then re-sorted.
                                // When the division has no such setting, the current list is kept.
                                if (settings != null && settings.getGetDropDownValue() != null) {
                                String[] tempSize = settings.getGetDropDownValue().split(",");
                                if (tempSize.length > 0)
                                    tankSizes.clear();
                                for (int k = 0; k < tempSize.length; k++) {
                                    tankSizes.add(tempSize[k]);
                                }
                                sortTankSize(tankSizes);
                                }

                                // The rows built by inflateLayout below create their own adapters
                                // from the updated tankSizes list.
                                tankSizeAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, tankSizes);

                                /*FUEL TYPE*/
                                FfuelTypes.clear();
                                FfuelTypes.addAll(fuelTypeDao.getFuelTypesByDivisionId(division.getId()));
                                addValueInFuelType();
                            }
                        }
                    }

                    // Resets the tank count to the first entry and rebuilds the rows with the
                    // current lists; inflateLayout reapplies stored tank selections.
                    spNoOfTanks.setSelection(0);
                    inflateLayout();


                } else {

                    spNoOfTanks.setSelection(0);
                    inflateLayout();


                }
            }
        });
        // The row around the count spinner opens it through onClick.
        rlNoOfTanks.setOnClickListener(this);
        // Any change of the tank count rebuilds all rows.
        spNoOfTanks.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                inflateLayout();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spNoOfTanks.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etStreet.getWindowToken(), 0);
                return false;
            }
        });
        // The state listener is attached only on a real touch, so programmatic selection during
        // setup does not reload the county and city lists. setStateCountyCityItems clears it
        // again.
        spState.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                spState.setOnItemSelectedListener(stateListener);
                return false;
            }
        });
        // Same touch-only attachment for the county listener.
        spCounty.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                spCounty.setOnItemSelectedListener(countyListener);
                return false;
            }
        });
        ivCancel.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        // Runs last so that stored values are applied to spinners whose adapters already exist.
        setAddressDetail();
    }

    /**
     * Rebuilds the tank rows for the count chosen in the tank-count spinner, repeating the row
     * setup in setData.
     */
    private void inflateLayout(){
        // The selected count entry is parsed as an integer, so the tank-count array entries must
        // be numeric.
        noOfTank = Integer.parseInt(spNoOfTanks.getSelectedItem().toString());
        llTank.removeAllViews();
        for (FuelTank f2 : preTempFuel) {
            f2.setIsPrevious(0);
        }
        for (int i = 0; i < noOfTank; i++) {
            // numberTanks holds one entry per count option, so index i stays in range whenever it
            // is non-empty.
            if (numberTanks.size() > 0) {
                numberTank = numberTanks.get(i);
            }
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = null;
            if (addressId > 0) {
                v = vi.inflate(R.layout.edit_tank, null, false);

            } else {
                v = vi.inflate(R.layout.add_tank_fuel, null, false);
            }

            // Row i sits at child index i because all children were removed above.
            llTank.addView(v);
            RelativeLayout rlFuel = (RelativeLayout)llTank.getChildAt(i).findViewById(R.id.rl_fuel_type);
            Spinner spnFuel = (Spinner) llTank.getChildAt(i).findViewById(R.id.sp_fuel_type);
            RelativeLayout rlTank = (RelativeLayout)llTank.getChildAt(i).findViewById(R.id.rl_tank_size);
            final Spinner spnTank = (Spinner) llTank.getChildAt(i).findViewById(R.id.sp_tank_size);

            fuelAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, fuelTypes);
            fuelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spnFuel.setAdapter(fuelAdapter);

            tankSizeAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, tankSizes);
            tankSizeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spnTank.setAdapter(tankSizeAdapter);
            rlTank.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    spnTank.performClick();
                }
            });
            rlFuel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    spnFuel.performClick();
                }
            });

            // The tag connects this row's selections to the shared NumberTanks entry.
            spnFuel.setTag(numberTank);
            spnFuel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    position = position == -1 ? 0 : position;
                    int fuelTypeId = Integer.parseInt(fuelTypesId.get(position));
                    if (spnFuel.getTag() != null)
                        ((NumberTanks) spnFuel.getTag()).setFuelTypes(fuelTypeId);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            spnTank.setTag(numberTank);
            spnTank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    String tankSize = spnTank.getSelectedItem().toString();
                    if (spnTank.getTag() != null)
                        ((NumberTanks) spnTank.getTag()).setTankSize(tankSize);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            spnFuel.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etStreet.getWindowToken(), 0);
                    return false;
                }
            });
            spnTank.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etStreet.getWindowToken(), 0);
                    return false;
                }
            });

            // Restores this row from its NumberTanks entry first; stored tanks applied below
            // override it.
            if (numberTank != null && numberTank.getFuelTypes()>0) {
                fuelType = fuelTypeDao.getFuelTypes(numberTank.getFuelTypes());
                spnFuel.setSelection(fuelTypes.indexOf(fuelType != null ? fuelType.getName() : ""));
            }
            if (numberTank != null && !TextUtils.isEmpty(numberTank.getTankSize())) {
                spnTank.setSelection(tankSizes.indexOf(numberTank.getTankSize()));
            }
            // Rows with a matching stored tank take that tank's size and fuel type and flag it as
            // shown.
            if(preTempFuel.size()>0 &&  preTempFuel.size() >= (i+1)) {
                preTempFuel.get(i).setIsPrevious(1);
                spnTank.setSelection(tankSizes.indexOf(preTempFuel.get(i).getTankSize()));
                fuelType = fuelTypeDao.getFuelTypes(preTempFuel.get(i).getFuelTypeId());
                spnFuel.setSelection(fuelTypes.indexOf(fuelType != null ? fuelType.getName() : ""));
            }
        }
        // Tanks beyond the new row count are flagged for removal on the next save.
        for(FuelTank f1 : preTempFuel){
            if(f1.getIsPrevious()!=1){
                f1.setIsPrevious(2);
            }
        }
    }

    /**
     * Reads the current rows into a fresh preTempFuel list. Fuel ids are looked up by name within
     * the matched division, so division must be set before this runs.
     */
    private void getPreviousTankFuelValues() {
        preTempFuel = new ArrayList<>();
        for (int i = 0; i < llTank.getChildCount(); i++) {
            RelativeLayout rlFuel = (RelativeLayout)llTank.getChildAt(i).findViewById(R.id.rl_fuel_type);
            Spinner spnFuel = (Spinner) llTank.getChildAt(i).findViewById(R.id.sp_fuel_type);
            RelativeLayout rlTank = (RelativeLayout)llTank.getChildAt(i).findViewById(R.id.rl_tank_size);
            Spinner spnTank = (Spinner) llTank.getChildAt(i).findViewById(R.id.sp_tank_size);
            FuelTank fuelTank = new FuelTank();
            fuelTank.setTankSize(spnTank.getSelectedItem().toString());
            FuelTypes ftypes = fuelTypeDao.getFuelTypeIdByDivisionId(spnFuel.getSelectedItem().toString(), division.getId());
            fuelTank.setFuelTypeId((ftypes != null ? ftypes.getId() : 0));
            preTempFuel.add(fuelTank);
        }
    }


    /**
     * Fills the tank-count spinner from the No_Tanks_Delivery array; its selection drives
     * inflateLayout.
     */
    private void setAdaters() {
        String[] arrayTankSize;
        arrayTankSize = context.getResources().getStringArray(R.array.No_Tanks_Delivery);
        tankAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, Arrays.asList(arrayTankSize));
        tankAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spNoOfTanks.setAdapter(tankAdapter);
    }

    /**
     * Selects the stored address type, or index -1 when there is none. It runs once from
     * setStateCountyCityItems and again when the fetched types arrive.
     */
    private void setAddressTypeAdaters() {
        ArrayAdapter adapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_item, addressTypeList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spAddressType.setAdapter(adapter);
        spAddressType.setSelection(addressTypeList.indexOf(address != null ? address.getAddressType() : ""));
    }

    /**
     * Shows every known cylinder with quantity "1" and passes this dialog as the adapter's
     * callback.
     */
    private void setAdapter1() {

        rvCylinderList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        for (int i = 0; i < propaneCylinderArrayList.size(); i++) {
            propaneCylinderArrayList.get(i).setQuantity("1");
        }
        cylinderAdapter = new CylinderAdapter(context, address, 0, propaneCylinderArrayList, false, false, this);
        rvCylinderList.setAdapter(cylinderAdapter);
    }

    /**
     * Tints a copy of the button background with the theme color.
     */
    private void setTintDarkDrawable(Button button) {
        Drawable drawable = DrawableCompat.wrap(button.getBackground());
        DrawableCompat.setTint(drawable, context.getResources().getColor(R.color.app_theme_main));
        button.setBackground(drawable);
    }


    /**
     * Adds one row's entry to mainObject. When the row index is within the stored tanks, the
     * stored FuelTank is updated in place so its server id goes into the request; otherwise a new
     * tank without an id is used. Rows still on the placeholder (id 0) are skipped.
     */
    private void setJsonFuelAttribureObject(Spinner spnFuel, Spinner spnTank, int index, boolean iDeleted) {
        // A position of -1 (no selection) is read as 0, the placeholder id.
        int id = Integer.parseInt(fuelTypesId.get(spnFuel.getSelectedItemPosition() == -1 ? 0 : spnFuel.getSelectedItemPosition()));
        String tankSizeNew = spnTank.getSelectedItem().toString();
        FuelTank fuelTank = new FuelTank();
        if (index > fuelInfoDelivery.size() - 1) {
            fuelTank.setFuelTypeId(id);
            fuelTank.setTankSize(tankSizeNew);

        } else {
            fuelTank = fuelInfoDelivery.get(index);
            fuelTank.setFuelTypeId(id);
            fuelTank.setTankSize(tankSizeNew);
        }
        if (id > 0) {
            try {
                // The key is the row index, so row 0 goes under "0", row 1 under "1", and so on.
                mainObject.put("" + index, getFuelTankRequest(spnTank.getSelectedItem().toString(), fuelTank != null ? "" + fuelTank.getFuelTypeId() : "0", fuelTank != null ? "" + fuelTank.getId() : "0", iDeleted));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Fills the form from the stored address: location spinners, text fields, the tank count and
     * one edit_tank row per stored tank.
     */
    private void setAddressDetail() {
        setStateCountyCityItems();
        if (address != null) {
            numberTanks = new ArrayList<>();
            String[] arrayTankSize;
            arrayTankSize = context.getResources().getStringArray(R.array.No_Tanks_Delivery);

            // One empty NumberTanks per count option, so any count the user picks has an entry for
            // each row.
            for (int i = 0; i < Arrays.asList(arrayTankSize).size(); i++) {
                NumberTanks tempNum = new NumberTanks();
                numberTanks.add(tempNum);
            }
            System.out.println("notanks==>" + numberTanks.size());
            etSubAccount.setText(address.getSubAccountNo());
            etStreet.setText(address.getStreet());
            etZip.setText(address.getZip());
            // Selects the count entry that equals the number of stored tanks; for example, two
            // stored tanks select the entry "2".
            spNoOfTanks.setSelection(Arrays.asList(arrayTankSize).indexOf(fuelInfoDelivery != null
                    ? "" + fuelInfoDelivery.size() : 0));

            // preTempFuel is rebuilt to hold the same FuelTank objects as the stored list, so
            // their ids reach the removal step in apiCall.
            preTempFuel = new ArrayList<>();
            llTank.removeAllViews();
            if (fuelInfoDelivery != null) {
                for (int i = 0; i < fuelInfoDelivery.size(); i++) {

                    LayoutInflater vi;
                    vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View v = vi.inflate(R.layout.edit_tank, null, false);
                    llTank.addView(v);
                    RelativeLayout rlFuel = (RelativeLayout) llTank.getChildAt(i).findViewById(R.id.rl_fuel_type);
                    Spinner spnFuel = (Spinner) llTank.getChildAt(i).findViewById(R.id.sp_fuel_type);
                    RelativeLayout rlTank = (RelativeLayout) llTank.getChildAt(i).findViewById(R.id.rl_tank_size);
                    final Spinner spnTank = (Spinner) llTank.getChildAt(i).findViewById(R.id.sp_tank_size);
                    ImageView ivRemove = (ImageView) llTank.getChildAt(i).findViewById(R.id.iv_remove);


                    fuelAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, fuelTypes);
                    fuelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spnFuel.setAdapter(fuelAdapter);

                    tankSizeAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, tankSizes);
                    tankSizeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spnTank.setAdapter(tankSizeAdapter);

                    rlTank.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            spnTank.performClick();
                        }
                    });
                    rlFuel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            spnFuel.performClick();
                        }
                    });

                    // A size that is not in the list falls back to position 1, the first real size
                    // after the placeholder; the fuel type below does the same.
                    if (tankSizes.indexOf(fuelInfoDelivery.get(i).getTankSize()) == -1) {
                        spnTank.setSelection(1);

                    } else {
                        spnTank.setSelection(tankSizes.indexOf(fuelInfoDelivery.get(i).getTankSize()));

                    }
                    if (fuelTypes.indexOf(fuelInfoDelivery.get(i).getFuelTypeName() == null
                            ? "" : fuelInfoDelivery.get(i).getFuelTypeName()) == -1) {
                        spnFuel.setSelection(1);

                    } else {
                        spnFuel.setSelection(fuelTypes.indexOf(fuelInfoDelivery.get(i).getFuelTypeName()));

                    }
                    fuelType = fuelTypeDao.getFuelTypes(fuelInfoDelivery.get(i).getFuelTypeId());
                    // The row's size is copied into its NumberTanks entry, so a later rebuild
                    // keeps it.
                    numberTanks.get(i).setTankSize(spnTank.getSelectedItem().toString());

                    preTempFuel.add(fuelInfoDelivery.get(i));
                }
            }
            // The row count now matches the number of stored tanks.
            noOfTank = preTempFuel.size();
            // In cylinder mode the list is rebuilt with the loaded address.
            if (fuelTankCylinder.equalsIgnoreCase("CylinderTank")) {
                setAdapter1();
            }
        }
    }

    /**
     * Reloads the counties for the chosen state and attaches the county listener, so the city list
     * follows as well.
     */
    AdapterView.OnItemSelectedListener stateListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            countyList = countyStateDataDao.getCountyByState(spState.getSelectedItem().toString());
            countyAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, countyList);
            countyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spCounty.setAdapter(countyAdapter);
            spCounty.setOnItemSelectedListener(countyListener);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    AdapterView.OnItemSelectedListener countyListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Reloads the cities for the chosen county.
            cityList = countyStateDataDao.getCityByCounty(spCounty.getSelectedItem().toString());
            cityAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, cityList);
            cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spCity.setAdapter(cityAdapter);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Loads the state, county and city lists and sorts them alphabetically. For a stored address
     * it uses the address's state and county, and falls back to the first state's counties or the
     * first county's cities when a lookup returns nothing. A new address starts from the first
     * state. The selections use indexOf, so a value that is not in a list gives -1.
     */
    private void setStateCountyCityItems() {
        if (address != null) {
            stateList = countyStateDataDao.getStates();
            Collections.sort(stateList);
            countyList = countyStateDataDao.getCountyByState(address.getState());
            if (countyList.size() == 0 && stateList.size() > 0) {
                countyList = countyStateDataDao.getCountyByState(stateList.get(0));
            }
            Collections.sort(countyList);
            cityList = countyStateDataDao.getCityByCounty(address.getCounty());
            if (cityList.size() == 0 && countyList.size() > 0) {
                cityList = countyStateDataDao.getCityByCounty(countyList.get(0));
            }
            Collections.sort(cityList);

        } else {

            stateList = countyStateDataDao.getStates();
            Collections.sort(stateList);
            if(stateList.size()>0)
                countyList = countyStateDataDao.getCountyByState(stateList.get(0));
            Collections.sort(countyList);
            if(countyList.size()>0)
                cityList = countyStateDataDao.getCityByCounty(countyList.get(0));
            Collections.sort(cityList);
        }
        Collections.sort(stateList);
        Collections.sort(countyList);
        Collections.sort(cityList);

        stateAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, stateList);
        stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spState.setAdapter(stateAdapter);

        countyAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, countyList);
        countyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spCounty.setAdapter(countyAdapter);

        cityAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, cityList);
        cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spCity.setAdapter(cityAdapter);

        spState.setSelection(stateList.indexOf(address != null ? address.getState() : ""));
        spCounty.setSelection(countyList.indexOf(address != null ? address.getCounty() : ""));
        spCity.setSelection(cityList.indexOf(address != null ? address.getCity() : ""));

        setAddressTypeAdaters();

        // Listeners are removed after the programmatic selections, so these selections do not
        // reload the lists; the touch handlers attach them again.
        spState.setOnItemSelectedListener(null);
        spCounty.setOnItemSelectedListener(null);


    }

    /**
     * Builds one fuel tank entry. The id and _destroy fields are added only when editing and the
     * tank id is neither null nor "null". A removal also deletes the local row at once, while the
     * request is being built and before any server response.
     */
    private JSONObject getFuelTankRequest(String tankSize, String fuelTypeId,
                                          String fuelTankId, boolean isRemove) {
        JSONObject jsonObject = new JSONObject();

        try {

            jsonObject.put("tank_size", tankSize);
            jsonObject.put("fuel_type_id", fuelTypeId);
            if (addressId > 0) {
                if (fuelTankId != null && !fuelTankId.equalsIgnoreCase("null")) {
                    jsonObject.put("id", fuelTankId);
                    jsonObject.put("_destroy", isRemove ? 1 : false);

                    if (isRemove) {
                        fuelTankDao.clearTableWithAddressFuelId(Integer.parseInt(fuelTankId));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Builds one cylinder entry. The id is added only when it parses to a positive number, and
     * _destroy is added whenever an address with stored cylinders is being edited. A non-numeric
     * id makes parseInt throw, which the callers in apiCall catch.
     */
    private JSONObject getCylinderTankRequest(String quantity, String cylinderId, String tankCylinderId, boolean isRemove) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("quantity", quantity);
            jsonObject.put("propane_cylinder_id", cylinderId);
            if (addressId > 0 && tankCylinderDelivery != null && tankCylinderDelivery.size() > 0) {
                if (tankCylinderId != null && !tankCylinderId.equalsIgnoreCase("null") && Integer.parseInt(tankCylinderId) > 0)
                    jsonObject.put("id", tankCylinderId);
                jsonObject.put("_destroy", isRemove ? 1 : false);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Rebuilds the parallel lists. For example, types {Propane 4, Diesel 7} give the names [Select
     * Fuel Type, Propane, Diesel] and the ids ["0","4","7"]. An empty source leaves both lists
     * empty with no placeholder.
     */
    private void addValueInFuelType() {
        fuelTypes.clear();
        fuelTypesId.clear();
        if (FfuelTypes.size() > 0) {
            fuelTypes.add(0, "Select Fuel Type");
            fuelTypesId.add(0, "0");
        }
        for (int i = 0; i < FfuelTypes.size(); i++) {
            fuelTypes.add(FfuelTypes.get(i).getName());
            fuelTypesId.add(String.valueOf(FfuelTypes.get(i).getId()));

        }
    }

    /**
     * On first use, stores a default size list in preferences under keys "TankSize_" plus the
     * index and records its count under "size". Later calls read back that many entries. Either
     * way, the list is sorted by sortTankSize afterwards.
     */
    private void addTankSize() {

        tankSizes = new ArrayList<>();

        sPerfs = PreferenceManager.getDefaultSharedPreferences(getContext());
        sEdit = sPerfs.edit();

        int tankCount = sPerfs.getInt("size", 0);
        if (tankCount == 0) {
            tankSizes = new ArrayList<>();
            tankSizes.add("Select Tank/ Cage Size");
            tankSizes.add("100");
            tankSizes.add("120");
            tankSizes.add("150");
            tankSizes.add("200");
            tankSizes.add("250");
            tankSizes.add("320");
            tankSizes.add("500");
            tankSizes.add("1,000");
            tankSizes.add("2,000");
            tankSizes.add("18,000");
            tankSizes.add("30,000");
            tankSizes.add("Unknown");
            tankSizes.add("Other");
            for (int i = 0; i < tankSizes.size(); i++) {
                sEdit.putString("TankSize_" + i, tankSizes.get(i));
            }
            sEdit.putInt("size", tankSizes.size());

            sEdit.commit();
        } else {
            tankSizes = new ArrayList<>();
            for (int i = 0; i < tankCount; i++) {

                tankSizes.add(sPerfs.getString("TankSize_" + i, null));

            }

        }
        sortTankSize(tankSizes);
    }

    /**
     * Appends vehicle names, then splits the entries by their first character: those starting with
     * a digit are sorted numerically and all others alphabetically. The result is the placeholder,
     * then the numbers, then the words. Example: ["Other","1,000","250","Unknown"] becomes
     * [placeholder,"250","1,000","Other","Unknown"].
     */
    private void sortTankSize(ArrayList<String> tankSize) {

        boolean flagTank = true;
        if (vehicleSizes.size() > 0) {
            for (VehicleSize vSize : vehicleSizes) {
                tankSize.add(tankSize.size(), vSize.getName());
            }
        }
        ArrayList<String> tempTankSize = new ArrayList<>();
        ArrayList<String> tempTankSize1 = new ArrayList<>();
        for (int i = 0; i < tankSize.size(); i++) {
            if (!tankSize.get(i).equalsIgnoreCase(context.getString(R.string.select_tank_size))) {
                // Only the first character decides the group, so an entry like "500 gal" counts as
                // numeric.
                String tempstr = tankSize.get(i).substring(0, 1);
                flagTank = TextUtils.isDigitsOnly(tempstr);
                if (flagTank) {
                    tempTankSize.add(tankSize.get(i));
                } else {
                    tempTankSize1.add(tankSize.get(i));
                }
            }
        }
        Collections.sort(tempTankSize1, new Comparator<String>() {
            @Override
            public int compare(String p1, String p2) {
                return p1.toString().compareToIgnoreCase(p2.toString());
            }
        });


        Collections.sort(tempTankSize, new Comparator<String>() {
            @Override
            public int compare(String p1, String p2) {
                // Strips everything except digits and dots, so "1,000" compares as 1000.
                String temp1 = !TextUtils.isEmpty(p1.toString().replaceAll("[^\\d.]", "")) ? p1.toString().replaceAll("[^\\d.]", "") : "0";
                String temp2 = !TextUtils.isEmpty(p2.toString().replaceAll("[^\\d.]", "")) ? p2.toString().replaceAll("[^\\d.]", "") : "0";
                float size1 = Float.parseFloat(temp1);
                float size2 = Float.parseFloat(temp2);
                // The difference is cut to an int, so sizes less than 1 apart compare as equal;
                // for example, 100.5 and 100 give 0.
                return (int) (size1 - size2);
            }
        });

        tankSize.clear();
        tankSize.add(context.getString(R.string.select_tank_size));
        tankSize.addAll(tempTankSize);
        tankSize.addAll(tempTankSize1);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == btnCancel.getId()) {
            dismiss();
            AddressAdapter.isFuelUpdateDialogShow = false;
            CustomerProfileFrag.getInstance().getCancelCallBack();
        } else if (v.getId() == ivCancel.getId()) {
            dismiss();
        } else if (v.getId() == btnSave.getId()) {
            if (zip_enabled.equals("true")) {
                if (checkValidation() && checkZipCode()) {
                    apiCall();
                }
            } else {
                if (checkValidation()) {
                    apiCall();
                }
            }
        } else if (v.getId() == rlNoOfTanks.getId()) {
            spNoOfTanks.performClick();
        }
    }

    /**
     * Assembles the fuel and cylinder attributes and sends the address. In cylinder mode, editing
     * without stored cylinder entries sends every known cylinder, matched to the address's entries
     * for their ids. Editing with entries sends each entry with its remove flag, and a new address
     * sends every cylinder with id "0". Fuel mode sends one entry per row plus removals, and also
     * sends every cylinder when there is no stored address.
     */
    private void apiCall() {

        mainObject = new JSONObject();
        if (fuelTankCylinder.equalsIgnoreCase("CylinderTank")) {
            if (addressId > 0) {
                if (tankCylinderDelivery.size() == 0) {
                    for (int i = 0; i < propaneCylinderArrayList.size(); i++) {
                        try {
                            PropaneCylinder cylinder = propaneCylinderArrayList.get(i);
                            TankCylinder tankCyli = null;
                            ArrayList<TankCylinder> temp = address.getTankCylinderArrayList();
                            for (int j = 0; j < temp.size(); j++) {
                                if (temp.get(j).getPropaneCylinderId() == cylinder.getId()) {
                                    tankCyli = temp.get(j);
                                    break;
                                }
                            }
                            String tankId = tankCyli != null ? tankCyli.getId() + "" : "0";
                            // Quantity is always sent as "1" here, whatever the cylinder held
                            // before.
                            cylinder.setQuantity("1");
                            cylinderObj.put("" + i, getCylinderTankRequest(cylinder.getQuantity(), cylinder != null ? "" + cylinder.getId() : "0", tankId, false));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    for (int i = 0; i < tankCylinderDelivery.size(); i++) {
                        try {
                            TankCylinder tankCyli = tankCylinderDelivery.get(i);
                            PropaneCylinderDao cylinderDao = new PropaneCylinderDao(context);
                            PropaneCylinder cylinder = cylinderDao.getCylinderByPropaneId(tankCyli.getPropaneCylinderId());

                            cylinderObj.put("" + i, getCylinderTankRequest("1", cylinder != null ? "" + cylinder.getId() : "0",
                                    tankCyli != null ? tankCyli.getId() + "" : "0", tankCyli != null ? tankCyli.isRemove() : false));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                for (int i = 0; i < propaneCylinderArrayList.size(); i++) {
                    try {

                        PropaneCylinder cylinder = propaneCylinderArrayList.get(i);
                        cylinder.setQuantity("1");
                        cylinderObj.put("" + i, getCylinderTankRequest(cylinder.getQuantity(), cylinder != null ? "" + cylinder.getId() : "0", "0", false));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            if (address == null) {
                for (int i = 0; i < propaneCylinderArrayList.size(); i++) {
                    try {

                        PropaneCylinder cylinder = propaneCylinderArrayList.get(i);
                        cylinder.setQuantity("1");
                        cylinderObj.put("" + i, getCylinderTankRequest(cylinder.getQuantity(), cylinder != null ? "" + cylinder.getId() : "0", "0", false));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // One entry per visible row, keyed by row index.
            for (int j = 0; j < llTank.getChildCount(); j++) {
                Spinner spnTank = (Spinner) llTank.getChildAt(j).findViewById(R.id.sp_tank_size);
                Spinner spnFuel = (Spinner) llTank.getChildAt(j).findViewById(R.id.sp_fuel_type);
                setJsonFuelAttribureObject(spnFuel, spnTank, j, false);

            }

            // Previously saved tanks that are no longer shown are sent for removal
            int j = llTank.getChildCount();
            for (FuelTank f : preTempFuel) {

                // Only tanks that have a server id and were left without a row (flag 2) are sent
                // with _destroy.
                if (!TextUtils.isEmpty(f.getId()) && !f.getId().equals("null") && f.getIsPrevious() == 2) {
                    j++;
                    try {
                        mainObject.put("" + j, getFuelTankRequest(f.getTankSize(), f != null ? "" + f.getFuelTypeId() : "0",
                                f != null ? "" + f.getId() : "0", true));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        ServerRequest request;
        // Editing uses PUT on the address resource and a new address uses POST; either response
        // comes back to onReceived.
        if (addressId > 0) {
            String apiUrl = "https://app.fuelservice.example/api/v2/delivery_addresses/" + addressId;
            request = new ServerRequest(context, apiUrl, ServerType.ServerRequestType.PUT,
                    getJsonRequestAddress(), iServerRequest, true, true);
        } else {
            String apiUrl = "https://app.fuelservice.example/api/v2/delivery_addresses";
            request = new ServerRequest(context, apiUrl, ServerType.ServerRequestType.POST,
                    getJsonRequestAddress(), iServerRequest, true, true);
        }
        request.execute();
    }

    /**
     * Looks up the division for the typed zip. The check fails when there is none, when its id is
     * 0, or when it has no delivery locations. The method returns false at once while the alert is
     * still showing; dismissing the alert moves focus back to the zip field.
     */
    private boolean checkZipCode() {
        boolean isExistZip = true;
        Division msDivision;
        String ZipCode = "";
        ZipCode = etZip.getText().toString().trim();
        msDivision = divisionDao.getDivisionDetailsByZipCode(ZipCode);

        System.out.println("====>delivery");
        if (msDivision == null || msDivision.getId() == 0 || msDivision.getDeliveryLocations().length() == 0) {
            isExistZip = false;
            new AlertDialog.Builder(context).setMessage(R.string.service_area).setCancelable(false)
            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    etZip.requestFocus();
                }
            }).show();
        }

        return isExistZip;
    }

    /**
     * Checks the fields in a fixed order and shows a toast for the first failure only. A spinner
     * position of -1 means its adapter is empty. In FuelTank mode, any row left on position 0, the
     * placeholder, is rejected; rows are not checked in the other modes.
     */
    private boolean checkValidation() {
            if (spAddressType.getSelectedItemPosition() == -1) {
                Utils.showToast(context, "Please select address type");
                return false;
            } else if (TextUtils.isEmpty(etStreet.getText().toString().trim())) {
                Utils.showToast(context, "Please fill street address");
                return false;
            } else if (spCounty.getSelectedItemPosition() == -1) {
                Utils.showToast(context, "Please select County");
                return false;
            } else if (spCity.getSelectedItemPosition() == -1) {
                Utils.showToast(context, "Please select City");
                return false;
            } else if (spState.getSelectedItemPosition() == -1) {
                Utils.showToast(context, "Please select State");
                return false;
            } else if (TextUtils.isEmpty(etZip.getText().toString().trim())) {
                Utils.showToast(context, "Please fill Zip");
                return false;
            } else if (fuelTankCylinder.equalsIgnoreCase("FuelTank")) {
                for (int i = 0; i < llTank.getChildCount(); i++) {
                    Spinner spnFuel = (Spinner) llTank.getChildAt(i).findViewById(R.id.sp_fuel_type);
                    Spinner spnTank = (Spinner) llTank.getChildAt(i).findViewById(R.id.sp_tank_size);
                    if (spnFuel.getSelectedItemPosition() == 0) {
                        Utils.showToast(context, "Please select fuel type");
                        return false;

                    } else if (spnTank.getSelectedItemPosition() == 0) {
                        Utils.showToast(context, "Please select tank size");
                        return false;
                    }
                }
            }
        return true;
    }

    /**
     * Wraps the address fields in delivery_address alongside customer and device ids. division_id
     * is added only after the zip watcher has matched a division. Any exception, including a null
     * customer, makes this return null.
     */
    private JSONObject getJsonRequestAddress() {
        try {
            SharedPreferences preferences = context.getSharedPreferences(Constants.GCM_PREF, Context.MODE_PRIVATE);
            JSONObject jsonObject = new JSONObject();
            JSONObject addressObj = new JSONObject();

            jsonObject.put("customer_id", customer.getId());
            jsonObject.put("company_id", Constants.COMPANY_ID);
            addressObj.put("street", etStreet.getText().toString().trim());
            addressObj.put("city", spCity.getSelectedItem().toString());
            addressObj.put("state", spState.getSelectedItem().toString());
            addressObj.put("county", spCounty.getSelectedItem().toString());
            addressObj.put("zip_code", etZip.getText().toString().trim());
            addressObj.put("address_type", spAddressType.getSelectedItem().toString());
            addressObj.put("sub_account_number", etSubAccount.getText().toString().trim());
            addressObj.put("fuel_tanks_attributes", mainObject);
            addressObj.put("cylinder_tanks_attributes", cylinderObj);
            if (division != null  && division.getId() > 0) {
                addressObj.put("division_id", division.getId());
                Log.i("division_id===>",division.getId()+"");
            }
            addressObj.put("cylinder_tanks_attributes", cylinderObj);

            // The device id comes from the GCM preferences file and is empty if it was never
            // stored.
            jsonObject.put("device_id", preferences.getString(Constants.DEVICE_ID, ""));
            jsonObject.put("order_propane", true);
            jsonObject.put("delivery_address", addressObj);
            return jsonObject;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }


    @Override
    public void onReceived(String result) {
        try {
            if (pbLoder.getVisibility() == View.VISIBLE) {
                pbLoder.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(result)) {
            } else {
                if (result.contains("message")) {
                    dismiss();
                    AddressAdapter.isFuelUpdateDialogShow = false;
                    fuelCylinder = fuelTankCylinder;
                    JSONObject jsonObject = new JSONObject(result);
                    Toast.makeText(context, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                } else if (result.contains("delivery_address")) {

                    dismiss();
                    AddressAdapter.isFuelUpdateDialogShow = false;
                    fuelCylinder = fuelTankCylinder;
                    // Local fuel tanks for the address are cleared before the parsed address is
                    // inserted, so the stored tanks match the server's copy.
                    Address address = Parsing.getNewAddress(result, context, false);
                    fuelTankDao.clearTableWithAddressId(address.getId());

                    addressDao.insertAddress(address, customer.getId());


                    boolean isFromOrder = openFromOrder.equalsIgnoreCase("openDialog");
                    if (isFromOrder) {
                        AddressAdapter.isFuelUpdateDialogShow = true;
                    } else {
                        AddressAdapter.isFuelUpdateDialogShow = false;
                    }
                    // In cylinder mode the profile fragment is told only when the parsed cylinder
                    // list is non-null. The second argument is true when an existing address was
                    // edited.
                    if (fuelTankCylinder.equalsIgnoreCase("CylinderTank")) {

                        if (address.getTankCylinderArrayList() != null) {

                            for (int a = 0; a < address.getTankCylinderArrayList().size(); a++) {

                            }
                            CustomerProfileFrag.getInstance().addNewAddressForCylinder(address, addressId > 0 ? true : false);
                        }
                    } else {
                        address.setFuelTypesArrayList(address.getFuelTypesArrayList());
                        CustomerProfileFrag.getInstance().addNewAddress(address, addressId > 0 ? true : false);
                    }
                    // CustomerProfileFrag.isFromServiceRequest chooses which delivery callback
                    // runs. onDialogBtnClicked must be non-null whenever isFromDelivery is true.
                    if (isFromDelivery && !CustomerProfileFrag.isFromServiceRequest) {
                        onDialogBtnClicked.onAddressSaved();

                    }else if (isFromDelivery && CustomerProfileFrag.isFromServiceRequest){
                        onDialogBtnClicked.onAddressSavedFromService();
                    }

                } else if (result.contains("address_type")) {
                    // The address-type response is a JSON array whose entries are appended to the
                    // list without clearing it first.
                    JSONArray jsonArray = new JSONArray(result);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        addressTypeList.add(jsonObject.optString("address_type"));
                    }
                    setAddressTypeAdaters();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getQuanityValue(String quantity, int position, int cylinderId) {
        if (finalTempTankCylinderDelivery != null && finalTempTankCylinderDelivery.size() > 0) {
            finalTempTankCylinderDelivery.get(position).setQuantity(quantity);
        }
    }

    @Override
    public void getRemove(boolean remove, int cylinderTankCount, int cylinderTankId) {
        if (finalTempTankCylinderDelivery != null && finalTempTankCylinderDelivery.size() > 0) {
            for (int i = 0; i < finalTempTankCylinderDelivery.size(); i++) {
                if (cylinderTankId == finalTempTankCylinderDelivery.get(i).getId()) {
                    finalTempTankCylinderDelivery.get(i).setRemove(remove);
                }

            }
        }
    }

    @Override
    public void onAddressReceived(String responce) {
        try {
            if (pbLoder != null && pbLoder.getVisibility() == View.VISIBLE) {
                pbLoder.setVisibility(View.GONE);
            }
            Parsing.getCountyStateData(context, responce);
            setData();
        }catch (Exception e){
            e.printStackTrace();
            setData();
        }
    }

    /**
     * Callback contract taking the id of a new address; the constructors accept an implementation.
     */
    interface IAddNewAddressDialog {
        void onNewAddress(int addressId);
    }
    /**
     * Delivery callers implement this; onReceived calls one method after a save, chosen by
     * CustomerProfileFrag.isFromServiceRequest.
     */
    public interface OnDialogBtnClicked{
        void onAddressSaved();
        void onAddressSavedFromService();

    }
}
