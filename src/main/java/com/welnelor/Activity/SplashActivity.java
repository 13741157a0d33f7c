/*
 * Shows the launch screen while it reads the installed version name and, on a background task, the
 * latest Android version stored with the company details. An older installed version brings up an
 * update dialog. An equal or newer one, or one that cannot be parsed, goes through doStart, which
 * holds the screen until more than SPLASH_TIME has passed since onCreate. When no latest version
 * is known, HomeActivity opens at once. currentTime is set in onCreate and is the reference
 * doStart measures from.
 */
package com.welnelor.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.welnelor.Constants;
import com.welnelor.Dao.CompanyDao;
import com.welnelor.Model.Company;
import com.welnelor.Utils.Utils;
import com.welnelor.dbadapter.DbHelper;
import com.welnelor.orderpropane.R;
import com.google.firebase.messaging.FirebaseMessaging;
import com.splunk.mint.Mint;

import java.util.Date;

import org.json.JSONObject;

public class SplashActivity extends Activity {

    /**
     * Milliseconds, compared against the time elapsed since currentTime.
     */
    private final int SPLASH_TIME = 2000;
    private DbHelper dbHelper;
    String currentVersion, latestVersion;
    Dialog dialog;
    long currentTime = 0;

    private SharedPreferences sPref;
    private SharedPreferences.Editor sEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Mint.initAndStartSession(this.getApplication(), Constants.SPLUNK_API_KEY);
        dbHelper = new DbHelper(SplashActivity.this);
        dbHelper.openToWrite();
        currentTime = (new Date()).getTime();

        sPref = PreferenceManager.getDefaultSharedPreferences(SplashActivity.this);
        sEdit = sPref.edit();
        // Turns on automatic Firebase Cloud Messaging initialisation.
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);

        getCurrentVersion();
    }

    /**
     * Re-checks the elapsed time once per second on a new thread until more than SPLASH_TIME has
     * passed. For example, if first called 500 ms after onCreate, it sleeps to about 1500, then to
     * about 2500, and then opens HomeActivity. Only this path writes cust_off = true before
     * leaving.
     */
    void doStart() {
        Date now = new Date();
        if (now.getTime() - currentTime > SPLASH_TIME) {
            Utils.print("111111");
            sEdit.putBoolean("cust_off", true);
            sEdit.commit();
            Intent in = new Intent(this, HomeActivity.class);
            startActivity(in);
            finish();
        } else {
            new Thread() {
                public void run() {
                    try {
                        Utils.print("222222");
                        Thread.sleep(1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Placed in finally so the re-check still happens if the sleep is
                        // interrupted.
                        doStart();
                    }
                }
            }.start();
        }
    }

    private void getCurrentVersion() {
        PackageManager pm = this.getPackageManager();
        PackageInfo pInfo = null;

        try {
            // Reads this app's own versionName; if the package lookup fails, the latest-version
            // check is skipped and doStart runs directly.
            pInfo = pm.getPackageInfo(this.getPackageName(), 0);

            Log.e("force", "=pInfo=>" + pInfo);

            currentVersion = pInfo.versionName;

            Log.e("force", "=currentVersion=>" + currentVersion);

            new GetLatestVersion().execute();

        } catch (PackageManager.NameNotFoundException e1) {
            Log.e("force", "=force crash1=>" + e1.getMessage());
            doStart();
        }

    }

    private class GetLatestVersion extends AsyncTask<String, String, JSONObject> {
        private ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected JSONObject doInBackground(String... params) {

            try {
                CompanyDao companyDao = new CompanyDao(SplashActivity.this);
                Company company = companyDao.getCompanyDetails();
                // Any failure here, including a null company, is logged and leaves latestVersion
                // null, which onPostExecute treats as unknown.
                latestVersion = company.getAndroidLatestVersion();

                Log.e("force", "=latestVersion=>" + latestVersion);

            } catch (Exception e) {
                Log.e("force", "=force crash2=>" + e.getMessage());
            }
            // The returned object is empty; the result travels through the latestVersion field
            // instead.
            return new JSONObject();
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {


            // Null, the text "null" in any case, and the empty string all count as no known
            // version.
            if (latestVersion != null && !latestVersion.equalsIgnoreCase("null") && latestVersion.length() > 0) {

                int versionCompare;
                try {
                    versionCompare = compareVersionNames(currentVersion, latestVersion);
                } catch (NumberFormatException e) {
                    Log.e("force", "=version parse=>" + e.getMessage());
                    // A part that is not an integer, such as "2b", makes parsing fail; that is
                    // treated as equal, so the app carries on to doStart.
                    versionCompare = 0;
                }
                // Only -1 (installed version older) shows the update dialog, and not once the
                // activity is finishing, in which case nothing further happens. Equal or newer
                // goes to doStart.
                if (versionCompare == -1) {
                    //latest version available
                    if (!isFinishing())
                        showUpdateDialog();
                } else {
                    //currently using the latest version
                    doStart();
                }
            } else {
                //any other error case , proceed with our code
                Log.e("force", "=force crash3=>");

                Intent in = new Intent(SplashActivity.this, HomeActivity.class);
                startActivity(in);
                finish();
            }
            super.onPostExecute(jsonObject);
        }
    }


    private void showUpdateDialog() {
        final Dialog dialog = new Dialog(SplashActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the dialog closes only through its two buttons.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog);
        TextView textDialogHeading = (TextView) dialog.findViewById(R.id.text_dialog_heading);
        TextView textDialogMessage = (TextView) dialog.findViewById(R.id.text_dialog_message);

        textDialogHeading.setText(getString(R.string.app_name));
        textDialogMessage.setText(getString(R.string.update_app));

        Button dialogBtn = (Button) dialog.findViewById(R.id.btn_dialog);
        Button dialogSkipBtn = (Button) dialog.findViewById(R.id.btn_dialog_skip);
        dialogBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the store listing through the market scheme. The splash screen closes so the
                // next launch runs the check again.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.welnelor.orderpropane")));
                dialog.dismiss();
                finish();
            }
        });
        dialogSkipBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                //Redirect to the activity
                Intent in = new Intent(SplashActivity.this, HomeActivity.class);
                startActivity(in);
                finish();
            }
        });
        dialog.setCancelable(false);

        dialog.show();
    }

    /**
     * Compares dot-separated numeric parts left to right and returns -1, 0 or 1 when the first
     * name is older, equal or newer. For example, "1.2.3" vs "1.3" gives -1 at the second part.
     * When the shared parts match, the longer name counts as newer, so "1.2" vs "1.2.0" gives -1.
     * A non-integer part throws NumberFormatException.
     */
    public int compareVersionNames(String oldVersionName, String newVersionName) {
        int res = 0;

        String[] oldNumbers = oldVersionName.split("\\.");
        String[] newNumbers = newVersionName.split("\\.");

        // To avoid IndexOutOfBounds
        int maxIndex = Math.min(oldNumbers.length, newNumbers.length);

        for (int i = 0; i < maxIndex; i++) {
            int oldVersionPart = Integer.valueOf(oldNumbers[i]);
            int newVersionPart = Integer.valueOf(newNumbers[i]);

            if (oldVersionPart < newVersionPart) {
                res = -1;
                break;
            } else if (oldVersionPart > newVersionPart) {
                res = 1;
                break;
            }
        }

        // If versions are the same so far, but they have different length...
        if (res == 0 && oldNumbers.length != newNumbers.length) {
            res = (oldNumbers.length > newNumbers.length) ? 1 : -1;
        }

        return res;
    }

}
