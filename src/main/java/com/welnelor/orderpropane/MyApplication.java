/*
 * Sets up crash reporting and image loading when the process starts. The ReportsCrashes annotation
 * configures ACRA to POST JSON reports with the listed fields and show a toast; ACRA.init runs in
 * attachBaseContext so reporting is active before onCreate runs.
 */
package com.welnelor.orderpropane;

import android.app.Application;
import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;

import org.acra.ACRA;

import org.acra.ReportField;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;
import org.acra.sender.HttpSender;

@ReportsCrashes(formUri = "https://app.fuelorders.example/reports", reportType = HttpSender.Type.JSON,
        httpMethod = HttpSender.Method.POST, mode = ReportingInteractionMode.TOAST,
        resToastText = R.string.crash_toast_text,
        customReportContent = {
                ReportField.CUSTOM_DATA, ReportField.APP_VERSION_CODE, ReportField.APP_VERSION_NAME, ReportField.ANDROID_VERSION,
                ReportField.PHONE_MODEL, ReportField.CUSTOM_DATA,
                ReportField.STACK_TRACE, ReportField.IS_SILENT}, formKey = "")
public class MyApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Needs the base context to be attached, so it follows the super call.
        ACRA.init(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // dialog_size's SimpleDraweeView needs Fresco before it inflates.
        Fresco.initialize(this);
    }
}
