/*
 * Downloads one page of the customer's order deliveries with a bearer-token GET and stores each
 * parsed order through OrderDeliveryDao. It also reports the raw response body to an
 * IServerRequest. getOrderApi builds the URL from the stored device id, the customerId argument
 * and the page number, then runs GetOrderList. Parsing and inserting happen on the background
 * thread, and the callback runs on the main thread. When isFromStart is set, a finished request
 * goes on to start a proportional-price fetch.
 */
package com.welnelor.server;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.welnelor.Constants;
import com.welnelor.Dao.CustomerDao;
import com.welnelor.Dao.OrderDeliveryDao;
import com.welnelor.Model.Customer;
import com.welnelor.Model.OrderDelivery;
import com.welnelor.Utils.Parsing;
import com.welnelor.Utils.Utils;
import com.welnelor.callback.IServerRequest;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class GetOrder {
    private Context context;
    private OrderDeliveryDao orderDao;
    IServerRequest iServerRequest;
    /**
     * The URL uses this passed-in id, not the id of the customer loaded in the constructor.
     */
    int customerId;
    int pageNumber;
    private Customer customer;
    private boolean isFromStart;

    public GetOrder(Context context, int customerId, IServerRequest iServerRequest, int pageNumber, boolean isFromStart){
        this.context = context;
        this.iServerRequest = iServerRequest;
        this.customerId = customerId;
        this.orderDao = new OrderDeliveryDao(context);
        this.pageNumber = pageNumber;
        this.isFromStart = isFromStart;
        this.customer = new CustomerDao(context).getCustomer();
    }

    public void getOrderApi(){

        SharedPreferences pref = context.getSharedPreferences(Constants.GCM_PREF, Context.MODE_PRIVATE);
        String deviceId = pref.getString(Constants.DEVICE_ID, null);

        // pageNumber goes into the query as is; for example, 2 gives "&page=2".
        String url = "https://app.fueldelivery.example/api/v2/order_deliveries?device_id=" + deviceId + "&customer_id=" + customerId + "&page=" + pageNumber;
        GetOrderList getOrderList = new GetOrderList(context,url,iServerRequest);
        getOrderList.execute();

    }

    class GetOrderList extends AsyncTask<Void,Void,String> {
        private Context context;
        private String apiUrl;
        private IServerRequest iServerRequest;


        GetOrderList(Context context,String apiUrl,IServerRequest iServerRequest){
            this.context = context;
            this.apiUrl = apiUrl;
            this.iServerRequest = iServerRequest;
            Log.i("URL--->>",this.apiUrl);
        }

        @Override
        protected String doInBackground(Void... voids) {


            URL url = null;
            StringBuffer response = null;
            // Starts empty, so a failed request reports "" to the callback instead of null.
            String result = "";
            HttpURLConnection httpURLConnection = null;
            try {
                url = new URL(apiUrl);
                httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setRequestProperty("accept", "application/json");
                /** Add access token to header **/
                httpURLConnection.setRequestProperty("Authorization", "Bearer " + Utils.getAccessToken(context));
                httpURLConnection.setRequestMethod("GET");
                BufferedReader in = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                String inputLine;
                response = new StringBuffer();
                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
                in.close();
                System.out.println(response.toString());
                // The body is kept before parsing, so if parsing or inserting fails the callback
                // still receives the full response.
                result = response.toString();

                ArrayList<OrderDelivery> orders =Parsing.getOrders(response.toString(),context);
                // Orders are inserted one at a time; an exception partway through keeps the rows
                // already inserted.
                for (OrderDelivery order : orders){
                    orderDao.insertOrderDelivery(order);
                }

            }catch (Exception e){
                e.printStackTrace();
            }finally {
                httpURLConnection.disconnect();
            }

            return result;
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            // Callers must handle an empty string, which means the request failed.
            if (iServerRequest!= null)
                iServerRequest.onReceived(response);

            // The price fetch starts after the callback and runs whether the order request
            // succeeded or failed.
            if(isFromStart){
                // false as isNotification lets the price fetch go on to start the range-price
                // fetch.
                GetPropotionalPrice getPropotionalPrice = new GetPropotionalPrice(context,false);
                getPropotionalPrice.getPropotionalPrice();
            }

        }
    }


}
