/*
 * Runs the app's main screen: a navigation drawer beside one fragment container, where each drawer
 * row picks a fragment and hands it to Utils.navigateFrag, with sign-in decided by whether
 * CustomerDao returns a stored Customer. onCreate binds the views through init, registers an
 * app-wide custom-offer receiver and a local token receiver, starts SyncServices, and for a
 * signed-in customer requests fuel and cylinder data. Server replies come back through the
 * callback interfaces the activity implements, mainly onReceived and settingsReceived, and these
 * refresh the drawer rows and local address data. The customer field is reloaded from CustomerDao
 * at several points and the static instace exposes the live activity; Constants.CURRENT_FRAGMENT
 * is read to skip navigating to the screen already shown. Both receivers registered in onCreate
 * are unregistered in onDestroy, so the two must stay paired and use the same contexts.
 */
package com.welnelor.Activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welnelor.Constants;
import com.welnelor.Dao.AddressDao;
import com.welnelor.Dao.CustomerDao;
import com.welnelor.Dao.DivisionSettingDao;
import com.welnelor.Dao.FuelTypeDao;
import com.welnelor.Dao.NotificationDao;
import com.welnelor.Model.Address;
import com.welnelor.Model.Coupon;
import com.welnelor.Model.Customer;
import com.welnelor.Model.FuelTypes;
import com.welnelor.Utils.InternetConnection;
import com.welnelor.Utils.Parsing;
import com.welnelor.Utils.ServerType;
import com.welnelor.Utils.Utils;
import com.welnelor.callback.IAddressApiRequest;
import com.welnelor.callback.INotifiactionUpdate;
import com.welnelor.callback.IServerRequest;
import com.welnelor.callback.IcylinderResponseReceived;
import com.welnelor.callback.OnCompanySettingsReceived;
import com.welnelor.dbadapter.AddressAdapter;
import com.welnelor.dbadapter.SharedPrefDelivery;
import com.welnelor.dbadapter.SharedPrefQuotation;
import com.welnelor.orderpropane.R;
import com.welnelor.server.GetCompanySettings;
import com.welnelor.server.GetCylinder;
import com.welnelor.server.GetDivisionCompanySettings;
import com.welnelor.server.GetOrderFuel;
import com.welnelor.server.ServerRequest;
import com.welnelor.services.SyncServices;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The activity passes itself as every listener it creates, so replies from ServerRequest and
 * GetOrderFuel arrive in onReceived, company settings in settingsReceived, cylinder data in
 * onCylinderResReceived, and the today's-price dialog choice in onTodayFuel.
 */
public class HomeActivity extends AppCompatActivity implements IServerRequest, OnCompanySettingsReceived, View.OnClickListener, INotifiactionUpdate, TodaysOrderDialog.ITodayOrderDialog, IcylinderResponseReceived,IAddressApiRequest {
    /**
     * onActivityResult forwards a result to the container fragment only when it carries this
     * request code.
     */
    public static final int REQUEST_CODE = 1;
    /**
     * Holds the fragment that onResume found in the container or created; the logo click also
     * assigns it.
     */
    Fragment fragment;
    /**
     * openProfileDialog replaces this dialog only while it is already non-null and showing.
     */
    CustomerInfo customerInfo;
    private Button btnRefresh;
    /**
     * Drawer rows; every clickable row sends its clicks to onClick, which switches on the row id.
     */
    private LinearLayout llHome, llGetQuotes, llPreviousQuotes, llOrderDelivery, llPreviousDelivery, ll_make_a_payment, lLogin, llSeePrice, llCreditCard,
            llCoupon, llFeedback, llShare, ll_visit_us, llContactUs, llSignOut, ll_count;
    private View view_make_payment;
    private InternetConnection icCheck;
    private ImageView iv_menu, ivHomeLogo, ivBell, ivCount, ivBayShoreLogo;
    private TextView tvUserName, tvUserEmail, tvBuildVersion, tv_count;
    private Toolbar toolbar;
    private DrawerLayout drawer;
    ActionBarDrawerToggle toggle;
    private FrameLayout container;
    private String android_id;
    /**
     * A null customer means signed out. It is reloaded from CustomerDao in onCreate, setUser,
     * openProfileDialog and after device registration, so other code should read it only after one
     * of those has run.
     */
    private Customer customer = null;
    private TextView tvHistory;
    /**
     * Shown while the today's-price request is running and hidden again in onReceived when the
     * reply arrives.
     */
    public ProgressBar progress_circular;
    private RelativeLayout rlNotification;
    /**
     * Self-reference assigned in onCreate and handed to request classes so that their replies come
     * back to this activity.
     */
    private IServerRequest IserverRequest;
    private OnCompanySettingsReceived onCompanySettingsReceived;
    private IcylinderResponseReceived icylinderResponseReceived;
    String fetchDataType = "";
    boolean isProfileDialogOpen = false;
    /**
     * Set by the see-price row so that the next onReceived opens TodaysOrderDialog; that reply
     * clears it, so only one dialog opens per click.
     */
    private boolean isTodayDialogOpen = false;
    private ArrayList<FuelTypes> fuelTypesArrayList = new ArrayList<>();
    /**
     * Recomputed by getFuelTypeList. When true, at least one stored fuel type requires
     * verification, and signed-out users are then refused the quote screens.
     */
    private boolean isCustomerVerified = false;
    private Context context;
    /**
     * Static handle set in onCreate and cleared in onDestroy, so getInstance returns null whenever
     * no instance is alive.
     */
    private static HomeActivity instace;
    /**
     * Editor over sPref, shared with the broadcast receiver for writing the custom-offer flag.
     */
    private SharedPreferences.Editor sEdit;
    private SharedPreferences sPref;
    /**
     * Read from the launching intent and passed to the first HomeFrag that onResume creates.
     */
    private boolean isFirst = false;
    private BroadcastReceiver receiver;
    /**
     * title caches the custom-offer heading read from preferences; the receiver rereads it when an
     * offer broadcast arrives.
     */
    private String menuFragment, title;
    private TextView Customeroffer_title;
    /**
     * Dropdown value of the division's PAYMENT setting; the value "card_connect" makes the
     * credit-card row visible.
     */
    private String paymentType;
    /**
     * Taken from the "type" extra of the launching or new intent. It is passed to
     * NotificationsFrag and compared with "notification" in onNewIntent.
     */
    private String cuponType;
    private DivisionSettingDao divisionSettingDao;
    private SharedPreferences sPerfs;
    /**
     * Filled by visibilityOfMakePaymentOption from the comma-separated PAYMENT_TYPE setting;
     * entries are appended on every call.
     */
    private ArrayList<String> paymentList = new ArrayList<>();
    /**
     * Delivery and quotation preference stores that sign-out empties.
     */
    SharedPrefDelivery sharedPrefDelivery;
    SharedPrefQuotation sharedPrefQuotation;

