/*
 * Shows the signed-in customer's profile, their delivery addresses and, for the selected address,
 * either its fuel tanks or its propane cylinders, depending on a stored reference type.
 * initVariables binds the views and reads the customer from the local CustomerDao; if there is
 * one, it starts the customer-information and order-fuel requests. A server reply with a
 * "customer" key refreshes the labels through setCustomerDetails, and onAddressReceived reloads
 * addresses from AddressDao and selects the first one. getAddressId loads one address and chooses
 * the tank or cylinder rendering. The address dialogs report back through addNewAddress or
 * addNewAddressForCylinder, which patch the shared list in place. Deletes go through a confirm
 * dialog and a DELETE request whose reply is handled in onReceived.
 */
package com.welnelor.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnelor.Constants;
import com.welnelor.Dao.AddressDao;
import com.welnelor.Dao.CustomerDao;
import com.welnelor.Dao.FuelTypeDao;
import com.welnelor.Dao.PropaneCylinderDao;
import com.welnelor.Model.Address;
import com.welnelor.Model.Customer;
import com.welnelor.Model.FuelTank;
import com.welnelor.Model.FuelTypes;
import com.welnelor.Model.PropaneCylinder;
import com.welnelor.Model.TankCylinder;
import com.welnelor.Utils.ServerType;
import com.welnelor.callback.IAddressApiRequest;
import com.welnelor.callback.IServerRequest;
import com.welnelor.dbadapter.AddressAdapter;
import com.welnelor.orderpropane.R;
import com.welnelor.server.GetCustomerInformation;
import com.welnelor.server.GetOrderFuel;
import com.welnelor.server.ServerRequest;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;

/**
 * Implements the dialog and server callback interfaces so the fragment itself can be passed as the
 * listener to every dialog and request it creates.
 */
