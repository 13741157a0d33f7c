/*
 * Fetches one delivery address by id, stores it in the local address table under the current
 * customer, and hands the raw JSON body to an IServerRequest callback. GetAddressApi builds the
 * URL and starts an AsyncTask. The download, parsing and database insert all run in its background
 * step, so the row is written before the callback runs on the main thread.
 */
package com.welnelor.server;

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
import com.welnelor.callback.IServerRequest;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class GetAddresses {

    private Context context;
    IServerRequest iServerRequest;
    private ProgressDialog dialog;
    int customerId,addressId;
    private AddressDao addressDao;

    public GetAddresses(Context context, IServerRequest iServerRequest, ProgressDialog dialog, int addressId) {
        this.context        = context;
        this.iServerRequest = iServerRequest;
        this.dialog         = dialog;
        this.addressId=addressId;
        // The DAO is created once here and used by the task to write the fetched address.
        addressDao = new AddressDao(context);
    }

    public void GetAddressApi() {
        SharedPreferences preferences = context.getSharedPreferences(Constants.GCM_PREF, Context.MODE_PRIVATE);
        String deviceId = preferences.getString(Constants.DEVICE_ID, null);

        // The address id goes in the path and the stored device id in the query; a missing device
        // id becomes the text null.
        String apiUrl = "https://app.deliveryhub.example/api/v2/delivery_addresses/" + addressId + "?" + "device_id=" + deviceId;
        GetAddressList getAddressList = new GetAddressList(context, apiUrl, iServerRequest);
        getAddressList.execute();
    }

    class GetAddressList extends AsyncTask<Void, Void, String> {

        private Context context;
        private String apiUrl;
        private IServerRequest iServerRequest;

        GetAddressList(Context context, String apiUrl, IServerRequest iServerRequest) {
            this.context = context;
            this.apiUrl = apiUrl;
            this.iServerRequest = iServerRequest;
            Log.e("getAddress--->>", apiUrl);
        }

        @Override
        protected String doInBackground(Void... params) {
            String result = "";
            URL url;
            HttpURLConnection conn      = null;

            try {
                url = new URL(apiUrl);
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestProperty("accept", "application/json");
                conn.setRequestProperty("Authorization", "Bearer " + Utils.getAccessToken(context));
                conn.setRequestMethod("GET");

                // getInputStream throws on an HTTP error status, leaving the result empty and
                // storing nothing.
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuffer buffer = new StringBuffer();
                String line;

                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                }
                reader.close();

                System.out.println(buffer.toString());

                // The body is kept before parsing. If parsing, the customer lookup or the insert
                // throws, the callback still receives the response, but nothing is stored.
                result = buffer.toString();

                Address addressItem = Parsing.getNewAddress(buffer.toString(), context, false);
                CustomerDao customerDao = new CustomerDao(context);
                Customer customer = customerDao.getCustomer();
                // The address is filed under the locally stored customer's id; with no stored
                // customer this throws and the insert is skipped.
                addressDao.insertAddress (addressItem,  customer.getId());

            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                conn.disconnect();
            }

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            iServerRequest.onReceived(result);
        }
    }
}
