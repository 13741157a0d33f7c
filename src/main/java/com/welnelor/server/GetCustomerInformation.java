/*
 * Downloads one customer's record by id and saves the parsed customer locally through CustomerDao.
 * It then passes the raw body to an IServerRequest callback. getCustomerInfoApi builds the URL
 * from the id given to the constructor and starts GetCustomerInfo. Parsing and saving finish on
 * the background thread before the callback runs on the main thread.
 */
package com.welnelor.server;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.welnelor.Constants;
import com.welnelor.Dao.CustomerDao;
import com.welnelor.Model.Customer;
import com.welnelor.Utils.Parsing;
import com.welnelor.Utils.Utils;
import com.welnelor.callback.IServerRequest;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class GetCustomerInformation {
    private Context context;
    private Customer customer;
    int customerId;
    IServerRequest iServerRequest;

    public GetCustomerInformation(Context context, int customerId, IServerRequest iServerRequest) {
        this.context = context;
        // This id, not the stored customer, decides whose record the URL requests.
        this.customerId = customerId;
        this.iServerRequest = iServerRequest;
        CustomerDao customerDao = new CustomerDao(context);
        customer = customerDao.getCustomer();
    }

    public void getCustomerInfoApi() {

        context.getSharedPreferences(Constants.GCM_PREF, Context.MODE_PRIVATE);

        String api_url = "https://app.fuelorders.example/api/v2/customers/" + customerId;

        GetCustomerInfo cusInfo = new GetCustomerInfo(context, api_url, iServerRequest);
        cusInfo.execute();

    }

    class GetCustomerInfo extends AsyncTask<Void, Void, String> {
        private Context context;
        private String apiUrl;
        private IServerRequest iServerRequest;

        GetCustomerInfo(Context context, String api_url, IServerRequest iServerRequest) {
            this.context = context;
            this.apiUrl = api_url;
            this.iServerRequest = iServerRequest;
            Log.i("URL--->>", apiUrl);
        }

        @Override
        protected String doInBackground(Void... params) {
            // response starts as null here, so the callback gets null when the request fails
            // before the body is read.
            String response = null;

            try {

                URL url = new URL(apiUrl);

                HttpURLConnection httpcon = (HttpURLConnection) url
                        .openConnection();
                httpcon.setRequestProperty("accept", "application/json");
                httpcon.setRequestProperty("Authorization", "Bearer "+Utils.getAccessToken(context));

                httpcon.setRequestMethod("GET");

                // getResponseCode sends the request and waits for the status, and getInputStream
                // then reads that same response.
                System.out.println("connection===>" + httpcon.getResponseCode());
                InputStream inputStream = httpcon.getInputStream();

                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

                StringBuffer sb = new StringBuffer();
                String line = null;

                while ((line = reader.readLine()) != null) {

                    sb.append(line);
                    // A carriage return is kept after each line. For example, the lines {"id":1,
                    // and } become {"id":1,\r}\r, which JSONObject accepts because the carriage
                    // return counts as JSON whitespace.
                    sb.append('\r');
                }
                reader.close();
                System.out.println("connection1===>" + httpcon.getResponseCode());
                response = sb.toString();
                System.out.println("Response---->>>>2" + response);
                // JSONObject throws if the body is not a JSON object; the catch below still
                // returns the body, so the callback gets it even though nothing is saved.
                JSONObject jResult = new JSONObject(response);
                CustomerDao customerDao = new CustomerDao(context);
                // Saving finishes inside doInBackground, so it is complete before onPostExecute
                // delivers the response.
                customerDao.insertData(Parsing.getCustomer(jResult,context));

            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The callback is invoked with no null check, and it can receive null, a body that
            // failed to parse, or a body whose customer was saved.
            iServerRequest.onReceived(s);
        }
    }



}
