/*
 * Requests the address types for the configured company and this device from the delivery-address
 * API and passes the raw JSON body to an IServerRequest callback. getAddressTypeApi builds the URL
 * from stored preferences and starts an AsyncTask. Its background step performs the authorized
 * GET, and its main-thread step delivers the result. Nothing is parsed or stored here.
 */
package com.welnelor.server;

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

public class GetAddressType {

    private Context context;
    IServerRequest iServerRequest;

    public GetAddressType (Context context, IServerRequest iServerRequest) {
        this.context                = context;
        this.iServerRequest         = iServerRequest;
    }

    public void getAddressTypeApi () {

        SharedPreferences preferences = context.getSharedPreferences(Constants.GCM_PREF, Context.MODE_PRIVATE);
        String deviceId = preferences.getString(Constants.DEVICE_ID, null);

        // The device id comes from the private GCM_PREF file. If none is stored, concatenation
        // writes the text null into the query, giving device_id=null.
        String apiUrl = "https://app.deliveryhub.example/api/v2/delivery_addresses/address_types?" + "company_id=" + Constants.COMPANY_ID + "&device_id=" + deviceId;
        GetAddressTypeDetails getAddressList = new GetAddressTypeDetails(context, apiUrl, iServerRequest);
        getAddressList.execute();
    }

    private class GetAddressTypeDetails extends AsyncTask<Void, Void, String> {

        private Context context;
        private String apiUrl;
        IServerRequest iServerRequest;

        GetAddressTypeDetails(Context context, String apiUrl, IServerRequest iServerRequest) {
            this.context = context;
            this.apiUrl = apiUrl;
            this.iServerRequest = iServerRequest;
            Log.i("URL--->>", apiUrl);
        }

        @Override
        protected String doInBackground(Void... params) {
            HttpURLConnection conn      = null;
            URL url;
            String response = "";

            try {
                url = new URL(apiUrl);
                conn = (HttpURLConnection) url.openConnection();

                conn.setRequestProperty("Accept", "application/json");
                // The bearer token is read from Utils on each request.
                conn.setRequestProperty("Authorization", "Bearer " + Utils.getAccessToken(context));
                conn.setRequestMethod("GET");

                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuffer buffer = new StringBuffer();
                String line;


                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                }
                reader.close();

                System.out.println(buffer.toString());

                response = buffer.toString();
                Log.e("Response", buffer.toString());

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                conn.disconnect();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (iServerRequest != null) {
                iServerRequest.onReceived(result);
            }
        }
    }

}
