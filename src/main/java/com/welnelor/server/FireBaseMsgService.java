/*
 * Receives Firebase Cloud Messaging data messages and turns each one into a local action chosen by
 * its msg_type or type field. The action is one of three kinds: storing and showing a
 * notification, deleting a cached row, or starting a server request that refreshes local tables.
 * Requests that take an IServerRequest are given this service. When they finish, onReceived
 * broadcasts ACTION_CUSTOFFER carrying the type code set by the branch that started them.
 * Refreshed tokens are saved in private preferences and announced through an in-process broadcast.
 * Two helpers post system notifications on one shared channel: one reuses a single fixed slot, the
 * other adds a new entry for each coupon.
 */
package com.welnelor.server;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welnelor.Activity.HomeActivity;
import com.welnelor.Constants;
import com.welnelor.Dao.AddressDao;
import com.welnelor.Dao.CustomerDao;
import com.welnelor.Dao.NotificationDao;
import com.welnelor.Dao.OrderDeliveryDao;
import com.welnelor.Dao.PropotionalPriceDao;
import com.welnelor.Dao.QuotationDao;
import com.welnelor.Dao.RangeFuelPriceDao;
import com.welnelor.Dao.VehicleSizeDao;
import com.welnelor.Model.Customer;
import com.welnelor.Model.Notification;
import com.welnelor.Utils.Utils;
import com.welnelor.callback.IServerRequest;
import com.welnelor.callback.OnCompanySettingsReceived;
import com.welnelor.orderpropane.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.File;
import java.net.URL;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;

public class FireBaseMsgService extends FirebaseMessagingService implements IServerRequest, OnCompanySettingsReceived {

