/*
 * Launches the app through AppHost to its home screen, hands ACRA an exception, and waits until
 * the backend's reports array holds a report, then checks its stack trace text and version name.
 * The backend is reset first so the array holds only this crash's report.
 */
package com.welnelor.orderpropane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welnelor.AppHost;

import org.acra.ACRA;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void aCrashHandedToAcraReachesTheBackendAsAJsonReport() throws Exception {
        AppHost.backend().reset();
        AppHost.followToHome(AppHost.launch());
        JSONArray reports = AppHost.backend().data().getJSONArray("reports");

        ACRA.getErrorReporter().handleException(new RuntimeException("crash for the report"));
        AppHost.waitFor(() -> reports.length() > 0);

        JSONObject report = reports.getJSONObject(0);
        assertTrue(report.getString("STACK_TRACE").contains("crash for the report"));
        assertEquals("1.1.0", report.getString("APP_VERSION_NAME"));
    }
}
