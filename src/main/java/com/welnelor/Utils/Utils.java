package com.welnelor.Utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnelor.Activity.CustomerProfileFrag;
import com.welnelor.Constants;
import com.welnelor.Dao.AddressDao;
import com.welnelor.Dao.CustomerDao;
import com.welnelor.Dao.NotificationDao;
import com.welnelor.Dao.OrderDeliveryDao;
import com.welnelor.Model.Address;
import com.welnelor.Model.Coupon;
import com.welnelor.Model.Notification;
import com.welnelor.orderpropane.R;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Static helpers shared by the screens, adapters and server tasks: messages, progress dialogs,
 * fragment navigation, the keyboard, number and date formatting, the stored access token and
 * sign-out.
 */
public final class Utils {

    private static final String TAG = "OrderPropane";

    /**
     * Bundle keys passed between the order, coupon, payment and invoice screens.
     */
    public static final String DELIVERY_DATA = "delivery_data";
    public static final String IS_CREDIT_DRAWER = "is_credit_drawer";
    public static final String IS_ORDER_CLICK_ITEM = "is_order_click_item";
    public static final String ORDER_GALLONS = "order_gallons";
    /**
     * The constant's name and its value are spelled differently; only the value goes into the
     * Bundle.
     */
    public static final String DIVISON_ID = "division_id";
    // CouponFrag reads this key under its own FUEL_OPTION name, and the invoice screen reads the
    // literal "fuel_option", so the value must stay the same.
    public static final String FUEL_OPTION = "fuel_option";

