/*
 * Tests the saved-card screen and paying an order by card under Robolectric. invoiceOfAnOrder
 * builds the order that the delivery form would hand over, serializes it with Gson into the
 * invoice fragment's arguments and waits for the taxed total; payByCard clicks Pay and waits for
 * the card fields. Each test then fills the four card fields through fill and reads results from
 * the backend's JSON data (cards, payments, orders) and from toasts. Payments are approved only in
 * tests that call setPaymentsApproved(true) after the reset in resetBackend.
 */
package com.welnelor.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.stripe.android.Stripe;
import com.welnelor.Dao.AddressDao;
import com.welnelor.Dao.CustomerDao;
import com.welnelor.Model.Address;
import com.welnelor.Model.Customer;
import com.welnelor.Model.FuelTank;
import com.welnelor.Model.OrderDelivery;
import com.welnelor.Utils.Utils;

import com.welnelor.AppHost;
import com.welnelor.orderpropane.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

/** The saved cards (drawer "Credit cards") and paying an order by card. */
@RunWith(RobolectricTestRunner.class)
public class CreditCardFragTest {
    /** A year that has not ended, as the card's two digits. */
    static final String NEXT_YEAR = String.valueOf((Calendar.getInstance().get(Calendar.YEAR) + 1) % 100);

    @Before
    public void resetBackend() {
        // Runs before every test, since several tests change the company settings or approve
        // payments; the declined-by-default test relies on the reset leaving payments declined.
        AppHost.backend().reset();
    }

    /**
     * Whatever fragment fills the container; getView is null until that fragment has made its
     * view, which is why callers wait on it before touching fields.
     */
    static View screen(HomeActivity home) {
        Fragment frag = home.getSupportFragmentManager().findFragmentById(R.id.container);
        return frag.getView();
    }

    /**
     * Each call overwrites all four fields, so a loop of cases never carries a value over from the
     * previous case.
     */
    static void fill(View screen, String number, String month, String year, String cvv) {
        ((EditText) screen.findViewById(R.id.creditCardBox)).setText(number);
        ((EditText) screen.findViewById(R.id.mmBox)).setText(month);
        ((EditText) screen.findViewById(R.id.yyBox)).setText(year);
        ((EditText) screen.findViewById(R.id.cvvBox)).setText(cvv);
    }

    /**
     * getJSONArray throws if the backend data has no cards key, so a missing key shows up as an
     * exception rather than a zero count.
     */
    static JSONArray storedCards() throws Exception {
        return AppHost.backend().data().getJSONArray("cards");
    }

    /**
     * The order form's hand-off to the invoice (as DeliveryFrag's preview sends it, the tank as
     * AddressAdapter fills it): the seed's address with 150 gallons of propane, 100 at $2.69 and 50
     * at $3.09 (the seed's proportional prices, as the form estimates them), to be
     * paid by card. Answers the invoice's screen.
     */
    static View invoiceOfAnOrder(HomeActivity home) {
        Customer customer = new CustomerDao(home).getCustomer();
        // Addresses are stored by a fetch after login, so the first one is waited for before it is
        // read.
        AppHost.waitFor(() -> !new AddressDao(home).getAddress().isEmpty());
        Address address = new AddressDao(home).getAddress().get(0);
        // The address is marked selected and its first tank given quantity, gauge and unit, the
        // state the order form would leave them in.
        address.setSelected(true);
        FuelTank tank = address.getFuelTypesArrayList().get(0);
        tank.setQuantity("150");
        tank.setTankGauge("150");
        tank.setReadingValue("gallon");
        // The estimate follows from the split in the comment above: 100 × 2.69 = 269.00 plus 50 ×
        // 3.09 = 154.50 gives 423.50, set both as text and as a float.
        tank.setEstimateCost("$423.50");
        tank.setTotal(423.5f);
        OrderDelivery order = new OrderDelivery();
        // Reference type FuelTank matches the fuel_option argument below; the other fields are set
        // blank or to fixed values rather than left null.
        order.setReferenceType("FuelTank");
        order.setAddressArrayList(new ArrayList<>(Collections.singletonList(address)));
        order.setCustomerId(customer.getId());
        order.setUserName(customer.getName());
        order.setPhone(customer.getPhoneNumber());
        order.setUserEmail(customer.getEmail());
        order.setBillingStreetAddress(customer.getStreet());
        order.setBillingCity(customer.getCity());
        order.setBillingState(customer.getState());
        order.setBillingZip(customer.getZip());
        order.setPaymentType("Credit Card");
        order.setTankType("Above ground");
        order.setTankFillLocation("N/A");
        order.setDeliveryDay("");
        order.setOrderNote("");
        order.setTankPipeInfo("");
        order.setCommercialOrder("false");
        order.setFillTank("false");
        order.setAmount("");
        order.setDiscount("");
        Bundle bundle = new Bundle();
        // The order travels as Gson JSON under Utils.DELIVERY_DATA, so the fragment works on its
        // own copy and changes to these objects after this line do not reach it.
        bundle.putString(Utils.DELIVERY_DATA, new Gson().toJson(order));
        bundle.putString("fuel_option", "FuelTank");
        Fragment invoice = new PreviewOrderPaymentInvoiceFrag();
        invoice.setArguments(bundle);
        // After navigating, the wait needs the view to exist and the sales-tax text to be a dollar
        // amount whose first digit is non-zero, so "$0.00" is not taken as loaded.
        Utils.navigateFrag(home, invoice);
        // The total is final once the zip's taxes are in (the seed's zip has a sales tax).
        AppHost.waitFor(() -> invoice.getView() != null
                && ((TextView) invoice.getView().findViewById(R.id.tv_sales_tax)).getText().toString().matches("\\$[1-9].*"));
        return invoice.getView();
    }

