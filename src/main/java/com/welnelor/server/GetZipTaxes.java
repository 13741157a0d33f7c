/*
 * Sends a caller-supplied JSON object to the company's tax calculation endpoint and passes the raw
 * reply text to an IServerRequest. The constructor keeps the parameters, and getZipTaxesApi starts
 * the private AsyncTask. doInBackground writes the JSON as the body of an authenticated POST and
 * reads the whole reply. onPostExecute delivers the reply on the main thread. The taxes are
 * computed by the server, and nothing is parsed or stored here.
 */
package com.welnelor.server;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.welnelor.Constants;
import com.welnelor.Dao.CustomerDao;
import com.welnelor.Dao.FuelTypeDao;
import com.welnelor.Model.Customer;
import com.welnelor.Model.FuelTypes;
import com.welnelor.Utils.Utils;
import com.welnelor.callback.IServerRequest;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class GetZipTaxes {

    IServerRequest iServerRequest;
    private Context context;
    private Customer customer;
    private boolean Type;
    /**
     * Holds the caller's object itself, not a copy. It is turned into text only when the task is
     * built and when the body is written, so changes the caller makes before then are sent.
     */
    private JSONObject jparams;

    public GetZipTaxes(Context context, IServerRequest iServerRequest, JSONObject params) {
        this.context = context;
        this.iServerRequest = iServerRequest;
        Type = Type;
        jparams = params;
        customer = new CustomerDao(context).getCustomer();
    }

    public void getZipTaxesApi() {
        FuelTypes item = new FuelTypeDao(context).getMaxDateTimeFuelTypes();
        String date = "";
        if (item != null) {
            date = item.getUpdatedAt();
        }
        // An updated time with a plus offset is cut at the plus sign. For example, text ending in
        // T10:00:00+05:30 keeps only the part up to T10:00:00.
        if (date.contains("+")) {
            String values[] = date.split("\\+");
            date = values[0];
        }
        String api = "https://app.fuelservice.example/api/v2/companies/" + Constants.COMPANY_ID + "/taxes/tax_calculations";
        // execute returns at once. The reply reaches the callback later, on the main thread.
        new GetZipTaxesDetails(context, api, iServerRequest).execute();
    }

    private class GetZipTaxesDetails extends AsyncTask<Void, Void, String> {

        private Context context;
        private String apiUrl;
        IServerRequest iServerRequest;

        GetZipTaxesDetails(Context context, String apiUrl, IServerRequest iServerRequest) {
            this.context = context;
            this.apiUrl = apiUrl;
            this.iServerRequest = iServerRequest;
            Log.i("URL--->>", this.apiUrl);
            // jparams must be non-null by this point, because toString is called on it while the
            // task is built.
            Log.e("requestentity", "==>" + jparams.toString());
        }

        @Override
        protected String doInBackground(Void... voids) {
            HttpURLConnection urlConnection = null;
            BufferedReader bufferedReader = null;
            String response = "";
            try {
                URL url = new URL(apiUrl);
                urlConnection = (HttpURLConnection) url.openConnection();

                urlConnection.setRequestProperty("Accept", "application/json");
                urlConnection.setRequestProperty("Content-type", "application/json");
                urlConnection.setRequestProperty("Authorization", "Bearer " + Utils.getAccessToken(context));
                // POST together with setDoOutput(true) lets the connection carry a request body.
                urlConnection.setRequestMethod("POST");
                urlConnection.setDoOutput(true);
                // Opening the output stream (allowed by setDoOutput) is what sends the POST body;
                // the request properties must be set before this call.
                DataOutputStream os=new DataOutputStream(urlConnection.getOutputStream());
                // The parameters are sent as UTF-8 encoded JSON text.
                os.write(jparams.toString().getBytes("UTF-8"));
                // Flushing and closing the output stream completes the body before getInputStream
                // reads the reply.
                os.flush();
                os.close();
                // getInputStream throws for an error status. A rejected request therefore goes to
                // the catch block, and response stays an empty string.
                bufferedReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                StringBuffer buffer = new StringBuffer();
                String line = "";
                while ((line = bufferedReader.readLine()) != null) {
                    buffer.append(line);
                }
                bufferedReader.close();
                Utils.print(buffer.toString());

                // Set only after the whole reply has been read. A partial read never reaches the
                // callback; the callback gets an empty string instead.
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
            // A null callback drops the result. Otherwise the callback gets the reply text, or an
            // empty string after any failure.
            if (iServerRequest != null) {
                iServerRequest.onReceived(s);
            }
        }
    }

}
