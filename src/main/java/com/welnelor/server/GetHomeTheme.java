/*
 * Fetches the company theme on a background thread, saves its "theme" value into the default
 * shared preferences, then notifies the caller. GetHomeThemeApi builds the URL from
 * Constants.COMPANY_ID and starts GetHomeThemeList. Its doInBackground returns the joined body
 * text. Its onPostExecute runs on the main thread, stores the theme, then hands the raw text to
 * IServerRequest or, when none was given, asks HomeFrag to change theme.
 */
package com.welnelor.server;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.welnelor.Activity.HomeFrag;
import com.welnelor.Constants;
import com.welnelor.callback.IServerRequest;
import com.welnelor.orderpropane.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class GetHomeTheme {

    private final Context context;
    IServerRequest iServerRequest;

    public GetHomeTheme(Context context, IServerRequest iServerRequest) {
        this.context = context;
        this.iServerRequest = iServerRequest;
    }

    /**
     * Returns at once; the outcome arrives later through onPostExecute, not as a return value.
     */
    public void GetHomeThemeApi() {
        SharedPreferences preferences = context.getSharedPreferences(Constants.GCM_PREF, Context.MODE_PRIVATE);
        String deviceId = preferences.getString(Constants.DEVICE_ID, null);

        String apiUrl = "https://api.delivery-service.example/api/v2/companies/" + Constants.COMPANY_ID + "/company_theme";
        new GetHomeThemeList(context, apiUrl, iServerRequest).execute();
    }

    class GetHomeThemeList extends AsyncTask<Void, Void, String> {

        private final IServerRequest iServerRequest;
        private final Context context;
        private final String apiUrl;

        GetHomeThemeList(Context context, String apiUrl, IServerRequest iServerRequest) {
            this.context = context;
            this.apiUrl = apiUrl;
            this.iServerRequest = iServerRequest;
            Log.i("URL--->>", apiUrl);
        }

        @Override
        protected String doInBackground(Void... params) {
            HttpURLConnection urlConnection = null;
            String result = "";
            // Body lines are joined with no separators; if anything throws before the assignment
            // below, result stays the empty string.
            try {
                URL url = new URL(apiUrl);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestProperty("accept", "application/json");
                urlConnection.setRequestMethod("GET");
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader
                        (urlConnection.getInputStream()));
                StringBuilder stringBuilder = new StringBuilder();
                String line = "";
                while ((line = bufferedReader.readLine()) != null) {
                    stringBuilder.append(line);
                }
                bufferedReader.close();
                System.out.println(stringBuilder);
                result = stringBuilder.toString();
                Log.i("reslut===>", result);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs after success or failure: when the response message equals the
                // unprocess_entity string, ignoring case, that message replaces result, so the
                // callback sees it instead of the body.
                try {
                    if (urlConnection.getResponseMessage().equalsIgnoreCase(context.getString(R.string.unprocess_entity))) {
                        result = urlConnection.getResponseMessage();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                urlConnection.disconnect();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // An empty result skips parsing; a body that is not JSON throws inside the try, is
            // only logged, and the callback below still runs.
            if (!TextUtils.isEmpty(result)) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // For a body such as {"theme":"dark"}, "dark" is stored under the preference
                    // key "theme"; a body without that key leaves the stored value as it was.
                    if (jsonObject.has("theme")) {
                        String theme = jsonObject.optString("theme");
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString("theme", theme);
                        // commit writes synchronously, so the new theme is saved before the
                        // callback or changeTheme below runs.
                        editor.commit();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A null callback selects the HomeFrag.getInstance().changeTheme() path, so that form
            // needs the fragment instance to be available when the task finishes.
            if (iServerRequest != null)
                iServerRequest.onReceived(result);
            else
                HomeFrag.getInstance().changeTheme();
        }
    }
}
