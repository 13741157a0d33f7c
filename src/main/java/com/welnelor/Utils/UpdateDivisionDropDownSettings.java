/*
 * Copies company settings from CompanySettingDao into the app's default SharedPreferences, where
 * other screens can read them as dropdown entries and flags. All the work runs from the
 * constructor, which calls a fixed sequence of update methods. Comma-separated settings are split
 * and stored as one string per index plus a count key, and single-value settings are stored whole
 * under one key. updateTanksize assigns the shared sPrefs and sEdit, so the single-value methods
 * that use sEdit depend on it running first. Each method catches its own exceptions, so one
 * failing setting leaves its keys as they were while the rest still run.
 */
package com.welnelor.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.welnelor.Constants;
import com.welnelor.Dao.CompanySettingDao;
import com.welnelor.orderpropane.R;

import java.util.ArrayList;
import java.util.List;

public class UpdateDivisionDropDownSettings {
    /**
     * Used to build the DAO, reach the default preferences and load string resources.
     */
    private Context mContext;
    private CompanySettingDao comDao;
    SharedPreferences sPrefs;
    /**
     * Assigned only in updateTanksize and then reused by every single-value method, each of which
     * commits just its own put.
     */
    SharedPreferences.Editor sEdit;

    /**
     * Runs every update synchronously on the caller's thread, since each one ends in commit(). The
     * order matters in that updateTanksize must come before the methods that call sEdit.
     */
    public UpdateDivisionDropDownSettings(Context applicationContext) {
        this.mContext = applicationContext;
        comDao = new CompanySettingDao(mContext);
        updateTanksize();
        updateFuelType();
        updateTankGaugeReading();
        updateSmallCylinderDeliveryFee();
        updateLargeCylinderDeliveryFee();
        updatePaymentType();
        updateRadioButtonOptions();
        updateinvoicetitle();
        updateDelieveryDateenabled();
        updatePayment();
        updateMinimumGallons();
        updateTankType();
        updateTankLocationenabled();
        updateFuelDeliveryEnabled();
        updateCustomerInfo();
    }

