/*
 * Tests the launch path through SplashActivity. With no company stored, the splash goes home at
 * once. Once a first run has stored the company with its latest version, a newer version shows an
 * update dialog that holds the launch until Skip. An equal or older one goes home after a wait of
 * at least two seconds, which sets "cust_off". The logged-out home shows the company's offer and
 * asks for a login on the first start only. Its drawer refuses an order without login.
 */
package com.welnelor.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.welnelor.AppHost;
import com.welnelor.Dao.CompanyDao;
import com.welnelor.Model.Company;
import com.welnelor.orderpropane.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void resetBackend() {
        // Each test starts from the seed, so the version a test sets is the only change.
        AppHost.backend().reset();
    }

    /**
     * Null until home has stored the company details, which firstRun waits for.
     */
    private Company storedCompany() {
        return new CompanyDao(RuntimeEnvironment.getApplication()).getCompanyDetails();
    }

    /** A first run: home fetches the company details, and with them the latest version. */
    private HomeActivity firstRun() {
        HomeActivity home = AppHost.followToHome(AppHost.launch());
        // The details arrive from a background fetch, so this polls until they are stored.
        AppHost.waitFor(() -> storedCompany() != null);
        return home;
    }

    /** Only the splash wait sets "cust_off" before it opens home (home clears it later). */
    private boolean splashWaited() {
        // Defaults to false, so a launch that never waited reads false.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean("cust_off", false);
    }

    @Test
    public void withNoStoredVersionTheLaunchGoesHomeAtOnce() {
        // homeIntent fails after ten seconds with no HomeActivity intent; here the intent comes
        // without the wait's flag.
        AppHost.homeIntent(AppHost.launch());
        assertFalse(splashWaited());
    }

    @Test
    public void aNewerStoredVersionOffersTheUpdateAndSkipGoesHome() throws Exception {
        // The version is set before the first run, so home stores it with the company.
        AppHost.backend().data().getJSONObject("company").put("android_propane_version", "1.2.0");
        firstRun();
        assertEquals("1.2.0", storedCompany().getAndroidLatestVersion());

        SplashActivity splash = AppHost.launch();
        Dialog[] dialog = new Dialog[1];
        // The one-element array lets the lambda keep the dialog it found. It waits for the update
        // dialog specifically: one with a skip button.
        AppHost.waitFor(() -> (dialog[0] = AppHost.shownDialog()) != null
                && dialog[0].findViewById(R.id.btn_dialog_skip) != null);
        assertEquals(splash.getString(R.string.update_app),
                ((TextView) dialog[0].findViewById(R.id.text_dialog_message)).getText().toString());
        shadowOf(splash).clearNextStartedActivities();
        // 2500 ms passes the two-second splash wait with nothing started, showing the dialog holds
        // the launch back.
        AppHost.settle(2500);
        assertNull(shadowOf(splash).getNextStartedActivity());

        dialog[0].findViewById(R.id.btn_dialog_skip).performClick();
        AppHost.followToHome(splash);
    }

    @Test
    public void anEqualOrOlderStoredVersionGoesHomeAfterTheSplashWait() throws Exception {
        AppHost.backend().data().getJSONObject("company").put("android_propane_version", "1.0.9");
        firstRun();
        // Wall time is measured because waitFor sleeps in real milliseconds; home's intent must
        // take at least 2000 ms.
        long start = System.currentTimeMillis();
        AppHost.homeIntent(AppHost.launch());
        assertTrue(System.currentTimeMillis() - start >= 2000);
        assertTrue(splashWaited());
    }

    @Test
    public void theLoggedOutHomeShowsTheCompanysOfferAndAsksForALoginOnTheFirstStartOnly() throws Exception {
        HomeActivity home = firstRun();
        JSONObject company = AppHost.backend().data().getJSONObject("company");
        assertEquals(company.getString("name"), storedCompany().getName());
        String offer = company.getJSONObject("company_setting").getJSONObject("custom_offer").getString("title");
        // The offer text is set after the background fetch, so it is polled.
        AppHost.waitFor(() -> offer.equals(((TextView) home.findViewById(R.id.tvTodayFuelPrice)).getText().toString()));
        assertTrue(AppHost.shownDialog() instanceof LoginDialog);

        AppHost.shownDialog().dismiss();
        // A second HomeActivity stands for a later start. After 300 ms of looper time, no login
        // dialog may show.
        Robolectric.buildActivity(HomeActivity.class).setup();
        AppHost.settle(300);
        assertNull(AppHost.shownDialog());
    }

    @Test
    public void theDrawerAsksForALoginBeforeAnOrderAndGoesHome() {
        HomeActivity home = firstRun();
        // Dismisses the first start's login dialog so taps reach the drawer.
        AppHost.shownDialog().dismiss();

        AppHost.tapDrawer(home, R.id.ll_order_delivery);
        assertEquals("You need login before to order fuel", ShadowToast.getTextOfLatestToast());
        // The refused order leaves HomeFrag in the container.
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFrag);

        AppHost.tapDrawer(home, R.id.ll_contact_us);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ContactUsFrag);
        AppHost.tapDrawer(home, R.id.ll_home);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFrag);
    }
}
