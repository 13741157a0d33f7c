/*
 * Fetches the company's coupon list with the stored access token and passes the raw JSON to an
 * IServerRequest callback on the main thread, or an empty string on failure. GetCouponApi builds
 * the URL from the company constant and starts GetCoupon. No dialog is shown and nothing is stored
 * locally.
 */
package com.welnelor.server;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.welnelor.Constants;
import com.welnelor.Utils.Utils;
import com.welnelor.callback.IServerRequest;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class GetCoupons {
    private Context context;
    IServerRequest iServerRequest;



    public GetCoupons(Context context, IServerRequest iServerRequest) {
        this.context = context;
        this.iServerRequest = iServerRequest;
    }

    public void GetCouponApi() {
        context.getSharedPreferences(Constants.GCM_PREF, Context.MODE_PRIVATE).getString(Constants.DEVICE_ID, null);
        // The URL depends only on the company id and carries no customer or device parameter.
        String api_url = "https://app.fuelorders.example/api/v2/companies/" + Constants.COMPANY_ID + "/coupons";
        GetCoupon getCoupon = new GetCoupon(context, api_url, iServerRequest);
        getCoupon.execute();

    }



    class GetCoupon extends AsyncTask<Void, Void, String> {
        private Context context;
        private String apiUrl;
        private IServerRequest iServerRequest;

        GetCoupon(Context context, String api_url, IServerRequest iServerRequest) {
            this.context = context;
            this.apiUrl = api_url;
            this.iServerRequest = iServerRequest;
            Log.i("URL--->>", apiUrl);

        }

        @Override
        protected String doInBackground(Void... params) {
            HttpURLConnection urlConnection = null;
            try {
                URL url = new URL(apiUrl);

                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestProperty("accept", "application/json");


                // The access token from Utils is sent as a bearer header.
                urlConnection.setRequestProperty("Authorization", "Bearer "+ Utils.getAccessToken(context));
                urlConnection.setRequestMethod("GET");
                BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));

                String inputLine;
                StringBuffer response = new StringBuffer();

                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }

                in.close();
                System.out.println(response.toString());

                // Returning here still runs the finally block, so the connection is disconnected
                // on success too.
                return response.toString();


            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                urlConnection.disconnect();
            }
            // This line is reached only after a caught exception, and the empty string is what the
            // callback then receives.
            return "";
        }


        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The callback is invoked with no null check, so iServerRequest must be set, and it
            // has to handle an empty string as a failure.
            iServerRequest.onReceived(s);
        }
    }
}
