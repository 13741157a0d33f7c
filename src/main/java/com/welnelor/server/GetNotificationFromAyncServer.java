/*
 * Fetches the customer's notifications, sorts them newest first by their update time and hands
 * them to the callback on the main thread. The caller supplies both the progress dialog and an
 * initial list. The dialog is shown, non-cancelable, in onPreExecute and dismissed once the
 * callback has run. The notifications field carries the result between threads, because
 * doInBackground always returns null. On failure, the callback receives the list given to the
 * constructor, unless parsing had already replaced it.
 */
package com.welnelor.server;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.welnelor.Constants;
import com.welnelor.Dao.CustomerDao;
import com.welnelor.Model.Customer;
import com.welnelor.Model.Notification;
import com.welnelor.Utils.Parsing;
import com.welnelor.Utils.Utils;
import com.welnelor.callback.GetNotificationBack;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class GetNotificationFromAyncServer extends AsyncTask {

    private Context context;
    GetNotificationBack getNotificationBack;
    Customer customer;
    ArrayList<Notification> notifications;
    private ProgressDialog dialog;

    /**
     * The dialog must not be null, because onPreExecute and onPostExecute both call it. The
     * customer is read once here and used for the URL.
     */
    public GetNotificationFromAyncServer(Context context, ArrayList<Notification> notifications, GetNotificationBack getNotificationBack, ProgressDialog dialog) {
        this.getNotificationBack = getNotificationBack;
        this.notifications = notifications;
        this.context = context;
        this.customer = new CustomerDao(context).getCustomer();
        this.dialog = dialog;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialog.setMessage("Please wait...");
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Builds the URL from the saved device id and the customer loaded at construction. A null
     * customer makes this throw, and doInBackground then catches the exception.
     */
    public String getNotificationsURL() {
        SharedPreferences sharedPreferences = context.getSharedPreferences(Constants.GCM_PREF, 0);
        String deviceId = sharedPreferences.getString(Constants.DEVICE_ID, null);
        String apiUrl = "https://app.delivery-service.example/api/v2/notifications/customer_notifications?device_id=" + deviceId + "&customer_id=" + customer.getId();
        return apiUrl;
    }

    @Override
    protected Object doInBackground(Object[] args) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(getNotificationsURL());
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestProperty("accept", "application/json");
            connection.setRequestProperty("Authorization", "Bearer " + Utils.getAccessToken(context));
            connection.setRequestMethod("GET");

            BufferedReader br = new BufferedReader(new InputStreamReader((connection.getInputStream())));
            StringBuffer sb = new StringBuffer();
            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();
            System.out.println(sb.toString());
            // The field is replaced before sorting. If the comparator throws, for example on a
            // null update time, the callback gets the parsed list unsorted.
            notifications = Parsing.getNotifications(sb.toString(), context);
            Collections.sort(notifications, new Comparator<Notification>() {
                @Override
                public int compare(Notification o1, Notification o2) {
                    // -1 - less than, 1 - greater than, 0 - equal, all inversed for descending
                    return o2.getUpdatedAt().compareTo(o1.getUpdatedAt());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // connection is null if getNotificationsURL or openConnection throws, and disconnect
            // is then skipped.
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        // The callback runs on the main thread before the dialog is dismissed, so the dialog is
        // still showing while it executes.
        getNotificationBack.onGettingNotifiaction(notifications);
        dialog.dismiss();
    }
}
