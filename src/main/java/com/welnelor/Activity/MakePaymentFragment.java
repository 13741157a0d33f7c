/*
 * Lets a customer pay an amount, or save a card in credit-drawer mode, through one of two gateways
 * picked from shared preferences. With the card_connect gateway it fetches saved cards through
 * GetCardDetails, lists up to three of them, and posts card or selected-card data to the company
 * payments API. With the other gateway it checks the card with the Stripe SDK, gets a token and
 * posts it with the card fields. Every server reply comes back through onReceived, which either
 * stores a new account id, rebuilds the card list, or finishes the payment and leaves the screen.
 * The fields cardDetails, accountId, tokenValue and yyFinal hold the state that these steps share.
 */
package com.welnelor.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnelor.Constants;
import com.welnelor.Dao.CustomerDao;
import com.welnelor.Model.CardDetail;
import com.welnelor.Model.Customer;
import com.welnelor.Model.OrderDelivery;
import com.welnelor.Utils.Parsing;
import com.welnelor.Utils.ServerType;
import com.welnelor.Utils.Utils;
import com.welnelor.callback.IServerRequest;
import com.welnelor.dbadapter.MakePaymentCardAdapter;
import com.welnelor.orderpropane.R;
import com.welnelor.server.GetCardDetails;
import com.welnelor.server.ServerRequest;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class MakePaymentFragment extends Fragment implements View.OnClickListener, IServerRequest {
    /**
     * yyFinal is not inflated on its own; initView points it at yyBox for card_connect or
     * yyBoxStripe otherwise, and all later year reads and filters go through it.
     */
    private TextInputEditText creditCardBox, mmBox, yyBox, cvvBox, amountToPay, notes, yyFinal, yyBoxStripe,addCardAmountToPay,addCardNotes;
    private LinearLayout llPaymentEditCard, llCardAddedField;
    private RecyclerView rvCardDetails;
    private Button btnPayment;
    private TextView tvAddCard;
    private IServerRequest IserverRequest;
    private String amount;
    private Customer customer;
    private String orderId;
    private String retRef;
    /**
     * cardDetails stays null until the first "cards" reply is parsed; tempCardDetails is the list
     * handed to the adapter, holding at most three cards.
     */
    private ArrayList<CardDetail> cardDetails, tempCardDetails = new ArrayList();
    /**
     * accountId comes from an "acctid" reply and is written into a selected card whose account id
     * is "0"; tokenValue is set by a successful Stripe token call and is read when the Stripe
     * payment body is built.
     */
    private String accountId, paymentType = "", stripeKey = "",tokenValue="";
    private TextInputLayout llCardConnect;
    private TextInputLayout llStrip;
    private int custId;
    private OrderDelivery orderDelivery;
    private SharedPreferences sPerfs;
    private SharedPreferences.Editor sEdit;
    private ProgressDialog dialog;
    private MakePaymentCardAdapter cardAdapter;
    private String percentage;
    private boolean isCreditDrawer;

    @Override
    public void onResume() {
        super.onResume();
        // Registers this fragment with the host activity and records this screen's id in
        // Constants.CURRENT_FRAGMENT each time it becomes visible again.
        HomeActivity.getInstance().setOnItemSelected(this);
        Constants.CURRENT_FRAGMENT = 9;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_make_payment, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("");
        ((TextView) view.findViewById(R.id.tv_title)).setText(getResources().getString(R.string.make_a_payment));
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The delivery data arrives as a JSON string in the arguments and is turned back into
            // an OrderDelivery with Gson.
            orderDelivery = new Gson().fromJson(bundle.getString(Utils.DELIVERY_DATA), OrderDelivery.class);
            // A missing or empty "amount" argument becomes "0", so amount is never null once
            // arguments exist.
            amount = !TextUtils.isEmpty(getArguments().getString("amount")) && getArguments().getString("amount").length() > 0 ? getArguments().getString("amount") : "0";
            Log.e("cost", "amount is : " + amount);
            // Credit-drawer mode means saving a card rather than paying; it changes the button
            // text, the endpoint chosen in addPayment and what is put in the request body.
            isCreditDrawer = getArguments().getBoolean(Utils.IS_CREDIT_DRAWER);
        }
        IserverRequest = this;
        dialog = new ProgressDialog(getActivity());
        // initView must run before the button text is set, because btnPayment is only looked up
        // there.
        initView(view);
        if (isCreditDrawer){
            btnPayment.setText(getResources().getString(R.string.add_card));
        }else{
            btnPayment.setText(getResources().getString(R.string.make_payment));
        }

        return view;
    }

    private void initView(View view) {
        creditCardBox = view.findViewById(R.id.creditCardBox);
        amountToPay = view.findViewById(R.id.amountToPay);
        notes = view.findViewById(R.id.notes);
        cvvBox = view.findViewById(R.id.cvvBox);
        mmBox = view.findViewById(R.id.mmBox);
        yyBox = view.findViewById(R.id.yyBox);
        yyBoxStripe = view.findViewById(R.id.yyBoxStrip);
        llPaymentEditCard = view.findViewById(R.id.llPaymentEditCard);
        rvCardDetails = view.findViewById(R.id.rv_card_list);
        btnPayment = view.findViewById(R.id.btn_payment);
        tvAddCard = view.findViewById(R.id.tv_add_card);
        llCardConnect = view.findViewById(R.id.yyBox_card_connect);
        llStrip = view.findViewById(R.id.yyBox_stripe);
        llCardAddedField = view.findViewById(R.id.ll_added_card_fields);
        addCardAmountToPay = view.findViewById(R.id.added_card_amountToPay);
        addCardNotes = view.findViewById(R.id.added_card_notes);

        // With no stored customer the id sent to the server falls back to 0.
        customer = new CustomerDao(getActivity()).getCustomer();
        custId = customer != null ? customer.getId() : 0;

        sPerfs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        sEdit = sPerfs.edit();
        // An empty or unknown payment type takes the else branch below, which is the Stripe
        // layout.
        paymentType = sPerfs.getString("payment_", "");
        stripeKey = sPerfs.getString("stripKey_", "");

        if (paymentType.equalsIgnoreCase("card_connect")) {
            llCardConnect.setVisibility(View.VISIBLE);
            yyFinal=yyBox;
            llPaymentEditCard.setVisibility(View.VISIBLE);
            btnPayment.setVisibility(View.VISIBLE);
            // Only the card_connect gateway loads saved cards; the reply reaches onReceived
            // through IserverRequest.
            new GetCardDetails(getActivity(), IserverRequest, dialog).GetCardDetailsApi();
            llCardConnect.setVisibility(View.VISIBLE);
            yyFinal=yyBox;
        } else {
            llStrip.setVisibility(View.VISIBLE);
            yyFinal=yyBoxStripe;
        }
        btnPayment.setOnClickListener(this);
        tvAddCard.setOnClickListener(this);
        mmBox.setInputType(InputType.TYPE_CLASS_NUMBER);
        yyFinal.setInputType(InputType.TYPE_CLASS_NUMBER);
        cvvBox.setInputType(InputType.TYPE_CLASS_NUMBER);
        creditCardBox.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_CLASS_TEXT);
        // Stripe expects a four-digit year, so its year box allows 4 characters; the card_connect
        // year box allows 2, which the expiry check compares with the last two digits of the
        // current year.
        int length=2;
        if (paymentType.equalsIgnoreCase("Stripe")){
            length=4;
        }else {
            length=2;
        }
        // 19 characters fit sixteen digits plus the three spaces the watcher below inserts.
        creditCardBox.setFilters(new InputFilter[]{new InputFilter.LengthFilter(19)});
        mmBox.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
        cvvBox.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        yyFinal.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});

        creditCardBox.addTextChangedListener(new TextWatcher() {
            private static final char space = ' ';

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A space sitting at positions 5, 10 or 15 is the end of the text only after a
                // backspace, so it is dropped to keep the groups aligned.
                if (s.length() > 0 && (s.length() % 5) == 0) {
                    final char c = s.charAt(s.length() - 1);
                    if (space == c) {
                        s.delete(s.length() - 1, s.length());
                    }
                }
                if (s.length() > 0 && (s.length() % 5) == 0) {
                    char c = s.charAt(s.length() - 1);
                    // The limit of three groups stops spacing once "1234 5678 9012 3" is reached,
                    // so no fourth space is ever added.
                    if (Character.isDigit(c) && TextUtils.split(s.toString(), String.valueOf(space)).length <= 3) {
                        s.insert(s.length() - 1, String.valueOf(space));
                    }
                }
            }
        });
    }

    /**
     * Shows saved cards in place of the manual card form when there are any, or shows only the
     * form when there are none.
     */
    private void setAdapterView() {
        if (cardDetails != null && cardDetails.size() > 0) {
            rvCardDetails.setVisibility(View.VISIBLE);
            llCardAddedField.setVisibility(View.VISIBLE);
            llPaymentEditCard.setVisibility(View.GONE);
            tvAddCard.setVisibility(View.GONE);
            // Only the first three saved cards are shown; the list handed over holds the same
            // CardDetail objects, so a select flag changed on a shown card is seen by
            // checkViewSelcctOrNot, which walks cardDetails.
            if (cardDetails.size() > 3) {
                tempCardDetails = new ArrayList<>();
                for (int i = 0; i < 3; i++) {
                    tempCardDetails.add(cardDetails.get(i));
                }
            } else {
                // With three or fewer cards the adapter gets the very same list object as
                // cardDetails.
                tempCardDetails = cardDetails;
            }

            // The adapter receives this fragment, custId and the drawer flag.
            cardAdapter = new MakePaymentCardAdapter(getActivity(), tempCardDetails, this, custId, isCreditDrawer);
            rvCardDetails.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            rvCardDetails.setAdapter(cardAdapter);
        } else {
            rvCardDetails.setVisibility(View.GONE);
            llCardAddedField.setVisibility(View.GONE);
            llPaymentEditCard.setVisibility(View.VISIBLE);
            tvAddCard.setVisibility(View.GONE);
        }

    }


    @Override
    public void onClick(View v) {
        if (v.getId() == btnPayment.getId()) {

            // Stripe is matched without regard to case; every other payment type follows the
            // card_connect flow.
            if (paymentType.equalsIgnoreCase("stripe")) {
                if (checkEmptyValidationStripe()) {
                    checkDetails();
                }

            } else {
                // When saved cards are shown, only the amount and note fields are checked before
                // posting.
                if (llCardAddedField.getVisibility()==View.VISIBLE){
                    if (checkValidation()){
                        addPayment();
                    }
                }else if (checkViewSelcctOrNot() != null) {
                    addPayment();
                } else {
                    if (checkValidation()) {
                        addPayment();
                    }
                }
            }
        } else if (v.getId() == tvAddCard.getId()) {
            // A new card form is only offered while no saved card exists; otherwise the card-limit
            // message is shown and the form is hidden.
            if (cardDetails.size() < 1) {
                btnPayment.setVisibility(View.VISIBLE);
                llPaymentEditCard.setVisibility(View.VISIBLE);
                tvAddCard.setText(getResources().getString(R.string.add_card));
                for (CardDetail model : cardDetails) {
                    model.setIsSelect(false);
                    cardAdapter.notifyDataSetChanged();
                }
            } else {
                llPaymentEditCard.setVisibility(View.GONE);
                Toast.makeText(getActivity(), getResources().getString(R.string.card_limit), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Returns true only when the fields that matter for the current layout pass; the first failing
     * check shows a toast and stops. With saved cards shown, just the added-card amount and note
     * are checked, otherwise the whole manual card form is.
     */
    private boolean checkValidation() {
        int Year = Calendar.getInstance().get(Calendar.YEAR);
        // Calendar months start at 0, so 1 is added to get 1 to 12.
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int mm = 0;
        if (!TextUtils.isEmpty(mmBox.getText().toString().trim())) {
            mm = Integer.parseInt(mmBox.getText().toString().trim());
        }
        String yearFinal = yyFinal.getText().toString();
        String yyString = Year + "";
        // Keeps the last two digits of the current year, for comparison with the two-digit year
        // the card_connect box accepts.
        String yy = yyString.substring(Math.max(yyString.length() - 2, 0));
        int mmTxtLength = mmBox.getText().toString().trim().length();
        if (llCardAddedField.getVisibility()==View.VISIBLE){

            // The amount must parse as a float; a negative value is rejected and zero is let
            // through.
            if (TextUtils.isEmpty(addCardAmountToPay.getText().toString()) || Float.parseFloat(addCardAmountToPay.getText().toString()) < 0) {
                Toast.makeText(getActivity(), "Please enter amount to pay", Toast.LENGTH_SHORT).show();
                return false;
            } else if (addCardNotes.getText().toString().length() == 0) {
                Utils.showToast(getActivity(), getString(R.string.note_validation));
                return false;
            }
        }
        else {
            if (creditCardBox.getText().toString().length() == 0) {
                Toast.makeText(getActivity(), "Please enter card number", Toast.LENGTH_SHORT).show();
                return false;
            } else if (mmBox.getText().toString().length() == 0) {
                Utils.showToast(getActivity(), "Please enter month");
                return false;
            } else if (yyFinal.getText().toString().length() == 0) {
                Utils.showToast(getActivity(), "Please enter year");
                return false;

            } else if (cvvBox.getText().toString().length() == 0) {
                Utils.showToast(getActivity(), "Please enter CVV number");
                return false;

            } else if (cvvBox.getText().toString().length()<3) {
                Utils.showToast(getActivity(), "Please check CVV digits");
                return false;

            } else if (mmTxtLength == 1 && mm >= 1) {
                Toast.makeText(getActivity(), getResources().getString(R.string.invalid_month_format), Toast.LENGTH_SHORT).show();
                return false;
            } else if (mmTxtLength == 2 && mm > 12) {
                Toast.makeText(getActivity(), getResources().getString(R.string.invalid_month), Toast.LENGTH_SHORT).show();
                return false;
            } else if (mm <= month && Integer.parseInt(yearFinal) <= Integer.parseInt(yy)) {
                Toast.makeText(getActivity(), "Invalid expire date", Toast.LENGTH_SHORT).show();
                return false;
            } else if (Integer.parseInt(yearFinal) < Integer.parseInt(yy)) {
                Toast.makeText(getActivity(), "Invalid expire date", Toast.LENGTH_SHORT).show();
                return false;
            } else if (TextUtils.isEmpty(amountToPay.getText().toString()) || Float.parseFloat(amountToPay.getText().toString()) < 0) {
                Toast.makeText(getActivity(), "Please enter amount to pay", Toast.LENGTH_SHORT).show();
                return false;
            } else if (notes.getText().toString().length() == 0) {
                Utils.showToast(getActivity(), getString(R.string.note_validation));
                return false;
            }
        }
        return true;
    }

    /**
     * Checks only that the Stripe form fields are not empty; checkDetails then relies on this,
     * because it parses the month and year as integers without checking them first.
     */
    private boolean checkEmptyValidationStripe() {
        int Year = Calendar.getInstance().get(Calendar.YEAR);
        if (creditCardBox.getText().toString().length() == 0) {
            Toast.makeText(getActivity(), "Please enter card number", Toast.LENGTH_SHORT).show();
            return false;
        } else if (mmBox.getText().toString().length() == 0) {
            Utils.showToast(getActivity(), "Please enter month");
            return false;
        } else if (yyFinal.getText().toString().length() == 0) {
            Utils.showToast(getActivity(), "Please enter year");
            return false;

        } else if (cvvBox.getText().toString().length() == 0) {
            Utils.showToast(getActivity(), "Please enter CVV number");
            return false;

        } else if (amountToPay.getText().toString().length() == 0) {
            Utils.showToast(getActivity(), "Please enter amount to pay");
            return false;
        }
        return true;
    }

    /**
     * check validation of Credit card
     */
    public void checkDetails() {
        // The Stripe Card object is built from the raw field text, spaces in the number included,
        // and is used for every check that follows.
        Card card = new Card(creditCardBox.getText().toString(), Integer.valueOf(Integer.parseInt(mmBox.getText().toString())), Integer.valueOf(Integer.parseInt(yyFinal.getText().toString())), cvvBox.getText().toString());
        boolean numberValid = true;
        // Each field gets its own flag, so every invalid field is marked in one pass instead of
        // stopping at the first one; a flag that fails takes whatever Utils.setErrorFields
        // returns.
        if (Utils.checkText(creditCardBox)) {
            if (card.validateNumber()) {
            } else {
                numberValid = Utils.setErrorFields(creditCardBox, "Please enter valid card number");
            }
        } else {
            numberValid = Utils.setErrorFields(creditCardBox, "Please enter card number");
        }
        boolean cvvValid = true;
        if (Utils.checkText(cvvBox)) {
            if (card.validateCVC()) {

            } else {
                cvvValid = Utils.setErrorFields(cvvBox, "Please enter valid cvv number");
            }
        } else {
            cvvValid = Utils.setErrorFields(cvvBox, "Please enter CVV number");
        }

        boolean monthValid = true;
        if (Utils.checkText(mmBox)) {
            if (card.validateExpMonth()) {

            } else {
                monthValid = Utils.setErrorFields(mmBox, "Please enter valid month");
            }
        } else {
            monthValid = Utils.setErrorFields(mmBox, "Please enter month");
        }

        boolean yearValid = true;
        if (Utils.checkText(yyFinal)) {
            if (card.validateExpYear()) {

            } else {
                yearValid = Utils.setErrorFields(yyFinal, "Please enter valid year");
            }
        } else {
            yearValid = Utils.setErrorFields(yyFinal, "Please enter year");
        }

        boolean yearLengthValid = true;
        // A year the SDK accepts must still have four digits here, matching the 4-character filter
        // set for Stripe.
        if (yearValid && yyFinal.getText().toString().length() != 4) {
            yearLengthValid = Utils.setErrorFields(yyFinal, "Please enter valid year");
        }

        // Only the masked card number is logged, and a token is requested only when every flag
        // holds and the whole card passes validateCard.
        if (numberValid && cvvValid && monthValid && yearValid && yearLengthValid) {
            Log.d("Mask", Utils.maskCardNumber(card.getNumber()));
            if (card.validateCard()) {
                generateToken(card);
            }
        }

    }

    /**
     * Sends the card_connect request and picks the endpoint before doing so. It uses
     * create_profile in credit-drawer mode, or when saved cards exist but none is selected;
     * otherwise it uses deduct_payment. For example, with no saved cards and not in drawer mode,
     * the request goes to deduct_payment.
     */
    private void addPayment() {
        String url;
        CardDetail cardDetail = checkViewSelcctOrNot();
        if ((cardDetails != null && cardDetails.size() > 0 && cardDetail == null) || isCreditDrawer) {
            url = "https://portal.fuel-orders.example/api/v2/companies/" + Constants.COMPANY_ID + "/payments/create_profile";
        }else {
            url = "https://portal.fuel-orders.example/api/v2/companies/" + Constants.COMPANY_ID + "/payments/deduct_payment";
        }

        // The request runs asynchronously and its reply comes back through onReceived.
        ServerRequest mTask = new ServerRequest(getActivity(),
                url, ServerType.ServerRequestType.POST, getJsonRequestNotes(), IserverRequest, true, true);
        mTask.execute();
    }

    /**
     * Builds the card_connect request body and returns null if any step throws.
     */
    private JSONObject getJsonRequestNotes() {
        try {
            SharedPreferences pref = getActivity().getSharedPreferences(Constants.GCM_PREF,
                    Context.MODE_PRIVATE);
            JSONObject mainJson = new JSONObject();

            JSONObject paymentHistory = new JSONObject();
            // Spaces added by the formatter are stripped, so "1234 5678" is sent as "12345678".
            paymentHistory.put("account", creditCardBox.getText().toString().trim().replace(" ", ""));
            // Expiry is sent as month text followed by year text, for example "05" and "27" give
            // "0527".
            paymentHistory.put("expiry", mmBox.getText().toString().trim() + yyFinal.getText().toString().trim());
            String note = "";
            // In drawer mode no amount or note is sent, because a card is only being saved.
            if (!isCreditDrawer) {
                float pamountToPay = 0.0f;
                Float amount = 0f;
                if (llCardAddedField.getVisibility()==View.VISIBLE){
                    // The amount comes from the added-card field when saved cards are shown and
                    // from the main field otherwise; an empty field sends 0.0, and "12.5" is sent
                    // as "12.5".
                    pamountToPay = !TextUtils.isEmpty(addCardAmountToPay.getText().toString().trim()) ? Float.parseFloat(addCardAmountToPay.getText().toString().trim()) :pamountToPay;
                    note=addCardNotes.getText().toString();
                }else {
                    pamountToPay = !TextUtils.isEmpty(amountToPay.getText().toString().trim()) ? Float.parseFloat(amountToPay.getText().toString().trim()) : pamountToPay;
                    note = notes.getText().toString().trim();
                }
                paymentHistory.put("amount", "" + pamountToPay);
            }
            paymentHistory.put("name", customer.getName());
            paymentHistory.put("address", customer.getStreet());
            paymentHistory.put("city", customer.getCity());
            paymentHistory.put("cvv2", cvvBox.getText().toString().trim());
            CardDetail cardDetail = checkViewSelcctOrNot();

            String profileValue;
            // When the first saved card has a profile id, profile becomes that id, a slash and an
            // account id: the selected card's id when paying with it, or else the last card's id
            // plus one. For example, a last account id of "3" gives "<profileId>/4". Without a
            // profile id the value is "Y".
            if (cardDetails != null && cardDetails.size() > 0 && !(TextUtils.isEmpty(cardDetails.get(0).getProfieId()))) {
                if (cardDetail != null && !isCreditDrawer) {
                    profileValue = cardDetails.get(0).getProfieId() + "/" + cardDetail.getAccountId();
                } else {
                    profileValue = cardDetails.get(0).getProfieId() + "/" + (Integer.parseInt(cardDetails.get(cardDetails.size() - 1).getAccountId()) + 1);
                }
            } else {
                profileValue = "Y";
            }
            // In drawer mode the profile is only sent when saved cards exist.
            if (isCreditDrawer){
                if (cardDetails.size()>0){
                    paymentHistory.put("profile", profileValue);
                }
            }else {
                paymentHistory.put("profile", profileValue);
            }
            String gcmRegID = pref.getString(Constants.DEVICE_ID, "");
            mainJson.put("device_id", gcmRegID);
            mainJson.put("customer_id", custId);
            mainJson.put("payment_history", paymentHistory);
            mainJson.put("payment_notes", note);
            mainJson.put("payment_type", "App");
            return mainJson;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds the Stripe payment body; tokenValue must already hold the token from generateToken,
     * which calls this only from its success callback. Returns null if any step throws.
     */
    private JSONObject getJsonRequestStripPayment() {
        try {
            SharedPreferences pref = getActivity().getSharedPreferences(Constants.GCM_PREF, Context.MODE_PRIVATE);
            JSONObject mainJson = new JSONObject();
            JSONObject paymentHistory = new JSONObject();
            paymentHistory.put("number", creditCardBox.getText().toString().trim().replace(" ", ""));
            paymentHistory.put("month", mmBox.getText().toString().trim());
            paymentHistory.put("amount", "" + amountToPay.getText().toString().trim());
            paymentHistory.put("year", yyFinal.getText().toString().trim());
            paymentHistory.put("cvc", cvvBox.getText().toString().trim());
            paymentHistory.put("token", tokenValue);
            String gcmRegID = pref.getString(Constants.DEVICE_ID, "");
            mainJson.put("device_id", gcmRegID);
            mainJson.put("customer_id", custId);
            mainJson.put("payment_history", paymentHistory);
            mainJson.put("payment_notes", notes.getText().toString().trim());
            mainJson.put("payment_type", "App");
            return mainJson;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Only shows the manual card form; the argument is ignored.
     */
    public void setonChange(int p) {
        llPaymentEditCard.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceived(String result) {
        try {
            JSONObject response = new JSONObject(result);
            if (response.has("status")) {
                if (response.optString("status").equalsIgnoreCase("ok")) {
                    if (response.has("acctid")) {
                        accountId = response.optString("acctid");
                        // After a profile is created the card list is fetched again, so the new
                        // card appears with its account id.
                        new GetCardDetails(getActivity(), IserverRequest, dialog).GetCardDetailsApi();
                    } else if (response.has("cards")) {
                        cardDetails = Parsing.getCardDetail(response);
                        setAdapterView();
                        // In drawer mode the button is hidden once a card exists, since saving a
                        // card is the only action it offers there.
                        if (isCreditDrawer){
                            if (cardDetails.size()>0){
                                btnPayment.setVisibility(View.GONE);
                            }else {
                                btnPayment.setVisibility(View.VISIBLE);
                            }
                        }else {
                            btnPayment.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // orderId and retRef are stored from the reply; in the code shown they are
                        // only assigned.
                        orderId = response.optString("orderid");
                        retRef = response.optString("retref");
                        clearView();
                        if (!isCreditDrawer) {
                            Toast.makeText(getActivity(), response.optString("message"), Toast.LENGTH_SHORT).show();
                            // After a payment the back stack is cleared before going home, so Back
                            // cannot return to this payment screen.
                            Utils.clearBackStackFragment(getActivity().getSupportFragmentManager());
                            Utils.navigateFrag(getActivity(), new HomeFrag());
                        }else {
                            new GetCardDetails(getActivity(), IserverRequest, dialog).GetCardDetailsApi();
                        }
                    }
                } else if (response.has("errors")) {
                    // Only the first error in the array is shown.
                    JSONArray errorArray = response.optJSONArray("errors");
                    Toast.makeText(getActivity(), errorArray.get(0).toString(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), getString(R.string.payment_decline), Toast.LENGTH_SHORT).show();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the manual card fields and the main amount; the notes and the added-card fields keep
     * their text.
     */
    private void clearView() {
        creditCardBox.getText().clear();
        mmBox.getText().clear();
        yyFinal.getText().clear();
        cvvBox.getText().clear();
        amountToPay.getText().clear();
    }

    /**
     * When a saved card is selected the manual form is hidden, and in drawer mode the button too;
     * the card fields are cleared either way.
     */
    public void setAccountid() {
        if (checkViewSelcctOrNot() != null) {
            llPaymentEditCard.setVisibility(View.GONE);
            if (isCreditDrawer){
                btnPayment.setVisibility(View.GONE);
            }
        }
        clearView();
    }

    /**
     * Returns the first selected card in cardDetails, or null when the list is null or nothing is
     * selected. As a side effect, a selected card whose account id parses to 0 gets accountId from
     * the last "acctid" reply.
     */
    private CardDetail checkViewSelcctOrNot() {
        if (cardDetails != null) {
            for (CardDetail item : cardDetails) {
                if (item.getIsSelect()) {
                    if (!TextUtils.isEmpty(item.getAccountId()) && Integer.parseInt(item.getAccountId()) == 0) {
                        item.setAccountId(accountId);
                    }
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Switches to the manual card form with the button visible and the saved-card payment fields
     * hidden.
     */
    public void cardDetailView() {
        tvAddCard.setVisibility(View.GONE);
        llPaymentEditCard.setVisibility(View.VISIBLE);
        btnPayment.setVisibility(View.VISIBLE);
        llCardAddedField.setVisibility(View.GONE);
    }

    /**
     * After a profile is deleted, an empty list falls back to the manual card form; in drawer mode
     * a non-empty list shows the add-card link and hides the button.
     */
    public void showViewAfterDltProfile() {
        llPaymentEditCard.setVisibility(View.GONE);
        if (isCreditDrawer){
            if (cardDetails.size()>0){
                tvAddCard.setVisibility(View.VISIBLE);
                btnPayment.setVisibility(View.GONE);
            }
            else {
                cardDetailView();
            }

        }else {
            if (cardDetails.size()>0){

            }
            else {
                cardDetailView();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard when the screen pauses, so it does not stay over the next
        // screen.
        Utils.hideKeyBoard(getActivity());
    }

    /**
     * Gets a Stripe token for the checked card, using the publishable key read from preferences,
     * and shows a progress dialog until the callback runs.
     */
    public void generateToken(Card card) {


        final ProgressDialog myPDialog = new ProgressDialog(getActivity());
        myPDialog.setMessage("Please wait...");
        myPDialog.setCanceledOnTouchOutside(false);
        myPDialog.show();

        Stripe stripe = new Stripe();
        String stripeKEY = stripeKey;
        stripe.createToken(card, stripeKEY, new TokenCallback() {
            @Override
            public void onSuccess(Token token) {
                myPDialog.dismiss();
                Log.d("Token", "::" + token.getId());
                // The token must be stored before the request body is built, because
                // getJsonRequestStripPayment reads tokenValue.
                tokenValue = token.getId();
                // The token is sent on to the deduct_stripe_payment endpoint, and that reply is
                // handled by onReceived like the others.
                String url = "https://portal.fuel-orders.example/api/v2/companies/" + Constants.COMPANY_ID + "/payments/deduct_stripe_payment";
                ServerRequest mTask = new ServerRequest(getActivity(),
                        url, ServerType.ServerRequestType.POST, getJsonRequestStripPayment(), IserverRequest, true, true);
                mTask.execute();
            }

            @Override
            public void onError(Exception error) {
                // A token failure only closes the dialog and logs the error, so the user sees no
                // message.
                myPDialog.dismiss();
                Log.d("Error", "::" + error.toString());
            }
        });


    }
}
