/*
 * Tests the order history screen: its list, the one-time alert, notes on an order, the invoice,
 * paging and pull-to-refresh. Orders are placed by posting straight to the backend's order
 * endpoint with the logged-in customer's token rather than through the form, and the test then
 * opens the history from the drawer. To play the company's part, tests change stored orders
 * through storedOrder and then refresh or reopen the screen. Every test dismisses the alert that
 * the history shows on its first visit before reading the list.
 */
package com.welnelor.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welnelor.AppHost;
import com.welnelor.Utils.Utils;
import com.welnelor.orderpropane.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

/** Order history, messages on an order and an order's invoice. */
@RunWith(RobolectricTestRunner.class)
public class PreviousDeliveryFragTest {

    /**
     * Set by AppHost.startLoggedIn() at the start of each test; placeOrder reads its access token,
     * so it must be set before any order is placed.
     */
    private HomeActivity home;

    @Before
    public void resetBackend() {
        // Resets the backend's data and tokens, so each test starts with no orders and must log in
        // again.
        AppHost.backend().reset();
    }

    /** Places an order of the seed's tank through the stand-in's order endpoint, as the customer. */
    private JSONObject placeOrder(String gallons, String paymentType, String coupon) throws Exception {
        // One line item for address 1 and tank reference "1", read as gallons; remaining_fuel and
        // gallon_required both carry the given gallons string.
        JSONObject line = new JSONObject().put("delivery_address_id", 1).put("reference_id", "1")
                .put("reference_type", "FuelTank").put("gallon_reading_type", "gallon").put("remaining_fuel", gallons).put("gallon_required", gallons);
        JSONObject order = new JSONObject().put("customer_id", 1).put("user_name", "Pat Jones")
                .put("email", AppHost.EMAIL).put("phone_number", "5559876543").put("payment_type", paymentType)
                .put("order_notes", "Gate code 42").put("special_discount", "0.0").put("account_number", "A1001")
                .put("delivery_date", "2026-12-20").put("tank_fill_location", "Side of house")
                .put("billing_address", new JSONObject().put("street_address", "12 Elm Street").put("city", "Springfield")
                        .put("state", "IL").put("zip_code", "62701"))
                .put("line_items_attributes", new JSONObject().put("0", line));
        // With a null coupon, no coupon_code key is sent at all.
        if (coupon != null) order.put("coupon_code", coupon);
        // A direct HTTP call to the backend's host and port, bypassing the app's networking.
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + AppHost.backend().address() + "/api/v2/order_deliveries").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // The app's stored token is sent as a Bearer token; the backend answers 401 when the token
        // is missing or unknown.
        c.setRequestProperty("Authorization", "Bearer " + Utils.getAccessToken(home));
        try (OutputStream out = c.getOutputStream()) {
            // The order is wrapped under "order_delivery", the key the backend's order handler
            // reads.
            out.write(new JSONObject().put("order_delivery", order).toString().getBytes(StandardCharsets.UTF_8));
        }
        Thread.sleep(5);
        // getInputStream throws an IOException on an error status, and a refused order answered
        // with only a message has no "order" key, so getJSONObject throws; either way the test
        // fails at this call.
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("order");
        }
    }

    /**
     * Returns the backend's own order object rather than a copy, so a put on it changes what the
     * app reads next; returns null when no order has that id.
     */
    private JSONObject storedOrder(int id) {
        JSONArray orders = AppHost.backend().data().optJSONArray("orders");
        for (int i = 0; i < orders.length(); i++) {
            if (orders.optJSONObject(i).optInt("id") == id) return orders.optJSONObject(i);
        }
        return null;
    }

    /**
     * Waits until the drawer tap has put PreviousDeliveryFrag in the container, then returns that
     * fragment.
     */
    private PreviousDeliveryFrag openHistory() {
        AppHost.tapDrawer(home, R.id.ll_previous_delivery);
        AppHost.waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof PreviousDeliveryFrag);
        return (PreviousDeliveryFrag) home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private RecyclerView list(PreviousDeliveryFrag frag) {
        return frag.getView().findViewById(R.id.lv_orders);
    }

    /** Scrolls the list to an order and answers the texts its card shows. */
    private List<String> row(PreviousDeliveryFrag frag, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the list
        // is scrolled to the row first.
        list(frag).scrollToPosition(position);
        AppHost.settle(100);
        return AppHost.visibleTexts(list(frag).findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void theHistoryShowsTheStoredOrdersNewestFirstAndRefreshesAfterTheOneTimeAlert() throws Exception {
        home = AppHost.startLoggedIn();
        // The older order is placed first; the history lists the newest first, so the newer order
        // must be at row 0 and the older one at row 1.
        JSONObject older = placeOrder("150", "Cash", null);
        JSONObject newer = placeOrder("200", "Credit Card", null);

        PreviousDeliveryFrag frag = openHistory();
        AlertDialog alert = (AlertDialog) AppHost.shownDialog();
        assertEquals(home.getString(R.string.previous_order_alert_message),
                ((android.widget.TextView) alert.findViewById(android.R.id.message)).getText().toString());
        // Pressing the alert's negative button closes it, after which the list must load both
        // orders.
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppHost.waitFor(() -> list(frag).getAdapter().getItemCount() == 2);
        AppHost.settle(200);
        assertTrue(row(frag, 0).containsAll(List.of(String.valueOf(newer.getInt("id")), "Credit Card", "Pending", "Gate code 42")));
        assertTrue(row(frag, 1).containsAll(List.of(String.valueOf(older.getInt("id")), "Cash (COD)", "Pending")));

        // the company delivers the older order and takes the cash
        storedOrder(older.getInt("id")).put("status", "Delivered").put("payment_status", "Paid");
        // The refresh button shows the pbDelivery progress bar, and the test waits for it to hide
        // before reading the rows again.
        frag.getView().findViewById(R.id.btnRefresh).performClick();
        View progress = frag.getView().findViewById(R.id.pbDelivery);
        assertTrue(progress.isShown());
        AppHost.waitFor(() -> !progress.isShown());
        // Only scrolls row 0 into view so its holder can be read on the next line.
        row(frag, 0);
        // The fourth processing date stays hidden on the pending order but shows on the order
        // marked Delivered and Paid.
        assertFalse(list(frag).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_processing_date_four).isShown());
        assertTrue(row(frag, 1).contains("Paid"));
        assertTrue(list(frag).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_processing_date_four).isShown());

        // Leaving the history and opening it again must show no alert, since it is shown only
        // once.
        AppHost.tapDrawer(home, R.id.ll_home);
        openHistory();
        assertNull(AppHost.shownDialog());
    }

    @Test
    public void aMessageOnAnOrderIsStoredByTheBackendAndShownUnderTheOrder() throws Exception {
        home = AppHost.startLoggedIn();
        JSONObject order = placeOrder("150", "Cash", null);
        PreviousDeliveryFrag frag = openHistory();
        // dismiss() closes the first-visit alert without pressing either of its buttons.
        AppHost.shownDialog().dismiss();
        AppHost.waitFor(() -> list(frag).getAdapter().getItemCount() == 1);
        AppHost.settle(200);

        View card = list(frag).findViewHolderForAdapterPosition(0).itemView;
        ((EditText) card.findViewById(R.id.et_message)).setText("Please call before you come");
        card.findViewById(R.id.iv_message_send).performClick();
        // The wait uses optInt and optJSONArray, which throw no checked JSONException inside the
        // lambda.
        AppHost.waitFor(() -> storedOrder(order.optInt("id")).optJSONArray("notes").length() == 1);
        JSONObject note = storedOrder(order.getInt("id")).getJSONArray("notes").getJSONObject(0);
        assertEquals("Please call before you come", note.getString("message"));
        // The note must carry customer_id 1, the same customer id that placeOrder sends with the
        // order.
        assertEquals(1, note.getInt("customer_id"));
        AppHost.settle(300);
        // After the send, the message must appear on the order's card in the list.
        assertTrue(row(frag, 0).contains("Please call before you come"));

        // opened again, the screen reads the note the stand-in answered with from the database
        AppHost.tapDrawer(home, R.id.ll_home);
        PreviousDeliveryFrag again = openHistory();
        AppHost.shownDialog().dismiss();
        AppHost.waitFor(() -> list(again).getAdapter().getItemCount() == 1);
        assertTrue(row(again, 0).contains("Please call before you come"));
    }

    @Test
    public void theInvoiceShowsTheStoredOrdersCostTaxesFeesAndCoupon() throws Exception {
        home = AppHost.startLoggedIn();
        // This order carries coupon code SPRING10, so the invoice has a discount line to check.
        JSONObject order = placeOrder("150", "Cash", "SPRING10");
        PreviousDeliveryFrag frag = openHistory();
        AppHost.shownDialog().dismiss();
        AppHost.waitFor(() -> list(frag).getAdapter().getItemCount() == 1);
        AppHost.settle(200);

        list(frag).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_see_invoice).performClick();
        // The See Invoice button replaces the history with the invoice fragment in the same
        // container.
        AppHost.waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof InvioceOrderFrag);
        AppHost.settle(200);
        View invoice = home.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        JSONObject info = order.getJSONObject("additional_info");
        JSONObject taxes = info.getJSONObject("tax_details");
        // Each tax on the invoice must equal the stored tax_details value with a "$" prefix.
        assertEquals("Estimate", text(invoice, R.id.tv_title));
        assertEquals("$" + taxes.getString("sales_tax"), text(invoice, R.id.tv_sales_tax));
        assertEquals("$" + taxes.getString("state_tax"), text(invoice, R.id.tv_state_tax));
        assertEquals("$" + taxes.getString("county_tax"), text(invoice, R.id.tv_county_tax));
        assertEquals("$" + taxes.getString("city_tax"), text(invoice, R.id.tv_city_tax));
        assertEquals("Delivery Fee", text(invoice, R.id.tv_other_fee));
        // The fuel delivery fee is shown under the label "Delivery Fee" as $15.00.
        assertEquals("$15.00", text(invoice, R.id.tv_other_fee_value));
        // the app prices the 150 gallons itself: 100 at the proportional minimum price, 50 at the maximum (269 + 154.50)
        assertEquals("$423.50", text(invoice, R.id.tv_total_cost));
        assertEquals("Coupon Discount(10%):", text(invoice, R.id.tv_discount_type));
        assertEquals("-$" + order.getString("discount"), text(invoice, R.id.tv_discount));
        // The expected total adds the $423.50 cost and the $15 fee, subtracts the stored discount,
        // and the loop below adds the four taxes.
        double total = 423.50 + 15 - Double.parseDouble(order.getString("discount"));
        for (String tax : new String[]{"sales_tax", "state_tax", "county_tax", "city_tax"}) total += taxes.getDouble(tax);
        // Formats with Locale.US and two decimals so the decimal point matches the invoice text on
        // any default locale.
        assertEquals(String.format(java.util.Locale.US, "$%.2f", total), text(invoice, R.id.tv_total_amount));
        // The balance due must read exactly the same as the invoice total.
        assertEquals(text(invoice, R.id.tv_total_amount), text(invoice, R.id.tv_balance_due));
    }

    @Test
    public void loadMoreFetchesTheNextPageAndPullToRefreshTheNewestOrders() throws Exception {
        home = AppHost.startLoggedIn();
        JSONObject oldest = placeOrder("150", "Cash", null);
        // Eleven orders in all, with the oldest placed first; the first page shows ten, leaving
        // the oldest for Load More.
        for (int i = 0; i < 10; i++) placeOrder("150", "Cash", null);
        PreviousDeliveryFrag frag = openHistory();
        AppHost.shownDialog().dismiss();
        AppHost.waitFor(() -> list(frag).getAdapter().getItemCount() == 10);
        View loadMore = frag.getView().findViewById(R.id.bt_load_more);
        assertTrue(loadMore.isShown());

        // A twelfth order is stored after the list loaded, so only a refresh can bring it in.
        JSONObject newest = placeOrder("200", "Check", null);
        SwipeRefreshLayout swipe = frag.getView().findViewById(R.id.swipe_delivery_refersh);
        // Fakes a downward drag: down at y 10, a move every 20 px to y 1000 with the event time
        // advancing to match, then up at y 1000.
        long t = SystemClock.uptimeMillis();
        float x = swipe.getWidth() / 2f;
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 20; y <= 1000; y += 20) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, 1000, 0));
        assertTrue(swipe.isRefreshing());
        handOnThePull(swipe);
        // the screen waits 3 s before it asks for the orders
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(swipe.isRefreshing());
        // After the pull, the list holds 11 orders with the new Check order on top, and Load More
        // is still offered.
        AppHost.waitFor(() -> list(frag).getAdapter().getItemCount() == 11);
        assertTrue(row(frag, 0).containsAll(List.of(String.valueOf(newest.getInt("id")), "Check")));
        assertTrue(loadMore.isShown());

        loadMore.performClick();
        // Load More must bring the list to all 12 orders, with the oldest last at position 11.
        AppHost.waitFor(() -> list(frag).getAdapter().getItemCount() == 12);
        assertTrue(row(frag, 11).contains(String.valueOf(oldest.getInt("id"))));
    }

    /**
     * The host draws nothing, so the spinner's animation, whose end hands a pull to the screen's
     * listener, never ends: the test hands it on as that end does.
     */
    private static void handOnThePull(SwipeRefreshLayout swipe) throws Exception {
        // Relies on SwipeRefreshLayout having a private field named mListener; getDeclaredField
        // throws NoSuchFieldException if the field is absent.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /** A pull whose 3 s wait outlasts the screen, as when it turns, is dropped; the turned screen lists the orders. */
    @Test
    public void aPullToRefreshIsDroppedWhenTheScreenTurnsDuringItsWait() throws Exception {
        home = AppHost.startLoggedIn();
        placeOrder("150", "Cash", null);
        PreviousDeliveryFrag frag = openHistory();
        AppHost.shownDialog().dismiss();
        // The pull is handed to the screen directly, so its 3 s wait starts with no touch events.
        handOnThePull(frag.getView().findViewById(R.id.swipe_delivery_refersh));
        // The activity is recreated before the 3 s wait ends, and the clock is then advanced past
        // it.
        home.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The new fragment is read through HomeActivity.getInstance() rather than home, which
        // still refers to the activity that recreate() replaced.
        PreviousDeliveryFrag turned = (PreviousDeliveryFrag) HomeActivity.getInstance().getSupportFragmentManager().findFragmentById(R.id.container);
        // The test passes when the turned screen's list shows the single order; a failure at the
        // dropped pull would end the test before this point.
        AppHost.waitFor(() -> list(turned).getAdapter() != null && list(turned).getAdapter().getItemCount() == 1);
    }

    @Test
    public void aDeliveredOrderTakesNoMoreMessagesWhileOpenOrdersStillDo() throws Exception {
        home = AppHost.startLoggedIn();
        JSONObject open = placeOrder("150", "Cash", null);
        // Placed second, the delivered order is the newer one and so sits at row 0, above the open
        // one.
        JSONObject delivered = placeOrder("150", "Cash", null);
        storedOrder(delivered.getInt("id")).put("status", "Delivered");
        PreviousDeliveryFrag frag = openHistory();
        AppHost.shownDialog().dismiss();
        AppHost.waitFor(() -> list(frag).getAdapter().getItemCount() == 2);

        row(frag, 0);
        View card = list(frag).findViewHolderForAdapterPosition(0).itemView;
        // The delivered order's message field and send button are disabled, while the open order's
        // both stay enabled.
        assertFalse(card.findViewById(R.id.et_message).isEnabled());
        assertFalse(card.findViewById(R.id.iv_message_send).isEnabled());

        row(frag, 1);
        View openCard = list(frag).findViewHolderForAdapterPosition(1).itemView;
        assertTrue(openCard.findViewById(R.id.et_message).isEnabled());
        assertTrue(openCard.findViewById(R.id.iv_message_send).isEnabled());
        ((EditText) openCard.findViewById(R.id.et_message)).setText("Is it on the way?");
        openCard.findViewById(R.id.iv_message_send).performClick();
        AppHost.waitFor(() -> storedOrder(open.optInt("id")).optJSONArray("notes").length() == 1);
        // Only the open order gains a note; the delivered order's notes array stays empty.
        assertEquals(0, storedOrder(delivered.getInt("id")).getJSONArray("notes").length());
    }

    /**
     * Reads the text of the TextView with this id under any root view; a view of another type
     * throws ClassCastException.
     */
    private static String text(View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }
}
