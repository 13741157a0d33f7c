/*
 * Fetches the company's propane cylinder catalogue for this device and replaces the local cylinder
 * table with it. It then sends one address update per stored delivery address, so that each
 * address lists every stored cylinder. getCylinderApi builds the GET URL and starts the inner
 * task. doInBackground downloads, parses and stores the cylinders off the main thread.
 * onPostExecute reads them back from the database, matches them against each address's tank
 * cylinders and issues a PUT per address through ServerRequest. The customer loaded in the
 * constructor supplies customer_id for every PUT body, and the listener is handed the raw GET
 * response at the end.
 */
package com.welnelor.server;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.welnelor.Constants;
import com.welnelor.Dao.AddressDao;
import com.welnelor.Dao.CustomerDao;
import com.welnelor.Dao.PropaneCylinderDao;
import com.welnelor.Model.Address;
import com.welnelor.Model.Customer;
import com.welnelor.Model.PropaneCylinder;
import com.welnelor.Model.TankCylinder;
import com.welnelor.Utils.Parsing;
import com.welnelor.Utils.ServerType;
import com.welnelor.Utils.Utils;
import com.welnelor.callback.IServerRequest;
import com.welnelor.callback.IcylinderResponseReceived;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCylinder implements IServerRequest {
    private Context context;
    private boolean type, isNotify;
    private Customer customer;
    private IcylinderResponseReceived icylinderResponseReceived;

    /**
     * The context is also cast to IServerRequest as the listener for the address PUTs. A context
     * that does not implement that interface makes onPostExecute throw ClassCastException. The
     * customer is read once here, so later changes to the stored customer are not seen by this
     * instance.
     */
    public GetCylinder(Context context, IcylinderResponseReceived icylinderResponseReceived, boolean isNotify){
        this.context = context;
        this.type = type;
        this.icylinderResponseReceived = icylinderResponseReceived;
        this.isNotify = isNotify;
        customer = new CustomerDao(context).getCustomer();
    }

    /**
     * The device id comes from shared preferences with a null default. If none is saved, string
     * concatenation writes the text null into the query. execute returns at once, and the work
     * finishes later on the task's threads.
     */
    public void getCylinderApi(){
        SharedPreferences sharedPreferences = context.getSharedPreferences(Constants.GCM_PREF, 0);
        String deviceId = sharedPreferences.getString(Constants.DEVICE_ID, null);
        String apiUrl = "https://app.delivery-service.example/api/v2/companies/"+Constants.COMPANY_ID+"/propane_cylinders?device_id=" + deviceId;
        new GetCylinderDetails(context, apiUrl).execute();
    }

    /**
     * Copies the outer listener in its constructor, so both onPostExecute call sites report to the
     * listener given to GetCylinder.
     */
    class GetCylinderDetails extends AsyncTask<Void, Void, String> {

        private Context context;
        private String apiUrl;
        private IcylinderResponseReceived icylinderResponseReceived;

        GetCylinderDetails(Context context, String apiUrl){
            this.context = context;
            this.apiUrl = apiUrl;
            this.icylinderResponseReceived = GetCylinder.this.icylinderResponseReceived;
            Log.i("URL--->>", this.apiUrl);
        }

        @Override
        protected String doInBackground(Void... voids) {
            String responseString = "";
            HttpURLConnection connection = null;
            try {
                URL url = new URL(apiUrl);
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestProperty("accept", "application/json");
                connection.setRequestProperty("Authorization", "Bearer " + Utils.getAccessToken(context));
                connection.setRequestMethod("GET");

                // HttpURLConnection.getInputStream throws for error statuses such as 401 or 500.
                // Those responses therefore go straight to the catch block, and nothing is parsed
                // or stored.
                BufferedReader br = new BufferedReader(new InputStreamReader((connection.getInputStream())));
                StringBuffer sb = new StringBuffer();
                String line = "";
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
                br.close();
                Utils.print(sb.toString());
                // The raw body is kept before parsing, so the listener still receives it even if
                // parsing or the database writes below throw.
                responseString = sb.toString();

                // insert in db
                ArrayList<PropaneCylinder> propaneCylinderArrayList = Parsing.parsePropaneCylinder(context, sb.toString());

                PropaneCylinderDao propaneCylinderDao = new PropaneCylinderDao(context);
                // Clearing before the inserts makes the table mirror the latest response. If
                // parsing throws first, the old rows stay. If an insert throws midway, the table
                // is left partly filled.
                propaneCylinderDao.clearTable();

                for (PropaneCylinder propaneCylinder : propaneCylinderArrayList){
                    propaneCylinderDao.insertPropaneCylinder(propaneCylinder);
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                connection.disconnect();
            }
            return responseString;
        }

        @Override
        protected void onPostExecute(String result){
            super.onPostExecute(result);

            ArrayList<PropaneCylinder> oldCylinderArrayList = new PropaneCylinderDao(context).getPropaneCylinder();
            AddressDao addressDao = new AddressDao(context);
            ArrayList<Address> addressArrayList = addressDao.getAddress();

            for (int i = 0; i < addressArrayList.size(); i++) {
                Log.i("address_size===>", "" + addressArrayList.size());
                Address address = addressArrayList.get(i);
                JSONObject propaneCylinder = new JSONObject();
                  try {
                    // Addresses with an id of zero or below get no cylinder entries, but the PUT
                    // below is still built for them with an empty cylinder_tanks_attributes.
                    if(address.getId() > 0 && oldCylinderArrayList != null) {
                          for (int j = 0; j < oldCylinderArrayList.size(); j++) {
                                PropaneCylinder propaneCylinder1 = oldCylinderArrayList.get(j);
                                TankCylinder tankFound = null;
                                ArrayList<TankCylinder> tankCylinderList = address.getTankCylinderArrayList();
                                // Linear search for the first tank on this address whose propane
                                // cylinder id equals the stored cylinder's id. Later matches are
                                // ignored.
                                for (int k = 0; k < tankCylinderList.size(); k++) {
                                    if (tankCylinderList.get(k).getPropaneCylinderId() == propaneCylinder1.getId()) {
                                        tankFound = tankCylinderList.get(k);
                                        break;
                                    }
                                }
                                // Keys are list positions as strings. For example, cylinder 7 at
                                // position 0 with matching tank 42 marked removed gives "0" ->
                                // {quantity "1", propane_cylinder_id "7", id "42", _destroy 1}.
                                // With no matching tank, id is "0", so no id key is written and
                                // _destroy is false.
                                propaneCylinder.put("" + j, getCylinderTankRequest(address.getId(), "1", propaneCylinder1 != null ? propaneCylinder1.getId() + "" : "0", tankFound != null ? tankFound.getId() + "" : "0", tankFound != null ? tankFound.isRemove() : false));
                            }  // for
                        }  // if
                } catch (Exception e) {
                    // An error for one address still lets the PUT below go out with whatever
                    // entries were added before the failure. The listener is called here and again
                    // after the loop.
                    e.printStackTrace();
                    if (icylinderResponseReceived != null) {
                        icylinderResponseReceived.onCylinderResReceived(result);
                    }
                }
                String url = "https://app.delivery-service.example/api/v2/delivery_addresses/" + address.getId();
                // The body can be null when getJsonRequestAddress fails. Each PUT runs on its own,
                // so this loop does not wait for any of them.
                ServerRequest request = new ServerRequest(context, url, ServerType.ServerRequestType.PUT, getJsonRequestAddress(address, propaneCylinder), (IServerRequest) context, true, true);
                request.execute();
            }

            // Fires once the PUT requests have been started, not once they have completed.
            if (icylinderResponseReceived != null) {
                icylinderResponseReceived.onCylinderResReceived(result);
            }
        }

    }

    /**
     * Nests the address fields, an empty fuel_tanks_attributes and the given cylinder map under
     * delivery_address. customer_id, company_id, device_id and order_propane true sit at the top
     * level. Any exception, for example from a null street or a null customer, makes it return
     * null.
     */
    private JSONObject getJsonRequestAddress(Address address, JSONObject propane_cylinder){
        JSONObject jsonObject = null;
        try{
            JSONObject fuelTank = new JSONObject();

            SharedPreferences sharedPreferences = context.getSharedPreferences(Constants.GCM_PREF, 0);

            jsonObject = new JSONObject();
            jsonObject.put("customer_id", customer.getId());
            jsonObject.put("company_id", Constants.COMPANY_ID);
            fuelTank.put("street", address.getStreet().toString().trim());
            fuelTank.put("city", address.getCity().toString().trim());
            fuelTank.put("state", address.getState().toString().trim());
            fuelTank.put("zip_code", address.getZip().toString().trim());
            fuelTank.put("sub_account_number", address.getSubAccountNo().toString().trim());
            fuelTank.put("fuel_tanks_attributes", new JSONObject());
            fuelTank.put("cylinder_tanks_attributes", propane_cylinder);

            // Here a missing device id becomes an empty string, whereas the GET URL in
            // getCylinderApi gets the text null.
            jsonObject.put("device_id", sharedPreferences.getString(Constants.DEVICE_ID, ""));
            jsonObject.put("order_propane", true);
            jsonObject.put("delivery_address", fuelTank);

        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
        return jsonObject;
    }

    /**
     * quantity and propane_cylinder_id are always written. id and _destroy are added only when
     * addressId is positive. _destroy holds the integer 1 for a removed tank and the boolean false
     * otherwise.
     */
    private JSONObject getCylinderTankRequest(int addressId, String quantity, String cylinderId , String id, boolean isRemoved){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("quantity", quantity);
            jsonObject.put("propane_cylinder_id", cylinderId);

            if(addressId > 0) {
                // An id of "0" passes the null checks but fails the positive test, so it is left
                // out. A non-numeric id throws NumberFormatException, which this JSONException
                // catch does not handle, so it reaches the caller's catch.
                if (id != null && !id.equalsIgnoreCase("null") && Integer.parseInt(id) > 0)
                    jsonObject.put("id", id);
                jsonObject.put("_destroy", isRemoved ? 1 : false);
            }
        }catch(JSONException e){
            e.printStackTrace();
        }
        Log.i("Address Obj--->>",jsonObject.toString());
        return jsonObject;
    }

    @Override
    public void onReceived(String response) {

    }
}
