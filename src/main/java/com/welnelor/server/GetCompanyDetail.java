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
 * Fetches the company record for Constants.COMPANY_ID and can chain the order fuel request, the
 * same way as the address types request.
 */
public class GetCompanyDetail {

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
    public GetCompanyDetail(Context context, boolean isNotify, IServerRequest iServerRequest, IAddressApiRequest iAddressApiRequest, boolean isFromMain) {
        this.context = context;
        this.isNotify = isNotify;
        this.iServerRequest = iServerRequest;
        this.iAddressApiRequest = iAddressApiRequest;
        this.isFromMain = isFromMain;
        comSettingDao = new CompanySettingDao(context);
    }

    /**
     * Public method for getting the company detail api.
     */
    public void getCompanyDetailApi() {
        // The company detail endpoint is the bare company path with no suffix.
        String apiUrl = "https://api.delivery-service.example/api/v2/companies/" + Constants.COMPANY_ID;

        new GetCompanyDetails(context, apiUrl).execute();
    }

    /**
     * Class to execute the api in the background.
     */
    private class GetCompanyDetails extends AsyncTask<Void, Void, String> {
        private String apiUrl;
        private Context context;
        private ProgressDialog dialog;

        GetCompanyDetails(Context context, String apiUrl) {
            this.context = context;
            this.apiUrl = apiUrl;
            Log.i("URL--->>", apiUrl);
        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(context);
            Utils.showProgressDialog(context, dialog, false);
        }

        @Override
        protected String doInBackground(Void... params) {
            HttpURLConnection urlConnection = null;
            // Empty on any failure, so listeners must handle an empty string as well as JSON.
            String result = "";
            try {
                URL url = new URL(apiUrl);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestProperty("accept", "application/json");
                urlConnection.setRequestMethod("GET");
                // A non-success HTTP status throws here, and the body is never read.
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader
                        (urlConnection.getInputStream()));
                StringBuffer stringBuffer = new StringBuffer();
                String line = "";
                while ((line = bufferedReader.readLine()) != null) {
                    stringBuffer.append(line);
                }
                bufferedReader.close();
                Utils.print(stringBuffer.toString());
                result = stringBuffer.toString();
            } catch (Exception e) {
                e.printStackTrace();
                // Dismisses early on failure; onPostExecute dismisses it once more after notifying
                // the listener.
                Utils.dismissProgressDialog(context, dialog);
            } finally {
                try {
                    // A response message equal to the unprocess_entity string is passed to the
                    // listener instead of the body, on both success and error paths.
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
            // The listener is told first, then any chained request starts, then the dialog is
            // dismissed.
            if (iServerRequest != null)
                iServerRequest.onReceived(result);

            // Both conditions must hold: isNotify false and isFromMain true.
            if (!isNotify) {
                if (isFromMain) {
                    new GetOrderFuel(context, iServerRequest, true, true, iAddressApiRequest).getOrderFuelApi();
                }
            }

            Utils.dismissProgressDialog(context, dialog);
        }
    }
}
