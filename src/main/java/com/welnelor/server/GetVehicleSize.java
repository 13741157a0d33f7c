/*
 * Downloads the company's vehicle tank sizes and passes the response to
 * Parsing.getVehicleSizeData. It shows a progress dialog while the request runs when the context
 * is an Activity. GetVehicleApi first reads the newest stored vehicle size timestamp into
 * existingDate and date, then starts the AsyncTask with a URL built from the company id and the
 * device id. doInBackground performs the authenticated GET and the parsing. onPostExecute
 * dismisses the dialog and, unless isNotify is true, starts a proportional price download, so the
 * two requests run one after the other.
 */
package com.welnelor.server;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.welnelor.Constants;
import com.welnelor.Dao.CustomerDao;
import com.welnelor.Dao.VehicleSizeDao;
import com.welnelor.Model.Customer;
import com.welnelor.Utils.Parsing;
import com.welnelor.Utils.Utils;
import com.welnelor.callback.IVehicleSize;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class GetVehicleSize {

   private Context context;
   private VehicleSizeDao vehicleSizeDao;
   /**
    * Decides only whether a proportional price request follows once this one finishes.
    */
   private boolean isNotify;
   private Customer customer;
   private IVehicleSize iVehicleSize;

   public GetVehicleSize(Context context, boolean isNotify) {
      this.context = context;
      this.isNotify = isNotify;
      vehicleSizeDao = new VehicleSizeDao(context);
      customer = new CustomerDao(context).getCustomer();
   }

   private Date existingDate = null;
   private String date = "";
   /**
    * The Z is a quoted literal, so it is matched as plain text and no zone is read from it.
    * Parsing and formatting use the formatter's default time zone.
    */
   private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

   public void GetVehicleApi() {
      try {
         // When there is no stored item, or it has no updated time, an empty string is parsed and
         // ParseException is thrown. The catch then leaves existingDate and date as they were:
         // null and empty on the first call.
         existingDate = sdf.parse(vehicleSizeDao.getMaxDateVehicleSizeItem() != null && vehicleSizeDao.getMaxDateVehicleSizeItem().getUpdatedAt() != null ? vehicleSizeDao.getMaxDateVehicleSizeItem().getUpdatedAt() : "");
         // Formatting the parsed date again puts it back into the exact pattern, with three-digit
         // milliseconds.
         date = existingDate != null ? sdf.format(existingDate) : "";
      } catch (ParseException e) {
         e.printStackTrace();
      }
      SharedPreferences sharedPreferences = context.getSharedPreferences(Constants.GCM_PREF, Context.MODE_PRIVATE);
      String deviceID = sharedPreferences.getString(Constants.DEVICE_ID, null);
      String api = "https://app.fuelservice.example/api/v2/companies/" + Constants.COMPANY_ID + "/vehicle_tanks?device_id=" + deviceID;
      new GetVehicle(context, api).execute();
   }


   class GetVehicle extends AsyncTask<Void, Void, String> {

      private Context context;
      private String apiUrl;
      ProgressDialog dialog;

      GetVehicle(Context context, String apiUrl) {
         this.context = context;
         this.apiUrl = apiUrl;
         Log.i("URL--->>", this.apiUrl);
      }

      @Override
      protected void onPreExecute() {
         // Only an Activity context gets a ProgressDialog. For any other context, null is passed
         // to Utils.showProgressDialog.
         dialog = context instanceof Activity ? new ProgressDialog(context) : null;
         Utils.showProgressDialog(context, dialog, false);
      }

      @Override
      protected String doInBackground(Void... voids) {
         HttpURLConnection urlConnection = null;
         String response = "";
         try {
            URL url = new URL(apiUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestProperty("accept", "application/json");
            urlConnection.setRequestProperty("Authorization", "Bearer " + Utils.getAccessToken(context));
            urlConnection.setRequestMethod("GET");
            BufferedReader br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            StringBuffer buffer = new StringBuffer();
            String line = "";
            while ((line = br.readLine()) != null) {
               buffer.append(line);
            }
            br.close();
            System.out.println(buffer.toString());
            response = buffer.toString();
            // The raw body goes to getVehicleSizeData together with the context. Its return value
            // is not used here.
            Parsing.getVehicleSizeData(context, response);
         } catch (Exception e) {
            e.printStackTrace();
            // On failure the dialog is dismissed here and again in onPostExecute, which still runs
            // after doInBackground returns.
            Utils.dismissProgressDialog(context, dialog);
         } finally {
            urlConnection.disconnect();
         }
         return response;
      }

      @Override
      protected void onPostExecute(String s) {
         super.onPostExecute(s);
         Utils.dismissProgressDialog(context, dialog);
         // With isNotify false, the proportional price download starts only after this request has
         // completed, because it is launched from onPostExecute.
         if (!isNotify) {
            new GetPropotionalPrice(context, false).getPropotionalPrice();
         }
      }
   }

}
