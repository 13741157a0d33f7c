/*
 * Copies company settings from the local settings database into the app's default shared
 * preferences, so other code can read them under fixed keys. Building the object does all the
 * work: the constructor calls every update method in turn, and each one looks up one setting
 * through the DAO and reads its drop-down value. List settings are split on commas and stored as
 * numbered keys plus a count key. Single settings are stored whole under one key, written through
 * the shared editor that only updateTanksize creates.
 */
package com.welnelor.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.welnelor.Constants;
import com.welnelor.Dao.CompanySettingDao;
import com.welnelor.orderpropane.R;

import java.util.ArrayList;

public class UpdateDropDownSettings {

	private Context mContext;
	private CompanySettingDao comDao;
	/**
	 * Both stay null until updateTanksize assigns them; the single-value update methods reuse
	 * sEdit instead of opening their own editor.
	 */
	SharedPreferences sPrefs;
	SharedPreferences.Editor sEdit;

	/**
	 * Each step commits its own edit synchronously on the calling thread and catches its own
	 * exceptions, so a setting that fails to load leaves its keys unchanged while later settings
	 * still update.
	 */
	public UpdateDropDownSettings(Context context) {
		mContext = context;
		comDao = new CompanySettingDao(context);
		// Must stay first: it assigns sEdit, which the single-value methods below dereference. If
		// it throws before that assignment, their putString calls throw instead and are caught, so
		// none of their keys are written.
		updateTanksize();
		updateFuelType();
		updateTankGaugeReading();
		updateDeliveryFee();
		updateSmallCylinderDeliveryFee();
		updateLargeCylinderDeliveryFee();
		updateDeliveryTax();
		updatePaymentType();
		updateRadioButtonOptions();
		updateinvoicetitle();
		updatezipenabled();
		updateDelieveryDateenabled();
		updateStripeKey();
		updateFuelPrice();
		updateCustomerApproved();
		updateFuelCylinderType();
		updateExistingCustQues();
		updateNewCustQues();
		updatePayment();
		updateMinimumGallons();
		updateTankType();
		updateTankLocationenabled();
		updateFuelDeliveryEnabled();
		updateCustomerInfo();
	}

	/**
	 * Single-value pattern: the drop-down string is stored as is, without splitting, and parsing
	 * it is left to whoever reads the key.
	 */
	private void updateMinimumGallons() {
		try {
			// Fetch Values from Company setting database
			String itemValue = comDao
					.getCompanySettings(Constants.MINIMUM_GALLONS).getGetDropDownValue();
			sEdit.putString("minimum_gallons_", itemValue);
			sEdit.commit();
		} catch (Exception e) {
			// Caught exceptions are only printed; the constructor carries on with the next
			// setting.
			e.printStackTrace();
		}

	}

