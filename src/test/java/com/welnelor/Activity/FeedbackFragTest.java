package com.welnelor.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.welnelor.AppHost;
import com.welnelor.Dao.CustomerDao;
import com.welnelor.Dao.FeedbackDao;
import com.welnelor.Model.Feedback;
import com.welnelor.orderpropane.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * Sending feedback from the drawer, and the checks on empty fields.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackFragTest {

    @Before
    public void resetBackend() {
        // Sent feedback is written to the backend and stored locally, so the seed is restored
        // before each test.
        AppHost.backend().reset();
    }

    private static View open(HomeActivity home) {
        AppHost.tapDrawer(home, R.id.ll_feedback);
        return home.getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }

    private static JSONArray sent() throws Exception {
        return AppHost.backend().data().getJSONArray("feed_backs");
    }

    @Test
    public void feedbackIsStoredSentAndThanked() throws Exception {
        HomeActivity home = AppHost.startLoggedIn();
        View screen = open(home);
        EditText email = screen.findViewById(R.id.et_email_feed);
        // The email starts filled with the logged-in customer's email.
        assertEquals(AppHost.EMAIL, email.getText().toString());
        ((EditText) screen.findViewById(R.id.et_message_feed)).setText("Quick delivery, thanks");
        RatingBar rating = screen.findViewById(R.id.rt_feedback_rate);
        rating.setRating(4);
        screen.findViewById(R.id.btn_feedback_submit).performClick();

        AppHost.waitFor(() -> AppHost.shownDialog() instanceof SuccessDialog);
        assertTrue(AppHost.visibleTexts(AppHost.shownDialog().getWindow().getDecorView())
                .contains("We appreciated your valuable feedback.Thanks"));
        JSONObject feedBack = sent().getJSONObject(0);
        assertEquals("Quick delivery, thanks", feedBack.getString("message"));
        assertEquals(AppHost.EMAIL, feedBack.getString("customer_email"));
        assertEquals(4.0, feedBack.getDouble("rating"), 0);
        assertEquals(new CustomerDao(home).getCustomer().getId(), feedBack.getInt("customer_id"));
        // Feedback is also kept on the device through FeedbackDao.
        ArrayList<Feedback> local = new FeedbackDao(home).getAsyncFeedbacks();
        assertEquals(1, local.size());
        assertEquals("Quick delivery, thanks", local.get(0).getMessage());
        // After sending, the form resets: the message is empty and the rating goes back to 5.
        assertEquals("", ((EditText) screen.findViewById(R.id.et_message_feed)).getText().toString());
        assertEquals(5.0, rating.getRating(), 0);
    }

    @Test
    public void anEmptyEmailOrMessageIsRefused() throws Exception {
        HomeActivity home = AppHost.startLoggedIn();
        View screen = open(home);
        EditText email = screen.findViewById(R.id.et_email_feed);
        EditText message = screen.findViewById(R.id.et_message_feed);

        // Blank text counts as empty, so a single space is refused like no text.
        email.setText(" ");
        message.setText("Hello");
        screen.findViewById(R.id.btn_feedback_submit).performClick();
        assertEquals("Please fill email", ShadowToast.getTextOfLatestToast());

        email.setText(AppHost.EMAIL);
        message.setText("  ");
        screen.findViewById(R.id.btn_feedback_submit).performClick();
        assertEquals("Please write few words for us", ShadowToast.getTextOfLatestToast());

        // Lets anything queued by the clicks run before checking that nothing was sent or stored.
        AppHost.settle(300);
        assertEquals(0, sent().length());
        assertEquals(0, new FeedbackDao(home).getAsyncFeedbacks().size());
    }
}
