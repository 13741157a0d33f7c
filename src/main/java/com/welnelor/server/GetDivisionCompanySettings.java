/*
 * Downloads the company's divisions and fills two local tables, divisions and division settings,
 * from the same response body. getDivisionCompanySettings builds the URL and starts the inner
 * task. The task shows a progress dialog on the main thread, then fetches and stores the data in
 * the background. When it finishes, it notifies the listener and dismisses the dialog. The DAOs
 * are created once in the constructor and shared with the inner task through the outer instance.
 * The listener is told only that the task has ended; the response text is not passed on to it.
 */
package com.welnelor.server;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.welnelor.Constants;
import com.welnelor.Dao.CustomerDao;
import com.welnelor.Dao.DivisionDao;
import com.welnelor.Dao.DivisionSettingDao;
import com.welnelor.Model.Customer;
import com.welnelor.Model.Division;
import com.welnelor.Model.DivisionSettings;
import com.welnelor.Utils.Parsing;
import com.welnelor.Utils.Utils;
import com.welnelor.callback.OnCompanySettingsReceived;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class GetDivisionCompanySettings {
    private Context context;
    private Customer customer;
    private DivisionSettingDao divisionSettingDao;
    OnCompanySettingsReceived compSettings;

    public GetDivisionCompanySettings(Context context, OnCompanySettingsReceived compSettings){
        this.context = context;
        customer = new CustomerDao(context).getCustomer();
        // divisionDao is declared further down but assigned here, before any task can run, so
        // doInBackground always sees it set.
        divisionDao = new DivisionDao(context);
        divisionSettingDao = new DivisionSettingDao(context);
        this.compSettings = compSettings;
    }

    DivisionDao divisionDao;

    public void getDivisionCompanySettings(){
        String apiUrl = "https://app.delivery-service.example/api/v2/companies/" + Constants.COMPANY_ID + "/divisions";
        new GetDivisionCompanyDetails(context, apiUrl).execute();
    }

    private class GetDivisionCompanyDetails extends AsyncTask<Void, Void, String> {
        private ProgressDialog dialog;
        private Context context;
        private String apiUrl;

        GetDivisionCompanyDetails(Context context, String apiUrl){
            this.context = context;
            this.apiUrl = apiUrl;
            Log.i("URL--->>", this.apiUrl);
        }

        @Override
        protected void onPreExecute(){
            // The dialog is created on the main thread before the request starts. It is dismissed
            // either from the catch block or in onPostExecute.
            dialog = new ProgressDialog(context);
            Utils.showProgressDialog(context, dialog, false);
        }

        @Override
        protected String doInBackground(Void... voids) {
            String responseString = "";
            try {
                URL url = new URL(apiUrl);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestProperty("accept", "application/json");
                connection.setRequestProperty("Authorization", "Bearer " + Utils.getAccessToken(context));
                connection.setRequestMethod("GET");

                BufferedReader br = new BufferedReader(new InputStreamReader((connection.getInputStream())));
                StringBuffer sb = new StringBuffer();
                String line = "";
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
                br.close();
                Utils.print(sb.toString());
                responseString = sb.toString();

                ArrayList<Division> divisions = Parsing.getDivisions(responseString);
                // Divisions are replaced before settings. If parsing the settings throws, the
                // divisions table already holds the new data while the settings table keeps its
                // old rows.
                divisionDao.clearTable();
                for (Division division : divisions){
                    divisionDao.insertDivision(division);
                }

                ArrayList<DivisionSettings> divisionCompanySettings = Parsing.getDivisionSettings(responseString, context);
                divisionSettingDao.clearTable();
                for (DivisionSettings divisionSettings : divisionCompanySettings){
                    divisionSettingDao.insertDivisionComSettings(divisionSettings);
                }
           } catch (Exception e) {
                e.printStackTrace();
                // The dismissal runs on the background thread on failure. onPostExecute dismisses
                // the same dialog again afterwards.
                Utils.dismissProgressDialog(context, dialog);
            }
            return responseString;
        }

        @Override
        protected void onPostExecute(String result){
            super.onPostExecute(result);
            // Runs on every outcome, success or failure. It passes the fixed string "result", not
            // the response body.
            if(compSettings != null) {
                compSettings.settingsReceived("result");
            }
            Utils.dismissProgressDialog(context, dialog);
        }
    }
}
