/*
 * Fetches one order delivery by id with the stored access token, parses it into an OrderDelivery
 * and saves it through OrderDeliveryDao, all on a background thread. It then passes the raw
 * response text to IServerRequest on the main thread. The constructor creates the DAO and loads
 * the current customer right away, and getOrderApi starts the task. Results arrive only through
 * the callback.
 */
package com.welnelor.server;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.welnelor.Constants;
import com.welnelor.Dao.CustomerDao;
import com.welnelor.Dao.OrderDeliveryDao;
import com.welnelor.Model.Customer;
import com.welnelor.Model.OrderDelivery;
import com.welnelor.Utils.Parsing;
import com.welnelor.Utils.Utils;
import com.welnelor.callback.IServerRequest;
import com.welnelor.orderpropane.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class GetOrderCompleted {

    private Context context;
    private OrderDeliveryDao orderDao;
    private Customer customer;
    IServerRequest iServerRequest;
    /**
     * Appended as the last path segment, so orderId 57 requests api/v2/order_deliveries/57.
     */
    int orderId;
    /**
     * Checked in onPostExecute to decide whether a proportional price request follows.
     */
    private boolean isFromStart;

    /**
     * Reads the customer from CustomerDao during construction, so the local store is queried on
     * the calling thread.
     */
    public GetOrderCompleted(Context context, int orderId, IServerRequest iServerRequest) {
        this.context = context;
        this.orderId = orderId;
        this.iServerRequest = iServerRequest;
        orderDao = new OrderDeliveryDao(context);
        CustomerDao customerDao = new CustomerDao(context);
        customer = customerDao.getCustomer();
    }

    public void getOrderApi() {
        SharedPreferences preferences = context.getSharedPreferences(Constants.GCM_PREF, Context.MODE_PRIVATE);
        String deviceId = preferences.getString(Constants.DEVICE_ID, null);
        String apiUrl = "https://api.delivery-service.example/api/v2/order_deliveries/" + orderId;
        new GetOrderList(context, apiUrl, iServerRequest).execute();
    }

    class GetOrderList extends AsyncTask<Void, Void, String> {
        private Context context;
        private String apiUrl;
        private IServerRequest iServerRequest;

        GetOrderList(Context context, String apiUrl, IServerRequest iServerRequest) {
            this.context = context;
            this.apiUrl = apiUrl;
            this.iServerRequest = iServerRequest;
            Log.i("URL--->>", apiUrl);
        }

        @Override
        protected String doInBackground(Void... params) {
            HttpURLConnection urlConnection = null;
            String result = "";
            try {
                URL url = new URL(apiUrl);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestProperty("accept", "application/json");
                // The token is read from Utils.getAccessToken on each request and sent as "Bearer
                // <token>".
                urlConnection.setRequestProperty("Authorization", "Bearer " + Utils.getAccessToken(context));
                urlConnection.setRequestMethod("GET");
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader
                        (urlConnection.getInputStream()));
                StringBuffer stringBuffer = new StringBuffer();
                String line = "";
                while ((line = bufferedReader.readLine()) != null) {
                    stringBuffer.append(line);
                }
                bufferedReader.close();

                System.out.println(stringBuffer.toString());
                result = stringBuffer.toString();


                // result is set before parsing, so if parsing or the insert throws, nothing is
                // stored but the callback still receives the body.
                OrderDelivery deliveryPhone = Parsing.getOrderDelivery(stringBuffer.toString(), context);
                orderDao.insertOrderDelivery(deliveryPhone);

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    // When the response message equals the unprocess_entity string, ignoring case,
                    // it replaces the body or empty result as the value passed on.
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
            // Receives the body, the matched response message, or the empty string if reading
            // failed before the body was assigned.
            if (iServerRequest != null)
                iServerRequest.onReceived(result);

            if (isFromStart) {
                // Started after the callback, so the caller has already been handed this order's
                // response.
                new GetPropotionalPrice(context, false).getPropotionalPrice();

            }
        }
    }
}
