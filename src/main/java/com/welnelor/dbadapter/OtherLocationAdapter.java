/*
 * Shows a list of Division entries as rows with name, phone and address, and tapping the phone
 * starts a call. The adapter keeps the list and Context it is given. onCreateViewHolder inflates a
 * row and caches its views in LocationViewHolder, and onBindViewHolder fills them from the
 * Division at that position. The row count follows the list size, so changes to the shared list
 * show only after the adapter is notified.
 */
package com.welnelor.dbadapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welnelor.Model.Division;
import com.welnelor.orderpropane.R;

import java.util.ArrayList;
import java.util.Objects;

public class OtherLocationAdapter extends RecyclerView.Adapter<OtherLocationAdapter.LocationViewHolder> {
    /**
     * Read on every bind and count. It is held by reference, not copied.
     */
    private final ArrayList<Division> divisionArrayList;
    /**
     * Used to start the call Intent, so it must be able to launch activities.
     */
    private final Context context;

    public OtherLocationAdapter(Context context, ArrayList<Division> divisionArrayList) {
        this.context = context;
        this.divisionArrayList = divisionArrayList;
    }

    @NonNull
    @Override
    public LocationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.location_list,parent,false);
        return new LocationViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull LocationViewHolder holder, int position) {
        Division division = divisionArrayList.get(position);
        // Only the row at the final index hides its viewOther view.
        if(position == divisionArrayList.size()-1)
            holder.viewOther.setVisibility(View.GONE);
        holder.llSeeOtherLocation.setVisibility(View.VISIBLE);
        // TextUtils.isEmpty covers both null and "", so a missing field becomes "" instead of
        // failing on trim().
        String phone = !TextUtils.isEmpty(division.getPhoneNumber()) ? division.getPhoneNumber().trim() : "";
        String city = !TextUtils.isEmpty(division.getCity()) ? division.getCity().trim() : "";
        String streetAddress = !TextUtils.isEmpty(division.getStreetAddress()) ? division.getStreetAddress().trim() : "";
        String state = !TextUtils.isEmpty(division.getState()) ? division.getState().trim() : "";
        holder.tvOtherCompanyName.setText(division.getName());
        holder.tvOtherPhone.setText(phone);
        // The parts are joined without checking for blanks, so street "1 Main St", an empty city
        // and state "TX" show as "1 Main St, , TX".
        holder.tvOtherAddress.setText(streetAddress + ", " + city + ", " + state);
        // The listener reads whatever text the phone field holds at tap time, not the value bound
        // here.
        holder.tvOtherPhone.setOnClickListener(view -> {
            // ACTION_CALL places the call without a dialer step and needs the CALL_PHONE
            // permission; without it startActivity throws a SecurityException.
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + Objects.requireNonNull(holder.tvOtherPhone.getText())));
            context.startActivity(callIntent);
        });
    }

    @Override
    public int getItemCount() {
        return divisionArrayList.size();
    }

    /**
     * Caches the row's views so each bind skips the findViewById lookups.
     */
    public static class LocationViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView tvOtherCompanyName;
        AppCompatEditText tvOtherPhone;
        AppCompatTextView tvOtherAddress;
        LinearLayoutCompat llSeeOtherLocation;
        View viewOther;
        public LocationViewHolder(@NonNull View itemView) {
            super(itemView);
            tvOtherCompanyName = itemView.findViewById(R.id.tv_other_company_name);
            tvOtherPhone = itemView.findViewById(R.id.tv_other_phone);
            tvOtherAddress = itemView.findViewById(R.id.tv_other_address);
            llSeeOtherLocation = itemView.findViewById(R.id.ll_see_other_location);
            viewOther = itemView.findViewById(R.id.view_other);
        }

    }
}
