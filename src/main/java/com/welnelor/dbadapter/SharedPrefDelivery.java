/*
 * Reads and writes delivery-form choices under fixed keys in one private preference file: a dialog
 * value, the same-as-billing and previous-form flags, a user email, a show-alert flag and the
 * fuel-or-cylinder choice. Setters save with apply, which updates memory at once and writes to
 * disk in the background. clearSharePrefDelivery removes every key at once with commit.
 */
package com.welnelor.dbadapter;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the delivery form's choices in their own preference file, so sign-out can clear them
 * apart from the default preferences.
 */
public class SharedPrefDelivery {

    private static final String PREF_NAME = "delivery_pref";
    private static final String DIALOG_VALUE = "dialog_value";
    private static final String IS_SAME_AS_BILLING_ADDRESS_CHECK = "is_same_as_billing_address_check";
    private static final String IS_PREVIOUS_FORM_FOR_ADDRESS = "is_previous_form_for_address";
    private static final String USER_EMAIL = "user_email";
    private static final String SHOW_ALERT = "show_alert";
    private static final String FUEL_CYLINDER_BOTH = "fuel_cylinder_both";

    /**
     * Opened once in the constructor. Every instance given the same PREF_NAME reads the same
     * stored values.
     */
    private SharedPreferences sharedPreferences;

    public SharedPrefDelivery(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void clearSharePrefDelivery() {
        // Removes every key in this file, email and flags included. commit writes synchronously,
        // so the clear is on disk before this returns.
        sharedPreferences.edit().clear().commit();
    }

    public String getDiaogValue() {
        // Returns "" when nothing has been stored or after a clear. The string getters cannot tell
        // a missing value from an empty one.
        return sharedPreferences.getString(DIALOG_VALUE, "");
    }

    public boolean getIS_SAME_AS_BILLING_ADDRESS_CHECK() {
        // Returns false when unset, so after a clear the flag reads as unchecked.
        return sharedPreferences.getBoolean(IS_SAME_AS_BILLING_ADDRESS_CHECK, false);
    }

    public boolean getIsPreviousFormForAddress() {
        return sharedPreferences.getBoolean(IS_PREVIOUS_FORM_FOR_ADDRESS, false);
    }

    public String getUSER_EMAIL() {
        return sharedPreferences.getString(USER_EMAIL, "");
    }

    public void setDiaogValue(String value) {
        // apply makes the new value visible to the getters straight away, even before the disk
        // write finishes.
        sharedPreferences.edit().putString(DIALOG_VALUE, value).apply();
    }

    public void setIS_SAME_AS_BILLING_ADDRESS_CHECK(boolean isChecked) {
        sharedPreferences.edit().putBoolean(IS_SAME_AS_BILLING_ADDRESS_CHECK, isChecked).apply();
    }

    public void setIsPreviousFormForAddress(boolean isPrevious) {
        sharedPreferences.edit().putBoolean(IS_PREVIOUS_FORM_FOR_ADDRESS, isPrevious).apply();
    }

    public void setUSER_EMAIL(String email) {
        sharedPreferences.edit().putString(USER_EMAIL, email).apply();
    }

    public boolean get_SHOW_ALERT() {
        // Returns false until set, so the alert flag counts as off by default and after a clear.
        return sharedPreferences.getBoolean(SHOW_ALERT, false);
    }

    public void set_SHOW_ALERT(boolean showAlert) {
        sharedPreferences.edit().putBoolean(SHOW_ALERT, showAlert).apply();
    }

    /**
     * Records whether the last order was for "FuelTank" or "CylinderTank".
     */
    public void setFuelCylinderBoth(String fuelCylinder) {
        // Stores any string as given. Nothing here limits it to the two values named above.
        sharedPreferences.edit().putString(FUEL_CYLINDER_BOTH, fuelCylinder).apply();
    }
}
