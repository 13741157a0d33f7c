/*
 * Collects payment card details and either charges an order or saves the card, depending on an
 * argument flag and a stored payment type. The "card_connect" type first fetches the customer's
 * saved cards; it then posts the typed or selected card to a server endpoint that charges it or
 * creates a profile. Any other type validates the typed card with the Stripe SDK, turns it into a
 * token, and posts that token with the amount. Every server reply, for any of these requests,
 * comes back through onReceived. That method branches on the keys in the JSON to refresh the card
 * list, finish a payment or show an error.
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
import com.welnelor.dbadapter.CardAdapter;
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

public class CreditCardFrag extends Fragment implements View.OnClickListener, IServerRequest {

    /**
     * Read once in initView to get the payment type and the Stripe publishable key.
     */
    private SharedPreferences sPerfs;
    private SharedPreferences.Editor sEdit;
    /**
     * yyFinal points at whichever year box suits the payment type, yyBox or yyBoxStripe, so
     * validation and request building read one field.
     */
    private TextInputEditText creditCardBox, cvvBox, mmBox, yyBox, yyBoxStripe, yyFinal;
    private LinearLayout llPaymentEditCard;
    private RecyclerView rvCardDetails;
    private Button btnPayment;
    private CardAdapter cardAdapter;
    private TextView tvAddCard;
    /**
     * Holds the list handed to the adapter: either cardDetails itself or a copy of its first three
     * entries.
     */
    private ArrayList<CardDetail> tempCardDetails = new ArrayList<>();
    /**
     * Set from the "acctid" key of a server reply; it fills in selected cards whose account id is
     * "0".
     */
    private String accountId;
    /**
     * Saved cards from the last "cards" reply, or null until one arrives.
     */
    private ArrayList<CardDetail> cardDetails;
    private IServerRequest IserverRequest;
    private Customer customer;
    private OrderDelivery orderDelivery;
    private int custId;
    /**
     * tokenValue must be set by the Stripe callback before getJsonRequestStripPayment runs,
     * because that method reads it.
     */
    private String orderId, retRef, paymentType = "", stripeKey = "", tokenValue = "";
    private String percentage, amount;
    private ProgressDialog dialog;
    /**
     * When true the screen only adds cards; when false it takes a payment of the given amount.
     */
    private boolean isCreditDrawer;
    private TextInputLayout llCardConnect, llStrip;

    @Override
    public void onResume() {
        super.onResume();
        // Registers this fragment with the hosting activity each time it becomes visible and
        // records which screen is current.
        HomeActivity.getInstance().setOnItemSelected(this);
        Constants.CURRENT_FRAGMENT = 9;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.activity_credit_card, container,
                false);

        (((AppCompatActivity) getActivity()).getSupportActionBar()).setTitle("");
        ((TextView) rootView.findViewById(R.id.tv_title)).setText(getResources().getString(R.string.credit_card));

        // Without arguments the amount stays null and the screen works in payment mode, since
        // isCreditDrawer keeps its default of false.
        if (getArguments() != null) {
            orderDelivery = new Gson().fromJson(getArguments().getString(Utils.DELIVERY_DATA), OrderDelivery.class);
            // A missing or empty amount becomes "0", so the later parsing of the amount does not
            // meet an empty string.
            if (!TextUtils.isEmpty(getArguments().getString("amount")) && getArguments().getString("amount").length() > 0) {
                amount = getArguments().getString("amount");
            } else {
                amount = "0";
            }
            Log.e("cost", "amount is : " + amount);
            isCreditDrawer = getArguments().getBoolean(Utils.IS_CREDIT_DRAWER);
        }
        // The fragment is its own server callback, so every request below delivers its reply to
        // onReceived.
        IserverRequest = CreditCardFrag.this;
        dialog = new ProgressDialog(getActivity());
        initView(rootView);
        // The same button either saves a card or makes a payment; the label follows the mode flag.
        if (isCreditDrawer) {
            btnPayment.setText(getResources().getString(R.string.add_card));
        } else {
            btnPayment.setText(getResources().getString(R.string.make_payment));
        }
        return rootView;

    }

    private void initView(View rootView) {
        creditCardBox = rootView.findViewById(R.id.creditCardBox);
        cvvBox = rootView.findViewById(R.id.cvvBox);
        mmBox = rootView.findViewById(R.id.mmBox);
        yyBox = rootView.findViewById(R.id.yyBox);
        yyBoxStripe = rootView.findViewById(R.id.yyBoxStrip);
        llPaymentEditCard = rootView.findViewById(R.id.llPaymentEditCard);
        rvCardDetails = rootView.findViewById(R.id.rv_card_list);
        btnPayment = rootView.findViewById(R.id.btn_payment);
        tvAddCard = rootView.findViewById(R.id.tv_add_card);
        llCardConnect = rootView.findViewById(R.id.yyBox_card_connect);
        llStrip = rootView.findViewById(R.id.yyBox_stripe);
        // With no stored customer, requests are sent with customer id 0.
        customer = new CustomerDao(getActivity()).getCustomer();
        if (customer != null) {
            custId = customer.getId();
        } else {
            custId = 0;
        }
        sPerfs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        sEdit = sPerfs.edit();
        paymentType = sPerfs.getString("payment_", "");
        stripeKey = sPerfs.getString("stripKey_", "");

        // For "card_connect" the entry form and button start hidden until the saved-card reply
        // decides what to show. Any other stored type, including an empty one, uses the Stripe
        // layout.
        if (paymentType.equalsIgnoreCase("card_connect")) {
            llCardConnect.setVisibility(View.VISIBLE);
            yyFinal = yyBox;
            llPaymentEditCard.setVisibility(View.GONE);
            btnPayment.setVisibility(View.GONE);
            // Starts the saved-card request at once; its reply arrives in onReceived under the
            // "cards" key.
            GetCardDetails getCardDetails = new GetCardDetails(getActivity(), IserverRequest, dialog);
            getCardDetails.GetCardDetailsApi();
        } else {
            llStrip.setVisibility(View.VISIBLE);
            yyFinal = yyBoxStripe;
        }
        btnPayment.setOnClickListener(this);
        tvAddCard.setOnClickListener(this);
        mmBox.setInputType(InputType.TYPE_CLASS_NUMBER);
        yyFinal.setInputType(InputType.TYPE_CLASS_NUMBER);
        cvvBox.setInputType(InputType.TYPE_CLASS_NUMBER);
        creditCardBox.setInputType(InputType.TYPE_CLASS_PHONE);
        // The year is two digits, for example "27", unless the type is Stripe, which needs four,
        // for example "2027".
        int yearSpace = 2;
        if (paymentType.equalsIgnoreCase("Stripe")) {
            yearSpace = 4;
        }
        // 19 characters fit 16 digits plus the three spaces that the watcher below inserts.
        creditCardBox.setFilters(new InputFilter[]{new InputFilter.LengthFilter(19)});
        mmBox.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
        cvvBox.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        yyFinal.setFilters(new InputFilter[]{new InputFilter.LengthFilter(yearSpace)});
        creditCardBox.addTextChangedListener(new TextWatcher() {

            private static final char space = ' ';

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Groups the number in blocks of four. Each group plus its space is five characters,
            // so positions 5, 10 and 15 are where spaces belong.
            @Override
            public void afterTextChanged(Editable s) {
                // Remove spacing char
                if (s.length() > 0 && (s.length() % 5) == 0) {
                    final char c = s.charAt(s.length() - 1);
                    if (space == c) {
                        s.delete(s.length() - 1, s.length());
                    }
                }
                // Insert char where needed.
                if (s.length() > 0 && (s.length() % 5) == 0) {
                    char c = s.charAt(s.length() - 1);
                    // Only if its a digit where there should be a space we insert a space
                    if (Character.isDigit(c) && TextUtils.split(s.toString(), String.valueOf(space)).length <= 3) {
                        s.insert(s.length() - 1, String.valueOf(space));
                    }
                }
            }
        });
    }

    /**
     * Shows the saved-card list when there is at least one card; otherwise it shows the manual
     * entry form.
     */
    private void setAdapterView() {
        if (cardDetails != null && cardDetails.size() > 0) {
            rvCardDetails.setVisibility(View.VISIBLE);
            llPaymentEditCard.setVisibility(View.GONE);
            tvAddCard.setVisibility(View.GONE);

            // With, for example, five saved cards, only the first three are listed, matching the
            // three-card limit in onClick.
            if (cardDetails.size() > 3) {
                // Show at most the first three cards
                tempCardDetails = new ArrayList<>();
                for (int i = 0; i < 3; i++) {
                    tempCardDetails.add(cardDetails.get(i));
                }
            } else {
                tempCardDetails = cardDetails;
            }

            cardAdapter = new CardAdapter(getActivity(), tempCardDetails, this, custId, isCreditDrawer);
            rvCardDetails.setLayoutManager(new LinearLayoutManager(
                    getActivity(), LinearLayoutManager.VERTICAL, false));
            rvCardDetails.setAdapter(cardAdapter);
        } else {
            rvCardDetails.setVisibility(View.GONE);
            llPaymentEditCard.setVisibility(View.VISIBLE);
            tvAddCard.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View view) {
        // With Stripe, the empty-field checks run first and then the SDK checks in checkDetails.
        // Otherwise a selected saved card skips the form validation entirely, and only a typed
        // card must pass checkValidation.
        if (view.getId() == btnPayment.getId()) {
            if (paymentType.equalsIgnoreCase("stripe")) {
                if (checkEmptyValidationStripe()) {
                    checkDetails();
                }
            } else {
                if (checkViewSelcctOrNot() != null || checkValidation()) {
                    addPayment();
                }
            }
        } else if (view.getId() == tvAddCard.getId()) {
            // New cards may be added only while fewer than three are saved. Deselecting every
            // saved card makes checkViewSelcctOrNot return null, so the next payment uses the
            // typed card.
            if (cardDetails.size() < 3) {
                btnPayment.setVisibility(View.VISIBLE);
                llPaymentEditCard.setVisibility(View.VISIBLE);
                tvAddCard.setText(getResources().getString(R.string.add_card));
                for (CardDetail cardDetail : cardDetails) {
                    cardDetail.setIsSelect(false);
                    cardAdapter.notifyDataSetChanged();
                }
            } else {
                llPaymentEditCard.setVisibility(View.GONE);
                Toast.makeText(getActivity(), getResources().getString(R.string.card_limit), Toast.LENGTH_SHORT).show();

            }

        }
    }

    /**
     * Checks the typed card for the two-digit-year flow. The checks run in order and stop at the
     * first failure, which shows a message and returns false.
     */
    private boolean checkValidation() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;

        int monthValue = 0;

        if (!TextUtils.isEmpty(mmBox.getText().toString().trim())) {
            monthValue = Integer.parseInt(mmBox.getText().toString().trim());
        }
        String ccYearText = yyFinal.getText().toString();

        String str = "" + year;
        // Reduces the current year to its last two digits, for example 2027 becomes "27", so it
        // can be compared with the two-digit year typed by the user.
        String last2Digits = str.substring(Math.max(str.length() - 2, 0));

        int monthLength = mmBox.getText().toString().trim().length();

        if (creditCardBox.getText().toString().length() == 0) {
            Toast.makeText(getActivity(), getString(R.string.credit_card_validation),
                    Toast.LENGTH_SHORT).show();
            return false;
        } else if (mmBox.getText().toString().length() == 0) {
            Utils.showToast(getActivity(), getString(R.string.credit_card_month_validation));
            return false;
        } else if (yyFinal.getText().toString().length() == 0) {
            Utils.showToast(getActivity(), getString(R.string.credit_card_year_validation));
            return false;
        } else if (cvvBox.getText().toString().length() == 0) {
            Utils.showToast(getActivity(), getString(R.string.credit_card_cvv_validation));
            return false;
        } else if (cvvBox.getText().toString().length() < 3) {
            Utils.showToast(getActivity(), getString(R.string.credit_card_cvv_digit_validation));
            return false;

        } else if (monthLength == 1 && monthValue >= 1) {
            Toast.makeText(getActivity(), getResources().getString(R.string.invalid_month_format),
                    Toast.LENGTH_SHORT).show();
            return false;
        } else if (monthLength == 2 && monthValue > 12) {
            Toast.makeText(getActivity(), getResources().getString(R.string.invalid_month),
                    Toast.LENGTH_SHORT).show();
            return false;

        } else if (monthValue < month && Integer.parseInt(ccYearText) <= Integer.parseInt(last2Digits)) {

            Toast.makeText(getActivity(), getString(R.string.credit_card_expire_date),
                    Toast.LENGTH_SHORT).show();
            return false;
        } else if (Integer.parseInt(ccYearText) < Integer.parseInt(last2Digits)) {
            Toast.makeText(getActivity(), getString(R.string.credit_card_expire_date),
                    Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Checks only for empty fields and a minimum charge. The amount has its commas removed before
     * parsing, so "1,250.00" becomes 1250.0, and anything under 0.5 is rejected.
     */
    private boolean checkEmptyValidationStripe() {
        Calendar.getInstance().get(Calendar.YEAR);
        if (creditCardBox.getText().toString().length() == 0) {
            Toast.makeText(getActivity(), getString(R.string.credit_card_validation),
                    Toast.LENGTH_SHORT).show();
            return false;
        } else if (mmBox.getText().toString().length() == 0) {
            Utils.showToast(getActivity(), getString(R.string.credit_card_month_validation));
            return false;
        } else if (yyFinal.getText().toString().length() == 0) {
            Utils.showToast(getActivity(), getString(R.string.credit_card_year_validation));
            return false;
        } else if (cvvBox.getText().toString().length() == 0) {
            Utils.showToast(getActivity(), "Please enter CVV number");
            return false;
        } else if (!TextUtils.isEmpty(amount) && Double.parseDouble(amount.replaceAll(",", "")) < 0.5) {
            Utils.showToast(getActivity(), getString(R.string.amount_validation));
            return false;
        }
        return true;
    }

    /**
     * Builds a Stripe card from the typed fields and runs each SDK check in turn. Each flag takes
     * the value returned by Utils.setErrorFields when its check fails.
     */
    public void checkDetails() {

        // The month and year are parsed as integers here, so non-numeric text throws before any
        // field gets an error.
        Card card = new Card(creditCardBox.getText().toString(),
                Integer.valueOf(Integer.parseInt(mmBox.getText().toString())),
                Integer.valueOf(Integer.parseInt(yyFinal.getText().toString())),
                cvvBox.getText().toString());

        boolean numberValid = true;
        if (Utils.checkText(creditCardBox)) {
            if (!card.validateNumber()) {
                numberValid = Utils.setErrorFields(creditCardBox, "Please enter valid card number");
            }
        } else {
            numberValid = Utils.setErrorFields(creditCardBox, "Please enter card number");
        }

        boolean cvvValid = true;
        if (Utils.checkText(cvvBox)) {
            if (!card.validateCVC()) {
                cvvValid = Utils.setErrorFields(cvvBox, "Please enter valid cvv number");
            }
        } else {
            cvvValid = Utils.setErrorFields(cvvBox, "Please enter CVV number");
        }

        boolean monthValid = true;
        if (Utils.checkText(mmBox)) {
            if (!card.validateExpMonth()) {
                monthValid = Utils.setErrorFields(mmBox, "Please enter valid month");
            }
        } else {
            monthValid = Utils.setErrorFields(mmBox, "Please enter month");
        }

        boolean yearValid = true;
        if (Utils.checkText(yyFinal)) {
            if (!card.validateExpYear()) {
                yearValid = Utils.setErrorFields(yyFinal, "Please enter valid year");
            }
        } else {
            yearValid = Utils.setErrorFields(yyFinal, "Please enter year");
        }

        // Stripe expects a four digit year
        boolean yearLengthValid = true;
        if (yearValid && yyFinal.getText().toString().length() != 4) {
            yearLengthValid = Utils.setErrorFields(yyFinal, "Please enter valid year");
        }

        // A token is requested only when every field check passed and the card as a whole
        // validates.
        if (numberValid && cvvValid && monthValid && yearValid && yearLengthValid) {
            Log.d("Mask", Utils.maskCardNumber(card.getNumber()));
            if (card.validateCard()) {
                generateToken(card);
            }
        }


    }

    /**
     * Charges the order when there are no saved cards or one is selected, and only outside
     * card-adding mode. Every other case creates or extends a card profile.
     */
    private void addPayment() {
        CardDetail cardDetail = checkViewSelcctOrNot();
        String url = "";
        if ((cardDetails == null || (cardDetails != null && cardDetails.size() < 1) || cardDetail != null) && !isCreditDrawer) {
            url = "https://api.fuel-portal.example/api/v2/companies/" + Constants.COMPANY_ID + "/payments/deduct_payment";
        } else {
            url = "https://api.fuel-portal.example/api/v2/companies/" + Constants.COMPANY_ID + "/payments/create_profile";
        }
        ServerRequest mRequest = new ServerRequest(getActivity(), url, ServerType.ServerRequestType.POST, getJsonRequestNotes(), IserverRequest, true, true);
        mRequest.execute();
    }

    /**
     * Builds the card request body: the card number without spaces, the expiry as month followed
     * by year (for example "05" + "27" = "0527"), the CVV and the customer's name and address.
     */
    private JSONObject getJsonRequestNotes() {
        try {
            SharedPreferences prefs = getActivity().getSharedPreferences(Constants.GCM_PREF, Context.MODE_PRIVATE);
            JSONObject mData = new JSONObject();
            JSONObject mObject = new JSONObject();
            mObject.put("account", creditCardBox.getText().toString().trim().replace(" ", ""));
            mObject.put("expiry", mmBox.getText().toString().trim() + yyFinal.getText().toString().trim());
            // Card-adding mode sends no amount.
            if (!isCreditDrawer) {
                mObject.put("amount", "" + Double.parseDouble(amount.replaceAll(",", "")));
            }
            mObject.put("name", customer.getName());
            mObject.put("address", customer.getStreet());
            mObject.put("city", customer.getCity());
            mObject.put("cvv2", cvvBox.getText().toString().trim());

            CardDetail cardDetail = checkViewSelcctOrNot();
            String profilie = "Y";
            // "Y" is sent when no saved card carries a profile id. Otherwise the value is
            // "<profileId>/<accountId>": a new card takes the last saved account id plus one (last
            // id "2" gives "/3"), and a selected card keeps its own id.
            if (cardDetails != null && cardDetails.size() > 0 && !TextUtils.isEmpty(cardDetails.get(0).getProfieId())) {
                if (cardDetail == null || isCreditDrawer) {
                    int id = Integer.parseInt(cardDetails.get(cardDetails.size() - 1).getAccountId());
                    profilie = cardDetails.get(0).getProfieId() + "/" + (id + 1);
                } else {
                    profilie = cardDetails.get(0).getProfieId() + "/" + cardDetail.getAccountId();
                }
            }

            // In card-adding mode the profile is attached only when saved cards exist, so a first
            // card sends none.
            if (isCreditDrawer) {
                if (cardDetails.size() > 0) {
                    mObject.put("profile", profilie);
                }
            } else {
                mObject.put("profile", profilie);
            }

            mData.put("device_id", prefs.getString(Constants.DEVICE_ID, ""));
            mData.put("customer_id", custId);
            mData.put("payment_history", mObject);
            return mData;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds the Stripe charge body from the month, year, the amount with commas removed, and the
     * token from the last successful token request.
     */
    private JSONObject getJsonRequestStripPayment() {
        try {
            SharedPreferences prefs = getActivity().getSharedPreferences(Constants.GCM_PREF, Context.MODE_PRIVATE);
            JSONObject mData = new JSONObject();
            JSONObject mObject = new JSONObject();
            mObject.put("month", mmBox.getText().toString().trim());
            mObject.put("amount", "" + Double.parseDouble(amount.replaceAll(",", "")));
            mObject.put("year", yyFinal.getText().toString().trim());
            mObject.put("token", tokenValue);
            mData.put("device_id", prefs.getString(Constants.DEVICE_ID, ""));
            mData.put("customer_id", custId);
            mData.put("payment_history", mObject);
            return mData;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Shows the manual card entry form.
     */
    public void setonChange(int position) {
        llPaymentEditCard.setVisibility(View.VISIBLE);
    }


    /**
     * Handles the replies to all requests. "acctid" triggers a fresh card fetch, "cards" rebuilds
     * the list, and any other OK reply is treated as a finished payment or save. A reply without
     * "status" is ignored.
     */
    @Override
    public void onReceived(String response) {
        try {
            JSONObject mObject = new JSONObject(response);
            if (mObject.has("status")) {
                if (mObject.optString("status").equalsIgnoreCase("ok")) {
                    if (mObject.has("acctid")) {
                        accountId = mObject.optString("acctid");
                        GetCardDetails getCardDetails = new GetCardDetails(getActivity(), IserverRequest, dialog);
                        getCardDetails.GetCardDetailsApi();
                    } else if (mObject.has("cards")) {
                        cardDetails = Parsing.getCardDetail(mObject);
                        setAdapterView();
                        // In card-adding mode the button is hidden once a card exists, leaving the
                        // add-card link to open the form; in payment mode it always stays visible.
                        if (isCreditDrawer) {
                            if (cardDetails.size() > 0) {
                                btnPayment.setVisibility(View.GONE);
                            } else {
                                btnPayment.setVisibility(View.VISIBLE);
                            }
                        } else {
                            btnPayment.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // The order id and retrieval reference from the payment reply are handed
                        // to the invoice screen after this screen is closed.
                        orderId = mObject.optString("orderid");
                        retRef = mObject.optString("retref");
                        clearView();

                        if (!isCreditDrawer) {
                            Toast.makeText(getActivity(), mObject.optString("message"), Toast.LENGTH_SHORT).show();
                            Utils.onBackPressed(getActivity());
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("KEY_ARRAYLIST", cardDetails);
                            bundle.putString(Utils.DELIVERY_DATA, new Gson().toJson(orderDelivery));
                            bundle.putString("orderId", orderId);
                            bundle.putString("retRef", retRef);
                            PreviewOrderPaymentInvoiceFrag previewOrderPaymentInvoiceFrag = PreviewOrderPaymentInvoiceFrag.getInstance();
                            previewOrderPaymentInvoiceFrag.getSucessPayment(orderId, retRef);
                        } else {
                            GetCardDetails getCardDetails = new GetCardDetails(getActivity(), IserverRequest, dialog);
                            getCardDetails.GetCardDetailsApi();
                        }
                    }

                } else if (mObject.has("errors")) {
                    // Only the first server error message is shown.
                    JSONArray array = mObject.optJSONArray("errors");
                    Toast.makeText(getActivity(), array.get(0).toString(), Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(getActivity(), getString(R.string.payment_decline), Toast.LENGTH_SHORT).show();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears only the year box in use; the other year box is left as it is.
     */
    private void clearView() {
        creditCardBox.getText().clear();
        mmBox.getText().clear();
        yyFinal.getText().clear();
        cvvBox.getText().clear();
    }

    /**
     * When a saved card is selected the entry form is hidden, and in card-adding mode the button
     * too; the typed fields are cleared in every case.
     */
    public void setAccountid() {
        if (checkViewSelcctOrNot() != null) {
            llPaymentEditCard.setVisibility(View.GONE);
            if (isCreditDrawer) {
                btnPayment.setVisibility(View.GONE);
            }
        }
        clearView();
    }

    /**
     * Returns the first selected saved card, or null. As a side effect, a selected card whose
     * account id is "0" takes the id from the last "acctid" reply.
     */
    private CardDetail checkViewSelcctOrNot() {
        if (cardDetails != null) {
            for (CardDetail cardDetail : cardDetails) {
                if (cardDetail.getIsSelect()) {
                    if (!TextUtils.isEmpty(cardDetail.getAccountId()) && Integer.parseInt(cardDetail.getAccountId()) == 0) {
                        cardDetail.setAccountId(accountId);
                    }
                    return cardDetail;
                }
            }
        }

        return null;
    }

    /**
     * Opens the entry form with its button, and hides the add-card link.
     */
    public void cardDetailView() {
        tvAddCard.setVisibility(View.GONE);
        llPaymentEditCard.setVisibility(View.VISIBLE);
        btnPayment.setVisibility(View.VISIBLE);
    }

    /**
     * Refreshes the layout after a profile deletion. In card-adding mode, remaining cards bring
     * back the add-card link; with none left, in either mode, the entry form opens.
     */
    public void showViewAfterDltProfile() {
        llPaymentEditCard.setVisibility(View.GONE);
        if (isCreditDrawer) {
            if (cardDetails.size() > 0) {
                tvAddCard.setVisibility(View.VISIBLE);
                btnPayment.setVisibility(View.GONE);
            } else {
                cardDetailView();
            }
        } else if (cardDetails.size() <= 0) {
            cardDetailView();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Utils.hideKeyBoard(getActivity());
    }

    /**
     * Asks Stripe for a token using the stored key. Only on success is the charge posted, so the
     * request body sees the new token; on error the dialog closes and the error is only logged.
     */
    public void generateToken(Card card) {
        ProgressDialog myPDialog = new ProgressDialog(getActivity());
        myPDialog.setMessage("Please wait...");
        myPDialog.setCanceledOnTouchOutside(false);
        myPDialog.show();
        TokenCallback callback = new TokenCallback() {
            @Override
            public void onSuccess(Token output) {
                myPDialog.dismiss();
                Log.d("Token", "::token received");
                tokenValue = output.getId();

                String url = "https://api.fuel-portal.example/api/v2/companies/" + Constants.COMPANY_ID + "/payments/deduct_stripe_payment";
                ServerRequest mRequest = new ServerRequest(getActivity(), url, ServerType.ServerRequestType.POST, getJsonRequestStripPayment(), IserverRequest, true, true);
                mRequest.execute();
            }

            @Override
            public void onError(Exception error) {
                myPDialog.dismiss();
                Log.d("Error", "::" + error.toString());
            }
        };
        Stripe stripe = new Stripe();
        stripe.createToken(card, stripeKey, callback);
    }
}
