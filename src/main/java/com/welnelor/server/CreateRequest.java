/*
 * Builds the JSON request bodies the app sends to the server for quotes, orders, feedback,
 * coupons, contact messages and service requests. Each builder reads fields from its model object,
 * wraps them in a named sub-object where the server expects one, and adds the device id from the
 * GCM shared preferences, plus the GCM token for quotes and orders. Orders are the involved case:
 * getRequestForOrder reads division settings to decide optional fields and calls one of the two
 * getFuels overloads per cylinder or tank to fill line_items_attributes. The request builders
 * catch any exception and return the object as filled up to that point; getFuels catches only
 * JSONException.
 */
package com.welnelor.server;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.welnelor.Constants;
import com.welnelor.Dao.CustomerDao;
import com.welnelor.Dao.DivisionDao;
import com.welnelor.Dao.DivisionSettingDao;
import com.welnelor.Model.Address;
import com.welnelor.Model.ContactDetail;
import com.welnelor.Model.Customer;
import com.welnelor.Model.Division;
import com.welnelor.Model.Feedback;
import com.welnelor.Model.FuelTank;
import com.welnelor.Model.OrderDelivery;
import com.welnelor.Model.Quotation;
import com.welnelor.Model.ServiceRequest;
import com.welnelor.Model.TankCylinder;
import com.welnelor.Utils.Utils;
import com.welnelor.orderpropane.R;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateRequest {

    /**
     * Result holds device_id, gcm_device_id and a quote object; a missing preference is sent as an
     * empty string.
     */
    public static JSONObject getRequestForQuote(Context context, Quotation quote) {
        JSONObject jsonObj = new JSONObject();
        JSONObject subJSONObject = new JSONObject();
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences pref = context.getSharedPreferences(Constants.GCM_PREF, 0);

        try {

            subJSONObject.put("query", quote.getUserNotes());
            subJSONObject.put("user_name", quote.getName());
            subJSONObject.put("email", quote.getEmailAddress());
            subJSONObject.put("phone_number", quote.getPhone());
            subJSONObject.put("street", quote.getAddress());
            subJSONObject.put("city", quote.getCity());
            subJSONObject.put("state", quote.getState());
            subJSONObject.put("zip", quote.getZip());
            subJSONObject.put("tank_size", quote.getTankSize());
            // is_customer is an int flag: only 1 maps to true, and any other value maps to false.
            subJSONObject.put("existing_customer", quote.getIs_customer() == 1 ? true : false);
            subJSONObject.put("remaining_fuel", quote.getCurrentFuel());
            subJSONObject.put("return_date", quote.getScheduleNext());
            subJSONObject.put("account_number", quote.getAccountNumber());
            subJSONObject.put("fuel_type_id", quote.getFuelType());
            subJSONObject.put("customer_id", quote.getCustomerId());
            subJSONObject.put("gallon_reading_type", quote.getReadingValue());


            jsonObj.put("device_id", pref.getString(Constants.DEVICE_ID, ""));
            jsonObj.put("gcm_device_id", pref.getString(Constants.GCM_DEVICE_TOKEN, ""));
            jsonObj.put("quote", subJSONObject);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObj;
    }

    /**
     * Order payload: order_delivery holds the customer and payment fields, billing_address and the
     * line items keyed "0", "1" and so on, while the device ids, coupon id, order id and retref
     * sit at the top level.
     */
    public static JSONObject getRequestForOrder(Context context, OrderDelivery order) {
        JSONObject subJSONObject = new JSONObject();
        JSONObject billingAddressObject = new JSONObject();
        JSONObject deliveryDetailsObject = new JSONObject();
        JSONObject fuelTypesObj = new JSONObject();
        JSONObject jsonObj = new JSONObject();
        SharedPreferences pref = context.getSharedPreferences(Constants.GCM_PREF, 0);
        try {

            SharedPreferences.Editor prefEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            String orderType = order.getReferenceType();
            billingAddressObject.put("street_address", order.getBillingStreetAddress());
            billingAddressObject.put("city", order.getBillingCity());
            billingAddressObject.put("state", order.getBillingState());
            billingAddressObject.put("zip_code", order.getBillingZip());

            subJSONObject.put("user_name", order.getUserName());
            subJSONObject.put("email", order.getUserEmail());
            subJSONObject.put("company_name", order.getUserCompanyName());
            subJSONObject.put("phone_number", order.getPhone());
            subJSONObject.put("order_notes", order.getOrderNote());
            // Strips everything except digits and dots, e.g. "$5.00 off" becomes "5.00"; a null
            // discount throws, and the catch returns the partly built object.
            subJSONObject.put("discount", order.getDiscount().replaceAll("[^\\d.]", ""));
            subJSONObject.put("coupon_code", order.getCouponCode());
            subJSONObject.put("special_discount", order.getSpecialDiscount());

            DivisionDao divisionDao = new DivisionDao(context);
            // The division is looked up from the first delivery address only, so an empty address
            // list throws here and the request ends before any line items are added.
            Division division = divisionDao.getDivisionDetailsByDivisionId(order.getAddressArrayList().get(0).getDivisionId());
            DivisionSettingDao divisionSettingDao = new DivisionSettingDao(context);
            String tankFillLocation = "";
            String getSchedule = "";
            // Without a division both settings stay empty, and neither delivery_date nor
            // tank_fill_location is sent.
            if (division != null) {
                tankFillLocation = divisionSettingDao.getDivisionCompanySettings(division.getId(), Constants.TANK_LOCATION).getGetDropDownValue();
                getSchedule = divisionSettingDao.getDivisionCompanySettings(division.getId(), "delivery_scheduled").getGetDropDownValue();
            }

            // The settings are strings, and only a case-insensitive "true" enables the field.
            if (!TextUtils.isEmpty(getSchedule) && getSchedule.equalsIgnoreCase("true"))
                subJSONObject.put("delivery_date", order.getDeliveryDay());

            if (!TextUtils.isEmpty(tankFillLocation) && tankFillLocation.equalsIgnoreCase("true"))
                subJSONObject.put("tank_fill_location", order.getTankFillLocation());


            // i numbers line items across all addresses, so keys keep rising from one address to
            // the next; for example, two tanks at each of two addresses give keys "0" to "3".
            int i = 0;
            // Add multiple addresses
            for (int j = 0; j < order.getAddressArrayList().size(); j++) {
                Address address = order.getAddressArrayList().get(j);
                // The reference type "CylinderTank", in any case, sends cylinders that have a
                // positive quantity; every other type sends each fuel tank.
                if (orderType.equalsIgnoreCase("CylinderTank")) {
                    if (address.getTankCylinderArrayList() != null) {
                        for (int k = 0; k < address.getTankCylinderArrayList().size(); k++) {

                            TankCylinder cylinder = address.getTankCylinderArrayList().get(k);

                            String qty = cylinder.getQuantity();
                            if (!TextUtils.isEmpty(qty)) {
                                // A quantity that is not an integer throws NumberFormatException,
                                // which ends the whole request build in the catch.
                                if (Integer.parseInt(qty) > 0) {
                                    JSONObject fuelObject = getFuels(context, qty, "" + cylinder.getId(), address.getId(), "", order.getReferenceType(), order);

                                    fuelTypesObj.put("" + i, fuelObject);
                                }
                            }

                            // The counter advances even for skipped cylinders, so keys can have
                            // gaps: quantities "2", "0", "1" give keys "0" and "2".
                            i++;
                        }
                    }
                } else {
                    if (address.getFuelTypesArrayList() != null) {
                        for (int k = 0; k < address.getFuelTypesArrayList().size(); k++) {
                            FuelTank fuelTank = address.getFuelTypesArrayList().get(k);
                            String w = fuelTank.getTankGauge();
                            String amount = fuelTank.getEstimateCost();
                            String readingType = "";
                            // When the compass_package resource equals this package name, a
                            // "tank_reading" value is sent as "gallon"; in every other case the
                            // reading type passes through unchanged.
                            if(("com.welnelor.orderpropane").equalsIgnoreCase(context.getString(R.string.compass_package))){
                                if(fuelTank.getReadingValue().equalsIgnoreCase("tank_reading"))
                                    readingType="gallon";
                                else
                                readingType = fuelTank.getReadingValue();
                            }else
                                readingType = fuelTank.getReadingValue();

                            // The tank gauge goes in as remaining fuel and the estimate cost as
                            // amount; getFuels picks between them by reading type, and the tank
                            // quantity becomes gallon_required.
                            JSONObject fuelObject = getFuels(context, w, fuelTank.getId(), address.getId(), readingType, order.getReferenceType(), amount, order, fuelTank.getQuantity());
                            fuelTypesObj.put("" + i, fuelObject);
                            i++;
                        }
                    }
                }

            }


            subJSONObject.put("customer_id", order.getCustomerId());
            subJSONObject.put("payment_type", Utils.codToCash(context, order.getPaymentType()));
            subJSONObject.put("payment_status", order.getPaymentStatus());
            subJSONObject.put("account_number", order.getUserAccountNumber());
            subJSONObject.put("fee_applied", true);

            subJSONObject.put("billing_address", billingAddressObject);
            subJSONObject.put("line_items_attributes", fuelTypesObj);


            jsonObj.put("order_delivery", subJSONObject);
            jsonObj.put("gcm_device_id", pref.getString(Constants.GCM_DEVICE_TOKEN, ""));
            jsonObj.put("device_id", pref.getString(Constants.DEVICE_ID, ""));
            jsonObj.put("coupon_id", order.getCouponId());
            jsonObj.put("orderid", order.getOrderId());
            jsonObj.put("orderid", order.getOrderId());
            jsonObj.put("retref", order.getRetRef());



            Utils.print("JMAIN OBJECT-->>" + jsonObj.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObj;
    }

    /**
     * Builds one tank line item. With reading type "amount" (any case), remaining_fuel carries the
     * cost; otherwise it carries the gauge value, and a null in either is sent as "". A null
     * reading type throws NullPointerException, which the JSONException catch does not handle, so
     * it reaches the caller's catch.
     */
    public static JSONObject getFuels(Context context, String remainingFuel, String reference_id, int del_address_id, String readingType, String referenceType, String amount, OrderDelivery order, String gallons) {

        JSONObject fuelObj = new JSONObject();

        try {
            Log.e("reading_value==>", readingType);
            // Based on reading type add remaining fuel


                if (readingType.equalsIgnoreCase("amount"))
                    fuelObj.put("remaining_fuel", amount == null ? "" : amount);
                else
                    fuelObj.put("remaining_fuel", remainingFuel == null ? "" : remainingFuel);

            fuelObj.put("reference_id", reference_id);
            fuelObj.put("reference_type", referenceType);
            fuelObj.put("delivery_address_id", "" + del_address_id);
            fuelObj.put("gallon_reading_type", readingType);
            fuelObj.put("gallon_required", gallons);
            Log.i("qty===>", "" + gallons);
            fuelObj.put("tax_applied", true);
            fuelObj.put("version2_tax", true);
            // These extra fields are added only when an order is given and the compass_package
            // resource matches this package name; they come from order-level getters, so every
            // line item of one order carries the same values.
            if(order != null && ("com.welnelor.orderpropane").equalsIgnoreCase(context.getString(R.string.compass_package))) {
                fuelObj.put("commercial_order", order.getCommercialOrder());
                fuelObj.put("fill_tank", order.getFillTank());
                fuelObj.put("fill_pipe_info", order.getTankPipeInfo());
                fuelObj.put("fill_location", order.getTankFillLocation());
                fuelObj.put("tank_type", order.getTankType());


            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return fuelObj;
    }
    /**
     * Cylinder line item: the same fields as the tank overload but without gallon_required, and
     * remaining_fuel always holds the value passed in (the cylinder quantity from
     * getRequestForOrder) with no reading-type choice.
     */
    public static JSONObject getFuels(Context context, String remainingFuel, String reference_id, int del_address_id, String readingType, String referenceType, OrderDelivery order) {

        JSONObject fuelObj = new JSONObject();

        try {
            fuelObj.put("remaining_fuel", remainingFuel == null ? "" : remainingFuel);


            fuelObj.put("reference_id", reference_id);
            fuelObj.put("reference_type", referenceType);
            fuelObj.put("delivery_address_id", "" + del_address_id);
            fuelObj.put("gallon_reading_type", readingType);
            fuelObj.put("tax_applied", true);
            fuelObj.put("version2_tax", true);
            if(order != null &&  ("com.welnelor.orderpropane").equalsIgnoreCase(context.getString(R.string.compass_package))) {
                fuelObj.put("commercial_order", order.getCommercialOrder());
                fuelObj.put("fill_tank", order.getFillTank());
                fuelObj.put("fill_pipe_info", order.getTankPipeInfo());
                fuelObj.put("fill_location", order.getTankFillLocation());
                fuelObj.put("tank_type", order.getTankType());

            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        return fuelObj;
    }

    /**
     * Feedback body: a feed_back sub-object plus device_id; unlike quotes and orders, no GCM token
     * is added.
     */
    public static JSONObject getRequestForFeedback(Context context, Feedback feedback) {
        SharedPreferences pref = context.getSharedPreferences(Constants.GCM_PREF, 0);
        JSONObject jsonObj = new JSONObject();
        JSONObject subJSONObject = new JSONObject();
        try {

        	Utils.print("=======================>>"+feedback.getMessage());
        	Utils.print("=======================>>"+feedback.getEmailAddress());
        	
            subJSONObject.put("message", feedback.getMessage());
            subJSONObject.put("customer_email", feedback.getEmailAddress());
            subJSONObject.put("rating", feedback.getRating());
            subJSONObject.put("customer_id", feedback.getCustomerId());

            jsonObj.put("device_id", pref.getString(Constants.DEVICE_ID, ""));
            jsonObj.put("feed_back", subJSONObject);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObj;
    }

    /**
     * Flat object with no wrapper. The customer id comes from the stored customer rather than an
     * argument, and is 0 when no customer is stored.
     */
    public static JSONObject getRequestForCoupon(Context context, String amount, String code, int id, float totalGallons) {

        SharedPreferences pref = context.getSharedPreferences(Constants.GCM_PREF, 0);
        JSONObject jsonObj = new JSONObject();
        try {
            CustomerDao dao = new CustomerDao(context);
            Customer customer = dao.getCustomer();

            int customerId = 0;
            if (customer != null)
            customerId = customer.getId();
            jsonObj.put("amount", amount);
            jsonObj.put("coupon_id", id);
            jsonObj.put("code", code);
            jsonObj.put("company_id", Constants.COMPANY_ID);
            jsonObj.put("customer_id", customerId);
            jsonObj.put("total_gallons", totalGallons);
            jsonObj.put("device_id", pref.getString(Constants.DEVICE_ID, ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObj;
    }

    /**
     * Wraps the contact fields in contact_detail; the customer id falls back to 0 as in the coupon
     * request, and failures are logged by message only.
     */
    public static JSONObject getRequestForContacts(Context context, ContactDetail contactDetail) {

        SharedPreferences pref = context.getSharedPreferences(Constants.GCM_PREF, 0);
        JSONObject jsonObj = new JSONObject();
        JSONObject subJSONObject = new JSONObject();
        try {

            CustomerDao dao = new CustomerDao(context);
            Customer customer = dao.getCustomer();

            int customerId = 0;
            if (customer != null)
                customerId = customer.getId();

            subJSONObject.put("customer_id", customerId);
            subJSONObject.put("company_id", Constants.COMPANY_ID);
            subJSONObject.put("category_name", contactDetail.getCategoryName());
            subJSONObject.put("message", contactDetail.getMessage());
            subJSONObject.put("email", contactDetail.getEmail());
            subJSONObject.put("phone_number", contactDetail.getPhoneNumber());
            subJSONObject.put("existing_customer", contactDetail.getExistingCustomer());

            jsonObj.put("device_id", pref.getString(Constants.DEVICE_ID, ""));
            jsonObj.put("contact_detail", subJSONObject);
        } catch (Exception e) {
            Log.e("exceptionContacts", "==>" + e.getMessage());
        }
        return jsonObj;
    }

    /**
     * Same shape as the contact request but under service_request, with the delivery address id
     * and the address text added.
     */
    public static JSONObject getRequestForServiceRequest(Context context, ServiceRequest request) {

        SharedPreferences pref = context.getSharedPreferences(Constants.GCM_PREF, 0);
        JSONObject jsonObj = new JSONObject();
        JSONObject subJSONObject = new JSONObject();
        try {

            CustomerDao dao = new CustomerDao(context);
            Customer customer = dao.getCustomer();

            int customerId = 0;
            if (customer != null)
                customerId = customer.getId();

            subJSONObject.put("customer_id", customerId);
            subJSONObject.put("company_id", Constants.COMPANY_ID);
            subJSONObject.put("delivery_address_id", request.getDeliveryAddressId());
            subJSONObject.put("address", request.getAddress());
            subJSONObject.put("email", request.getEmail());
            subJSONObject.put("phone_number", request.getPhoneNumber());
            subJSONObject.put("message", request.getMessage());

            jsonObj.put("device_id", pref.getString(Constants.DEVICE_ID, ""));
            jsonObj.put("service_request", subJSONObject);
        } catch (Exception e) {
            Log.e("exceptionContacts", "==>" + e.getMessage());
        }
        return jsonObj;
    }
}
