/*
 * Shows the customer's order history from the local order table, paged against the server through
 * `GetOrder`. `SetData` rebuilds the list from the database each time: it attaches each order's
 * notes, merges its address rows, creates a new adapter and toggles the empty-state text.
 * `refresh` sends the request for the current page, and `onReceived` reloads from the database
 * instead of reading orders out of the reply, showing the load-more controls once ten or more
 * orders are stored. `pageNumber`, `hasMore` and `isRefersh` are shared between the refresh
 * button, swipe-to-refresh, load-more and the reply, and each path sets them before calling
 * `refresh`.
 */
package com.welnelor.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welnelor.Constants;
import com.welnelor.Dao.CustomerDao;
import com.welnelor.Dao.NotesDao;
import com.welnelor.Dao.OrderDeliveryDao;
import com.welnelor.Model.Address;
import com.welnelor.Model.Customer;
import com.welnelor.Model.FuelTank;
import com.welnelor.Model.Notes;
import com.welnelor.Model.OrderDelivery;
import com.welnelor.Model.TankCylinder;
import com.welnelor.Utils.OnLoadMoreListener;
import com.welnelor.Utils.Utils;
import com.welnelor.callback.IServerRequest;
import com.welnelor.dbadapter.OrderAdapter;
import com.welnelor.dbadapter.SharedPrefDelivery;
import com.welnelor.orderpropane.R;
import com.welnelor.server.GetOrder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

public class PreviousDeliveryFrag extends Fragment implements IServerRequest, View.OnClickListener, OnLoadMoreListener {
    private RecyclerView lvOrder;
    private OrderAdapter orderAdapter;
    private OrderDeliveryDao orderDao;
    private TextView noDataFound;
    private ArrayList<OrderDelivery> orderDeliveries;
    private OrderDelivery orderDelivery;
    private SwipeRefreshLayout swipeRefreshLayout;
    private IServerRequest iServerRequest;
    private Button btnRefresh;
    private Button btnLoadMore;
    private RelativeLayout rlLoader;
    /**
     * True only from a load-more click until the next reply; addRemoveLoader reads it to show or
     * hide pbLoadMore.
     */
    private boolean hasMore;
    /**
     * Starts at 1 and goes up by one on each load-more click; onReceived overwrites it with the
     * reply's totalElements, e.g. a reply holding 25 sets it to 25 and the next click sends 26.
     */
    private int pageNumber = 1;
    /**
     * True for the refresh button and swipe, false for load-more; when false, onReceived scrolls
     * to the last row.
     */
    private boolean isRefersh = true;
    private TextView tvTitle;
    private SharedPrefDelivery sharedPrefDelivery;
    private SharedPreferences sPerfs;
    private SharedPreferences.Editor sEdit;
    private ProgressBar pbLoadMore;
    private ProgressBar pbPrevious;

