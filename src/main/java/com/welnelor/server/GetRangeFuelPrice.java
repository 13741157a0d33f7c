/*
 * Downloads the company's range fuel prices on a background thread and replaces the locally stored
 * set through RangeFuelPriceDao. getRangeFuelPrice builds a URL from the company id constant and
 * passes a Runnable to a new single-thread executor. The Runnable sends an authenticated GET,
 * parses the body as a JSON object, deletes the old prices and inserts each new one. Nothing is
 * returned or signalled to the caller, so other code sees the prices only through the database.
 */
package com.welnelor.server;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.welnelor.Constants;
import com.welnelor.Dao.CustomerDao;
import com.welnelor.Dao.RangeFuelPriceDao;
import com.welnelor.Model.Customer;
import com.welnelor.Model.RangeFuelPrice;
import com.welnelor.Utils.Parsing;
import com.welnelor.Utils.Utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class GetRangeFuelPrice {

   private ExecutorService executor;
   private Context context;
   private RangeFuelPriceDao rangeFuelPriceDao;
   private boolean isNotification;
   private Customer customer;
   
   public GetRangeFuelPrice(Context context, boolean isNotification) {
      this.context = context;
      this.isNotification = isNotification;
      this.rangeFuelPriceDao = new RangeFuelPriceDao(context);
      customer = new CustomerDao(context).getCustomer();
   }

   public void getRangeFuelPrice() {
      SharedPreferences sharedPreferences = context.getSharedPreferences(Constants.GCM_PREF, Context.MODE_PRIVATE);
      String deviceID = sharedPreferences.getString(Constants.DEVICE_ID, null);
      // The URL is scoped only by Constants.COMPANY_ID. No device or customer id is added to the
      // query.
      String api = "https://app.fuelservice.example/api/v2/companies/" + Constants.COMPANY_ID + "/fuel_types/range_fuel_prices";
      // Each call creates its own single-thread pool and returns immediately.
      executor = Executors.newFixedThreadPool(1);
      executor.execute(new GetRangePrice(context, api));
   }

   class GetRangePrice implements Runnable {

      private Context context;
      private String apiUrl;

      GetRangePrice(Context context, String apiUrl) {
         Log.i("GET RANGE FUEL", apiUrl);
         this.context = context;
         this.apiUrl = apiUrl;
      }

      @Override
      public void run() {
         HttpURLConnection urlConnection = null;
         try {
            URL url = new URL(apiUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestProperty("accept", "application/json");
            urlConnection.setRequestProperty("Authorization",
                    "Bearer " + Utils.getAccessToken(context));
            urlConnection.setRequestMethod("GET");
            BufferedReader br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            StringBuffer buffer = new StringBuffer();
            String line = "";
            while ((line = br.readLine()) != null) {
               buffer.append(line);
            }
            br.close();
            System.out.println(buffer.toString());
            // The body must be a JSON object at the top level. A malformed body throws here,
            // before the delete, so the stored prices stay as they were.
            ArrayList<RangeFuelPrice> fuelPrices = Parsing.getRangeFuelPrices(new JSONObject(buffer.toString()));
            // Deleting before inserting makes the table match the latest response exactly. An
            // empty list from the server leaves the table empty.
            rangeFuelPriceDao.deleteRangePrice();
            for (RangeFuelPrice fuelPrice : fuelPrices) {
               rangeFuelPriceDao.insertRangeFuelPriceTank(fuelPrice);
            }
         } catch (Exception e) {
            // Failures are only printed, and the caller gets no signal that the refresh did not
            // happen.
            e.printStackTrace();
         } finally {
            urlConnection.disconnect();
         }
      }
   }
}
