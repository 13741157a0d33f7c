/*
 * Sends a service request end to end. The backend's data gets a second customer address that takes
 * no service. The customer then logs in, opens the service request from the home screen, confirms
 * the one offered address, writes a message and submits. The test reads back the request the
 * backend stored and the alert the app shows. message() reads the top alert's text and gives ""
 * while none shows, so waitFor can poll it.
 */
package com.welnelor.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnelor.AppHost;
import com.welnelor.Dao.AddressDao;
import com.welnelor.orderpropane.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Home's "service request": the customer picks a service address, writes and sends the request. */
@RunWith(RobolectricTestRunner.class)
public class ServiceRequestTest {

    @Before
    public void resetBackend() {
        // Each test starts from the seed, so the seed's address is the only one before the copy
        // below.
        AppHost.backend().reset();
    }

    @Test
    public void aServiceRequestIsSentForTheChosenAddress() throws Exception {
        // a second address of the customer's takes no service
        JSONArray addresses = AppHost.backend().data().getJSONArray("delivery_addresses");
        // The string round trip copies address 1, so the copy's id 2, new street and
        // service_address false leave the original unchanged.
        addresses.put(new JSONObject(addresses.getJSONObject(0).toString()).put("id", 2).put("street", "40 Barn Road").put("service_address", false));
        HomeActivity home = AppHost.startLoggedIn();
        // Waits for both addresses to be stored, so the dialog filters the full list.
        AppHost.waitFor(() -> new AddressDao(home).getAddress().size() == 2);
        View homeScreen = home.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        homeScreen.findViewById(R.id.ll_service_request).performClick();
        // The dialog opens from work posted on the looper that signals nothing, hence a timed
        // settle.
        AppHost.settle(300);

        // The address dialog offers only the service address, already chosen.
        Dialog pick = AppHost.shownDialog();
        // Of the two stored addresses, only the one with service_address true is offered.
        assertEquals(1, ((RecyclerView) pick.findViewById(R.id.rv_delivery_address)).getAdapter().getItemCount());
        pick.findViewById(R.id.btn_select_address).performClick();
        AppHost.waitFor(() -> !pick.isShowing());
        View form = home.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        // The email is filled from the logged-in customer, AppHost.EMAIL.
        assertEquals("pat@customer.example", ((TextView) form.findViewById(R.id.et_service_email)).getText().toString());
        ((EditText) form.findViewById(R.id.et_service_message)).setText("The furnace will not light.");
        form.findViewById(R.id.btn_service_submit).performClick();

        JSONArray stored = AppHost.backend().data().getJSONArray("service_requests");
        // Waiting for a non-empty alert too keeps the final assertion from running before the app
        // shows its answer.
        AppHost.waitFor(() -> stored.length() == 1 && !message().isEmpty());
        JSONObject request = stored.getJSONObject(0);
        assertEquals(1, request.getInt("customer_id"));
        // Id 1 is the seed's address, the only one the dialog offered.
        assertEquals(1, request.getInt("delivery_address_id"));
        assertEquals("The furnace will not light.", request.getString("message"));
        assertFalse(request.getString("address").isEmpty());
        assertEquals("Your service request has been received. We will contact you shortly.", message());
    }

    /** The message of the alert on top, or "" while none shows. */
    private static String message() {
        Dialog shown = AppHost.shownDialog();
        // findViewById may give null or a view that is not a TextView; the instanceof check below
        // covers both.
        View message = shown == null ? null : shown.findViewById(android.R.id.message);
        return message instanceof TextView ? ((TextView) message).getText().toString() : "";
    }
}
