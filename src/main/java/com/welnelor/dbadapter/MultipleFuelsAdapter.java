/*
 * Lists delivery addresses as radio-button rows in the fuel dialog, each row holding a nested list
 * of that address's fuel tanks in which tanks of the same fuel type are merged into one entry. A
 * row click goes through addClick, which marks the address and its tanks, reports the choice to
 * FuelDialog and, when the address changed, rebinds every row. The nested tank adapter calls back
 * through getFuelid with the chosen tank id or ids. That call narrows the address's tank list to
 * those tanks and reports it to FuelDialog again. The chosen address, the last tank id and the
 * last reported address id are fields shared by all rows.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnelor.Activity.FuelDialog;
import com.welnelor.Dao.AddressDao;
import com.welnelor.Dao.FuelTankDao;
import com.welnelor.Model.Address;
import com.welnelor.Model.FuelTank;
import com.welnelor.Utils.Utils;
import com.welnelor.orderpropane.R;

import java.util.ArrayList;
import java.util.Arrays;

public class MultipleFuelsAdapter extends RecyclerView.Adapter<MultipleFuelsAdapter.FuelViewHolder> implements IClickFuel{

    private Context context;
    private AddressDao addressDao;
    private ArrayList<Address> addressArrayList;
    /**
     * Button of the row now shown checked, kept so that a click on another row can uncheck it by
     * hand, since each row has its own radio button.
     */
    private RadioButton lastCheckedCB = null;
    private FuelDialog fuelDialog;
    /**
     * Tank id, or comma-separated ids, last chosen in the nested list; addClick resets it to "0"
     * when a different address is clicked.
     */
    private String fuelId = "0";
    private FuelsMultipleTanksAdapter fuelsMultipleTanksAdapter;
    private ArrayList<FuelTank> fuelTankArrayList = new ArrayList<>();
    private ArrayList<FuelTank> fuelFinalTankArrayList = new ArrayList<>();
    private ArrayList<FuelTank> fuelTempTankArrayList = new ArrayList<>();
    private FuelTankDao fuelTankDao;
    /**
     * Set by addClick so the next bind refills addressArrayList from the dialog; that first bind
     * clears it again.
     */
    private boolean isNotify;
    /**
     * Currently chosen address; a row whose address id matches it is shown checked.
     */
    private Address addressObj;
    /**
     * Id of the address last reported through getFuelid, which addClick compares against to tell
     * whether the choice moved to another address.
     */
    private int addresssId = 0;
    private RadioButton rbSeelcted;

    public MultipleFuelsAdapter(Context context, ArrayList<Address> addressArrayList, FuelDialog fuelDialog) {
        this.context = context;
        this.addressArrayList = addressArrayList;
        this.fuelDialog = fuelDialog;
        fuelTankDao = new FuelTankDao(context);
        addressDao = new AddressDao(context);
    }

    @Override
    public FuelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fuel_dilaog_item, parent, false);
        return new FuelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FuelViewHolder fuelViewHolder, int position) {

        // After a selection the list is refilled from FuelDialog, so rows reflect a tank list
        // narrowed by getFuelid; clear and addAll act on the same list object the constructor
        // received.
        if (addressArrayList !=null && addressArrayList.size() > 0 && isNotify) {
            addressArrayList.clear();
            addressArrayList.addAll(fuelDialog.getAddressList());
        }

        Address address = addressArrayList.get(position);
        String addressString = Utils.getAddress(address);
        fuelViewHolder.radioButton.setText(addressString);
        // The type label shows only when the type is non-empty and is not the literal text "null".
        if(!TextUtils.isEmpty(address.getAddressType()) && !address.getAddressType().equalsIgnoreCase("null")){
            fuelViewHolder.llAddressType.setVisibility(View.VISIBLE);
        } else {
            fuelViewHolder.llAddressType.setVisibility(View.GONE);
        }
        fuelViewHolder.tvAddressType.setText(""+address.getAddressType());
        fuelViewHolder.radioButton.setTag(address);
        boolean isChosen = addressObj != null && address.getId() == addressObj.getId();
        fuelViewHolder.radioButton.setChecked(isChosen);
        // Rows that are not chosen are re-enabled, undoing the disable that addClick applies when
        // a recycled row was chosen before.
        if (isChosen) {
            lastCheckedCB = fuelViewHolder.radioButton;
        } else {
            fuelViewHolder.radioButton.setEnabled(true);
        }
        isNotify = false;

        // With a single address and nothing chosen yet, that address is picked automatically;
        // isFirst keeps addClick from calling notifyDataSetChanged while this bind is still
        // running.
        if(addressArrayList.size() == 1&& addressObj == null) {
            addressObj = address;
            if(!addressObj.isSelected()) {
                addClick(fuelViewHolder, true);
            }
        }


        fuelViewHolder.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addClick(fuelViewHolder,false );
            }
        });


                // Merge tanks of the same fuel type into one entry with comma-separated sizes and ids
                fuelTankArrayList = address.getFuelTypesArrayList();
                // The list is rebuilt on every bind. The merge writes into the FuelTank objects
                // from the address, so a tank id already joined there is not joined again when the
                // same row is bound again.
                fuelFinalTankArrayList = new ArrayList<>();
                for (FuelTank fuelTank : fuelTankArrayList) {
                    if (fuelFinalTankArrayList != null && fuelFinalTankArrayList.size() > 0) {
                        boolean isMatch = false;
                        for (FuelTank fuelTank1 : fuelFinalTankArrayList) {
                            StringBuilder tankSizes = new StringBuilder();
                            StringBuilder tankIds = new StringBuilder();
                            if (fuelTank1 !=null&&fuelTank1.getFuelTypeName() != null && fuelTank1.getFuelTypeName().equalsIgnoreCase(fuelTank.getFuelTypeName())) {
                                // Example: tanks 3 (Propane, size 100) and 7 (propane, size 250)
                                // leave one entry with id "3,7" and size "100,250"; on a later
                                // bind, "7" is already among the split ids, so nothing is appended
                                // twice.
                                if (!Arrays.asList(String.valueOf(fuelTank1.getId()).split(",")).contains(fuelTank.getId())) {
                                    tankSizes.append(fuelTank1.getTankSize()).append(",").append(fuelTank.getTankSize());
                                    tankIds.append(fuelTank1.getId()).append(",").append(fuelTank.getId());

                                    fuelTank1.setId("");
                                    fuelTank1.setTankSize("");
                                    fuelTank1.setId(tankIds.toString());
                                    fuelTank1.setTankSize(tankSizes.toString());
                                }
                                isMatch = true;
                            }
                        }
                        // A tank whose type matched no existing entry starts a new one, as the
                        // first tank always does.
                        if (!isMatch) {
                            fuelFinalTankArrayList.add(fuelTank);
                        }
                    }else {
                        fuelFinalTankArrayList.add(fuelTank);
                    }
                }


                // Merged tanks whose address id equals the chosen address get that address
                // attached and mark it selected.
                if(addressObj!= null) {
                    for (FuelTank fuelTank : fuelFinalTankArrayList) {
                        if( fuelTank.getAddressId() == addressObj.getId()) {
                            addressObj.setSelected(true);
                            fuelTank.setAddress(addressObj);
                        }
                    }
                }

                // The nested adapter gets this adapter as its IClickFuel callback, the radio
                // button last passed to getFuelid, and this row's holder.
                fuelsMultipleTanksAdapter = new FuelsMultipleTanksAdapter(context, fuelFinalTankArrayList, this, rbSeelcted,fuelViewHolder);
                fuelViewHolder.rvFuels.setAdapter(fuelsMultipleTanksAdapter);
    }

    /**
     * Makes the row's address the chosen one: it unchecks the previous row, then checks and
     * disables this one. It also marks the address's tanks and reports the address to FuelDialog.
     */
    private void addClick(FuelViewHolder fuelViewHolder, boolean isFirst) {
        if (lastCheckedCB != null) {
            lastCheckedCB.setChecked(false);
        }
        fuelViewHolder.radioButton.setEnabled(false);
        addressObj = (Address) fuelViewHolder.radioButton.getTag();
        fuelViewHolder.radioButton.setChecked(true);
        addressObj.setSelected(true);
        // Only tanks whose address id equals the address get it attached, and the tank at index 0
        // is also marked checked if it matches.
        for(int i=0; i< addressObj.getFuelTypesArrayList().size(); i++) {
            if(addressObj.getFuelTypesArrayList().get(i).getAddressId() == addressObj.getId()) {
                addressObj.setSelected(true);
                if(i == 0){
                    addressObj.getFuelTypesArrayList().get(i).setChecked(true);
                }
                addressObj.getFuelTypesArrayList().get(i).setAddress(addressObj);
            }
        }
        // A click on an address other than the one last reported by getFuelid drops the earlier
        // tank choice before reporting.
        if (addresssId != addressObj.getId()) {
            fuelId = "0";
        }
        fuelDialog.sendOrderFuelId(fuelId,addressObj);
        lastCheckedCB = fuelViewHolder.radioButton;
        isNotify = true;
        // A full rebind happens only on a real click that moved to another address, and it also
        // refills the list because isNotify is now set.
        if(!isFirst){
            if(addresssId != addressObj.getId()){
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getItemCount() {
        return addressArrayList.size();
    }

    @Override
    public void getFuelid(Address addressObj,String id, RadioButton rbSeelcted) {
        fuelId = id;
        this.addressObj = addressObj;
        addresssId = this.addressObj.getId();
        this.rbSeelcted =rbSeelcted;
        fuelTempTankArrayList = new ArrayList<>();
        Address sobj = addressDao.getAddressFromId(this.addressObj.getId());
        if (fuelId.contains(",")) {
            String[] selectedFuelId = fuelId.split(",");
            for(int i=0 ; i< selectedFuelId.length ; i++){
                for(FuelTank fuelTank : sobj.getFuelTypesArrayList()){
                    if(Integer.parseInt(fuelTank.getId()) == Integer.parseInt(selectedFuelId[i])){
                        fuelTempTankArrayList.add(fuelTank);
                    }
                }
            }
        } else {
            for(FuelTank fuelTank : sobj.getFuelTypesArrayList()){
                if(!TextUtils.isEmpty(fuelId)){
                    if(Integer.parseInt(fuelTank.getId()) == Integer.parseInt(fuelId)){
                        fuelTempTankArrayList.add(fuelTank);
                    }
                }
            }
        }
        // The address's tank list is emptied and then replaced by only the chosen tanks before the
        // address goes to FuelDialog.
        this.addressObj.getFuelTypesArrayList().removeAll(this.addressObj.getFuelTypesArrayList());
        this.addressObj.setFuelTypesArrayList(fuelTempTankArrayList);
        fuelDialog.sendOrderFuelId(fuelId,this.addressObj);
    }

    /**
     * Re-enables a row's radio button, which addClick disables when that row is chosen.
     */
    public static void setRbStatusAfterSelection(FuelViewHolder fuelViewHolder) {
        fuelViewHolder.radioButton.setEnabled(true);
    }

    /**
     * Inner, not static, so its constructor can use the adapter's context for the nested list's
     * layout manager.
     */
    class FuelViewHolder extends RecyclerView.ViewHolder{
        RadioButton radioButton;
        LinearLayout llAddress;
        TextView tvAddressType;
        LinearLayout llAddressType;
        RecyclerView rvFuels;

        public FuelViewHolder(View itemView) {
            super(itemView);
            radioButton = (RadioButton) itemView.findViewById(R.id.radio1);
            llAddress = (LinearLayout) itemView.findViewById(R.id.llAddress);
            tvAddressType = (TextView) itemView.findViewById(R.id.tv_address_type);
            llAddressType = (LinearLayout) itemView.findViewById(R.id.ll_address_type);
            rvFuels = (RecyclerView) itemView.findViewById(R.id.rv_delivery_fuel);
            rvFuels.setLayoutManager(new LinearLayoutManager(context));
        }
    }

}
