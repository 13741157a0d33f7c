/*
 * Fetches one page of a customer's quotations and replaces the locally stored quotations with it.
 * It also reports the raw response to an optional IServerRequest. GetQuotesApi builds the URL from
 * the saved device id, the given customer id and the page number, then starts the AsyncTask.
 * doInBackground does the authenticated GET, parsing and storage, and then starts an order
 * download for the same customer. onPostExecute hands the response text to the callback on the
 * main thread, and the callback receives an empty string when the request failed.
 */
package com.welnelor.server;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.welnelor.Constants;
import com.welnelor.Dao.CustomerDao;
import com.welnelor.Dao.QuotationDao;
import com.welnelor.Model.Customer;
import com.welnelor.Model.Quotation;
import com.welnelor.Utils.Parsing;
import com.welnelor.Utils.Utils;
import com.welnelor.callback.IServerRequest;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class GetQuotes {

   IServerRequest iServerRequest;
   private Customer customer;
   private Context context;
   private String lastUpdatedDate;
   private QuotationDao quotationDao;
   /**
    * customerId comes from the caller, not from the stored customer. Both the quotes URL and the
    * follow-up order request use it. pageNumber is sent as the page query parameter.
    */
   int customerId, pageNumber;

   public GetQuotes(Context context, int customerId, IServerRequest iServerRequest, int pageNumber) {
      this.context = context;
      this.iServerRequest = iServerRequest;
      this.customerId = customerId;
      quotationDao = new QuotationDao(context);
      this.pageNumber = pageNumber;
      customer = new CustomerDao(context).getCustomer();
   }


   public void GetQuotesApi() {
      SharedPreferences sharedPreferences = context.getSharedPreferences(Constants.GCM_PREF, Context.MODE_PRIVATE);
      String deviceID = sharedPreferences.getString(Constants.DEVICE_ID, null);
      String api = "https://app.fuelservice.example/api/v1/quotes?device_id=" + deviceID + "&customer_id=" + customerId + "&page=" + pageNumber;
      // execute returns at once. The result arrives later through onPostExecute on the main
      // thread.
      new GetQuotesList(context, api, iServerRequest).execute();
   }

   class GetQuotesList extends AsyncTask<Void, Void, String> {

      private Context context;
      private String apiUrl;
      private IServerRequest iServerRequest;

      GetQuotesList(Context context, String apiUrl, IServerRequest iServerRequest) {
         this.context = context;
         this.apiUrl = apiUrl;
         this.iServerRequest = iServerRequest;
         Log.i("URL--->>", this.apiUrl);
      }

      @Override
      protected String doInBackground(Void... voids) {
         HttpURLConnection urlConnection = null;
         String response = "";
         try {
            URL url = new URL(apiUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestProperty("accept", "application/json");
            // The token from Utils.getAccessToken is sent as a bearer token in the Authorization
            // header.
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
            // response is set before parsing and storing, so the callback still gets the body even
            // if a later step throws.
            response = buffer.toString();
            ArrayList<Quotation> getQuotations = Parsing.getQuotations(buffer.toString(), context);
            // All stored quotations are deleted before this page is inserted, so after success the
            // table holds only this page. If reading the response fails, control leaves before
            // this line and the old rows remain.
            quotationDao.deleteQuotation();
            for (Quotation quotation : getQuotations) {
               quotationDao.insertGetQuotation(quotation);
            }
            // Runs only after the quotations are stored. It requests orders for the same customer
            // from this background thread, with page 1, no callback and false as the last
            // argument.
            new GetOrder(context, customerId, null, 1, false).getOrderApi();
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
         // The null check lets callers start the request without a callback.
         if (iServerRequest != null) {
            iServerRequest.onReceived(s);
         }
      }
   }
}
