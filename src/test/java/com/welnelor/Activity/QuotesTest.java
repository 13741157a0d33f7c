/*
 * Covers the quote flow. The form takes name and zip from the logged-in customer, prices the
 * gallons in bands, refuses a bad name or zip, and saves a quote locally as Open with a negative
 * server id. The sync service that HomeActivity starts then uploads it and writes back the
 * server's id and cost. Other tests put quotes into the backend's data before login. They check
 * that previous quotes lists only the customer's own quote, and that a "Quote updated" push
 * refreshes that list while it is open. openForm and openPreviousQuotes hold the waits these
 * screens need.
 */
package com.welnelor.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.welnelor.AppHost;
import com.welnelor.Dao.FuelTypeDao;
import com.welnelor.Dao.QuotationDao;
import com.welnelor.Model.Quotation;
import com.welnelor.orderpropane.R;
import com.welnelor.services.SyncServices;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Quotes: the form saves an open quote locally, SyncServices uploads it, the previous quotes list
 * shows the stand-in's quotes. HomeActivity.init hides both drawer entries; the tests click them
 * all the same, as that is where the code opens the two screens.
 */
@RunWith(RobolectricTestRunner.class)
public class QuotesTest {

    @Before
    public void resetBackend() {
        // Gives each test the seed data, so the quotes array starts empty, as the first test
        // asserts before its upload.
        AppHost.backend().reset();
    }

    /**
     * Reads the app's database directly through the application context, independent of any
     * screen.
     */
    private static List<Quotation> localQuotes() {
        return new QuotationDao(RuntimeEnvironment.getApplication()).getAllQuotes();
    }

    private static View openForm(HomeActivity home) {
        // The fuel types come with the home screen's fetch after the login.
        AppHost.waitFor(() -> new FuelTypeDao(home).getFuelTypes().size() == 2);
        AppHost.tapDrawer(home, R.id.ll_get_quotes);
        View form = home.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        // Propane (the placeholder comes first), priced by the gallon.
        ((Spinner) form.findViewById(R.id.sp_fuel_type)).setSelection(1);
        // The click is made before the amount is typed; settle lets the main looper run what the
        // click posts.
        form.findViewById(R.id.no_of_gallons).performClick();
        AppHost.settle(100);
        ((EditText) form.findViewById(R.id.et_gallons)).setText("150");
        return form;
    }

    /**
     * EditText is a TextView, so this reads form fields as well as labels.
     */
    private static String text(View form, int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    @Test
    public void aQuoteIsSavedOpenAndUploadedByTheService() throws Exception {
        HomeActivity home = AppHost.startLoggedIn();
        View form = openForm(home);
        assertEquals("Pat Jones", text(form, R.id.et_name));
        assertEquals("62701", text(form, R.id.et_zip));
        // Proportional prices of propane: 100 gallons at 2.69 and 50 at 3.09.
        assertEquals("$423.50", text(form, R.id.total));
        // a part gallon keeps its decimal point: 100 at 2.69 and 50.5 at 3.09
        ((EditText) form.findViewById(R.id.et_gallons)).setText("150.5");
        // 100 × 2.69 = 269.00 and 50.5 × 3.09 = 156.045 give 425.045, so only the prefix is
        // checked and the last digit's rounding is left open.
        assertTrue(text(form, R.id.total).startsWith("$425.0"));
        ((EditText) form.findViewById(R.id.et_gallons)).setText("150");

        // The amount is back at 150, which is what the upload later carries as remaining_fuel.
        form.findViewById(R.id.btn_save).performClick();
        // The form shows its spinner for two seconds (of the looper's clock) before the success dialog.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // shownDialog gives the topmost showing dialog or null, so a missing dialog fails the
        // instanceof check.
        Dialog done = AppHost.shownDialog();
        assertTrue(done instanceof SuccessDialog);
        assertTrue(text(done.getWindow().getDecorView(), R.id.tv_mmessage).startsWith("Your quote request has been submitted."));
        Quotation saved = localQuotes().get(0);
        assertEquals("Open", saved.getStatus());
        // The local row holds a negative server id until the upload. Afterwards it holds the
        // server's positive id, checked below.
        assertTrue(saved.getServerId() < 0);
        assertEquals(0, AppHost.backend().data().getJSONArray("quotes").length());

        // The system creates the service that HomeActivity started; its first round runs at once.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SyncServices.class.getName(), started.getComponent().getClassName());
        // Under Robolectric a started service is only recorded. Building it with the captured
        // intent and sending one start command runs it as the system would.
        ServiceController<SyncServices> service = Robolectric.buildService(SyncServices.class, started).create().startCommand(0, 1);
        JSONArray stored = AppHost.backend().data().getJSONArray("quotes");
        // stored is the backend's own array, so its length grows when the upload lands. Waiting
        // also for a positive local id makes sure the service wrote back the server's answer.
        AppHost.waitFor(() -> stored.length() == 1 && localQuotes().get(0).getServerId() > 0);
        // The service is ended before the assertions, so no further round changes the data they
        // read.
        service.destroy();

        JSONObject quote = stored.getJSONObject(0);
        assertEquals("Pat Jones", quote.getString("user_name"));
        assertEquals("62701", quote.getString("zip"));
        assertEquals("150", quote.getString("remaining_fuel"));
        // Id "1" is the fuel type picked at spinner index 1. The seeded quote also pairs
        // fuel_type_id 1 with the name Propane.
        assertEquals("1", quote.getString("fuel_type_id"));
        assertEquals(1, quote.getInt("customer_id"));
        List<Quotation> local = localQuotes();
        assertEquals(1, local.size());
        assertEquals(quote.getInt("id"), local.get(0).getServerId());
        // The local amount is whatever total the server stored, not the form's own figure.
        assertEquals(quote.getString("total_estimated_cost"), local.get(0).getQuote());
    }

    /** The stand-in's quote 900 of the seed's customer, quoted at 722.50. */
    private static JSONObject seedQuote() throws Exception {
        // Putting into the backend's array seeds the quote the app fetches. Callers do this before
        // startLoggedIn.
        JSONArray quotes = AppHost.backend().data().getJSONArray("quotes");
        quotes.put(new JSONObject().put("id", 900).put("customer_id", 1).put("created_at", "2024-05-02T10:00:00.000Z")
                .put("updated_at", "2024-05-02T10:00:00.000Z").put("user_name", "Pat Jones").put("street", "12 Elm Street")
                .put("address", "12 Elm Street").put("city", "Springfield").put("state", "IL").put("zip", "62701")
                .put("fuel_type_id", "1").put("tank_size", "500").put("remaining_fuel", "30").put("total_estimated_cost", "722.50")
                .put("quote_status", "Quoted").put("notes", new JSONArray())
                .put("additional_info", new JSONObject().put("tank_size", "500").put("fuel_type_id", 1).put("fuel_type_price", "2.89")
                        .put("fuel_name", "Propane").put("invoice_title", "Estimate")));
        // Returns the element held in the array, not a copy, so a caller can change the seeded
        // quote later, as the push test does.
        return quotes.getJSONObject(quotes.length() - 1);
    }

    private static ListView openPreviousQuotes(HomeActivity home) {
        AppHost.tapDrawer(home, R.id.ll_previous_quotes);
        View list = home.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        ListView rows = list.findViewById(R.id.lv_quotes);
        // The row count is read only once rows exist and the progress bar is gone, so it is the
        // loaded count.
        AppHost.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0
                && list.findViewById(R.id.pb_quotes).getVisibility() == View.GONE);
        return rows;
    }