    /**
     * Registers as HomeActivity's selection listener and marks this screen as current with the
     * value 2.
     */
    public void onResume() {
        super.onResume();
        HomeActivity.getInstance().setOnItemSelected(this);
        Constants.CURRENT_FRAGMENT = 2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.previous_delivery, container, false);
        btnRefresh = (Button) view.findViewById(R.id.btnRefresh);
        noDataFound = (TextView) view.findViewById(R.id.tv_noDataFound);
        pbPrevious = (ProgressBar) view.findViewById(R.id.pbDelivery);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_delivery_refersh);
        pbLoadMore = (ProgressBar) view.findViewById(R.id.pb_load_more);
        btnLoadMore = (Button) view.findViewById(R.id.bt_load_more);
        rlLoader = (RelativeLayout) view.findViewById(R.id.rl_loader);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText(getString(R.string.order_history));
        sPerfs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        sEdit = sPerfs.edit();
        sharedPrefDelivery = new SharedPrefDelivery(getActivity());

        // Shown while the view is built, then hidden almost at once by the refresh call in
        // initVIew.
        rlLoader.setVisibility(View.VISIBLE);
        // This stored reference is the result callback that refresh passes to GetOrder.
        iServerRequest = this;
        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The main bar stays visible until onReceived or closeDialog hides it.
                pbPrevious.setVisibility(View.VISIBLE);
                isRefersh=true;
                refresh(false);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Waits 3 seconds before clearing the swipe spinner and starting the fetch; a screen
                // left by then fetches nothing.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded()) return;
                        swipeRefreshLayout.setRefreshing(false);
                        pbPrevious.setVisibility(View.GONE);
                        isRefersh=true;
                        refresh(true);


                    }
                }, 3000);

            }
        });
        (((AppCompatActivity) getActivity()).getSupportActionBar()).setTitle("");
        // Must exist before initVIew, because both SetData and refresh read it.
        orderDao = new OrderDeliveryDao(getActivity());
        initVIew(view);
        // Shown on every build until the user chooses "Don't show again", which clears this flag.
        if (sharedPrefDelivery.get_SHOW_ALERT()) {
            showAlertDialogInPrviousOrderFrag();
        }
        return view;
    }

    private void initVIew(View view) {
        lvOrder = (RecyclerView) view.findViewById(R.id.lv_orders);
        btnLoadMore.setOnClickListener(this);
        // Cached orders are shown first, then the server is asked for the current page.
        SetData();
        refresh(true);
    }

    /**
     * Replaces the list with a fresh read of the order table; the old list is cleared first
     * because the previous adapter still holds it.
     */
    public void SetData() {
        addRemoveLoader();
        if (orderDeliveries != null) {
            orderDeliveries.clear();
        }
        orderDeliveries = orderDao.getAllOrders();

        for (int i = 0; i < orderDeliveries.size(); i++) {
            // Notes are matched by each order's server id, not its local row.
            ArrayList<Notes> nList = new NotesDao(getContext()).getNotesFromId(orderDeliveries.get(i).getServerId());
            orderDeliveries.get(i).setNotesArrayList(nList);
        }

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        lvOrder.setLayoutManager(mLayoutManager);
        lvOrder.setHasFixedSize(true);
        // Must run before the adapter is built, because it replaces each order's address list.
        setAddressUniqueList();
        orderAdapter = new OrderAdapter(getActivity(), orderDeliveries, this);
        orderAdapter.notifyDataSetChanged();
        lvOrder.setAdapter(orderAdapter);

        checkSize();
    }

    public void checkSize() {
        if (orderDeliveries.size() == 0) {
            noDataFound.setVisibility(View.VISIBLE);
        } else {
            noDataFound.setVisibility(View.GONE);
        }
    }

    public void addRemoveLoader() {
        if (hasMore) {
            pbLoadMore.setVisibility(View.VISIBLE);
        } else {
            pbLoadMore.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the load-more controls while a request is in flight; isSwipe false shows the main bar,
     * true hides it because a swipe has its own spinner and load-more uses pbLoadMore.
     */
    public void refresh(boolean isSwipe) {
        rlLoader.setVisibility(View.GONE);
        btnLoadMore.setVisibility(View.GONE);
        addRemoveLoader();
        if (isSwipe) {
            pbPrevious.setVisibility(View.GONE);
        } else {
            pbPrevious.setVisibility(View.VISIBLE);
        }
        // The stored customer must exist, since its id is read for the request.
        CustomerDao cDao = new CustomerDao(getContext());
        Customer customer = cDao.getCustomer();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        String date = "";

        // With no stored order, date stays empty, so parse throws; the exception is caught and
        // printed, and the request goes ahead either way.
        try {
            Date d = null;
            if (orderDao.getMaxDateOrderItem() != null)
                date = orderDao.getMaxDateOrderItem().getCreatedAt();
            d = sdf.parse(date);
            if (d != null)
                sdf.format(d);
        } catch (Exception e) {
            e.printStackTrace();
        }
        GetOrder go = new GetOrder(getContext(), customer.getId(), iServerRequest, pageNumber, false);
        go.getOrderApi();
    }


    public void closeDialog() {
        pbPrevious.setVisibility(View.GONE);
    }

    /**
     * Clearing hasMore before SetData makes addRemoveLoader hide the load-more spinner.
     */
    @Override
    public void onReceived(String message) {
        pbPrevious.setVisibility(View.GONE);
        hasMore = false;
        SetData();

        if (!isRefersh && orderDeliveries.size() > 0) {
            lvOrder.smoothScrollToPosition(orderDeliveries.size() - 1);
        }


        // Ten stored orders is the threshold; with 9, the controls stay hidden because refresh
        // already hid them.
        if (orderDeliveries.size() >= 10) {
            rlLoader.setVisibility(View.VISIBLE);
            btnLoadMore.setVisibility(View.VISIBLE);
        }

        try {
            // A reply without "page" throws on the null object and is caught; one with "page" but
            // no totalElements sets pageNumber to 0.
            if (!TextUtils.isEmpty(message)) {
                JSONObject object = new JSONObject(message);
                JSONObject data = object.optJSONObject("page");
                int pageSize = data.optInt("totalElements");
                pageNumber = pageSize;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For each order, sums every positive tax across all of its address rows, then writes those
     * order-wide totals into each address it keeps. Tanks are grouped by address id, and only the
     * first Address per id is kept. Example: two rows with id 5, each with salesTax "1.5" and one
     * fuel tank, give a single address with salesTax "3.0" and both tanks. Only FuelTank and
     * CylinderTank orders keep any addresses; for other types the order ends with an empty address
     * list.
     */
    private void setAddressUniqueList() {
        for (int l = 0; l < orderDeliveries.size(); l++) {
            orderDelivery = orderDeliveries.get(l);
            HashMap<Integer, ArrayList<FuelTank>> test = new HashMap<>();
            HashMap<Integer, ArrayList<TankCylinder>> fillTankTest = new HashMap<>();
            ArrayList<Address> aList = new ArrayList<>();
            double salesTaxTotal = 0;
            double countyTaxTotal = 0;
            double stateTaxTotal = 0;
            double cityTaxTotal = 0;
            double addressDeliveryTaxTotal = 0;

            for (int c = 0; c < orderDelivery.getAddressArrayList().size(); c++) {
                Address address = orderDelivery.getAddressArrayList().get(c);
                // A non-numeric tax string throws NumberFormatException, which nothing here
                // catches.
                if (!TextUtils.isEmpty(address.getSalesTax()) && Double.parseDouble(address.getSalesTax()) > 0) {
                    salesTaxTotal += Double.parseDouble(address.getSalesTax());
                    Utils.roundOffTwoDecimalPlaces(salesTaxTotal);
                }
                if (!TextUtils.isEmpty(address.getCountyTax()) && Double.parseDouble(address.getCountyTax()) > 0) {
                    countyTaxTotal += Double.parseDouble(address.getCountyTax());
                    Utils.roundOffTwoDecimalPlaces(countyTaxTotal);
                }

                if (!TextUtils.isEmpty(address.getStateTax()) && Double.parseDouble(address.getStateTax()) > 0) {
                    stateTaxTotal += Double.parseDouble(address.getStateTax());
                    Utils.roundOffTwoDecimalPlaces(stateTaxTotal);
                }

                if (!TextUtils.isEmpty(address.getCityTax()) && Double.parseDouble(address.getCityTax()) > 0) {
                    cityTaxTotal += Double.parseDouble(address.getCityTax());
                    Utils.roundOffTwoDecimalPlaces(stateTaxTotal);
                }

                if (!TextUtils.isEmpty(address.getAddressDeliveryTax()) && Double.parseDouble(address.getAddressDeliveryTax()) > 0) {
                    addressDeliveryTaxTotal += Double.parseDouble(address.getAddressDeliveryTax());
                    Utils.roundOffTwoDecimalPlaces(addressDeliveryTaxTotal);
                }
            }

            for (int c = 0; c < orderDelivery.getAddressArrayList().size(); c++) {
                Address address = orderDelivery.getAddressArrayList().get(c);
                // The match ignores case; a null reference type would throw here.
                if (orderDelivery.getReferenceType().equalsIgnoreCase("FuelTank") && address != null) {
                    if (address.getFuelTypesArrayList() != null) {
                        for (FuelTank f : address.getFuelTypesArrayList()) {
                            if (test.size() == 0) {
                                ArrayList<FuelTank> asw = new ArrayList<>();
                                asw.add(f);
                                test.put(address.getId(), asw);
                            } else if (!test.containsKey(address.getId())) {
                                ArrayList<FuelTank> asw = new ArrayList<>();
                                asw.add(f);
                                test.put(address.getId(), asw);
                            } else {
                                ArrayList<FuelTank> ar = test.get(address.getId());
                                ar.add(f);
                                test.put(address.getId(), ar);
                            }
                        }


                        address.setSalesTax("" + salesTaxTotal);
                        address.setCountyTax("" + countyTaxTotal);
                        address.setStateTax("" + stateTaxTotal);
                        address.setCityTax("" + cityTaxTotal);
                        address.setAddressDeliveryTax("" + addressDeliveryTaxTotal);
                        address.setFuelTypesArrayList(new ArrayList<>());
                        // The stored list object is shared by every row with this id, so tanks
                        // added by later rows also appear on the first, kept address.
                        address.setFuelTypesArrayList(test.get(address.getId()));
                        Address address1 = getAddressId(aList, address.getId());
                        if (address1 == null) {
                            aList.add(address);
                        }
                    }
                } else if (orderDelivery.getReferenceType().equalsIgnoreCase("CylinderTank")) {
                    // Unlike the fuel branch, the cylinder list is not null-checked before
                    // iterating.
                    for (TankCylinder f : address.getTankCylinderArrayList()) {
                        if (fillTankTest.size() == 0) {
                            ArrayList<TankCylinder> asw = new ArrayList<>();
                            asw.add(f);
                            fillTankTest.put(address.getId(), asw);
                        } else if (!fillTankTest.containsKey(address.getId())) {
                            ArrayList<TankCylinder> asw = new ArrayList<>();
                            asw.add(f);
                            fillTankTest.put(address.getId(), asw);
                        } else {
                            ArrayList<TankCylinder> ar = fillTankTest.get(address.getId());
                            ar.add(f);
                            fillTankTest.put(address.getId(), ar);
                        }
                    }
                    address.setSalesTax("" + salesTaxTotal);
                    address.setCountyTax("" + countyTaxTotal);
                    address.setStateTax("" + stateTaxTotal);
                    address.setCityTax("" + cityTaxTotal);
                    address.setAddressDeliveryTax("" + addressDeliveryTaxTotal);
                    address.setTankCylinderArrayList(new ArrayList<TankCylinder>());
                    address.setTankCylinderArrayList(fillTankTest.get(address.getId()));
                    Address address1 = getAddressId(aList, address.getId());
                    if (address1 == null) {
                        aList.add(address);
                    }
                }
            }
            orderDelivery.setAddressArrayList(aList);
        }
    }

    /**
     * Unboxes Id so addresses match by numeric value; returns the first match, or null when none
     * matches.
     */
    private Address getAddressId(ArrayList<Address> list, Integer Id) {
        for (Address address : list) {
            if (address.getId() == Id.intValue()) {
                return address;
            }
        }
        return null;
    }

    /**
     * Not cancelable, so one of the two buttons must be pressed; "Ok" only dismisses the dialog.
     */
    private void showAlertDialogInPrviousOrderFrag() {
        AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                .setMessage(R.string.previous_order_alert_message)
                .setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                }).setNegativeButton("Don't show again", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        sharedPrefDelivery.set_SHOW_ALERT(false);
                        dialog.dismiss();

                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    /**
     * Only the load-more button is handled: it moves to the next page, sets hasMore so pbLoadMore
     * shows, and clears isRefersh so the reply scrolls to the end.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == btnLoadMore.getId()) {
            pageNumber++;
            btnLoadMore.setVisibility(View.GONE);
            rlLoader.setVisibility(View.GONE);
            hasMore = true;
            isRefersh=false;
            refresh(true);
        }
    }

    /**
     * Only hides the load-more controls; it requests nothing.
     */
    @Override
    public void onLoadMore() {
        rlLoader.setVisibility(View.GONE);
        btnLoadMore.setVisibility(View.GONE);
    }
}
