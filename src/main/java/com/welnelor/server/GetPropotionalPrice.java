/*
 * Downloads the company's proportional fuel prices with a bearer-token GET and replaces the stored
 * rows in PropotionalPriceDao. Unless isNotification is set, it then starts GetRangeFuelPrice.
 * getPropotionalPrice submits GetPrice to a new single-thread executor, so the download, the
 * parsing, the table rewrite and the next fetch all run off the caller's thread. There is no
 * callback; callers learn of the result only through the stored table.
 */
package com.welnelor.server;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.welnelor.Constants;
import com.welnelor.Dao.CustomerDao;
import com.welnelor.Dao.PropotionalPriceDao;
import com.welnelor.Model.Customer;
import com.welnelor.Model.PropotionalPrice;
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

public class GetPropotionalPrice {

    private ExecutorService executor;
    private Context context;
    private PropotionalPriceDao propotionalPriceDao;
    private Customer customer;
    private boolean isNotification;

    /**
     * isNotification decides whether a successful price refresh goes on to the range-price fetch.
     */
    public GetPropotionalPrice(Context context, boolean isNotification){
        this.context = context;
        this.propotionalPriceDao = new PropotionalPriceDao(context);
        this.isNotification = isNotification;
        this.customer = new CustomerDao(context).getCustomer();

    }


    public void getPropotionalPrice(){

        SharedPreferences pref = context.getSharedPreferences(Constants.GCM_PREF, Context.MODE_PRIVATE);
        String deviceId = pref.getString(Constants.DEVICE_ID, null);

        String url = "https://app.fueldelivery.example/api/v2/companies/"+Constants.COMPANY_ID+"/fuel_types/propotional_fuel_prices";

        // A new pool per call means repeated calls run in parallel rather than one after another.
        executor = Executors.newFixedThreadPool(1);
        executor.execute(new GetPrice(context,url));
    }

    class GetPrice implements Runnable{

        private Context context;
        private String apiUrl;

        GetPrice(Context context,String apiUrl){
            Log.i("GET NOTIFICATION",apiUrl);
            this.context = context;
            this.apiUrl = apiUrl;
        }


        @Override
        public void run() {
            URL url = null;
            HttpURLConnection httpURLConnection = null;

            try {
                url = new URL(apiUrl);
                httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setRequestProperty("accept", "application/json");
                httpURLConnection.setRequestProperty("Authorization", "Bearer " + Utils.getAccessToken(context));
                httpURLConnection.setRequestMethod("GET");
                BufferedReader in = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                String inputLine;
                StringBuffer response = new StringBuffer();
                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
                in.close();
                System.out.println(response.toString());

                // The body must be a JSON object. An array or invalid JSON throws here, before the
                // delete, so the stored prices are kept unchanged.
                JSONObject jsonObject = new JSONObject(response.toString());
                ArrayList<PropotionalPrice> propotionalPrices = Parsing.getProptionalPrices(jsonObject);

                // Every earlier price row is removed, even when the parsed list is empty; an empty
                // response therefore leaves the table empty, unlike the fuel-type refresh.
                propotionalPriceDao.deletePropotionalPrice();

                for (PropotionalPrice propotionalPrice: propotionalPrices){
                    propotionalPriceDao.insertPropotionalPriceTank(propotionalPrice);
                }

                // Callers that come from a push message pass true to stop the chain here; GetOrder
                // passes false.
                if(!isNotification) {
                    // Passing false here too continues the refresh chain inside GetRangeFuelPrice.
                    GetRangeFuelPrice getRangeFuelPrice = new GetRangeFuelPrice(context,false);
                    getRangeFuelPrice.getRangeFuelPrice();
                }

            }catch (Exception e){
                e.printStackTrace();
            }finally {
                httpURLConnection.disconnect();
            }
        }
    }
}
