/*
 * Downloads all deliveries of the stored customer and saves each through OrderDeliveryDao. It then
 * tells a PreviousDeliveryFrag to close its dialog. getOrders builds the URL from the stored
 * device id and customer id and submits GetOrders to a new single-thread executor. The request,
 * the inserts and the dialog call all happen on that worker thread. The dialog is closed on both
 * the success and the exception paths.
 */
package com.welnelor.server;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.welnelor.Activity.PreviousDeliveryFrag;
import com.welnelor.Constants;
import com.welnelor.Dao.CustomerDao;
import com.welnelor.Dao.OrderDeliveryDao;
import com.welnelor.Model.Customer;
import com.welnelor.Model.OrderDelivery;
import com.welnelor.Utils.Parsing;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GetOrderFromServer {

    private ExecutorService executor;
    private Context context;
    private Fragment fragment;
    private OrderDeliveryDao orderDao;
    private Customer customer;

    /**
     * The fragment is used only to close the dialog, and only when it is a PreviousDeliveryFrag;
     * other fragments get no signal.
     */
    public GetOrderFromServer(Context c, Fragment fragment){
        this.context = c;
        this.fragment = fragment;
        this.orderDao = new OrderDeliveryDao(context);
        this.customer = new CustomerDao(c).getCustomer();

    }



    public void getOrders(){

        SharedPreferences pref = this.context.getSharedPreferences(Constants.GCM_PREF, Context.MODE_PRIVATE);
        String deviceId = pref.getString(Constants.DEVICE_ID, null);

        // Unlike the v2 order request, this request sends no Authorization header.
        String url = "https://app.fueldelivery.example/order_deliveries/customer_deliveries?device_id="+deviceId+"&customer_id="+customer.getId();


        // Each call creates its own pool, so two calls do not wait for each other and can run at
        // the same time.
        executor = Executors.newFixedThreadPool(1);
        executor.execute(new GetOrders(context,url));
    }

    class GetOrders implements Runnable{

        private Context context;
        private String apiUrl;

        GetOrders(Context context,String apiUrl){
            Log.i("GET ORDER",apiUrl);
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
                httpURLConnection.setRequestMethod("GET");
                BufferedReader in = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                String inputLine;
                StringBuffer response = new StringBuffer();
                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
                in.close();
                System.out.println(response.toString());
                ArrayList<OrderDelivery> orderDeliveries = Parsing.getOrders(response.toString(),context);

                // Every parsed delivery is stored before closeDialog is called, so the rows are in
                // the database by then.
                for (OrderDelivery orderDelivery : orderDeliveries)
                    orderDao.insertOrderDelivery(orderDelivery);

                // closeDialog runs on the executor thread, not the main thread.
                if(fragment instanceof PreviousDeliveryFrag){
                    ((PreviousDeliveryFrag)fragment).closeDialog();
                }


            }catch (Exception e){
                e.printStackTrace();
                // Closing here as well keeps the dialog from staying open after a network or
                // parsing error.
                if(fragment instanceof PreviousDeliveryFrag){
                    ((PreviousDeliveryFrag)fragment).closeDialog();
                }
            }finally {
                httpURLConnection.disconnect();
            }


        }
    }
}