    private SharedPreferences gcmPref;

    /**
     * Returns the currently alive activity, or null before onCreate and after onDestroy.
     */
    public static HomeActivity getInstance() {
        return instace;
    }


    /**
     * Order matters here: the preference objects and self-references are set before init runs, and
     * init runs before any request whose reply touches the views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Asks for storage permission up front; the answer arrives in onRequestPermissionsResult
        // under request code 112.
        checkPermission();

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        Customeroffer_title = (TextView) findViewById(R.id.Customeroffer_title);

        // Extras are read only when the launching intent carries a bundle, so isFirst stays false
        // and cuponType stays null otherwise.
        if (getIntent().getExtras() != null) {
            isFirst = getIntent().getExtras().getBoolean("isFirst");
            cuponType = getIntent().getStringExtra("type");


        }
        // Registered on the application context and unregistered on the same context in onDestroy.
        // RECEIVER_NOT_EXPORTED limits it to broadcasts sent from inside this app.
        receiver = new MyBroadcastNotificationReceiver();
        ContextCompat.registerReceiver(getApplication(), receiver, new IntentFilter(MyBroadcastNotificationReceiver.ACTION), ContextCompat.RECEIVER_NOT_EXPORTED);
        sPref = PreferenceManager.getDefaultSharedPreferences(this);
        sEdit = sPref.edit();
        // An empty stored offer title falls back to the default see-today's-fuel string.
        title = sPref.getString("cust_offer_title_", "");

        if (!TextUtils.isEmpty(title)) {
            Customeroffer_title.setText(title);
        } else {
            Customeroffer_title.setText(getResources().getString(R.string.see_today_fuel));
        }
        sharedPrefDelivery = new SharedPrefDelivery(this);
        sharedPrefQuotation = new SharedPrefQuotation(this);
        // These self-references must be set before GetOrderFuel and GetCylinder are created
        // further down.
        IserverRequest = this;
        onCompanySettingsReceived = this;
        icylinderResponseReceived = this;
        // Makes this instance reachable through getInstance for the rest of its life.
        instace = this;
        context = this;
        divisionSettingDao = new DivisionSettingDao(context);
        icCheck = new InternetConnection(this);
        instace = this;
        // The device's ANDROID_ID is stored under DEVICE_ID in the GCM preferences and later sent
        // as device_id by getJsonRequest.
        android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        getSharedPreferences(Constants.GCM_PREF, 0).edit().putString(Constants.DEVICE_ID, android_id).commit();

        // Loaded before init so the branch at the end of onCreate sees the stored sign-in state;
        // setUser inside init reloads it again.
        customer = new CustomerDao(this).getCustomer();


        // Starts the sync service only when Utils reports it is not already running, which avoids
        // a second start on every recreation.
        if (!Utils.isServiceRunning(context, SyncServices.class)) {
            startService(new Intent(context, SyncServices.class));
        }

        // Binds every view and listener; onResume and all callbacks dereference these fields, so
        // init must run before them.
        init();

        // A local broadcast with action "tokenReceiver" triggers the device-token upload in
        // tokenReceiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(tokenReceiver, new IntentFilter("tokenReceiver"));

        if (customer != null) {
            // Integer.parseInt throws NumberFormatException when the stored division id is not a
            // whole number, and the setting lookup must return an object for the dropdown value to
            // be read.
            paymentType = divisionSettingDao.getDivisionCompanySettings(Integer.parseInt(customer.getDivisionId()), Constants.PAYMENT).getGetDropDownValue();
            // Both flags false, so the reply reaches onReceived without opening the today's-price
            // dialog because isTodayDialogOpen is still false.
            new GetOrderFuel(context, IserverRequest, false, false,this).getOrderFuelApi();
            new GetCylinder(context, icylinderResponseReceived, false).getCylinderApi();
        } else {
            // The flag defaults to true, so the login dialog opens once and the flag is then
            // stored as false. Sign-out clears these preferences, so the dialog appears again on
            // the next signed-out launch.
            boolean first_time = sPref.getBoolean(Constants.IS_FIRST_TIME, true);
            if (first_time) {
                new LoginDialog(this);
                sPref.edit().putBoolean(Constants.IS_FIRST_TIME, false).commit();
            }
        }
    }

    /**
     * Posts this device's push token to the server at most until the server confirms: onReceived
     * sets IS_DEVICE_TOKEN after a "Successfully Registered" reply, and each token broadcast
     * before that repeats the POST.
     */
    public void sendDeviceIdAndGCMoverServer(Customer customer) {
            if (icCheck.isConnectingToInternet()) {
                // The token is read from the GCM preferences, not from the broadcast extra; an
                // absent token is sent as an empty string.
                String deviceToken = context.getSharedPreferences(Constants.GCM_PREF, 0).getString(Constants.GCM_DEVICE_TOKEN, "");
                // Logs only whether a token is present, never the token itself.
                System.out.println("devicetoekn===>" + (TextUtils.isEmpty(deviceToken) ? "missing" : "present"));
                boolean device_token_is_add = sPref.getBoolean(Constants.IS_DEVICE_TOKEN, false);
                if (!device_token_is_add) {
                    // The endpoint path is built from Constants.COMPANY_ID and
                    // Constants.DEVICE_TOKEN.
                    String url = "https://app.fuelorders.example/companies/" + Constants.COMPANY_ID + "/" + Constants.DEVICE_TOKEN;
                    // POST with the JSON body from getJsonRequest; the reply comes back through
                    // IserverRequest to onReceived.
                    new ServerRequest(this, url, ServerType.ServerRequestType.POST, getJsonRequest(deviceToken, customer), IserverRequest, true, false).execute();
                }
            } else {
                Utils.showToast(HomeActivity.this, "Please connect internet for better use of notification");
        }
    }



