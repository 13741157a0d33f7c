/*
 * Shows a feedback form with email, message and star rating, and submits it. A click validates the
 * fields and builds a Feedback record with a generated id and a UTC-style timestamp. It saves the
 * record through FeedbackDao, then posts it to the server when a connection is available. The
 * fragment is its own IServerRequest callback, so onReceived closes the progress dialog, shows a
 * thank-you dialog and clears the form. The email field is pre-filled from stored preferences and
 * then from the stored customer, and onResume registers the fragment with HomeActivity.
 */
package com.welnelor.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.welnelor.Constants;
import com.welnelor.Dao.CustomerDao;
import com.welnelor.Dao.FeedbackDao;
import com.welnelor.Model.Customer;
import com.welnelor.Model.Feedback;
import com.welnelor.Utils.InternetConnection;
import com.welnelor.Utils.ServerType;
import com.welnelor.Utils.Utils;
import com.welnelor.callback.IServerRequest;
import com.welnelor.dbadapter.SharedPrefDelivery;
import com.welnelor.dbadapter.SharedPrefQuotation;
import com.welnelor.orderpropane.R;
import com.welnelor.server.CreateRequest;
import com.welnelor.server.ServerRequest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class FeedbackFrag extends Fragment implements IServerRequest {

    private InternetConnection iConnect;
    private EditText etEmail, etMessage;
    private Button btnSubmitFeedBack;
    private RatingBar ratingBar;
    private ProgressDialog dialog;
    /**
     * Loaded once in onCreateView and used only to pre-fill the email; the click handler reloads
     * the customer itself.
     */
    private Customer customer;
    private SuccessDialog successDialog;

    /**
     * Holds the timestamp text built by the latest submit click, used for both createdAt and
     * updatedAt.
     */
    String DateTimeS = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.feedback_frag, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("");
       ((TextView) view.findViewById(R.id.tv_title)).setText(getResources().getString(R.string.feedback));
        // The DAO must exist before initView wires the submit button, whose handler inserts
        // through it.
        feedbackDao = new FeedbackDao(getActivity());
        CustomerDao customerDao = new CustomerDao(getActivity());
        customer = customerDao.getCustomer();
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this fragment with the home activity on each resume and sets the shared
        // current-fragment marker to 6.
        HomeActivity.getInstance().setOnItemSelected(this);
        Constants.CURRENT_FRAGMENT = 6;
    }

    private void initView(View view) {
        etEmail = view.findViewById(R.id.et_email_feed);
        etMessage = view.findViewById(R.id.et_message_feed);
        btnSubmitFeedBack = view.findViewById(R.id.btn_feedback_submit);
        ratingBar = view.findViewById(R.id.rt_feedback_rate);
        iConnect = new InternetConnection(getActivity());
        try {
            // The cast or the layer lookups can throw if the progress drawable is not a
            // three-layer LayerDrawable; the catch then leaves the default star colours.
            LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
            stars.getDrawable(2).setColorFilter(Color.parseColor("#FFFF00"), PorterDuff.Mode.SRC_ATOP); // for filled stars
            stars.getDrawable(1).setColorFilter(Color.parseColor("#FFFF00"), PorterDuff.Mode.SRC_ATOP); // for half filled stars
            stars.getDrawable(0).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP); // for empty stars
        } catch (Exception e) {
            e.printStackTrace();
        }

        SharedPrefDelivery sharedPrefDelivery = new SharedPrefDelivery(getActivity());
        SharedPrefQuotation sharedPrefQuotation = new SharedPrefQuotation(getActivity());
        // The delivery email takes priority over the quotation email; if both are empty the field
        // is left as laid out.
        if (sharedPrefDelivery.getUSER_EMAIL().length() > 0)
            etEmail.setText(sharedPrefDelivery.getUSER_EMAIL());
        else if (sharedPrefQuotation.getEMAIL().length() > 0)
            etEmail.setText(sharedPrefQuotation.getEMAIL());

        btnSubmitFeedBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validation shows its own toast on failure, so nothing else happens here in that
                // case.
                if (validation()) {
                    dialog = new ProgressDialog(getActivity());
                    dialog.setMessage("Please wait...");
                    dialog.setCancelable(true);
                    dialog.show();

                    // local feedback ids are kept non-positive
                    int id = (int) new Date().getTime() > 0 ? (int) new Date().getTime() * -1 : (int) new Date().getTime();

                    // The first pattern adds a zone name and year after the 'Z' literal, and only
                    // this formatter is set to UTC.
                    SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z' zzz yyyy", Locale.US);
                    SimpleDateFormat finalDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", Locale.US);
                    utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

                    DateTimeS = utcFormat.format(new Date());

                    java.util.Date dd = null;
                    try {
                        // The shorter pattern parses the leading part and ignores the trailing
                        // zone and year. Parsing and formatting in the same default zone gives
                        // back the same digits, so the UTC clock reading survives.
                        dd = finalDateFormat.parse(DateTimeS);
                        Log.i(getClass().getName(), "formatted Date -->>" + DateTimeS);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // If parsing failed, the current time is formatted with the short pattern
                    // instead.
                    DateTimeS = finalDateFormat.format(dd == null ? new Date() : dd);

                    // Without a stored customer there is no customer id, so the dialog is closed
                    // and nothing is saved or sent.
                    Customer current = new CustomerDao(getActivity()).getCustomer();
                    if (current == null) {
                        dialog.dismiss();
                        return;
                    }
                    int customerId = current.getId();
                    String email = etEmail.getText().toString().trim();
                    String message = etMessage.getText().toString().trim();
                    float rate = ratingBar.getRating();
                    String createdAt = DateTimeS;
                    String updatedAt = DateTimeS;
                    Feedback feedback = new Feedback(id, customerId, email, message, rate, 0, createdAt, updatedAt);
                    // The record is stored locally before the connection check, so it is kept even
                    // when the post is skipped.
                    feedbackDao.insertFeedBack(feedback);
                    if (iConnect.isConnectingToInternet()) {
                        new ServerRequest(getActivity(), "https://service.example/api/v2/feed_backs", ServerType.ServerRequestType.POST,
                                CreateRequest.getRequestForFeedback(getActivity(), feedback), FeedbackFrag.this,
                                true, true).execute();
                    } else {
                        // Offline, only a toast is shown; the progress dialog opened above is not
                        // dismissed here.
                        Toast.makeText(getActivity(), getString(R.string.check_connection), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // Runs after the preference pre-fill above, so a stored customer's email replaces it.
        if (customer != null)
            etEmail.setText(customer.getEmail());
    }

    FeedbackDao feedbackDao;

    /**
     * Clears only the message and sets the rating back to five stars; the email stays.
     */
    private void resetFeedBack() {
        etMessage.setText("");
        ratingBar.setRating(5.0F);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Checks email, then message, and toasts only the first empty one; whitespace-only text counts
     * as empty. The email format is not checked.
     */
    private boolean validation() {
        boolean flag = false;
        if (TextUtils.isEmpty(etEmail.getText().toString().trim())) {
            Utils.showToast(getActivity(), "Please fill email");
        } else if (TextUtils.isEmpty(etMessage.getText().toString().trim())) {
            Utils.showToast(getActivity(), "Please write few words for us");
        } else {
            flag = true;
        }
        return flag;
    }

    @Override
    public void onReceived(String response) {
        // An empty or null response leaves the progress dialog and form untouched.
        if (!TextUtils.isEmpty(response)) {
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
            successDialog = new SuccessDialog(getActivity(), "We appreciated your valuable feedback.Thanks", null);
            successDialog.show();
            resetFeedBack();
        }
    }
}
