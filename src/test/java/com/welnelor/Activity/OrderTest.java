/*
 * Drives the ordering screens of HomeActivity under Robolectric and checks each submitted order
 * against the backend's stored copy. A typical test runs openForm (which logs in and picks a
 * delivery type and an address), fills the form, calls preview and then submit, and compares
 * values read from the review screen with the JSON the backend saved. The helpers must run in that
 * order: screen() needs home set by logIn, and submit clicks btn_pay, which only exists once
 * preview has reached the review screen. Refused input is checked through ShadowToast's latest
 * Toast text or through the alert dialog that is showing.
 */
package com.welnelor.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.welnelor.AppHost;
import com.welnelor.Dao.AddressDao;
import com.welnelor.orderpropane.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Ordering: the order form, the review, coupons and the submit, to the stand-in's stored order. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    /**
     * Set only by logIn, so every helper that calls screen() fails with a NullPointerException
     * until logIn or openForm has run.
     */
    private HomeActivity home;

    @Before
    public void resetBackend() {
        // Returns the backend to its seed data before each test, so the first order a test submits
        // is the only one stored and submit can read it at index 0.
        AppHost.backend().reset();
    }

    private View screen() {
        return home.findViewById(R.id.container);
    }

    private void logIn() {
        home = AppHost.startLoggedIn();
        // Later steps pick an address in a dialog, so the test waits until the addresses fetched
        // at login are stored locally through AddressDao.
        AppHost.waitFor(() -> !new AddressDao(home).getAddress().isEmpty());
    }

    /** Opens the order form from the drawer, choosing the delivery type and the address. */
    private void openForm(int type) {
        logIn();
        AppHost.tapDrawer(home, R.id.ll_order_delivery);
        // type is the id of the delivery-type button in the dialog the drawer item opens; the
        // tests pass R.id.btn_fuel_type or R.id.btn_cylinder_type.
        AppHost.shownDialog().findViewById(type).performClick();
        AppHost.settle(300);
        chooseAddress();
    }

    /** Picks the address in the address dialog and OKs it. */
    private void chooseAddress() {
        Dialog dialog = AppHost.shownDialog();
        // The llAddress row is clicked only when the dialog shows the rv_delivery_Address list;
        // otherwise the test presses the select button straight away.
        if (dialog.findViewById(R.id.rv_delivery_Address) != null) {
            dialog.findViewById(R.id.llAddress).performClick();
        }
        // dialog was captured before this click, so the wait below watches this same dialog close
        // rather than whichever dialog shows next.
        dialog.findViewById(R.id.btn_select_address).performClick();
        AppHost.waitFor(() -> !dialog.isShowing());
        AppHost.settle(300);
    }

    private void gallons(String value) {
        // The no-gauge radio button is clicked before the gallons field is filled; the tests pass
        // whole-number strings such as "0", "50", "120" and "150".
        screen().findViewById(R.id.rb_no_gauge).performClick();
        ((EditText) screen().findViewById(R.id.et_gallons)).setText(value);
        AppHost.settle(100);
    }

    private void preview() {
        screen().findViewById(R.id.btn_preview_order).performClick();
        // The review screen is recognised by btn_pay appearing in the container; the settle after
        // the wait gives its totals time to be filled in.
        AppHost.waitFor(() -> screen().findViewById(R.id.btn_pay) != null);
        AppHost.settle(500);
    }

    /** Submits the reviewed order and says yes; answers the stand-in's stored order. */
    private JSONObject submit() throws Exception {
        screen().findViewById(R.id.btn_pay).performClick();
        AppHost.settle(100);
        ((AlertDialog) AppHost.shownDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The same JSONArray object is polled below, which works because the backend appends new
        // orders to the array it already holds instead of replacing it.
        JSONArray orders = AppHost.backend().data().getJSONArray("orders");
        // Exactly one order is expected, which holds because the @Before reset clears earlier
        // orders.
        AppHost.waitFor(() -> orders.length() == 1);
        return orders.getJSONObject(0);
    }

    private String text(int id) {
        return ((TextView) screen().findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog) {
        // Joins the dialog's visible texts with line breaks, so a label and its value on adjacent
        // views can be matched as one string, such as "Propane\n$2.89".
        return String.join("\n", AppHost.visibleTexts(dialog.getWindow().getDecorView()));
    }

    @Test
    public void fuelForATankByGallonsIsOrderedAndShownInTheHistory() throws Exception {
        openForm(R.id.btn_fuel_type);
        gallons("150");
        preview();
        // The test never picks a payment type, so the review must show Cash as the preselected
        // one.
        assertEquals("Cash", ((TextView) screen().findViewById(R.id.tv_payment_type)).getText().toString());
        // The total and state tax are read before submit, while the review screen is still in the
        // container.
        String total = text(R.id.tv_total_amount);
        String stateTax = text(R.id.tv_state_tax);
        JSONObject order = submit();

        assertEquals("Cash", order.getString("payment_type"));
        assertEquals("Pending", order.getString("payment_status"));
        JSONObject line = order.getJSONArray("line_items").getJSONObject(0);
        assertEquals("FuelTank", line.getString("reference_type"));
        // gallon_required keeps the typed string "150", while total_gallons below is formatted
        // with two decimals as "150.00".
        assertEquals("150", line.getString("gallon_required"));
        assertEquals(1, line.getInt("delivery_address_id"));
        JSONObject info = order.getJSONObject("additional_info");
        assertEquals("150.00", info.getString("total_gallons"));
        // Each review value must equal the stored value with a "$" prefix, so the screen and the
        // backend agree to the cent.
        assertEquals("$" + info.getJSONObject("tax_details").getString("state_tax"), stateTax);
        assertEquals("$" + info.getString("total_amount"), total);

        // The success dialog is recognised by its btnExit button, and its text must carry the
        // stored order's id.
        AppHost.waitFor(() -> AppHost.shownDialog() != null && AppHost.shownDialog().findViewById(R.id.btnExit) != null);
        Dialog success = AppHost.shownDialog();
        assertTrue(text(success).contains("Your order #" + order.getInt("id") + " has been placed successfully."));
        success.findViewById(R.id.btnExit).performClick();
        AppHost.settle(1000);
        // Leaving the success dialog must land on the order history, where a cash order is
        // labelled "Cash (COD)".
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof PreviousDeliveryFrag);
        assertTrue(AppHost.visibleTexts(screen()).contains("Cash (COD)"));
    }

    @Test
    public void cylindersAreOrdered() throws Exception {
        openForm(R.id.btn_cylinder_type);
        // tv_plus adds one of the first cylinder, and the dialog it raises is confirmed with its
        // right button.
        screen().findViewById(R.id.tv_plus).performClick();
        AppHost.settle(100);
        AppHost.shownDialog().findViewById(R.id.btn_dialog_right).performClick();
        AppHost.settle(300);
        preview();
        String fee = text(R.id.tv_delivery_fee);
        String stateTax = text(R.id.tv_state_tax);
        String total = text(R.id.tv_total_amount);
        JSONObject order = submit();

        JSONObject line = order.getJSONArray("line_items").getJSONObject(0);
        assertEquals("CylinderTank", line.getString("reference_type"));
        // For a cylinder line, remaining_fuel holds the quantity ordered, here "1".
        assertEquals("1", line.getString("remaining_fuel"));
        assertEquals(1, line.getJSONObject("additional_info").getInt("propane_cylinder_id"));
        JSONObject info = order.getJSONObject("additional_info");
        // With a quantity of 1, the sub_total of 19.99 is the price of one cylinder.
        assertEquals("19.99", info.getString("sub_total"));
        // The division's small cylinder fee, shown once, is taxed with the cylinder but left out of the total.
        assertEquals("$2.00", fee);
        assertEquals("$" + info.getJSONObject("tax_details").getString("state_tax"), stateTax);
        assertEquals("$" + info.getString("total_amount"), total);
    }

    /** A cylinder size with a decimal part is ordered by its value in the order form and its review. */
    @Test
    public void cylindersWithADecimalSizeAreListedBySize() throws Exception {
        JSONObject data = AppHost.backend().data();
        // The second catalogue cylinder gets the size "10.5" so the form has a size with a decimal
        // part to list.
        data.getJSONArray("propane_cylinders").getJSONObject(1).put("tank_size", "10.5");
        // Address 0's cylinder tanks are replaced with one row per catalogue cylinder (ids 1 and
        // 2), each starting at quantity "0".
        data.getJSONArray("delivery_addresses").getJSONObject(0).put("cylinder_tanks", new JSONArray()
                .put(new JSONObject().put("id", 7).put("propane_cylinder_id", 1).put("quantity", "0"))
                .put(new JSONObject().put("id", 8).put("propane_cylinder_id", 2).put("quantity", "0")));
        openForm(R.id.btn_cylinder_type);
        List<String> texts = AppHost.visibleTexts(screen());
        // visibleTexts follows screen order, so the 10.5 entry must sit above the 20 entry; the
        // full list is used as the failure message.
        assertTrue(texts.toString(), texts.indexOf("10.5") >= 0 && texts.indexOf("10.5") < texts.indexOf("20"));

        ViewGroup grid = screen().findViewById(R.id.gd_cylinder_list);
        // Adds one of every cylinder in the grid, confirming each quantity dialog, so the review
        // lists both sizes.
        for (int i = 0; i < grid.getChildCount(); i++) {
            grid.getChildAt(i).findViewById(R.id.tv_plus).performClick();
            AppHost.settle(100);
            AppHost.shownDialog().findViewById(R.id.btn_dialog_right).performClick();
            AppHost.settle(300);
        }
        preview();
        // the review lists them by size too
        List<String> review = AppHost.visibleTexts(screen());
        assertTrue(review.toString(), review.indexOf("10.5") >= 0 && review.indexOf("10.5") < review.indexOf("20"));
    }

    @Test
    public void aCouponIsAppliedToTheOrder() throws Exception {
        openForm(R.id.btn_fuel_type);
        gallons("150");
        preview();
        // tv_apply_coupon opens the coupon list; btn_use marks that the list has loaded, and the
        // first btn_use found applies the first coupon shown.
        screen().findViewById(R.id.tv_apply_coupon).performClick();
        AppHost.waitFor(() -> screen().findViewById(R.id.btn_use) != null);
        AppHost.settle(300);
        assertTrue(AppHost.visibleTexts(screen()).contains("SPRING10"));
        screen().findViewById(R.id.btn_use).performClick();
        AppHost.waitFor(() -> screen().findViewById(R.id.btn_pay) != null);
        AppHost.settle(500);
        String discount = text(R.id.tv_discount);
        String total = text(R.id.tv_total_amount);
        JSONObject order = submit();
        assertEquals("SPRING10", order.getString("coupon_code"));
        // The review shows the discount as "-$" followed by the amount, which must equal the
        // discount the backend stored.
        assertEquals("-$" + order.getString("discount"), discount);
        assertEquals("$" + order.getJSONObject("additional_info").getString("total_amount"), total);
    }

    @Test
    public void todaysPriceOrdersThePickedFuel() throws Exception {
        logIn();
        AppHost.tapDrawer(home, R.id.ll_see_price);
        // The drawer item opens today's-price dialog, recognised by its btn_todaysfuel button.
        AppHost.waitFor(() -> AppHost.shownDialog() != null && AppHost.shownDialog().findViewById(R.id.btn_todaysfuel) != null);
        AppHost.settle(300);
        Dialog today = AppHost.shownDialog();
        assertTrue(text(today).contains("Propane\n$2.89"));
        ViewGroup rows = today.findViewById(R.id.rv_Today_Fuel);
        // Clicks the order row of each entry in the price list whose visible texts include
        // "Propane".
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (AppHost.visibleTexts(rows.getChildAt(i)).contains("Propane")) {
                rows.getChildAt(i).findViewById(R.id.llTodaysOrder).performClick();
            }
        }
        today.findViewById(R.id.btn_todaysfuel).performClick();
        AppHost.settle(300);
        // After the price dialog, the flow goes on through the same address dialog that openForm
        // uses.
        chooseAddress();
        gallons("120");
        preview();
        JSONObject line = submit().getJSONArray("line_items").getJSONObject(0);
        // The fuel picked in the price dialog must arrive as fuel_type_id 1 on the line item, with
        // the 120 gallons typed.
        assertEquals(1, line.getJSONObject("additional_info").getInt("fuel_type_id"));
        assertEquals("120", line.getString("gallon_required"));
    }

    @Test
    public void theFormRefusesNothingToDeliverTooFewGallonsAndACouponTheOrderMisses() throws Exception {
        // The first coupon's minimum is raised to 200 gallons so that the 150-gallon order later
        // in this test falls short of it.
        AppHost.backend().data().getJSONArray("coupons").getJSONObject(0).put("minimum_gallons", 200);
        openForm(R.id.btn_fuel_type);
        gallons("0");
        screen().findViewById(R.id.btn_preview_order).performClick();
        // Zero gallons is refused with a Toast before any review opens.
        assertEquals(home.getString(R.string.delivery_nothing_to_deliver), ShadowToast.getTextOfLatestToast());

        gallons("50");
        screen().findViewById(R.id.btn_preview_order).performClick();
        // 50 gallons is refused with the value_should text followed by " 100 gallons", and btn_pay
        // stays absent, so no review screen opened.
        assertEquals(home.getString(R.string.value_should) + " 100 gallons", ShadowToast.getTextOfLatestToast());
        assertTrue(screen().findViewById(R.id.btn_pay) == null);

        gallons("150");
        preview();
        screen().findViewById(R.id.tv_apply_coupon).performClick();
        AppHost.waitFor(() -> screen().findViewById(R.id.btn_use) != null);
        AppHost.settle(300);
        screen().findViewById(R.id.btn_use).performClick();
        AppHost.settle(300);
        // A coupon whose rules the order misses raises an alert, and the coupon list stays open
        // with btn_use still present.
        Dialog alert = AppHost.shownDialog();
        assertTrue(text(alert).contains("This coupon can't be applied to this order."));
        assertTrue(screen().findViewById(R.id.btn_use) != null);
        // Searches the backend's whole data as text to check that no coupon recorded a redemption.
        assertFalse(AppHost.backend().data().toString().contains("\"_redemptions\":1"));
    }
}
