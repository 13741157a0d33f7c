/*
 * Tests FireBaseMsgService against the app and its backend under Robolectric, through the AppHost
 * helpers. Each test starts the app logged in or logged out, hands the service a push or a new
 * token, and then checks what it left behind: rows in the local DAOs, the posted system
 * notification, views on the open HomeActivity, and entries in the backend's data. Asynchronous
 * work is awaited either with a fixed settle or by polling a condition with waitFor. The backend
 * is reset before every test, so state written by one test does not carry over to the next.
 */
package com.welnelor.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welnelor.Activity.HomeActivity;
import com.welnelor.AppHost;
import com.welnelor.Constants;
import com.welnelor.Dao.AddressDao;
import com.welnelor.Dao.NotificationDao;
import com.welnelor.orderpropane.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push messages as FCM hands them to the app's service: on the service's own worker thread. */
@RunWith(RobolectricTestRunner.class)
public class FireBaseMsgServiceTest {

    /**
     * Application context used for the DAOs, the shared preferences and the notification manager,
     * so the assertions read the same storage and services the app under test writes to.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void resetBackend() {
        // The backend outlives a single test, so its tokens, stored addresses and device tokens
        // are cleared here; without this, the device-token counts below could include entries from
        // earlier tests.
        AppHost.backend().reset();
    }

    /**
     * Only its notes text is asserted, both as the stored row and as the notification's content
     * text; the empty reference_type and image false keep it a plain message.
     */
    private static final String ADMIN_MESSAGE = "{\"id\":7,\"notes\":\"Tanks are filled on Fridays\",\"type\":\"General\","
            + "\"reference_type\":\"\",\"created_at\":\"2024-03-01T09:00:00.000Z\",\"updated_at\":\"2024-03-01T09:00:00.000Z\",\"image\":false}";

    private NotificationManager notificationManager() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void anAdminMessageIsStoredShownAndCountedOnTheBadge() throws Exception {
        // A logged-in start is needed, because aMessageWhileLoggedOutIsIgnored shows the same push
        // stores and shows nothing without a customer.
        HomeActivity home = AppHost.startLoggedIn();

        AppHost.push("msg_type", "admin_message", "notification_json_data", ADMIN_MESSAGE);
        // A fixed wait rather than waitFor, because the four checks below are made together once
        // the handling has had time to finish.
        AppHost.settle(200);

        assertEquals("Tanks are filled on Fridays", new NotificationDao(app).getAllNOTIFICATION().get(0).getNotes());
        Notification shown = shadowOf(notificationManager()).getNotification(FireBaseMsgService.NOTIFICATION_ID);
        assertEquals("Tanks are filled on Fridays", shadowOf(shown).getContentText().toString());
        // One stored message after the reset gives a badge of "1", and the count icon has to be
        // made visible as well.
        assertEquals("1", ((TextView) home.findViewById(R.id.tv_count)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_count).getVisibility());
    }

    @Test
    public void anUpdatedCustomOfferIsFetchedAndShownOnTheOpenHome() throws Exception {
        HomeActivity home = AppHost.startLoggedIn();
        // The offer is changed in the backend before the push, so the title can only appear if the
        // push makes the app fetch the company details again.
        AppHost.backend().data().getJSONObject("company").getJSONObject("company_setting")
                .put("custom_offer", new JSONObject().put("title", "Free delivery this week").put("description", ""));

        AppHost.push("type", "Custom Offer Updated");

        TextView offer = home.findViewById(R.id.Customeroffer_title);
        // The update travels over HTTP to the backend, so the test polls the title instead of
        // waiting a fixed time.
        AppHost.waitFor(() -> "Free delivery this week".equals(offer.getText().toString()));
    }

    @Test
    public void aDeletedAddressIsRemovedLocally() throws Exception {
        AppHost.startLoggedIn();
        AppHost.push("type", "Delivery Address updated", "message", "2024-03-01T09:00:00.000Z", "id", "1");
        // An updated-address push for id 1 makes the app store address 1 locally; the wait proves
        // it exists before the delete is sent.
        AppHost.waitFor(() -> new AddressDao(app).getAddressFromId(1) != null);
        // If these later fetches were still running, they could store address 1 again after the
        // delete and make the check below fail.
        AppHost.settle(1500); // the fetches after the login store the addresses too

        AppHost.push("type", "Delivery Address deleted", "id", "1");

        // No wait follows the push, so this relies on the deletion being finished by the time
        // AppHost.push returns.
        assertNull(new AddressDao(app).getAddressFromId(1));
    }

    @Test
    public void aMessageWhileLoggedOutIsIgnored() throws Exception {
        // Reaches the home screen without logging in, unlike startLoggedIn, so the service has no
        // customer to store the message for.
        AppHost.followToHome(AppHost.launch());

        AppHost.push("msg_type", "admin_message", "notification_json_data", ADMIN_MESSAGE);
        AppHost.settle(200);

        assertTrue(new NotificationDao(app).getAllNOTIFICATION().isEmpty());
        // Zero notifications means none was posted at all, not just none under NOTIFICATION_ID.
        assertEquals(0, shadowOf(notificationManager()).size());
    }

    private static JSONArray deviceTokens() {
        // The backend's stored device-token rows; it replaces a row with the same device_id, so
        // the array's length shows whether a repeated registration was merged.
        return AppHost.backend().data().optJSONArray("device_tokens");
    }

    private static String registeredToken() {
        // Reads the first row only, and gives null while the list is empty.
        return deviceTokens().length() == 0 ? null : deviceTokens().optJSONObject(0).optString("gcm_device_id");
    }

    @Test
    public void aNewTokenIsStoredAndPostedOnceACustomerIsLoggedIn() {
        AppHost.followToHome(AppHost.launch());
        Dialog login = AppHost.shownDialog();
        // Built directly, so onNewToken can be called on the test thread instead of through a
        // push.
        FireBaseMsgService service = Robolectric.buildService(FireBaseMsgService.class).create().get();

        service.onNewToken("token-1");
        AppHost.settle(500);
        assertEquals("token-1", app.getSharedPreferences(Constants.GCM_PREF, 0).getString(Constants.GCM_DEVICE_TOKEN, null));
        // Before login the token is saved in the GCM preferences but not posted, so the backend
        // still holds no rows.
        assertEquals(0, deviceTokens().length());

        ((EditText) login.findViewById(R.id.et_email_login)).setText(AppHost.EMAIL);
        ((EditText) login.findViewById(R.id.et_password_login)).setText(AppHost.PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        AppHost.waitFor(() -> "token-1".equals(registeredToken()));
        // The IS_DEVICE_TOKEN flag is set only after the saved token has been posted for the
        // logged-in customer.
        AppHost.waitFor(() -> PreferenceManager.getDefaultSharedPreferences(app).getBoolean(Constants.IS_DEVICE_TOKEN, false));

        service.onNewToken("token-2");
        // Checked with no wait and a default of true, so it passes only if onNewToken has already
        // stored false explicitly.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean(Constants.IS_DEVICE_TOKEN, true));
        AppHost.waitFor(() -> "token-2".equals(registeredToken()));
        // Still one row, because the new token replaced the old one under the same device_id;
        // customer_id 1 is the customer logged in above.
        assertEquals(1, deviceTokens().length());
        assertEquals(1, deviceTokens().optJSONObject(0).optInt("customer_id"));
    }
}
