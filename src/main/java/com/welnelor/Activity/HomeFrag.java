/*
 * Home screen of the app: a grid of tiles that check for a stored customer on every tap and either
 * open the login dialog or move to another screen through Utils.navigateFrag. While building its
 * view it reads a customer-offer title and a loading flag from default shared preferences. It also
 * registers a broadcast receiver that clears that flag and relabels the fuel-price tile when the
 * offer arrives, and it starts the company-settings requests. The static instance and the receiver
 * live only from view creation to view destruction. Logging out confirms, waits two seconds, signs
 * out, wipes stored preferences and closes the task.
 */
package com.welnelor.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.welnelor.Constants;
import com.welnelor.Dao.CustomerDao;
import com.welnelor.Dao.FuelTypeDao;
import com.welnelor.Model.Customer;
import com.welnelor.Model.FuelTypes;
import com.welnelor.Utils.Utils;
import com.welnelor.callback.IServerRequest;
import com.welnelor.callback.OnCompanySettingsReceived;
import com.welnelor.dbadapter.SharedPrefDelivery;
import com.welnelor.dbadapter.SharedPrefQuotation;
import com.welnelor.orderpropane.R;
import com.welnelor.server.GetCompanySettings;
import com.welnelor.server.GetDivisionCompanySettings;
import com.welnelor.server.GetOrderFuel;

import java.util.ArrayList;

/**
 * The fragment is its own click listener for every tile, its own server-request callback
 * (onReceived), company-settings callback (settingsReceived) and today's-order dialog callback
 * (onTodayFuel), so each of those results comes back into this class.
 */
public class HomeFrag extends Fragment implements View.OnClickListener, IServerRequest, OnCompanySettingsReceived, TodaysOrderDialog.ITodayOrderDialog {
    public String PACKAGE_NAME;
    private LinearLayout ll_order_fuel, ll_service_request, ll_contact_us, ll_previous_order, ll_my_coupons;
    private RelativeLayout ll_middle_logo;
    private LinearLayout ll_visit_us,ll_TodayFuelPrice;
    private LinearLayout ll_login_logout;
    private TextView tvTitle,tvText,tvSeeOrHistoryOrders;
    private TextView tvLogin;
    private ImageView iv_login_logout;
    private Customer customer;
    IServerRequest iServerRequest;
    private FuelTypeDao fuelTypeDao;
    private ArrayList<FuelTypes> fuelTypesArrayList = new ArrayList<>();
    /**
     * Gates the coupons tile: CouponFrag opens only while this is false; getFuelTypeList is what
     * sets it true.
     */
    private boolean isCustomerVerified = false;
    private TextView mBtnSeeFuel;
    private SharedPreferences sPref;
    private SharedPreferences.Editor sEdit;
    private String title;
    private ProgressBar pbCustOffer;
    /**
     * Ends up holding the stored "cust_off" preference, which decides whether the offer spinner is
     * shown.
     */
    private boolean isFirst;
    SharedPrefDelivery sharedPrefDelivery;
    SharedPrefQuotation sharedPrefQuotation;
    private OnCompanySettingsReceived onCompanySettingsReceived;

    public HomeFrag() {
        // Required empty public constructor
    }

    /**
     * Assigned in onCreateView and reset to null in onDestroyView, so getInstance returns null
     * whenever this fragment has no view.
     */
    static HomeFrag instance;

    public static HomeFrag getInstance() {
        return instance;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hands this fragment to the host activity on every resume; the value 0 in
        // CURRENT_FRAGMENT marks the home screen as current.
        HomeActivity.getInstance().setOnItemSelected(this);
        Constants.CURRENT_FRAGMENT = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.home_main, container, false);
        PACKAGE_NAME = getActivity().getPackageName();
        Log.e("xyzwe","==>package==>"+PACKAGE_NAME+"==>appid"+"com.welnelor.orderpropane");
        // Kept as fields so the server request classes can call back into this fragment.
        this.iServerRequest = (IServerRequest) this;
        this.onCompanySettingsReceived = (OnCompanySettingsReceived) this;
        // Null here means nobody is logged in; that also skips the division settings request
        // below.
        customer = new CustomerDao(getActivity()).getCustomer();
        instance=this;
        getActivity().getSupportFragmentManager().findFragmentById(R.id.container);

        if (getArguments() != null) {
            isFirst = getArguments().getBoolean("isFirst");
        }

        // Must run before the preference code below, which writes into mBtnSeeFuel and
        // pbCustOffer.
        initView(view);

