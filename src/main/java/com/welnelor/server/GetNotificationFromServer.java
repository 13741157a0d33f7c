/*
 * Fetches the stored customer's notifications from the server with an HTTP GET and passes the
 * parsed list to a GetNotificationBack callback. Each constructor reads the current customer from
 * CustomerDao. getNotifications reads the device id from shared preferences, puts it and the
 * customer id into the query, and starts AsyncTaskView. AsyncTaskView downloads and parses the
 * JSON in the background and then delivers the list on the main thread in onPostExecute.
 * GetNotifications does the same download as a Runnable, but calls the callback from whichever
 * thread runs it.
 */
package com.welnelor.server;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.welnelor.Constants;
import com.welnelor.Dao.CustomerDao;
import com.welnelor.Dao.NotificationDao;
import com.welnelor.Model.Customer;
import com.welnelor.Model.Notification;
import com.welnelor.Utils.Parsing;
import com.welnelor.callback.GetNotificationBack;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

public class GetNotificationFromServer {

    private ExecutorService executor;
    private Context context;
    private Fragment fragment;
    ArrayList<Notification> notifications = new ArrayList<>();
    private NotificationDao notificationDao;
    private Customer customer;
    GetNotificationBack getNotificationBack;

    /**
     * With this constructor no callback is set, so the list is still downloaded and parsed but
     * onPostExecute hands it to no one.
     */
    public GetNotificationFromServer(Context c){
        this.context = c;
        this.notificationDao = new NotificationDao(context);
        // The customer is read once, here, so later calls to getNotifications use the customer
        // stored at construction time.
        this.customer = new CustomerDao(c).getCustomer();

    }

    public GetNotificationFromServer(Context c,GetNotificationBack getNotificationBack){
        this.getNotificationBack = getNotificationBack;
        this.context = c;
        this.notificationDao = new NotificationDao(context);
        this.customer = new CustomerDao(c).getCustomer();

    }



    public void getNotifications(){

        SharedPreferences pref = this.context.getSharedPreferences(Constants.GCM_PREF, Context.MODE_PRIVATE);
        // When no id has been stored, getString returns null, and string concatenation then writes
        // the text null into the query.
        String deviceId = pref.getString(Constants.DEVICE_ID, null);

        // customer must be non-null here; a missing customer throws before any request is made.
        String urls = "https://app.fueldelivery.example/companies/"+Constants.COMPANY_ID+"/quotes/customer_notifications?device_id="+deviceId+"&customer_id="+customer.getId();
        // Only AsyncTaskView is started, and it passes the parsed list to getNotificationBack
        // when one was given.
        AsyncTaskView asyncTaskView = new AsyncTaskView(context,urls);
        // An AsyncTask instance can run only once, so each call builds a new one; execute must be
        // called from the main thread.
        asyncTaskView.execute();
    }

    /**
     * Like AsyncTaskView, this runner passes the parsed list to getNotificationBack, which is
     * null when the one-argument constructor was used.
     */
    class GetNotifications implements Runnable{

        private Context context;
        private String apiUrl;

        GetNotifications(Context context,String apiUrl){
            Log.i("GET NOTIFICATION",apiUrl);
            this.context = context;
            this.apiUrl = apiUrl;
        }


        /**
         * Shares its download steps with AsyncTaskView.doInBackground. On any exception it logs
         * the error and skips the callback.
         */
        @Override
        public void run() {
            URL url = null;
            HttpURLConnection httpURLConnection = null;

            try {
                url = new URL(apiUrl);
                httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setRequestProperty("accept", "application/json");
                httpURLConnection.setRequestMethod("GET");
                // HttpURLConnection throws an IOException here for error status codes, so server
                // errors end in the catch block.
                BufferedReader in = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                String inputLine;
                StringBuffer response = new StringBuffer();
                while ((inputLine = in.readLine()) != null) {
                    // readLine drops line terminators, so a multi-line body is joined into a
                    // single line; JSON parsing does not depend on them.
                    response.append(inputLine);
                }
                in.close();
                System.out.println(response.toString());
                ArrayList<Notification> notifications = Parsing.getNotifications(response.toString(),context);
                // This runs on the runnable's thread, so the callback must not touch views
                // directly.
                getNotificationBack.onGettingNotifiaction(notifications);

            }catch (Exception e){
                e.printStackTrace();
            }finally {
                httpURLConnection.disconnect();
            }
        }
    }

    class AsyncTaskView extends AsyncTask {
        private Context context;
        private String apiUrl;

        ArrayList<Notification> notifications;

        AsyncTaskView(Context context,String apiUrl){
            Log.i("GET NOTIFICATION",apiUrl);
            this.context = context;
            this.apiUrl = apiUrl;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The list is reset on the main thread before the download starts. If the request or
            // parsing fails, the callback still gets this empty list rather than null.
            notifications = new ArrayList<>();
        }

        @Override
        protected Object doInBackground(Object[] objects) {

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
                // The field is written on the background thread and read in onPostExecute;
                // AsyncTask orders these so the main thread sees the new list.
                notifications = Parsing.getNotifications(response.toString(),context);

            }catch (Exception e){
                e.printStackTrace();
            }finally {
                httpURLConnection.disconnect();
            }

            // The result is carried in the notifications field rather than through the return
            // value.
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // Runs on the main thread after doInBackground finishes, whether or not the download
            // succeeded.
            if (getNotificationBack != null) {
                getNotificationBack.onGettingNotifiaction(notifications);
            }
        }
    }
}
