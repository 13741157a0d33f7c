package com.welnelor.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Context;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.welnelor.AppHost;
import com.welnelor.Constants;
import com.welnelor.orderpropane.R;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A new push token is kept, and registered with the server whenever a customer is logged in. */
@RunWith(RobolectricTestRunner.class)
public class FireBaseMsgServiceTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void resetBackend() {
        AppHost.backend().reset();
    }

    private static JSONArray deviceTokens() {
        return AppHost.backend().data().optJSONArray("device_tokens");
    }

    private static String registeredToken() {
        return deviceTokens().length() == 0 ? null : deviceTokens().optJSONObject(0).optString("gcm_device_id");
    }

    @Test
    public void aNewTokenIsStoredAndPostedOnceACustomerIsLoggedIn() {
        AppHost.followToHome(AppHost.launch());
        Dialog login = AppHost.shownDialog();
        FireBaseMsgService service = Robolectric.buildService(FireBaseMsgService.class).create().get();

        service.onNewToken("token-1");
        AppHost.settle(500);
        assertEquals("token-1", app.getSharedPreferences(Constants.GCM_PREF, 0).getString(Constants.GCM_DEVICE_TOKEN, null));
        assertEquals(0, deviceTokens().length());

        ((EditText) login.findViewById(R.id.et_email_login)).setText(AppHost.EMAIL);
        ((EditText) login.findViewById(R.id.et_password_login)).setText(AppHost.PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        AppHost.waitFor(() -> "token-1".equals(registeredToken()));
        AppHost.waitFor(() -> PreferenceManager.getDefaultSharedPreferences(app).getBoolean(Constants.IS_DEVICE_TOKEN, false));

        service.onNewToken("token-2");
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean(Constants.IS_DEVICE_TOKEN, true));
        AppHost.waitFor(() -> "token-2".equals(registeredToken()));
        assertEquals(1, deviceTokens().length());
        assertEquals(1, deviceTokens().optJSONObject(0).optInt("customer_id"));
    }
}