    @Test
    public void previousQuotesListsTheCustomersQuotes() throws Exception {
        JSONArray quotes = AppHost.backend().data().getJSONArray("quotes");
        seedQuote();
        // Index 0 is quote 900, since the reset leaves the array empty. The string round trip
        // copies it, so changing id, customer and zip leaves 900 untouched. Customer 2 is not the
        // one logged in.
        quotes.put(new JSONObject(quotes.getJSONObject(0).toString()).put("id", 901).put("customer_id", 2).put("zip", "62704"));
        HomeActivity home = AppHost.startLoggedIn();

        ListView rows = openPreviousQuotes(home);
        // Two quotes are seeded but one row shows: only customer 1's quote 900.
        assertEquals(1, rows.getAdapter().getCount());
        String row = rows.getAdapter().getItem(0).toString();
        assertTrue(row, row.contains("12 Elm Street, Springfield, IL 62701"));
        // The row formats "722.50" as a dollar amount after the status.
        assertTrue(row, row.contains("Quoted $722.50"));
    }

    @Test
    public void aQuoteUpdatedPushRefreshesTheOpenPreviousQuotes() throws Exception {
        JSONObject quote = seedQuote();
        HomeActivity home = AppHost.startLoggedIn();
        ListView rows = openPreviousQuotes(home);
        assertTrue(rows.getAdapter().getItem(0).toString().contains("Quoted $722.50"));

        // quote is the object inside the backend's array, so these puts change what the server
        // answers next.
        quote.put("quote_status", "Accepted").put("total_estimated_cost", "650.00").put("updated_at", "2024-05-03T10:00:00.000Z");
        // The push carries only a type and a timestamp, so the new status and cost can reach the
        // list only through a fresh fetch.
        AppHost.push("type", "Quote updated", "message", "2024-05-03T10:00:00.000Z");

        // Polled, since the refresh runs in the background after push returns.
        AppHost.waitFor(() -> rows.getAdapter().getItem(0).toString().contains("Accepted $650.00"));
    }

    @Test
    public void theFormRefusesNoNameNoZipAndAZipOutsideTheDeliveryZips() {
        HomeActivity home = AppHost.startLoggedIn();
        View form = openForm(home);
        EditText name = form.findViewById(R.id.et_name);
        EditText zip = form.findViewById(R.id.et_zip);

        name.setText("");
        form.findViewById(R.id.btn_save).performClick();
        // Each refused save shows a toast; ShadowToast gives the newest toast's text.
        assertEquals("Please enter Name", ShadowToast.getTextOfLatestToast());

        name.setText("Pat Jones");
        zip.setText("");
        form.findViewById(R.id.btn_save).performClick();
        assertEquals("Please enter zip", ShadowToast.getTextOfLatestToast());

        // The seed customer's zip is 62701; 90210 is meant to fall outside the delivery zips and
        // stop at the service-area alert.
        zip.setText("90210");
        // The dialog left showing by the earlier attempts is dismissed, so the dialog read after
        // the next click is the new alert.
        AppHost.shownDialog().dismiss();
        form.findViewById(R.id.btn_save).performClick();
        AppHost.settle(100);
        Dialog alert = AppHost.shownDialog();
        assertEquals(home.getString(R.string.service_area),
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        // None of the three refused attempts saved a quote.
        assertEquals(0, localQuotes().size());
    }
}