    /**
     * Stores the MINIMUM_GALLONS value unsplit under "minimum_gallons_". If the lookup yields null
     * or sEdit was never assigned, the NullPointerException is caught and the stored value stays
     * as it was.
     */
    private void updateMinimumGallons() {
        try {
            String value = comDao.getCompanySettings(Constants.MINIMUM_GALLONS).getGetDropDownValue();
            sEdit.putString("minimum_gallons_" , value);
            sEdit.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same single-value pattern, keyed by the literal "zip_enabled" setting and the "zip_enabled_"
     * preference.
     */
    private void updatezipenabled() {
        try {
            String value = comDao.getCompanySettings("zip_enabled").getGetDropDownValue();
            sEdit.putString("zip_enabled_" , value);
            sEdit.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the setting "delivery_scheduled" but writes under "delivery_date_enabled", so readers
     * must use the preference key, not the setting name.
     */
    private void updateDelieveryDateenabled() {
        try {
            String value = comDao.getCompanySettings("delivery_scheduled").getGetDropDownValue();
            sEdit.putString("delivery_date_enabled" , value);
            sEdit.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateinvoicetitle() {
        try{
            String value = comDao.getCompanySettings("invoice_title").getGetDropDownValue();
            sEdit.putString("invoice_title_" , value);
            sEdit.commit();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Puts the localized select_tank_size prompt at index 0 ahead of the configured sizes, so real
     * sizes start at index 1. For example, "100,250,500" gives TankSize_0 as the prompt,
     * TankSize_1 = "100", TankSize_2 = "250", TankSize_3 = "500" and size = 4.
     */
    private void updateTanksize() {
        try {
            List<String> tankList = new ArrayList<String>();
            tankList.add(mContext.getString(R.string.select_tank_size));
            String value = comDao.getCompanySettings(Constants.TANK_SIZE).getGetDropDownValue();
            // String.split drops trailing empty pieces, so "100,250," yields two sizes, while an
            // empty value yields one empty string that is still stored. Spaces after commas are
            // kept.
            String[] tankArray = value.split(",");
            for (int i = 0; i < tankArray.length; i++) {
                tankList.add(tankArray[i]);
            }
            // This is where the shared sPrefs and sEdit get their values. An exception before this
            // line leaves them unset for the single-value methods that follow.
            sPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
            sEdit = sPrefs.edit();
            int index2 = 0;
            while (index2 < tankList.size()) {
                sEdit.putString("TankSize_" + index2, tankList.get(index2));
                index2++;
            }
            // Readers should loop only up to this count, because keys from a longer earlier list,
            // such as TankSize_5, are not removed.
            sEdit.putInt("size", tankList.size());
            sEdit.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the configured fuel types between a fixed "Select Fuel Type" at FT_0 and "Other" at
     * the last index. For example, "Propane,Diesel" fills FT_0 to FT_3 and sets sizeFT = 4.
     */
    private void updateFuelType() {
        try {
            List<String> fuelTypeList = new ArrayList<String>();
            fuelTypeList.add("Select Fuel Type");
            String value = comDao.getCompanySettings(Constants.FUEL_TYPE).getGetDropDownValue();
            String[] fuelArray = value.split(",");
            for (int i = 0; i < fuelArray.length; i++) {
                fuelTypeList.add(fuelArray[i]);
            }
            fuelTypeList.add("Other");
            // Uses its own editor instead of sEdit, so this list does not depend on updateTanksize
            // having succeeded.
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
            for (int i = 0; i < fuelTypeList.size(); i++) {
                editor.putString("FT_" + i, fuelTypeList.get(i));
            }
            editor.putInt("sizeFT", fuelTypeList.size());
            editor.commit();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Stores the gauge readings with no prompt entry, so TG_0 is the first real value and sizeTG
     * equals the number of split pieces.
     */
    private void updateTankGaugeReading() {
        try {
            List<String> tankGaugeList = new ArrayList<String>();
            String value = comDao.getCompanySettings(Constants.TANK_GAUGE).getGetDropDownValue();
            String[] tankGaugeArray = value.split(",");
            for (int i = 0; i < tankGaugeArray.length; i++) {
                tankGaugeList.add(tankGaugeArray[i]);
            }
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
            for (int i = 0; i < tankGaugeList.size(); i++) {
                editor.putString("TG_" + i, tankGaugeList.get(i));
            }
            editor.putInt("sizeTG", tankGaugeList.size());
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single-value pattern: DELIVERY_FEE is stored whole under "deliveryFee_" through the shared
     * editor.
     */
    private void updateDeliveryFee() {
        try {
            String value = comDao.getCompanySettings(Constants.DELIVERY_FEE).getGetDropDownValue();
            sEdit.putString("deliveryFee_" , value);
            sEdit.commit();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The small-cylinder fee here and the large-cylinder fee below are stored as raw strings, so
     * any conversion to numbers happens where they are read.
     */
    private void updateSmallCylinderDeliveryFee() {
        try{
            String value = comDao.getCompanySettings(Constants.DELIVERY_SMALL_CYLINDER_FEE).getGetDropDownValue();
            sEdit.putString("smallcylinderdeliveryFee_" , value);
            sEdit.commit();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private void updateLargeCylinderDeliveryFee() {
        try{
            String value = comDao.getCompanySettings(Constants.DELIVERY_LARGE_CYLINDER_FEE).getGetDropDownValue();
            sEdit.putString("largecylinderdeliveryFee_" , value);
            sEdit.commit();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * DELIVERY_TAX is stored whole under "deliveryTax_".
     */
    private void updateDeliveryTax() {
        try {
            String value = comDao.getCompanySettings(Constants.DELIVERY_TAX).getGetDropDownValue();
            sEdit.putString("deliveryTax_" , value);
            sEdit.commit();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Stores the PAYMENT setting whole under "payment_", apart from the split list that
     * updatePaymentType writes.
     */
    private void updatePayment() {
        try {
            String value = comDao.getCompanySettings(Constants.PAYMENT).getGetDropDownValue();
            sEdit.putString("payment_" , value);
            sEdit.commit();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The count key "paymentType" differs from the item keys "paymentType_0", "paymentType_1" only
     * by the suffix. For example, "Cash,Card" gives two items and a count of 2.
     */
    private void updatePaymentType() {
        try {
            List<String> paymentTypeList = new ArrayList<String>();
            String value = comDao.getCompanySettings(Constants.PAYMENT_TYPE).getGetDropDownValue();
            String[] paymentArray = value.split(",");
            for (int i = 0; i < paymentArray.length; i++) {
                paymentTypeList.add(paymentArray[i]);
            }
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
            for (int i = 0; i < paymentTypeList.size(); i++) {
                editor.putString("paymentType_" + i, paymentTypeList.get(i));
            }
            editor.putInt("paymentType", paymentTypeList.size());
            editor.commit();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Uses the same index-plus-count layout, with items under "radioButtonOptions_", the count
     * under "radioButtonOptions" and no prompt entry.
     */
    private void updateRadioButtonOptions() {
        try {
            List<String> radioButtonOptionsList = new ArrayList<String>();
            String value = comDao.getCompanySettings(Constants.RADIO_BUTTON_OPTIONS).getGetDropDownValue();
            String[] radioButtonArray = value.split(",");
            for (int i = 0; i < radioButtonArray.length; i++) {
                radioButtonOptionsList.add(radioButtonArray[i]);
            }
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
            for (int i = 0; i < radioButtonOptionsList.size(); i++) {
                editor.putString("radioButtonOptions_" + i, radioButtonOptionsList.get(i));
            }
            editor.putInt("radioButtonOptions", radioButtonOptionsList.size());
            editor.commit();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Writes STRIP_KEY whole under "stripKey_". It shares sEdit, so it relies on updateTanksize
     * having run earlier in the same instance.
     */
    private void updateStripeKey() {
        try {
            String value = comDao.getCompanySettings(Constants.STRIP_KEY).getGetDropDownValue();
            sEdit.putString("stripKey_" , value);
            sEdit.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The FUEL_PRICE_SELECTION value is stored under "fuel_price_enabled_".
     */
    private void updateFuelPrice() {
        try {
            String value = comDao.getCompanySettings(Constants.FUEL_PRICE_SELECTION).getGetDropDownValue();
            sEdit.putString("fuel_price_enabled_" , value);
            sEdit.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The literal setting "customer_approved" is stored under "customerApproved_".
     */
    private void updateCustomerApproved() {
        try {
            String value = comDao.getCompanySettings("customer_approved").getGetDropDownValue();
            sEdit.putString("customerApproved_" , value);
            sEdit.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The FUEL_CYLINDER_TANK value is stored under "fuelCylindeTank_", spelled exactly as written.
     */
    private void updateFuelCylinderType() {
        try {
            String value = comDao.getCompanySettings(Constants.FUEL_CYLINDER_TANK).getGetDropDownValue();
            sEdit.putString("fuelCylindeTank_" , value);
            sEdit.commit();
        } catch (Exception e){
            e.printStackTrace();
        }
    }
    //existingCustQuestion_0,existingCustQuestion_1,existingCustQuestion
    private void updateExistingCustQues() {
        // Each question comes from split on commas, so a question that itself contains a comma is
        // broken into separate entries.
        try {
            List<String> existingCustQuesList = new ArrayList<String>();
            String value = comDao.getCompanySettings(Constants.EXISTING_CUSTOMER_QUESTION).getGetDropDownValue();
            String[] existingCustQuesArray = value.split(",");
            for (int i = 0; i < existingCustQuesArray.length; i++) {
                existingCustQuesList.add(existingCustQuesArray[i]);
            }
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
            for (int i = 0; i < existingCustQuesList.size(); i++) {
                editor.putString("existingCustQuestion_" + i, existingCustQuesList.get(i));
            }
            editor.putInt("existingCustQuestion", existingCustQuesList.size());
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //newCustQuestion_0,newCustQuestion_1,newCustQuestion
    private void updateNewCustQues() {
        // Pieces are stored untrimmed, so a space after a comma becomes part of the next question.
        try {
            List<String> newCustQuesList = new ArrayList<String>();
            String value = comDao.getCompanySettings(Constants.NEW_CUSTOMER_QUESTION).getGetDropDownValue();
            String[] newCustQuesArray = value.split(",");
            for (int i = 0; i < newCustQuesArray.length; i++) {
                newCustQuesList.add(newCustQuesArray[i]);
            }
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
            for (int i = 0; i < newCustQuesList.size(); i++) {
                editor.putString("newCustQuestion_" + i, newCustQuesList.get(i));
            }
            editor.putInt("newCustQuestion", newCustQuesList.size());
            editor.commit();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The literal setting "tank_type" is split into "tankType_" items, with the count under
     * "tankType".
     */
    private void updateTankType() {
        try{
            List<String> tankTypeList = new ArrayList<String>();
            String value = comDao.getCompanySettings("tank_type").getGetDropDownValue();
            String[] tankTypeArray = value.split(",");
            for (int i = 0; i < tankTypeArray.length; i++) {
                tankTypeList.add(tankTypeArray[i]);
            }
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
            for (int i = 0; i < tankTypeList.size(); i++) {
                editor.putString("tankType_" + i, tankTypeList.get(i));
            }
            editor.putInt("tankType", tankTypeList.size());
            editor.commit();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * TANK_LOCATION is stored whole under "tank_location_enabled", a key without the trailing
     * underscore that most single values use.
     */
    private void updateTankLocationenabled() {
        try {
            String value = comDao.getCompanySettings(Constants.TANK_LOCATION).getGetDropDownValue();
            sEdit.putString("tank_location_enabled" , value);
            sEdit.commit();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * FUEL_DELIVERY is stored whole under "fuel_delivery_enabled".
     */
    private void updateFuelDeliveryEnabled() {
        try {
            String value = comDao.getCompanySettings(Constants.FUEL_DELIVERY).getGetDropDownValue();
            sEdit.putString("fuel_delivery_enabled" , value);
            sEdit.commit();
        } catch (Exception e){
            e.printStackTrace();
        }
    }
    //custinfo_0,custinfo_1,custinfo
    private void updateCustomerInfo() {
        // Uses its own editor. If the CUSTOMER_INFO lookup throws, nothing is written and any
        // earlier custinfo keys remain.
        try {
            List<String> customerInfoList = new ArrayList<String>();
            String value = comDao.getCompanySettings(Constants.CUSTOMER_INFO).getGetDropDownValue();
            String[] customerInfoArray = value.split(",");
            for (int i = 0; i < customerInfoArray.length; i++) {
                customerInfoList.add(customerInfoArray[i]);
            }
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
            for (int i = 0; i < customerInfoList.size(); i++) {
                editor.putString("custinfo_" + i, customerInfoList.get(i));
            }
            editor.putInt("custinfo", customerInfoList.size());
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
