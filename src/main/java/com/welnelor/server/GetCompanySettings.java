/*
 * Downloads the company details and replaces three local tables with what the response holds:
 * company, sub-companies and company settings. getCompanySettings starts GetCompanyDetails. That
 * task shows a progress dialog when the context is an Activity, makes a GET request, and parses
 * the same response body three times, once per table. After the task completes,
 * UpdateDropDownSettings is constructed. When isNotify is false and isFromMain is true, a
 * GetOrderFuel request is then started and both callbacks are handed to it.
 */
package com.welnelor.server;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.welnelor.Constants;
import com.welnelor.Dao.CompanyDao;
import com.welnelor.Dao.CompanySettingDao;
import com.welnelor.Dao.SubCompanyDao;
import com.welnelor.Model.Company;
import com.welnelor.Model.CompanySettings;
import com.welnelor.Utils.Parsing;
import com.welnelor.Utils.UpdateDropDownSettings;
import com.welnelor.Utils.Utils;
import com.welnelor.callback.IAddressApiRequest;
import com.welnelor.callback.IServerRequest;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class GetCompanySettings {
    private Context context;
    /**
     * When true, no follow-up order request is started in onPostExecute, whatever isFromMain
     * holds.
     */
    private boolean isNotify;
    private IServerRequest iServerRequest;
    private IAddressApiRequest iAddressApiRequest;
    /**
     * Only when this is true and isNotify is false is GetOrderFuel started after the settings are
     * saved.
     */
    private boolean isFromMain;
    private CompanySettingDao comSettingDao;

    public GetCompanySettings(Context context, boolean isNotify, IServerRequest iServerRequest, IAddressApiRequest iAddressApiRequest, boolean isFromMain) {

        this.context = context;
        this.isNotify = isNotify;
        this.iServerRequest = iServerRequest;
        this.iAddressApiRequest = iAddressApiRequest;
        this.isFromMain = isFromMain;
        comSettingDao = new CompanySettingDao(context);
    }

    public void getCompanySettings() {
        // This URL sits outside the api/v2 path, and the request below carries no Authorization
        // header or device id.
        String companies_url = "https://app.fuelorders.example/companies/" + Constants.COMPANY_ID + "/company_details";
        GetCompanyDetails companyDetails = new GetCompanyDetails(context, companies_url);
        companyDetails.execute();

    }

    private class GetCompanyDetails extends AsyncTask<Void, Void, String> {
        private Context context;
        private String apiUrl;
        private ProgressDialog dialog;
        GetCompanyDetails(Context context, String api_url) {
            this.context = context;
            this.apiUrl = api_url;

            Log.i("URL--->>", apiUrl);


        }
        @Override
        protected void onPreExecute() {
            // Only an Activity can host the dialog, so any other context passes null to Utils.
            dialog = context instanceof Activity ? new ProgressDialog(context) : null;
            Utils.showProgressDialog(context,dialog,false);
        }
        @Override
        protected String doInBackground(Void... params) {
            String response = "";
            try {
                URL url = new URL(apiUrl);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestProperty("accept", "application/json");

                urlConnection.setRequestMethod("GET");
                BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                String inputLine;
                StringBuffer jsonResponse = new StringBuffer();

                while ((inputLine = in.readLine()) != null) {
                    jsonResponse.append(inputLine);
                }

                in.close();
                Utils.print(jsonResponse.toString());

                response = jsonResponse.toString();

                // Each table is cleared just before its own insert. If sub-company parsing throws,
                // the company row has already been replaced, while the sub-company and settings
                // tables keep their old rows.
                Company company = Parsing.getCompany(response);
                CompanyDao companyDao = new CompanyDao(context);
                companyDao.clearTable();
                companyDao.insertcompany(company);

                ArrayList<Company> subCompanies = Parsing.getSubCompanies(response);
                SubCompanyDao subCompanyDao = new SubCompanyDao(context);
                subCompanyDao.clearTable();
                subCompanyDao.insertSubcompany(subCompanies);

                ArrayList<CompanySettings> companySettingses = Parsing.getCompanySettings(response, context);
                // The table is cleared with no size check, so an empty settings list leaves it
                // empty.
                comSettingDao.clearTable();

                for (CompanySettings companySettings : companySettingses) {

                    comSettingDao.insertComSettings(companySettings);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // onPostExecute still runs after a failure, with "" if reading did not finish, or
                // the full body if parsing or saving failed.
                Utils.dismissProgressDialog(context,dialog);
            }


            return response;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // This object is constructed on every completion, including after a failed download,
            // and only its constructor is invoked.
            new UpdateDropDownSettings(context);
            if (!isNotify) {
                if (isFromMain) {
                    // iServerRequest and iAddressApiRequest are never called in this class; they
                    // are only passed on to GetOrderFuel.
                    GetOrderFuel getOrderFuel = new GetOrderFuel(context, iServerRequest, true, true, iAddressApiRequest);
                    getOrderFuel.getOrderFuelApi();
                }
            }
            Utils.dismissProgressDialog(context, dialog);
        }

    }


}
