/*
 * Shows propane tank-exchange cylinders as grid cells whose plus and minus controls edit each
 * cylinder's quantity. getView builds a cell per position and tints it from the cylinder's hex
 * color. Whenever a positive quantity is already set, getView pushes it to DeliveryFrag's shared
 * instance together with the constructor's pos and address. Each click writes the new count into
 * the PropaneCylinder held as the button's tag, adjusts the global Constants.QUANTITY counter by
 * one, and reports the count to DeliveryFrag. A first add from zero may first ask for confirmation
 * in a dialog that shows the cylinder image.
 */
package com.welnelor.dbadapter;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnelor.Activity.DeliveryFrag;
import com.welnelor.Constants;
import com.welnelor.Dao.DivisionDao;
import com.welnelor.Dao.DivisionSettingDao;
import com.welnelor.Dao.PropaneCylinderDao;
import com.welnelor.Model.Address;
import com.welnelor.Model.Division;
import com.welnelor.Model.PropaneCylinder;
import com.welnelor.Model.TankCylinder;
import com.welnelor.Utils.Utils;
import com.welnelor.orderpropane.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Quantities live in the PropaneCylinder objects of propaneCylinderArrayList, not in this adapter;
 * each cell reads and writes them directly.
 */
public class CyindeItemsOrdeGridAdapter extends BaseAdapter {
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
    private CylinderAdapter.GetQuantity getQuantity;
    ArrayList<PropaneCylinder> propaneCylinderArrayList;
    /**
     * Passed unchanged as the third argument of every DeliveryFrag.setQuantity call, next to
     * address.
     */
    private int pos;
    private Address address;
    private SharedPreferences sPerfs;
    private SharedPreferences.Editor sEdit;
    private PropaneCylinderDao propaneCylinderDao;
    private String fuelPriceSelection;
    private int quantity = 0;
    private DivisionDao divisionDao;
    private Division division;
    private DivisionSettingDao divisionSettingDao;
    private String invoice_title;
    /**
     * Set only by the second constructor; with the first constructor it keeps its default of true.
     */
    private boolean isClick = true;

    /**
     * This constructor resolves invoice_title from the settings of the address's division, so
     * address must be non-null here because getDivisionId is called on it without a check.
     */
    public CyindeItemsOrdeGridAdapter(Context context, Address address, int pos, ArrayList<PropaneCylinder> propaneCylinderArrayList, boolean isDelivery, CylinderAdapter.GetQuantity getQuantity) {
        this.context = context;
        this.propaneCylinderArrayList = propaneCylinderArrayList;
        this.pos = pos;
        this.address = address;
        sPerfs = PreferenceManager.getDefaultSharedPreferences(context);
        sEdit = sPerfs.edit();
        if (address != null && address.getId() > 0) {
            tankCylinderArrayList = address.getTankCylinderArrayList();
        }
        propaneCylinderDao = new PropaneCylinderDao(context);
        fuelPriceSelection = sPerfs.getString("fuel_price_enabled_", "");
        divisionDao = new DivisionDao(context);
        divisionSettingDao = new DivisionSettingDao(context);
        division = divisionDao.getDivisionDetailsByDivisionId(address.getDivisionId());
        if (division != null) {
            // invoice_title stays null when no division is found for the address id.
            invoice_title = divisionSettingDao.getDivisionCompanySettings(division.getId(), "invoice_title").getGetDropDownValue();
        }
    }

    /**
     * Takes invoice_title from default shared preferences instead of division settings, and
     * records isClick.
     */
    public CyindeItemsOrdeGridAdapter(Context context, Address address, int pos, ArrayList<PropaneCylinder> propaneCylinderArrayList, boolean isDelivery, boolean isClick) {
        this.context = context;
        this.propaneCylinderArrayList = propaneCylinderArrayList;
        this.pos = pos;
        this.address = address;
        this.isClick = isClick;
        sPerfs = PreferenceManager.getDefaultSharedPreferences(context);
        sEdit = sPerfs.edit();
        if (address != null && address.getId() > 0) {
            tankCylinderArrayList = address.getTankCylinderArrayList();
        }
        propaneCylinderDao = new PropaneCylinderDao(context);
        fuelPriceSelection = sPerfs.getString("fuel_price_enabled_", "");
        invoice_title = sPerfs.getString("invoice_title_", "");
    }

