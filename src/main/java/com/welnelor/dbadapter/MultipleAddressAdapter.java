/*
 * Lists the customer's addresses for choosing a delivery address, one radio button per row with
 * the formatted address and, when present, the address type, fuel types and tank sizes. The
 * selection is a single position in selectedPosition: binding checks only that row, and a tap
 * unchecks the button stored in lastCheckedCB, checks the tapped one and sends the address id to
 * the AddressDialog. Empty values and the literal text "null" count as missing, and a detail line
 * is hidden when it has nothing to show.
 */
package com.welnelor.dbadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnelor.Activity.AddressDialog;
import com.welnelor.Model.Address;
import com.welnelor.Model.FuelTank;
import com.welnelor.Utils.Utils;
import com.welnelor.orderpropane.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class MultipleAddressAdapter extends RecyclerView.Adapter<MultipleAddressAdapter.AddressViewHolder> {
    /**
     * The button of the row showing the selected position is tracked; binding sets each row's
     * checked state from the selected position.
     */
    private RadioButton lastCheckedCB = null;
    /**
     * -1 means no row is selected, so no button is checked until the first tap.
     */
    private int selectedPosition = -1;
    private Context context;
    private ArrayList<Address> addressArrayList;
    private AddressDialog addressDialog;

    public MultipleAddressAdapter(Context context, ArrayList<Address> addressArrayList, AddressDialog addressDialog) {
        this.context = context;
        this.addressArrayList = addressArrayList;
        this.addressDialog = addressDialog;
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.address_dilaog_item, parent, false);
        return new AddressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AddressViewHolder addressViewHolder, final int position) {

        final Address address = addressArrayList.get(position);
        String totalAddress = Utils.getAddress(address);
        addressViewHolder.radioButton.setText(totalAddress);
        // Set on every bind because recycled rows keep their old checked state; storing the button
        // keeps lastCheckedCB on the view that currently shows the selected row.
        addressViewHolder.radioButton.setChecked(position == selectedPosition);
        if (position == selectedPosition) {
            lastCheckedCB = addressViewHolder.radioButton;
        }

        StringBuilder builderAddressType = new StringBuilder();
        StringBuilder builderFuelType = new StringBuilder();
        ArrayList<String> tanksizeList = new ArrayList<String>();
        ArrayList<String> fuelTypesList = new ArrayList<String>();

        // An address type stored as the text "null" hides the line just like an empty one.
        if (TextUtils.isEmpty(address.getAddressType()) || address.getAddressType().equalsIgnoreCase("null")) {
            addressViewHolder.llAddressType.setVisibility(View.GONE);
        } else {
            addressViewHolder.llAddressType.setVisibility(View.VISIBLE);
        }
        if (address.getFuelTypesArrayList() != null) {
            if (address.getFuelTypesArrayList().size() > 0) {
                // Tank sizes of all fuel entries are joined with ", " in list order, skipping
                // empty or "null" sizes, e.g. sizes "500" and "250" give "500, 250".
                ArrayList<FuelTank> tanksizeArrayList = address.getFuelTypesArrayList();
                for (int i = 0; i < tanksizeArrayList.size(); i++) {
                    if (!TextUtils.isEmpty(tanksizeArrayList.get(i).getTankSize()) && !tanksizeArrayList.get(i).getTankSize().equalsIgnoreCase("null")) {
                        builderAddressType.append(tanksizeArrayList.get(i).getTankSize());
                        if (tanksizeArrayList.size() > (i + 1)) {
                            builderAddressType.append(", ");
                        }
                    }

                }
            }
        }
        if (address.getFuelTypesArrayList() != null) {
            if (address.getFuelTypesArrayList().size() > 0) {
                ArrayList<FuelTank> tanksizeArrayList = address.getFuelTypesArrayList();
                for (int i = 0; i < tanksizeArrayList.size(); i++) {
                    if (!TextUtils.isEmpty(tanksizeArrayList.get(i).getFuelTypeName())
                            && !tanksizeArrayList.get(i).getFuelTypeName().equalsIgnoreCase("null")) {
                        fuelTypesList.add(tanksizeArrayList.get(i).getFuelTypeName());
                    }
                }
                // Drop duplicate fuel type names
                Set<String> s = new HashSet<String>();
                // A HashSet keeps no order, so the fuel names may be shown in any order.
                s.addAll(fuelTypesList);
                fuelTypesList.clear();
                fuelTypesList.addAll(s);
                for (int i = 0; i < fuelTypesList.size(); i++) {
                    if (!TextUtils.isEmpty(fuelTypesList.get(i)) && !fuelTypesList.get(i).equalsIgnoreCase("null")) {
                        builderFuelType.append(fuelTypesList.get(i));
                        if (fuelTypesList.size() > (i + 1)) {
                            builderFuelType.append(", ");
                        }
                    }
                }
            }
        }

        // Each detail line shows only when its joined text is non-empty.
        if (!TextUtils.isEmpty(builderFuelType) && builderFuelType.length() > 0) {
            addressViewHolder.llFuelType.setVisibility(View.VISIBLE);
        } else {
            addressViewHolder.llFuelType.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(builderAddressType) && builderAddressType.length() > 0) {
            addressViewHolder.llTankSize.setVisibility(View.VISIBLE);
        } else {
            addressViewHolder.llTankSize.setVisibility(View.GONE);
        }
        // The address type text is set even when its line is hidden.
        addressViewHolder.tvAddressType.setText("" + address.getAddressType());
        addressViewHolder.tvFuelType.setText("" + builderFuelType);
        addressViewHolder.tvTankSize.setText("" + builderAddressType);
        // The position captured at this bind becomes the selection, and the dialog receives the
        // address id at once.
        addressViewHolder.llAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The previously stored button is unchecked first so only the tapped row shows as
                // checked.
                if (lastCheckedCB != null) {
                    lastCheckedCB.setChecked(false);
                }
                addressViewHolder.radioButton.setChecked(true);
                selectedPosition = position;
                addressDialog.sendOrderAddressId(address.getId());
                lastCheckedCB = addressViewHolder.radioButton;
            }
        });
    }

    @Override
    public int getItemCount() {
        return addressArrayList.size();
    }

    class AddressViewHolder extends RecyclerView.ViewHolder {
        RadioButton radioButton;
        LinearLayout llAddress;
        LinearLayout llAddressType;
        LinearLayout llFuelType;
        LinearLayout llTankSize;
        TextView tvAddressType;
        TextView tvFuelType;
        TextView tvTankSize;

        public AddressViewHolder(View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.radio1);
            llAddress = itemView.findViewById(R.id.llAddress);
            llAddressType = itemView.findViewById(R.id.ll_address_type);
            llFuelType = itemView.findViewById(R.id.ll_fuel_type);
            llTankSize = itemView.findViewById(R.id.ll_tank_size);
            tvAddressType = itemView.findViewById(R.id.tv_address_type);
            tvFuelType = itemView.findViewById(R.id.tv_fuel_type);
            tvTankSize = itemView.findViewById(R.id.tv_tank_size);
        }
    }
}