    /** From the invoice's "Pay" to the card screen, its card fields shown once the saved cards are known. */
    static View payByCard(HomeActivity home) {
        // Waits for whatever fragment replaces the invoice to show the card-number field, which
        // the card screen shows once it knows the saved cards.
        invoiceOfAnOrder(home).findViewById(R.id.btn_pay).performClick();
        AppHost.waitFor(() -> screen(home) != null && screen(home).findViewById(R.id.creditCardBox).isShown());
        return screen(home);
    }

    @Test
    public void anOrderIsPaidByCardWhenTheServiceApproves() throws Exception {
        // Approval is set before the flow starts, as the payment is sent while this test runs.
        AppHost.backend().setPaymentsApproved(true);
        HomeActivity home = AppHost.startLoggedIn();
        View invoice = invoiceOfAnOrder(home);
        // The total is read from the invoice before paying, then compared with both the amount
        // charged and the stored order.
        String total = ((TextView) invoice.findViewById(R.id.tv_total_amount)).getText().toString();
        invoice.findViewById(R.id.btn_pay).performClick();
        AppHost.waitFor(() -> screen(home).findViewById(R.id.creditCardBox).isShown());
        View card = screen(home);
        fill(card, "4111111111111111", "12", NEXT_YEAR, "123");
        card.findViewById(R.id.btn_payment).performClick();
        // optJSONArray returns null without an orders key, so this wait relies on the reset data
        // having one; it ends when the order that follows the payment is stored.
        AppHost.waitFor(() -> AppHost.backend().data().optJSONArray("orders").length() == 1);

        JSONObject payment = AppHost.backend().data().getJSONArray("payments").getJSONObject(0);
        JSONObject order = AppHost.backend().data().getJSONArray("orders").getJSONObject(0);
        // Dollar sign and commas are stripped, so "$1,234.50" becomes 1234.50 for the charged
        // amount and the text "1234.50" for the order's total_amount.
        assertEquals(Double.parseDouble(total.replaceAll("[$,]", "")), payment.getDouble("amount"), 0.001);
        assertEquals(total.replaceAll("[$,]", ""), order.getJSONObject("additional_info").getString("total_amount"));
        assertEquals("Successful", order.getString("payment_status"));
        // The order carries the payment's orderid and retref, which ties the two records together.
        assertEquals(payment.getString("orderid"), order.getString("_orderid"));
        assertEquals(payment.getString("retref"), order.getString("_retref"));
        // In this flow the card is saved along with the payment, giving exactly one stored card.
        assertEquals("1 card saved with the payment", 1, storedCards().length());
    }