    @Override
    public int getCount() {
        return propaneCylinderArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return propaneCylinderArrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Item ids are simply positions, so they shift if the list is reordered.
        return i;
    }

    /**
     * Returning false here and in areAllItemsEnabled makes cells non-selectable as list items; the
     * plus and minus views still get clicks through their own listeners.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View gridView;
        // Each call inflates a new cell layout; the passed-in view is not reused.
        gridView = inflater.inflate(R.layout.tank_cylinder_orde, null);
        TextView tvTankPrice = gridView.findViewById(R.id.tv_tank_price);
        TextView tvTankDesc = gridView.findViewById(R.id.tv_tank_desc);
        TextView tvMinus = gridView.findViewById(R.id.tv_minus);
        TextView tvCountValue = gridView.findViewById(R.id.tv_count_value);
        ImageView ivRemove = gridView.findViewById(R.id.iv_remove_cylinder);
        TextView tvPlus = gridView.findViewById(R.id.tv_plus);
        TextView tvTankSize = gridView.findViewById(R.id.tv_tank_size);
        LinearLayout ll_main_cylinder_drawable = gridView.findViewById(R.id.ll_main_cylinder_drawable);
        PropaneCylinder propaneCylinder = propaneCylinderArrayList.get(position);
        // This indexes the address's tank list by the same position as the cylinder list, and is
        // null when that list has no entry there. The value is not read afterwards.
        TankCylinder tankCylinder = (tankCylinderArrayList != null && position < tankCylinderArrayList.size()) ? tankCylinderArrayList.get(position) : null;
        int color = 0;
        // Tint derivation: a code containing '#' is stripped and parsed as hex, e.g. "#FF0000"
        // gives 16711680 and, after the subtraction below, -65536, which is 0xFFFF0000. A code
        // without '#' leaves color_code empty and takes the fallback branch. A null code leaves
        // color at 0, a fully transparent tint.
        if (propaneCylinder.getColorCode() != null) {
            String color_code = "";
            if (propaneCylinder.getColorCode().contains("#")){
                color_code =   propaneCylinder.getColorCode().replace("#","");
            }
            String intColor = "";
            if (!TextUtils.isEmpty(color_code)) {
                intColor = String.valueOf(Integer.parseInt(color_code, 16));
            } else {
                intColor = String.valueOf(Integer.parseInt(String.valueOf(314079), 16));
            }
            // subtracting 0x1000000 sets the alpha byte to fully opaque
             color = Integer.parseInt(intColor) - 0x1000000;
        }

        String colorString = propaneCylinder.getColorCode();
        ll_main_cylinder_drawable.setBackgroundTintList(ColorStateList.valueOf(color));
        tvTankSize.setText(propaneCylinder.getTankSize());
        // Size "20" yields " BBQ Tank Exch."; any other size gives just "Tank Exch.".
        tvTankPrice.setText((propaneCylinder.getTankSize().equalsIgnoreCase("20") ? " BBQ " : "")+"Tank Exch.");

        // The stored price string must parse as a float; it is shown after a dollar sign.
        tvTankDesc.setText("$" + Utils.convert2DecimalPlace(Float.parseFloat(propaneCylinder.getPrice())));
        ivRemove.setVisibility(View.GONE);
        String qu = propaneCylinder.getQuantity();
        Log.e("push_message", " and quantity is : " + qu + " and position is : " + position);
        // Every bind of a cell with a positive quantity re-reports it to DeliveryFrag, keyed by
        // cylinder id, so redraws resend quantities that already exist.
        if (!TextUtils.isEmpty(qu) && Float.parseFloat(qu) > 0) {
            DeliveryFrag.getInstance().setQuantity(qu, propaneCylinder.getId(), pos, address);
        }

        // Float quantities show without decimals, e.g. "2.0" becomes 2. The click handlers parse
        // this text back with Integer.parseInt.
        tvCountValue.setText(!TextUtils.isEmpty(qu) ? String.format("%.0f", Float.parseFloat(qu)) : "0");
        // The tag carries this cell's cylinder so the listener edits that same object.
        tvMinus.setTag(propaneCylinderArrayList.get(position));
        tvMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current count is read from the displayed text, not from the cylinder.
                int count = Integer.parseInt(String.valueOf(tvCountValue.getText().toString()));
                if (count > 0) {
                    count = count - 1;
                    // The global counter only drops while it is positive, so it never goes below
                    // zero from here.
                    if(Constants.QUANTITY > 0){
                        Constants.QUANTITY = Constants.QUANTITY -1;
                    }
                    PropaneCylinder _tankCylinder = (PropaneCylinder) tvMinus.getTag();
                    tvCountValue.setText("" + count);
                    if (address != null && address.getId() > 0) {
                        _tankCylinder.setQuantity("" + count);
                    } else {
                        _tankCylinder.setQuantity("" + count);
                    }
                    // Both branches above store the same value; DeliveryFrag then receives the
                    // count with the cylinder id, pos and address.
                    DeliveryFrag.getInstance().setQuantity("" + count, _tankCylinder.getId(), pos, address);
                }
            }
        });

        tvPlus.setTag(propaneCylinderArrayList.get(position));
        tvPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PropaneCylinder _tankCylinder = (PropaneCylinder) tvPlus.getTag();

                // A quantity that is neither empty nor "0" increments straight away; a first add
                // from zero goes through the branches below.
                if (!_tankCylinder.getQuantity().equals("") && !_tankCylinder.getQuantity().equals("0")) {

                    int count = Integer.parseInt(String.valueOf(tvCountValue.getText().toString()));
                    count = count + 1;
                    Constants.QUANTITY = Constants.QUANTITY +1;
                    Log.e("tanksize", "==>tanksize==>" + _tankCylinder.getTankSize());
                    tvCountValue.setText("" + count);
                    if (address != null && address.getId() > 0) {
                        _tankCylinder.setQuantity("" + count);
                    } else {
                        _tankCylinder.setQuantity("" + count);
                    }

                    DeliveryFrag.getInstance().setQuantity("" + count, _tankCylinder.getId(), pos, address);

                } else {

                    // Only the literal text "null" as avatar URL skips the confirmation dialog;
                    // any other value, including an empty one, shows it.
                    if (!_tankCylinder.getAvatarUrl().equalsIgnoreCase("null")) {
                        final Dialog dialog = new Dialog(context);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        // Not cancelable, so the dialog closes only through one of its two
                        // buttons.
                        dialog.setCancelable(false);
                        dialog.setContentView(R.layout.dialog_size);
                        Button btn_dialog_left = (Button) dialog.findViewById(R.id.btn_dialog_left);
                        Button btn_dialog_right = (Button) dialog.findViewById(R.id.btn_dialog_right);
                        ImageView iv_cylinder = dialog.findViewById(R.id.iv_cylinder);

                        // With an empty URL no image is requested; otherwise Picasso shows the
                        // placeholder until the image loads.
                        if (!TextUtils.isEmpty(_tankCylinder.getAvatarUrl()) && _tankCylinder.getAvatarUrl() != null) {
                            Picasso.get()
                                    .load(_tankCylinder.getAvatarUrl())
                                    .placeholder(R.drawable.placeholder_for_cylinder)
                                    .into(iv_cylinder);
                        }

                        // The left button dismisses without changing any count or the global
                        // counter.
                        btn_dialog_left.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        btn_dialog_right.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The right button confirms: it applies the same increment as the
                                // direct path, then closes the dialog.
                                int count = Integer.parseInt(String.valueOf(tvCountValue.getText().toString()));
                                count = count + 1;
                                Constants.QUANTITY = Constants.QUANTITY +1;
                                Log.e("tanksize", "==>tanksize==>" + _tankCylinder.getTankSize());
                                tvCountValue.setText("" + count);
                                if (address != null && address.getId() > 0) {
                                    _tankCylinder.setQuantity("" + count);
                                } else {
                                    _tankCylinder.setQuantity("" + count);
                                }
                                DeliveryFrag.getInstance().setQuantity("" + count, _tankCylinder.getId(), pos, address);
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    } else {
                        // Without an avatar URL, the first add is applied immediately, just as in
                        // the nonzero branch.
                        int count = Integer.parseInt(String.valueOf(tvCountValue.getText().toString()));
                        count = count + 1;
                        Constants.QUANTITY = Constants.QUANTITY +1;
                        Log.e("tanksize", "==>tanksize==>" + _tankCylinder.getTankSize());
                        tvCountValue.setText("" + count);

                        if (address != null && address.getId() > 0) {
                            _tankCylinder.setQuantity("" + count);
                        } else {
                            _tankCylinder.setQuantity("" + count);
                        }

                        DeliveryFrag.getInstance().setQuantity("" + count, _tankCylinder.getId(), pos, address);
                    }
                }
            }
        });


        return gridView;
    }
}
