/*
 * Builds and submits a fuel quote request form: contact and address fields, a fuel type spinner,
 * and either a tank size plus gauge reading or a typed gallon count, with a running price shown in
 * total. onCreateView loads fuel types and settings, then initView wires every view, listener and
 * adapter, and may offer to refill the form from the last submission. Each spinner change or
 * gallons keystroke reprices through calculation(), setCalulationForGauge() or the fuel spinner's
 * own code, each picking a per-gallon, proportional or range price from the local DAOs by the
 * fuel_price_enabled_ preference. Save validates the form, optionally checks the zip against the
 * delivery list, caches the form, inserts a Quotation row and shows a success dialog after a two
 * second wait. Custom Other entries for tank size, gauge reading and fuel type are inserted before
 * the last item and written to default shared preferences.
 */
package com.welnelor.Activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welnelor.Constants;
import com.welnelor.Dao.CustomerDao;
import com.welnelor.Dao.DeliveryZipDao;
import com.welnelor.Dao.FuelTypeDao;
import com.welnelor.Dao.PropotionalPriceDao;
import com.welnelor.Dao.QuotationDao;
import com.welnelor.Dao.RangeFuelPriceDao;
import com.welnelor.Model.Customer;
import com.welnelor.Model.DeliveryZip;
import com.welnelor.Model.FuelTypes;
import com.welnelor.Model.PropotionalPrice;
import com.welnelor.Model.Quotation;
import com.welnelor.Model.RangeFuelPrice;
import com.welnelor.Utils.GenericTextWatcher;
import com.welnelor.Utils.InternetConnection;
import com.welnelor.Utils.Utils;
import com.welnelor.callback.ISuccessDialog;
import com.welnelor.dbadapter.SharedPrefQuotation;
import com.welnelor.orderpropane.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Implements ISuccessDialog so that the SuccessDialog created on save, which receives
 * iSucessDialog, reports its chosen action back through onSuccessCallback.
 */
public class GetQuotaionFrag extends Fragment implements ISuccessDialog {

    private EditText etFullName, etEmail, etPhone, etAccountNumber, etStreetAddress, etCity, etState, etNotes;
    private Context context;
    private Button btnSave;
    private CheckBox chPreviousInfo;
    QuotationDao quotationDoa;
    private ISuccessDialog iSucessDialog;
    private SuccessDialog successDialog;
    private LinearLayout llMain, llTotal;
    private CustomerDao customerDao;
    private DeliveryZipDao deliveryZipDao;
    /**
     * Stored customer record; it is null until a DAO lookup finds one, and it is looked up again
     * on each save.
     */
    private Customer customer = null;
    int year, month, day;
    /**
     * Delivery zips offered as suggestions on etZip; they are loaded only when zip_enabled is
     * "true".
     */
    private ArrayList<DeliveryZip> deliveryZipArrayList;
    private ArrayAdapter<DeliveryZip> adapter;
    private AppCompatAutoCompleteTextView etZip;
    Calendar cal = Calendar.getInstance();
    private SharedPrefQuotation sharedPref;
    private InternetConnection icCheck;


    /**
     * Spinner labels backing fuelTypeAdapter: an optional placeholder at index 0, then each name
     * from FfuelTypes, plus any custom entries added through the Other dialog.
     */
    private ArrayList<String> fuelTypes = new ArrayList();
    /**
     * Fuel type records from FuelTypeDao in DAO order; record i sits at spinner position i + 1
     * when the placeholder is present, and at position i when it is not.
     */
    private ArrayList<FuelTypes> FfuelTypes = new ArrayList();
    private FuelTypeDao fuelTypeDao;
    /**
     * Record matching the current fuel spinner choice; its id, name and price go into the saved
     * Quotation, and it is null when the chosen label matches no record.
     */
    private FuelTypes fuelType;

    private Spinner spFuelType, spTankSize, spTankGaugeReading;
    private SharedPreferences sPerfs;
    private SharedPreferences.Editor sEdit;
    /**
     * Backing list for tankSizeAdapter, mirrored in default preferences under TankSize_0 onward
     * with its count under size.
     */
    private ArrayList<String> tankSizes;
    private RadioGroup radio_grp;
    /**
     * Backing list for tankGaugeAdapter, mirrored under TG_0 onward with its count under sizeTG.
     */
    private ArrayList<String> tankGaugeReadings;
    /**
     * Text of the last selected item of each spinner; calculation() and the pricing code read
     * these strings rather than querying the spinners.
     */
    private String selected_fueltype = "";
    private String selected_tanksize = "";
    private String selected_tankreading = "";
    /**
     * Text last entered in any of the three Other dialogs; each dialog overwrites it.
     */
    private String otherSize;


    ArrayAdapter<String> fuelTypeAdapter;
    ArrayAdapter<String> tankSizeAdapter;
    ArrayAdapter<String> tankGaugeAdapter;
    /**
     * Containers toggled by the radio group: the gallons input, the gauge spinner row, and the
     * tank size and reading block.
     */
    private LinearLayout lt_nof_gallons, lt_tank_gauage, llSizeReading;
    private AppCompatAutoCompleteTextView etGallons;
    /**
     * total_cost holds the last result of calculation(); zip_enabled and invoice_title hold
     * preference strings compared with "true" and "EstimateGallon".
     */
    private String total_cost, total_gollans, zip_enabled, invoice_title, price;
    private TextView total;
    /**
     * Pricing mode from fuel_price_enabled_: "propotional_price" or "range_price", compared
     * ignoring case; any other value leaves the price totals at zero or unchanged.
     */
    private String fuelPriceSelection;
    private SharedPreferences pref;
    /**
     * Suggested gallon amounts for etGallons, filled once in initView.
     */
    private ArrayList<String> gauageList = new ArrayList<>();
    private ArrayAdapter<String> adapterGallon;
    private RecyclerView lv_gallons;
   /**
    * rbReadings selects tank size plus gauge pricing and rbGallons a typed amount; many branches
    * test rbReadings alone, so anything not in readings mode is treated as gallons mode.
    */
   private RadioButton rbReadings, rbGallons;