       // The same preference store that the receiver edits and that logout clears entirely.
       sPref= PreferenceManager.getDefaultSharedPreferences(HomeActivity.getInstance());
       sEdit=sPref.edit();

       title = sPref.getString("cust_offer_title_", "");
        // Replaces any "isFirst" value taken from the arguments, so only the stored flag controls
        // the spinner.
        isFirst=sPref.getBoolean("cust_off",false);
       if(!TextUtils.isEmpty(title)){
           mBtnSeeFuel.setText(title);
       }else {

           mBtnSeeFuel.setText(getActivity().getResources().getString(R.string.see_today_fuel));
       }
       // While the spinner is visible, onClick ignores taps on the fuel-price tile.
       if(isFirst)
        pbCustOffer.setVisibility(View.VISIBLE);
       else
           pbCustOffer.setVisibility(View.GONE);

       // Registered once per created view and unregistered in onDestroyView; the pair must stay
       // balanced or unregistering fails or the receiver leaks.
       receiver=new MyBroadcastCustOfferFromCompanySettingReceiver();
       getActivity().registerReceiver(receiver, new IntentFilter(MyBroadcastCustOfferFromCompanySettingReceiver.ACTION));

       sharedPrefDelivery=new SharedPrefDelivery(HomeActivity.getInstance());
       sharedPrefQuotation=new SharedPrefQuotation(HomeActivity.getInstance());
        fuelTypeDao=new FuelTypeDao(getActivity());
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("");
        // Company settings are fetched on every view creation; division settings only for a
        // logged-in customer, with the result arriving in settingsReceived.
        new GetCompanySettings(getActivity(),false,null,null,false).getCompanySettings();

