/*
 * Shows fuel types in a RecyclerView, each row with a radio button labelled with the fuel name and
 * a formatted price, and lets the user pick exactly one. Selection lives in two adapter fields:
 * the checked position, which every bind uses to restore the radio state of recycled rows, and the
 * radio button last checked, which a row click unchecks before checking its own. Each click also
 * passes the chosen fuel's id to the owning dialog through sendOrderFuelId.
 */
package com.welnelor.dbadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnelor.Activity.TodaysOrderDialog;
import com.welnelor.Model.FuelTypes;
import com.welnelor.orderpropane.R;

import java.util.ArrayList;

public class TodayPriceAdapter extends RecyclerView.Adapter<TodayPriceAdapter.TodayViewHolder> {
    private Context context;
    private ArrayList<FuelTypes> fuelTypes;
    private TodaysOrderDialog todaysOrderDialog;
    /**
     * Radio button of the row checked most recently; a click unchecks it directly, so the old
     * selection clears without rebinding the list.
     */
    private RadioButton lastCheckedRB = null;
    /**
     * Position of the selected row; it starts at NO_POSITION, so no row is checked until the first
     * click.
     */
    private int checkedPosition = RecyclerView.NO_POSITION;

    public TodayPriceAdapter(Context context, ArrayList<FuelTypes> fuelTypes, TodaysOrderDialog todaysOrderDialog) {
        this.context = context;
        this.fuelTypes = fuelTypes;
        this.todaysOrderDialog = todaysOrderDialog;
    }

    @Override
    public TodayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_fuelprice_dialog, parent, false);

        return new TodayViewHolder(v);
    }

    @Override
    public void onBindViewHolder(TodayViewHolder viewHolder, int position) {
        viewHolder.radioButton.setText(fuelTypes.get(position).getName());
        if (fuelTypes.get(position).getPrice() != null) {
            // The price string is parsed as a float and shown with two decimals, e.g. "3.5"
            // becomes "$3.50" where the locale uses a decimal point; text that is not a number
            // throws NumberFormatException out of the bind, and a null price leaves the text
            // unset.
            viewHolder.tvFuelPrice.setText("$" + String.format("%.2f", Float.parseFloat(fuelTypes.get(position).getPrice())));
        }

        viewHolder.radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
        // Each bind sets the check state from checkedPosition, because the holder may be a
        // recycled row that was checked for another position.
        viewHolder.radioButton.setChecked(position == checkedPosition);
        if (position == checkedPosition) {
            lastCheckedRB = viewHolder.radioButton;
        }
        viewHolder.llTodaysOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                {
                    // only one fuel type can be selected at a time
                    if (lastCheckedRB != null) {
                        lastCheckedRB.setChecked(false);
                    }
                    viewHolder.radioButton.setChecked(true);
                    todaysOrderDialog.sendOrderFuelId(fuelTypes.get(position).getId());
                    lastCheckedRB = viewHolder.radioButton;
                    checkedPosition = position;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return fuelTypes.size();
    }

    class TodayViewHolder extends RecyclerView.ViewHolder {
        RadioButton radioButton;
        TextView tvFuelPrice;
        LinearLayout llTodaysOrder;

        public TodayViewHolder(View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.radio1);
            tvFuelPrice = itemView.findViewById(R.id.tvFuelPrice);
            llTodaysOrder = itemView.findViewById(R.id.llTodaysOrder);
        }
    }
}
