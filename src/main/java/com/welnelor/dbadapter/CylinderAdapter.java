/*
 * Lists propane cylinders in a RecyclerView, with a quantity counter and a remove button per row.
 * Quantities shown come from the address's TankCylinder entries matched by propane cylinder id.
 * Edits go to those entries when the address has a positive id, and otherwise into the
 * PropaneCylinder at the row's position. In delivery mode each change is also sent to
 * DeliveryFrag's shared instance with the row position, pos and address, and the remove button is
 * hidden. Removing a row with an address updates both lists and notifies the GetQuantity callback;
 * every removal rebinds all rows.
 */
package com.welnelor.dbadapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnelor.Activity.DeliveryFrag;
import com.welnelor.Activity.HomeActivity;
import com.welnelor.Dao.PropaneCylinderDao;
import com.welnelor.Model.Address;
import com.welnelor.Model.PropaneCylinder;
import com.welnelor.Model.TankCylinder;
import com.welnelor.orderpropane.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * Also implements HomeActivity.GallonSeleted, whose callback does nothing in this adapter.
 */
public class CylinderAdapter extends RecyclerView.Adapter<CylinderAdapter.CylinderViewHolder> implements HomeActivity.GallonSeleted {

    private int selectedPosition = 0;
    private boolean isHide = true;
    private boolean isSelected = false;
    /**
     * Holds the address's tank list only when the address has a positive id; otherwise it stays an
     * empty list.
     */
    private ArrayList<TankCylinder> tankCylinderArrayList = new ArrayList<>();
    private HashMap<Integer, Float> hasTotal = new HashMap<>();
    private float total;
    private Context context;
    /**
     * Owner callback, told about removals through getRemove.
     */
    private GetQuantity getQuantity;
    ArrayList<PropaneCylinder> propaneCylinderArrayList;
    private boolean isCustProfile;
    private boolean isDelivery;
    private int pos;
    private Address address;
    private SharedPreferences sPerfs;
    private SharedPreferences.Editor sEdit;
    private PropaneCylinderDao propaneCylinderDao;
    private String fuelPriceSelection;
    private String invoice_title;

    public CylinderAdapter(Context context, Address address, int pos, ArrayList<PropaneCylinder> propaneCylinderArrayList,
                           boolean isCustProfile, boolean isDelivery, GetQuantity getQuantity) {
        this.context = context;
        this.propaneCylinderArrayList = propaneCylinderArrayList;
        this.isCustProfile = isCustProfile;
        this.isDelivery = isDelivery;
        this.getQuantity = getQuantity;
        this.pos = pos;
        this.address = address;
        sPerfs = PreferenceManager.getDefaultSharedPreferences(context);
        sEdit = sPerfs.edit();
        if (address != null && address.getId() > 0) {
            tankCylinderArrayList = address.getTankCylinderArrayList();
        }

        // Sorts by tankSize with String.compareTo, so the order is lexicographic: sizes "100",
        // "20", "40" stay in that order instead of numeric order.
        Collections.sort(tankCylinderArrayList, new Comparator<TankCylinder>() {
            public int compare(TankCylinder c1, TankCylinder c2) {
                return c1.getTankSize().compareTo(c2.getTankSize());
            }
        });

        propaneCylinderDao = new PropaneCylinderDao(context);
        fuelPriceSelection = sPerfs.getString("fuel_price_enabled_", "");
        invoice_title = sPerfs.getString("invoice_title_", "");

        Log.d("fuelPriceSelection===>", fuelPriceSelection);
    }

