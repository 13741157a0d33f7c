/*
 * Drives the account flows end to end under Robolectric: each test resets the backend that AppHost
 * exposes, starts the app through AppHost, fills and clicks the dialogs' views, then checks both
 * the screen and the stored state. That state is the customer row, the access token, addresses,
 * range prices, a preference flag and the backend's own JSON data. Dialogs are found by waiting
 * until AppHost reports one of the wanted class, and logging in means typing into the login dialog
 * and waiting for the customer row to appear. Work started by a click is never awaited directly:
 * each check after one either polls with AppHost.waitFor or advances the main looper, so a test
 * that drops such a wait can read state before the work has run.
 */
package com.welnelor.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;

import com.welnelor.AppHost;
import com.welnelor.Constants;
import com.welnelor.Dao.AddressDao;
import com.welnelor.Dao.CustomerDao;
import com.welnelor.Dao.RangeFuelPriceDao;
import com.welnelor.Model.Customer;
import com.welnelor.Utils.Utils;
import com.welnelor.orderpropane.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Accounts through the dialogs: log in, sign up, verify, forgotten password, sign out. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    /**
     * The Robolectric application context, used to open the same DAOs and preferences the app
     * writes to, so assertions read the storage the code under test uses.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test so that accounts, device tokens and verification codes made by one
     * test never reach the next; tests also rely on the reset data holding customer id 1, whose
     * login is AppHost.EMAIL and AppHost.PASSWORD.
     */
    @Before
    public void resetBackend() {
        AppHost.backend().reset();
    }

    /**
     * The cast throws if the id names a view that is not an EditText, so a wrong id fails loudly
     * instead of typing nowhere.
     */
    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    /**
     * Polls until the reported dialog has the wanted class, then reads it a second time and casts;
     * the second read assumes no other dialog replaced it in between.
     */
    private static <T extends Dialog> T waitForDialog(Class<T> type) {
        AppHost.waitFor(() -> type.isInstance(AppHost.shownDialog()));
        return type.cast(AppHost.shownDialog());
    }

    /** The first start's login dialog. */
    private static LoginDialog firstStartLogin() {
        // A fresh launch followed through to the home screen; with no stored customer the test
        // expects the login dialog to come up there.
        AppHost.followToHome(AppHost.launch());
        return waitForDialog(LoginDialog.class);
    }

    /**
     * Returns once CustomerDao holds a customer, the only sign the login finished; callers must
     * start with no stored customer, or the wait passes at once and the returned row is the old
     * one.
     */
    private Customer logIn(LoginDialog login, String email, String password) {
        type(login, R.id.et_email_login, email);
        type(login, R.id.et_password_login, password);
        login.findViewById(R.id.btn_login).performClick();
        AppHost.waitFor(() -> new CustomerDao(app).getCustomer() != null);
        return new CustomerDao(app).getCustomer();
    }

    /**
     * Every field except email, password and confirmation is fixed, which lets the validation test
     * break one rule at a time.
     */
    private static void fillNewCustomer(SignUpDialog signUp, String email, String password, String confirm) {
        type(signUp, R.id.cs_et_name, "Sam New");
        type(signUp, R.id.cs_et_email, email);
        type(signUp, R.id.cs_et_Phone, "5551112222");
        type(signUp, R.id.cs_et_street, "4 Oak Road");
        type(signUp, R.id.cs_et_city, "Springfield");
        type(signUp, R.id.cs_et_state, "IL");
        type(signUp, R.id.cs_et_zip, "62701");
        type(signUp, R.id.cs_et_password, password);
        type(signUp, R.id.cs_et_confirmpassword, confirm);
    }

    /**
     * optJSONArray yields null instead of throwing when the key is absent, so callers that call
     * length() depend on the reset data having device_tokens.
     */
    private static JSONArray deviceTokens() {
        return AppHost.backend().data().optJSONArray("device_tokens");
    }

    @Test
    public void loggingInStoresTheCustomerRefreshesHomeAndRegistersTheDevice() throws Exception {
        // The home instance is read before logging in, so the checks below show that the screen
        // already open is refreshed with the customer.
        LoginDialog login = firstStartLogin();
        HomeActivity home = HomeActivity.getInstance();
        Customer customer = logIn(login, AppHost.EMAIL, AppHost.PASSWORD);

        assertEquals(1, customer.getId());
        assertFalse(Utils.getAccessToken(app).isEmpty());
        AppHost.waitFor(() -> new AddressDao(app).getAddress().size() == 1); // GetAllAddresses runs after the customer is stored
        assertFalse(login.isShowing());
        assertEquals("Profile", ((TextView) home.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals(AppHost.EMAIL, ((TextView) home.findViewById(R.id.tv_user_email)).getText().toString());
        assertTrue(AppHost.visibleTexts(home.getWindow().getDecorView()).contains(home.getString(R.string.log_out)));

        // The fuel type of the first seeded range price; waiting until prices for it are stored
        // shows the price fetch after login has run, and only then are the device tokens checked.
        int fuelTypeId = AppHost.backend().data().getJSONArray("range_fuel_prices").getJSONObject(0).getInt("fuel_type_id");
        AppHost.waitFor(() -> !new RangeFuelPriceDao(app).getRangePriceByFuelId(fuelTypeId).isEmpty());
        assertEquals(1, deviceTokens().length());
        JSONObject token = deviceTokens().getJSONObject(0);
        assertEquals(1, token.getInt("customer_id"));
        assertEquals("android", token.getString("device_type"));
        // The default false makes a missing IS_DEVICE_TOKEN key fail the test, so the flag must
        // have been written as true.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean(Constants.IS_DEVICE_TOKEN, false));
    }

    @Test
    public void aNewCustomerSignsUpVerifiesTheCodeAndLogsIn() {
        // Sign-up is reached only through the login dialog's link, which is why each sign-up test
        // starts from a fresh launch.
        firstStartLogin().findViewById(R.id.tv_sign_up).performClick();
        SignUpDialog signUp = waitForDialog(SignUpDialog.class);
        fillNewCustomer(signUp, "sam@new.example", "secret22", "secret22");
        signUp.findViewById(R.id.btn_signup).performClick();

        Verification verification = waitForDialog(Verification.class);
        // A new customer already chose a password on the form, so the verification dialog must
        // keep its password field hidden; the existing-customer test below fills it instead.
        assertFalse(verification.findViewById(R.id.et_password).isShown());
        // The code is read from the backend under the email just registered, as a person would
        // read it from the message sent to them.
        type(verification, R.id.et_verification_code, AppHost.backend().verificationCode("sam@new.example"));
        verification.findViewById(R.id.btn_verify).performClick();

        // Verification ends on the login dialog; logging in with the new credentials and reading
        // back name and phone proves the account was made from the form's values.
        Customer customer = logIn(waitForDialog(LoginDialog.class), "sam@new.example", "secret22");
        assertEquals("Sam New", customer.getName());
        assertEquals("5551112222", customer.getPhoneNumber());
    }

    @Test
    public void anExistingCustomerSetsAPasswordWithTheCodeAndLogsIn() {
        firstStartLogin().findViewById(R.id.tv_sign_up).performClick();
        SignUpDialog signUp = waitForDialog(SignUpDialog.class);
        // Existing-customer mode hides the new-customer fields and leaves one field that takes an
        // email or a phone number.
        signUp.findViewById(R.id.existing_cust).performClick();
        assertFalse(signUp.findViewById(R.id.cs_et_name).isShown());
        type(signUp, R.id.et_email, "555-987-6543");
        signUp.findViewById(R.id.btn_signup).performClick();

        Verification verification = waitForDialog(Verification.class);
        // The code is looked up under the digits-only number although the field was typed with
        // dashes, so this passes only if the dashes are dropped before the request.
        type(verification, R.id.et_verification_code, AppHost.backend().verificationCode("5559876543"));
        type(verification, R.id.et_password, "newpass1");
        type(verification, R.id.et_confimpassword, "newpass1");
        verification.findViewById(R.id.btn_verify).performClick();

        // Getting id 1 while logging in as the seeded email with the new password shows the
        // password was replaced on that same account rather than a new one being made.
        assertEquals(1, logIn(waitForDialog(LoginDialog.class), AppHost.EMAIL, "newpass1").getId());
    }

    @Test
    public void aForgottenPasswordIsResetWithTheCodeAndTheNewOneLogsIn() {
        // The can't-log-in link opens the forgotten-password dialog; after the reset request the
        // update-password dialog takes the code and the new password together.
        firstStartLogin().findViewById(R.id.cant_log_in).performClick();
        Forgotpassword forgot = waitForDialog(Forgotpassword.class);
        type(forgot, R.id.et_email_forgotpassword, AppHost.EMAIL);
        forgot.findViewById(R.id.btn_reset_password).performClick();

        UpdatePassword update = waitForDialog(UpdatePassword.class);
        type(update, R.id.et_verfication_code, AppHost.backend().verificationCode(AppHost.EMAIL));
        type(update, R.id.et_update_password, "fresh12");
        update.findViewById(R.id.btn_update_password).performClick();

        assertEquals(1, logIn(waitForDialog(LoginDialog.class), AppHost.EMAIL, "fresh12").getId());
    }

    @Test
    public void signingOutClearsTheAccountClosesTheAppAndTheNextStartIsLoggedOut() {
        // startLoggedIn gives a home screen with a stored customer; sign-out is asked for from the
        // drawer and confirmed with the dialog's positive button.
        HomeActivity home = AppHost.startLoggedIn();
        AppHost.tapDrawer(home, R.id.ll_sign_out);
        Dialog confirm = AppHost.shownDialog();
        assertTrue(AppHost.visibleTexts(confirm.getWindow().getDecorView()).contains(home.getString(R.string.msg_sure_logged_out)));
        confirm.findViewById(android.R.id.button1).performClick();
        // The confirmation brings a progress dialog; idleFor then moves the main looper's clock on
        // by two seconds so that delayed work behind it runs before the toast and finish are
        // checked.
        AppHost.waitFor(() -> AppHost.shownDialog() instanceof ProgressDialog);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(home.getString(R.string.msg_successfully_logged_out), ShadowToast.getTextOfLatestToast());
        assertTrue(home.isFinishing());
        // The customer row, the access token and the addresses are all cleared; the token reads
        // back as an empty string, not null.
        assertNull(new CustomerDao(app).getCustomer());
        assertEquals("", Utils.getAccessToken(app));
        assertTrue(new AddressDao(app).getAddress().isEmpty());

        // A second launch with nothing stored shows the login dialog again, and the drawer header
        // shows the login/sign-up label in place of the customer's name.
        firstStartLogin();
        assertEquals(app.getString(R.string.login_sign_up),
                ((TextView) HomeActivity.getInstance().findViewById(R.id.tv_user_name)).getText().toString());
    }

    /** The home screen's own log-out button still signs out when the screen turns during its wait. */
    @Test
    public void theHomeScreensLogOutEndsWhenTheScreenTurnsDuringItsWait() {
        HomeActivity home = AppHost.startLoggedIn();
        // The home screen's own log-out button, not the drawer entry; recreate is called while the
        // progress dialog waits, and the test checks the toast still appears and the customer is
        // still removed afterwards.
        home.findViewById(R.id.ll_login_logout).performClick();
        AppHost.shownDialog().findViewById(android.R.id.button1).performClick();
        AppHost.waitFor(() -> AppHost.shownDialog() instanceof ProgressDialog);
        home.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(home.getString(R.string.msg_successfully_logged_out), ShadowToast.getTextOfLatestToast());
        assertNull(new CustomerDao(app).getCustomer());
    }

    @Test
    public void theLoginDialogRefusesAnEmptyOrBadEmailAndTheStandInAWrongPassword() {
        LoginDialog login = firstStartLogin();
        // With both fields empty the click is refused and the toast is read at once, so this check
        // runs without any request or wait.
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("Please enter email/phone number", ShadowToast.getTextOfLatestToast());

        // An email without a domain suffix is refused by the local format check, again read
        // straight after the click.
        type(login, R.id.et_email_login, "pat@customer");
        type(login, R.id.et_password_login, AppHost.PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("Please enter correct email/Phone number", ShadowToast.getTextOfLatestToast());

        // A well-formed email with a wrong password passes the local checks and reaches the
        // backend, so the refusal toast is polled for; afterwards the dialog stays open and
        // nothing is stored.
        type(login, R.id.et_email_login, AppHost.EMAIL);
        type(login, R.id.et_password_login, "wrong-password");
        login.findViewById(R.id.btn_login).performClick();
        AppHost.waitFor(() -> "Invalid Email/Phone number or password.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(login.isShowing());
        assertNull(new CustomerDao(app).getCustomer());
        assertEquals("", Utils.getAccessToken(app));
    }

    @Test
    public void theSignUpFormRefusesAnUnknownAccountAShortPasswordAndPasswordsThatDiffer() {
        // The first submission is in existing-customer mode with an unknown email; the form is
        // expected to switch back to the new-customer fields, which the wait on the name field
        // detects.
        firstStartLogin().findViewById(R.id.tv_sign_up).performClick();
        SignUpDialog signUp = waitForDialog(SignUpDialog.class);
        signUp.findViewById(R.id.existing_cust).performClick();
        type(signUp, R.id.et_email, "nobody@customer.example");
        signUp.findViewById(R.id.btn_signup).performClick();
        AppHost.waitFor(() -> signUp.findViewById(R.id.cs_et_name).isShown());
        assertEquals("Email or Phone number does not exist. Please register as a New Customer", ShadowToast.getTextOfLatestToast());

        // A five-character password breaks the six-character minimum while every other field is
        // valid.
        fillNewCustomer(signUp, "sam@new.example", "abc12", "abc12");
        signUp.findViewById(R.id.btn_signup).performClick();
        assertEquals("Password must be 6 or more character long", ShadowToast.getTextOfLatestToast());

        // Passwords of valid length that differ in one character trip the match check, which
        // therefore runs after the length check.
        fillNewCustomer(signUp, "sam@new.example", "secret22", "secret23");
        signUp.findViewById(R.id.btn_signup).performClick();
        assertEquals("Password does not match", ShadowToast.getTextOfLatestToast());
        // A pause before checking that the dialog stays open and no verification code was issued,
        // giving any request sent by mistake time to land.
        AppHost.settle(300);
        assertTrue(signUp.isShowing());
        assertNull(AppHost.backend().verificationCode("sam@new.example"));
    }
}
