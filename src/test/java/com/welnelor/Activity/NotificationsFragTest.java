/*
 * Drives the notification bell end to end. A logged-in home screen receives an admin push, which
 * the push service stores as one unread notification. Tapping the bell marks it read and opens the
 * notifications list. The list shows that stored entry above a coupon entry built from the
 * backend's notifications data. Tapping the coupon row's link then puts CouponFrag into the
 * container.
 */
package com.welnelor.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.welnelor.AppHost;
import com.welnelor.Dao.NotificationDao;
import com.welnelor.orderpropane.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationsFragTest {

    @Before
    public void resetBackend() {
        // Each test starts from the backend's seed data rather than what an earlier test wrote
        // into it.
        AppHost.backend().reset();
    }

    @Test
    public void theBellShowsTheStoredAndTheServersNotificationsAndACouponOneLeadsToTheCoupons() throws Exception {
        HomeActivity home = AppHost.startLoggedIn();
        String pushed = new JSONObject().put("id", 77).put("notes", "Office closed on Monday").put("type", "admin")
                .put("reference_type", "").put("image", false)
                .put("created_at", "2024-04-01T09:00:00.000Z").put("updated_at", "2024-04-01T09:00:00.000Z").toString();
        // push runs the service on its own thread and joins it, so the notification is already
        // stored when the next line counts it.
        AppHost.push("msg_type", "admin_message", "notification_json_data", pushed);
        NotificationDao stored = new NotificationDao(home);
        assertEquals(1, stored.getUnReadNotificationCount());

        home.findViewById(R.id.iv_notification).performClick();
        AppHost.settle(100);
        assertEquals(0, stored.getUnReadNotificationCount());
        View screen = home.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        ListView list = screen.findViewById(R.id.lv_notif);
        // The adapter and both rows (pushed and server entry) appear only after background work,
        // so the wait checks both.
        AppHost.waitFor(() -> list.getAdapter() != null && list.getChildCount() == 2);

        String server = AppHost.backend().data().getJSONArray("notifications").getJSONObject(0).getString("notes");
        List<String> texts = AppHost.visibleTexts(screen);
        int storedAt = texts.indexOf("Office closed on Monday");
        // indexOf gives -1 for a missing text, so a missing coupon row also fails here: storedAt <
        // -1 can never hold.
        assertTrue(texts.toString(), storedAt >= 0 && storedAt < texts.indexOf(home.getString(R.string.promo_code) + " : " + server));

        // Row 1 is the coupon row, matching the order asserted above.
        list.getChildAt(1).findViewById(R.id.click_text).performClick();
        AppHost.settle(100);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CouponFrag);
    }
}
