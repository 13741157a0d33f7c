/*
 * Refreshes the company's fuel types from the server into FuelTypeDao, then starts the address
 * download when a customer is stored. getOrderFuelApi runs GetOrderFuels. onPreExecute shows a
 * progress dialog, and doInBackground downloads with a bearer token and rewrites the fuel table.
 * onPostExecute passes the raw body to IServerRequest only for the home fragment, starts
 * GetAllAddresses with the stored iAddressApiRequest and isFromStart, and then dismisses the
 * dialog.
 */
package com.welnelor.server;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.welnelor.Constants;
import com.welnelor.Dao.CustomerDao;
import com.welnelor.Dao.FuelTypeDao;
import com.welnelor.Model.Customer;
import com.welnelor.Model.FuelTypes;
import com.welnelor.Utils.Parsing;
import com.welnelor.Utils.Utils;
import com.welnelor.callback.IAddressApiRequest;
import com.welnelor.callback.IServerRequest;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class GetOrderFuel {
    private Context context;
    IServerRequest iServerRequest;
    private Customer customer;
    /**
     * When false, the fuel response is not passed to iServerRequest at all.
     */
    private boolean isHomeFrag;
    private IAddressApiRequest iAddressApiRequest;
    private boolean isFromStart;

    public GetOrderFuel(Context context, IServerRequest iServerRequest,boolean isHomeFrag,boolean isFromStart,IAddressApiRequest iAddressApiRequest ){
        this.context = context;
        this.iServerRequest = iServerRequest;
        this.isHomeFrag = isHomeFrag;
        this.isFromStart = isFromStart;
        this.iAddressApiRequest = iAddressApiRequest;
        this.customer = new CustomerDao(context).getCustomer();
    }

    public void getOrderFuelApi(){

        FuelTypeDao fuelTypeDao = new FuelTypeDao(context);
        FuelTypes fuelTypes = fuelTypeDao.getMaxDateTimeFuelTypes();
        String updatedAt = fuelTypes != null ? fuelTypes.getUpdatedAt() : "";
        if(updatedAt.contains("+")) {
            String[] parts = updatedAt.split("\\+");
            updatedAt = parts[0];
        }

        String url = "https://app.fueldelivery.example/api/v2/companies/" + Constants.COMPANY_ID + "/fuel_types";
        GetOrderFuels getOrderFuels = new GetOrderFuels(context,url,iServerRequest);
        getOrderFuels.execute();

    }

    /**
     * The constructor's iServerRequest is kept on the task, while isHomeFrag, isFromStart and
     * iAddressApiRequest are read from the outer object in onPostExecute.
     */
    private class GetOrderFuels extends AsyncTask<Void,Void,String>{

        private Context context;
        private String apiUrl;
        private ProgressDialog dialog;
        IServerRequest iServerRequest;
        GetOrderFuels(Context context,String apiUrl, IServerRequest iServerRequest){
            this.context = context;
            this.apiUrl = apiUrl;
            this.iServerRequest = iServerRequest;
            Log.i("URL--->>",this.apiUrl);
        }

        @Override
        protected void onPreExecute() {
            // Only an activity gets a dialog: push messages run this on a service, off the main
            // thread.
            dialog = context instanceof Activity ? new ProgressDialog(context) : null;
            Utils.showProgressDialog(context,dialog,false);

        }

        @Override
        protected String doInBackground(Void... voids) {


            URL url = null;
            StringBuffer response = null;
            // Stays empty when the request fails, so a home-fragment callback receives "" in that
            // case.
            String result = "";
            HttpURLConnection httpURLConnection = null;
            try {
                url = new URL(apiUrl);
                httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setRequestProperty("accept", "application/json");
                httpURLConnection.setRequestProperty("Authorization", "Bearer " + Utils.getAccessToken(context));
                httpURLConnection.setRequestMethod("GET");
                BufferedReader in = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                String inputLine;
                response = new StringBuffer();
                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
                in.close();
                Utils.print(response.toString());
                result = response.toString();

                ArrayList<FuelTypes> fuelTypes =Parsing.parseFuelTypes(response.toString());
                FuelTypeDao fuelTypeDao = new FuelTypeDao(context);
                // The table is cleared only when something was parsed, so an empty list keeps the
                // old fuel types. For example, 0 parsed types leaves the table untouched, while 3
                // parsed types clear it and insert those 3.
                if (fuelTypes.size() > 0)
                    fuelTypeDao.clearTable();
                for (int i =0; i< fuelTypes.size(); i++){
                    fuelTypeDao.insertFuelType(fuelTypes.get(i));
                }

            }catch (Exception e){
                e.printStackTrace();
                // The address fetch follows in onPostExecute, as after a success.
                Utils.dismissProgressDialog(context,dialog);
            }finally {
                httpURLConnection.disconnect();

            }

            return result;
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            // Only the home fragment gets the response; for any other caller the callback passed
            // in is ignored.
            if(isHomeFrag) {
                if (iServerRequest != null)
                    iServerRequest.onReceived(response);
            }
            // Reads the customer from the database again rather than using the field, so a
            // customer saved after construction still starts the address fetch.
            if(new CustomerDao(context).getCustomer()!=null) {
                // get and insert address Api
                GetAllAddresses getAllAddressApi = new GetAllAddresses(context, iAddressApiRequest, isFromStart);
                getAllAddressApi.GetAllAddressesApi();
            }

            // The dialog is dismissed right after the address fetch has been started.
            Utils.dismissProgressDialog(context,dialog);



        }
    }
}