    @Override
    public CylinderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so layout params come from the RecyclerView
        // and RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tank_cylinder, parent, false);
        return new CylinderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CylinderViewHolder cardViewHolder, int position) {

        final CylinderViewHolder cardViewHolders = cardViewHolder;
        final PropaneCylinder pc = propaneCylinderArrayList.get(position);

            // The label reads e.g. "20 Pound Tank Exchange ($" plus the price string exactly as
            // stored, then ")".
            cardViewHolder.tvTankPrice.setText(pc.getTankSize() + " Pound Tank Exchange ($" + pc.getPrice() + ")");

            // Delivery mode uses black text and hides the remove button; otherwise the text is
            // white and remove is shown.
            if (isDelivery) {
                cardViewHolder.tvTankPrice.setTextColor(context.getResources().getColor(R.color.black));
                cardViewHolder.ivRemove.setVisibility(View.GONE);
            } else {
                cardViewHolder.tvTankPrice.setTextColor(context.getResources().getColor(R.color.white));
                cardViewHolder.ivRemove.setVisibility(View.VISIBLE);
            }
            String qu = "";
                // Scans every tank entry of the address; if several match the cylinder id, the
                // last one's quantity wins. No match leaves qu empty, which displays as 0.
                if (address != null) {
                    for (int i = 0; i < address.getTankCylinderArrayList().size(); i++) {
                        if (address.getTankCylinderArrayList().get(i).getPropaneCylinderId() == pc.getId()) {
                            qu = address.getTankCylinderArrayList().get(i).getQuantity();
                        }
                    }
                }

            String quan = !TextUtils.isEmpty(qu) ? String.format("%.0f", Float.parseFloat(qu)) : "0";
            cardViewHolder.tvCountValue.setText(quan);
            cardViewHolder.tvMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Counts are read back from the displayed text, which was written without
                    // decimals.
                    int count = Integer.parseInt(cardViewHolders.tvCountValue.getText().toString());
                    if (count > 0) {
                        count = count - 1;
                        cardViewHolders.tvCountValue.setText("" + count);


                        // Edits go to the address list entries matched by propane cylinder id,
                        // the same way the quantity above was found.
                        if (address != null && address.getId() > 0) {

                            setAddressQuantity(pc, count);
                        } else {
                            // Without an address id, the count goes onto the PropaneCylinder at
                            // the position captured when this row was bound.
                            propaneCylinderArrayList.get(position).setQuantity("" + count);
                        }
                        if (isDelivery) {
                            // Delivery mode reports the row position as the second argument.
                            DeliveryFrag.getInstance().setQuantity("" + count, position, pos, address);
                        }
                    }
                }
            });

            cardViewHolder.tvPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int count = Integer.parseInt(cardViewHolders.tvCountValue.getText().toString());
                    // The count has no upper bound.
                    count = count + 1;
                    cardViewHolders.tvCountValue.setText("" + count);
                    if (address != null && address.getId() > 0) {
                        setAddressQuantity(pc, count);
                    } else {
                        propaneCylinderArrayList.get(position).setQuantity("" + count);
                    }
                    if (isDelivery) {
                        DeliveryFrag.getInstance().setQuantity("" + count, position, pos, address);
                    }
                }
            });

                // The tag is the address's tank entry at this same position, so removal matches by
                // position, whereas quantities above match by cylinder id.
                if (address != null) {
                    cardViewHolder.ivRemove.setTag(address.getTankCylinderArrayList().get(position));
                } else {
                    cardViewHolder.ivRemove.setTag(propaneCylinderArrayList.get(position));
                }

        cardViewHolder.ivRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the address being non-null decides this branch, while the quantity edits
                // also require a positive id.
                if (address != null) {
                    TankCylinder tankCylinder = (TankCylinder) view.getTag();
                    address.getTankCylinderArrayList().remove(tankCylinder);
                    propaneCylinderArrayList.remove(pc);
                    // The callback gets the position captured at bind time and the removed tank's
                    // id.
                    getQuantity.getRemove(true, position, tankCylinder.getId());
                } else {
                    PropaneCylinder propaneCylinder = (PropaneCylinder) view.getTag();
                    propaneCylinderArrayList.remove(propaneCylinder);
                }
                // Rebinding every row refreshes the positions captured by all listeners after the
                // removal shifted the lists.
                notifyDataSetChanged();

            }
        });
    }

    /**
     * Updates every tank entry whose propane cylinder id matches, so duplicates all receive the
     * same count.
     */
    private void setAddressQuantity(PropaneCylinder pc, int count) {
        for (TankCylinder tc : address.getTankCylinderArrayList()) {
            if (tc.getPropaneCylinderId() == pc.getId()) {
                tc.setQuantity("" + count);
            }
        }
    }

    /**
     * Flags the address as selected or not, then redraws all rows.
     */
    private void setSelectedValue(Address address, boolean isChecked) {
        address.setSelected(isChecked);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With an address, a row reads both its TankCylinder list and propaneCylinderArrayList by
        // the same position, so the count is the shorter of the two.
        if (address != null && address.getTankCylinderArrayList() != null) {
            return Math.min(address.getTankCylinderArrayList().size(), propaneCylinderArrayList.size());
        } else {
            return propaneCylinderArrayList.size();
        }
    }

    /**
     * Caches the five row views looked up once per inflated tank_cylinder layout.
     */
    class CylinderViewHolder extends RecyclerView.ViewHolder {
        TextView tvTankPrice;
        TextView tvMinus;
        TextView tvCountValue;
        ImageView ivRemove;
        TextView tvPlus;

        public CylinderViewHolder(View view) {
            super(view);
            tvTankPrice = view.findViewById(R.id.tv_tank_price);
            tvMinus = view.findViewById(R.id.tv_minus);
            tvCountValue = view.findViewById(R.id.tv_count_value);
            ivRemove = view.findViewById(R.id.iv_remove_cylinder);
            tvPlus = view.findViewById(R.id.tv_plus);

        }
    }

    @Override
    public void onSelectedGallons(String selectedGallons, int position) {


    }

    /**
     * getRemove is invoked from this adapter's remove button, which passes true.
     */
    public interface GetQuantity {
        public void getQuanityValue(String qu, int postion, int pos);
        public void getRemove(boolean isRemove, int position, int addressId);
    }
}
