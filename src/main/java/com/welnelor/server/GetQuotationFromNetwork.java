/*
 * Downloads the stored customer's quotations on a background thread and saves each one through
 * QuotationDao. The constructor loads the customer once. getQuotes builds the request URL from the
 * saved device id and that customer's id, then hands a Runnable to a new executor. The Runnable
 * sends the GET request, parses the JSON body with Parsing.getQuotations and inserts every parsed
 * quotation. When the hosting fragment is a PreviousQuotesFrag, its progress indicator is closed
 * after each attempt.
 */
package com.welnelor.server;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.welnelor.Activity.PreviousQuotesFrag;
import com.welnelor.Constants;
import com.welnelor.Dao.CustomerDao;
import com.welnelor.Dao.QuotationDao;
import com.welnelor.Model.Customer;
import com.welnelor.Model.Quotation;
import com.welnelor.Utils.Parsing;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GetQuotationFromNetwork {

   private ExecutorService executor;
   private Context context;
   private Fragment fragment;
   private QuotationDao quotationDao;
   private Customer customer;

   public GetQuotationFromNetwork(Context context, Fragment fragment) {
      this.context = context;
      this.fragment = fragment;
      quotationDao = new QuotationDao(context);
      // The customer is read once, at construction, so this instance keeps using that customer's
      // id even if a different customer is saved later.
      customer = new CustomerDao(context).getCustomer();
   }

   public void getQuotes() {
      // The device id comes from the private GCM_PREF preferences. If it was never saved,
      // getString returns null, and string concatenation puts the text null into the query.
      SharedPreferences sharedPreferences = context.getSharedPreferences(Constants.GCM_PREF, Context.MODE_PRIVATE);
      String deviceID = sharedPreferences.getString(Constants.DEVICE_ID, null);
      // Fetches the most recent stored quotation. updatedTime stays an empty string when there is
      // none.
      Quotation quotation = quotationDao.getMaxQuotation();
      String updatedTime = "";
      if (quotation != null) {
         updatedTime = quotation.getUpdatedAt();
      }
      String api = "https://app.fuelservice.example/quotes/customer_quotes?device_id=" + deviceID + "&customer_id=" + customer.getId();
      // Each call creates its own single-thread pool and returns at once, so two calls run their
      // requests side by side rather than one after the other.
      executor = Executors.newFixedThreadPool(1);
      executor.execute(new GetQuotes(context, api));
   }

   /**
    * Runs on the executor thread, which keeps the network read and database inserts off the
    * caller's thread. It uses the outer instance's quotationDao and fragment.
    */
   class GetQuotes implements Runnable {

      private Context context;
      private String apiUrl;

      GetQuotes(Context context, String apiUrl) {
         Log.i("GET QUOTATION", apiUrl);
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
            urlConnection.setRequestMethod("GET");
            // getInputStream sends the request and throws for an error status. Control then goes
            // straight to the catch block, so nothing is inserted.
            BufferedReader br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            StringBuffer buffer = new StringBuffer();
            String line = "";
            // readLine drops line breaks, so the body is joined into one string without them. This
            // does not change how the JSON parses.
            while ((line = br.readLine()) != null) {
               buffer.append(line);
            }
            br.close();
            System.out.println(buffer.toString());
            ArrayList<Quotation> getQuotations = Parsing.getQuotations(buffer.toString(), context);
            for (Quotation quotation : getQuotations) {
               // Existing rows are not deleted first, so the download is added to what is already
               // stored rather than replacing it.
               quotationDao.insertGetQuotation(quotation);
            }
            // The progress indicator is closed only when the fragment is a PreviousQuotesFrag,
            // both on success and on an exception.
            if (fragment instanceof PreviousQuotesFrag) {
               ((PreviousQuotesFrag) fragment).closeProgress();
            }
         } catch (Exception e) {
            e.printStackTrace();
            if (fragment instanceof PreviousQuotesFrag) {
               ((PreviousQuotesFrag) fragment).closeProgress();
            }
         } finally {
            urlConnection.disconnect();
         }
      }
   }
}
