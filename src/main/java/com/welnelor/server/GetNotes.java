/*
 * Posts the given JSON parameters to the notes endpoint and saves the returned record in the local
 * database. The record is stored as a quotation when type is "Quote" and as an order delivery
 * otherwise. The parsed notes are then broadcast to any registered receiver. GetNotesApi builds
 * the URL and starts the inner task. Parsing, both database writes and the broadcast all run
 * inside doInBackground on the background thread. onPostExecute adds nothing beyond the superclass
 * call.
 */
package com.welnelor.server;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.welnelor.Dao.NotesDao;
import com.welnelor.Dao.OrderDeliveryDao;
import com.welnelor.Dao.QuotationDao;
import com.welnelor.Model.OrderDelivery;
import com.welnelor.Model.Quotation;
import com.welnelor.Utils.Parsing;
import com.welnelor.callback.IServerRequest;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetNotes {

    private Context context;
    int quote_id, customerId;
    private NotesDao notesDao;
    private JSONObject jParams;
    private String type;
    IServerRequest iServerRequest;

    /**
     * type chooses how the response is stored. The match is case-insensitive, so "quote" and
     * "QUOTE" also take the quotation path. A null type throws NullPointerException inside the
     * background work, which the catch swallows.
     */
    public GetNotes(Context context, IServerRequest iServerRequest, int quote_id, JSONObject jParams, String type) {
        this.context = context;
        this.iServerRequest = iServerRequest;
        this.quote_id = quote_id;
        this.jParams = jParams;
        this.type = type;
        notesDao = new NotesDao(context);
    }

    public void GetNotesApi() {
        String apiUrl = "https://app.delivery-service.example/api/v1/notes/fetch_notes";
        new GetQuotesList(context, apiUrl,iServerRequest).execute();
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
            HttpURLConnection connection = null;
            try {
                URL url = new URL(apiUrl);
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setRequestProperty("accept", "application/json");

                connection.setUseCaches(false);
                connection.setDoInput(true);
                // Output must be enabled before getOutputStream can be used to send the POST body.
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                DataOutputStream localDataOutputStream = new DataOutputStream(connection.getOutputStream());
                // jParams must not be null. The body is sent encoded as UTF-8.
                localDataOutputStream.write(jParams.toString().getBytes("UTF-8"));
                localDataOutputStream.flush();
                localDataOutputStream.close();

                // Reading the response only starts after the body stream is closed. An error
                // status makes this call throw, and nothing is stored or broadcast.
                InputStream localInputStream = connection.getInputStream();
                BufferedReader localBufferedReader = new BufferedReader(new InputStreamReader(localInputStream));
                StringBuffer localStringBuffer = new StringBuffer();

                String jsonresp = null;
                // Reads until readLine returns null, appending each line followed by a carriage
                // return. For example, a two-line body "{" and "}" becomes "{\r}\r", which still
                // parses as JSON.
                while (true) {
                    jsonresp = localBufferedReader.readLine();
                    if (jsonresp == null) {
                        localBufferedReader.close();
                        jsonresp = localStringBuffer.toString();
                        JSONObject noteobj = new JSONObject(jsonresp);
                        // Stays null when the response has no "notes" key. The broadcast then
                        // carries a null list under "notes".
                        ArrayList notesArrayList = null;
                        if (noteobj.has("notes")) {
                            JSONArray notearray = noteobj.optJSONArray("notes");
                            notesArrayList = Parsing.getNotesFromQuoatation(notearray, context);
                        }
                        if (type.equalsIgnoreCase("Quote")) {
                            Quotation quotation = Parsing.getQuotation(jsonresp, context);
                            QuotationDao quotationDao = new QuotationDao(context);
                            quotationDao.insertGetQuotation(quotation);
                        } else {
                            OrderDelivery orderDelivery = Parsing.getOrderDelivery(jsonresp, context);
                            OrderDeliveryDao orderDeliveryDao = new OrderDeliveryDao(context);
                            orderDeliveryDao.insertOrderDelivery(orderDelivery);
                        }
                        // Context.sendBroadcast may be called from this background thread. Only
                        // receivers registered for this action string get the notes.
                        Intent intent = new Intent();
                        intent.setAction("com.example.ACTION_NOTES");
                        intent.putParcelableArrayListExtra("notes", notesArrayList);
                        context.sendBroadcast(intent);
                        System.out.println("Response---->>>>1" + jsonresp);
                        // Returning from inside the loop still runs the finally block, which
                        // disconnects the connection.
                        return jsonresp;
                    }
                    localStringBuffer.append(jsonresp);
                    localStringBuffer.append('\r');
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (connection != null)
                    connection.disconnect();
            }
            // Reached only after an exception, so a null result means nothing was stored or
            // broadcast.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }
}