    /**
     * Reacts only when the intent carries a "token" extra and a customer is signed in; other
     * broadcasts are ignored.
     */
    BroadcastReceiver tokenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getStringExtra("token") != null && customer != null) {
                sendDeviceIdAndGCMoverServer(customer);
            }
        }
    };

    /**
     * Clears the static handle and removes both receivers; the custom-offer receiver must be
     * removed from the application context it was registered on.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        instace = null;
        getApplication().unregisterReceiver(receiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(tokenReceiver);
    }

    /**
     * On every resume the current container fragment is found and its drawer row highlighted; with
     * an empty container, a new HomeFrag carrying isFirst is created instead.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // After a configuration change the fragment manager restores the previous fragment, so
        // this branch runs rather than creating a new HomeFrag.
        fragment = this.getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment != null) {
            // Shows the notification area whenever an existing fragment is resumed.
            checkVisibility(false);
            if (fragment instanceof HomeFrag)
                llHome.setBackgroundColor(context.getResources().getColor(R.color.selected_item));
            if (fragment instanceof GetQuotaionFrag)
                llGetQuotes.setBackgroundColor(context.getResources().getColor(R.color.selected_item));
            if (fragment instanceof PreviousQuotesFrag)
                llPreviousQuotes.setBackgroundColor(context.getResources().getColor(R.color.selected_item));
            if (fragment instanceof DeliveryFrag)
                llOrderDelivery.setBackgroundColor(context.getResources().getColor(R.color.selected_item));
            if (fragment instanceof PreviousDeliveryFrag)
                llPreviousDelivery.setBackgroundColor(context.getResources().getColor(R.color.selected_item));
            if (fragment instanceof MakePaymentFragment)
                ll_make_a_payment.setBackgroundColor(context.getResources().getColor(R.color.selected_item));
            if (fragment instanceof FeedbackFrag)
                llFeedback.setBackgroundColor(context.getResources().getColor(R.color.selected_item));
            if (fragment instanceof ContactUsFrag)
                llContactUs.setBackgroundColor(context.getResources().getColor(R.color.selected_item));
            if (fragment instanceof ShareFrag)
                llShare.setBackgroundColor(context.getResources().getColor(R.color.selected_item));
            if (fragment instanceof CustomerProfileFrag)
                lLogin.setBackgroundColor(context.getResources().getColor(R.color.selected_item));
            if (fragment instanceof CouponFrag)
                llCoupon.setBackgroundColor(context.getResources().getColor(R.color.selected_item));
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isFirst", isFirst);
            fragment = new HomeFrag();
            fragment.setArguments(bundle);
        }
        // Re-commits the found or new fragment into the container, without a back-stack entry.
        onChangeMethod(fragment);

    }

    /**
     * Replaces the container without adding to the back stack, so Back does not return to the
     * previous screen from here.
     */
    public void onChangeMethod(final Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }



    /**
     * Binds the toolbar, header icons, badge and drawer rows, wires all click listeners, and
     * finally hides the quote rows.
     */
    private void init() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ivBell = (ImageView) findViewById(R.id.iv_notification);
        ivCount = (ImageView) findViewById(R.id.iv_count);
        rlNotification = (RelativeLayout) findViewById(R.id.rlNotification);
        iv_menu = (ImageView) findViewById(R.id.iv_menu);
        ivHomeLogo = (ImageView) findViewById(R.id.iv_logo);
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        tvBuildVersion = (TextView) findViewById(R.id.tv_build_version);
        ll_count = (LinearLayout) findViewById(R.id.ll_count);
        tv_count = (TextView) findViewById(R.id.tv_count);
        view_make_payment = findViewById(R.id.view_make_payment);
        tvHistory = (TextView) findViewById(R.id.tvHistory);
        container = (FrameLayout) findViewById(R.id.container);
        // Looks up the id from the appcompat library's own resources, not from the app's R class.
        progress_circular = (ProgressBar) findViewById(androidx.appcompat.R.id.progress_circular);
        ivBayShoreLogo = (ImageView) findViewById(R.id.iv_bayshore_logo);


        // Shows the package versionName with a "V-" prefix, for example versionName 2.3 appears as
        // "V-2.3"; a failed lookup shows just "V-".
        tvBuildVersion.setText("V-"+getBuildVersion());

        ivBayShoreLogo.setVisibility(View.GONE);
        // Compares the bayshores_package string resource with a fixed package string: when they
        // match, ivBayShoreLogo replaces the home logo, and otherwise the home logo is shown.
        if ("com.welnelor.orderpropane".equalsIgnoreCase(getString(R.string.bayshores_package))) {
            ivBayShoreLogo.setVisibility(View.VISIBLE);
            ivHomeLogo.setVisibility(View.GONE);
        } else {
            ivBayShoreLogo.setVisibility(View.GONE);
            ivHomeLogo.setVisibility(View.VISIBLE);
        }


        // Drawer toggle whose state-change hook hides the soft keyboard whenever the drawer starts
        // moving.
        toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            /** Called when a drawer has settled in a completely closed state. */
            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }

            /** Called when a drawer has settled in a completely open state. */
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                Log.e(getClass().getName(), "Drawer Open");
            }


            @Override
            public void onDrawerStateChanged(int newState) {
                super.onDrawerStateChanged(newState);
                Utils.hideKeyBoard(HomeActivity.this);

            }

        };

        // Sets the unread-notification badge from the database before any screen is shown.
        checkNotificationCount();

        ivBell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // When CURRENT_FRAGMENT is 7 the bell acts as a home button: it clears the back
                // stack, shows HomeFrag, restores the menu icon and recomputes the badge.
                if (Constants.CURRENT_FRAGMENT == 7) {
                    HomeFrag frag = new HomeFrag();
                    Utils.clearBackStackFragment(getSupportFragmentManager());
                    Utils.navigateFrag(HomeActivity.this, frag);
                    iv_menu.setImageDrawable(context.getResources().getDrawable(R.drawable.menu_icon));
                    ivBell.setBackgroundResource(R.drawable.icon_notofi_inactive);

                    checkNotificationCount();
                } else {
                    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
                    // Opens notifications only for a signed-in customer, with some fragment in the
                    // container that is not already NotificationsFrag; every other case shows the
                    // login toast.
                    if (customer != null && fragment != null && !(fragment instanceof NotificationsFrag)) {
                        Fragment notificationsFrag = new NotificationsFrag();
                        Bundle bundle = new Bundle();
                        bundle.putString("cuponType", cuponType);
                        notificationsFrag.setArguments(bundle);
                        Utils.navigateFrag(HomeActivity.this, notificationsFrag);
                        // While notifications show, the bell shows a home icon and the menu icon a
                        // back arrow, and the badge is hidden; setBackButton repeats this state.
                        ivBell.setBackgroundResource(R.drawable.home);
                        iv_menu.setImageResource(R.drawable.left_arrow);
                        ivCount.setVisibility(View.GONE);
                        ll_count.setVisibility(View.GONE);
                    } else {
                        Utils.showToast(context, "You need login to get notifications");
                    }
                }
            }
        });

        ivHomeLogo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The logo navigates to a new HomeFrag unless CURRENT_FRAGMENT is 0.
                if (Constants.CURRENT_FRAGMENT != 0) {
                    fragment = new HomeFrag();
                    Utils.navigateFrag(HomeActivity.this, fragment);
                }
            }
        });

        iv_menu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
                // Over NotificationsFrag the menu icon works as Back; elsewhere it opens the
                // drawer.
                if (fragment != null && fragment instanceof NotificationsFrag) {
                    onBackPressed();
                } else {
                    drawer.openDrawer(Gravity.START);
                }
            }
        });

        lLogin = (LinearLayout) findViewById(R.id.ll_login);
        tvUserName = (TextView) findViewById(R.id.tv_user_name);
        tvUserEmail = (TextView) findViewById(R.id.tv_user_email);

        llSignOut = (LinearLayout) findViewById(R.id.ll_sign_out);

        // Login and sign-out rows, like every row below, send their clicks to onClick.
        lLogin.setOnClickListener(this);
        llSignOut.setOnClickListener(this);


        llHome = (LinearLayout) findViewById(R.id.ll_home);
        llHome.setOnClickListener(this);

        llGetQuotes = (LinearLayout) findViewById(R.id.ll_get_quotes);
        llGetQuotes.setOnClickListener(this);

        llPreviousQuotes = (LinearLayout) findViewById(R.id.ll_previous_quotes);
        llPreviousQuotes.setOnClickListener(this);

        llOrderDelivery = (LinearLayout) findViewById(R.id.ll_order_delivery);
        llOrderDelivery.setOnClickListener(this);

        llPreviousDelivery = (LinearLayout) findViewById(R.id.ll_previous_delivery);
        llPreviousDelivery.setOnClickListener(this);

        ll_make_a_payment = (LinearLayout) findViewById(R.id.ll_make_a_payment);
        ll_make_a_payment.setOnClickListener(this);

        llFeedback = (LinearLayout) findViewById(R.id.ll_feedback);
        llFeedback.setOnClickListener(this);

        ll_visit_us = (LinearLayout) findViewById(R.id.ll_visit_us);
        ll_visit_us.setOnClickListener(this);

        llContactUs = (LinearLayout) findViewById(R.id.ll_contact_us);
        llContactUs.setOnClickListener(this);

        llShare = (LinearLayout) findViewById(R.id.ll_share);
        llShare.setOnClickListener(this);

        llSeePrice = (LinearLayout) findViewById(R.id.ll_see_price);
        llSeePrice.setOnClickListener(this);

        llCoupon = (LinearLayout) findViewById(R.id.ll_coupon_list);
        llCoupon.setOnClickListener(this);

        llCreditCard = (LinearLayout) findViewById(R.id.ll_credit_card);
        llCreditCard.setOnClickListener(this);
        View getQuotesView = findViewById(R.id.ll_get_quotes_view);
        View previousQuotesView = findViewById(R.id.ll_previous_quotes_view);

        // setUser runs after the header views are bound and decides whether the sign-out row and
        // email are visible.
        setUser();
        // The quote rows and their dividers are always hidden at the end of init, and nothing in
        // this class makes them visible again.
        llGetQuotes.setVisibility(View.GONE);
        llPreviousQuotes.setVisibility(View.GONE);
        previousQuotesView.setVisibility(View.GONE);
        getQuotesView.setVisibility(View.GONE);
    }

    /**
     * Shows the make-payment row when the division's PAYMENT_TYPE list contains "credit card"
     * ignoring case. For example "Cash,Credit Card" splits into "Cash" and "Credit Card", and the
     * second matches. " Credit Card" with a leading space does not match, because no trimming is
     * done. This method only ever shows rows and does nothing for a signed-out user.
     */
    public void visibilityOfMakePaymentOption() {
        if (customer != null) {
            // The setting value is split on commas; an empty value yields a single empty entry.
            String[] paymentTypes = divisionSettingDao.getDivisionCompanySettings(Integer.parseInt(customer.getDivisionId()), Constants.PAYMENT_TYPE).getGetDropDownValue().split(",");
            for (int i = 0; i < paymentTypes.length; i++) {
                if (paymentTypes[i].contains(",")) {
                    paymentTypes[i].replace(",", "");
                }
                paymentList.add(paymentTypes[i]);
            }

            int count = 0;
            if (paymentList != null && paymentList.size() > 0) {
                for (int i = 0; i < paymentTypes.length; i++) {
                    // The comparison ignores case, so "CREDIT CARD" and "credit card" both count.
                    if (paymentList.get(i).toLowerCase().equalsIgnoreCase("credit card")) {
                        count++;
                    }
                }
            }
            if (count > 0) {
                ll_make_a_payment.setVisibility(View.VISIBLE);
                view_make_payment.setVisibility(View.VISIBLE);

                // Inside the credit-card case the PAYMENT setting is reread, and the card row
                // appears only when that value is "card_connect".
                paymentType = divisionSettingDao.getDivisionCompanySettings(Integer.parseInt(customer.getDivisionId()), Constants.PAYMENT).getGetDropDownValue();
                if (paymentType.equalsIgnoreCase("card_connect")) {
                    llCreditCard.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    /**
     * Shows the badge with the unread count when it is above zero and hides it otherwise; each
     * call queries NotificationDao again.
     */
    private void checkNotificationCount() {
        if (new NotificationDao(this).getUnReadNotificationCount() > 0) {
            ivCount.setVisibility(View.VISIBLE);
            ll_count.setVisibility(View.VISIBLE);
            tv_count.setText("");
            System.out.println("count===>"+new NotificationDao(this).getUnReadNotificationCount());
            tv_count.setText(new NotificationDao(this).getUnReadNotificationCount() + "");
        } else {
            ivCount.setVisibility(View.GONE);
            ll_count.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the installed versionName, or an empty string if the package lookup throws.
     */
    private String getBuildVersion() {
        String version = "";
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(
                    context.getPackageName(), 0);
            version = info.versionName;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return version;
    }

    /**
     * Reloads the customer and switches the drawer header: signed in shows "Profile", the email
     * and the sign-out row, while signed out shows the login label and hides both.
     */
    public void setUser() {
        customer = new CustomerDao(this).getCustomer();
        if (customer != null) {
            llSignOut.setVisibility(View.VISIBLE);
            tvUserName.setText("Profile");
            tvUserEmail.setVisibility(View.VISIBLE);
            tvUserEmail.setText(customer.getEmail());
        } else {
            tvUserName.setText(getString(R.string.login_sign_up));
            tvUserEmail.setVisibility(View.GONE);
            llSignOut.setVisibility(View.GONE);

        }
    }

    /**
     * Builds the fragment for the tapped row. A null fragment means nothing to navigate to: an
     * external link, a dialog, the price request, sign-out, or a row whose CURRENT_FRAGMENT check
     * skipped it. The toast branches return early and so leave the drawer open.
     */
    @Override
    public void onClick(View view) {
        Fragment fragment = null;
        switch (view.getId()) {
            case R.id.ll_home:
                if (Constants.CURRENT_FRAGMENT != 0) {
                    // checkVisibility(false) makes the notification area visible; HomeFrag is
                    // created either way.
                    checkVisibility(false);
                }
                fragment = new HomeFrag();

                break;

            case R.id.ll_get_quotes:
                if (Constants.CURRENT_FRAGMENT != 3)
                    checkVisibility(false);
                // Refreshes isCustomerVerified from the stored fuel types just before it gates
                // this screen.
                getFuelTypeList();
                // Signed-in users always get the quote screen; signed-out users get it only when
                // no fuel type requires verification.
                if (customer != null) {
                    fragment = new GetQuotaionFrag();
                } else {
                    if (!isCustomerVerified) {
                        fragment = new GetQuotaionFrag();
                    } else {
                        Utils.showToast(context, "You need login to get a quote");
                        return;
                    }
                }

                break;

            case R.id.ll_previous_quotes:
                // When CURRENT_FRAGMENT is 4 the fuel list is not reread, so the gate below uses
                // the isCustomerVerified value from the previous refresh.
                if (Constants.CURRENT_FRAGMENT != 4) {
                    getFuelTypeList();
                }
                if (customer != null) {
                    fragment = new PreviousQuotesFrag();
                } else {
                    if (!isCustomerVerified) {
                        fragment = new PreviousQuotesFrag();

                    } else {
                        Utils.showToast(context, "You need login view previous quotations");
                        return;
                    }
                }
                break;

            case R.id.ll_order_delivery:
                // When CURRENT_FRAGMENT already equals 1, fragment stays null and the click only
                // closes the drawer.
                if (Constants.CURRENT_FRAGMENT != 1) {
                    if (customer != null) {
                        checkVisibility(false);
                        fragment = new DeliveryFrag();
                    } else {
                        Utils.showToast(context, "You need login before to order fuel");
                        return;
                    }
                }

                break;


            case R.id.ll_previous_delivery:
                if (Constants.CURRENT_FRAGMENT != 2) {
                    if (customer != null) {
                        checkVisibility(false);
                        fragment = new PreviousDeliveryFrag();
                    } else {
                        Utils.showToast(HomeActivity.this, "You need login view previous orders");
                        return;
                    }

                }

                break;
            case R.id.ll_make_a_payment:

                if (customer != null) {
                    checkVisibility(false);
                    fragment = new MakePaymentFragment();
                } else {
                    Utils.showToast(HomeActivity.this, "You need login view previous orders");
                    return;
                }


                break;
            case R.id.ll_login:
                // Signed out opens the login dialog; signed in opens the profile screen and
                // records that the profile was opened.
                if (customer == null) {
                    new LoginDialog(this);
                } else {
                    isProfileDialogOpen = true;
                    fragment = new CustomerProfileFrag();
                }

                break;
            case R.id.ll_feedback:
                if (Constants.CURRENT_FRAGMENT != 6) {
                    if (customer != null) {
                        checkVisibility(false);
                        fragment = new FeedbackFrag();
                    } else {
                        Utils.showToast(HomeActivity.this, "You need login to submit your feedback");
                        return;
                    }
                }

                break;
            case R.id.ll_visit_us:
                // Opens Constants.VISIT_US with ACTION_VIEW in whatever app handles the URI; no
                // fragment is shown.
                Uri uri = Uri.parse(Constants.VISIT_US);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);

                break;
            case R.id.ll_contact_us:
                if (Constants.CURRENT_FRAGMENT != 5) {
                    checkVisibility(false);
                    fragment = new ContactUsFrag();
                }
                break;
            case R.id.ll_share:
                checkVisibility(false);
                fragment = new ShareFrag();
                break;
            // Produces no fragment: the spinner appears and GetOrderFuel runs with its first flag
            // true, and onReceived opens TodaysOrderDialog because isTodayDialogOpen is now set.
            case R.id.ll_see_price:
                if (customer != null) {
                    checkVisibility(false);
                    progress_circular.setVisibility(View.VISIBLE);
                    isTodayDialogOpen = true;
                    new GetOrderFuel(this, IserverRequest, true, false, this).getOrderFuelApi();
                } else {
                    Utils.showToast(HomeActivity.this, "You need login view Today's Fuel Price");
                    return;
                }


                break;
            case R.id.ll_credit_card:
                if (customer != null) {
                    checkVisibility(false);
                    fragment = new CreditCardFrag();
                } else {
                    Utils.showToast(HomeActivity.this, "You need login view Credit card details");
                    return;
                }

                break;

            case R.id.ll_coupon_list:
                if (customer != null) {
                    checkVisibility(false);
                    fragment = new CouponFrag();

                } else {
                    Utils.showToast(HomeActivity.this, "You need login to get coupons");
                    return;
                }
                break;

            case R.id.ll_sign_out:
                // Sign-out goes through a confirmation dialog; showAlert does the actual clearing.
                showAlert();

                break;
        }
        if (fragment != null) {
            // Only CreditCardFrag receives the IS_CREDIT_DRAWER argument, which marks that it was
            // opened from the drawer; every other fragment resets the bell to its inactive icon.
            if (fragment instanceof CreditCardFrag) {
                Bundle bundle = new Bundle();
                bundle.putBoolean(Utils.IS_CREDIT_DRAWER, true);
                fragment.setArguments(bundle);
            } else {
                if (!(fragment instanceof NotificationsFrag))
                    ivBell.setBackgroundResource(R.drawable.icon_notofi_inactive);
            }
            Utils.navigateFrag(this, fragment);
        }
        // Runs for every path that did not return early.
        drawer.closeDrawer(Gravity.START);
    }

    /**
     * Reloads fuel types and sets isCustomerVerified as soon as one has the value "Enabled"
     * ignoring case. For example, with three types and only the second "Enabled", the loop stops
     * at the second and the flag is true; with no types it stays false.
     */
    private void getFuelTypeList() {
        fuelTypesArrayList = new FuelTypeDao(context).getFuelTypes();
        isCustomerVerified = false;
        for (FuelTypes fuelTypes : fuelTypesArrayList) {
            if (fuelTypes.getCustomerVerified().equalsIgnoreCase("Enabled")) {
                isCustomerVerified = true;
                break;
            }
        }

    }

    /**
     * Builds {"device_token":{"device_id","customer_id","gcm_device_id","device_type":"android"}}
     * from the stored ANDROID_ID, the customer id and the push token; any exception yields null
     * instead of a body.
     */
    private JSONObject getJsonRequest(String token, Customer customer) {
        try {
            Log.i("Device Id===", android_id);
            JSONObject jsonObject = new JSONObject();

            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("device_id", android_id);
            jsonObject1.put("customer_id", customer.getId());
            jsonObject1.put("gcm_device_id", token);
            jsonObject1.put("device_type", "android");
            jsonObject.put("device_token", jsonObject1);
            return jsonObject;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Checked in order: an open drawer only closes. A profile screen with arguments pops the whole
     * back stack only when OpenEditDialog equals "openDialog", and any other argument consumes the
     * press without effect. Everything else takes the normal back step and shows the notification
     * area. The header icons are reset in every case.
     */
    @Override
    public void
    onBackPressed() {
        Fragment fragment = this.getSupportFragmentManager().findFragmentById(R.id.container);
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else if (fragment instanceof CustomerProfileFrag) {

            Bundle bundle = fragment.getArguments();
            if (bundle != null) {

                if ("openDialog".equals(bundle.getString("OpenEditDialog"))) {
                    FragmentManager fm = getSupportFragmentManager();

                    // Passing null with POP_BACK_STACK_INCLUSIVE pops every back-stack entry, not
                    // just the top one.
                    fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
            checkVisibility(false);
        }
        ivBell.setBackgroundResource(R.drawable.icon_notofi_inactive);
        iv_menu.setImageDrawable(context.getResources().getDrawable(R.drawable.menu_icon));

    }


    /**
     * Resets every drawer row to the theme colour and then highlights the row for the given
     * fragment; a null fragment highlights the see-price row, since that action has no fragment.
     */
    public void setOnItemSelected(Fragment fragment) {
        llHome.setBackgroundColor(context.getResources().getColor(R.color.app_theme_main));
        llGetQuotes.setBackgroundColor(context.getResources().getColor(R.color.app_theme_main));
        llPreviousQuotes.setBackgroundColor(context.getResources().getColor(R.color.app_theme_main));
        llOrderDelivery.setBackgroundColor(context.getResources().getColor(R.color.app_theme_main));
        llPreviousDelivery.setBackgroundColor(context.getResources().getColor(R.color.app_theme_main));
        ll_make_a_payment.setBackgroundColor(context.getResources().getColor(R.color.app_theme_main));
        llFeedback.setBackgroundColor(context.getResources().getColor(R.color.app_theme_main));
        ll_visit_us.setBackgroundColor(context.getResources().getColor(R.color.app_theme_main));
        llContactUs.setBackgroundColor(context.getResources().getColor(R.color.app_theme_main));
        llShare.setBackgroundColor(context.getResources().getColor(R.color.app_theme_main));
        llSeePrice.setBackgroundColor(context.getResources().getColor(R.color.app_theme_main));
        llCreditCard.setBackgroundColor(context.getResources().getColor(R.color.app_theme_main));
        lLogin.setBackgroundColor(context.getResources().getColor(R.color.app_theme_main));
        llCoupon.setBackgroundColor(context.getResources().getColor(R.color.app_theme_main));

        if (fragment instanceof HomeFrag)
            llHome.setBackgroundColor(context.getResources().getColor(R.color.selected_item));
        if (fragment instanceof GetQuotaionFrag)
            llGetQuotes.setBackgroundColor(context.getResources().getColor(R.color.selected_item));
        if (fragment instanceof PreviousQuotesFrag)
            llPreviousQuotes.setBackgroundColor(context.getResources().getColor(R.color.selected_item));
        if (fragment instanceof DeliveryFrag)
            llOrderDelivery.setBackgroundColor(context.getResources().getColor(R.color.selected_item));
        if (fragment instanceof PreviousDeliveryFrag)
            llPreviousDelivery.setBackgroundColor(context.getResources().getColor(R.color.selected_item));
        if (fragment instanceof MakePaymentFragment)
            ll_make_a_payment.setBackgroundColor(context.getResources().getColor(R.color.selected_item));
        if (fragment instanceof FeedbackFrag)
            llFeedback.setBackgroundColor(context.getResources().getColor(R.color.selected_item));
        if (fragment instanceof ContactUsFrag)
            llContactUs.setBackgroundColor(context.getResources().getColor(R.color.selected_item));
        if (fragment instanceof ShareFrag)
            llShare.setBackgroundColor(context.getResources().getColor(R.color.selected_item));
        if (fragment instanceof CreditCardFrag)
            llCreditCard.setBackgroundColor(context.getResources().getColor(R.color.selected_item));
        if (fragment instanceof CustomerProfileFrag)
            lLogin.setBackgroundColor(context.getResources().getColor(R.color.selected_item));
        if (fragment instanceof CouponFrag)
            llCoupon.setBackgroundColor(context.getResources().getColor(R.color.selected_item));
        if (fragment == null)// no fragment means today's fuel price is shown
            llSeePrice.setBackgroundColor(context.getResources().getColor(R.color.selected_item));

    }

    /**
     * Single handler for every reply sent through IserverRequest. The today's-price dialog opens
     * first for any reply while the flag is set. A reply whose raw text contains
     * "delivery_address" is treated as an address reply, and a "Successfully Registered" message
     * as device registration. A reply that is not JSON goes straight to the outer catch.
     */
    @Override
    public void onReceived(String result) {

        try {
            JSONObject updateRes = new JSONObject(result);
            String message = updateRes.optString("message");

            if (isTodayDialogOpen) {
                isTodayDialogOpen = false;
                progress_circular.setVisibility(View.GONE);
                new TodaysOrderDialog(this, this);
            }
            // The check runs on the raw text, so any reply that mentions delivery_address anywhere
            // takes this branch.
            if (result.contains("delivery_address")) {
                try {

                    AddressAdapter.isFuelUpdateDialogShow = false;
                    JSONObject object = new JSONObject(result);
                    // An address reply carrying "message" is only shown as a toast. Otherwise the
                    // parsed address replaces its stored copy: the row with the same id is
                    // deleted, then the address is inserted for the current customer.
                    if (object.has("message")) {
                        Toast.makeText(context, object.optString("message"), Toast.LENGTH_SHORT).show();
                    } else {
                        Address address = Parsing.getNewAddress(result, context, false);
                        new AddressDao(context).deleteAddressInfo(address.getId());
                        new AddressDao(context).insertAddress(address, customer.getId());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (message.equalsIgnoreCase("Successfully Registered")) {
                // Marks the token as registered so sendDeviceIdAndGCMoverServer stops posting. The
                // company and division settings requested next come back through settingsReceived.
                sPref.edit().putBoolean(Constants.IS_DEVICE_TOKEN, true).commit();
                customer = new CustomerDao(this).getCustomer();
                new GetCompanySettings(this, false, this, this,true).getCompanySettings();
                new GetDivisionCompanySettings(context, onCompanySettingsReceived).getDivisionCompanySettings();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Only WRITE_EXTERNAL_STORAGE is requested, and only while it is not yet granted, using
     * request code 112.
     */
    private void checkPermission() {
        boolean writeExternalPermissionGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        boolean readStatePermissionGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;

        if (!writeExternalPermissionGranted)
            ActivityCompat.requestPermissions(this, new
                    String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 112);


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A cancelled request arrives with an empty grantResults array and is treated here as a
        // denial.
        if (requestCode == 112) {
            if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                Utils.showToast(this, "The app was not allowed to write to your storage. Hence, it cannot function properly. Please consider granting it this permission");
            }
        }
    }


    /**
     * May be called off the UI thread, so the badge and screen updates are posted to the UI
     * thread. The count text is always refreshed; an open NotificationsFrag is told to reload, and
     * otherwise the badge is made visible.
     */
    @Override
    public void onNotifiactionUpdate() {
        Utils.print("This is called in HomeActiviy  11");
        HomeActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv_count.setText("");
                tv_count.setText(new NotificationDao(HomeActivity.this).getUnReadNotificationCount() + "");
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
                if (fragment instanceof NotificationsFrag) {
                    Utils.print("This is called in HomeActiviy 22");
                    ((NotificationsFrag) fragment).onNotifiaction();
                } else {
                    ivCount.setVisibility(View.VISIBLE);
                    ll_count.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * true hides the notification area in the header and false shows it.
     */
    public void checkVisibility(boolean iscollapseLayout) {
        if (iscollapseLayout) {
            rlNotification.setVisibility(View.GONE);

        } else {
            rlNotification.setVisibility(View.VISIBLE);
        }

    }


    /**
     * On Yes a progress dialog is shown and the sign-out runs two seconds later. It signs out
     * through Utils, refreshes the header, then clears the default preferences, including
     * IS_DEVICE_TOKEN and IS_FIRST_TIME, so the token is posted again after the next sign-in. It
     * also empties the delivery and quotation stores and finishes every activity in this task. No
     * does nothing.
     */
    public void showAlert() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.msg_sure_logged_out)
                .setPositiveButton(getString(R.string.btn_yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        final ProgressDialog pDialog = new ProgressDialog(HomeActivity.this);
                        // Show progress item
                        pDialog.setMessage(HomeActivity.this.getString(R.string.please_wait));
                        pDialog.show();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Utils.signOut(HomeActivity.this);
                                // Runs after Utils.signOut so the header shows whatever
                                // CustomerDao holds once sign-out is done.
                                HomeActivity.this.setUser();
                                SharedPreferences.Editor editor = sPref.edit();
                                editor.clear();
                                editor.apply();
                                editor.commit();
                                sharedPrefDelivery.clearSharePrefDelivery();
                                sharedPrefQuotation.clearSharePrefQuotes();
                                Utils.showToast(HomeActivity.this, getString(R.string.msg_successfully_logged_out));
                                pDialog.dismiss();
                                ((FragmentActivity) context).finishAffinity();
                            }
                        }, 2000L);
                    }
                })
                .setNegativeButton(getString(R.string.btn_no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert).show();

    }

    /**
     * Reloads the container fragment only when it is one of the two history lists; any other
     * screen is left unchanged.
     */
    public void refreshPreviousFragment() {

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);

        if (fragment instanceof PreviousDeliveryFrag) {
            PreviousDeliveryFrag previousDeliveryFrag = ((PreviousDeliveryFrag) fragment);
            previousDeliveryFrag.SetData();

        } else if (fragment instanceof PreviousQuotesFrag) {
            PreviousQuotesFrag previousQuotesFrag = ((PreviousQuotesFrag) fragment);
            previousQuotesFrag.refreshData();
        }


    }

    /**
     * Reloads the customer and drawer header, then rebuilds an open CustomerInfo dialog with the
     * fresh customer so it does not show stale details.
     */
    public void openProfileDialog() {

        customer = new CustomerDao(this).getCustomer();
        setUser();

        if (customerInfo != null && customerInfo.isShowing()) {
            customerInfo.dismiss();
            customerInfo = new CustomerInfo(this, customer);
        }

    }

    /**
     * Inner receiver that reads and writes the activity's views and preferences directly. Its
     * three extras are checked independently, so one intent can trigger several of the actions
     * below.
     */
    public class MyBroadcastNotificationReceiver extends BroadcastReceiver {

        /**
         * Senders must use exactly this action string; the receiver is registered as not exported,
         * so only broadcasts from this app reach it.
         */
        public static final String ACTION = "com.example.ACTION_CUSTOFFER";

        @Override
        public void onReceive(Context context, Intent intent) {
            String data = intent.getStringExtra("type");
            String cust_offer = intent.getStringExtra("cust_offer");
            String type = intent.getStringExtra("companySettings");
            // A custom-offer broadcast clears the "cust_off" flag and reloads the heading from
            // preferences, falling back to the default text when the stored title is empty.
            if (cust_offer != null) {
                sEdit.putBoolean("cust_off", false);
                sEdit.commit();
                title = sPref.getString("cust_offer_title_", "");
                if (!TextUtils.isEmpty(title)) {
                    Customeroffer_title.setText(title);
                } else {
                    Customeroffer_title.setText(getResources().getString(R.string.see_today_fuel));
                }
            }

            // Type codes "1", "3" and "4" refresh a history list and "2" refreshes the profile;
            // "card_connect" shows the credit-card row, and any other non-null type hides it.
            if (data != null) {
                if (data.equals("1")) {
                    refreshPreviousFragment();

                } else if (data.equals("2")) {
                    openProfileDialog();

                } else if (data.equals("3")) {
                    refreshPreviousFragment();

                } else if (data.equals("4")) {

                    refreshPreviousFragment();
                } else if(data.equalsIgnoreCase("card_connect")){
                    llCreditCard.setVisibility(View.VISIBLE);
                }
                else  {
                    llCreditCard.setVisibility(View.GONE);
                }
            }
            // A company-settings broadcast reruns the make-payment visibility check.
            if (type != null && type.equalsIgnoreCase("companySettings")){
                visibilityOfMakePaymentOption();
            }
        }
    }

    /**
     * Called back by TodaysOrderDialog with the chosen fuel id, which DeliveryFrag receives as its
     * "fuelId" argument.
     */
    @Override
    public void onTodayFuel(int fuelType) {
        DeliveryFrag frag = new DeliveryFrag();
        Bundle bundle = new Bundle();
        bundle.putInt("fuelId", fuelType);
        frag.setArguments(bundle);
        Utils.navigateFrag(this, frag);

    }

    /**
     * Results that carry REQUEST_CODE and RESULT_OK are handed to the current container fragment,
     * which does the actual handling.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_OK) {

                Coupon coupon = (Coupon) data.getExtras().getSerializable("coupon");
                Fragment frg = getSupportFragmentManager().findFragmentById(R.id.container);
                frg.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Handles intents delivered to the running activity. A "type" of "notification" opens
     * NotificationsFrag with the "data" extra, or an empty string when that extra is absent;
     * otherwise a "menuFragment" extra opens CouponFrag. Both are added to the back stack so Back
     * returns to the previous screen.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Fragment fragment;
        if (intent != null) {
            String menuFragment = intent.getStringExtra("menuFragment");
            // cuponType is overwritten by every new intent, even one that opens neither screen.
            cuponType = intent.getStringExtra("type");
            String data = "";
            if (intent.getStringExtra("data") != null) {
                data = intent.getStringExtra("data");
            }

            if ("notification".equalsIgnoreCase(cuponType)) {
                fragment = new NotificationsFrag();
                if (data != null){
                    Bundle bundle = new Bundle();
                    bundle.putString("data", data);
                    fragment.setArguments(bundle);

                }
                getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();
            } else if (menuFragment != null) {

                fragment = new CouponFrag();
                getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();
            }
        }
    }

    /**
     * Reply from GetCompanySettings or GetDivisionCompanySettings after device registration; it
     * rechecks which payment rows to show.
     */
    @Override
    public void settingsReceived(String s) {
        visibilityOfMakePaymentOption();
    }

    /**
     * Cylinder replies need no handling in this activity.
     */
    @Override
    public void onCylinderResReceived(String result) {

    }

    /**
     * After an address update the cylinder data is requested again, but only for a signed-in
     * customer.
     */
    @Override
    public void onAddressReceived(String result) {
        if (customer != null) {
            new GetCylinder(context, icylinderResponseReceived, false).getCylinderApi();
        }
    }

    /**
     * Restores the normal header: menu icon, inactive bell, and the badge recomputed from the
     * database.
     */
    public void setNavigationButton() {
        iv_menu.setImageDrawable(context.getResources().getDrawable(R.drawable.menu_icon));
        ivBell.setBackgroundResource(R.drawable.icon_notofi_inactive);
        checkNotificationCount();
    }

    /**
     * Puts the header into its notification-screen state: home icon on the bell, back arrow on the
     * menu and hidden badge.
     */
    public void setBackButton() {

        ivBell.setBackgroundResource(R.drawable.home);
        iv_menu.setImageResource(R.drawable.left_arrow);
        ivCount.setVisibility(View.GONE);
        ll_count.setVisibility(View.GONE);
    }

    /**
     * Callback for passing a chosen gallon amount as text together with an integer fuel price.
     */
    public interface GallonSeleted {
        public void onSelectedGallons(String galons, int fuelPrice);
    }

}
