package com.welnelor.server;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.welnelor.Constants;
import com.welnelor.Dao.CompanySettingDao;
import com.welnelor.Utils.Utils;
import com.welnelor.callback.IAddressApiRequest;
import com.welnelor.callback.IServerRequest;
import com.welnelor.orderpropane.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the company's address types and, when isFromMain is set and isNotify is not, follows up
 * with the order fuel request.
 */
public class GetAddressVehicalData {

    /**
     * Variable for the context of the class.
     */
    private Context context;

    /**
     * Variable for checking if user is from notify or not.
     */
    private boolean isNotify;

    /**
     * Variable for the instance of the {@link IServerRequest}.
     */
    private IServerRequest iServerRequest;

    /**
     * Variable for the instance of the {@link IAddressApiRequest}.
     */
    private IAddressApiRequest iAddressApiRequest;

    private CompanySettingDao comSettingDao;
    private boolean isFromMain;


    /**
     * Public constructor of the class.
     *
     * @param context            Variable for the context of the class.
     * @param isNotify           Variable for checking if user is from notify or not.
     * @param iServerRequest     Variable for the instance of the {@link IServerRequest}.
     * @param iAddressApiRequest Variable for the instance of the {@link IAddressApiRequest}.
     * @param isFromMain         Whether the order fuel api is requested afterwards.
     */
    public GetAddressVehicalData(Context context, boolean isNotify, IServerRequest iServerRequest, IAddressApiRequest iAddressApiRequest, boolean isFromMain) {
        this.context = context;
        this.isNotify = isNotify;
        this.iServerRequest = iServerRequest;
        this.iAddressApiRequest = iAddressApiRequest;
        this.isFromMain = isFromMain;
        comSettingDao = new CompanySettingDao(context);
    }

    /**
     * Public method for getting the address types api.
     */
    public void getAddressVehicalApi() {
        // Built from Constants.COMPANY_ID, so the request targets whichever company the build is
        // set for.
        String apiUrl = "https://api.delivery-service.example/api/v2/companies/" + Constants.COMPANY_ID + "/address_types";

        // The task runs asynchronously, so this method returns before any result reaches
        // iServerRequest.
        new GetAddressVehicalDetails(context, apiUrl).execute();
    }

    /**
     * Class to execute the api in the background.
     */
    private class GetAddressVehicalDetails extends AsyncTask<Void, Void, String> {
        private String apiUrl;
        private Context context;
        private ProgressDialog dialog;

        GetAddressVehicalDetails(Context context, String apiUrl) {
            this.context = context;
            this.apiUrl = apiUrl;
            Log.i("URL--->>", apiUrl);
        }

        @Override
        protected void onPreExecute() {
            // The dialog is created and shown on the UI thread before the background request
            // starts; onPostExecute dismisses it.
            dialog = new ProgressDialog(context);
            Utils.showProgressDialog(context, dialog, false);
        }

        @Override
        protected String doInBackground(Void... params) {
            HttpURLConnection urlConnection = null;
            // Stays empty when reading fails, so listeners receive an empty string rather than
            // null on a network error.
            String result = "";
            try {
                URL url = new URL(apiUrl);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestProperty("accept", "application/json");
                urlConnection.setRequestMethod("GET");
                // getInputStream throws for error status codes, sending control to the catch block
                // and leaving result empty.
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader
                        (urlConnection.getInputStream()));
                StringBuffer stringBuffer = new StringBuffer();
                String line = "";
                // readLine drops line breaks, so the joined body is one line; this is harmless for
                // JSON.
                while ((line = bufferedReader.readLine()) != null) {
                    stringBuffer.append(line);
                }
                bufferedReader.close();
                Utils.print(stringBuffer.toString());
                result = stringBuffer.toString();
            } catch (Exception e) {
                e.printStackTrace();
                // Dismisses from the background thread on failure; onPostExecute dismisses again
                // afterwards.
                Utils.dismissProgressDialog(context, dialog);
            } finally {
                try {
                    // Runs after both success and failure; a response message matching the
                    // unprocess_entity string replaces the result, so callers can detect that
                    // status by comparing text.
                    if (urlConnection.getResponseMessage().equalsIgnoreCase(context.getString(R.string.unprocess_entity))) {
                        result = urlConnection.getResponseMessage();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Disconnect runs on every path once a connection was opened.
                urlConnection.disconnect();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The callback is optional; a null listener only skips notification.
            if (iServerRequest != null)
                iServerRequest.onReceived(result);

            // The chained order fuel request starts only when not coming from a notification and
            // the caller asked for it.
            if (!isNotify) {
                if (isFromMain) {
                    // The order fuel request is started before this dialog is dismissed, so the
                    // two requests can overlap on screen.
                    new GetOrderFuel(context, iServerRequest, true, true, iAddressApiRequest).getOrderFuelApi();
                }
            }

            Utils.dismissProgressDialog(context, dialog);
        }
    }
}