    /**
     * Repeated on every resume, not only the first, so the registration with HomeActivity and the
     * current fragment marker are renewed whenever this fragment comes back to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        HomeActivity.getInstance().setOnItemSelected(this);
        Constants.CURRENT_FRAGMENT = 3;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }


    /**
     * Order matters here: fuelTypes must be filled and sPerfs, zip_enabled and fuelPriceSelection
     * read before initView, since initView builds the fuel adapter from fuelTypes and reads sPerfs
     * and zip_enabled while wiring its listeners.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.get_quotaion, container, false);
        iSucessDialog = this;
        // Clearing this flag lets the zip watcher set up in initView call checkZipCode once five
        // characters are typed.
        DeliveryFrag.isExitZip = false;
        sharedPref = new SharedPrefQuotation(getActivity());
        icCheck = new InternetConnection(getActivity());
        quotationDoa = new QuotationDao(getActivity());
        customerDao = new CustomerDao(getActivity());

        fuelTypeDao = new FuelTypeDao(getActivity());
        // Fuel records are loaded first so that addValueInFuelType can turn them into spinner
        // labels before the adapters are built.
        FfuelTypes = fuelTypeDao.getFuelTypes();
        addValueInFuelType();
        sPerfs = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Absent preferences come back as empty strings, so the later equals and equalsIgnoreCase
        // checks never run on null.
        zip_enabled = sPerfs.getString("zip_enabled_", "");
        total_gollans = sPerfs.getString("total_gollans", "");
        fuelPriceSelection = sPerfs.getString("fuel_price_enabled_", "");
        initView(view);
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH);
        day = cal.get(Calendar.DAY_OF_MONTH);
        pref = getActivity().getSharedPreferences(Constants.GCM_PREF, Context.MODE_PRIVATE);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("");
        ((TextView) view.findViewById(R.id.tv_title)).setText(getResources().getString(R.string.get_quotes));
        return view;
    }

    /**
     * Builds the fuel spinner labels from FfuelTypes. A placeholder is added only when there is
     * more than one fuel type, so a single type is preselected at position 0 and validationSuccess
     * skips the fuel check. For example, three records give four labels, with the names at
     * positions 1 to 3.
     */
    private void addValueInFuelType() {
        if (FfuelTypes.size() > 1) {
            fuelTypes.add(0, "Select Fuel Type");
        }
        for (int i = 0; i < FfuelTypes.size(); i++) {
            fuelTypes.add(FfuelTypes.get(i).getName());
        }


    }

