/*
 * Checks connectivity once per call, asking the system each time and storing no result.
 */
package com.welnelor.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a network connection that is up.
 */
public class InternetConnection {

    private Context context;

    public InternetConnection(Context context) {
        this.context = context;
    }

    public boolean isConnectingToInternet() {
        // getSystemService can return null when the service is unavailable; that case counts as no
        // connection rather than throwing.
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        }
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // The active network info is null when there is no default network. A network that exists
        // but is still connecting also gives false.
        return info != null && info.isConnected();
    }
}
