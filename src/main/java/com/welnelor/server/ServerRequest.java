package com.welnelor.server;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.welnelor.Utils.ServerType;
import com.welnelor.Utils.Utils;
import com.welnelor.callback.IServerRequest;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends a JSON body to the given URL with the given method and hands the response body to the
 * callback on the UI thread. On an error status the error body is handed on, since the server
 * explains the failure there; when the request itself fails the callback receives "".
 */
public class ServerRequest extends AsyncTask<Void, Void, String> {

    private Context context;
    private String apiUrl;
    private ServerType.ServerRequestType requestType;
    private JSONObject jsonObject;
    private IServerRequest iServerRequest;
    private boolean isShowProgress;
    private boolean isAuthorization;
    private ProgressDialog dialog;

    /**
     * isShowProgress shows a progress dialog while the request runs (only over a live Activity);
     * isAuthorization sends the stored access token as a bearer token.
     */
    public ServerRequest(Context context, String apiUrl, ServerType.ServerRequestType requestType, JSONObject jsonObject,
                         IServerRequest iServerRequest, boolean isShowProgress, boolean isAuthorization) {
        this.context = context;
        this.apiUrl = apiUrl;
        this.requestType = requestType;
        this.jsonObject = jsonObject;
        this.iServerRequest = iServerRequest;
        this.isShowProgress = isShowProgress;
        this.isAuthorization = isAuthorization;
        Log.i("URL--->>", apiUrl);
    }

    @Override
    protected void onPreExecute() {
        if (isShowProgress) {
            dialog = context instanceof Activity ? new ProgressDialog(context) : null;
            Utils.showProgressDialog(context, dialog, false);
        }
    }

    @Override
    protected String doInBackground(Void... voids) {
        HttpURLConnection urlConnection = null;
        String response = "";
        try {
            URL url = new URL(apiUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod(requestType.name());
            urlConnection.setRequestProperty("Accept", "application/json");
            urlConnection.setRequestProperty("Content-Type", "application/json");
            if (isAuthorization) {
                urlConnection.setRequestProperty("Authorization", "Bearer " + Utils.getAccessToken(context));
            }
            if (jsonObject != null) {
                Utils.print("requestentity ==> " + jsonObject.toString());
                urlConnection.setDoOutput(true);
                OutputStream os = urlConnection.getOutputStream();
                os.write(jsonObject.toString().getBytes("UTF-8"));
                os.flush();
                os.close();
            }

            InputStream inputStream = urlConnection.getResponseCode() >= HttpURLConnection.HTTP_BAD_REQUEST
                    ? urlConnection.getErrorStream() : urlConnection.getInputStream();
            if (inputStream != null) {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                StringBuilder buffer = new StringBuilder();
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    buffer.append(line);
                }
                bufferedReader.close();
                response = buffer.toString();
            }
            Utils.print(response);
        } catch (Exception e) {
            e.printStackTrace();
            response = "";
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return response;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        Utils.dismissProgressDialog(context, dialog);
        if (iServerRequest != null) {
            iServerRequest.onReceived(s);
        }
    }
}