    /**
     * Finds every view, then wires listeners and adapters; fillPreviousAlert runs last, once all
     * listeners and adapters exist, so a restored form triggers the same repricing as a user's own
     * choices.
     */
    private void initView(View view) {
        chPreviousInfo = (CheckBox) view.findViewById(R.id.chFillPrevious);
        etFullName = (EditText) view.findViewById(R.id.et_name);
        etEmail = (EditText) view.findViewById(R.id.et_email);
        etAccountNumber = (EditText) view.findViewById(R.id.et_account_number);
        etPhone = (EditText) view.findViewById(R.id.et_phone);
        etStreetAddress = (EditText) view.findViewById(R.id.et_address);
        etCity = (EditText) view.findViewById(R.id.et_city);
        etState = (EditText) view.findViewById(R.id.et_state);
        etZip = (AppCompatAutoCompleteTextView) view.findViewById(R.id.et_zip);
        etNotes = (EditText) view.findViewById(R.id.et_note);
        btnSave = (Button) view.findViewById(R.id.btn_save);

        etGallons = (AppCompatAutoCompleteTextView) view.findViewById(R.id.et_gallons);
        spTankSize = (Spinner) view.findViewById(R.id.sp_tank_size);
        spTankGaugeReading = (Spinner) view.findViewById(R.id.sp_current_fuel);
        spFuelType = (Spinner) view.findViewById(R.id.sp_fuel_type);
        llMain = (LinearLayout) view.findViewById(R.id.ll_main_quote);
        total = (TextView) view.findViewById(R.id.total);
        lv_gallons = (RecyclerView) view.findViewById(R.id.lv_gallons);
        radio_grp = (RadioGroup) view.findViewById(R.id.radio_grp);
        lt_nof_gallons = (LinearLayout) view.findViewById(R.id.lt_nof_gallons);
        lt_tank_gauage = (LinearLayout) view.findViewById(R.id.lt_tank_gauage);
        rbReadings = (RadioButton) view.findViewById(R.id.tank_gauge_reading);
        rbGallons = (RadioButton) view.findViewById(R.id.no_of_gallons);
        llSizeReading = (LinearLayout) view.findViewById(R.id.ll_tank_size_reading);
        llTotal = (LinearLayout) view.findViewById(R.id.ll_total);

        // An invoice title of EstimateGallon hides the price total row; any other title, including
        // an empty one, shows it.
        invoice_title = sPerfs.getString("invoice_title_", "");
        if (invoice_title.equalsIgnoreCase("EstimateGallon"))
            llTotal.setVisibility(View.GONE);
        else
            llTotal.setVisibility(View.VISIBLE);


        // Gallon amounts offered as suggestions on etGallons through setAdapter.
        gauageList.add("100");
        gauageList.add("150");
        gauageList.add("200");
        gauageList.add("250");
        gauageList.add("300");
        gauageList.add("350");
        setAdapter(etGallons);

        // Switches between the two fill modes. Readings mode shows the tank size and gauge
        // spinners and resets both to their placeholders; gallons mode shows the gallons field,
        // empties it and reattaches the suggestion adapter. Either way the total is blanked until
        // a new price is computed.
        radio_grp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (checkedId == rbReadings.getId()) {
                    llSizeReading.setVisibility(View.VISIBLE);
                    lt_tank_gauage.setVisibility(View.VISIBLE);
                    lt_nof_gallons.setVisibility(View.GONE);
                    total.setText("");
                    spTankSize.setSelection(0);
                    spTankGaugeReading.setSelection(0);
                } else {
                    llSizeReading.setVisibility(View.GONE);
                    etGallons.setText("");
                    total.setText("");
                    lt_tank_gauage.setVisibility(View.GONE);
                    lt_nof_gallons.setVisibility(View.VISIBLE);
                    setAdapter(etGallons);

                }
            }
        });
        // Reprices on every change to the gallons text, including programmatic setText calls such
        // as the clear in the radio listener, which reprices an empty amount as 0.
        etGallons.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                setCalulationForGauge();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Picking a suggested amount only hides the keyboard; the text change it causes has
        // already repriced through the watcher above.
        etGallons.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {

                Utils.hideKeyBoard(getActivity());


            }
        });

        // Keeps the soft keyboard from opening on its own when the screen appears.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        Utils.hideSoftKeyboard(getActivity(), llMain);

        EditText etPhone = this.etPhone;
        etPhone.addTextChangedListener(new GenericTextWatcher(etPhone));

        deliveryZipDao = new DeliveryZipDao(getActivity());
        // Zip suggestions come from the delivery zip list and only when zip checks are enabled;
        // any old list is cleared before the fresh DAO list replaces it.
        if (zip_enabled.equals("true")) {
            if (deliveryZipArrayList != null && deliveryZipArrayList.size() > 0) {
                deliveryZipArrayList.clear();
            }
            deliveryZipArrayList = deliveryZipDao.getDeliveryZip();
            // ArrayAdapter shows each DeliveryZip through its toString(), and a threshold of 1
            // starts suggestions after one typed character.
            adapter = new ArrayAdapter<DeliveryZip>(getActivity(), android.R.layout.select_dialog_item, deliveryZipArrayList);
            etZip.setThreshold(1);
            etZip.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
        etZip.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Checks the zip each time the text becomes exactly five characters long, and only
            // while zip checks are enabled and DeliveryFrag.isExitZip is false.
            @Override
            public void afterTextChanged(Editable s) {
                if (zip_enabled.equals("true")) {
                    if (s.length() == 5) {
                        if (!DeliveryFrag.isExitZip)
                            checkZipCode();
                    }
                }


            }
        });
        // Runs after the zip watcher is attached, so filling in a stored five-character zip
        // triggers checkZipCode straight away when zip checks are on.
        setCustomerInfo();
        // Adapters are attached once the label lists exist; the spinner listeners are set further
        // below.
        intializeAdapter();
        // Both branches build and insert the same Quotation; they differ only in the extra
        // delivery zip check and a trailing closing quote in the success message.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (zip_enabled.equals("true")) {

                    // Because of the &&, checkZipCode runs only once the form passes validation,
                    // so an incomplete form shows one toast and no zip alert.
                    if (validationSuccess() && checkZipCode()) {
                        customer = customerDao.getCustomer();
                        // Caching also sets the previous-form flag, so the next time this screen
                        // is built fillPreviousAlert offers to restore these values.
                        saveFomDataInCache();
                        // Casts the current time in milliseconds to int, keeping the low 32 bits,
                        // and negates a positive result, so the id is always zero or negative. For
                        // example, a cast value of 5000 becomes -5000, while -5000 stays as it is.
                        int id = (int) (new Date().getTime()) > 0 ? -1 * ((int) (new Date().getTime())) : ((int) (new Date().getTime()));
                        // sdf renders the current time in UTC with an extra zone and year suffix;
                        // sdft, in the device time zone, parses only the leading part and ignores
                        // that suffix. The parsed Date carries the UTC wall-clock fields as local
                        // time, so formatting it again with sdft yields UTC time with a literal Z.
                        // Six S letters pad milliseconds, so 123 ms is written 000123.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z' zzz yyyy", Locale.US);
                        SimpleDateFormat sdft = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", Locale.US);
                        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                        String text = sdf.format(new Date());
                        Date todayDate = null;
                        try {
                            todayDate = sdft.parse(text);
                            Log.i(getClass().getName(), "formatted Date -->>" + text);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Falls back to the current device time if parsing threw.
                        if (todayDate == null)
                            todayDate = new Date();
                        String strDateNew = sdft.format(todayDate);
                        // Customer id 0 stands for no stored customer.
                        int customerId = new CustomerDao(getActivity()).getCustomer() != null ? new CustomerDao(getActivity()).getCustomer().getId() : 0;
                        // The fill level is "tank_reading" in readings mode and "gallon"
                        // otherwise, telling which kind of value tankGaugeReading holds.
                        String fillLevel = "gallon";
                        if (rbReadings.isChecked()) {
                            fillLevel = "tank_reading";
                        }
                        // In readings mode this is the gauge text, or empty when only the
                        // placeholder is chosen; in gallons mode it is the raw gallons text with
                        // no digit filtering. The same value fills two Quotation fields.
                        String tankGaugeReading = (rbReadings.isChecked()) ? spTankGaugeReading.getSelectedItemPosition() == 0 ? "" : spTankGaugeReading.getSelectedItem().toString() : etGallons.getText().toString();
                        // Fuel fields fall back to empty strings when fuelType is null, as after
                        // choosing a custom fuel label; the tank size text comes from the spinner
                        // in both modes.
                        Quotation quotationValue = new Quotation(id, customerId, etFullName.getText().toString(), etAccountNumber.getText().toString(),
                                1, etPhone.getText().toString(), etStreetAddress.getText().toString(), etEmail.getText().toString(), etCity.getText().toString(), etState.getText().toString(), etZip.getText().toString().trim(),
                                tankGaugeReading, spTankSize.getSelectedItem().toString(), etNotes.getText().toString(), "",
                                fuelType != null ? "" + fuelType.getId() : "", 0, strDateNew, strDateNew, "Open", tankGaugeReading, "", fillLevel,
                                fuelType != null ? fuelType.getName() : "", fuelType != null ? fuelType.getPrice() : "", invoice_title);
                        // The row is inserted at once; nothing below waits on the insert.
                        quotationDoa.insertGetQuotation(quotationValue);


                        // The progress dialog waits on nothing but the timer: it stays up for 2000
                        // ms, then the posted runnable swaps it for the success dialog, which
                        // still appears if the user cancels the progress dialog early.
                        final ProgressDialog dialog = new ProgressDialog(getActivity());
                        dialog.setMessage("Please wait...");
                        dialog.setCancelable(true);
                        dialog.show(); // show progress dialog


                        // post your runnable
                        Handler handler = new Handler();
                        // Handler() binds to the calling thread's looper, here the main thread
                        // running the click, so the runnable can work with dialogs.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                // iSucessDialog is this fragment, so the action chosen in the
                                // success dialog comes back to onSuccessCallback.
                                successDialog = new SuccessDialog(getActivity(), "Your quote request has been submitted. Check 'Previous Quotes' page for updates.", iSucessDialog);
                                successDialog.show();
                            }
                        }, 2000);
                    }
                } else {
                    // Same flow as the branch above, without the delivery zip check.
                    if (validationSuccess()) {
                        customer = customerDao.getCustomer();
                        saveFomDataInCache();
                        int id = (int) (new Date().getTime()) > 0 ? -1 * ((int) (new Date().getTime())) : ((int) (new Date().getTime()));
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z' zzz yyyy", Locale.US);
                        SimpleDateFormat sdft = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", Locale.US);
                        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                        String text = sdf.format(new Date());
                        Date todayDate = null;
                        try {
                            todayDate = sdft.parse(text);
                            Log.i(getClass().getName(), "formatted Date -->>" + text);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (todayDate == null)
                            todayDate = new Date();
                        String strDateNew = sdft.format(todayDate);
                        int customerId = new CustomerDao(getActivity()).getCustomer() != null ? new CustomerDao(getActivity()).getCustomer().getId() : 0;
                        String fillLevel = "gallon";
                        if (rbReadings.isChecked()) {
                            fillLevel = "tank_reading";
                        }
                        String tankGaugeReading = (rbReadings.isChecked()) ? spTankGaugeReading.getSelectedItemPosition() == 0 ? "" : spTankGaugeReading.getSelectedItem().toString() : etGallons.getText().toString();
                        Quotation quotationValue = new Quotation(id, customerId, etFullName.getText().toString(), etAccountNumber.getText().toString(),
                                1, etPhone.getText().toString(), etStreetAddress.getText().toString(), etEmail.getText().toString(), etCity.getText().toString(), etState.getText().toString(), etZip.getText().toString().trim(),
                                tankGaugeReading, spTankSize.getSelectedItem().toString(), etNotes.getText().toString(), "",
                                fuelType != null ? "" + fuelType.getId() : "", 0, strDateNew, strDateNew, "Open", tankGaugeReading, "", fillLevel,
                                fuelType != null ? fuelType.getName() : "", fuelType != null ? fuelType.getPrice() : "", invoice_title);
                        quotationDoa.insertGetQuotation(quotationValue);


                        final ProgressDialog dialog = new ProgressDialog(getActivity());
                        dialog.setMessage("Please wait...");
                        dialog.setCancelable(true);
                        dialog.show(); // show progress dialog


                        // post your runnable
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                successDialog = new SuccessDialog(getActivity(), "Your quote request has been submitted. Check 'Previous Quotes' page for updates.\u201d", iSucessDialog);
                                successDialog.show();
                            }
                        }, 2000);
                    }

                }

            }
        });

        // Recomputes the total from calculation() whenever the tank size changes; the call runs
        // twice, once to test for an empty result and once for the value, each with its own DAO
        // queries. Choosing Other opens the custom size dialog, and cancelling it leaves Other
        // selected.
        spTankSize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selected_tanksize = parent.getItemAtPosition(position).toString();
                Log.e("selected_tanksize", "selected_tanksize====" + selected_tanksize);
                total.setText("$" + Utils.convert2DecimalPlace(Float.parseFloat(!TextUtils.isEmpty(calculation()) ? calculation() : "0")));
                if (spTankSize.getSelectedItem().equals("Other")) {
                    getOtherValueInTankSize();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        // Returning false leaves the touch unconsumed, so the spinner still opens its dropdown
        // after the keyboard is hidden.
        spTankSize.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Utils.hideKeyBoard(getActivity());
                return false;
            }
        });

        // Reprices for the new fuel, then updates fuelType. The total is found from
        // selected_fueltype through a DAO lookup by name, not from fuelType, so updating fuelType
        // afterwards does not change the shown price.
        spFuelType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selected_fueltype = parent.getItemAtPosition(position).toString();

                // Readings mode prices the tank-derived gallons; gallons mode prices the typed
                // amount directly here.
                if (rbReadings.isChecked()) {
                    total.setText("$" + Utils.convert2DecimalPlace(Float.parseFloat(!TextUtils.isEmpty(calculation()) ? calculation() : "0")));
                } else {
                    // Mirrors setCalulationForGauge, except that only dollar signs are stripped
                    // from the gallons text before parsing.
                    FuelTypeDao fuelTypeDao = new FuelTypeDao(getActivity());
                    FuelTypes fuelTypesDetails = fuelTypeDao.getFuelTypeId(selected_fueltype);
                    // Without a matching record or price, the per-gallon price is 0, making the
                    // fallback totals 0.
                    String price = "0.0";
                    if (fuelTypesDetails != null && fuelTypesDetails.getPrice() != null)
                        price = fuelTypesDetails.getPrice();

                    String quantity = etGallons.getText().toString().contains("$") ? etGallons.getText().toString().replace("$", "") : etGallons.getText().toString();

                    float total1 = 0;

                    PropotionalPriceDao propotionalPriceDao = new PropotionalPriceDao(getActivity());
                    PropotionalPrice propotionalPrice = propotionalPriceDao.getPriceByFuelId(fuelTypesDetails != null ? fuelTypesDetails.getId() : 0);
                    // Proportional mode uses the tiered calculateTotal when a proportional row
                    // exists for the fuel, otherwise quantity times the fuel's own price; for
                    // example, 120 gallons at 3.00 give 360.
                    if (fuelPriceSelection.equalsIgnoreCase("propotional_price")) {
                        if (propotionalPrice != null) {
                            total1 = calculateTotal(Float.parseFloat(!TextUtils.isEmpty(quantity) ? quantity : "0.0"), propotionalPrice);
                        } else {
                            total1 = Float.parseFloat(!TextUtils.isEmpty(quantity) ? quantity : "0.0") * Float.parseFloat(price);
                        }

                    } else if (fuelPriceSelection.equalsIgnoreCase("range_price")) {
                        // Range mode looks up the price band holding the quantity and multiplies
                        // by its per-gallon price, again falling back to the fuel's own price. Any
                        // other mode leaves total1 at 0.
                        RangeFuelPriceDao rangeFuelPriceDao = new RangeFuelPriceDao(getActivity());
                        RangeFuelPrice rangeFuelPrice = rangeFuelPriceDao.getRangePriceByQuantity(fuelTypesDetails != null ? fuelTypesDetails.getId() : 0, Float.parseFloat(!TextUtils.isEmpty(quantity) ? quantity : "0.0"));
                        if (rangeFuelPrice != null) {
                            Log.d("ppg===>", rangeFuelPrice.getPpg());
                            total1 = Float.parseFloat(rangeFuelPrice.getPpg()) * Float.parseFloat(!TextUtils.isEmpty(quantity) ? quantity : "0.0");
                        } else {

                            total1 = Float.parseFloat(!TextUtils.isEmpty(quantity) ? quantity : "0.0") * Float.parseFloat(price);
                        }

                    }
                    total.setText("$" + Utils.convert2DecimalPlace(total1));

                }

                // Position 0 is the placeholder when more than one fuel type exists. Other
                // positions are matched to a fuel type by name, so custom entries leave no fuel
                // type. When position is 0, the first fuel type is kept.
                if (position > 0) {
                    fuelType = null;
                    for (FuelTypes ft : FfuelTypes) {
                        if (selected_fueltype.equals(ft.getName())) {
                            fuelType = ft;
                            break;
                        }
                    }
                } else {
                    // With a single fuel type there is no placeholder, so position 0 is that
                    // type's own label.
                    fuelType = FfuelTypes.get(position);

                }

                // Other can only be chosen if a fuel record or an earlier custom entry carries
                // that label; choosing it opens the custom fuel dialog.
                if (spFuelType.getSelectedItem().equals("Other")) {
                    getOtherValueInFuelType();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spFuelType.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Utils.hideKeyBoard(getActivity());
                return false;
            }
        });

        // Works like the tank size listener: it records the reading, reprices through
        // calculation() and opens the custom gauge dialog for Other.
        spTankGaugeReading.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selected_tankreading = parent.getItemAtPosition(position).toString();
                total.setText("$" + Utils.convert2DecimalPlace(Float.parseFloat(!TextUtils.isEmpty(calculation()) ? calculation() : "0")));

                if (spTankGaugeReading.getSelectedItem().equals("Other")) {
                    getOtherValueInTankGauge();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spTankGaugeReading.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Utils.hideKeyBoard(getActivity());
                return false;
            }
        });

        if (sharedPref.getIsPreviousForm())
            fillPreviousAlert();
    }

    /**
     * Rebuilds the suggestion adapter over gauageList for the given field; the radio listener
     * calls this again after clearing the gallons text.
     */
    private void setAdapter(AppCompatAutoCompleteTextView dest) {
        adapterGallon = new ArrayAdapter<String>(getActivity(), android.R.layout.select_dialog_item, gauageList);

        dest.setThreshold(1);
        dest.setAdapter(adapterGallon);
        adapterGallon.notifyDataSetChanged();
    }

    /**
     * Prices the typed gallons for gallons mode and writes the result to total. Fuel data comes
     * from a fresh DAO lookup by selected_fueltype, so it follows the spinner text rather than the
     * fuelType field.
     */
    private void setCalulationForGauge() {
        FuelTypeDao fuelTypeDao = new FuelTypeDao(getActivity());
        FuelTypes fuelTypesDetails = fuelTypeDao.getFuelTypeId(selected_fueltype);

        // The price stays "0.0" when no record matches, such as with the placeholder or a custom
        // fuel label, so the fallback totals become 0.
        String price = "0.0";
        if (fuelTypesDetails != null && fuelTypesDetails.getPrice() != null)
            price = fuelTypesDetails.getPrice();

        // All characters other than digits and the decimal point are removed before parsing
        // below. For example, "12.5" is read as 12.5.
        String quantity = etGallons.getText().toString().contains("$") ? etGallons.getText().toString().replace("$", "") : etGallons.getText().toString();

        // Stays 0 when the pricing mode is neither proportional nor range.
        float total1 = 0;

        PropotionalPriceDao propotionalPriceDao = new PropotionalPriceDao(getActivity());
        PropotionalPrice propotionalPrice = propotionalPriceDao.getPriceByFuelId(fuelTypesDetails != null ? fuelTypesDetails.getId() : 0);
        // A proportional row is looked up by the fuel's id, with id 0 queried when no record
        // matches. Fallback example: "50" at a price of 2.80 gives 140.
        if (fuelPriceSelection.equalsIgnoreCase("propotional_price")) {
            if (propotionalPrice != null) {
                total1 = calculateTotal(Float.parseFloat(!TextUtils.isEmpty(quantity) ? quantity.replaceAll("[^\\d.]+", "") : "0.0"), propotionalPrice);
            } else {
                total1 = Float.parseFloat(!TextUtils.isEmpty(quantity) ? quantity.replaceAll("[^\\d.]+", "") : "0.0") * Float.parseFloat(price);
            }

        } else if (fuelPriceSelection.equalsIgnoreCase("range_price")) {
            RangeFuelPriceDao rangeFuelPriceDao = new RangeFuelPriceDao(getActivity());
            // The range row is chosen by fuel id and quantity; for example, 300 gallons in a band
            // priced at 2.40 per gallon give 720.
            RangeFuelPrice rangeFuelPrice = rangeFuelPriceDao.getRangePriceByQuantity(fuelTypesDetails != null ? fuelTypesDetails.getId() : 0, Float.parseFloat(!TextUtils.isEmpty(quantity) ? quantity.replaceAll("[^\\d.]+", "") : "0.0"));
            if (rangeFuelPrice != null) {
                Log.d("ppg===>", rangeFuelPrice.getPpg());
                total1 = Float.parseFloat(rangeFuelPrice.getPpg()) * Float.parseFloat(!TextUtils.isEmpty(quantity) ? quantity.replaceAll("[^\\d.]+", "") : "0.0");
            } else {

                total1 = Float.parseFloat(!TextUtils.isEmpty(quantity) ? quantity.replaceAll("[^\\d.]+", "") : "0.0") * Float.parseFloat(price);
            }

        }
        total.setText("$" + Utils.convert2DecimalPlace(total1));


    }

    /**
     * This computes the total cost as a string from the selected tank size and gauge reading. In
     * the proportional and range modes, a non-empty gallons field replaces the derived gallons
     * when readings mode is not checked.
     */
    private String calculation() {

        // Strips every non-digit from the chosen labels, so "30%" gives 30, "Less than 10%" gives
        // 10, "1,000" gives 1000 and "500 UG" gives 500, while labels with no digits, such as the
        // placeholders, Unknown or Out Of Fuel, give 0.
        String tankGauge1 = selected_tankreading.replaceAll("\\D+", "");
        String tankSize1 = selected_tanksize.replaceAll("\\D+", "");

        Float tankGauge = (!TextUtils.isEmpty(tankGauge1) ? Float.parseFloat(tankGauge1) : 0);
        Float tankSize = (!TextUtils.isEmpty(tankSize1) ? Float.parseFloat(tankSize1) : 0);

        // Propane tanks fill to 80%, other fuels to 95%
        String total_gollans;
        // The fuel name is compared ignoring case, and this local shadows the field of the same
        // name. Example: Propane in a 500 gallon tank at 30% gives (80 - 30) * 500 / 100 = 250.0
        // gallons; any other fuel gives 325.0. A tank size of 0 always gives 0.0.
        if (fuelTypes != null && !TextUtils.isEmpty(selected_fueltype)) {
            if (selected_fueltype.equalsIgnoreCase("Propane"))
                total_gollans = ((80 - tankGauge) * tankSize) / 100 + "";
            else
                total_gollans = ((95 - tankGauge) * tankSize) / 100 + "";
        } else {
            total_gollans = ((95 - tankGauge) * tankSize) / 100 + "";
        }

        // Fuel data is found by the selected label; without a match, id 0 is used for the
        // proportional lookup and price "0" for the fallback.
        FuelTypeDao fuelTypeDao = new FuelTypeDao(getActivity());
        FuelTypes fuelTypesDetails = fuelTypeDao.getFuelTypeId(selected_fueltype);

        PropotionalPriceDao propotionalPriceDao = new PropotionalPriceDao(getActivity());
        PropotionalPrice propotionalPrice = propotionalPriceDao.getPriceByFuelId(fuelTypesDetails != null ? fuelTypesDetails.getId() : 0);
        // Proportional example: 250 derived gallons fall in the above-100-to-250 band of
        // calculateTotal. The typed gallons replace the derived ones only when a proportional row
        // exists and readings mode is off.
        if (fuelPriceSelection.equalsIgnoreCase("propotional_price")) {
            if (propotionalPrice != null) {
                if (!rbReadings.isChecked() && etGallons.getText().toString().length() > 0)
                    total_gollans = etGallons.getText().toString();
                Log.d("cost==>", total_gollans);
                total_cost = calculateTotal(Float.parseFloat(total_gollans), propotionalPrice) + "";
            } else {
                total_cost = (Float.parseFloat(total_gollans) * Float.parseFloat(fuelTypesDetails != null ? fuelTypesDetails.getPrice() : "0")) + "";
            }

        } else if (fuelPriceSelection.equalsIgnoreCase("range_price")) {
            // The price band is chosen from the tank-derived gallons; when the gallons field then
            // replaces them, it changes only the multiplier. For example, a band at 2.50 per
            // gallon with 250 gallons gives 625.
            RangeFuelPriceDao rangeFuelPriceDao = new RangeFuelPriceDao(getActivity());
            RangeFuelPrice rangeFuelPrice = rangeFuelPriceDao.getRangePriceByQuantity(fuelTypesDetails != null ? fuelTypesDetails.getId() : 0, Float.parseFloat(total_gollans));
            if (rangeFuelPrice != null) {

                if (!rbReadings.isChecked() && etGallons.getText().toString().length() > 0)
                    total_gollans = etGallons.getText().toString();
                Log.d("ppg===>", rangeFuelPrice.getPpg());
                total_cost = Float.parseFloat(rangeFuelPrice.getPpg()) * Float.parseFloat(total_gollans) + "";
            } else total_cost = Float.parseFloat(total_gollans) * Float.parseFloat(fuelTypesDetails != null ? fuelTypesDetails.getPrice() : "0") + "";

        }

        // When the pricing mode is neither, total_cost keeps its previous value, null on the first
        // call, which callers treat as empty and show as 0.
        return total_cost;
    }


    /**
     * Tiered proportional price. Under 75 gallons: minimum price per gallon plus the maximum
     * surcharge; from 75 to under 100: plus the minimum surcharge; exactly 100: minimum price
     * only; above 100 up to 250: the first 100 at the minimum price and the rest at the maximum
     * price; above 250: the steady price for every gallon. Zero or negative quantities give 0.
     */
    private float calculateTotal(float quantity, PropotionalPrice propotionalPrice) {
        Log.d("minprice==>", propotionalPrice.getMinPrice());
        Log.d("maxprice==>", propotionalPrice.getMaxPrice());
        Log.d("steady==>", propotionalPrice.getSteadyPrice());
        Log.d("minsurcharge==>", propotionalPrice.getMinimumSurcharge());
        Log.d("maxsurcharge==>", propotionalPrice.getMaximumSurcharge());


        float totalWithPropotional = 0;
        // Examples: 50 gallons at a minimum price of 2.00 with a maximum surcharge of 10 give 110;
        // 150 gallons with a minimum of 2.00 and a maximum of 1.50 give 200 + 75 = 275.
        if (quantity > 0 && quantity < 75)
            totalWithPropotional = (Float.parseFloat(propotionalPrice.getMinPrice()) * quantity) + Float.parseFloat(propotionalPrice.getMaximumSurcharge());
        else if (quantity >= 75 && quantity < 100)
            totalWithPropotional = (Float.parseFloat(propotionalPrice.getMinPrice()) * quantity) + Float.parseFloat(propotionalPrice.getMinimumSurcharge());
        else if (quantity == 100)
            totalWithPropotional = (Float.parseFloat(propotionalPrice.getMinPrice())) * quantity;
        else if (quantity > 100 && quantity <= 250)
            totalWithPropotional = Float.parseFloat(propotionalPrice.getMinPrice()) * 100 + Float.parseFloat(propotionalPrice.getMaxPrice()) * (quantity - 100);
        else if (quantity > 250)
            totalWithPropotional = (Float.parseFloat(propotionalPrice.getSteadyPrice())) * quantity;

        Log.d("propotionalwithtoal===>", totalWithPropotional + "");
        return totalWithPropotional;
    }


    /**
     * Looks up the typed zip in the delivery zip table. The DAO is expected to return an object,
     * whose empty zip code means no match; then a non-cancelable alert is shown, OK returns focus
     * to the zip field, and false is returned.
     */
    private boolean checkZipCode() {
        DeliveryZip deliveryZip = deliveryZipDao.getDeliveryZipParticular(etZip.getText().toString().trim());
        System.out.println("====>quote");
        if (TextUtils.isEmpty(deliveryZip.getZipCode())) {

            new AlertDialog.Builder(getActivity())
                    .setMessage(R.string.service_area)
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            etZip.requestFocus();
                        }
                    }).show();
            return false;
        }
        return true;

    }

    /**
     * Asks for a custom tank size in a dialog. On OK with non-blank text, the entry is inserted
     * before the last item, the whole list and its count are rewritten to preferences, and the
     * spinner moves to the new entry; blank text leaves the dialog open.
     */
    private void getOtherValueInTankSize() {

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View promptView = inflater.inflate(R.layout.dialog_userdefine_name, null);
        final EditText edtTxt = (EditText) promptView.findViewById(R.id.edtEnterApplianceName);
        TextView lblTitle = (TextView) promptView.findViewById(R.id.lblTitle);
        lblTitle.setText("Please fill Tank Size:");
        Button btnCancel = (Button) promptView.findViewById(R.id.btnCancel);
        Button btnOk = (Button) promptView.findViewById(R.id.btnOk);

        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
        dialog.setContentView(promptView);
        dialog.show();
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                otherSize = edtTxt.getText().toString().trim();
                if (!otherSize.equalsIgnoreCase("")) {

                    sPerfs = PreferenceManager.getDefaultSharedPreferences(getActivity());
                    sEdit = sPerfs.edit();
                    // size is the count saved by addTankSizeArrayElements and matches
                    // tankSizes.size() after loading; with the 14 defaults the entry goes to index
                    // 13.
                    int size = sPerfs.getInt("size", 0);
                    Log.i("sizes", String.valueOf(size));
                    // insert the new entry just before "Other"
                    if (size != 0)
                        tankSizes.add(size - 1, edtTxt.getText().toString());


                    // Every entry is rewritten because the insert shifts the later indexes; the
                    // count is committed on each pass and ends at the new list size.
                    for (int i = 0; i < tankSizes.size(); i++) {
                        sEdit.putString("TankSize_" + i, tankSizes.get(i));
                        sEdit.putInt("size", tankSizes.size());
                        sEdit.commit();

                        sEdit.commit();
                    }

                    // With 15 entries now, sizes - 2 is 13, the new entry's position; the list is
                    // persisted, so addTankSizeArrayElements loads it back next time.
                    int sizes = sPerfs.getInt("size", 0);
                    Log.i("sizesf", String.valueOf(sizes));
                    tankSizeAdapter.notifyDataSetChanged();
                    spTankSize.setSelection(sizes - 2);

                    spTankSize.setSelection(sizes - 2);
                    dialog.dismiss();
                }
            }


        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                dialog.dismiss();
            }
        });
    }

    /**
     * Prefills contact and address fields from the stored customer; the fields keep their current
     * text when there is none.
     */
    private void setCustomerInfo() {
        customer = customerDao.getCustomer();
        if (customer != null) {
            etFullName.setText(customer.getName());
            etEmail.setText(customer.getEmail());
            etPhone.setText(customer.getPhoneNumber());
            etAccountNumber.setText(customer.getAccountNumber());
            etStreetAddress.setText(customer.getStreet());
            etCity.setText(customer.getCity());
            etState.setText(customer.getState());
            etZip.setText(customer.getZip());
        }
    }


    /**
     * This is the same insert-before-"Other" flow for fuel types, stored under the "FT_" and
     * "sizeFT" keys. The insert position comes from the current fuel type list.
     */
    private void getOtherValueInFuelType() {

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View promptView = inflater.inflate(R.layout.dialog_userdefine_name, null);
        final EditText edtTxt = (EditText) promptView.findViewById(R.id.edtEnterApplianceName);
        TextView lblTitle = (TextView) promptView.findViewById(R.id.lblTitle);
        lblTitle.setText("Please fill Fuel type:");
        Button btnCancel = (Button) promptView.findViewById(R.id.btnCancel);
        Button btnOk = (Button) promptView.findViewById(R.id.btnOk);

        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
        dialog.setContentView(promptView);
        dialog.show();
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                otherSize = edtTxt.getText().toString().trim();
                if (!otherSize.equalsIgnoreCase("")) {

                    sPerfs = PreferenceManager.getDefaultSharedPreferences(getActivity());
                    sEdit = sPerfs.edit();
                    // Example: a placeholder and three names give size 4, so the entry goes to
                    // index 3, and the selection below, 5 - 2, is also 3.
                    int size = fuelTypes.size();
                    Log.i("sizeFT", String.valueOf(size));
                    if (size != 0)
                        fuelTypes.add(size - 1, edtTxt.getText().toString());


                    // Labels are written as FT_0 onward, with the count under sizeFT.
                    for (int i = 0; i < fuelTypes.size(); i++) {
                        sEdit.putString("FT_" + i, fuelTypes.get(i));
                        sEdit.putInt("sizeFT", fuelTypes.size());
                        sEdit.commit();
                    }


                    int sizes = sPerfs.getInt("sizeFT", 0);

                    fuelTypeAdapter.notifyDataSetChanged();

                    spFuelType.setSelection(sizes - 2);


                    spFuelType.setSelection(sizes - 2);
                    dialog.dismiss();
                }
            }


        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                dialog.dismiss();
            }
        });
    }

    /**
     * Same dialog flow for gauge readings, stored under the TG_ keys with the count under sizeTG.
     * With the 12 default readings the entry goes to index 11, before Other, and sizes - 2 then
     * selects it.
     */
    private void getOtherValueInTankGauge() {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View promptView = inflater.inflate(R.layout.dialog_userdefine_name, null);
        final EditText edtTxt = (EditText) promptView.findViewById(R.id.edtEnterApplianceName);
        TextView lblTitle = (TextView) promptView.findViewById(R.id.lblTitle);
        lblTitle.setText("Please fill Tank Gauge:");
        Button btnCancel = (Button) promptView.findViewById(R.id.btnCancel);
        Button btnOk = (Button) promptView.findViewById(R.id.btnOk);

        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
        dialog.setContentView(promptView);
        dialog.show();
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                otherSize = edtTxt.getText().toString().trim();
                if (!otherSize.equalsIgnoreCase("")) {

                    sPerfs = PreferenceManager.getDefaultSharedPreferences(getActivity());
                    sEdit = sPerfs.edit();
                    int size = sPerfs.getInt("sizeTG", 0);
                    Log.i("sizeTG", String.valueOf(size));
                    if (size != 0)
                        tankGaugeReadings.add(size - 1, edtTxt.getText().toString());


                    for (int i = 0; i < tankGaugeReadings.size(); i++) {
                        sEdit.putString("TG_" + i, tankGaugeReadings.get(i));
                        sEdit.putInt("sizeTG", tankGaugeReadings.size());
                        sEdit.commit();

                        sEdit.commit();
                    }

                    int sizes = sPerfs.getInt("sizeTG", 0);
                    Log.i("sizeTG", String.valueOf(sizes));
                    tankGaugeAdapter.notifyDataSetChanged();
                    spTankGaugeReading.setSelection(sizes - 2);

                    spTankGaugeReading.setSelection(sizes - 2);
                    dialog.dismiss();
                }
            }


        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                dialog.dismiss();
            }
        });
    }

    /**
     * Creates the three spinner adapters over lists the fragment keeps, so later inserts into
     * tankSizes, tankGaugeReadings or fuelTypes show after notifyDataSetChanged without a new
     * adapter.
     */
    private void intializeAdapter() {
        tankSizes = addTankSizeArrayElements();
        tankSizeAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item_view, tankSizes);
        tankSizeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spTankSize.setAdapter(tankSizeAdapter);

        tankGaugeReadings = addTankGaugeReading();
        tankGaugeAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item_view, tankGaugeReadings);
        tankGaugeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Apply the adapter to the spinner
        spTankGaugeReading.setAdapter(tankGaugeAdapter);

        fuelTypeAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item_view, fuelTypes);
        fuelTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Apply the adapter to the spinner
        spFuelType.setAdapter(fuelTypeAdapter);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);


    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    /**
     * Seeds the default sizes into preferences on first use, when size is 0, and otherwise reads
     * back size entries from TankSize_0 onward, custom ones included. Fourteen defaults are
     * written, placeholder first and Other last.
     */
    private ArrayList<String> addTankSizeArrayElements() {
        tankSizes = new ArrayList<>();
        sPerfs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        sEdit = sPerfs.edit();
        int setSize = sPerfs.getInt("size", 0);
        if (setSize == 0) {
            tankSizes = new ArrayList<>();
            tankSizes.add("Select Tank Size");
            tankSizes.add("100");
            tankSizes.add("120");
            tankSizes.add("150");
            tankSizes.add("200");
            tankSizes.add("250");
            tankSizes.add("320");
            tankSizes.add("500");
            tankSizes.add("500 UG");
            tankSizes.add("1,000");
            tankSizes.add("1000 UG");
            tankSizes.add("2,000");
            tankSizes.add("Unknown");
            tankSizes.add("Other");

            for (int i = 0; i < tankSizes.size(); i++) {
                sEdit.putString("TankSize_" + i, tankSizes.get(i));
            }
            sEdit.putInt("size", tankSizes.size());
            sEdit.commit();
        } else {
            tankSizes = new ArrayList<>();
            for (int i = 0; i < setSize; i++) {
                // A missing key adds null to the list.
                tankSizes.add(sPerfs.getString("TankSize_" + i, null));
            }

        }
        return tankSizes;
    }

    /**
     * Same scheme for gauge readings under TG_ and sizeTG, seeding 12 defaults with the
     * placeholder first and Other last.
     */
    private ArrayList<String> addTankGaugeReading() {
        tankGaugeReadings = new ArrayList<>();
        sPerfs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        sEdit = sPerfs.edit();
        int sSetize = sPerfs.getInt("sizeTG", 0);
        if (sSetize == 0) {
            tankGaugeReadings = new ArrayList<>();
            tankGaugeReadings.add("Tank Reading");
            tankGaugeReadings.add("Out Of Fuel");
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
            for (int i = 0; i < sSetize; i++) {
                tankGaugeReadings.add(sPerfs.getString("TG_" + i, null));
            }
        }

        return tankGaugeReadings;
    }

    /**
     * Copies the form into SharedPrefQuotation for the refill offer. Notes are not cached, and the
     * tank size text is cached in both modes, so gallons mode saves whatever the hidden spinner
     * shows.
     */
    private void saveFomDataInCache() {
        sharedPref.setName(etFullName.getText().toString().trim());
        sharedPref.setEmail(etEmail.getText().toString().trim());
        sharedPref.setPhone(etPhone.getText().toString().trim());
        sharedPref.setAccountNumber(etAccountNumber.getText().toString().trim());
        sharedPref.setAddress(etStreetAddress.getText().toString().trim());
        sharedPref.setCity(etCity.getText().toString().trim());
        sharedPref.setState(etState.getText().toString().trim());
        sharedPref.setZip(etZip.getText().toString().trim());
        sharedPref.setTankSize(spTankSize.getSelectedItem().toString());
        // The gauge field holds the spinner text in readings mode and the gallons text otherwise;
        // setTankGauge below stores true for gallons mode, which getDataFromCache uses to pick its
        // branch.
        if (rbReadings.isChecked())
            sharedPref.setTankGaugeReading(spTankGaugeReading.getSelectedItem().toString());
        else
            sharedPref.setTankGaugeReading(etGallons.getText().toString());
        // 0 is stored when no fuel record matched the choice.
        sharedPref.setFUEL_TYPE(fuelType != null ? fuelType.getId() : 0);
        sharedPref.setPreviousForm(true);
        sharedPref.setTankGauge(rbGallons.isChecked());
    }

    /**
     * Restores the last cached form when isPrevious is true; otherwise resets to the stored
     * customer with empty address fields, gallons mode and a total of $0.00.
     */
    private void getDataFromCache(boolean isPrevious) {
        if (isPrevious) {
            etFullName.setText(sharedPref.getNAME());
            etEmail.setText(sharedPref.getEMAIL());
            etAccountNumber.setText(sharedPref.getAccountNumber());
            etPhone.setText(sharedPref.getPHONE());
            etStreetAddress.setText(sharedPref.getADDRESS());
            etCity.setText(sharedPref.getCITY());
            etState.setText(sharedPref.getSTATE());
            etZip.setText(sharedPref.getZip());
            // This local shadows the label list, hence this.fuelTypes below. A fuel id no longer
            // in the table brings up an alert and leaves the spinner at position 0.
            FuelTypes fuelTypes = fuelTypeDao.getFuelTypes(sharedPref.getFUEL_TYPE());
            if (fuelTypes == null)
                showAlertDialogForFuel();
            // indexOf gives the label position, which already includes any placeholder offset.
            spFuelType.setSelection(fuelTypes != null ? this.fuelTypes.indexOf(fuelTypes.getName()) : 0);
            selected_fueltype = spFuelType.getSelectedItem().toString();
            etNotes.setText("");
            if (sharedPref.getTankGauge()) {
                // If this changes the checked button, the radio listener clears the gallons text
                // and total, so the cached amount is set only afterwards.
                rbGallons.setChecked(true);
                spTankSize.setSelection(tankSizes.indexOf(sharedPref.getTankSize()));
                selected_tanksize = spTankSize.getSelectedItem().toString();
                etGallons.setText(sharedPref.getTankGaugeReading());
                // The gallons watcher has already repriced on setText; this call repeats it.
                setCalulationForGauge();
            } else {
                // Checking readings mode makes the listener reset both spinners to their
                // placeholders, so the cached choices are selected after it.
                rbReadings.setChecked(true);
                spTankSize.setSelection(tankSizes.indexOf(sharedPref.getTankSize()));
                selected_tanksize = spTankSize.getSelectedItem().toString();
                spTankGaugeReading.setSelection(tankGaugeReadings.indexOf(sharedPref.getTankGaugeReading()));
                // The selected_* fields are set directly so calculation() below sees the restored
                // choices at once.
                selected_tankreading = spTankGaugeReading.getSelectedItem().toString();
                // calculation() runs twice here, as in the spinner listeners.
                total.setText("$" + Utils.convert2DecimalPlace(Float.parseFloat(!TextUtils.isEmpty(calculation()) ? calculation() : "0")));
            }

        } else {
            // The reset keeps the customer's contact data but blanks address, zip and notes.
            setCustomerInfo();
            etStreetAddress.setText("");
            etCity.setText("");
            etState.setText("");
            etZip.setText("");
            spTankSize.setSelection(0);
            spTankGaugeReading.setSelection(0);
            spFuelType.setSelection(0);
            rbGallons.setChecked(true);
            rbReadings.setChecked(false);
            etNotes.setText("");
            etGallons.setText("");
            total.setText("$0.00");
        }
    }

    /**
     * Non-cancelable, so the user must press OK, which returns the fuel spinner to position 0.
     */
    private void showAlertDialogForFuel() {
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.fuel_type_not_exist)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        spFuelType.setSelection(0);
                    }
                }).setIcon(android.R.drawable.ic_dialog_alert).show();
    }

    /**
     * Offers to refill the form from the cache; the dialog cannot be dismissed without a choice,
     * and NO leaves the form as setCustomerInfo filled it.
     */
    public void fillPreviousAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        String message = getActivity().getResources().getString(R.string.show_fill_previous);

        // set dialog message
        builder
                .setMessage(message)
                .setPositiveButton("YES",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                getDataFromCache(true);

                            }
                        }
                )
                .setNegativeButton("NO",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        }
                );
        builder.setCancelable(false);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    /**
     * Checks fields in order and stops at the first failure with a toast. Email or phone is
     * enough; state, account number, notes and the gauge reading are optional. For an ArrayAdapter
     * the item id equals the position, so id 0 means the placeholder; the fuel check is skipped
     * when a single type has no placeholder, and only the current fill mode's field is checked.
     */
    private boolean validationSuccess() {
        if (etFullName.getText().toString().length() == 0) {
            Utils.showToast(getActivity(), "Please enter Name");
            return false;
        } else if (etEmail.getText().toString().length() == 0 && etPhone.getText().toString().length() == 0) {
            Utils.showToast(getActivity(), "Please enter Email/Phone number");
            return false;
        } else if (etStreetAddress.getText().toString().length() == 0) {
            Utils.showToast(getActivity(), "Please enter street address");
            return false;

        } else if (etCity.getText().toString().length() == 0) {
            Utils.showToast(getActivity(), "Please enter city");
            return false;

        } else if (etZip.getText().toString().length() == 0) {
            Utils.showToast(getActivity(), "Please enter zip");
            return false;

        } else if (FfuelTypes.size() > 1 && spFuelType.getSelectedItemId() == 0) {
            Utils.showToast(getActivity(), "Please select Fuel type");
            return false;

        } else if (rbReadings.isChecked() && spTankSize.getSelectedItemId() == 0) {
            Utils.showToast(getActivity(), "Please select Tank size");
            return false;

        } else if (rbGallons.isChecked() && etGallons.getText().toString().equalsIgnoreCase("")) {
            Utils.showToast(getActivity(), "Please enter Gallons");
            return false;

        }
        return true;
    }

    @Override
    public void onSuccessCallback(String action) {
        // add_more keeps the form as it is; exit empties the zip field, and any other action does
        // nothing.
        if (action.equals("add_more")) {
            // nothing to do
        } else if (action.equals("exit")) {
            etZip.setText("");
        }
    }

    /**
     * Empties every field and resets the spinners to position 0, without changing the fill mode or
     * the previous-form cache.
     */
    private void clearQuotation() {
        etFullName.setText("");
        etEmail.setText("");
        etAccountNumber.setText("");
        etStreetAddress.setText("");
        etPhone.setText("");
        etCity.setText("");
        etState.setText("");
        etZip.setText("");
        spFuelType.setSelection(0);
        spTankSize.setSelection(0);
        spTankGaugeReading.setSelection(0);
        etNotes.setText("");

        chPreviousInfo.setChecked(false);
    }


}