    @Test
    public void anOrderPaymentIsDeclinedByDefault() throws Exception {
        // No approval is set, so the charge is declined: no payment or order is stored and the
        // same card screen instance stays in the container.
        HomeActivity home = AppHost.startLoggedIn();
        View card = payByCard(home);
        fill(card, "4111111111111111", "12", NEXT_YEAR, "123");
        card.findViewById(R.id.btn_payment).performClick();
        AppHost.waitFor(() -> "Payment declined.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, AppHost.backend().data().getJSONArray("payments").length());
        assertEquals(0, AppHost.backend().data().getJSONArray("orders").length());
        assertSame(card, screen(home));
    }

    /** With Stripe the card goes to the payment service for a token: the backend gets the token and not the card. */
    @Test
    public void aStripePaymentSendsTheTokenNotTheCard() throws Exception {
        AppHost.backend().setPaymentsApproved(true);
        // payment_card_type is set to Stripe before login; the test then fills the four-digit year
        // box yyBoxStrip and leaves the two-digit one empty.
        AppHost.backend().data().getJSONObject("company").getJSONObject("company_setting").put("payment_card_type", "Stripe");
        HomeActivity home = AppHost.startLoggedIn();
        View card = payByCard(home);
        fill(card, "4242424242424242", "12", "", "123");
        ((EditText) card.findViewById(R.id.yyBoxStrip)).setText("20" + NEXT_YEAR);
        // The token the test expects to find in the request body sent for the payment.
        Stripe.giveToken("tok_visa");
        card.findViewById(R.id.btn_payment).performClick();
        // The array is taken once and then polled; this works only while the backend appends to
        // this same JSONArray instance instead of replacing it.
        JSONArray payments = AppHost.backend().data().getJSONArray("payments");
        AppHost.waitFor(() -> payments.length() == 1);

        // The last body sent to the Stripe deduction endpoint must hold the token but neither the
        // card number nor the CVC.
        JSONObject sent = AppHost.backend().lastSent("/api/v2/companies/2/payments/deduct_stripe_payment").getJSONObject("payment_history");
        assertEquals("tok_visa", sent.getString("token"));
        assertFalse(sent.has("number"));
        assertFalse(sent.has("cvc"));
    }

    /** The card fields' checks, in the order the screen makes them; nothing is sent for any. */
    @Test
    public void cardFieldsAreChecked() throws Exception {
        AppHost.backend().setPaymentsApproved(true);
        HomeActivity home = AppHost.startLoggedIn();
        View card = payByCard(home);
        // The two-digit form of last year, for the expired-card case.
        String lastYear = String.valueOf((Calendar.getInstance().get(Calendar.YEAR) - 1) % 100);
        // Each row is number, month, year, CVV and the expected toast; each row breaks only one
        // rule, and the rows follow the screen's order of checks.
        String[][] cases = {
                {"", "12", NEXT_YEAR, "123", home.getString(R.string.credit_card_validation)},
                {"4111111111111111", "12", NEXT_YEAR, "", home.getString(R.string.credit_card_cvv_validation)},
                {"4111111111111111", "12", NEXT_YEAR, "12", home.getString(R.string.credit_card_cvv_digit_validation)},
                {"4111111111111111", "13", NEXT_YEAR, "123", home.getString(R.string.invalid_month)},
                {"4111111111111111", "12", lastYear, "123", home.getString(R.string.credit_card_expire_date)},
        };
        for (String[] c : cases) {
            fill(card, c[0], c[1], c[2], c[3]);
            card.findViewById(R.id.btn_payment).performClick();
            // A short settle before each toast read, so a toast posted after the click still
            // counts.
            AppHost.settle(300);
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
        }
        // None of the rejected cases reached the backend.
        assertEquals(0, AppHost.backend().data().getJSONArray("payments").length());

        // a card that runs to the end of this month is still taken
        Calendar now = Calendar.getInstance();
        // MONTH is zero-based, so March gives 2 + 1 = 3, formatted "03"; a card dated this month
        // and year counts as not yet expired and is accepted.
        fill(card, "4111111111111111", String.format("%02d", now.get(Calendar.MONTH) + 1), String.valueOf(now.get(Calendar.YEAR) % 100), "123");
        card.findViewById(R.id.btn_payment).performClick();
        JSONArray payments = AppHost.backend().data().getJSONArray("payments");
        AppHost.waitFor(() -> payments.length() == 1);
    }

    @Test
    public void aCardIsAddedAndDeleted() throws Exception {
        AppHost.backend().setPaymentsApproved(true);
        HomeActivity home = AppHost.startLoggedIn();
        // Opened from the drawer, the card screen shows its entry fields because the reset data
        // holds no saved card.
        AppHost.tapDrawer(home, R.id.ll_credit_card);
        AppHost.waitFor(() -> screen(home).findViewById(R.id.btn_payment).isShown());
        View screen = screen(home);
        fill(screen, "4111111111111111", "12", NEXT_YEAR, "123");
        screen.findViewById(R.id.btn_payment).performClick();
        // Once added, the card is listed by its masked number ending in the last four digits.
        AppHost.waitFor(() -> AppHost.visibleTexts(screen).contains("XXXX XXXX XXXX 1111"));
        assertEquals(1, storedCards().length());
        // Expiry is stored as the month "12" followed by the two-digit NEXT_YEAR, with no
        // separator.
        assertEquals("12" + NEXT_YEAR, storedCards().getJSONObject(0).getString("expiry"));

        // getChildAt(0) is the first laid-out row, here the only card.
        View row = ((androidx.recyclerview.widget.RecyclerView) screen.findViewById(R.id.rv_card_list)).getChildAt(0);
        row.findViewById(R.id.iv_delete).performClick();
        ((AlertDialog) AppHost.shownDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the positive button the row and the stored card are gone, and the entry fields are
        // shown again.
        AppHost.waitFor(() -> !AppHost.visibleTexts(screen).contains("XXXX XXXX XXXX 1111"));
        assertEquals(0, storedCards().length());
        assertTrue(screen.findViewById(R.id.creditCardBox).isShown());
    }
}