    /**
     * Parses the server's timestamps, for example "2024-05-01T12:00:00.000Z".
     */
    public static SimpleDateFormat sdfWebFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);

    /**
     * The leading space is part of the label, so codToCash and cashToCod add and remove it with
     * the word.
     */
    private static final String COD_LABEL = " (COD)";

    private Utils() {
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void print(String message) {
        // String.valueOf logs a null message as the text "null".
        Log.d(TAG, String.valueOf(message));
    }

    /**
     * Two decimals without grouping, for example 1234.5 gives "1234.50", so the result can be
     * parsed back with Float.parseFloat.
     */
    public static String convert2DecimalPlace(float value) {
        // Locale.US keeps a point as the separator. A device locale could write a comma, which
        // Float.parseFloat rejects.
        return String.format(Locale.US, "%.2f", value);
    }

    public static double roundOffTwoDecimalPlaces(double value) {
        // Rounds half up at the second decimal, but only on the double's true value: 1.005 gives
        // 1.0, because 1.005 * 100 is 100.49999999999999.
        return Math.round(value * 100.0) / 100.0;
    }

    public static double roundOffThreeDecimalPlaces(double value) {
        // The same rounding at the third decimal, for example 3.14159 gives 3.142.
        return Math.round(value * 1000.0) / 1000.0;
    }

    public static void putAcessToken(String accessToken, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(Constants.ACCESS_TOKEN_PREF, Context.MODE_PRIVATE);
        // commit() writes to disk before returning, unlike apply(), so the token is kept even if
        // the process ends right after sign-in.
        preferences.edit().putString(Constants.ACCESS_TOKEN, accessToken).commit();
    }

    /**
     * The token stored at sign-in, or "" when signed out.
     */
    public static String getAccessToken(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(Constants.ACCESS_TOKEN_PREF, Context.MODE_PRIVATE);
        return preferences.getString(Constants.ACCESS_TOKEN, "");
    }

    /**
     * Shows the dialog only over a live Activity; a Service or application context shows nothing.
     */
    public static void showProgressDialog(Context context, ProgressDialog dialog, boolean isCancelable) {
        // A null dialog is ignored as well, so a caller may pass one it hasn't created.
        if (dialog == null || !(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        dialog.setMessage(context.getString(R.string.please_wait));
        dialog.setCancelable(isCancelable);
        dialog.show();
    }

    public static void dismissProgressDialog(Context context, ProgressDialog dialog) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            // The window may already be gone with its activity.
            e.printStackTrace();
        }
    }

    /**
     * Replaces the screen in R.id.container and keeps the old one on the back stack.
     */
    public static void navigateFrag(FragmentActivity activity, Fragment fragment) {
        // Must run before the activity saves its state; commit() after that throws
        // IllegalStateException.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack(null)
                .commit();
    }

    public static void onBackPressed(FragmentActivity activity) {
        // popBackStack runs later on the main thread, so the old screen is still shown when this
        // returns.
        activity.getSupportFragmentManager().popBackStack();
    }

    public static void clearBackStackFragment(FragmentManager fragmentManager) {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, and the call returns only
        // after the pops are done.
        fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public static void hideKeyBoard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With nothing focused, a new view stands in so the call below has a view to use. Its
        // window token is null.
        if (view == null) {
            view = new View(activity);
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Hides the keyboard whenever the given root view is touched outside a field.
     */
    public static void hideSoftKeyboard(Activity activity, View view) {
        hideKeyboardOnTouch(view);
    }

    public static void hideSoftKeyboardDialog(Dialog dialog, View view) {
        hideKeyboardOnTouch(view);
    }

    private static void hideKeyboardOnTouch(final View view) {
        // Replaces any touch listener already set on the view.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // Returning false leaves the touch unconsumed, so the view still gets its clicks
                // and scrolls.
                return false;
            }
        });
    }

    public static boolean checkText(EditText editText) {
        // Text of only spaces counts as empty.
        return !TextUtils.isEmpty(editText.getText().toString().trim());
    }

    /**
     * Shows the message on the field and returns false, the field's new valid state.
     */
    public static boolean setErrorFields(EditText editText, String message) {
        editText.setError(message);
        return false;
    }

    /**
     * Keeps only the last four characters, for example "XXXX XXXX XXXX 1234".
     */
    public static String maskCardNumber(String cardNumber) {
        // A null number gives an empty string, not a masked one.
        if (cardNumber == null) {
            return "";
        }
        // Four characters or fewer are shown whole, for example "12" gives "XXXX XXXX XXXX 12".
        String last = cardNumber.length() > 4 ? cardNumber.substring(cardNumber.length() - 4) : cardNumber;
        return "XXXX XXXX XXXX " + last;
    }

    public static boolean isValidEmail(String email) {
        // Null or empty fails before the pattern is tried.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * The address on one line, "street, city, state, zip", leaving out empty parts.
     */
    public static String getAddress(Address address) {
        List<String> parts = new ArrayList<>();
        for (String part : new String[]{address.getStreet(), address.getCity(), address.getState(), address.getZip()}) {
            // The text "null" is skipped like an empty part, for example street "null" and city
            // "Springfield" gives "Springfield".
            if (!TextUtils.isEmpty(part) && !part.equalsIgnoreCase("null")) {
                parts.add(part.trim());
            }
        }
        return TextUtils.join(", ", parts);
    }

    /**
     * A server time in the device's time zone, for example "05-01-2024 08:00"; text that is not a
     * server time is returned as it is.
     */
    public static String setDateFormat(String serverDate) {
        String date = utcToLocalDate(serverDate);
        return date != null ? date : serverDate;
    }

    /**
     * A UTC server time in the device's time zone, or null when it can't be read.
     */
    public static String utcToLocalDate(String serverDate) {
        try {
            // SimpleDateFormat is not thread-safe, so these formatters are made per call rather
            // than shared like sdfWebFormat.
            SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            // The 'Z' in the pattern is a quoted literal and can't set the zone. Without UTC here
            // the time would be read as local time.
            utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = utcFormat.parse(serverDate);
            SimpleDateFormat localFormat = new SimpleDateFormat("MM-dd-yyyy HH:mm", Locale.US);
            // For example 12:00 UTC shows as 08:00 on a device four hours behind UTC, and the day
            // changes too when the shift crosses midnight.
            localFormat.setTimeZone(TimeZone.getDefault());
            return localFormat.format(date);
        } catch (Exception e) {
            // Null and malformed text both end here, since parse throws on either.
            return null;
        }
    }

    /**
     * The server's payment type for a shown one: "Cash (COD)" is sent as "Cash".
     */
    public static String codToCash(Context context, String paymentType) {
        // Only the label is removed, so "Cash (COD)" gives "Cash" and any other type comes back
        // unchanged.
        return paymentType == null ? null : paymentType.replace(COD_LABEL, "");
    }

    /**
     * The shown payment type for the server's one: "Cash" is shown as "Cash (COD)".
     */
    public static String cashToCod(Context context, String paymentType) {
        // Text that already has the label is returned as it is, so calling this twice doesn't give
        // "Cash (COD) (COD)".
        if (paymentType == null || paymentType.contains(COD_LABEL)) {
            return paymentType;
        }
        // Every "Cash" in the text gets the label, wherever it appears.
        return paymentType.replace("Cash", "Cash" + COD_LABEL);
    }

    /**
     * Tells the user the order doesn't meet the coupon's conditions, and lists them.
     */
    public static void showAlertDialogForPayment(Context context, Coupon coupon) {
        StringBuilder message = new StringBuilder("This coupon can't be applied to this order.");
        // A condition is listed only when the coupon has one; empty text and the text "null" both
        // mean none.
        if (!TextUtils.isEmpty(coupon.getPayment()) && !coupon.getPayment().equalsIgnoreCase("null")) {
            message.append("\n").append(context.getString(R.string.payment_type)).append(" ").append(cashToCod(context, coupon.getPayment()));
        }
        if (!TextUtils.isEmpty(coupon.getMinGallon()) && !coupon.getMinGallon().equalsIgnoreCase("null")) {
            message.append("\n").append(context.getString(R.string.min_gallon)).append(" ").append(coupon.getMinGallon()).append(" gallons");
        }
        if (!TextUtils.isEmpty(coupon.getFuelType()) && !coupon.getFuelType().equalsIgnoreCase("null")) {
            message.append("\n").append(context.getString(R.string.fuel_typ)).append(" ").append(coupon.getFuelType());
        }
        new AlertDialog.Builder(context)
                .setMessage(message.toString())
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static void showAlert(Activity activity, String message) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * Asks the user to update the address; OK opens the profile with that address's edit dialog
     * for its cylinders.
     */
    public static void showAlertDialogForUpdatingAddres(final Context context, String message, final int addressId) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Bundle bundle = new Bundle();
                        bundle.putString("OpenEditDialog", "openDialog");
                        bundle.putInt("addressId", addressId);
                        bundle.putString("referenceType", "CylinderTank");
                        // The cast fails unless the dialog was built with a FragmentActivity as
                        // its context.
                        FragmentActivity activity = (FragmentActivity) context;
                        Fragment fragment = new CustomerProfileFrag();
                        fragment.setArguments(bundle);
                        navigateFrag(activity, fragment);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Removes the signed-in customer, with their addresses, orders and notifications, and the
     * access token.
     */
    public static void signOut(Activity activity) {
        new CustomerDao(activity).deleteCustomer();
        new AddressDao(activity).clearTable();
        new OrderDeliveryDao(activity).deleteOrders();
        new NotificationDao(activity).clearTable();
        // This clears the whole token file, not just the token key. commit() removes it from disk
        // before the caller goes on.
        activity.getSharedPreferences(Constants.ACCESS_TOKEN_PREF, Context.MODE_PRIVATE).edit().clear().commit();
    }

    /**
     * Formats the phone number typed into the field as 555-123-4567.
     */
    public static void setWatcher(EditText editText) {
        // Each call adds another watcher, so call it only once per field.
        editText.addTextChangedListener(new GenericTextWatcher(editText));
    }

    /**
     * For a list inside a scrolling parent, which then scrolls it.
     */
    public static void setNestedScrolling(RecyclerView recyclerView) {
        recyclerView.setNestedScrollingEnabled(false);
    }

    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // On recent Android versions getRunningServices lists only the calling app's own services.
        // Matching is by the full class name.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Decodes the image scaled down by powers of two until it is no larger than
     * Constants.IMAGE_SIZE pixels a side; null when it can't be read.
     */
    public static Bitmap decodeFile(File file) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            // Only the size is read: with inJustDecodeBounds no pixels are loaded and the call
            // returns null.
            BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
            int scale = 1;
            // For example a 4000 by 3000 image against a limit of 1000 gives scale 4, or 1000 by
            // 750. An unreadable file leaves both sizes at -1, so the loop doesn't run and the
            // decode below returns null.
            while (bounds.outWidth / scale > Constants.IMAGE_SIZE || bounds.outHeight / scale > Constants.IMAGE_SIZE) {
                scale *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inSampleSize works in powers of two, which the loop always gives.
            options.inSampleSize = scale;
            return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Saves a notification's picture to external storage, one file per notification id; null
     * when it can't be written.
     */
    public static File SaveBitmapTOLocal(Notification notification, Bitmap bitmap) {
        try {
            // Writing to shared external storage needs the storage permission. Without it mkdirs
            // or the write fails and null is returned.
            File dir = new File(Environment.getExternalStorageDirectory(), "OrderPropane");
            if (!dir.exists() && !dir.mkdirs()) {
                return null;
            }
            // The same id overwrites the earlier file, so each notification keeps one picture.
            File file = new File(dir, "notification_" + notification.getId() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless and ignores the quality value.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
