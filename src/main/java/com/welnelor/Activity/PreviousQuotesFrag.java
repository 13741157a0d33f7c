/*
 * Shows the quote history as plain text rows in a ListView. onCreateView fills the list from
 * QuotationDao at once and, when a customer is stored, shows the progress bar and starts
 * GetQuotationFromNetwork. That request later calls closeProgress, which moves to the UI thread,
 * hides the bar and rebuilds the list from the database again. The list and the empty message
 * change only through refreshData, so every row shown comes from QuotationDao.
 */
package com.welnelor.Activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.welnelor.Constants;
import com.welnelor.Dao.CustomerDao;
import com.welnelor.Dao.QuotationDao;
import com.welnelor.Model.Quotation;
import com.welnelor.Utils.Utils;
import com.welnelor.orderpropane.R;
import com.welnelor.server.GetQuotationFromNetwork;

import java.util.ArrayList;

/**
 * Quote history: the quotes stored in QuotationDao, refreshed from the server for a logged-in
 * customer.
 */
public class PreviousQuotesFrag extends Fragment {

    private ListView lvQuotes;
    private TextView noDataFound;
    private ProgressBar pbQuotes;
    private QuotationDao quotationDao;

    @Override
    public void onResume() {
        super.onResume();
        HomeActivity.getInstance().setOnItemSelected(this);
        // Set on every resume together with the HomeActivity registration; ServiceRequestFrag uses
        // the same value 4.
        Constants.CURRENT_FRAGMENT = 4;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.previous_quotes, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("");
        ((TextView) view.findViewById(R.id.tv_title)).setText(getString(R.string.previous_quotes_title));
        lvQuotes = (ListView) view.findViewById(R.id.lv_quotes);
        noDataFound = (TextView) view.findViewById(R.id.tv_noDataFound);
        pbQuotes = (ProgressBar) view.findViewById(R.id.pb_quotes);
        quotationDao = new QuotationDao(getActivity());

        // Runs before the network request so stored quotes show at once, and after lvQuotes and
        // quotationDao are assigned, which it needs.
        refreshData();
        // GetQuotationFromNetwork needs a stored customer; a guest sees the quotes saved here.
        if (new CustomerDao(getActivity()).getCustomer() != null) {
            pbQuotes.setVisibility(View.VISIBLE);
            new GetQuotationFromNetwork(getActivity(), this).getQuotes();
        }
        return view;
    }

    /**
     * Rebuilds the list from the database.
     */
    public void refreshData() {
        ArrayList<String> rows = new ArrayList<>();
        for (Quotation quotation : quotationDao.getAllQuotes()) {
            rows.add(getRow(quotation));
        }
        lvQuotes.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, rows));
        // The empty message shows only when the database returned no quotes.
        noDataFound.setVisibility(rows.size() == 0 ? View.VISIBLE : View.GONE);
    }

    private String getRow(Quotation quotation) {
        // Four text lines per quote: date, street with city, state and zip, fuel name with tank
        // size, then status; the price is appended only when a quote exists, so status "Pending"
        // with quote "120" gives "Pending $120" and with an empty quote just "Pending".
        return Utils.setDateFormat(quotation.getCreatedAt()) + "\n"
                + quotation.getAddress() + ", " + quotation.getCity() + ", " + quotation.getState() + " " + quotation.getZip() + "\n"
                + quotation.getFuelName() + " " + quotation.getTankSize() + "\n"
                + quotation.getStatus() + (TextUtils.isEmpty(quotation.getQuote()) ? "" : " $" + quotation.getQuote());
    }

    /**
     * Called by GetQuotationFromNetwork on its worker thread once the quotes are stored.
     */
    public void closeProgress() {
        FragmentActivity activity = getActivity();
        // A fragment detached before the request finishes has no activity, so nothing is touched.
        if (activity == null)
            return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // After the view is destroyed, pbQuotes and lvQuotes belong to the dead layout, so
                // the update is skipped.
                if (getView() == null)
                    return;
                pbQuotes.setVisibility(View.GONE);
                refreshData();
            }
        });
    }
}
