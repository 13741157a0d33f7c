/*
 * Builds the contact screen: it fills the company name, the division's address and phone, and the
 * customer's phone and email from local DAOs, offers question lists for existing and new
 * customers, and posts a contact request to the server. Question texts come from default
 * SharedPreferences through addQuestions, which must run before initView binds the spinner. The
 * radio group swaps the spinner's list and the existing-customer flag. The submit button validates
 * the fields, builds a ContactDetail and sends it with ServerRequest, and onReceived shows the
 * server's message in an alert whose OK returns to HomeFrag.
 */
package com.welnelor.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.welnelor.Constants;
import com.welnelor.Dao.CompanyDao;
import com.welnelor.Dao.CustomerDao;
import com.welnelor.Dao.DivisionDao;
import com.welnelor.Model.Company;
import com.welnelor.Model.ContactDetail;
import com.welnelor.Model.Customer;
import com.welnelor.Model.Division;
import com.welnelor.Utils.ServerType;
import com.welnelor.Utils.Utils;
import com.welnelor.callback.IServerRequest;
import com.welnelor.orderpropane.R;
import com.welnelor.server.CreateRequest;
import com.welnelor.server.ServerRequest;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

//Contact Us - to send an email on contact us

public class ContactUsFrag extends Fragment implements View.OnClickListener, IServerRequest {

    private TextView tvAddress;
    private LinearLayout llEmail;
    private EditText etPhone, tv_phone, etEmail;
    private TextView tvName;
    private CompanyDao comDao;
    Company company;
    private Customer customer;
    private CustomerDao customerDao;
    private DivisionDao divisionDao;
    private IServerRequest iServerRequest;
    private SharedPreferences sPerfs;
    private RadioGroup radiogrp;
    private RadioButton existing_cust;
    private RadioButton new_cust;
    private Spinner spinnerQuestions;
    /**
     * Updated by the spinner listener; it holds the question text sent with the request, not its
     * position.
     */
    private String selectedItem;
    private EditText etAnswer;
    private String customerType = "existing";
    private SharedPreferences.Editor sEdit;
    /**
     * Starts true to match the existing-customer list shown first; this flag, not customerType, is
     * what goes into ContactDetail.
     */
    private boolean existingCustomer = true;
    private ArrayList<String> existingCustomerQuesList;
    private ArrayList<String> newCustomerQuesList;
    /**
     * Keeps the last submitted detail, which is also what the request body is built from.
     */
    private ContactDetail contactDetailObj;
    private Button btn_contact_submit;

