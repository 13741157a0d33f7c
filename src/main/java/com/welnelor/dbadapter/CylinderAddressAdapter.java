/*
 * Lists a set of addresses in a RecyclerView in one of two modes fixed at construction. In profile
 * mode, tapping a row highlights it and reports its address id to CustomerProfileFrag. In delivery
 * mode, each row has a checkbox, an expand arrow and a grid of that address's propane cylinders.
 * Binding, checking and tapping the arrow all route through showFuelViewByExpand, which reads the
 * adapter-wide isHide flag to either expand the row (load, sort and attach cylinders) or collapse
 * it (hide the grid and blank the row's quantities in DeliveryFrag). Callers set isHide just
 * before that call, and the method resets it afterwards; selection changes are pushed to
 * DeliveryFrag and to the GetCheckedState callback.
 */
package com.welnelor.dbadapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnelor.Activity.CustomerProfileFrag;
import com.welnelor.Activity.DeliveryFrag;
import com.welnelor.Activity.HomeActivity;
import com.welnelor.Dao.DivisionDao;
import com.welnelor.Dao.DivisionSettingDao;
import com.welnelor.Dao.OrderDeliveryDao;
import com.welnelor.Dao.PropaneCylinderDao;
import com.welnelor.Model.Address;
import com.welnelor.Model.Division;
import com.welnelor.Model.PropaneCylinder;
import com.welnelor.Model.TankCylinder;
import com.welnelor.Utils.CustomGridView;
import com.welnelor.Utils.Utils;
import com.welnelor.callback.GetCheckedState;
import com.welnelor.orderpropane.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class CylinderAddressAdapter extends RecyclerView.Adapter<CylinderAddressAdapter.CylinderAddressViewHolder> implements HomeActivity.GallonSeleted,CylinderAdapter.GetQuantity {
    private Context context;
    private ArrayList<Address> addressList;
    private boolean isCustProfile;
    public static boolean isCylinderFuelUpdateDialogShow = false;
    /**
     * Row drawn highlighted in profile mode. It starts at 0, so the first row is highlighted until
     * a tap, and every showFuelViewByExpand call also overwrites it.
     */
    private int selectedPosition = 0;
    private boolean isNewAddress;
    /**
     * One flag shared by all rows and read by showFuelViewByExpand: true means check and expand
     * the row, false means uncheck and collapse it.
     */
    private boolean isHide = true;
    private boolean isSelected = false;
    private SharedPreferences sPerfs;
    private SharedPreferences.Editor sEdit;
    private HashMap<Integer, Float> hasTotal = new HashMap<>();
    private float total;
    private int quantity;
    private GetCheckedState getCheckedState;
    private DivisionDao divisionDao;
    private Division division;
    private String invoice_title;
    private DivisionSettingDao divisionSettingDao;
    private CyindeItemsOrdeGridAdapter cylinderAdapter;
    private ArrayList<PropaneCylinder> propaneCylinderArrayList;
    /**
     * Read once at construction from the default shared preferences.
     */
    private String fuelPriceSelection;

    /**
     * Requires a non-empty addressList, because the division is taken from the first address and
     * stands for the whole list; invoice_title is looked up only when that division exists.
     */
    public CylinderAddressAdapter(Context context, ArrayList<Address> addressList, boolean isCustProfile, boolean isNewAddress, GetCheckedState getCheckedState) {
        this.context = context;
        this.addressList = addressList;
        this.isCustProfile = isCustProfile;
        this.isNewAddress = isNewAddress;
        this.getCheckedState = getCheckedState;
        sPerfs = PreferenceManager.getDefaultSharedPreferences(context);
        sEdit = sPerfs.edit();
        divisionDao = new DivisionDao(context);
        divisionSettingDao = new DivisionSettingDao(context);

        fuelPriceSelection = sPerfs.getString("fuel_price_enabled_", "");

        division = divisionDao.getDivisionDetailsByDivisionId(addressList.get(0).getDivisionId());
        if (division != null) {
            invoice_title = divisionSettingDao.getDivisionCompanySettings(division.getId(), "invoice_title").getGetDropDownValue();
        }
        Log.d("fuelPriceSelection===>",fuelPriceSelection);
    }




    /**
     * Picks the layout from isCustProfile and ignores the view type, so every row in one adapter
     * uses the same layout.
     */
    @Override
    public CylinderAddressViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view;
        if (isCustProfile) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.address_view, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cylinder_tank_item, parent, false);
        }
        CylinderAddressViewHolder viewHolder = new CylinderAddressViewHolder(view);
        return viewHolder;
    }

    /**
     * Profile rows get the address text, sub-account and highlight. Delivery rows get the
     * checkbox, its restored check state and the expand/collapse wiring.
     */
    @Override
    public void onBindViewHolder(CylinderAddressViewHolder cardViewHolder, int position) {
         Address address = addressList.get(position);
        if (isCustProfile) {
            cardViewHolder.tvAddress.setText(Utils.getAddress(address));
            cardViewHolder.tvSubAccount.setText(" " + address.getSubAccountNo());
            if (selectedPosition == position) {
                cardViewHolder.llAddress.setBackgroundColor(context.getResources().getColor(R.color.light_blue));
            } else {
                cardViewHolder.llAddress.setBackgroundColor(context.getResources().getColor(R.color.white));

            }
            cardViewHolder.llAddress.setTag(addressList.get(position));
            // The listener captures the bound position; notifyDataSetChanged rebinds every row so
            // the previous highlight is cleared.
            cardViewHolder.llAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Address address = (Address) v.getTag();
                    selectedPosition = position;
                    CustomerProfileFrag.getInstance().getAddressId(address.getId(), position, true);
                    notifyDataSetChanged();
                }
            });
        } else {
            cardViewHolder.cbDeliveryAddress.setText(Utils.getAddress(address));
            final SharedPrefDelivery sharedPrefDelivery = new SharedPrefDelivery(context);
            // Unless the address is flagged as previous, each cylinder quantity on the model is
            // reset to "0" on every bind, so values typed into a non-previous address do not
            // survive a rebind.
            for (int i = 0; i < address.getTankCylinderArrayList().size(); i++){
                if (!address.getIsPrevious())
                    address.getTankCylinderArrayList().get(i).setQuantity("0");
            }
                // Rows already selected are re-expanded; isHide is set true first so
                // showFuelViewByExpand takes its expand branch.
                if (address.isSelected()) {
                    isHide = address.isSelected();
                    cardViewHolder.vvView.setBackgroundColor(context.getResources().getColor(R.color.white));
                    showFuelViewByExpand(cardViewHolder, position, address);
                } else {
                    cardViewHolder.vvView.setBackgroundColor(context.getResources().getColor(R.color.light_blue));
                }
                // The listener is detached so the setChecked calls below do not fire clickAddress
                // and notify DeliveryFrag a second time.
                cardViewHolder.cbDeliveryAddress.setOnCheckedChangeListener(null);

                // The first row is special. When the delivery dialog preference equals "yes" in
                // any letter case, it restores its saved selection. Otherwise it is forced checked
                // and expanded, and true is passed to DeliveryFrag.setInDeliveryDetails.
                if (position == 0) {
                    if (sharedPrefDelivery.getDiaogValue().equalsIgnoreCase("yes")) {
                        isHide = address.isSelected();
                        cardViewHolder.cbDeliveryAddress.setChecked(address.isSelected());
                        showFuelViewByExpand(cardViewHolder, position, address);
                        address.setSelected(address.isSelected());
                        DeliveryFrag.getInstance().setInDeliveryDetails(sharedPrefDelivery.getIS_SAME_AS_BILLING_ADDRESS_CHECK(), false);
                    } else {
                        isHide = true;
                        cardViewHolder.cbDeliveryAddress.setChecked(isHide);
                        showFuelViewByExpand(cardViewHolder, position, address);
                        address.setSelected(address.isSelected());
                        DeliveryFrag.getInstance().setInDeliveryDetails(true, false);
                    }
                } else {
                    cardViewHolder.cbDeliveryAddress.setChecked(address.isSelected());
                }
                // A fresh listener is bound to this holder, position and address each time, so it
                // always reflects the current bind.
                cardViewHolder.cbDeliveryAddress.setOnCheckedChangeListener(new clickAddress(cardViewHolder, position, address));

                cardViewHolder.ivExpand.setTag(position);
                cardViewHolder.ivExpand.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The arrow image serves as the row's expanded state: showFuelViewByExpand
                        // swaps it between dwable_down and drwable_up, and the down arrow means
                        // collapsed. An address with no cylinders shows a dialog instead of
                        // expanding.
                        if (cardViewHolder.ivExpand.getDrawable().getConstantState() == context.getResources().getDrawable(R.drawable.dwable_down).getConstantState()) {
                            isHide = true;
                            if (address.getTankCylinderArrayList() == null || address.getTankCylinderArrayList().size() <= 0) {
                                showAlertDialogForNoFuel();
                            } else
                                showFuelViewByExpand(cardViewHolder, position, address);

                        } else {
                            isHide = false;
                            showFuelViewByExpand(cardViewHolder, position, address);

                        }
                    }
                });
            }

    }

    /**
     * The dialog cannot be cancelled; OK dismisses it and asks DeliveryFrag to open the profile so
     * fuel can be added.
     */
    private void showAlertDialogForNoFuel() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setMessage(R.string.add_fuel).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                DeliveryFrag.getInstance().openProfile();
            }
        }).setIcon(android.R.drawable.ic_dialog_alert).show();
    }


    /**
     * Check listener bound to one row's holder, position and address. It is re-created whenever
     * the checkbox listener is reattached.
     */
    class clickAddress implements CompoundButton.OnCheckedChangeListener {
        CylinderAddressViewHolder cardViewHolder;
        int position;
        Address address;

        clickAddress(CylinderAddressViewHolder cardViewHolder, int position, Address address) {
            this.cardViewHolder = cardViewHolder;
            this.position = position;
            this.address = address;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // An address without cylinders cannot be selected. An update alert is shown instead,
            // and neither the model nor DeliveryFrag is changed.
            if (address.getTankCylinderArrayList() == null || address.getTankCylinderArrayList().size() <= 0) {
                Utils.showAlertDialogForUpdatingAddres(context, context.getString(R.string.update_cylinder), address.getId());
            } else {
                // Copying isChecked into isHide makes showFuelViewByExpand expand on check and
                // collapse on uncheck.
                isHide = isChecked;
                address.setSelected(isHide);
                DeliveryFrag.getInstance().setInDeliveryDetails(isHide, false);
                showFuelViewByExpand(cardViewHolder, position, address);
                setSelectedValue(address, isChecked);
                // The callback always receives the whole address list, not just this row.
                getCheckedState.onGettingCheckedState(addressList);
                // On uncheck, each cylinder quantity is cleared in the delivery form. The
                // cylinders are looked up from this row's address.
                if (!isChecked) {
                    clearFormQuantities(address, position);
                }
            }

        }
    }

    /**
     * Both branches re-sync the checkbox with its listener detached, set the arrow and grid
     * visibility, and write the selection onto the address. Expanding builds PropaneCylinder
     * objects from the address's tank cylinders, carrying each quantity across and dropping ids
     * the DAO cannot resolve. Collapsing blanks the row's quantities in DeliveryFrag unless a
     * previous form is being shown.
     */
    private void showFuelViewByExpand(CylinderAddressViewHolder cardViewHolder, int position1, Address address) {
        selectedPosition = position1;
        final SharedPrefDelivery sharedPrefDelivery = new SharedPrefDelivery(context);
        if (isHide) {

            address.setSelected(isHide);
            cardViewHolder.cbDeliveryAddress.setOnCheckedChangeListener(null);
            cardViewHolder.cbDeliveryAddress.setChecked(isHide);
            cardViewHolder.cbDeliveryAddress.setOnCheckedChangeListener(new clickAddress(cardViewHolder, position1, address));

            cardViewHolder.rvCylinderList.setVisibility(View.VISIBLE);
            cardViewHolder.ivExpand.setImageDrawable(context.getResources().getDrawable(R.drawable.drwable_up));

            ArrayList<TankCylinder> tankCylinders = address.getTankCylinderArrayList();

            new OrderDeliveryDao(context).getRecentOrderDelivery();

            propaneCylinderArrayList = new ArrayList<>();
            // Only addresses with a positive id get cylinders loaded; otherwise the list stays
            // empty and the grid receives an empty adapter.
            if (address.getId() > 0) {
                for (int l = 0; l < tankCylinders.size(); l++) {
                    PropaneCylinder propaneCylinder = new PropaneCylinderDao(context).getCylinderByPropaneId(tankCylinders.get(l).getPropaneCylinderId());
                    if (propaneCylinder != null) {
                        propaneCylinder.setQuantity(tankCylinders.get(l).getQuantity());
                        propaneCylinderArrayList.add(propaneCylinder);
                    }
                }
                if (!sharedPrefDelivery.getIsPreviousFormForAddress()) {
                    for (PropaneCylinder propaneCylinder : propaneCylinderArrayList) {
                        // Without a previous form, every cylinder's quantity in DeliveryFrag
                        // starts blank for this position.
                        DeliveryFrag.getInstance().setQuantity("", propaneCylinder.getId(), position1, address);
                    }
                }
            }

            // Example: tank sizes "100 lb" and "20 lb" become 100.0 and 20.0, so "20 lb" sorts
            // first, whereas a plain string comparison would put "100 lb" first.
            if (tankCylinders != null) {
                // order cylinders by the numeric part of their tank size
                Collections.sort(propaneCylinderArrayList, new Comparator<PropaneCylinder>() {
                    @Override
                    public int compare(PropaneCylinder propaneCylinder, PropaneCylinder propaneCylinder1) {
                        return  Float.valueOf(propaneCylinder.getTankSize().replaceAll("[^\\d.]", "")).compareTo
                                (Float.valueOf(propaneCylinder1.getTankSize().replaceAll("[^\\d.]", "")));
                    }
                });
                // A new grid adapter is created on every expand, and this adapter is passed to it
                // as its callback.
                CyindeItemsOrdeGridAdapter adapter = new CyindeItemsOrdeGridAdapter(context, address, position1, propaneCylinderArrayList, false, this);
                cardViewHolder.rvCylinderList.setAdapter(adapter);
                // Reset so that a later call, unless its caller sets isHide first, collapses the
                // row.
                isHide = false;

            }

        } else {

            cardViewHolder.ivExpand.setImageDrawable(context.getResources().getDrawable(R.drawable.dwable_down));
            cardViewHolder.rvCylinderList.setVisibility(View.GONE);
            cardViewHolder.cbDeliveryAddress.setOnCheckedChangeListener(null);
            cardViewHolder.cbDeliveryAddress.setChecked(isHide);
            cardViewHolder.cbDeliveryAddress.setOnCheckedChangeListener(new clickAddress(cardViewHolder, position1, address));

            address.setSelected(isHide);
            if (!sharedPrefDelivery.getIsPreviousFormForAddress()) {
                // The cylinders are looked up from this row's address.
                clearFormQuantities(address, position1);
            }

            // Reset so that a later call, unless its caller sets isHide first, expands the row.
            isHide = true;
            cardViewHolder.tvSelectFuel.setVisibility(View.GONE);
        }
    }


    private void setSelectedValue(Address address, boolean isChecked) {
        address.setSelected(isChecked);
    }

    /**
     * Sets an empty quantity in DeliveryFrag for each of the address's cylinders that the DAO can
     * resolve, at the given position. It expects a non-null tank cylinder list.
     */
    private void clearFormQuantities(Address address, int position) {
        ArrayList<TankCylinder> tankCylinders = address.getTankCylinderArrayList();
        for (int l = 0; l < tankCylinders.size(); l++) {
            PropaneCylinder propaneCylinder = new PropaneCylinderDao(context).getCylinderByPropaneId(tankCylinders.get(l).getPropaneCylinderId());
            if (propaneCylinder != null) {
                DeliveryFrag.getInstance().setQuantity("", propaneCylinder.getId(), position, address);
            }
        }
    }





    @Override
    public int getItemCount() {
        return addressList.size();
    }

    /**
     * The three callbacks below are required by CylinderAdapter.GetQuantity and
     * HomeActivity.GallonSeleted; their bodies are empty, so these events change nothing here.
     */
    @Override
    public void getQuanityValue(String value, int position, int pos) {
    }

    @Override
    public void getRemove(boolean isRemoved, int position, int pos) {

    }

    @Override
    public void onSelectedGallons(String s, int position) {
    }

    /**
     * Looks up only the views of the current mode, so the other mode's fields stay null;
     * onBindViewHolder must branch on the same isCustProfile. vvView is looked up in both layouts.
     */
    class CylinderAddressViewHolder extends RecyclerView.ViewHolder {

        TextView tvSelectFuel;
        CheckBox cbDeliveryAddress;
        ImageView ivExpand;
        TextView tvAddress, tvSubAccount;
        LinearLayout llAddress, llAddressChangeColor, llCheckAddress;
        CustomGridView rvCylinderList;
        View vvView;

        public CylinderAddressViewHolder(View itemView) {
            super(itemView);
            vvView = itemView.findViewById(R.id.vv_view);
            if (isCustProfile) {
                tvAddress = (TextView) itemView.findViewById(R.id.tv_address);
                tvSubAccount = (TextView) itemView.findViewById(R.id.tv_subaccount);
                llAddress = (LinearLayout) itemView.findViewById(R.id.ll_address);
                llCheckAddress = (LinearLayout) itemView.findViewById(R.id.ll_check_box_address);
                llAddressChangeColor = (LinearLayout) itemView.findViewById(R.id.ll_address_change_color);

            } else {
                cbDeliveryAddress = (CheckBox) itemView.findViewById(R.id.cb_select_address);
                ivExpand = (ImageView) itemView.findViewById(R.id.iv_expand);
                tvSelectFuel = (TextView) itemView.findViewById(R.id.tv_select_fuel);
                rvCylinderList = (CustomGridView) itemView.findViewById(R.id.gd_cylinder_list);

                // The grid starts visible; showFuelViewByExpand then decides whether it stays
                // shown.
                rvCylinderList.setVisibility(View.VISIBLE);
            }
        }
    }

}
