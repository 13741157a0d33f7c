/*
 * Shows one payment's amount, status, date and notes, taken from the fragment's arguments.
 * onCreateView inflates the layout and looks up the four text views. It then asks HomeActivity's
 * shared instance to show its back button when that instance exists. Last, it fills the views if
 * arguments were passed; without arguments they keep their layout text.
 */
package com.welnelor.orderpropane;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.welnelor.Activity.HomeActivity;
import com.welnelor.Utils.Utils;

public class PaymentRecord extends Fragment {
    TextView tvAmount, tvStatus, tvDate, tvNote;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_payment_record, container, false);
        initView(view);
        if (HomeActivity.getInstance() != null) {
            HomeActivity.getInstance().setBackButton();
        }

        Bundle b = this.getArguments();
        if (b != null) {
            setValuee(b);
        }

        return view;
    }

    private void initView(View view) {
        tvAmount = (TextView) view.findViewById(R.id.et_amount);
        tvStatus = (TextView) view.findViewById(R.id.et_status);
        tvDate = (TextView) view.findViewById(R.id.et_date);
        tvNote = (TextView) view.findViewById(R.id.et_notes);
    }

    private void setValuee(@NonNull Bundle b) {
        if (b != null) {
            tvAmount.setText("$ " + b.getString("amount"));
            // The "status" key must be present, because equals is called on its value. Only the
            // exact value "Approval" is shown as "Successful" in its own color; any other status
            // appears as given in a second color.
            if (b.getString("status").equals("Approval")) {
                tvStatus.setTextColor(Color.parseColor("#32CD32"));
                tvStatus.setText("Successful");
            } else {
                tvStatus.setTextColor(Color.parseColor("#225C8C"));
                tvStatus.setText(b.getString("status"));
            }

            // Utils.utcToLocalDate converts the stored date string. A null result leaves the date
            // view as it was.
            String pay_date = Utils.utcToLocalDate(b.getString("date"));
            if (pay_date != null)
                tvDate.setText(pay_date);

            tvNote.setText(b.getString("notes"));

        }
    }
}
