/*
 * Lists the fuel types of one address as rows, each labelled with the fuel name and its tank sizes
 * sorted numbers first, and turns row taps into fuel selections passed to the MultipleFuelsAdapter
 * given as iClickFuel. A stored preference read once at construction picks the mode: "single"
 * shows radio buttons where a tap replaces the previous choice, and any other value shows check
 * boxes whose taps add or remove the tank id in a comma-terminated id list kept in sb. Both modes
 * go through addClick, which only shows a toast unless the tank's address is present and selected.
 * Each bind also hands the parent row's holder back to MultipleFuelsAdapter.
 */
package com.welnelor.dbadapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.welnelor.Activity.HomeActivity;
import com.welnelor.Model.FuelTank;
import com.welnelor.orderpropane.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class FuelsMultipleTanksAdapter extends RecyclerView.Adapter<FuelsMultipleTanksAdapter.FuelTankViewHolder> {
    /**
     * Starts as the button passed in by the caller, so the first single-mode tap here unchecks
     * that button.
     */
    private RadioButton lastCheckedRB = null;
    /**
     * Read once in the constructor; a missing preference means single mode.
     */
    private String fuel_delivery;
    private SharedPreferences sPref;
    private SharedPreferences.Editor sEdit;
    private Context context;
    private ArrayList<FuelTank> fuelTankArrayList;
    private ArrayList<String> tankSizeList = new ArrayList<String>();
    private IClickFuel iClickFuel;
    /**
     * Multi-mode selection as tank ids each followed by a comma, e.g. "5,7,"; it lives as long as
     * this adapter, across binds and taps.
     */
    private StringBuilder sb = new StringBuilder();
    /**
     * Limits the multi-mode auto-selection of row 0 to one time, because each addClick call in
     * that mode toggles the check box and the id list, so a second rebind would undo the first.
     */
    private boolean firstTankAutoSelected = false;
    private MultipleFuelsAdapter.FuelViewHolder fuelViewHolder;

    public FuelsMultipleTanksAdapter(Context context, ArrayList<FuelTank> fuelTankArrayList, MultipleFuelsAdapter iClickFuel, RadioButton radioButton, MultipleFuelsAdapter.FuelViewHolder fuelViewHolder) {
        this.context = context;
        this.fuelTankArrayList = fuelTankArrayList;
        this.iClickFuel = iClickFuel;
        this.lastCheckedRB = radioButton;
        this.fuelViewHolder = fuelViewHolder;
        sPref = PreferenceManager.getDefaultSharedPreferences(HomeActivity.getInstance());
        sEdit = sPref.edit();
        fuel_delivery = sPref.getString("fuel_delivery_enabled", "single");
    }

    @Override
    public FuelTankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fuel_multiple_tanks_item, parent, false);
        return new FuelTankViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final FuelTankViewHolder addressViewHolder, final int position) {

        final FuelTank fuelTank = fuelTankArrayList.get(position);
        // Split the comma-separated sizes, sort them with setTankSize, then join them back with
        // commas for the label, e.g. "500,Other,120" becomes "120,500,Other".
        tankSizeList = new ArrayList<String>();
        String tanksize = fuelTank.getTankSize();
        String arr[] = tanksize.split(",");
        for (String tanks : arr) {
            tankSizeList.add(tanks);
        }
        setTankSize(tankSizeList);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < tankSizeList.size(); i++) {
            String asset = tankSizeList.get(i).toString();
            if (i < tankSizeList.size() - 1) {
                builder.append(asset).append(",");
            } else {
                builder.append(asset);
            }
        }
        if (fuel_delivery.equalsIgnoreCase("single")) {
            addressViewHolder.radioButton.setVisibility(View.VISIBLE);
            addressViewHolder.cbFuel.setVisibility(View.GONE);
            addressViewHolder.radioButton.setText(fuelTank.getFuelTypeName() + " (" + builder.toString() + ")");
            // In single mode row 0 is selected again on every bind while its address is selected,
            // which also sends its id to the listener again.
            if (fuelTank.getAddress() != null && fuelTank.getAddress().isSelected() && position == 0) {
                addClick(addressViewHolder, fuelTank);
            }
        } else {
            addressViewHolder.radioButton.setVisibility(View.GONE);
            addressViewHolder.cbFuel.setVisibility(View.VISIBLE);
            addressViewHolder.cbFuel.setText(fuelTank.getFuelTypeName() + " (" + builder.toString() + ")");
            if (fuelTank.getAddress() != null && fuelTank.getAddress().isSelected() && position == 0 && !firstTankAutoSelected) {
                firstTankAutoSelected = true;
                addClick(addressViewHolder, fuelTank);
            }

        }

        addressViewHolder.llFuel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addClick(addressViewHolder, fuelTank);
            }
        });
        // Runs after every bind, including binds that just auto-selected row 0.
        MultipleFuelsAdapter.setRbStatusAfterSelection(fuelViewHolder);

    }

    /**
     * Without a present, selected address nothing changes and only the address validation toast is
     * shown.
     */
    private void addClick(FuelTankViewHolder holderCart, FuelTank fuelTank) {
        if (fuelTank.getAddress() != null && fuelTank.getAddress().isSelected()) {
            if (fuel_delivery.equalsIgnoreCase("single")) {
                // Unchecking the previous button first leaves only the tapped one checked; the
                // listener then gets this tank's id and its button.
                if (lastCheckedRB != null) {
                    lastCheckedRB.setChecked(false);
                }
                holderCart.radioButton.setChecked(true);
                lastCheckedRB = holderCart.radioButton;
                ((IClickFuel) iClickFuel).getFuelid(fuelTank.getAddress(), fuelTank.getId(), lastCheckedRB);
            } else {
                // The box is checked here and unchecked again below when the id is already listed,
                // so a tap toggles it. Example: with sb "5,7,", tapping id 9 gives "5,7,9,", and
                // tapping id 7 gives "5,".
                holderCart.cbFuel.setChecked(true);
                // The match is by whole comma-separated entries of the list.
                if (!("," + sb.toString()).contains("," + fuelTank.getId() + ",")) {
                    sb.append(fuelTank.getId()).append(",");
                } else {
                    // Already selected: uncheck and drop this tank's ids from the selection
                    holderCart.cbFuel.setChecked(false);
                    StringBuilder builder = new StringBuilder();
                    String[] splitId = sb.toString().split(",");
                    for (int i = 0; i < splitId.length; i++) {
                        // An id may itself hold several comma-separated ids; then every list entry
                        // containing any of them as a substring is dropped, otherwise only entries
                        // equal to the id are dropped.
                        if (fuelTank.getId().contains(",")) {
                            String[] splitFuelId = fuelTank.getId().split(",");
                            boolean isAlreadyContains = false;
                            for (int j = 0; j < splitFuelId.length; j++) {
                                if (splitId[i].contains(splitFuelId[j])) {
                                    isAlreadyContains = true;
                                    break;
                                }

                            }
                            if (!isAlreadyContains) {
                                builder.append(splitId[i].toString()).append(",");
                            }

                        } else {
                            if (!splitId[i].toString().equals(fuelTank.getId())) {
                                builder.append(splitId[i].toString()).append(",");
                            }
                        }
                    }
                    // The list is replaced by the kept entries, each still followed by a comma,
                    // and the whole list is sent to the listener with no button.
                    sb = new StringBuilder();
                    sb.append(builder.toString());
                }
                ((IClickFuel) iClickFuel).getFuelid(fuelTank.getAddress(), sb.toString(), null);
            }
        } else {
            Toast.makeText(context, context.getString(R.string.address_validation), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sorts the given list in place: the select_tank_size placeholder is dropped, entries starting
     * with a digit come first in numeric order, then the rest in case-insensitive alphabetical
     * order.
     */
    private void setTankSize(ArrayList<String> tanklist) {
        ArrayList<String> numberList = new ArrayList<>();
        ArrayList<String> stringList = new ArrayList<>();
        for (int i = 0; i < tanklist.size(); i++) {
            if (!tanklist.get(i).equalsIgnoreCase(context.getString(R.string.select_tank_size))) {
                // An empty entry is kept with the text entries.
                if (tanklist.get(i).length() > 0 && TextUtils.isDigitsOnly(tanklist.get(i).substring(0, 1))) {
                    numberList.add(tanklist.get(i));
                } else {
                    stringList.add(tanklist.get(i));
                }
            }
        }
        Collections.sort(stringList, new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                return lhs.toString().compareToIgnoreCase(rhs.toString());
            }
        });

        // Sizes compare by their numeric part; no digits counts as 0
        Collections.sort(numberList, new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                // The float difference is truncated to int, so "120 gal" against "500 gal" gives
                // -380 and puts 120 first, while sizes less than 1 apart, such as 1.5 and 1.2,
                // compare as equal.
                return (int) (Float.parseFloat(!TextUtils.isEmpty(lhs.toString().replaceAll("[^\\d.]", "")) ? lhs.toString().replaceAll("[^\\d.]", "") : "0")
                        - Float.parseFloat(!TextUtils.isEmpty(rhs.toString().replaceAll("[^\\d.]", "")) ? rhs.toString().replaceAll("[^\\d.]", "") : "0"));
            }
        });

        // Written back into the caller's list, which onBindViewHolder then joins.
        tanklist.clear();
        tanklist.addAll(numberList);
        tanklist.addAll(stringList);
    }

    @Override
    public int getItemCount() {
        return fuelTankArrayList.size();
    }

    class FuelTankViewHolder extends RecyclerView.ViewHolder {
        RadioButton radioButton;
        CheckBox cbFuel;
        LinearLayout llFuel;

        public FuelTankViewHolder(View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.rb_fuel_tank);
            llFuel = itemView.findViewById(R.id.ll_fuel);
            cbFuel = itemView.findViewById(R.id.cb_fuel_tank);
        }
    }
}
