/*
 * Requests the list of states and counties for the company's delivery addresses and passes the raw
 * JSON text to an ICountyAddressServerRequest. getStateCountyApi builds the URL from the company
 * id constant and the saved device id, then starts the private AsyncTask. doInBackground performs
 * the authenticated GET and returns the body without parsing or storing it. onPostExecute delivers
 * that body on the main thread through onAddressReceived, which leaves all interpretation to the
 * callback.
 */
package com.welnelor.server;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.welnelor.Constants;
import com.welnelor.Dao.CustomerDao;
import com.welnelor.Model.Customer;
import com.welnelor.Utils.Utils;
import com.welnelor.callback.ICountyAddressServerRequest;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class GetStateCounty {

    ICountyAddressServerRequest iServerRequest;
    private Context context;
    private Customer customer;

    public GetStateCounty(Context context, ICountyAddressServerRequest iServerRequest) {
        this.context = context;
        this.iServerRequest = iServerRequest;
        customer = new CustomerDao(context).getCustomer();
    }

    public void getStateCountyApi() {
        SharedPreferences sharedPreferences = context.getSharedPreferences(Constants.GCM_PREF, Context.MODE_PRIVATE);
        // If no device id was saved, getString returns null and concatenation writes the text null
        // into the query string.
        String deviceID = sharedPreferences.getString(Constants.DEVICE_ID, null);
        String api = "https://app.fuelservice.example/api/v2/delivery_addresses/list_state_county?company_id=" + Constants.COMPANY_ID + "&device_id=" + deviceID;
        // execute returns immediately. onAddressReceived fires later, on the main thread.
        new GetStateCountyDetails(context, api, iServerRequest).execute();
    }

    /**
     * Private, so getStateCountyApi is the only way to start the request.
     */
    private class GetStateCountyDetails extends AsyncTask<Void, Void, String> {

        private Context context;
        private String apiUrl;
        /**
         * The task holds the callback passed at construction, not a later value of the outer
         * field.
         */
        ICountyAddressServerRequest iServerRequest;

        GetStateCountyDetails(Context context, String apiUrl, ICountyAddressServerRequest iServerRequest) {
            this.context = context;
            this.apiUrl = apiUrl;
            this.iServerRequest = iServerRequest;
            Log.i("URL--->>", this.apiUrl);
        }

        @Override
        protected String doInBackground(Void... voids) {
            HttpURLConnection urlConnection = null;
            // Starting from an empty string means any failure ends with the callback receiving an
            // empty string rather than null. Failures include a bad URL, a connection error, or an
            // error status that makes getInputStream throw.
            String response = "";
            try {
                URL url = new URL(apiUrl);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestProperty("Accept", "application/json");
                urlConnection.setRequestProperty("Authorization",
                        "Bearer " + Utils.getAccessToken(context));
                urlConnection.setRequestMethod("GET");
                BufferedReader br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                StringBuffer buffer = new StringBuffer();
                String line = "";
                while ((line = br.readLine()) != null) {
                    buffer.append(line);
                }
                br.close();
                System.out.println(buffer.toString());
                response = buffer.toString();
                Log.e("Response", buffer.toString());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                urlConnection.disconnect();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // With a null callback the response is simply dropped.
            if (iServerRequest != null) {
                iServerRequest.onAddressReceived(s);
            }
        }
    }

}