	private void updatezipenabled() {
		try {
			// Fetch Values from Company setting database
			String itemValue = comDao
					.getCompanySettings("zip_enabled").getGetDropDownValue();
			sEdit.putString("zip_enabled_", itemValue);
			sEdit.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	private void updateDelieveryDateenabled() {
		try {
			// Fetch Values from Company setting database
			String itemValue = comDao
					.getCompanySettings("delivery_scheduled").getGetDropDownValue();
			// The preference key differs from the setting name looked up, so a search for one name
			// will not find the other.
			sEdit.putString("delivery_date_enabled", itemValue);
			sEdit.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void updateinvoicetitle() {
		try {
			// Fetch Values from Company setting database
			String itemValue = comDao
					.getCompanySettings("invoice_title").getGetDropDownValue();
			sEdit.putString("invoice_title_", itemValue);
			sEdit.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Puts a localized prompt at index 0, so real sizes start at index 1. For example, the value
	 * "100,250,500" stores the prompt in TankSize_0, the three sizes in TankSize_1 to TankSize_3,
	 * and size = 4.
	 */
	private void updateTanksize() {
		try {
			ArrayList<String> items = new ArrayList<String>();
			items.add(mContext.getString(R.string.select_tank_size));
			// Fetch Values from Company setting database
			String itemValue = comDao
					.getCompanySettings(Constants.TANK_SIZE).getGetDropDownValue();
			// String.split drops trailing empty pieces, so "100,250," yields two sizes. Spaces
			// after commas stay in the items.
			String[] itemsVal = itemValue.split(",");
			for (int i = 0; i < itemsVal.length; i++) {
				items.add(itemsVal[i]);
			}
			// This is the only place the shared editor is created; the single-value methods depend
			// on it.
			sPrefs = PreferenceManager
					.getDefaultSharedPreferences(mContext);
			sEdit = sPrefs.edit();
			// Only indices below the new count are overwritten. Entries left from an earlier,
			// longer list stay in preferences, so readers must stop at the count key.
			for (int i = 0; i < items.size(); i++)
				sEdit.putString("TankSize_" + i, items.get(i));
			sEdit.putInt("size", items.size());
			sEdit.commit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Wraps the configured fuel types between a fixed English prompt and a fixed "Other" entry.
	 * For example, "A,B" stores FT_0 as the prompt, FT_1 = A, FT_2 = B, FT_3 = Other and sizeFT =
	 * 4.
	 */
	private void updateFuelType() {
		try {
			ArrayList<String> list2 = new ArrayList<String>();
			list2.add("Select Fuel Type");
			// Fetch Values from Company setting database
			String nozzleValue = comDao
					.getCompanySettings(Constants.FUEL_TYPE).getGetDropDownValue();
			String[] nozzleVal = nozzleValue.split(",");
			for (int i = 0; i < nozzleVal.length; i++) {
				list2.add(nozzleVal[i]);
			}
			list2.add("Other");
			// Opens a separate editor on the same default preferences rather than using sEdit;
			// both write to one store.
			SharedPreferences.Editor editor = PreferenceManager
					.getDefaultSharedPreferences(mContext)
					.edit();
			for (int i = 0; i < list2.size(); i++)
				editor.putString("FT_" + i, list2.get(i));
			editor.putInt("sizeFT", list2.size());
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Adds no prompt entry, so TG_0 is the first configured reading and sizeTG equals the number
	 * of comma pieces.
	 */
	private void updateTankGaugeReading() {
		try {
			ArrayList<String> list3 = new ArrayList<String>();
			// Fetch Values from Company setting database
			String tankValue = comDao
					.getCompanySettings(Constants.TANK_GAUGE).getGetDropDownValue();
			String[] tankVal = tankValue.split(",");
			for (int i = 0; i < tankVal.length; i++) {
				list3.add(tankVal[i]);
			}
			SharedPreferences.Editor editor = PreferenceManager
					.getDefaultSharedPreferences(mContext)
					.edit();
			for (int i = 0; i < list3.size(); i++)
				editor.putString("TG_" + i, (String) list3.get(i));
			editor.putInt("sizeTG", list3.size());
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The fee is stored as text; nothing here checks that it is numeric.
	 */
	private void updateDeliveryFee() {
		try {
			// Fetch Values from Company setting database
			String itemValue = comDao
					.getCompanySettings(Constants.DELIVERY_FEE).getGetDropDownValue();
			sEdit.putString("deliveryFee_", itemValue);
			sEdit.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Same single-value pattern, under its own small-cylinder key.
	 */
	private void updateSmallCylinderDeliveryFee() {
		try {
			// Fetch Values from Company setting database
			String itemValue = comDao
					.getCompanySettings(Constants.DELIVERY_SMALL_CYLINDER_FEE).getGetDropDownValue();
			sEdit.putString("smallcylinderdeliveryFee_", itemValue);
			sEdit.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Same single-value pattern, under its own large-cylinder key.
	 */
	private void updateLargeCylinderDeliveryFee() {
		try {
			// Fetch Values from Company setting database
			String itemValue = comDao
					.getCompanySettings(Constants.DELIVERY_LARGE_CYLINDER_FEE).getGetDropDownValue();
			sEdit.putString("largecylinderdeliveryFee_", itemValue);
			sEdit.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The tax value is stored as text, like the fees above.
	 */
	private void updateDeliveryTax() {
		try {
			// Fetch Values from Company setting database
			String itemValue = comDao
					.getCompanySettings(Constants.DELIVERY_TAX).getGetDropDownValue();
			sEdit.putString("deliveryTax_", itemValue);
			sEdit.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Stores the whole payment setting as one string, while updatePaymentType below splits its own
	 * setting into a list.
	 */
	private void updatePayment() {
		try {
			// Fetch Values from Company setting database
			String itemValue = comDao
					.getCompanySettings(Constants.PAYMENT).getGetDropDownValue();
			sEdit.putString("payment_", itemValue);
			sEdit.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Stores no prompt entry; every comma piece becomes one payment type.
	 */
	private void updatePaymentType() {
		try {
			ArrayList<String> cardList = new ArrayList<String>();
			// Fetch Values from Company setting database
			String cardValue = comDao
					.getCompanySettings(Constants.PAYMENT_TYPE).getGetDropDownValue();
			String[] cardVal = cardValue.split(",");
			for (int i = 0; i < cardVal.length; i++) {
				cardList.add(cardVal[i]);
			}
			SharedPreferences.Editor editor = PreferenceManager
					.getDefaultSharedPreferences(mContext)
					.edit();
			for (int i = 0; i < cardList.size(); i++)
				editor.putString("paymentType_" + i, cardList.get(i));
			// The count key is the item prefix without the underscore. For example, "Card,Cash"
			// gives paymentType_0 = Card, paymentType_1 = Cash and paymentType = 2.
			editor.putInt("paymentType", cardList.size());
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Same split-and-number pattern, with radioButtonOptions as the count key.
	 */
	private void updateRadioButtonOptions() {
		try {
			ArrayList<String> options = new ArrayList<String>();
			// Fetch Values from Company setting database
			String options1 = comDao
					.getCompanySettings(Constants.RADIO_BUTTON_OPTIONS).getGetDropDownValue();
			String[] items = options1.split(",");
			for (int i = 0; i < items.length; i++) {
				options.add(items[i]);
			}
			SharedPreferences.Editor editor = PreferenceManager
					.getDefaultSharedPreferences(mContext)
					.edit();
			for (int i = 0; i < options.size(); i++)
				editor.putString("radioButtonOptions_" + i, options.get(i));
			editor.putInt("radioButtonOptions", options.size());
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void updateStripeKey() {
		try {
			// Fetch Values from Company setting database
			String itemValue = comDao
					.getCompanySettings(Constants.STRIP_KEY).getGetDropDownValue();
			// Stored whole under stripKey_, with no splitting.
			sEdit.putString("stripKey_", itemValue);
			sEdit.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void updateFuelPrice() {
		try {
			// Fetch Values from Company setting database
			String itemValue = comDao
					.getCompanySettings(Constants.FUEL_PRICE_SELECTION).getGetDropDownValue();
			sEdit.putString("fuel_price_enabled_", itemValue);
			sEdit.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void updateCustomerApproved() {
		try {
			// Fetch Values from Company setting database
			String itemValue = comDao
					.getCompanySettings("customer_approved").getGetDropDownValue();
			sEdit.putString("customerApproved_", itemValue);
			sEdit.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void updateFuelCylinderType() {
		try {
			// Fetch Values from Company setting database
			String itemValue = comDao
					.getCompanySettings(Constants.FUEL_CYLINDER_TANK).getGetDropDownValue();
			// Readers must use this exact key spelling.
			sEdit.putString("fuelCylindeTank_", itemValue);
			sEdit.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Each comma piece becomes one question, so a question that contains a comma is stored as two
	 * entries.
	 */
	private void updateExistingCustQues() {
		try {
			ArrayList<String> options = new ArrayList<String>();
			// Fetch Values from Company setting database
			String itemValue = comDao
					.getCompanySettings(Constants.EXISTING_CUSTOMER_QUESTION).getGetDropDownValue();
			String[] items = itemValue.split(",");
			for (int i = 0; i < items.length; i++) {
				options.add(items[i]);
			}
			
			SharedPreferences.Editor editor = PreferenceManager
					.getDefaultSharedPreferences(mContext)
					.edit();
			for (int i = 0; i < options.size(); i++)
				editor.putString("existingCustQuestion_" + i, options.get(i));
			// The count excludes nothing: existingCustQuestion_0 holds the first question.
			editor.putInt("existingCustQuestion", options.size());
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Same pattern as the existing-customer questions, under newCustQuestion keys and count.
	 */
	private void updateNewCustQues() {
		try {
			ArrayList<String> options = new ArrayList<String>();
			// Fetch Values from Company setting database
			String itemValue = comDao
					.getCompanySettings(Constants.NEW_CUSTOMER_QUESTION).getGetDropDownValue();
			String[] items = itemValue.split(",");
			for (int i = 0; i < items.length; i++) {
				options.add(items[i]);
			}
			SharedPreferences.Editor editor = PreferenceManager
					.getDefaultSharedPreferences(mContext)
					.edit();
			for (int i = 0; i < options.size(); i++)
				editor.putString("newCustQuestion_" + i, options.get(i));
			editor.putInt("newCustQuestion", options.size());
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Looks the setting up by a literal name and stores tankType_ items with the count under
	 * tankType.
	 */
	private void updateTankType() {
		try {
			ArrayList<String> options = new ArrayList<String>();
			// Fetch Values from Company setting database
			String itemValue = comDao
					.getCompanySettings("tank_type").getGetDropDownValue();
			String[] items = itemValue.split(",");
			for (int i = 0; i < items.length; i++) {
				options.add(items[i]);
			}
			SharedPreferences.Editor editor = PreferenceManager
					.getDefaultSharedPreferences(mContext)
					.edit();
			for (int i = 0; i < options.size(); i++)
				editor.putString("tankType_" + i, options.get(i));
			editor.putInt("tankType", options.size());
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void updateTankLocationenabled() {
		try {
			// Fetch Values from Company setting database
			String itemValue = comDao
					.getCompanySettings(Constants.TANK_LOCATION).getGetDropDownValue();
			// This key has no trailing underscore, unlike most single-value keys here.
			sEdit.putString("tank_location_enabled", itemValue);
			sEdit.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void updateFuelDeliveryEnabled() {
		try {
			// Fetch Values from Company setting database
			String itemValue = comDao
					.getCompanySettings(Constants.FUEL_DELIVERY).getGetDropDownValue();
			// Same single-value pattern; the key again has no trailing underscore.
			sEdit.putString("fuel_delivery_enabled", itemValue);
			sEdit.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Last list setting: custinfo_ items with the count under custinfo, following the same split
	 * and overwrite rules as the lists above.
	 */
	private void updateCustomerInfo() {
		try {
			ArrayList<String> options = new ArrayList<String>();
			// Fetch Values from Company setting database
			String itemValue = comDao
					.getCompanySettings(Constants.CUSTOMER_INFO).getGetDropDownValue();
			String[] items = itemValue.split(",");
			for (int i = 0; i < items.length; i++) {
				options.add(items[i]);
			}
			
			SharedPreferences.Editor editor = PreferenceManager
					.getDefaultSharedPreferences(mContext)
					.edit();
			for (int i = 0; i < options.size(); i++)
				editor.putString("custinfo_" + i, options.get(i));
			editor.putInt("custinfo", options.size());
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