        if(customer != null)
         new GetDivisionCompanySettings(getActivity(),onCompanySettingsReceived).getDivisionCompanySettings();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUser();
    }

    /**
     * Binds every view and sets this fragment as the click listener on all nine tiles. The
     * order-fuel and visit-us tiles are hidden, so delivery is reached through the middle logo
     * instead.
     */
    private void initView(View view) {
        ll_order_fuel = (LinearLayout) view.findViewById(R.id.ll_order_fuel);
        ll_service_request = (LinearLayout) view.findViewById(R.id.ll_service_request);
        ll_contact_us = (LinearLayout) view.findViewById(R.id.ll_contact_us);
        ll_previous_order = (LinearLayout) view.findViewById(R.id.ll_previous_order);
        ll_my_coupons = (LinearLayout) view.findViewById(R.id.ll_my_coupons);
        ll_visit_us = (LinearLayout) view.findViewById(R.id.ll_visit_us);
        ll_login_logout = (LinearLayout) view.findViewById(R.id.ll_login_logout);
        ll_middle_logo= (RelativeLayout) view.findViewById(R.id.ll_middle_logo);
        iv_login_logout = (ImageView) view.findViewById(R.id.iv_login_logout);
        ll_TodayFuelPrice = (LinearLayout) view.findViewById(R.id.ll_TodayFuelPrice);
        tvText=(TextView)view.findViewById(R.id.tv_Text);
        tvSeeOrHistoryOrders=(TextView)view.findViewById(R.id.tvSeeOrHistoryOrders);

        ll_service_request.setVisibility(View.VISIBLE);
        ll_order_fuel.setVisibility(View.GONE);
        ll_contact_us.setVisibility(View.VISIBLE);
        ll_visit_us.setVisibility(View.GONE);

        // Compares the fixed package text with a string resource; when they match, the service
        // tile is relabelled here and, in onClick, opens a web page instead of ServiceRequestFrag.
        if ("com.welnelor.orderpropane".equalsIgnoreCase(getString(R.string.myexpressoil_package))) {
            tvText.setText(getString(R.string.schedule_service));
        }


        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvLogin = (TextView) view.findViewById(R.id.tv_login);
        mBtnSeeFuel = (TextView) view.findViewById(R.id.tvTodayFuelPrice);
        pbCustOffer=(ProgressBar)view.findViewById(R.id.pb_cust_offer);

        // Needs tvTitle and mBtnSeeFuel already bound. On first creation the title field is still
        // null, so only the order-fuel heading is set.
        setTitle();

        ll_order_fuel.setOnClickListener(this);
        ll_contact_us.setOnClickListener(this);
        ll_service_request.setOnClickListener(this);
        ll_previous_order.setOnClickListener(this);
        ll_visit_us.setOnClickListener(this);
        ll_my_coupons.setOnClickListener(this);
        ll_login_logout.setOnClickListener(this);
        ll_middle_logo.setOnClickListener(this);
        ll_TodayFuelPrice.setOnClickListener(this);

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the static handle and unregisters the receiver registered in onCreateView, so no
        // broadcast reaches views that are gone.
        instance=null;
        getActivity().unregisterReceiver(receiver);
    }

    private void setTitle() {
        tvTitle.setText(getResources().getString(R.string.order_fuel));
        if(!TextUtils.isEmpty(title)){
            mBtnSeeFuel.setText(title);}
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onClick(View v) {
        Fragment fragment = null;

        int id = v.getId();
        // Re-read on each tap so a login or logout done elsewhere is reflected immediately.
        customer = new CustomerDao(getActivity()).getCustomer();
        // Each case either leaves fragment null (login dialog, external browser, logout alert,
        // fuel request) or assigns a screen that is navigated to after the switch.
        switch (id) {

            case R.id.ll_order_fuel:
                if (customer == null) {
                    new LoginDialog(getActivity());
                } else {
                    fragment = new DeliveryFrag();

                }
                break;

            case R.id.ll_service_request:
                if (customer == null) {
                    new LoginDialog(getActivity());

                } else {
                    if ("com.welnelor.orderpropane".equalsIgnoreCase(getString(R.string.myexpressoil_package))) {
                        Uri uri = Uri.parse("http://www.fuel-dealer.example/heating-service-request");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } else {
                        // Records the service screen as current for code that reads this constant.
                        Constants.CURRENT_FRAGMENT = 4;
                        fragment = new ServiceRequestFrag();
                    }
                }

                break;

            case R.id.ll_contact_us:
                if (customer == null) {
                    new LoginDialog(getActivity());

                } else {
                    // The host is told to change its visibility before the contact screen opens;
                    // the previous-orders case does the same.
                    HomeActivity.getInstance().checkVisibility(false);
                    fragment = new ContactUsFrag();

                }
                break;
            case R.id.ll_previous_order:
                if (customer == null) {
                    new LoginDialog(getActivity());

                } else {

                    HomeActivity.getInstance().checkVisibility(false);
                    fragment = new PreviousDeliveryFrag();
                }
                break;
            case R.id.ll_visit_us:

                Uri uri = Uri.parse(Constants.VISIT_US);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                break;
            case R.id.ll_my_coupons:
                if (customer == null) {
                    new LoginDialog(getActivity());
                } else {
                    // With the customer logged in, coupons open only while isCustomerVerified is
                    // false; otherwise the login dialog is shown again.
                    if (!isCustomerVerified)
                        fragment = new CouponFrag();
                    else
                        new LoginDialog(getActivity());
                }
                break;

            case R.id.ll_login_logout:
                if (customer != null) {
                    showAlert();
                } else {
                    new LoginDialog(getActivity());
                    // Runs right after the dialog is created, so it shows whatever customer is
                    // stored at that moment.
                    setUser();
                }
                break;
            case R.id.ll_middle_logo:
                if (customer == null) {
                    new LoginDialog(getActivity());
                } else {
                    fragment = new DeliveryFrag();

                }
                break;
            case R.id.ll_TodayFuelPrice:
                // Ignored while the customer offer is still loading
                if(pbCustOffer.getVisibility()==View.GONE){
                if (customer == null) {
                    new LoginDialog(getActivity());
                } else {
                    // The activity-level spinner stays up until onReceived hides it.
                    HomeActivity.getInstance().progress_circular.setVisibility(View.VISIBLE);
                    new GetOrderFuel(getContext(), iServerRequest, true,false,null).getOrderFuelApi();

                }}
                break;
        }
        if (fragment != null) {
            Utils.navigateFrag(getActivity(), fragment);
        }
    }

    /**
     * Reads the stored fuel types and sets isCustomerVerified true at the first one whose value
     * equals "Enabled", ignoring case. For example, "Disabled" then "ENABLED" gives true, and an
     * empty list leaves false.
     */
    private void getFuelTypeList() {
        FuelTypeDao fuelTypeDao = new FuelTypeDao(getActivity());
        fuelTypesArrayList = fuelTypeDao.getFuelTypes();
        isCustomerVerified = false;
        for (FuelTypes fuelTypes : fuelTypesArrayList) {
            if (fuelTypes.getCustomerVerified().equalsIgnoreCase("Enabled")) {
                isCustomerVerified = true;
                break;
            }
        }
    }

    /**
     * Refreshes the login tile from the stored customer. A logged-in customer gets the log-out
     * text with the ic_login background; otherwise the login text with ic_logout. Image resource 0
     * removes any foreground image so only the background shows.
     */
    public void setUser() {
        customer = new CustomerDao(getActivity()).getCustomer();

        iv_login_logout.setImageResource(0);
        tvLogin.setText(customer != null ? getResources().getString(R.string.log_out) : getResources().getString(R.string.login));
        iv_login_logout.setBackground(customer != null ? getResources().getDrawable(R.drawable.ic_login) : getResources().getDrawable(R.drawable.ic_logout));
    }

    /**
     * Confirmation dialog for logout; "No" does nothing.
     */
    private void showAlert() {
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.msg_sure_logged_out)
                .setPositiveButton(getString(R.string.btn_yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Captured before the delay so the sign-out, toast and finishAffinity can
                        // still use the activity after this fragment has left it.
                        final Activity activity = getActivity();
                        final ProgressDialog pDialog = new ProgressDialog(activity);
                        pDialog.setMessage(getString(R.string.please_wait));
                        pDialog.show();
                        // Runs after 2000 ms: signs out, clears every entry in the default
                        // preferences (including the offer title and "cust_off" flag) and the
                        // delivery preferences, refreshes the host's user display, then closes all
                        // activities of the task.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                Utils.signOut(activity);
                                // The screen may have been left during the wait.
                                if (isAdded()) setUser();
                                SharedPreferences.Editor editor=sPref.edit();
                                editor.clear();
                                editor.apply();
                                editor.commit();
                                sharedPrefDelivery.clearSharePrefDelivery();
                                HomeActivity.getInstance().setUser();
                                Utils.showToast(activity, activity.getString(R.string.msg_successfully_logged_out));
                                pDialog.dismiss();
                                activity.finishAffinity();

                            }
                        }, 2000);

                    }
                })
                .setNegativeButton(getString(R.string.btn_no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                })
                .show();
    }

    /**
     * The response text is not read; it hides the activity spinner and opens TodaysOrderDialog,
     * which reports a choice through onTodayFuel.
     */
    @Override
    public void onReceived(String response) {
        HomeActivity.getInstance().progress_circular.setVisibility(View.GONE);
        TodaysOrderDialog todaysOrderDialog= new TodaysOrderDialog(getActivity(),this);
    }

    /**
     * Opens delivery with the chosen position passed as the "fuelId" argument.
     */
    @Override
    public void onTodayFuel(int pos) {
        Fragment fragment=new DeliveryFrag();
        Bundle data=new Bundle();
        data.putInt("fuelId",pos);
        fragment.setArguments(data);
        Utils.navigateFrag(getActivity(),fragment);
    }
    /**
     * Skipped when the response is null or the fragment is no longer attached, since the cast
     * needs a live HomeActivity.
     */
    @Override
    public void settingsReceived(String response) {
        if(response!=null && getActivity()!=null) {
            ((HomeActivity) getActivity()).visibilityOfMakePaymentOption();
        }
    }

    /**
     * Inner class, so it reads and writes this fragment's preferences, title and views directly.
     * It acts only when the intent carries a "cust_offer" extra; that value is checked for null
     * but not read further.
     */
    public class MyBroadcastCustOfferFromCompanySettingReceiver extends BroadcastReceiver {

        /**
         * Any sender must use this exact action for the receiver registered in onCreateView to get
         * the broadcast.
         */
        public static final String ACTION = "com.example.ACTION_CUSTOFFER";

        @Override
        public void onReceive(Context context, Intent intent) {
            String custOfferInd = intent.getStringExtra("cust_offer");

            if(custOfferInd!=null) {
                // Saving false means the next view creation starts with the spinner hidden.
                sEdit.putBoolean("cust_off",false );
                sEdit.commit();
                // The title is read back from preferences, so it must already be stored under
                // "cust_offer_title_" before the broadcast is sent.
                title = sPref.getString("cust_offer_title_", "");
            pbCustOffer.setVisibility(View.GONE);
             if(!TextUtils.isEmpty(title)){
                 mBtnSeeFuel.setText(title);
             }else {

                 mBtnSeeFuel.setText(getActivity().getResources().getString(R.string.see_today_fuel));
             }

            }

        }
    }
    /**
     * Set in onCreateView and passed to unregisterReceiver in onDestroyView.
     */
    private BroadcastReceiver receiver;
}
