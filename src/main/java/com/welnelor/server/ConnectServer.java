/*
 * Uploads locally stored quotations to the server in the background. sendToServer reads the
 * pending quotes and feedback from their DAOs, and when either list is non-empty and the device is
 * online it marks each quote as in progress and hands a ServerThread to a shared thread pool. Each
 * ServerThread builds the JSON body with CreateRequest and POSTs it. On an "ok" status it stores
 * the server's parsed quotation; on any other status, with no connection or after an exception, it
 * resets the quote's progress flag to 0.
 */
package com.welnelor.server;

import android.content.Context;
import android.util.Log;

import com.welnelor.Constants;
import com.welnelor.Dao.FeedbackDao;
import com.welnelor.Dao.OrderDeliveryDao;
import com.welnelor.Dao.QuotationDao;
import com.welnelor.Model.Feedback;
import com.welnelor.Model.OrderDelivery;
import com.welnelor.Model.Quotation;
import com.welnelor.Utils.InternetConnection;
import com.welnelor.Utils.Parsing;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class ConnectServer {

    private ExecutorService executors;
    private QuotationDao quotationDao;
    private OrderDeliveryDao orderDao;
    private FeedbackDao feedbackDao;

    private InternetConnection iConnect;
    private Context context;

    public ConnectServer(Context context) {
        quotationDao = new QuotationDao(context);
        orderDao = new OrderDeliveryDao(context);
        feedbackDao = new FeedbackDao(context);
        iConnect = new InternetConnection(context);
        this.context = context;
    }

    // Send to server
    public void sendToServer() {

        ArrayList<Quotation> quotationList = quotationDao.getAsyncQuotes();
        ArrayList<Feedback> feedbackList = feedbackDao.getAsyncFeedbacks();
        // Nothing is sent, and no pool is created, when both pending lists are empty.
        if (quotationList.size() > 0 || feedbackList.size() > 0) {
            // A pool of five threads is created on first use and reused by later calls.
            if (executors == null) {
                executors = Executors.newFixedThreadPool(5);
            }
            if (iConnect.isConnectingToInternet()) {
                // upload quotations
                for (Quotation quote : quotationList) {
                    // Progress is set to 1 before the task is queued, marking the quote as in
                    // flight; the worker sets it back to 0 on any failure.
                    quotationDao.updateProgress(quote.getId(), 1);
                    ServerThread sThread = new ServerThread(context, quote);
                    executors.execute(sThread);
                }

            } else {
                Log.i(getClass().getName(), "Internet connection error");
            }
        }
    }

    /**
     * Runnable for one upload. Each constructor fills exactly one payload field, and run branches
     * on quote being non-null to pick the endpoint, the body and the DAO updates.
     */
    class ServerThread implements Runnable {

        private Quotation quote;
        private Feedback feedback;
        private Context context;
        private OrderDelivery order;

        public ServerThread(Context context, Quotation quotation) {
            this.quote = quotation;
            this.context = context;
        }

        public ServerThread(Context context, Feedback feedback) {
            this.feedback = feedback;
            this.context = context;
        }

        public ServerThread(Context context, OrderDelivery order) {
            this.order = order;
            this.context = context;
        }

        @Override
        public void run() {
            try {
                // Connectivity is checked again on the worker thread, since the task may start
                // after the connection has dropped.
                if (iConnect.isConnectingToInternet()) {
                    URL url = null;
                    String urlString = "";
                    JSONObject object = new JSONObject();
                    if (quote != null) {
                        urlString = "https://app.fuelorders.example/companies/" + Constants.COMPANY_ID + "/quotes";
                        object = CreateRequest.getRequestForQuote(context, quote);
                    }
                    Log.i("URL======>>>", urlString);
                    url = new URL(urlString);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestProperty("Content-Type", "application/json");
                    conn.setRequestProperty("accept", "application/json");
                    conn.setUseCaches(false);
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");

                    DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
                    wr.write(object.toString().getBytes("UTF-8"));
                    wr.flush();
                    wr.close();

                    // Reading the input stream completes the request; HttpURLConnection throws
                    // here on an HTTP error status, which lands in the catch and resets progress.
                    InputStream is = conn.getInputStream();
                    BufferedReader rd = new BufferedReader(new InputStreamReader(is));
                    String line;
                    StringBuffer response = new StringBuffer();
                    while ((line = rd.readLine()) != null) {
                        response.append(line);
                        // Lines are rejoined with carriage returns, which the JSON parser below
                        // treats as whitespace.
                        response.append('\r');
                    }
                    rd.close();
                    Log.e(getClass().getName(), response.toString());

                    JSONObject jsonres = new JSONObject(response.toString());
                    String status = jsonres.optString("status");

                    // Only the literal status "ok" counts as success; a missing status makes
                    // optString return an empty string, which takes the failure branch.
                    if (status.equals("ok")) {
                        if (quote != null) {
                            Quotation quotation = Parsing.getQuotation(response.toString(), context);
                            // Replaces the stored quote with the server's version, parsed from the
                            // same response text.
                            quotationDao.updateQuotation(quote.getId(), quotation);
                        }

                    } else {
                        if (quote != null)
                            quotationDao.updateProgress(quote.getId(), 0);
                    }

                } else if (quote != null) {
                    quotationDao.updateProgress(quote.getId(), 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (quote != null)
                    quotationDao.updateProgress(quote.getId(), 0);
            }
        }
    }
}