    public static final int NOTIFICATION_ID = 2;
    private static final String TAG = "GCM";
    NotificationDao notificationDao;
    /**
     * Type code that onReceived broadcasts. Branches set it before starting a request: "1" for
     * orders, notes and quotes (the quote branch ends on "1"), "2" for the customer and "4" for
     * addresses. It keeps its last value across messages because the service instance holds it.
     */
    String type = "";
    IServerRequest iServerRequest;
    OnCompanySettingsReceived onCompanySettingsReceived;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("FCM", "From: " + remoteMessage.getFrom());
        // Both callback fields point at this service before dispatching, so requests started below
        // report back to onReceived.
        iServerRequest = this;
        onCompanySettingsReceived = this;
        // Check if message contains a data payload.
        if (remoteMessage != null) {
            Map<String, String> data = remoteMessage.getData();
            OnMessageReceived(data);
        }
    }

    /**
     * Handles one data payload. Branches are checked in order and at most one runs. Admin and
     * company-settings messages are matched on msg_type, and all others on type. Any exception,
     * such as a missing field, an unparsable number or date, or a failed download, lands in the
     * final catch. That ends the current branch without rethrowing.
     */
    private void OnMessageReceived(Map<String, String> data) {

        try {
            CustomerDao customerDao = new CustomerDao(this);
            Customer customer        = customerDao.getCustomer();
            // With no locally stored customer, every message is dropped; several branches need the
            // customer id for their requests.
            if (customer == null) {
                return;
            }

            Log.i(TAG, "Received: " + data.toString());
            notificationDao = new NotificationDao(this);

            // Check if Notification comes from 'Admin Web' portal
            if (data.get("msg_type") != null && data.get("msg_type").equals("admin_message")) {
                // The admin payload carries the notification as a JSON string inside the map. If
                // the field is absent, toString throws and the outer catch drops the message.
                Object notification_json_data   = data.get("notification_json_data");
                String strNotificationJson      = notification_json_data.toString();
                JSONObject notificationJson     = new JSONObject(strNotificationJson);

                // getString throws if image or notes is missing, which ends the branch before
                // anything is stored.
                Log.i("image--->>", notificationJson.getString("image"));
                Log.i("image after decode--->>", URLDecoder.decode(notificationJson.getString("image"), "UTF-8"));
                String strNotes                 = notificationJson.getString("notes");

                Notification notificationItem   = new Notification();
                File file = null;

                // The image field is read as a boolean: false clears both image paths and true
                // leaves them unset. When it holds a URL string instead, getBoolean throws, and
                // the catch stores the decoded URL and downloads the picture. A failing id parse
                // above also lands in that catch.
                try {
                    notificationItem.setId(Integer.parseInt(notificationJson.getString("id")));
                    notificationItem.setNotes(notificationJson.optString("notes"));
                    notificationItem.setType(notificationJson.optString("type"));
                    notificationItem.setReferencType(notificationJson.optString("reference_type"));
                    notificationItem.setCreatedAt(notificationJson.optString("created_at"));
                    notificationItem.setUpdatedAt(notificationJson.optString("updated_at"));

                    boolean is_picture = notificationJson.getBoolean("image");
                    if (!is_picture) {
                        notificationItem.setImageServerUrl("");
                        notificationItem.setImageLocalPath("");
                    }

                } catch (Exception e) {
                    notificationItem.setImageServerUrl(URLDecoder.decode(notificationJson.getString("image"), "UTF-8"));

                    // Download image from server and set it to local internal storage
                    String imagePath = notificationItem.getImageServerUrl();
                    if (imagePath != null && imagePath.length() > 0) {
                        // The image is fetched and decoded synchronously. decodeStream returns
                        // null for data it cannot decode, and then no file is saved. A network
                        // error here escapes the inner catch to the outer one, so the notification
                        // is not stored.
                        Bitmap bitmap = BitmapFactory.decodeStream(new URL(imagePath).openStream());
                        if (bitmap != null) {
                            file = Utils.SaveBitmapTOLocal(notificationItem, bitmap);
                        }
                    }
                }

                // The row is stored as unread and shown with the notes text, and the home screen
                // is told to refresh only when an instance is available.
                notificationItem.setIsRead(0);
                notificationDao.insertNotification(notificationItem);
                sendNotification(strNotes);
                if (HomeActivity.getInstance() != null) {
                    HomeActivity.getInstance().onNotifiactionUpdate();
                }

                // The saved file's absolute path is recorded in a second DAO call, made after the
                // row has been inserted.
                if (file != null) {
                    String localPath = file.getAbsolutePath();
                    notificationDao.updateLocalPath(notificationItem, localPath);
                }
            }

            else if (data.get("msg_type") != null && data.get("msg_type").equals("Company settings updated")) {
                // Company settings are fetched again, with this service as the context.
                new GetCompanySettings(getActContext(), true, null, null, false).getCompanySettings();
            }

            else if (data.get("type") != null && data.get("type").equals("Order updated")) {
                type = "1";
                SimpleDateFormat sdf = Utils.sdfWebFormat;

                Date date;
                new OrderDeliveryDao(this);
                String message = data.get("message");
                // Only completion messages create a notification; every order update still fetches
                // orders again below.
                if (message.contains("Delivery is completed for order")) {
                    // The id is the current time in whole seconds. For example, 1,234,567,890,999
                    // ms becomes 1,234,567,890, which fits in an int. Two such messages within the
                    // same second share an id.
                    int id = (int) (new Date().getTime() / 1000);
                    Notification notificationItem = new Notification();

                    notificationItem.setId(id);
                    notificationItem.setNotes(message);
                    notificationItem.setReferencType("");
                    notificationItem.setCreatedAt("");

                    // gmtFormat renders the current time in UTC followed by a zone name and the
                    // year. localFormat runs in the device zone and parses only the leading part,
                    // ignoring the trailing text. The resulting Date therefore reads the UTC
                    // wall-clock fields as local time. SSSSSS pads the millisecond count to six
                    // digits, so 45 ms prints as 000045.
                    SimpleDateFormat gmtFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z' zzz yyyy", Locale.US);
                    SimpleDateFormat localFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", Locale.US);

                    gmtFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

                    String gmtTime = gmtFormat.format(new Date());
                    try {
                        date= localFormat.parse(gmtTime);
                        Log.i(getClass().getName(), "formatted Date -->>"+ gmtTime);
                    } catch (Exception ex) {
                        date = null;
                        ex.printStackTrace();
                    }

                    // If parsing failed, the current local time is formatted instead, still with a
                    // literal Z appended.
                    if (date == null) date = new Date();
                    String string_date = localFormat.format(date);
                    notificationItem.setUpdatedAt(string_date);

                    notificationDao.insertNotification(notificationItem);
                    sendNotification(message);
                }
                // The "1" set above is what onReceived broadcasts when this request completes.
                GetOrder getOrderAsyncTask = new GetOrder(getActContext(), customer.getId(), iServerRequest, 1, false);
                getOrderAsyncTask.getOrderApi();
            }
            else if (data.get("type") != null && data.get("type").equals("Customer updated")) {
                type = "2";
                // Fetches the customer record again; onReceived then broadcasts "2".
                GetCustomerInformation customerInformation = new GetCustomerInformation(getActContext(), customer.getId(), iServerRequest);
                customerInformation.getCustomerInfoApi();


            }
            else if (data.get("type") != null && data.get("type").equals("Quote updated")) {
                type = "3";
                SimpleDateFormat sdf = Utils.sdfWebFormat;

                type = "1";
                QuotationDao quotationDao = new QuotationDao(this);
                // The message must parse with the shared web date format. Otherwise it throws, and
                // the quote fetch below never starts.
                Date cmp_date_received = sdf.parse(data.get("message"));
                if (quotationDao.getMaxDateQuoteItem() != null) {
                    // A stored created-at value that the format cannot parse also throws here and
                    // skips the fetch.
                    Date select_quote_updated_receipt_date_received = sdf.parse(quotationDao.getMaxDateQuoteItem() != null ? quotationDao.getMaxDateQuoteItem().getCreatedAt() : "");


                    if (select_quote_updated_receipt_date_received != null) {
                        if (cmp_date_received.getTime() > select_quote_updated_receipt_date_received.getTime()) {
                            sdf.format(select_quote_updated_receipt_date_received);
                        } else {
                            sdf.format(cmp_date_received);
                        }
                    }
                }
                GetQuotes getQuotesAsyncTask = new GetQuotes(getActContext(), customer.getId(), iServerRequest, 1);
                getQuotesAsyncTask.GetQuotesApi();
            }
            else if (data.get("type") != null && data.get("type").equals("Note updated")) {
                type = "1";
                SimpleDateFormat sdf = Utils.sdfWebFormat;

                OrderDeliveryDao orderDeliveryDao = new OrderDeliveryDao(this);
                // As with quotes, a message or stored order date that fails to parse skips the
                // order fetch below.
                Date cmp_date_received = sdf.parse(data.get("message"));
                if (orderDeliveryDao.getMaxDateOrderItem() != null) {
                    Date select_order_updated_receipt_date_received = sdf.parse(orderDeliveryDao.getMaxDateOrderItem() != null ? orderDeliveryDao.getMaxDateOrderItem().getCreatedAt() : "");
                    if (cmp_date_received.getTime() > select_order_updated_receipt_date_received.getTime()) {
                        sdf.format(select_order_updated_receipt_date_received);
                    } else {
                        sdf.format(cmp_date_received);
                    }
                }
                GetOrder getOrderAsyncTask = new GetOrder(getActContext(), customer.getId(), iServerRequest, 1, false);
                getOrderAsyncTask.getOrderApi();
            }
            else if (data.get("type") != null && data.get("type").equals("Delivery Address updated")) {
                type = "4";
                SimpleDateFormat sdf = Utils.sdfWebFormat;

                new AddressDao(this);
                String message = data.get("message");
                Log.e("message", "Message===" + message);
                String id = data.get("id");

                // The message must parse as a date, and parseInt throws on a missing or
                // non-numeric id; either failure skips the address fetch.
                sdf.parse(message);

                // GetAddresses fetches this one address, stores it locally, then calls onReceived,
                // which broadcasts "4".
                new GetAddresses(getActContext(), iServerRequest, null, Integer.parseInt(id)).GetAddressApi();
            }
            else if (data.get("type") != null && data.get("type").equals("Delivery Address deleted")) {
                type = "4";
                AddressDao addressDao = new AddressDao(this);
                String message = data.get("message");
                String id = data.get("id");
                Log.e("message", "Message===" + message);
                // Deletion is local only. No request is made, so onReceived does not run for this
                // message.
                addressDao.deleteAddressInfo(Integer.parseInt(id));

            }else if (data.get("type") != null && data.get("type").equals("FuelType deleted")) {
                // Both fuel-type events fetch the whole fuel list again rather than touching one
                // row.
                new GetOrderFuel(getActContext(), null, false,false, null).getOrderFuelApi();
            }
            else if (data.get("type") != null && data.get("type").equals("FuelType updated")) {
                new GetOrderFuel(getActContext(), null, false,false, null).getOrderFuelApi();
            }
            else if (data.get("type") != null && data.get("type").equals("FuelTank updated")) {
                // Tank changes refresh the address they belong to, identified by
                // delivery_address_id rather than id.
                String Address_id = data.get("delivery_address_id");
                new GetAddresses(getActContext(), iServerRequest, null, Integer.parseInt(Address_id)).GetAddressApi();
            }
            else if (data.get("type") != null && data.get("type").equals("FuelTank Deleted")) {
                String Address_id = data.get("delivery_address_id");
                new GetAddresses(getActContext(), iServerRequest, null, Integer.parseInt(Address_id)).GetAddressApi();
            }
            else if (data.get("type") != null && data.get("type").equals("Custom Offer Updated")) {
                new GetCompanySettings(this, true, null, null, false).getCompanySettings();
            }
            else if (data.get("type") != null && data.get("type").equals("RangePrice updated")) {
                // Updates fetch the whole range price table again, while deletions below remove
                // one row locally by its id.
                GetRangeFuelPrice getRangeFuelPrice = new GetRangeFuelPrice(getActContext(), true);
                getRangeFuelPrice.getRangeFuelPrice();
            }
            else if (data.get("type") != null && data.get("type").equals("RangePrice deleted")) {

                RangeFuelPriceDao rangeFuelPriceDao = new RangeFuelPriceDao(getActContext());
                int id = Integer.parseInt(data.get("id"));
                rangeFuelPriceDao.clearTableWithId(id);
            }
            else if (data.get("type") != null && data.get("type").equals("PropotionalPrice updated")) {
                GetPropotionalPrice getPropotionalPrice = new GetPropotionalPrice(getActContext(), true);
                getPropotionalPrice.getPropotionalPrice();
            }
            else if (data.get("type") != null && data.get("type").equals("PropotionalPrice deleted")) {
                PropotionalPriceDao propotionalPriceDao = new PropotionalPriceDao(getActContext());
                int id = Integer.parseInt(data.get("id"));
                propotionalPriceDao.clearTableWithId(id);
            }
            else if (data.get("type") != null && data.get("type").equals("PropotionalPrice deleted")) {
                PropotionalPriceDao propotionalPriceDao = new PropotionalPriceDao(getActContext());
                int id = Integer.parseInt(data.get("id"));
                propotionalPriceDao.clearTableWithId(id);
            }
            else if (data.get("type") != null && data.get("type").equals("Vehicle updated")) {
                // Vehicle updates fetch all sizes again; deletions remove one local row by id.
                GetVehicleSize getVehicleSize=new GetVehicleSize(getActContext(),true);
                getVehicleSize.GetVehicleApi();
            }
            else if (data.get("type") != null && data.get("type").equals("Vehicle Deleted")) {
                VehicleSizeDao vehicleSizeDao=new VehicleSizeDao(getActContext());
                String id = data.get("id");
                vehicleSizeDao.deleteVehicleInfo(Integer.parseInt(id));
            }

            else if (data.get("type") != null && data.get("type").equals("Coupon Code")) {

                String message = data.get("message");
                Log.e("message", "Message===" + message);
                // The current time in seconds serves as the id and, as text, as both timestamps.
                // For example, id 1234567890 gives created-at "1234567890". Notes and type are
                // left empty.
                int id = (int) (new Date().getTime() / 1000);
                Notification notificationItem = new Notification();
                try {

                    notificationItem.setId(id);
                    notificationItem.setNotes("");
                    notificationItem.setType("");
                    notificationItem.setReferencType("");
                    notificationItem.setCreatedAt("" + id);
                    notificationItem.setUpdatedAt("" + id);
                    notificationItem.setIsRead(0);

                } catch (Exception e) {
                    Log.e("cuopon","==>"+e.getMessage());
                }
                notificationDao.insertNotification(notificationItem);
                // The coupon is posted through its own helper, which keeps each coupon as a
                // separate system notification.
                sendNotificationForCoupon(message,data.get("type"));
                if (HomeActivity.getInstance() != null) {
                    HomeActivity.getInstance().onNotifiactionUpdate();
                }

            }
            else if (data.get("type") != null && data.get("type").equals("PropaneCylinder updated")) {

                String message = data.get("message");
                // Updates and deletions of cylinders both fetch the whole cylinder list again.
                GetCylinder getCylinder = new GetCylinder(getActContext(), null, true);
                getCylinder.getCylinderApi();
                Log.e("message", "Message===" + message);

            }else if (data.get("type") != null && data.get("type").equals("PropaneCylinder Deleted")) {

                String message = data.get("message");
                GetCylinder getCylinder = new GetCylinder(getActContext(), null, true);
                getCylinder.getCylinderApi();
                Log.e("message", "Message===" + message);

            }

        }
        catch (Exception e) {
            // Failures are only printed; the message is not retried.
            e.printStackTrace();
        }
    }

    /**
     * The refreshed token is saved first and then announced on the in-process tokenReceiver
     * broadcast with the token as an extra. Listeners can therefore read it from the intent or
     * from preferences.
     */
    @Override
    public void onNewToken(String token) {
        Log.d("Token", "Refreshed token: " + token);

        storeRegistrationId(token);

        Intent registrationComplete = new Intent("tokenReceiver");
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete.putExtra("token", token));
    }

    /**
     * Store the GCM Registartion Id in the SharedPreference
     *
     * @param registrationId
     */
    private void storeRegistrationId(String registrationId) {

        // The token goes to the private GCM_PREF file, while the IS_DEVICE_TOKEN flag, reset to
        // false, lives in the default preferences. Both writes use apply, which commits in the
        // background.
        final SharedPreferences prefs = getGCMPreferences();
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putBoolean(Constants.IS_DEVICE_TOKEN, false).apply();
        SharedPreferences.Editor editor2 = prefs.edit();
        editor2.putString(Constants.GCM_DEVICE_TOKEN, registrationId);
        editor2.apply();
    }

    private SharedPreferences getGCMPreferences() {

        return getSharedPreferences(Constants.GCM_PREF,
                Context.MODE_PRIVATE);
    }

    /**
     * Create a notification to inform the user that server has sent a
     * message.
     */
    private void sendNotification(String message) {
        // The fixed id 2 means each call replaces the notification posted by the previous call
        // rather than adding another.
        int notifyId = 2;
        Intent notificationIntent;
        NotificationManager mNotifyMgr = (NotificationManager) FireBaseMsgService.this.getSystemService(Context.NOTIFICATION_SERVICE);
        // On API 26 and above a notification is shown only on a registered channel. Registering an
        // existing channel id again keeps the settings the user chose for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel("my_channel_01", "Channel human readable title", importance);
            mNotifyMgr.createNotificationChannel(mChannel);

        }

        notificationIntent = new Intent(this, HomeActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Each setFlags call replaces the previous value, so the intent carries only
        // FLAG_ACTIVITY_SINGLE_TOP. The extras tell HomeActivity that it was opened from a
        // notification and pass the message along.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        notificationIntent.putExtra("type", "notification");
        notificationIntent.putExtra("data", message);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses any existing PendingIntent for
        // HomeActivity and replaces its extras with this message's. Extras and flags do not count
        // when intents are matched.
        PendingIntent intent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // BigTextStyle lets the full message expand beyond the one-line content text.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.noti_icon)
                .setColor(ContextCompat.getColor(this, R.color.app_theme_main))
                .setContentTitle(getResources().getString(R.string.app_name))
                .setChannelId("my_channel_01")
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setContentText(message);
        mBuilder.setContentIntent(intent);
        mBuilder.setAutoCancel(true);
        mNotifyMgr.notify(notifyId, mBuilder.build());
    }


    private void sendNotificationForCoupon(String message,String type) {


        // Casting the millisecond clock to int keeps its low 32 bits. The id changes every
        // millisecond, so each coupon stays as its own entry, and the value may be negative.
        int notificationId = (int) new Date().getTime();
        NotificationManager mNotifyMgr = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);


        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel("my_channel_01", "Channel human readable title", importance);
            mNotifyMgr.createNotificationChannel(mChannel);
        }
        int icon = R.drawable.noti_icon;

        // This intent shares request code 0 with the one in sendNotification. FLAG_UPDATE_CURRENT
        // therefore overwrites the extras of the shared pending intent with menuFragment and the
        // coupon type.
        Intent intent = new Intent(getActContext(), HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("menuFragment", "favoritesMenuItem");
        intent.putExtra("type",type);

        PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // setGroup files every coupon notification under one group key.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(icon)
                .setAutoCancel(true).setContentTitle(getResources().getString(R.string.app_name))
                .setChannelId("my_channel_01")
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setContentText(message)
                .setGroup("com.welnelor.orderpropane");
        mBuilder.setContentIntent(pIntent);
        mNotifyMgr.notify(notificationId, mBuilder.build());

    }
    @Override
    public void onReceived(String result) {
        Intent intent = new Intent();
        intent.setAction("com.example.ACTION_CUSTOFFER");
        intent.putExtra("type", type);
        sendBroadcast(intent);
    }

    @Override
    public void settingsReceived(String result) {
        Intent intent = new Intent();
        intent.setAction("com.example.ACTION_CUSTOFFER");
        intent.putExtra("type", "companySettings");
        sendBroadcast(intent);
    }

    /**
     * Supplies the service itself as the Context for DAOs and requests.
     */
    Context getActContext() {
        return this;
    }

    boolean isOrderUpdated = false;


}