public class CustomerProfileFrag extends Fragment implements AddNewAddressDialog.OnDialogBtnClicked, View.OnClickListener,
        AddNewAddressDialog.IAddNewAddressDialog, IServerRequest, IAddressApiRequest{
    /**
     * Holds the fragment whose view was created most recently, assigned in onCreateView;
     * getInstance returns null before any view has been created.
     */
    private static CustomerProfileFrag instace;
    private TextView tvName,tvEmail,tvPhoneNumber,tvAccountNumber,tvBillAddress,tvSubAccountNumber;
    private LinearLayout llTankFuels, llCylinderHeader;
    private LinearLayout llFuelTankMain, llTankHeader;
    private RecyclerView rvAddressList, rvCylinderList;
    private LinearLayout llCylinders;
    private TextView  tvTabNew;
    private Button btnEdit,btnDlt,btnNew,btnOrder, btnHome;
    private AddressAdapter addressAdapter;
    /**
     * Default shared preferences, read by initVariables for the "fuelCylindeTank_" reference type
     * when no arguments supply one.
     */
    private SharedPreferences sPerfs;
    private SharedPreferences.Editor sEdit;
    /**
     * AddressAdapter receives this same list reference, so in-place edits followed by
     * notifyDataSetChanged redraw rows, while assigning a new list needs setAdapter to run again.
     */
    private ArrayList<Address> addressArrayList;
    /**
     * Tanks of the selected address; addFuelTanksList builds one row per entry.
     */
    private ArrayList<FuelTank> fuelTypesArrayList;
    private ArrayList<TankCylinder> tankCylinderArrayList;
    private AddressDao addressDao;
    private CustomerDao customerDao;
    private Address address;
    /**
     * Id of the selected address; onReceived deletes the local row by it and addNewAddress falls
     * back to it when the dialog returns no address.
     */
    private int addressId = 0;
    /**
     * Index into addressArrayList used by edit and delete; getAddressId keeps the passed position
     * only when fromEdit is true, and every call in this class passes false, which resets it to 0.
     */
    private int selectedPosition = 0;
    private boolean isEdit;
    /**
     * True while an edit dialog opened from arguments is pending; it suppresses the unknown-fuel
     * prompt in addFuelTanksList and is cleared by addNewAddress and getCancelCallBack.
     */
    private boolean isFuelEdit;
    private Customer customer;
    public boolean isFromDelivery;
    /**
     * "CylinderTank" (any case) selects cylinder mode and any other value selects fuel mode;
     * getAddressId calls equalsIgnoreCase on it, so it must be non-null, and the preference read
     * defaults it to "".
     */
    private String fuelTankCylinder;
    private IServerRequest iServerRequest;
    private FuelTypes fuelTypes;
    private AddNewAddressDialog.IAddNewAddressDialog iAddNewAddressDialog;
    /**
     * Static, so the value written by the constructor is shared by every instance of this
     * fragment.
     */
    public static boolean isFromServiceRequest;

    /**
     * Needed so the framework can re-create the fragment; both flags then keep their defaults of
     * false.
     */
    public CustomerProfileFrag(){

    }

    /**
     * The Boolean arguments are unboxed on assignment, so passing null throws a
     * NullPointerException.
     */
    public CustomerProfileFrag(Boolean isFromDelivery, Boolean isFromServiceRequest) {
        this.isFromDelivery = isFromDelivery;
        this.isFromServiceRequest = isFromServiceRequest;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this fragment with HomeActivity on every resume and writes 10 to the shared
        // Constants.CURRENT_FRAGMENT, the same way showServiceRequestFragment writes 4 before it
        // switches screens.
        HomeActivity.getInstance().setOnItemSelected(this);
        Constants.CURRENT_FRAGMENT = 10;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_profile, container, false);
        // Both fields are set before initVariables runs, because initVariables hands
        // iServerRequest to GetCustomerInformation and would otherwise pass null.
        instace = this;
        iServerRequest = this;
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("");
        // Set header title
        ((TextView) view.findViewById(R.id.tv_title)).setText(getResources().getString(R.string.customer_details));
        // When the arguments carry OpenEditDialog = "openDialog", the edit dialog opens at once
        // for the argument's addressId and referenceType. isFuelEdit is set first so the
        // missing-fuel prompt cannot stack on top of it. The address field has not yet been
        // assigned at this point, so null is passed.
        if(getArguments() != null && "openDialog".equals(getArguments().getString("OpenEditDialog"))){
            isFuelEdit = true;
            new AddNewAddressDialog(getActivity(),this,
                    getActivity().getResources().getString(R.string.edit_Address), getArguments().getInt("addressId"),
                    "openDialog",getArguments().getString("referenceType"),address,this);

        }
        // initVariables must run before setCustomerDetails, since it assigns customerDao and the
        // TextViews that setCustomerDetails uses.
        initVariables(view);
        setCustomerDetails();
        // Kept so the anonymous UPDATE listener in showAlertDialogForFuel can pass this fragment
        // as the dialog callback.
        iAddNewAddressDialog = this;
        return view;
    }

    /**
     * Get instance of current fragment
     *
     * @return - Object of current fragment
     */
    public static CustomerProfileFrag getInstance() {
        return instace;
    }
    /**
     * Initialize variables
     *
     * @param view - Layout's component view
     */
    private void initVariables(View view) {
        tvName = (TextView) view.findViewById(R.id.tv_cust_name);
        tvEmail = (TextView) view.findViewById(R.id.tv_cust_email);
        tvPhoneNumber = (TextView) view.findViewById(R.id.tv_phone_no);
        tvAccountNumber  = (TextView) view.findViewById(R.id.tv_account);
        tvSubAccountNumber  = (TextView) view.findViewById(R.id.tv_subaccount);
        tvBillAddress  = (TextView) view.findViewById(R.id.tv_billing_address);
        llTankFuels   = (LinearLayout) view.findViewById(R.id.ll_tank_fuel);
        rvAddressList   = (RecyclerView) view.findViewById(R.id.rv_address_list);
        llCylinders   = (LinearLayout) view.findViewById(R.id.ll_cylinders);
        btnNew    = (Button) view.findViewById(R.id.btn_new);
        btnEdit    = (Button) view.findViewById(R.id.btn_edit);
        btnDlt    = (Button) view.findViewById(R.id.btn_dlt);
        llFuelTankMain = (LinearLayout) view.findViewById(R.id.ll_fuel_tank_main);
        llTankHeader = (LinearLayout) view.findViewById(R.id.ll_tank_header);
        llCylinderHeader = (LinearLayout) view.findViewById(R.id.ll_cylinder_heading);
        tvTabNew = (TextView) view.findViewById(R.id.tv_tab_new);
        btnOrder = (Button) view.findViewById(R.id.btn_order);
        btnHome = (Button) view.findViewById(R.id.btn_home);
        sPerfs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        sEdit = sPerfs.edit();
        // The reference type comes from the arguments when the screen was opened for editing, and
        // otherwise from preferences.
        if(getArguments() != null && "openDialog".equals(getArguments().getString("OpenEditDialog"))){
            fuelTankCylinder = getArguments().getString("referenceType");
        }else {
            fuelTankCylinder = sPerfs.getString("fuelCylindeTank_","");
        }
        // Open add address dialog after selecting fuel or cylinder
        if(isFromDelivery){
            // Uses the dialog overload with the extra trailing true; the empty "" and null
            // arguments mean no existing address is being edited.
            new AddNewAddressDialog(getActivity(),this,
                    getActivity().getResources().getString(R.string.add_new_address), 0,"",fuelTankCylinder,
                    null,this,true);
        }
        btnNew.setOnClickListener(this);
        btnEdit.setOnClickListener(this);
        btnDlt.setOnClickListener(this);
        btnOrder.setOnClickListener(this);
        btnHome.setOnClickListener(this);
        customerDao = new CustomerDao(getActivity());
        addressDao = new AddressDao(getActivity());
        // Customer data is read from the local database; when it is null, neither request is
        // started and the address list is not loaded from here.
        customer = customerDao.getCustomer();
        if(customer != null){
            new GetCustomerInformation(getActivity(),customer.getId(),
                    iServerRequest).getCustomerInfoApi();
            new GetOrderFuel(getActivity(),null,false,false,
                    this).getOrderFuelApi();
        }
    }

    /**
     * Show address list of the user
     *
     */
    private void setAdapter() {
        // Creates a new layout manager and adapter on each call, binding whatever list
        // addressArrayList references at that moment.
        rvAddressList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false));
        addressAdapter = new AddressAdapter(getActivity(), addressArrayList, true,null);
        rvAddressList.setAdapter(addressAdapter);
    }

    /**
     * show fuel tanks of the selected address
     *
     */
    private void addFuelTanksList() {
        // called when default fuel is select for first time to update address info
        if(!isFuelEdit && fuelTypesArrayList != null ) {
            for (int i = 0; i < fuelTypesArrayList.size(); i++) {
                fuelTypes = new FuelTypeDao(getActivity()).getFuelTypes(fuelTypesArrayList.get(i).getFuelTypeId());
                if(fuelTypes == null){
                    showAlertDialogForFuel(addressId);
                    break;
                }
            }
        }
        // Rows are rebuilt from scratch on every call, so repeated calls do not duplicate them.
        llTankFuels.removeAllViews();
        if(fuelTypesArrayList != null) {
            for (int i = 0; i < fuelTypesArrayList.size(); i++) {
                llTankHeader.setVisibility(View.VISIBLE);
                // set the values to the layout
                View view = ((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_fuel_tank_customer_details,
                        null, false);
                llTankFuels.addView(view);
                // getChildAt(i) returns the row just added, because the layout was emptied above
                // and exactly one row is added per iteration.
                TextView tvFuelType = (TextView) llTankFuels.getChildAt(i).findViewById(R.id.tv_fuel_type);
                TextView tvTank = (TextView) llTankFuels.getChildAt(i).findViewById(R.id.tv_tank_size);
                ImageView ivRemove = (ImageView) llTankFuels.getChildAt(i).findViewById(R.id.iv_remove);
                // set tank size of the selected fuel
                tvTank.setText(fuelTypesArrayList.get(i).getTankSize());
                // The fuelTypes field is overwritten for each row and ends holding the last row's
                // type, or null.
                fuelTypes = new FuelTypeDao(getActivity()).getFuelTypes(fuelTypesArrayList.get(i).getFuelTypeId());
                if (fuelTypes != null) {
                    tvFuelType.setText(fuelTypes.getName());
                } else {
                    tvFuelType.setText("");
                }

            }
        }
    }

    /**
     * Alert dialog for fuel tank
     *
     */
    private void showAlertDialogForFuel(final int addressId) {
        // Non-cancelable and offers only UPDATE, which opens the edit dialog for the given
        // addressId with the current address, so the user has to go through the edit.
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.update_address_alert)
                .setCancelable(false)
                .setPositiveButton("UPDATE", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        new AddNewAddressDialog(getActivity(),iAddNewAddressDialog,
                                getActivity().getResources().getString(R.string.edit_Address),
                                addressId,"",fuelTankCylinder,address, CustomerProfileFrag.this);
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    /**
     * show cylinders of the selected address
     *
     */
    private void addCylinderTanksList() {
        // Cylinder rows are rebuilt from scratch; the header ends hidden in both branches.
        llCylinders.removeAllViews();
        if(tankCylinderArrayList != null && tankCylinderArrayList.size() > 0) {
            llCylinderHeader.setVisibility(View.GONE);
            for (int i = 0; i < tankCylinderArrayList.size(); i++) {
                // set the values to the layout
                View view = ((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.cylinder_address,
                        null, false);
                llCylinders.addView(view);
                TextView tvCylinder = (TextView) llCylinders.getChildAt(i).findViewById(R.id.tv_cylinder);
                TextView tvQuantity = (TextView) llCylinders.getChildAt(i).findViewById(R.id.tv_quantity);
                // A found cylinder is shown as "<size> Pound Tank Exchange ($<price>)", e.g. size
                // 20 and price 18.99 give "20 Pound Tank Exchange ($18.99)". When the id is not
                // found, the row keeps the layout's default text.
                PropaneCylinder propaneCylinder = new PropaneCylinderDao(getActivity()).getCylinderByPropaneId(tankCylinderArrayList.get(i).getPropaneCylinderId());
                if(propaneCylinder != null){
                    tvCylinder.setText(propaneCylinder.getTankSize()+" Pound"+" "+"Tank Exchange"+" ($"+propaneCylinder.getPrice()+")");
                }
                // A quantity containing "." is parsed as a float and printed with no decimals, so
                // "2.0" becomes "2" and "2.6" becomes "3". A quantity without a dot is shown as
                // stored. Text that is not numeric makes parseFloat throw.
                tvQuantity.setText(tankCylinderArrayList.get(i).getQuantity().contains(".") ? String.format("%.0f", Float.parseFloat(tankCylinderArrayList.get(i).getQuantity())) : tankCylinderArrayList.get(i).getQuantity());
            }
        }else{
            llCylinderHeader.setVisibility(View.GONE);
        }
    }


    /**
     * Handle click event of the component
     *
     * @param view - View base class for widgets, which is used for all UI components
     */
    @Override
    public void onClick(View view) {
        // Buttons are told apart by comparing view ids, since a single listener serves all five.
        if(view.getId() == btnNew.getId()){
            new AddNewAddressDialog(getActivity(),this,
                    getActivity().getResources().getString(R.string.add_new_address),0, "",fuelTankCylinder,null,this);
        }else if(view.getId() == btnEdit.getId()){
            // The dialog gets the id of the entry at selectedPosition, but the address object
            // passed is the one last loaded by getAddressId.
            new AddNewAddressDialog(getActivity(),this,
                    getActivity().getResources().getString(R.string.edit_Address), addressArrayList.get(selectedPosition).getId(),
                    "",fuelTankCylinder,address,this);

        }else if(view.getId() == btnDlt.getId()) {
            showAlertDialog();
        }else if(view.getId() == btnOrder.getId()) {
            // commitNow replaces the container synchronously, so this fragment is gone once the
            // call returns.
            DeliveryFrag deliveryFrag = new DeliveryFrag();
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, deliveryFrag).commitNow();
        }else if(view.getId() == btnHome.getId()) {
            HomeFrag homeFrag = new HomeFrag();
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, homeFrag).commitNow();
        }
    }

    /**
     * Alert dialog for delete the address
     *
     */
    private void showAlertDialog() {
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.dlt_address)
                .setPositiveButton(getString(R.string.btn_yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletes the address last loaded by getAddressId. The reply comes back
                        // through iServerRequest to onReceived, where a non-empty "message"
                        // triggers the local removal.
                        String REGISTER_USERS_URL = "https://app.example/api/v2/delivery_addresses/"+address.getId();
                        new ServerRequest(getActivity(), REGISTER_USERS_URL, ServerType.ServerRequestType.DELETE,
                                getParms(), iServerRequest, true, true).execute();
                    }
                })
                .setNegativeButton(getString(R.string.btn_no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    /**
     * Api parameters of the address
     *
     * @return - Object of api params
     */
    private JSONObject getParms() {
        // Builds the delete body from customer_id, company_id, device_id and the address id. Any
        // exception is printed and null is returned.
        JSONObject jsonObject;
        try {
            // This local shadows the field and reads the separate Constants.GCM_PREF file; the
            // device id falls back to "".
            SharedPreferences sPerfs = getActivity().getSharedPreferences(Constants.GCM_PREF, 0);
            jsonObject = new JSONObject();
            jsonObject.put("customer_id", customer.getId());
            jsonObject.put("company_id", Constants.COMPANY_ID);
            jsonObject.put("device_id", sPerfs.getString(Constants.DEVICE_ID,""));
            jsonObject.put("id", address.getId());
            return jsonObject;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Set Customer details
     *
     */
    public void setCustomerDetails(){
        // Re-reads the customer each time, so the labels reflect whatever the DAO holds when a
        // "customer" reply arrives.
        customer = customerDao.getCustomer();
        if(customer != null) {
            tvName.setText(customer.getName() != null ? customer.getName() : "");
            tvEmail.setText(customer.getEmail() != null ? customer.getEmail() : "");
            String number = "";
            // Numbers longer than six characters are split 3-3-rest, e.g. "1234567890" becomes
            // "123-456-7890". Six or fewer characters leave the label blank.
            if (customer.getPhoneNumber().length() > 6)
                number = customer.getPhoneNumber().substring(0, 3) + "-" + customer.getPhoneNumber().substring(3, 6) + "-" +
                        customer.getPhoneNumber().substring(6, customer.getPhoneNumber().length());

            tvPhoneNumber.setText(number);//Customer number format
            tvAccountNumber.setText(customer.getAccountNumber() != null ? customer.getAccountNumber() : "");
            tvSubAccountNumber.setText(customer.getSubAccount() != null ? customer.getSubAccount() : "");
            // Billing street, city, state and zip are joined with ", " into one label.
            tvBillAddress.setText(customer.getStreet()+", "+customer.getCity()+", "+customer.getState()+", "+customer.getZip());
        }
     }

    /**
     * Get the address id to show fuel's and cylinder's details of the selected address
     *
     */
    public void getAddressId(int id, int position ,boolean fromEdit){
        // Loads one address by id, records it as the selection and renders either its cylinders or
        // its fuel tanks, based on fuelTankCylinder.
        fuelTypesArrayList = new ArrayList<>();
        this.addressId = id;
        if(fromEdit){
            this.selectedPosition = position;
        }else {
            selectedPosition = 0;
        }
        address = addressDao.getAddressFromId(addressId);
        // Cylinder mode shows the cylinder list and hides the tank list; only this branch makes
        // the order and home buttons visible.
        if(fuelTankCylinder.equalsIgnoreCase("CylinderTank")){
            tankCylinderArrayList = address.getTankCylinderArrayList();
            llCylinders.setVisibility(View.VISIBLE);
            llTankFuels.setVisibility(View.GONE);
            if(tankCylinderArrayList.size() == 0){
                llCylinderHeader.setVisibility(View.GONE);
            }else{
                llCylinderHeader.setVisibility(View.VISIBLE);
                llTankHeader.setVisibility(View.GONE);
            }
            addCylinderTanksList();
            btnOrder.setVisibility(View.VISIBLE);
            btnHome.setVisibility(View.VISIBLE);
        }else {
            // Copies the tanks into a fresh list and sets it back on the address, so the address
            // and fuelTypesArrayList then share that new list.
            fuelTypesArrayList = new ArrayList<>();
            ArrayList<FuelTank> fuelArray = address.getFuelTypesArrayList();
            fuelTypesArrayList.addAll(address.getFuelTypesArrayList());
            address.setFuelTypesArrayList(fuelTypesArrayList);
            llFuelTankMain.setVisibility(View.VISIBLE);
            llTankFuels.setVisibility(View.VISIBLE);
            llCylinders.setVisibility(View.GONE);
            if(fuelTypesArrayList != null && fuelTypesArrayList.size() == 0){
                llTankHeader.setVisibility(View.GONE);
            }else{
                llCylinderHeader.setVisibility(View.GONE);
                llTankHeader.setVisibility(View.VISIBLE);
            }
            addFuelTanksList();
        }
     }
    /**
     * Get server response
     *
     * @param result - Api response
     */
    @Override
    public void onReceived(String result) {
        try{
            JSONObject jsonObject = new JSONObject(result);
            String message = jsonObject.optString("message");
            if(!TextUtils.isEmpty(message)) {
                // Removes the address locally by addressId once the server reports a message; the
                // returned row count is only logged.
                int count = addressDao.deleteAddressInfo(addressId);
                Log.e("xyz", "no of rows deleted ===>" + count);
                // Reset selection when the only address is deleted
                if(addressArrayList.size() == 1){
                    selectedPosition = 0;
                }
                // The entry is removed before disableButton so the button state reflects the new
                // size; an empty list disables edit and delete.
                addressArrayList.remove(selectedPosition);
                disableButton();
                addressAdapter.notifyDataSetChanged();
                llTankFuels.removeAllViews();
                llCylinders.removeAllViews();
                llTankHeader.setVisibility(View.GONE);
                llCylinderHeader.setVisibility(View.GONE);
                // Show default selected first address
                if(addressArrayList.size() > 0) {
                    // Selects the first remaining address; passing false resets selectedPosition
                    // to 0.
                    getAddressId(addressArrayList.get(0).getId(), selectedPosition, false);
                }
                setAdapter();
            }else if(jsonObject.has("customer")){
                setCustomerDetails();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Set button color either dark or light
     *
     */
    private void disableButton(){
        // Both views are hidden first and one is re-shown. An empty list shows the "new" prompt
        // and greys out and disables edit and delete. A non-empty list, or a null one, shows the
        // list and enables both buttons in the theme tint.
        rvAddressList.setVisibility(View.GONE);
        tvTabNew.setVisibility(View.GONE);
        if(addressArrayList != null && addressArrayList.size() == 0){
            tvTabNew.setVisibility(View.VISIBLE);
            btnEdit.setEnabled(false);
            btnDlt.setEnabled(false);
            setTintLightDrawable(btnEdit);
            setTintLightDrawable(btnDlt);
        }else{
            rvAddressList.setVisibility(View.VISIBLE);
            btnEdit.setEnabled(true);
            btnDlt.setEnabled(true);
            setTintDarkDrawable(btnEdit);
            setTintDarkDrawable(btnDlt);
        }
    }
    /**
     * Light tint is applied as a background tint list on the button, while the dark variant wraps
     * and tints the background drawable itself.
     */
    private void setTintLightDrawable(Button button) {
        ColorStateList colors = getContext().getResources().getColorStateList(R.color.light_grey);
        button.setBackgroundTintList(colors);
    }
    private void setTintDarkDrawable(Button btn) {
        Drawable wrapDrawable = DrawableCompat.wrap(btn.getBackground());
        DrawableCompat.setTint(wrapDrawable, getResources().getColor(R.color.app_theme_main));
        btn.setBackground(wrapDrawable);
    }

    /**
     * Call back after click of dialog button
     *
     * @param address - Object of address model
     */
    public void addNewAddress(Address address, boolean isEdit){
        // Dialog result for fuel addresses. An edit copies the returned fields onto the selected
        // entry, keeping the object the adapter already holds, and replaces its tank list. A new
        // address is inserted, and the selection is then reloaded. Each path ends with a refresh
        // of the button state.
        isFuelEdit = false;
        if(isEdit){
            if(address != null) {
                if (addressArrayList != null && addressArrayList.size() > 0) {
                    addressArrayList.get(selectedPosition).setSubAccountNo(address.getSubAccountNo());
                    addressArrayList.get(selectedPosition).setStreet(address.getStreet());
                    addressArrayList.get(selectedPosition).setCity(address.getCity());
                    addressArrayList.get(selectedPosition).setState(address.getState());
                    addressArrayList.get(selectedPosition).setCounty(address.getCounty());
                    addressArrayList.get(selectedPosition).setZip(address.getZip());
                    addressArrayList.get(selectedPosition).setId(address.getId());
                    addressArrayList.get(selectedPosition).setAddressType(address.getAddressType());
                    // Remove all fuel before adding again
                    if (fuelTypesArrayList != null) {
                        // clear() empties the list object currently held, which getAddressId also
                        // set on the previously loaded address, before the field takes the
                        // returned address's list.
                        fuelTypesArrayList.clear();
                    }
                    fuelTypesArrayList = address.getFuelTypesArrayList();
                    addressAdapter.notifyDataSetChanged();
                    addFuelTanksList();
                } else {
                    // With no list entries to patch, the adapter is rebuilt and the returned
                    // address is loaded directly.
                    setAdapter();
                    getAddressId(address.getId(), selectedPosition, false);
                }
            }else{
                // The dialog returned no address, so the last selected addressId is reloaded from
                // the database.
                setAdapter();
                getAddressId(addressId, selectedPosition, false);
            }
        }else {
            addressArrayList.add(address);
            // Reverse so newly added address should be first
            Collections.reverse(addressArrayList);
            addressAdapter.notifyDataSetChanged();
            getAddressId(address.getId(), selectedPosition, false);
            setAdapter();
        }
        disableButton();
    }

    /**
     * Cylinder counterpart of addNewAddress: it copies fewer fields (no county or address type),
     * records isEdit and leaves isFuelEdit unchanged.
     */
    public void addNewAddressForCylinder(Address address, boolean isEdit){
        this.isEdit = isEdit;
        if(this.isEdit){
            if(address != null) {
                if (addressArrayList != null && addressArrayList.size() > 0) {
                    addressArrayList.get(selectedPosition).setSubAccountNo(address.getSubAccountNo());
                    addressArrayList.get(selectedPosition).setStreet(address.getStreet());
                    addressArrayList.get(selectedPosition).setCity(address.getCity());
                    addressArrayList.get(selectedPosition).setState(address.getState());
                    addressArrayList.get(selectedPosition).setZip(address.getZip());
                    addressArrayList.get(selectedPosition).setId(address.getId());
                    if (tankCylinderArrayList != null) {
                        tankCylinderArrayList.clear();
                    }
                    tankCylinderArrayList = address.getTankCylinderArrayList();
                    addressAdapter.notifyDataSetChanged();
                    addCylinderTanksList();
                } else {
                    setAdapter();
                    getAddressId(address.getId(), selectedPosition, false);
                }
            }else{
                setAdapter();
                getAddressId(addressId, selectedPosition, false);
            }
        }else {
            addressArrayList.add(address);
            // Reverse so newly added address should be first
            Collections.reverse(addressArrayList);
            addressAdapter.notifyDataSetChanged();
            getAddressId(address.getId(), selectedPosition, false);
            setAdapter();

        }
        disableButton();
    }

    @Override
    public void onNewAddress(int position) {

    }

    /**
     * Call back of dialog after click of cancel button
     *
     */
    public void getCancelCallBack() {
        // Clears the edit flag on cancel so the next addFuelTanksList can show the unknown-fuel
        // prompt again.
        isFuelEdit = false;
    }

    /**
     * Call back of dialog after click of save button
     *
     */
    @Override
    public void onAddressSaved() {
        // A save made from the address dialog moves straight to the delivery screen.
        showDeliveryFragment();
    }

    @Override
    public void onAddressSavedFromService() {
        showServiceRequestFragment();
    }

    public void showDeliveryFragment() {
        DeliveryFrag deliveryFrag = new DeliveryFrag();
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, deliveryFrag).commitNow();
    }

    public void showServiceRequestFragment() {
        // Writes 4 to the shared Constants.CURRENT_FRAGMENT before the service request screen
        // replaces this one.
        Constants.CURRENT_FRAGMENT = 4;
        ServiceRequestFrag serviceRequestFrag = new ServiceRequestFrag();
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, serviceRequestFrag).commitNow();
    }

    /**
     * Reloads addresses from the local database only when a customer is loaded, and selects the
     * first one. When no customer is loaded, the list field keeps its previous value, possibly
     * null. disableButton and setAdapter run in both cases.
     */
    @Override
    public void onAddressReceived(String data) {
        if(customer != null){
            addressArrayList = addressDao.getAddress();// Customer's address details
            if(addressArrayList.size() > 0)
                getAddressId(addressArrayList.get(0).getId(), selectedPosition, false);
        }
        disableButton();
        setAdapter();
    }
}