    @Override
    public void onResume() {
        super.onResume();
        // Registers this screen with HomeActivity each time it resumes and records 5 as the shared
        // current-screen marker in Constants.
        HomeActivity.getInstance().setOnItemSelected(this);
        Constants.CURRENT_FRAGMENT = 5;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.contact_us, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("");
        ((TextView) view.findViewById(R.id.tv_title)).setText(getResources().getString(R.string.contact_us));
        // Must be set before callsubmitApi, which passes this field as the response callback.
        iServerRequest = this;
        sPerfs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        sEdit = sPerfs.edit();

        // Order matters: addQuestions fills the lists the spinner adapters use, and comDao is read
        // inside initView, so both come first.
        addQuestions();
        comDao = new CompanyDao(getActivity());
        initView(view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    //initialize view
    private void initView(View view) {
        customerDao = new CustomerDao(getActivity());
        company = comDao.getCompanyDetails();
        customer = customerDao.getCustomer();

        etPhone = (EditText) view.findViewById(R.id.etPhone);
        tvAddress = (TextView) view.findViewById(R.id.tv_address);
        tvName = (TextView) view.findViewById(R.id.tv_company_name);
        llEmail = (LinearLayout) view.findViewById(R.id.ll_email);
        radiogrp = view.findViewById(R.id.radiogrp);
        existing_cust = view.findViewById(R.id.existing_cust);
        new_cust = view.findViewById(R.id.new_cust);

        spinnerQuestions = (Spinner) view.findViewById(R.id.spinnerQuestions);
        etAnswer = (EditText) view.findViewById(R.id.etAnswer);
        etEmail = (EditText) view.findViewById(R.id.etEmail);
        btn_contact_submit = (Button) view.findViewById(R.id.btn_contact_submit);
        tv_phone = (EditText) view.findViewById(R.id.tv_phone);
        btn_contact_submit.setOnClickListener(this);


//      applying text changed watcher on the phone fields
        Utils.setWatcher(etPhone);
        Utils.setWatcher(tv_phone);

        divisionDao = new DivisionDao(getActivity());

        if (customer != null) {
            // The division id is stored as text and parsed here; a non-numeric value throws
            // NumberFormatException.
            Division mDivision = divisionDao.getDivisionDetailsByDivisionId(Integer.parseInt(customer.getDivisionId()));
            if (mDivision != null) {

                // Each part falls back to an empty string, so a division with street "12 Main St",
                // no city and state "TX" shows "12 Main St, , TX".
                String streetAddress = "";
                if (!(TextUtils.isEmpty(mDivision.getStreetAddress())))
                    streetAddress = mDivision.getStreetAddress().toString().trim();

                String city = "";
                if (!(TextUtils.isEmpty(mDivision.getCity())))
                    city = mDivision.getCity().toString().trim();

                String state = "";
                if (!(TextUtils.isEmpty(mDivision.getState())))
                    state = mDivision.getState().toString().trim();

                tvAddress.setText(streetAddress + ", " + city + ", " + state);

                tv_phone.setText(mDivision.getPhoneNumber());
            }
            // These prefilled values stay editable, and submit reads whatever the fields hold at
            // that moment.
            etPhone.setText(customer.getPhoneNumber());
            etEmail.setText(customer.getEmail());
        }

        if (company != null) {
            tvName.setText(company.getName());
        }

        llEmail.setOnClickListener(this);


        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, existingCustomerQuesList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        //setting adapter to spinner
        spinnerQuestions.setAdapter(adapter);

        //Performing action onItemSelected and onNothing selected
        spinnerQuestions.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedItem = adapterView.getItemAtPosition(i).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Falls back to the first question, so selectedItem is set even when no new choice
                // is made.
                selectedItem = adapterView.getItemAtPosition(0).toString();
            }
        });


        radiogrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Clearing comes first so the old answer and spinner position do not carry over
                // into the other customer type's questions.
                clearView();
                switch (checkedId) {
                    case R.id.existing_cust:
                        customerType = "existing";
                        existingCustomer = true;
                        changeSpinnerQuestions(existingCustomerQuesList);
                        break;
                    case R.id.new_cust:
                        customerType = "new";
                        existingCustomer = false;
                        changeSpinnerQuestions(newCustomerQuesList);
                        break;
                }

            }
        });

        // Applies the existing-customer questions to match the default radio choice and flag.
        changeSpinnerQuestions(existingCustomerQuesList);

    }

    private void clearView() {
        etAnswer.getText().clear();
        spinnerQuestions.setSelection(0);
    }

    private void changeSpinnerQuestions(ArrayList<String> quesList) {
        // A fresh adapter is built on each switch, because the two question lists are separate
        // objects.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, quesList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //setting adapter to spinner
        spinnerQuestions.setAdapter(adapter);
    }

    @Override
    public void onClick(View see) {
        if (see.getId() == etPhone.getId()) {
            // ACTION_CALL places the call without a dialer step, which Android allows only when
            // the call permission is granted.
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + etPhone.getText().toString()));
            startActivity(callIntent);
        } else if (see.getId() == llEmail.getId()) {
            // A missing company leaves the recipient empty, so the mail chooser still opens.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + (company != null ? company.getEmail() : "")));
            intent.putExtra(Intent.EXTRA_SUBJECT, "Customer Request");
            startActivity(Intent.createChooser(intent, "Chooser Title"));
        } else if (see.getId() == btn_contact_submit.getId()) {
            if (checkValidations()) {
                // The request carries the selected question, the trimmed answer, email and phone,
                // and the existing-customer flag.
                ContactDetail contactDetail = new ContactDetail(selectedItem, etAnswer.getText().toString().trim(), etEmail.getText().toString().trim(), etPhone.getText().toString().trim(), existingCustomer);
                callsubmitApi(contactDetail);
            }
        }
    }

    private boolean checkValidations() {
        // Checks run in order and stop at the first failure, so only one toast shows. Emptiness is
        // tested on raw text and format on trimmed text: a phone of only spaces passes the empty
        // check but fails the format check.
        boolean isValid = false;
        if (TextUtils.isEmpty(etEmail.getText().toString())) {
            Toast.makeText(getActivity(), getResources().getString(R.string.email_required), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(etPhone.getText().toString())) {
            Toast.makeText(getActivity(), getResources().getString(R.string.phone_number_required), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(etAnswer.getText().toString())) {
            Toast.makeText(getActivity(), getResources().getString(R.string.answer_required), Toast.LENGTH_SHORT).show();
        } else if (!(isValidMobile(etPhone.getText().toString().trim()))) {
            Toast.makeText(getActivity(), getResources().getString(R.string.valid_phone_number_required), Toast.LENGTH_SHORT).show();
        } else if (!(isValidEmail(etEmail.getText().toString().trim()))) {
            Toast.makeText(getActivity(), getResources().getString(R.string.valid_email_required), Toast.LENGTH_SHORT).show();
        } else {
            isValid = true;
        }
        return isValid;
    }


    private boolean isValidMobile(String phone2) {
        boolean check = false;
        // Non-empty input must match Android's Patterns.PHONE as a whole, so "555-123-4567" passes
        // and "abc" fails.
        if (!TextUtils.isEmpty(phone2) && Patterns.PHONE.matcher(phone2).matches()) {
            check = true;
        }
        return check;
    }

    public boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    private void callsubmitApi(ContactDetail contactDetail) {
        contactDetailObj = contactDetail;
        // Posts to the contact_details path appended to DOMAIN_URL, with the body built by
        // CreateRequest from the stored detail; the reply arrives in onReceived.
        new ServerRequest(getActivity(), Constants.DOMAIN_URL +
                "api/v2/contact_details", ServerType.ServerRequestType.POST
                , CreateRequest.getRequestForContacts(getActivity(), contactDetailObj),
                iServerRequest, true, true).execute();
    }

    @Override
    public void onReceived(String result) {

        try {
            // Null or empty replies are ignored, leaving the form as it is.
            if (result != null && !result.equalsIgnoreCase("")) {

                // nextValue reads the top-level type first, so an array or bare string skips the
                // alert instead of failing the object parse. Only an object with a message key
                // produces an alert.
                Object json = new JSONTokener(result).nextValue();
                if (json instanceof JSONObject) {
                    JSONObject jsonObject = new JSONObject(result);

                    if (jsonObject.has("message")) {
                        String message = jsonObject.optString("message");
                        showAlert(message);
                    }
                }
            }
        } catch (JSONException e) {
            // Parse failures are only logged; no message is shown to the user.
            Log.e("ExceptionContact", "==>" + e.getMessage());
        }
    }

    private void showAlert(String message) {
        // Not cancelable, so the user leaves only through OK, which runs the navigation below.
        new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        // Clears the back stack before opening HomeFrag, so Back cannot return to
                        // the submitted form. The activity is kept first: the clearing detaches
                        // this screen.
                        FragmentActivity activity = getActivity();
                        Utils.clearBackStackFragment(activity.getSupportFragmentManager());
                        Utils.navigateFrag(activity, new HomeFrag());
                    }
                }).setIcon(android.R.drawable.ic_dialog_alert).show();
    }

    private void addQuestions() {

        existingCustomerQuesList = new ArrayList<>();
        newCustomerQuesList = new ArrayList<>();
        // Opens the same default preference store as onCreateView, this time through getContext.
        sPerfs = PreferenceManager.getDefaultSharedPreferences(getContext());
        sEdit = sPerfs.edit();

        // Missing counts default to 0, which gives an empty list. With a count of 2 the keys read
        // are existingCustQuestion_0 and existingCustQuestion_1, and a missing indexed key adds
        // null.
        int existingCustSize = sPerfs.getInt("existingCustQuestion",0);
        int newCustSize = sPerfs.getInt("newCustQuestion",0);

        for (int i = 0; i < existingCustSize; i++) {
            existingCustomerQuesList.add(sPerfs.getString("existingCustQuestion_" + i, null));
        }

        for (int i = 0; i < newCustSize; i++) {
            newCustomerQuesList.add(sPerfs.getString("newCustQuestion_" + i, null));
        }
    }
}
