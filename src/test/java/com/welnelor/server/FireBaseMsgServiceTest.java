package com.welnelor.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welnelor.AppHost;
import com.welnelor.Activity.HomeActivity;
import com.welnelor.Dao.AddressDao;
import com.welnelor.Dao.NotificationDao;
import com.welnelor.orderpropane.R;
import com.google.firebase.messaging.RemoteMessage;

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

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void resetBackend() {
        AppHost.backend().reset();
    }

    private static void deliver(String... keysAndValues) throws InterruptedException {
        RemoteMessage.Builder builder = new RemoteMessage.Builder("1234@fcm.googleapis.com");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            builder.addData(keysAndValues[i], keysAndValues[i + 1]);
        }
        RemoteMessage message = builder.build();
        FireBaseMsgService service = Robolectric.buildService(FireBaseMsgService.class).create().get();
        Thread worker = new Thread(() -> service.onMessageReceived(message));
        worker.start();
        worker.join();
    }

    private static final String ADMIN_MESSAGE = "{\"id\":7,\"notes\":\"Tanks are filled on Fridays\",\"type\":\"General\","
            + "\"reference_type\":\"\",\"created_at\":\"2024-03-01T09:00:00.000Z\",\"updated_at\":\"2024-03-01T09:00:00.000Z\",\"image\":false}";

    private NotificationManager notificationManager() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void anAdminMessageIsStoredShownAndCountedOnTheBadge() throws Exception {
        HomeActivity home = AppHost.startLoggedIn();

        deliver("msg_type", "admin_message", "notification_json_data", ADMIN_MESSAGE);
        AppHost.settle(200);

        assertEquals("Tanks are filled on Fridays", new NotificationDao(app).getAllNOTIFICATION().get(0).getNotes());
        Notification shown = shadowOf(notificationManager()).getNotification(FireBaseMsgService.NOTIFICATION_ID);
        assertEquals("Tanks are filled on Fridays", shadowOf(shown).getContentText().toString());
        assertEquals("1", ((TextView) home.findViewById(R.id.tv_count)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_count).getVisibility());
    }

    @Test
    public void anUpdatedCustomOfferIsFetchedAndShownOnTheOpenHome() throws Exception {
        HomeActivity home = AppHost.startLoggedIn();
        AppHost.backend().data().getJSONObject("company").getJSONObject("company_setting")
                .put("custom_offer", new JSONObject().put("title", "Free delivery this week").put("description", ""));

        deliver("type", "Custom Offer Updated");

        TextView offer = home.findViewById(R.id.Customeroffer_title);
        AppHost.waitFor(() -> "Free delivery this week".equals(offer.getText().toString()));
    }

    @Test
    public void aDeletedAddressIsRemovedLocally() throws Exception {
        AppHost.startLoggedIn();
        deliver("type", "Delivery Address updated", "message", "2024-03-01T09:00:00.000Z", "id", "1");
        AppHost.waitFor(() -> new AddressDao(app).getAddressFromId(1) != null);

        deliver("type", "Delivery Address deleted", "id", "1");

        assertNull(new AddressDao(app).getAddressFromId(1));
    }

    @Test
    public void aMessageWhileLoggedOutIsIgnored() throws Exception {
        AppHost.followToHome(AppHost.launch());

        deliver("msg_type", "admin_message", "notification_json_data", ADMIN_MESSAGE);
        AppHost.settle(200);

        assertTrue(new NotificationDao(app).getAllNOTIFICATION().isEmpty());
        assertEquals(0, shadowOf(notificationManager()).size());
    }
}
