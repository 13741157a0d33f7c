/*
 * Holds app-wide static values: preference and JSON key names, permission request codes, the
 * server base and sign-in addresses, and a few mutable globals. Fields without final, such as
 * CURRENT_FRAGMENT and QUANTITY, are shared state that any code can reassign at runtime. Callers
 * such as ContactUsFrag build request paths from DOMAIN_URL and write CURRENT_FRAGMENT when their
 * screen resumes.
 */
package com.welnelor;

public class Constants {

    /**
     * Screen marker that fragments set on resume; ContactUsFrag writes 5.
     */
    public static int CURRENT_FRAGMENT = 0;
    public static String  SPLUNK_API_KEY = "YOUR_SPLUNK_API_KEY";
    public static final String ACCESS_TOKEN_PREF = "access_token_pref";
    public static String GCM_PREF = "gcm_pref";
    public static final String  ZIP_ENABLE = "zip_enabled";
    public static final String  INVOICE_TITLE = "invoice_title";
    public static final String  CUSTOMER_APPROVED = "customer_approved";
    public static final String  CUSTOMER_VERIFICATION = "customer_verification";


    public static String FUEL_CYLINDER_TANK = "fuel_cylinder_tank";
    public static String TANK_GAUGE = "tank_gauge_reading";
    public static String COMPANY_ID = "2";
    public static String SENDER_ID = "YOUR_SENDER_ID";
    public static int NOTIFICATION_ID = 101;
    public static String VISIT_US = "https://www.vendorsite.example/";
    /**
     * Request codes 112 and 113 differ, so each permission result can be matched to the request
     * that asked for it.
     */
    public static final int REQUEST_WRITE_STORAGE = 112;

    public static int QUANTITY = 0;
    public static String ACCESS_TOKEN = "access_token";
    public static String DEVICE_TOKEN = "device_tokens";
    public static String DEVICE_ID = "device_id";

    public static String IS_DEVICE_TOKEN = "is_device_token";

    public static String  IS_FIRST_TIME= "is_first_time";
    public static String  PROPANE_TANK_SIZE = "propane_tank_size";
    /**
     * DELIVERY_ZIP and DELIVERY_LOCATION hold the same key string, so both name one entry.
     */
    public static String  DELIVERY_ZIP = "delivery_location";
    public static String  DELIVERY_TAX = "delivery_tax";
    public static String  DELIVERY_FEE = "delivery_fee";
    public static String  NEW_CUSTOMER_QUESTION = "new_customer_question";
    public static String  EXISTING_CUSTOMER_QUESTION = "existing_customer_question";
    public static String  DELIVERY_LARGE_CYLINDER_FEE = "large_cylinder_fee";
    public static String  DELIVERY_SMALL_CYLINDER_FEE = "small_cylinder_fee";
    public static String PAYMENT_TYPE = "payment_type";
    public static String PAYMENT = "payment_card_type";
    public static String CUSTOMER_INFO = "customer_info";
    private static boolean IS_PREVIOUS_DATA;
    /**
     * Ends with a slash, so callers append paths without a leading one, as ContactUsFrag does with
     * api/v2/contact_details.
     */
    public static final String DOMAIN_URL = "https://portal.orderhub.example/";
    public static final int REQUEST_READ_PHONE_STATE = 113;
    public static final String DELIVERY_LOCATION = "delivery_location";
    public static final String DELIVERY_DATE = "delivery_scheduled";
    public static final String TYPE = "type";
    public static final String CUSTOMER_OFFER = "custom_offer";
    public static  String TANK_SIZE = "tank_size";
    public static  String TANK_LOCATION = "tank_fill_location";
    public static  String FUEL_TYPE = "fuel_type";
    public static  String MINIMUM_GALLONS = "minimum_gallons";
    public static  String RADIO_BUTTON_OPTIONS = "tank_reading_values";
    public static  String STRIP_KEY = "stripe_publish_key";
    public static String FUEL_PRICE_SELECTION = "fuel_price_enabled";
    public static String FUEL_DELIVERY = "fuel_delivery";
    public static  String MESSAGE = "message";
    /**
     * Written out in full rather than built from DOMAIN_URL, so changing the base leaves the
     * sign-in address unchanged.
     */
    public static final String LOGIN_API_URL =
            "https://portal.orderhub.example/api/v2/customers/sign_in";
    public static String GCM_DEVICE_TOKEN = "gcm_token";

    public static int IMAGE_SIZE  = 400;
}
