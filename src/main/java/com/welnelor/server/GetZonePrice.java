package com.welnelor.server;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.welnelor.Constants;
import com.welnelor.Utils.Utils;
import com.welnelor.callback.IServerRequest;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Gets the zone price of one delivery address, the per-fuel price differential of its zone, then
 * closes the caller's progress dialog and passes the raw response on.
 */
public class GetZonePrice {

    private Context context;
    IServerRequest iServerRequest;
    private ProgressDialog dialog;
    int addressId;

    public GetZonePrice(Context context, IServerRequest iServerRequest, ProgressDialog dialog, int addressId) {
        this.context = context;
        this.iServerRequest = iServerRequest;
        this.dialog = dialog;
        this.addressId = addressId;
    }

    public void GetZonePriceApi() {
        SharedPreferences preferences = context.getSharedPreferences(Constants.GCM_PREF, Context.MODE_PRIVATE);
        String deviceId = preferences.getString(Constants.DEVICE_ID, null);

        String apiUrl = "https://app.deliveryhub.example/api/v2/delivery_addresses/" + addressId + "/zone_price?" + "device_id=" + deviceId;
        new GetZonePriceTask(context, apiUrl, iServerRequest).execute();
    }

    class GetZonePriceTask extends AsyncTask<Void, Void, String> {

        private Context context;
        private String apiUrl;
        private IServerRequest iServerRequest;

        GetZonePriceTask(Context context, String apiUrl, IServerRequest iServerRequest) {
            this.context = context;
            this.apiUrl = apiUrl;
            this.iServerRequest = iServerRequest;
            Log.e("getZonePrice--->>", apiUrl);
        }

        @Override
        protected String doInBackground(Void... params) {
            String result = "";
            HttpURLConnection conn = null;
            try {
                URL url = new URL(apiUrl);
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestProperty("accept", "application/json");
                conn.setRequestProperty("Authorization", "Bearer " + Utils.getAccessToken(context));
                conn.setRequestMethod("GET");

                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuffer buffer = new StringBuffer();
                String line;
                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                }
                reader.close();
                Utils.print(buffer.toString());
                result = buffer.toString();
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Utils.dismissProgressDialog(context, dialog);
            if (iServerRequest != null) {
                iServerRequest.onReceived(result);
            }
        }
    }
}
