/*
 * Fetches the signed-in customer's delivery addresses on a background task and mirrors them into
 * the local address table. GetAllAddressesApi builds the request URL from the stored customer id
 * and the device id saved in shared preferences, then starts GetAllAddressesList. That task shows
 * a progress dialog, downloads and parses the JSON, and rewrites the table. It then hands the raw
 * response to the callback on the main thread. When the object was built with isFromStart set, a
 * vehicle size request is started after the address result is delivered.
 */
package com.welnelor.server;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.welnelor.Constants;
import com.welnelor.Dao.AddressDao;
import com.welnelor.Dao.CustomerDao;
import com.welnelor.Model.Address;
import com.welnelor.Model.Customer;
import com.welnelor.Utils.Parsing;
import com.welnelor.Utils.Utils;
import com.welnelor.callback.IAddressApiRequest;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class GetAllAddresses {
    private Context context;
    IAddressApiRequest iAddressApiRequest;
    /**
     * When true, onPostExecute starts a GetVehicleSize request, so the two loads run one after the
     * other.
     */
    private boolean isFromStart;
    private AddressDao addressDao;
    private String lastUpdatedDate;
    private Customer customer;
    int customerId;
    int addressId;
    private ProgressDialog dialog;

    public GetAllAddresses(Context context, IAddressApiRequest iAddressApiRequest, boolean isFromStart) {
        this.context = context;
        this.iAddressApiRequest = iAddressApiRequest;
        this.isFromStart = isFromStart;
        addressDao = new AddressDao(context);
        CustomerDao customerDao = new CustomerDao(context);
        // The customer is read once, here, and GetAllAddressesApi puts its id into the query
        // string, so a stored customer must exist before that call.
        customer = customerDao.getCustomer();

    }

    public void GetAllAddressesApi() {

        SharedPreferences sharedPreferences = context.getSharedPreferences(Constants.GCM_PREF, Context.MODE_PRIVATE);
        // This is null when no device id has been saved, and string concatenation then puts the
        // text "null" into the query.
        String gcm_id = sharedPreferences.getString(Constants.DEVICE_ID, null);

        String api_url = "https://app.fuelorders.example/api/v2/delivery_addresses?customer_id=" + customer.getId() + "&device_id=" + gcm_id;

        GetAllAddressesList getAddress = new GetAllAddressesList(context, api_url);
        getAddress.execute();


    }
    /**
     * doInBackground runs off the main thread, while onPreExecute and onPostExecute run on it, so
     * all dialog and callback work happens on the main thread.
     */
    class GetAllAddressesList extends AsyncTask<Void, Void, String> {
        private ProgressDialog dialog;
        private Context context;
        private String apiUrl;

        GetAllAddressesList(Context context, String api_url) {
            this.context = context;
            this.apiUrl = api_url;
            Log.e("getAddress--->>", apiUrl);
        }

        @Override
        protected void onPreExecute() {
            // A ProgressDialog needs an Activity window, so for any other context the dialog stays
            // null and that null is what Utils receives.
            dialog = context instanceof Activity ? new ProgressDialog(context) : null;
            Utils.showProgressDialog(context, dialog, false);
        }

        @Override
        protected String doInBackground(Void... params) {
            String response = "";
            HttpURLConnection urlConnection = null;
            try {
                URL url = new URL(apiUrl);

                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestProperty("accept", "application/json");
                // Requests are authorised with the access token from Utils as a bearer header.
                urlConnection.setRequestProperty("Authorization", "Bearer " + Utils.getAccessToken(context));
                urlConnection.setRequestMethod("GET");

                BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));

                String inputLine;
                StringBuffer jsonResponse = new StringBuffer();

                while ((inputLine = in.readLine()) != null) {
                    jsonResponse.append(inputLine);
                }

                in.close();

                System.out.println(jsonResponse.toString());
                response = jsonResponse.toString();
                ArrayList<Address> addresses = new ArrayList<>();
                // The readLine loop drops line breaks, so the parser gets the whole body joined
                // into one line.
                addresses.addAll(Parsing.getAllAddress(jsonResponse.toString(),context));

                CustomerDao customerDao = new CustomerDao(context);
                // The customer is re-read on the background thread, and its id is stored alongside
                // each inserted address.
                Customer customer = customerDao.getCustomer();
                // Stored addresses are replaced only when the server returned some
                if(addresses.size()>0){
                   addressDao.clearTable();
                }
                // For example, 3 parsed addresses clear the table and insert 3 rows, while 0
                // parsed addresses leave the cached rows untouched.
                for (Address address : addresses) {

                addressDao.insertAddress(address,customer.getId());
                }

            } catch (Exception e) {
                e.printStackTrace();

                // On any failure the dialog is closed here, and response keeps "" if reading did
                // not finish, or the full body if parsing or saving failed.
                Utils.dismissProgressDialog(context, dialog);
            } finally {
                urlConnection.disconnect();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The callback is optional and gets the raw body, or an empty string after a failed
            // download.
            if (iAddressApiRequest != null)
                iAddressApiRequest.onAddressReceived(s);
            if(isFromStart){
                GetVehicleSize getVehicleSize = new GetVehicleSize(context,false);
                getVehicleSize.GetVehicleApi();
            }
            // The dialog is closed last, after the callback has run and any chained request has
            // been started.
            Utils.dismissProgressDialog(context, dialog);
        }
    }
}
