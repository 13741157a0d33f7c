/*
 * Downloads the stored customer's saved card details and passes the raw JSON to an IServerRequest
 * callback. The caller supplies the ProgressDialog. GetCard shows it as soon as the task is
 * constructed and dismisses it in onPostExecute, before the callback is invoked. Nothing is parsed
 * or cached here, so reading the response is up to the callback.
 */
package com.welnelor.server;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.welnelor.Constants;
import com.welnelor.Dao.CustomerDao;
import com.welnelor.Dao.NotesDao;
import com.welnelor.Model.Customer;
import com.welnelor.Utils.Utils;
import com.welnelor.callback.IServerRequest;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class GetCardDetails {
    private Context context;
    IServerRequest iServerRequest;
    private NotesDao notesDao;
    private Customer customer;
    private ProgressDialog dialog;

    /**
     * The dialog must be non-null, because GetCard's constructor calls it right away.
     */
    public GetCardDetails(Context context, IServerRequest iServerRequest, ProgressDialog dialog) {
        this.context = context;
        this.iServerRequest = iServerRequest;
        this.dialog = dialog;
        notesDao = new NotesDao(context);
        CustomerDao customerDao = new CustomerDao(context);
        // The customer id comes from local storage at construction time and is later put into the
        // query string.
        customer = customerDao.getCustomer();
    }

    public void GetCardDetailsApi() {
        SharedPreferences sharedPreferences = context.getSharedPreferences(Constants.GCM_PREF, Context.MODE_PRIVATE);
        String gcm_id = sharedPreferences.getString(Constants.DEVICE_ID, null);
        // The company id is a fixed constant, and the device id and customer id travel as query
        // parameters.
        String api_url = "https://app.fuelorders.example/api/v2/companies/" + Constants.COMPANY_ID + "/payments/customer_card_details/" + "?device_id=" + gcm_id + "&customer_id=" + customer.getId();
        GetCard getCard = new GetCard(context, api_url, iServerRequest);
        getCard.execute();

    }

    class GetCard extends AsyncTask<Void, Void, String> {
        private Context context;
        private String apiUrl;
        private IServerRequest iServerRequest;

        GetCard(Context context, String api_url, IServerRequest iServerRequest) {
            this.context = context;
            this.apiUrl = api_url;
            this.iServerRequest = iServerRequest;
            Log.i("URL--->>", apiUrl);
            // The dialog is shown from the constructor, not from onPreExecute, so GetCard has to
            // be constructed on the main thread, as GetCardDetailsApi does just before execute.
            dialog.setMessage("Please wait...");
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            HttpURLConnection urlConnection = null;
            try {
                URL url = new URL(apiUrl);

                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestProperty("accept", "application/json");

                urlConnection.setRequestMethod("GET");
                urlConnection.setRequestProperty("Authorization", "Bearer " + Utils.getAccessToken(context));
                BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));

                String inputLine;
                StringBuffer response = new StringBuffer();

                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }

                in.close();
                System.out.println(response.toString());

                // Returning here still runs the finally block, so the connection is also
                // disconnected on success.
                return response.toString();


            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                urlConnection.disconnect();
            }
            // This line is reached only after a caught exception, and the callback then gets an
            // empty string.
            return "";
        }


        @Override
        protected void onPostExecute(String s) {
            // The dialog is dismissed before the callback runs, whether the download succeeded or
            // failed.
            dialog.dismiss();
            super.onPostExecute(s);
            iServerRequest.onReceived(s);
        }
    }
}
