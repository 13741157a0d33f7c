/*
 * Checks two drawer entries that leave the app. Share starts a chooser wrapping a send intent with
 * the app's store link, and resuming home afterwards keeps ShareFrag without starting the chooser
 * again. Visit us starts a view intent for the company site. Started activities come from
 * Robolectric's record of the activity, cleared after login so only the tap's intent is read.
 */
package com.welnelor.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.test.platform.app.InstrumentationRegistry;

import com.welnelor.AppHost;
import com.welnelor.orderpropane.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The drawer's "Share" and "Visit us". */
@RunWith(RobolectricTestRunner.class)
public class ShareAndVisitTest {

    @Before
    public void resetBackend() {
        // Each test starts from the backend's seed data.
        AppHost.backend().reset();
    }

    @Test
    public void shareOffersTheStoreLinkOnceThroughTheChooser() {
        HomeActivity home = AppHost.startLoggedIn();
        // Drops intents started during launch and login, so the next one read is the tap's.
        shadowOf(home).clearNextStartedActivities();
        AppHost.tapDrawer(home, R.id.ll_share);

        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The send intent travels inside the chooser as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.welnelor.orderpropane"));

        // Back from the chooser: home resumes and commits the current screen again.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        // Pause then resume replays the return from the chooser.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        AppHost.settle(100);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ShareFrag);
        // Null shows the resume committed the screen without launching the share again.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void visitUsOpensTheCompanySiteInABrowser() {
        HomeActivity home = AppHost.startLoggedIn();
        shadowOf(home).clearNextStartedActivities();
        AppHost.tapDrawer(home, R.id.ll_visit_us);

        Intent browse = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals("https://www.vendorsite.example/", browse.getDataString());
    }
}
