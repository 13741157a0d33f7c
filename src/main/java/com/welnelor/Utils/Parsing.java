/*
 * Turns JSON responses from the server into the app's model objects: quotations, orders with their
 * line items, delivery addresses with fuel tanks and cylinders, company and division settings,
 * fuel types and prices, notifications, notes, cards and lookup tables. Most methods catch their
 * own exceptions, so a malformed response gives an empty list, a partly filled object or, in a few
 * cases, null, and the caller never sees an exception. Several parsers are not pure. They insert
 * notes, delivery zips and county data through the DAOs, update a notification's local image path,
 * save the custom offer to default preferences, send broadcasts and set the static
 * Constants.MESSAGE. Address parsing reads the stored propane cylinder and fuel type tables, so
 * those tables affect the result. Every order parser hands each line item to one shared helper,
 * which also fills in order-level fields.
 */
package com.welnelor.Utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.welnelor.Constants;
import com.welnelor.Dao.AddressDao;
import com.welnelor.Dao.CountyStateDataDao;
import com.welnelor.Dao.DeliveryZipDao;
import com.welnelor.Dao.FuelTankDao;
import com.welnelor.Dao.FuelTypeDao;
import com.welnelor.Dao.NotesDao;
import com.welnelor.Dao.NotificationDao;
import com.welnelor.Dao.PropaneCylinderDao;
import com.welnelor.Dao.VehicleSizeDao;
import com.welnelor.Model.Address;
import com.welnelor.Model.CardDetail;
import com.welnelor.Model.Company;
import com.welnelor.Model.CompanySettings;
import com.welnelor.Model.CountyStateData;
import com.welnelor.Model.Customer;
import com.welnelor.Model.DeliveryZip;
import com.welnelor.Model.Division;
import com.welnelor.Model.DivisionSettings;
import com.welnelor.Model.FuelTank;
import com.welnelor.Model.FuelTypes;
import com.welnelor.Model.Notes;
import com.welnelor.Model.Notification;
import com.welnelor.Model.OrderDelivery;
import com.welnelor.Model.PropaneCylinder;
import com.welnelor.Model.PropotionalPrice;
import com.welnelor.Model.Quotation;
import com.welnelor.Model.RangeFuelPrice;
import com.welnelor.Model.TankCylinder;
import com.welnelor.Model.VehicleSize;
import com.welnelor.orderpropane.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static parsers and keeps no state of its own; the shared state they touch lives in
 * Constants, default preferences and the DAO-backed tables.
 */
public class Parsing {

	/**
	 * Gets the quotations.
	 *
	 * @param json the json
	 * @return the quotations
	 */
	public static ArrayList<Quotation> getQuotations(String json,Context con) {
		// Expects a top-level JSON array of quote objects. An exception in any entry, such as a
		// quote without additional_info, stops the loop, and the quotes parsed before it are still
		// returned. A string that is not a JSON array gives an empty list.
		ArrayList<Quotation> quotationArrayList = new ArrayList<Quotation>();
		try {
			JSONArray jsonArray=new JSONArray(json);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject2=jsonArray.getJSONObject(i);
				Quotation quotation=new Quotation();
				// The opt getters do not throw on a missing key: optInt gives 0 and optString an
				// empty string. For a JSON null, optString gives the text "null", and these quote
				// fields keep that text as it is.
				quotation.setServerId(jsonObject2.optInt("id"));
				quotation.setCreatedAt(jsonObject2.optString("created_at"));
				quotation.setUpdatedAt(jsonObject2.optString("updated_at"));
				quotation.setUserNotes(jsonObject2.optString("query"));
				quotation.setPhone(jsonObject2.optString("phone_number"));
				// In the list response the street arrives under street, whereas the single-quote
				// parser getQuotation reads it from address.
				quotation.setAddress(jsonObject2.optString("street"));
				quotation.setCity(jsonObject2.optString("city"));
				quotation.setState(jsonObject2.optString("state"));
				quotation.setZip(jsonObject2.optString("zip"));
				quotation.setFuelType(jsonObject2.optString("fuel_type_id"));
				quotation.setTankGaugeReading(jsonObject2.optString("remaining_fuel"));
				quotation.setName(jsonObject2.optString("user_name"));
				quotation.setQuote(jsonObject2.optString("total_estimated_cost"));
				quotation.setEmailAddress(jsonObject2.optString("email"));
				quotation.setTankSize(jsonObject2.optString("tank_size"));
				quotation.setStatus(jsonObject2.optString("quote_status"));
				// The account number is not read from the response; it is always set to an empty
				// string.
				quotation.setAccountNumber("");
				quotation.setCustomerId(jsonObject2.optInt("customer_id"));

				// additional_info is needed: when it is missing, optJSONObject returns null, the
				// next call throws, and the catch below ends the whole list at this quote.
				JSONObject additionalInfo = jsonObject2.optJSONObject("additional_info");

				FuelTank fuelTank = new FuelTank();
				fuelTank.setTankSize(additionalInfo.optString("tank_size"));
				fuelTank.setFuelTypeId(additionalInfo.optInt("fuel_type_id"));
				// Fuel price and fuel name come from the quote's own additional_info, not from the
				// locally stored fuel types.
				quotation.setFuelPrice(additionalInfo.optString("fuel_type_price"));
				quotation.setFuelName(additionalInfo.optString("fuel_name"));
				quotation.setInvoice_title(additionalInfo.optString("invoice_title"));

				//parse notes
				quotation.setNotesArrayList(getNotesFromQuoatation(jsonObject2.optJSONArray("notes"),con));

				// The notes set just above were also inserted into local storage by
				// getNotesFromQuoatation; a missing notes array only gives an empty note list.
				// Sync state 2 is the value that every quote and order parser in this class
				// assigns.
				quotation.setIsSync(2);

				quotationArrayList.add(quotation);

	}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return  quotationArrayList;
	}

	/**
	 * Gets the address.
	 *
	 * @param jsonObject the json object
	 * @return the address
	 */
	public static ArrayList<Address> getAddress(JSONObject jsonObject,Context con) {
		// Reads the delivery_addresses array from a customer object, as getCustomer passes it in.
		// Unlike getAllAddress, it does not look up fuel type names or prices for the tanks. An
		// exception, for example an address without a fuel_tanks or cylinder_tanks array, ends the
		// loop and keeps the addresses parsed so far. A missing delivery_addresses array gives an
		// empty list.
		ArrayList<Address> addressArrayList = new ArrayList<Address>();
		FuelTankDao fuelTankDao=new FuelTankDao(con);

		try {
				// optJSONArray returns null for a missing key, and the length() call then throws,
				// so this key decides whether anything at all is parsed.
				JSONArray jsonArray=jsonObject.optJSONArray("delivery_addresses");
			for(int i=0;i<jsonArray.length();i++) {
				// Fresh lists are made for each address, so the tanks and cylinders of one address
				// never end up on the next.
				ArrayList<FuelTank> fuelTypesArrayList = new ArrayList<FuelTank>();
				ArrayList<TankCylinder> tankCylinders=new ArrayList<TankCylinder>();
				JSONObject jsonObject2= jsonArray.getJSONObject(i);
				JSONArray jsonArrayFuelTank = jsonObject2.optJSONArray("fuel_tanks");
				JSONArray jsonArrayCylinderTank = jsonObject2.optJSONArray("cylinder_tanks");
				Address address = new Address();
				address.setId(jsonObject2.optInt("id"));
				address.setCreatedAt(jsonObject2.optString("created_at"));
				address.setSubAccountNo(jsonObject2.optString("sub_account_number"));
				address.setUpdatedAt(jsonObject2.optString("updated_at"));
				address.setCity(jsonObject2.optString("city"));
				address.setState(jsonObject2.optString("state"));
				address.setStreet(jsonObject2.optString("street"));
				address.setZip(jsonObject2.optString("zip_code"));
				address.setCounty(jsonObject2.optString("county"));
				address.setAddressType(jsonObject2.optString("address_type"));
				address.setServiceAddress(jsonObject2.optBoolean("service_address"));
				address.setDivisionId(jsonObject2.optInt("division_id"));

				//getting fueltanks
				for (int j = 0; j < jsonArrayFuelTank.length(); j++) {
					// optJSONObject returns null for an entry that is not an object; the next call
					// then throws and ends the address loop.
					JSONObject jsonObjectFueltanks = jsonArrayFuelTank.optJSONObject(j);
					FuelTank fuelTank = new FuelTank();
					fuelTank.setId(jsonObjectFueltanks.optString("id"));
					fuelTank.setTankSize(jsonObjectFueltanks.optString("tank_size"));
					// The tank's address id is taken from the enclosing address object; the tank
					// JSON itself is not read for it.
					fuelTank.setAddressId(jsonObject2.optInt("id"));
					fuelTank.setFuelTypeId(jsonObjectFueltanks.optInt("fuel_type_id"));
					fuelTank.setCreatedAt(jsonObjectFueltanks.optString("created_at"));
					fuelTank.setUpdatedAt(jsonObjectFueltanks.optString("updated_at"));
					fuelTypesArrayList.add(fuelTank);
				}
				address.setFuelTypesArrayList(fuelTypesArrayList);

				// The stored cylinder catalogue is reloaded for every address. Cylinder tank sizes
				// can only be filled if that table was populated before this call.
				ArrayList<PropaneCylinder> cylindersArrayList=new PropaneCylinderDao(con).getPropaneCylinder();
				for (int j = 0; j < jsonArrayCylinderTank.length(); j++) {
					JSONObject jsonObjectCyliderTanks = jsonArrayCylinderTank.optJSONObject(j);
					TankCylinder tankCylinder=new TankCylinder();
					tankCylinder.setId(jsonObjectCyliderTanks.optInt("id"));
					tankCylinder.setPropaneCylinderId(jsonObjectCyliderTanks.optInt("propane_cylinder_id"));
					tankCylinder.setQuantity(jsonObjectCyliderTanks.optString("quantity"));
					tankCylinder.setAddressId(jsonObject2.optInt("id"));
					tankCylinder.setCreatedAt(jsonObjectCyliderTanks.optString("created_at"));
					tankCylinder.setUpdatedAt(jsonObjectCyliderTanks.optString("updated_at"));

					// A linear search by cylinder id copies the catalogue's tank size onto this
					// cylinder. For example, propane_cylinder_id 3 against catalogue ids 1, 3 and
					// 7 stops at the second entry. When nothing matches, the size stays unset.
					for(int pos=0;pos<cylindersArrayList.size();pos++){
						PropaneCylinder propaneCylinder=cylindersArrayList.get(pos);
						if(propaneCylinder.getId() == tankCylinder.getPropaneCylinderId()){
							tankCylinder.setTankSize(propaneCylinder.getTankSize());
							break;
						}

					}
                      tankCylinders.add(tankCylinder);
				}
				address.setTankCylinderArrayList(tankCylinders);

				addressArrayList.add(address);
		}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return addressArrayList;
	}

	/**
	 * Gets all addresses.
	 *
	 * @param json the json
	 * @return the addresses
	 */
	public static ArrayList<Address> getAllAddress(String json,Context con) {
		// Uses the same layout as getAddress but reads from a bare JSON array of address objects.
		// Each fuel tank is also given its fuel type name and price from the local fuel types
		// table. An exception ends the loop, and the addresses parsed before it are returned.
		ArrayList<Address> addressArrayList = new ArrayList<Address>();
		FuelTankDao fuelTankDao=new FuelTankDao(con);

		try {
			JSONArray jsonArray = new JSONArray(json);
			for (int i = 0; i < jsonArray.length(); i++) {
				ArrayList<FuelTank> fuelTypesArrayList = new ArrayList<FuelTank>();
				ArrayList<TankCylinder> tankCylinders=new ArrayList<TankCylinder>();
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				JSONArray jsonArrayFuelTank = jsonObject.optJSONArray("fuel_tanks");
				JSONArray jsonArrayCylinderTank = jsonObject.optJSONArray("cylinder_tanks");
				Address address = new Address();
				address.setId(jsonObject.optInt("id"));
				address.setCreatedAt(jsonObject.optString("created_at"));
				address.setSubAccountNo(jsonObject.optString("sub_account_number"));
				address.setUpdatedAt(jsonObject.optString("updated_at"));
				address.setCity(jsonObject.optString("city"));
				address.setState(jsonObject.optString("state"));
				address.setStreet(jsonObject.optString("street"));
				address.setZip(jsonObject.optString("zip_code"));
				address.setCounty(jsonObject.optString("county"));
				address.setAddressType(jsonObject.optString("address_type"));
				address.setServiceAddress(jsonObject.optBoolean("service_address"));
				address.setDivisionId(jsonObject.optInt("division_id"));

				// One DAO is created per address and reused for every tank lookup within that
				// address.
				FuelTypeDao fuelTypeDao = new FuelTypeDao(con);
				//getting fueltanks
				for (int j = 0; j < jsonArrayFuelTank.length(); j++) {
					JSONObject jsonObjectFueltanks = jsonArrayFuelTank.optJSONObject(j);
					FuelTank fuelTank = new FuelTank();
					fuelTank.setId(jsonObjectFueltanks.optString("id"));
					fuelTank.setTankSize(jsonObjectFueltanks.optString("tank_size"));
					fuelTank.setAddressId(jsonObject.optInt("id"));
					fuelTank.setFuelTypeId(jsonObjectFueltanks.optInt("fuel_type_id"));

					// The lookup uses the fuel_type_id just parsed. When that type is not stored
					// locally, the null check leaves the name and price unset rather than failing
					// the address.
					FuelTypes fuelTypes = fuelTypeDao.getFuelTypes(fuelTank.getFuelTypeId());
					if(fuelTypes != null){
						fuelTank.setFuelTypeName(fuelTypes.getName());
						fuelTank.setFuelTypePrice(fuelTypes.getPrice());
					}

					fuelTank.setCreatedAt(jsonObjectFueltanks.optString("created_at"));
					fuelTank.setUpdatedAt(jsonObjectFueltanks.optString("updated_at"));
					fuelTypesArrayList.add(fuelTank);

				}
				address.setFuelTypesArrayList(fuelTypesArrayList);

				// This is the same catalogue lookup as in getAddress: cylinder sizes come from the
				// stored PropaneCylinder table and are matched by id.
				ArrayList<PropaneCylinder> cylindersArrayList = new PropaneCylinderDao(con).getPropaneCylinder();
				for (int j = 0; j < jsonArrayCylinderTank.length(); j++) {
					JSONObject jsonObjectCyliderTanks = jsonArrayCylinderTank.optJSONObject(j);
					TankCylinder tankCylinder=new TankCylinder();
					tankCylinder.setId(jsonObjectCyliderTanks.optInt("id"));
					tankCylinder.setPropaneCylinderId(jsonObjectCyliderTanks.optInt("propane_cylinder_id"));
					tankCylinder.setQuantity(jsonObjectCyliderTanks.optString("quantity"));
					tankCylinder.setAddressId(jsonObject.optInt("id"));
					tankCylinder.setCreatedAt(jsonObjectCyliderTanks.optString("created_at"));
					tankCylinder.setUpdatedAt(jsonObjectCyliderTanks.optString("updated_at"));

					for(int pos=0;pos<cylindersArrayList.size();pos++){
						PropaneCylinder propaneCylinder=cylindersArrayList.get(pos);
						if(propaneCylinder.getId() == tankCylinder.getPropaneCylinderId()){
							tankCylinder.setTankSize(propaneCylinder.getTankSize());
							break;
						}

					}

					tankCylinders.add(tankCylinder);
				}
				address.setTankCylinderArrayList(tankCylinders);

				addressArrayList.add(address);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return addressArrayList;
	}

	/**
	 * Gets the newly created delivery address.
	 *
	 * @param json the json
	 * @return the address
	 */
	public static Address getNewAddress(String json,Context con,boolean other) {
		// Parses the delivery_address object from a create response. The returned address is never
		// null: it exists before parsing starts, so on failure it keeps whatever fields were set
		// before the exception. When other is true, fuel tanks are skipped entirely and no fuel
		// tank list is assigned to the address, while cylinders are still parsed.
		Address address = null;
		address = new Address();
		ArrayList<FuelTank> fuelTypesArrayList = new ArrayList<FuelTank>();
		ArrayList<TankCylinder> tankCylinders=new ArrayList<TankCylinder>();

		FuelTankDao fuelTankDao = new FuelTankDao(con);
		ArrayList<FuelTank> fuelTanks1 = null;
		ArrayList<TankCylinder> tankCylinders1=null;

		try {
			JSONObject jsonObject = new JSONObject(json);
			// If delivery_address is absent, jsonObject becomes null and the first optInt throws.
			// The caught exception then leaves a blank address.
			jsonObject=jsonObject.optJSONObject("delivery_address");

			address.setId(jsonObject.optInt("id"));
			address.setSubAccountNo(jsonObject.optString("sub_account_number"));
			address.setStreet(jsonObject.optString("street"));
			address.setCity(jsonObject.optString("city"));
			address.setState(jsonObject.optString("state"));
			address.setZip(jsonObject.optString("zip_code"));
			address.setCounty(jsonObject.optString("county"));
			address.setAddressType(jsonObject.optString("address_type"));
			address.setCreatedAt(jsonObject.optString("created_at"));
			address.setUpdatedAt(jsonObject.optString("updated_at"));
			address.setServiceAddress(jsonObject.optBoolean("service_address"));
			address.setDivisionId(jsonObject.optInt("division_id"));

			JSONArray jsonArrayFuelTank = jsonObject.optJSONArray("fuel_tanks");
			tankCylinders1=new ArrayList<TankCylinder>();
			fuelTanks1 = new ArrayList<FuelTank>();
			JSONArray jsonArrayCylinderTank = jsonObject.optJSONArray("cylinder_tanks");
			if(jsonArrayFuelTank != null && !other) {
				for (int j = 0; j < jsonArrayFuelTank.length(); j++) {
					JSONObject jsonObjectFueltanks = jsonArrayFuelTank.optJSONObject(j);
					FuelTank fuelTank = new FuelTank();
					fuelTank.setId(jsonObjectFueltanks.optString("id"));
					fuelTank.setTankSize(jsonObjectFueltanks.optString("tank_size"));
					fuelTank.setAddressId(address.getId());
					fuelTank.setFuelTypeId(jsonObjectFueltanks.optInt("fuel_type_id"));
					fuelTank.setCreatedAt(jsonObjectFueltanks.optString("created_at"));
					fuelTank.setUpdatedAt(jsonObjectFueltanks.optString("updated_at"));
					fuelTanks1.add(fuelTank);
				}
			}

			// When other is false, a missing fuel_tanks array throws on length() here, so the
			// cylinders below are not parsed and the address has no cylinder list assigned.
			if(!other) {
				for (int j = 0; j < jsonArrayFuelTank.length(); j++) {
					JSONObject jsonObjectFueltanks = jsonArrayFuelTank.optJSONObject(j);
					FuelTank fuelTank = new FuelTank();
					fuelTank.setId(jsonObjectFueltanks.optString("id"));
					fuelTank.setTankSize(jsonObjectFueltanks.optString("tank_size"));
					fuelTank.setAddressId(jsonObject.optInt("id"));
					fuelTank.setFuelTypeId(jsonObjectFueltanks.optInt("fuel_type_id"));
					fuelTank.setCreatedAt(jsonObjectFueltanks.optString("created_at"));
					fuelTank.setUpdatedAt(jsonObjectFueltanks.optString("updated_at"));
					fuelTypesArrayList.add(fuelTank);

					// The name and price are copied without a null check, so each tank's fuel type
					// must already be stored locally for parsing to continue past this tank.
					FuelTypes fuelTypes = new FuelTypeDao(con).getFuelTypes(fuelTank.getFuelTypeId());
					fuelTank.setFuelTypeName(fuelTypes.getName());
					fuelTank.setFuelTypePrice(fuelTypes.getPrice());
				}
			}

			for(int j=0;j<jsonArrayCylinderTank.length();j++) {
				JSONObject jsonObjectCyliderTanks = jsonArrayCylinderTank.optJSONObject(j);
				TankCylinder tankCylinder=new TankCylinder();
				tankCylinder.setId(jsonObjectCyliderTanks.optInt("id"));
				tankCylinder.setPropaneCylinderId(jsonObjectCyliderTanks.optInt("propane_cylinder_id"));
				tankCylinder.setAddressId(jsonObject.optInt("id"));
				tankCylinder.setQuantity(jsonObjectCyliderTanks.optString("quantity"));
				tankCylinder.setCreatedAt(jsonObjectCyliderTanks.optString("created_at"));
				tankCylinder.setUpdatedAt(jsonObjectCyliderTanks.optString("updated_at"));
				tankCylinder.setTankSize(jsonObjectCyliderTanks.optString("tank_size"));
				tankCylinder.setFuelTypePrice(jsonObjectCyliderTanks.optString("fuel_type_price"));

				tankCylinders1.add(tankCylinder);
			}

			// Cylinders here take their tank size and price straight from each cylinder entry, not
			// from the stored catalogue that getAddress and getAllAddress use. This is the list
			// that is attached to the address.
			for(int j=0;j<jsonArrayCylinderTank.length();j++){
				JSONObject jsonObjectCyliderTanks = jsonArrayCylinderTank.optJSONObject(j);
				TankCylinder tankCylinder=new TankCylinder();
				tankCylinder.setId(jsonObjectCyliderTanks.optInt("id"));
				tankCylinder.setPropaneCylinderId(jsonObjectCyliderTanks.optInt("propane_cylinder_id"));
				tankCylinder.setAddressId(jsonObject.optInt("id"));
				tankCylinder.setQuantity(jsonObjectCyliderTanks.optString("quantity"));
				tankCylinder.setCreatedAt(jsonObjectCyliderTanks.optString("created_at"));
				tankCylinder.setUpdatedAt(jsonObjectCyliderTanks.optString("updated_at"));
				tankCylinder.setTankSize(jsonObjectCyliderTanks.optString("tank_size"));
				tankCylinder.setFuelTypePrice(jsonObjectCyliderTanks.optString("fuel_type_price"));

				tankCylinders.add(tankCylinder);
			}

			address.setTankCylinderArrayList(tankCylinders);
			if(!other)
			address.setFuelTypesArrayList(fuelTypesArrayList);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return address;
	}

	/**
	 * Gets the orders.
	 *
	 * @param json the json
	 * @return the orders
	 */
	public static ArrayList<OrderDelivery> getOrders(String json,Context con) {
		// Parses a top-level array of orders. billing_address is read with getJSONObject, so an
		// order without it throws. Like any other exception, that ends the loop, and the orders
		// parsed before it are returned.
		ArrayList<OrderDelivery> arrayList = new ArrayList<OrderDelivery>();
		try {
			JSONArray jsonArray=new JSONArray(json);
			for (int i = 0; i < jsonArray.length(); i++) {

				OrderDelivery orderDelivery=new OrderDelivery();
				JSONObject jsonObject2=jsonArray.getJSONObject(i);
				JSONObject billingAddressObj = jsonObject2.getJSONObject("billing_address");

				orderDelivery.setSpecialDiscount(jsonObject2.optString("special_discount"));
				orderDelivery.setDeliveryDay(jsonObject2.optString("delivery_date"));
				orderDelivery.setTankFillLocation(jsonObject2.optString("tank_fill_location"));
				// Logs the fill location as read from the order itself; getParseAddress may
				// replace it afterwards for one build.
				Log.i("dlocation==>", orderDelivery.getTankFillLocation());

				orderDelivery.setServerId(jsonObject2.optInt("id"));
				orderDelivery.setCreatedAt(jsonObject2.optString("created_at"));
				orderDelivery.setUpdatedAt(jsonObject2.optString("updated_at"));
				orderDelivery.setOrderNote(jsonObject2.optString("order_notes"));
				orderDelivery.setUserName(jsonObject2.optString("user_name"));
				orderDelivery.setUserEmail(jsonObject2.optString("email"));
				orderDelivery.setUserCompanyName(jsonObject2.optString("company_name"));
				orderDelivery.setPhone(jsonObject2.optString("phone_number"));
				orderDelivery.setPaymentType(jsonObject2.optString("payment_type"));
				orderDelivery.setCustomerId(jsonObject2.optInt("customer_id"));
				orderDelivery.setStatus(jsonObject2.optString("status"));
				orderDelivery.setDiscount(jsonObject2.optString("discount"));
				orderDelivery.setCouponCode(jsonObject2.optString("coupon_code"));
				// coupon_type is stored through setAmount and coupon_amount through
				// setPercentageValue, so readers of those two fields get these keys.
				orderDelivery.setAmount(jsonObject2.optString("coupon_type"));
				orderDelivery.setPercentageValue(jsonObject2.optString("coupon_amount"));
				orderDelivery.setPaymentStatus(jsonObject2.optString("payment_status"));

				orderDelivery.setBillingStreetAddress(billingAddressObj.optString("street_address"));
				orderDelivery.setBillingCity(billingAddressObj.optString("city"));
				orderDelivery.setBillingState(billingAddressObj.optString("state"));
				orderDelivery.setBillingZip(billingAddressObj.optString("zip_code"));

				// line_items is needed: if it is missing, the loop below throws on length() and
				// ends the parsing of the whole list at this order.
				JSONArray  jsonArrayAddress = jsonObject2.optJSONArray("line_items");


				JSONObject jsonObjectAdditionalInfo = jsonObject2.optJSONObject("additional_info");
				// additional_info must be present, because its price_differential is read without
				// a null check.
				orderDelivery.setPriceDifferential(jsonObjectAdditionalInfo.optString("price_differential"));
				JSONObject feeDetailsObject = jsonObjectAdditionalInfo.optJSONObject("fee_details");
				JSONObject taxDetailsObject = jsonObjectAdditionalInfo.optJSONObject("tax_details");
				// Fee details are kept on the order as the raw JSON object. When they are absent,
				// the order's fee field is left untouched.
				if(feeDetailsObject != null)
					orderDelivery.setOtherFee(feeDetailsObject);

				ArrayList<Address> addresses=new ArrayList<Address>();
				for (int j=0;j<jsonArrayAddress.length();j++){
					JSONObject jsonObject=jsonArrayAddress.getJSONObject(j);
					// getParseAddress runs after the order's own tank_fill_location was set above,
					// so its override for the matching build wins. It also overwrites several
					// order-level fields on each call, which leaves the last item's values in
					// place.
					Address address=getParseAddress(jsonObject,con,orderDelivery);
					// Tax details belong to the whole order, so they go only on the first line
					// item's address. With three line items, only addresses[0] carries sales,
					// state, county and city tax.
					if(j==0 && taxDetailsObject != null) {
						address.setSalesTax(taxDetailsObject.optString("sales_tax"));
						address.setStateTax(taxDetailsObject.optString("state_tax"));
						address.setCountyTax(taxDetailsObject.optString("county_tax"));
						address.setCityTax(taxDetailsObject.optString("city_tax"));
					}


					addresses.add(address);
				}

				orderDelivery.setAddressArrayList(addresses);

				// Each note is inserted into local storage while the list is built; a missing
				// notes array gives an empty list.
				orderDelivery.setNotesArrayList(getNotesFromQuoatation(jsonObject2.optJSONArray("notes"),con));
				orderDelivery.setIsSync(2);
				arrayList.add(orderDelivery);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return arrayList;
	}

	// -----------get company

	/**
	 * Gets the company.
	 *
	 * @param json the json
	 * @return the company
	 */
	public static Company getCompany(String json) {
		// Returns a Company even on failure. If the response has no company object, getJSONObject
		// throws and an empty Company comes back, never null.
		Company company = new Company();
		try {
			JSONObject jsonObject1 = new JSONObject(json);
			JSONObject jsonObject = jsonObject1.getJSONObject("company");
			company.setId(jsonObject.optInt("id"));
			company.setName(jsonObject.optString("name"));
			company.setPhoneNumber(jsonObject.optString("phone_number"));
			company.setStreetAddress(jsonObject.optString("address"));
			company.setEmail(jsonObject.optString("email"));
			company.setCity(jsonObject.optString("city"));
			company.setState(jsonObject.optString("state"));
			company.setAndroidLatestVersion(jsonObject.optString("android_propane_version"));
			company.setLatititue(jsonObject.optString("latitude"));
			company.setLongitude(jsonObject.optString("longitude"));
			company.setLogo_url(jsonObject.optString("avatar"));
			company.setCreatedAt(jsonObject.optString("created_at"));
			company.setUpdatedAt(jsonObject.optString("updated_at"));

		} catch (Exception e) {

			e.printStackTrace();
		}
		return company;
	}

	public static ArrayList<Company> getSubCompanies(String json){
		// Every sub company gets the top-level company's id as its parent id. For example, company
		// 10 with sub companies 11 and 12 gives two entries, both with parent 10. A missing
		// company object or sub_companies array gives an empty list.
		ArrayList<Company> companyList = new ArrayList<Company>();

		try{
			JSONObject jsonObject = new JSONObject(json);
			JSONObject companyObject = jsonObject.getJSONObject("company");
			int parentId=companyObject.optInt("id");
			JSONArray jsonArray = jsonObject.optJSONArray("sub_companies");

			for(int i=0;i<jsonArray.length();i++){

				JSONObject subCompanyObject = jsonArray.getJSONObject(i);
				Company company = new Company();
				company.setId(subCompanyObject.optInt("id"));
				company.setParentCompanyId(parentId);
				company.setName(subCompanyObject.optString("name"));
				company.setPhoneNumber(subCompanyObject.optString("phone_number"));
				company.setStreetAddress(subCompanyObject.optString("address"));
				company.setEmail(subCompanyObject.optString("email"));
				company.setCity(subCompanyObject.optString("city"));
				company.setState(subCompanyObject.optString("state"));
				company.setLatititue(subCompanyObject.optString("latitude"));
				company.setLongitude(subCompanyObject.optString("longitude"));
				company.setLogo_url(subCompanyObject.optString("avatar"));
				company.setCreatedAt(subCompanyObject.optString("created_at"));
				company.setUpdatedAt(subCompanyObject.optString("updated_at"));

				companyList.add(company);
			}

		} catch(Exception e){
			e.printStackTrace();
		}

		return companyList;
	}

	public static ArrayList<CompanySettings> getCompanySettings(String json, Context con) {
		// Flattens the company_setting object into name/value rows, one CompanySettings per
		// setting. List settings become comma-terminated strings, and scalar settings pass through
		// getJsonStringValid. Along the way it also stores delivery zips, saves the custom offer
		// to default preferences and sends broadcasts. A JSONException anywhere returns the rows
		// collected up to that point.
		ArrayList<CompanySettings> companySettings = new ArrayList<CompanySettings>();
		try {
			JSONObject jsonObject1 = new JSONObject(json);
			JSONObject jsonObject = jsonObject1.getJSONObject("company");
			JSONObject jsonObjectSetting = jsonObject.getJSONObject("company_setting");
			StringBuilder tankSize = new StringBuilder();
			StringBuilder fuelType = new StringBuilder();
			StringBuilder tankGauge = new StringBuilder();
			StringBuilder paymentType = new StringBuilder();
			StringBuilder radiobuttonslist=new StringBuilder();
			StringBuilder cutomerQuestion = new StringBuilder();
			StringBuilder newcutomerQuestion = new StringBuilder();
			StringBuilder tankTypeList=new StringBuilder();
			StringBuilder customerInfoList = new StringBuilder();

			// getJSONArray throws a JSONException for a missing key, which ends the whole
			// parse. Tank size, fuel type, tank gauge and
			// payment type are therefore required; the question lists further down are guarded.
			JSONArray jsonArraySize = jsonObjectSetting.getJSONArray(Constants.TANK_SIZE);
			// A comma follows each value, so ["100","250"] becomes "100,250," and an empty array
			// becomes an empty string; code reading the value must allow for the trailing comma.
			for (int j = 0; j < jsonArraySize.length(); j++) {
				String propaneTank = jsonArraySize.optString(j);
				tankSize.append(propaneTank).append(",");
			}
			CompanySettings companySettingsSize = new CompanySettings();
			companySettingsSize.setDropDownName(Constants.TANK_SIZE);
			companySettingsSize.setGetDropDownValue(tankSize.toString());
			// List rows take their timestamps from the company object, while most scalar rows
			// below take them from company_setting.
			companySettingsSize.setCreatedAt(jsonObject.optString("created_at"));
			companySettingsSize.setUpdatedAt(jsonObject.optString("updated_at"));
			companySettings.add(companySettingsSize);

			jsonArraySize = jsonObjectSetting.getJSONArray(Constants.FUEL_TYPE);
			for (int j = 0; j < jsonArraySize.length(); j++) {
				String propaneTank = jsonArraySize.optString(j);
				fuelType.append(propaneTank).append(",");
			}
			CompanySettings companySettingsFuelType = new CompanySettings();
			companySettingsFuelType.setDropDownName(Constants.FUEL_TYPE);
			companySettingsFuelType.setGetDropDownValue(fuelType.toString());
			companySettingsFuelType.setCreatedAt(jsonObject.optString("created_at"));
			companySettingsFuelType.setUpdatedAt(jsonObject.optString("updated_at"));
			companySettings.add(companySettingsFuelType);

			jsonArraySize = jsonObjectSetting.getJSONArray(Constants.TANK_GAUGE);
			for (int j = 0; j < jsonArraySize.length(); j++) {
				String propaneTank = jsonArraySize.optString(j);
				tankGauge.append(propaneTank).append(",");
			}
			CompanySettings companySettingsTankSize = new CompanySettings();
			companySettingsTankSize.setDropDownName(Constants.TANK_GAUGE);
			companySettingsTankSize.setGetDropDownValue(tankGauge.toString());
			companySettingsTankSize.setCreatedAt(jsonObject.optString("created_at"));
			companySettingsTankSize.setUpdatedAt(jsonObject.optString("updated_at"));
			companySettings.add(companySettingsTankSize);

			jsonArraySize = jsonObjectSetting.getJSONArray(Constants.PAYMENT_TYPE);
			for (int j = 0; j < jsonArraySize.length(); j++) {
				String propaneTank = jsonArraySize.optString(j);
				paymentType.append(propaneTank).append(",");
			}
			CompanySettings companySettingsPaymentType = new CompanySettings();
			companySettingsPaymentType.setDropDownName(Constants.PAYMENT_TYPE);
			companySettingsPaymentType.setGetDropDownValue(paymentType.toString());
			companySettingsPaymentType.setCreatedAt(jsonObject.optString("created_at"));
			companySettingsPaymentType.setUpdatedAt(jsonObject.optString("updated_at"));
			companySettings.add(companySettingsPaymentType);

			CompanySettings companySettingsPayment = new CompanySettings();
			companySettingsPayment.setDropDownName(Constants.PAYMENT);
			// optString gives an empty string for a missing key and "null" for a JSON null;
			// getJsonStringValid turns that "null" into an empty string too.
			companySettingsPayment.setGetDropDownValue(getJsonStringValid(jsonObjectSetting.optString(Constants.PAYMENT)));
			companySettingsPayment.setCreatedAt(jsonObjectSetting.optString("created_at"));
			companySettingsPayment.setUpdatedAt(jsonObjectSetting.optString("updated_at"));
			companySettings.add(companySettingsPayment);

			// Radio button options are optional. When they are absent, optJSONArray returns null,
			// length() throws a NullPointerException that this inner catch absorbs, and no row is
			// added for them.
			try {
				jsonArraySize = jsonObjectSetting.optJSONArray(Constants.RADIO_BUTTON_OPTIONS);
				for (int j = 0; j < jsonArraySize.length(); j++) {
					String radioButtonOption = jsonArraySize.optString(j);
					radiobuttonslist.append(radioButtonOption).append(",");
				}
				CompanySettings companySettingsradioButtonOption = new CompanySettings();
				companySettingsradioButtonOption.setDropDownName(Constants.RADIO_BUTTON_OPTIONS);
				companySettingsradioButtonOption.setGetDropDownValue(radiobuttonslist.toString());
				companySettingsradioButtonOption.setCreatedAt(jsonObject.optString("created_at"));
				companySettingsradioButtonOption.setUpdatedAt(jsonObject.optString("updated_at"));
				companySettings.add(companySettingsradioButtonOption);
			} catch (Exception e) {
				Log.e("radiobuttonslist", "==>" + radiobuttonslist);
			}

			// Both customer question rows are always added, with an empty value when their array
			// is missing.
			JSONArray existingQuesJsonArray = jsonObjectSetting
					.optJSONArray(Constants.EXISTING_CUSTOMER_QUESTION);
			if (existingQuesJsonArray != null) {
				for (int j = 0; j < existingQuesJsonArray.length(); j++) {
					String propaneTank = existingQuesJsonArray.optString(j);
					cutomerQuestion.append(propaneTank).append(",");
				}
			}
			CompanySettings companySettingsPaymentType22 = new CompanySettings();
			companySettingsPaymentType22.setDropDownName(Constants.EXISTING_CUSTOMER_QUESTION);
			companySettingsPaymentType22.setGetDropDownValue(cutomerQuestion.toString());
			companySettingsPaymentType22.setCreatedAt(jsonObject.optString("created_at"));
			companySettingsPaymentType22.setUpdatedAt(jsonObject.optString("updated_at"));
			companySettings.add(companySettingsPaymentType22);

			existingQuesJsonArray = jsonObjectSetting.optJSONArray(Constants.NEW_CUSTOMER_QUESTION);
			if (existingQuesJsonArray != null) {
				for (int j = 0; j < existingQuesJsonArray.length(); j++) {
					String propaneTank = existingQuesJsonArray.optString(j);
					newcutomerQuestion.append(propaneTank).append(",");
				}
			}
			CompanySettings companySettingsPaymentType1 = new CompanySettings();
			companySettingsPaymentType1
					.setDropDownName(Constants.NEW_CUSTOMER_QUESTION);
			companySettingsPaymentType1.setGetDropDownValue(newcutomerQuestion
					.toString());
			companySettingsPaymentType1.setCreatedAt(jsonObject
					.optString("created_at"));
			companySettingsPaymentType1.setUpdatedAt(jsonObject
					.optString("updated_at"));
			companySettings.add(companySettingsPaymentType1);

			CompanySettings companySettingsSmallCylinderFee = new CompanySettings();
			companySettingsSmallCylinderFee.setDropDownName(Constants.DELIVERY_SMALL_CYLINDER_FEE);
			companySettingsSmallCylinderFee.setGetDropDownValue(getJsonStringValid(jsonObjectSetting.optString(Constants.DELIVERY_SMALL_CYLINDER_FEE)));
			companySettingsSmallCylinderFee.setCreatedAt(jsonObjectSetting.optString("created_at"));
			companySettingsSmallCylinderFee.setUpdatedAt(jsonObjectSetting.optString("updated_at"));
			companySettings.add(companySettingsSmallCylinderFee);

			CompanySettings companySettingsLargeCylinderFee = new CompanySettings();
			companySettingsLargeCylinderFee.setDropDownName(Constants.DELIVERY_LARGE_CYLINDER_FEE);
			companySettingsLargeCylinderFee.setGetDropDownValue(getJsonStringValid(jsonObjectSetting.optString(Constants.DELIVERY_LARGE_CYLINDER_FEE)));
			companySettingsLargeCylinderFee.setCreatedAt(jsonObjectSetting.optString("created_at"));
			companySettingsLargeCylinderFee.setUpdatedAt(jsonObjectSetting.optString("updated_at"));
			companySettings.add(companySettingsLargeCylinderFee);

			CompanySettings companySettingsDeliveryFee = new CompanySettings();
			companySettingsDeliveryFee.setDropDownName(Constants.DELIVERY_FEE);
			companySettingsDeliveryFee.setGetDropDownValue(getJsonStringValid(jsonObjectSetting.optString(Constants.DELIVERY_FEE)));
			companySettingsDeliveryFee.setCreatedAt(jsonObjectSetting.optString("created_at"));
			companySettingsDeliveryFee.setUpdatedAt(jsonObjectSetting.optString("updated_at"));
			companySettings.add(companySettingsDeliveryFee);

			CompanySettings companySettingsMinimumGallons = new CompanySettings();
			companySettingsMinimumGallons.setDropDownName(Constants.MINIMUM_GALLONS);
			companySettingsMinimumGallons.setGetDropDownValue(getJsonStringValid(jsonObjectSetting.optString(Constants.MINIMUM_GALLONS)));
			companySettingsMinimumGallons.setCreatedAt(jsonObjectSetting.optString("created_at"));
			companySettingsMinimumGallons.setUpdatedAt(jsonObjectSetting.optString("updated_at"));
			companySettings.add(companySettingsMinimumGallons);

			CompanySettings companySettingsDeliveryTax = new CompanySettings();
			companySettingsDeliveryTax.setDropDownName(Constants.DELIVERY_TAX);
			companySettingsDeliveryTax.setGetDropDownValue(getJsonStringValid(jsonObjectSetting.optString(Constants.DELIVERY_TAX)));
			companySettingsDeliveryTax.setCreatedAt(jsonObjectSetting.optString("created_at"));
			companySettingsDeliveryTax.setUpdatedAt(jsonObjectSetting.optString("updated_at"));
			companySettings.add(companySettingsDeliveryTax);


			// Each zip in delivery_location is inserted into local storage right away, using a new
			// DAO per zip. Zips stored here stay stored even if a later step of this method fails.
			JSONArray jsonArrayDeliveryLocation=jsonObjectSetting.optJSONArray("delivery_location");
			if(jsonArrayDeliveryLocation != null && jsonArrayDeliveryLocation.length() > 0){
				for(int i=0;i<jsonArrayDeliveryLocation.length();i++){
					DeliveryZip deliveryZip=new DeliveryZip();
					// get(i).toString() stores a numeric zip as its text, so 12345 is saved as
					// "12345".
					deliveryZip.setZipCode(jsonArrayDeliveryLocation.get(i).toString());
					new DeliveryZipDao(con).insertZipCode(deliveryZip);
				}
			}

			//fuel tank cylinder tank
			CompanySettings fuelCylinderTankPriority=new CompanySettings();
			fuelCylinderTankPriority.setDropDownName(Constants.FUEL_CYLINDER_TANK);
			fuelCylinderTankPriority.setGetDropDownValue(getJsonStringValid(jsonObjectSetting.optString(Constants.FUEL_CYLINDER_TANK)));
			fuelCylinderTankPriority.setCreatedAt(jsonObjectSetting.optString("created_at"));
			fuelCylinderTankPriority.setUpdatedAt(jsonObjectSetting.optString("updated_at"));
			companySettings.add(fuelCylinderTankPriority);

			//invoice_title
			CompanySettings invoice_title = new CompanySettings();
			invoice_title.setDropDownName("invoice_title");
			invoice_title.setGetDropDownValue(getJsonStringValid(jsonObjectSetting.optString("invoice_title")));
			invoice_title.setCreatedAt(jsonObjectSetting.optString("created_at"));
			invoice_title.setUpdatedAt(jsonObjectSetting.optString("updated_at"));
			companySettings.add(invoice_title);

			//zip_enabled

			CompanySettings zipEnabled = new CompanySettings();
			zipEnabled.setDropDownName("zip_enabled");
			zipEnabled.setGetDropDownValue(getJsonStringValid(jsonObjectSetting.optString("zip_enabled")));
			zipEnabled.setCreatedAt(jsonObjectSetting.optString("created_at"));
			zipEnabled.setUpdatedAt(jsonObjectSetting.optString("updated_at"));
			companySettings.add(zipEnabled);

			//delivery_scheduled
			CompanySettings deliveryScheduled=new CompanySettings();
			deliveryScheduled.setDropDownName("delivery_scheduled");
			deliveryScheduled.setGetDropDownValue(getJsonStringValid(jsonObjectSetting.optString("delivery_scheduled")));
			deliveryScheduled.setCreatedAt(jsonObjectSetting.optString("created_at"));
			deliveryScheduled.setUpdatedAt(jsonObjectSetting.optString("updated_at"));
			companySettings.add(deliveryScheduled);

			//strip_key
			CompanySettings strip_key = new CompanySettings();
			strip_key.setDropDownName(Constants.STRIP_KEY);
			strip_key.setGetDropDownValue(getJsonStringValid(jsonObjectSetting.optString(Constants.STRIP_KEY)));
			strip_key.setCreatedAt(jsonObjectSetting.optString("created_at"));
			strip_key.setUpdatedAt(jsonObjectSetting.optString("updated_at"));
			companySettings.add(strip_key);

			//customer_approved
			CompanySettings customer_approved = new CompanySettings();
			customer_approved.setDropDownName("customer_approved");
			customer_approved.setGetDropDownValue(getJsonStringValid(jsonObjectSetting.optString("customer_approved")));
			customer_approved.setCreatedAt(jsonObjectSetting.optString("created_at"));
			customer_approved.setUpdatedAt(jsonObjectSetting.optString("updated_at"));
			companySettings.add(customer_approved);

			// Changes made through this editor are only written by the commit further down, once
			// the custom offer has been read.
			SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(con);
			SharedPreferences.Editor editor = settings.edit();

			// For the payment type array, optString yields the array's JSON text, and receivers
			// get that text in the type extra.
			Intent customerPaymentType = new Intent();
			customerPaymentType.setAction("com.example.ACTION_CUSTOFFER");
			customerPaymentType.putExtra("type", getJsonStringValid(jsonObjectSetting.optString(Constants.PAYMENT_TYPE)));
			con.sendBroadcast(customerPaymentType);

			Intent customerServiceEstimate = new Intent();
			customerServiceEstimate.setAction("com.example.ACTION_ESTIMATE");
			customerServiceEstimate.putExtra("type", getJsonStringValid(jsonObjectSetting.optString("invoice_title")));
			con.sendBroadcast(customerServiceEstimate);

			// zip_enabled goes out with the same action and the same type extra as the payment
			// type broadcast, so a receiver of that action gets both values, one after the other.
			Intent customeZipEnable = new Intent();
			customeZipEnable.setAction("com.example.ACTION_CUSTOFFER");
			customeZipEnable.putExtra("type", getJsonStringValid(jsonObjectSetting.optString("zip_enabled")));
			con.sendBroadcast(customeZipEnable);


			String customOfferTitle="";
			String customoffer="";

			// Without a custom_offer object, both title and description are saved as empty
			// strings, which replaces any earlier offer in preferences.
			if(jsonObjectSetting.optJSONObject("custom_offer") != null) {
				JSONObject customOffer = jsonObjectSetting.optJSONObject("custom_offer");
				customOfferTitle= customOffer.optString("title");
				customoffer= customOffer.optString("description");
			}


			editor.putString("cust_offer_title_", customOfferTitle);
			editor.putString("cust_offer_description_", customoffer);
			// commit writes synchronously, so the offer is already in preferences when the
			// broadcast below announces it.
			editor.commit();

			Intent customerOffer = new Intent();
			customerOffer.setAction("com.example.ACTION_CUSTOFFER");
			customerOffer.putExtra("cust_offer", "yes");
			con.sendBroadcast(customerOffer);

			//fuel price selection
			CompanySettings fuel_price_selection_status = new CompanySettings();
			fuel_price_selection_status.setDropDownName(Constants.FUEL_PRICE_SELECTION);
			fuel_price_selection_status.setGetDropDownValue(getJsonStringValid(jsonObjectSetting.optString(Constants.FUEL_PRICE_SELECTION)));
			fuel_price_selection_status.setCreatedAt(jsonObjectSetting.optString("created_at"));
			fuel_price_selection_status.setUpdatedAt(jsonObjectSetting.optString("updated_at"));
			companySettings.add(fuel_price_selection_status);

			//tank type
			JSONArray tankType = jsonObjectSetting
					.optJSONArray("tank_type");
			// The tank_type and customer_info rows are added only when their arrays are present,
			// so callers may find these names missing from the result.
			if (tankType != null) {
				for (int j = 0; j < tankType.length(); j++) {
					String tanktype = tankType.optString(j);
					tankTypeList.append(tanktype).append(",");
				}
				CompanySettings tankTypeStatus = new CompanySettings();
				tankTypeStatus.setDropDownName("tank_type");
				tankTypeStatus.setGetDropDownValue(tankTypeList.toString());
				tankTypeStatus.setCreatedAt(jsonObject.optString("created_at"));
				tankTypeStatus.setUpdatedAt(jsonObject.optString("updated_at"));
				companySettings.add(tankTypeStatus);
			}

			// tank location parsing
			CompanySettings tankLocation = new CompanySettings();
			tankLocation.setDropDownName(Constants.TANK_LOCATION);
			tankLocation.setGetDropDownValue(getJsonStringValid(jsonObjectSetting.optString(Constants.TANK_LOCATION)));
			tankLocation.setCreatedAt(jsonObjectSetting.optString("created_at"));
			tankLocation.setUpdatedAt(jsonObjectSetting.optString("updated_at"));
			companySettings.add(tankLocation);

			CompanySettings fulldelivery = new CompanySettings();
			fulldelivery.setDropDownName(Constants.FUEL_DELIVERY);
			fulldelivery.setGetDropDownValue(getJsonStringValid(jsonObjectSetting.optString(Constants.FUEL_DELIVERY)));
			fulldelivery.setCreatedAt(jsonObjectSetting.optString("created_at"));
			fulldelivery.setUpdatedAt(jsonObjectSetting.optString("updated_at"));
			companySettings.add(fulldelivery);

			JSONArray customerInfoListJsonArray = jsonObjectSetting
					.optJSONArray(Constants.CUSTOMER_INFO);
			if (customerInfoListJsonArray != null) {
				for (int j = 0; j < customerInfoListJsonArray.length(); j++) {
					String propaneTank = customerInfoListJsonArray.optString(j);
					customerInfoList.append(propaneTank).append(",");
				}
				CompanySettings customerInfo = new CompanySettings();
				customerInfo.setDropDownName(Constants.CUSTOMER_INFO);
				customerInfo.setGetDropDownValue(customerInfoList.toString());
				customerInfo.setCreatedAt(jsonObject.optString("created_at"));
				customerInfo.setUpdatedAt(jsonObject.optString("updated_at"));
				companySettings.add(customerInfo);
			}


		} catch (JSONException e) {
			e.printStackTrace();
		}

		return companySettings;
	}
	public static String getJsonStringValid(String value){
		// Turns both a Java null and the literal text "null", which optString returns for a JSON
		// null, into an empty string. Any other value passes through unchanged, including "NULL",
		// because the comparison is case-sensitive.
		return value==null || value.equals("null")  ? "" : value;
	}

	// ========================= customer from server call

	/**
	 * Gets the customer.
	 *
	 * @param jsonObject1 the json object1
	 * @return the customer
	 */
	public static Customer getCustomer(JSONObject jsonObject1,Context context) {
		// Reads the object nested under customer. The text fields wrapped in null checks turn a
		// JSON null into an empty string, while discount, price differential, customer type,
		// company name and division id keep "null" as text. Delivery addresses are then read from
		// this same customer object through getAddress, whose own catch only shortens the address
		// list. If the customer object is missing, an empty Customer is returned.
		Customer customer = new Customer();
		try {
			JSONObject jsonObject = jsonObject1.getJSONObject("customer");
			customer.setId(jsonObject.optInt("id"));
			customer.setDiscount(jsonObject.optString("discount"));
			customer.setCompanyId(jsonObject.optString("company_id"));
			customer.setHandlerId(jsonObject.optString("handler_id"));
			customer.setName(jsonObject.optString("name")==null || jsonObject.optString("name").equals("null") ? "" :jsonObject.optString("name"));
			customer.setStreet(jsonObject.optString("street")==null || jsonObject.optString("street").equals("null") ? "" :jsonObject.optString("street"));
			customer.setCity(jsonObject.optString("city")==null || jsonObject.optString("city").equals("null") ? "" :jsonObject.optString("city"));
			customer.setState(jsonObject.optString("state")==null || jsonObject.optString("state").equals("null") ? "" :jsonObject.optString("state"));
			customer.setZip(jsonObject.optString("zip")==null || jsonObject.optString("zip").equals("null") ? "" :jsonObject.optString("zip"));
			customer.setLocation(jsonObject.optString("location")==null || jsonObject.optString("location").equals("null") ?"":jsonObject.optString("location"));
			customer.setAccountNumber(jsonObject.optString("account_number")==null || jsonObject.optString("account_number").equals("null") ?"" :jsonObject.optString("account_number"));
			customer.setPhoneNumber(jsonObject.optString("phone_number")==null || jsonObject.optString("phone_number").equals("null") ?"" : jsonObject.optString("phone_number"));
			customer.setCreatedAt(jsonObject.optString("created_at")==null || jsonObject.optString("created_at").equals("null") ? "" :jsonObject.optString("created_at"));
			customer.setUpdatedAt(jsonObject.optString("updated_at")==null || jsonObject.optString("updated_at").equals("null")?"" :jsonObject.optString("updated_at"));
			customer.setSubAccount(jsonObject.optString("sub_account_number")==null || jsonObject.optString("sub_account_number").equals("null")?"":jsonObject.optString("sub_account_number"));
			customer.setEmail(jsonObject.optString("email")==null || jsonObject.optString("email").equals("null")?"":jsonObject.optString("email"));
			customer.setPriceDifferential(jsonObject.optString("price_differential"));
			customer.setUserType(jsonObject.optString("customer_type"));
			customer.setCompanyName(jsonObject.optString("company_name"));
			customer.setDivisionId(jsonObject.optString("division_id"));

			// ================ set address list
			customer.setAddressArrayList(getAddress(jsonObject, context));
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return customer;
	}

	// ---------------------------------quotation object make

	/**
	 * Creates the quotation object.
	 *
	 * @param json the json
	 * @return the quotation
	 */
	public static Quotation getQuotation(String json,Context con) {
		// Accepts either a body wrapped as {"quote": {...}} or the quote object itself. It returns
		// null only when the text is not a JSON object. A later failure, such as a missing
		// additional_info, returns the quote with the fields read before it.
		Quotation quotation = null;
		try {
			JSONObject jsonObject1 = new JSONObject(json);
			if (jsonObject1.has("quote")) {
				jsonObject1 = new JSONObject(json);
				jsonObject1 = jsonObject1.optJSONObject("quote");
			}
			quotation = new Quotation();
			quotation.setServerId(jsonObject1.optInt("id"));
			quotation.setCreatedAt(jsonObject1.optString("created_at"));
			quotation.setUpdatedAt(jsonObject1.optString("updated_at"));
			quotation.setUserNotes(jsonObject1.optString("query"));
			quotation.setPhone(jsonObject1.optString("phone_number"));
			// The single-quote response carries the street under address, unlike the list response
			// that getQuotations reads.
			quotation.setAddress(jsonObject1.optString("address"));
			quotation.setCity(jsonObject1.optString("city"));
			quotation.setState(jsonObject1.optString("state"));
			quotation.setZip(jsonObject1.optString("zip"));
			quotation.setName(jsonObject1.optString("user_name"));
			quotation.setFuelType(jsonObject1.optString("fuel_type_id"));
			quotation.setTankGaugeReading(jsonObject1.optString("remaining_fuel"));
			quotation.setQuote(jsonObject1.optString("total_estimated_cost"));
			quotation.setEmailAddress(jsonObject1.optString("email"));
			quotation.setTankSize(jsonObject1.optString("tank_size"));
			quotation.setStatus(jsonObject1.optString("quote_status"));
			quotation.setAccountNumber("");
			quotation.setCustomerId(jsonObject1.optInt("customer_id"));

			JSONObject additionalInfo = jsonObject1.optJSONObject("additional_info");
			// Only invoice_title is taken from additional_info here; the fuel price and fuel name
			// that getQuotations reads stay unset.
			quotation.setInvoice_title(additionalInfo.optString("invoice_title"));

			//parse notes
			quotation.setNotesArrayList(getNotesFromQuoatation(jsonObject1.optJSONArray("notes"),con));
			quotation.setIsSync(2);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return quotation;
	}

	// ---------------------------------order delivery object make

	/**
	 * Creates the order delivery object.
	 *
	 * @param json the json
	 * @return the order delivery
	 */
	public static OrderDelivery getOrderDelivery(String json,Context con) {
		// Parses a bare order object. Unlike getOrders and getOrderDeliveryFromServer, it reads
		// neither a billing address nor a price differential, but it does read account_number and
		// message. The order is created before parsing, so invalid JSON or a later failure returns
		// a partly filled order rather than null.
		OrderDelivery orderDelivery = null;
		try {
			orderDelivery = new OrderDelivery();
			JSONObject jsonObject = new JSONObject(json);

			orderDelivery.setServerId(jsonObject.optInt("id"));
			orderDelivery.setCreatedAt(jsonObject.optString("created_at"));
			orderDelivery.setUpdatedAt(jsonObject.optString("updated_at"));
			orderDelivery.setOrderNote(jsonObject.optString("order_notes"));
			orderDelivery.setUserName(jsonObject.optString("user_name"));
			orderDelivery.setUserEmail(jsonObject.optString("email"));
			orderDelivery.setUserCompanyName(jsonObject.optString("company_name"));
			orderDelivery.setPhone(jsonObject.optString("phone_number"));
			orderDelivery.setDeliveryDay(jsonObject.optString("delivery_date"));
			orderDelivery.setTankFillLocation(jsonObject.optString("tank_fill_location"));
			orderDelivery.setPaymentType(jsonObject.optString("payment_type"));
			orderDelivery.setDiscount(jsonObject.optString("discount"));
			orderDelivery.setCouponCode(jsonObject.optString("coupon_code"));
			orderDelivery.setAmount(jsonObject.optString("coupon_type"));
			orderDelivery.setPercentageValue(jsonObject.optString("coupon_amount"));
			orderDelivery.setPaymentStatus(jsonObject.optString("payment_status"));
			orderDelivery.setCustomerId(jsonObject.optInt("customer_id"));
			orderDelivery.setStatus(jsonObject.optString("status"));
			orderDelivery.setUserAccountNumber(jsonObject.optString("account_number"));
			orderDelivery.setMessage(jsonObject.optString("message"));
			// The message also goes into the static Constants.MESSAGE, which is shared across the
			// app. Every order parsed here overwrites it, with an empty string when the key is
			// missing.
			Constants.MESSAGE=jsonObject.optString("message");

			JSONObject jsonObjectAdditionalInfo = jsonObject.optJSONObject("additional_info");

			// additional_info is needed: without it this line throws, and the order keeps only the
			// fields set above.
			JSONObject feeDetailsObject = jsonObjectAdditionalInfo.optJSONObject("fee_details");
			JSONObject taxDetailsObject = jsonObjectAdditionalInfo.optJSONObject("tax_details");

			if(feeDetailsObject != null)
				orderDelivery.setOtherFee(feeDetailsObject);

			JSONArray  jsonArray = jsonObject.optJSONArray("line_items");

			ArrayList<Address> addresses=new ArrayList<Address>();
			for (int i=0;i<jsonArray.length();i++){
				JSONObject jsonObject1=jsonArray.getJSONObject(i);
				Address address=getParseAddress(jsonObject1,con,orderDelivery);
				if(i==0 && taxDetailsObject != null) {
					address.setSalesTax(taxDetailsObject.optString("sales_tax"));
					address.setStateTax(taxDetailsObject.optString("state_tax"));
					address.setCountyTax(taxDetailsObject.optString("county_tax"));
					address.setCityTax(taxDetailsObject.optString("city_tax"));
				}
				addresses.add(address);
			}

			orderDelivery.setAddressArrayList(addresses);

			//parse notes
			orderDelivery.setNotesArrayList(getNotesFromQuoatation(jsonObject.optJSONArray("notes"),con));

			orderDelivery.setIsSync(2);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return orderDelivery;
	}

	// ---------------------------------order delivery object make

	/**
	 * Creates the order delivery object from server.
	 *
	 * @param json the json
	 * @return the order delivery
	 */
	public static OrderDelivery getOrderDeliveryFromServer(String json,Context con) {

		// Parses a response wrapped as {"order": {...}, "message": ...}. It returns null when the
		// text is not JSON or has no order object, because the order is only created after those
		// reads. A missing billing_address or additional_info throws after creation and gives a
		// partly filled order. Notes are not parsed here.
		OrderDelivery orderDelivery = null;
		try {
			JSONObject jsonObject1 = new JSONObject(json);
			JSONObject jsonObject = jsonObject1.optJSONObject("order");
			JSONObject billingAddressObject = jsonObject.optJSONObject("billing_address");
			orderDelivery = new OrderDelivery();
			orderDelivery.setServerId(jsonObject.optInt("id"));
			orderDelivery.setCreatedAt(jsonObject.optString("created_at"));
			orderDelivery.setUpdatedAt(jsonObject.optString("updated_at"));
			orderDelivery.setOrderNote(jsonObject.optString("order_notes"));
			orderDelivery.setUserName(jsonObject.optString("user_name"));
			orderDelivery.setUserEmail(jsonObject.optString("email"));
			orderDelivery.setUserCompanyName(jsonObject.optString("company_name"));
			orderDelivery.setPhone(jsonObject.optString("phone_number"));
			orderDelivery.setPaymentType(jsonObject.optString("payment_type"));
			orderDelivery.setDiscount(jsonObject.optString("discount"));
			orderDelivery.setCouponCode(jsonObject.optString("coupon_code"));
			orderDelivery.setAmount(jsonObject.optString("coupon_type"));
			orderDelivery.setPercentageValue(jsonObject.optString("coupon_amount"));
			orderDelivery.setPaymentStatus(jsonObject.optString("payment_status"));
			orderDelivery.setCustomerId(jsonObject.optInt("customer_id"));
			orderDelivery.setStatus(jsonObject.optString("status"));
			orderDelivery.setUserAccountNumber(jsonObject.optString("account_number"));

			orderDelivery.setBillingStreetAddress(billingAddressObject.optString("street_address"));
			orderDelivery.setBillingCity(billingAddressObject.optString("city"));
			orderDelivery.setBillingState(billingAddressObject.optString("state"));
			orderDelivery.setBillingZip(billingAddressObject.optString("zip_code"));
			// The message is read from the outer wrapper, not from the order object, and it also
			// replaces Constants.MESSAGE.
			orderDelivery.setMessage(jsonObject1.optString("message"));
			Constants.MESSAGE=jsonObject1.optString("message");

			JSONObject jsonObjectAdditionalInfo = jsonObject.optJSONObject("additional_info");
            // price_differential from additional_info is kept as text on the order, as it is in
            // getOrders.
            orderDelivery.setPriceDifferential(jsonObjectAdditionalInfo.optString("price_differential"));
			JSONObject feeDetailsObject = jsonObjectAdditionalInfo.optJSONObject("fee_details");
			JSONObject taxDetailsObject = jsonObjectAdditionalInfo.optJSONObject("tax_details");
			if(feeDetailsObject != null)
				orderDelivery.setOtherFee(feeDetailsObject);

			JSONArray  jsonArray = jsonObject.optJSONArray("line_items");
			ArrayList<Address> addresses=new ArrayList<Address>();
			for (int i=0;i<jsonArray.length();i++){
				JSONObject jsonObject2=jsonArray.getJSONObject(i);
				Address address=getParseAddress(jsonObject2,con,orderDelivery);
				if(i==0 && taxDetailsObject != null) {
					address.setSalesTax(taxDetailsObject.optString("sales_tax"));
					address.setStateTax(taxDetailsObject.optString("state_tax"));
					address.setCountyTax(taxDetailsObject.optString("county_tax"));
					address.setCityTax(taxDetailsObject.optString("city_tax"));
				}
				addresses.add(address);
			}

			orderDelivery.setAddressArrayList(addresses);
			orderDelivery.setIsSync(2);
		}
		catch (Exception e) {

			e.printStackTrace();
		}
		return orderDelivery;
	}

	// ---------------------------------order delivery LINE ITEMS make
	/**
	 * Parses one order line item into an address with its fuel tank and cylinder.
	 */
	private static Address getParseAddress(JSONObject jsonObject,Context con,OrderDelivery orderDelivery) {
		// Each line item gives one address holding exactly one fuel tank and one cylinder, both
		// built from the same item; reference_type is recorded on the order. Only a JSONException
		// is caught here, raised when delivery_address_id is missing or not a number, and that
		// returns an address with no fields set. A missing additional_info causes a
		// NullPointerException, which reaches the caller's catch and ends its loop.
		Address address = new Address();

		try {
			ArrayList<FuelTank> fuelTypesArrayList = new ArrayList<FuelTank>();
			ArrayList<TankCylinder> tankCylinders=new ArrayList<TankCylinder>();

			address.setId(jsonObject.getInt("delivery_address_id"));
			JSONObject additionalInfoObj = jsonObject.optJSONObject("additional_info");
			address.setCity(additionalInfoObj.optString("city"));
			address.setState(additionalInfoObj.optString("state"));
			address.setStreet(additionalInfoObj.optString("street"));
			address.setZip(additionalInfoObj.optString("zip_code"));
			address.setCounty(additionalInfoObj.optString("county"));
			address.setAddressType(additionalInfoObj.optString("address_type"));
			address.setAddressDeliveryTax(additionalInfoObj.optString("address_delivery_tax"));


				//getting fueltanks
				FuelTank fuelTank=new FuelTank();
				// The line item's reference_id is used as the id of both the tank and the cylinder
				// built from it.
				fuelTank.setId(jsonObject.optString("reference_id"));
				fuelTank.setTankSize(additionalInfoObj.optString("tank_size"));
				fuelTank.setFuelTypeId(additionalInfoObj.optInt("fuel_type_id"));
				fuelTank.setFuelTypePrice(additionalInfoObj.optString("fuel_type_price"));
				fuelTank.setAddressId(Integer.parseInt(jsonObject.optString("delivery_address_id")));
				fuelTank.setFuelTypeName(additionalInfoObj.optString("fuel_name"));

				// The proportional pricing bounds and surcharges are copied from the line item
				// onto the tank as text; no comparison between minimum and maximum is made here.
				PropotionalPrice price = new PropotionalPrice();
				price.setMaximumSurcharge(additionalInfoObj.optString("maximum_surcharge"));
				price.setMinimumSurcharge(additionalInfoObj.optString("minimum_surcharge"));
				price.setMaxPrice(additionalInfoObj.optString("maximum_price"));
				price.setMinPrice(additionalInfoObj.optString("minimum_price"));
				price.setSteadyPrice(additionalInfoObj.optString("steady_price"));

				fuelTank.setPropotionalPrice(price);

				// add company fields
				if (orderDelivery != null){
					// Each line item overwrites these order-level fields. For an order with
					// several items, the last item's invoice title, commercial flag, fill tank,
					// pipe info and tank type remain.
					orderDelivery.setInvoice_title(additionalInfoObj.optString("invoice_title"));
					orderDelivery.setReferenceType(jsonObject.optString("reference_type"));
					orderDelivery.setCommercialOrder(additionalInfoObj.optString("commercial_order"));
					orderDelivery.setFillTank(additionalInfoObj.optString("fill_tank"));
					// Only the build whose compass_package string resource equals
					// com.welnelor.orderpropane takes the tank fill location from the line item's
					// fill_location; every other build keeps whatever tank_fill_location the order
					// itself carried.
					if ("com.welnelor.orderpropane".equalsIgnoreCase(con.getString(R.string.compass_package)))
						orderDelivery.setTankFillLocation(additionalInfoObj.optString("fill_location"));
					orderDelivery.setTankPipeInfo(additionalInfoObj.optString("fill_pipe_info"));
					orderDelivery.setTankType(additionalInfoObj.optString("tank_type"));
				}
				orderDelivery.setInvoice_title(additionalInfoObj.optString("invoice_title"));

				// gallon_reading_type decides where remaining_fuel goes, and the comparison
				// ignores case. A type of "Amount" with remaining_fuel 50 puts 50 into the
				// estimate cost. Any other type, including a missing one, puts 50 into the tank
				// gauge.
				fuelTank.setReadingValue(jsonObject.optString("gallon_reading_type"));
				if(jsonObject.optString("gallon_reading_type").equalsIgnoreCase("amount"))
					fuelTank.setEstimateCost(jsonObject.optString("remaining_fuel"));
				else
					fuelTank.setTankGauge(jsonObject.optString("remaining_fuel"));

				// The same remaining_fuel value is reused as the cylinder quantity, so
				// remaining_fuel 4 is stored as quantity 4 for the given propane_cylinder_id.
				PropaneCylinder propaneCylinder=new PropaneCylinder();
				propaneCylinder.setId(additionalInfoObj.optInt("propane_cylinder_id"));
				propaneCylinder.setTankSize(additionalInfoObj.optString("tank_size"));
				propaneCylinder.setPrice(additionalInfoObj.optString("fuel_type_price"));
				propaneCylinder.setQuantity(jsonObject.optString("remaining_fuel"));

				// The cylinder takes its tank size, invoice title and fuel price from the item's
				// additional_info, not from the stored cylinder catalogue.
				TankCylinder tankCylinder=new TankCylinder();
				tankCylinder.setId(jsonObject.optInt("reference_id"));
				tankCylinder.setQuantity(propaneCylinder.getQuantity());
				tankCylinder.setPropaneCylinderId(propaneCylinder.getId());
				tankCylinder.setTankSize(additionalInfoObj.optString("tank_size"));
				tankCylinder.setInvoice_title(additionalInfoObj.optString("invoice_title"));
				tankCylinder.setFuelTypePrice(additionalInfoObj.optString("fuel_type_price"));
				if (orderDelivery != null)
					orderDelivery.setReferenceType(jsonObject.optString("reference_type"));
				tankCylinders.add(tankCylinder);

				address.setTankCylinderArrayList(tankCylinders);

				fuelTypesArrayList.add(fuelTank);

			address.setFuelTypesArrayList(fuelTypesArrayList);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return address;
	}

	/**
	 * Wraps the line item's remaining fuel, used as the tank gauge, and its fuel_tank_id in a
	 * one-element tank list; no other keys are read from the JSON.
	 */
	private static ArrayList<FuelTank> getParseFuelTank(JSONObject jsonObject,Context con) {
		ArrayList<FuelTank> fuelTankArrayList = new ArrayList<FuelTank>();
		FuelTank fuelTank=new FuelTank();

		fuelTank.setTankGauge(jsonObject.optString("remaining_fuel"));
		fuelTank.setId(jsonObject.optString("fuel_tank_id"));
		fuelTank.setFuelTypeId(fuelTank.getFuelTypeId());
		fuelTank.setTankSize(fuelTank.getTankSize());

		fuelTankArrayList.add(fuelTank);

		return fuelTankArrayList;
	}

	// ---------------------------------fuel types

	/**
	 * Parses the fuel types.
	 *
	 * @param json the json
	 * @return the array list
	 */
	public static ArrayList<FuelTypes> parseFuelTypes(String json) {
		// Reads the fuel_types array from a response object. A missing array makes length() throw,
		// which is caught and gives an empty list. Each entry keeps its price as text, and
		// division_id becomes 0 when absent.
		ArrayList<FuelTypes> fuelTypesArrayList = new ArrayList<FuelTypes>();
		try {
			JSONObject jsonObject = new JSONObject(json);
			JSONArray jsonArray = jsonObject.optJSONArray("fuel_types");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject1 = jsonArray.optJSONObject(i);
				FuelTypes fuelTypes = new FuelTypes();
				fuelTypes.setId(jsonObject1.optInt("id"));
				fuelTypes.setName(jsonObject1.optString("name"));
				fuelTypes.setItemCode(jsonObject1.optString("item_code"));
				fuelTypes.setPrice(jsonObject1.optString("price"));
				fuelTypes.setCompanyId(jsonObject1.optString("company_id"));
				fuelTypes.setCreatedAt(jsonObject1.optString("created_at"));
				fuelTypes.setUpdatedAt(jsonObject1.optString("updated_at"));
				fuelTypes.setCustomerVerified(jsonObject1.optString("customer_verified"));
				fuelTypes.setDivisionId(jsonObject1.optInt("division_id"));
				fuelTypesArrayList.add(fuelTypes);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fuelTypesArrayList;
	}

	// ---------------------------------notifications

	/**
	 * Parses the notifications.
	 *
	 * @param json the json
	 * @return the array list
	 */
	public static ArrayList<Notification> getNotifications(String json,Context con) {
		// Reads the messages array. Each message is parsed in its own try block that ignores
		// failures, so one bad field leaves that notification with only the fields set before it
		// and does not end the loop. A missing messages array gives an empty list.
		ArrayList<Notification> notificationsArrayList = new ArrayList<Notification>();
		try {
			JSONObject jsonObject = new JSONObject(json);
			JSONArray jsonArray = jsonObject.optJSONArray("messages");

			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject1 = jsonArray.optJSONObject(i);
				Notification notification = new Notification();
				try {
					// getString throws when a key is missing, unlike the opt getters used
					// elsewhere, and the id text must parse as an integer.
					notification.setId(Integer.parseInt(jsonObject1.getString("id")));
					notification.setNotes(jsonObject1.getString("notes"));
					notification.setReferencType(jsonObject1.getString("reference_type"));
					notification.setCreatedAt(jsonObject1.getString("created_at"));
					notification.setUpdatedAt(jsonObject1.getString("updated_at"));

					// reference is needed for the redemption counters; without it the
					// NullPointerException is caught by the inner block and the image is never
					// read.
					JSONObject referenceObject = jsonObject1.optJSONObject("reference");
					notification.setRedemptionLimit(referenceObject.getInt("redemption_limit"));
					notification.setCouponRedemptionsCount(referenceObject.getInt("coupon_redemptions_count"));

					// image holds either false or a URL. get throws when the key is missing, and
					// the inner catch absorbs that. A Boolean false compares equal through
					// autoboxing, so a false image clears both image fields.
					if (jsonObject1.get("image") != null && jsonObject1.get("image").equals(false)) {
						notification.setImageServerUrl("");
						notification.setImageLocalPath("");
					} else {
						String imgUrl = jsonObject1.getString("image");
						notification.setImageServerUrl(imgUrl);
						// The stored local path is updated only for a non-empty URL.
						if (!TextUtils.isEmpty(imgUrl))
							new NotificationDao(con).updateLocalPath(notification, imgUrl);
					}
				}catch (Exception e){

				}

				// Keeps only coupons that still have redemptions left. A limit of 5 with 3 used is
				// kept, a limit of 5 with 5 used is dropped, and a limit of 0 is always dropped.
				if(notification.getRedemptionLimit() != 0
						&& notification.getRedemptionLimit() > notification.getCouponRedemptionsCount())
					notificationsArrayList.add(notification);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return notificationsArrayList;
	}

	/**
	 * Converts a notes array into Notes and inserts each one into local storage as it goes, so
	 * notes already inserted stay stored if a later entry fails. A null array throws at length();
	 * the exception is caught and an empty list is returned.
	 */
	public static ArrayList<Notes> getNotesFromQuoatation(JSONArray jsonArray,Context con){
		ArrayList<Notes> notesList=new ArrayList<Notes>();
		try{

			for(int i=0;i<jsonArray.length();i++){
				JSONObject jsonObject=jsonArray.optJSONObject(i);
				Notes notes=new Notes();
				notes.setId(jsonObject.optInt("id"));
				notes.setCreatedAt(jsonObject.optString("created_at"));
				notes.setUpdatedAt(jsonObject.optString("updated_at"));
				notes.setMessage(jsonObject.optString("message"));

				// quote_id wins when it is positive; otherwise commentable_id is used. For
				// example, quote_id 0 with commentable_id 42 gives 42, and quote_id 7 gives 7
				// whatever commentable_id holds.
				int quoteId= jsonObject.optInt("quote_id") >0 ? jsonObject.optInt("quote_id") : jsonObject.optInt("commentable_id");

				notes.setQuotationId(quoteId);
				notes.setEmployeeId(jsonObject.optInt("employee_id"));
				notes.setCustId(jsonObject.optInt("customer_id"));
				new NotesDao(con).insertNotes(notes);
				notesList.add(notes);
			}

		}
		catch (Exception e){
			e.printStackTrace();
		}
		return  notesList;
	}

	/**
	 * Parses one note object and stores it. Unlike the array version, it always takes the
	 * quotation id from commentable_id.
	 */
	public static Notes getSingleNotes(JSONObject jsonObject1,Context con){

		Notes notes=new Notes();
		try{
			notes.setId(jsonObject1.optInt("id"));
			notes.setCreatedAt(jsonObject1.optString("created_at"));
			notes.setUpdatedAt(jsonObject1.optString("updated_at"));
			notes.setMessage(jsonObject1.optString("message"));
			notes.setQuotationId(jsonObject1.optInt("commentable_id"));
			notes.setEmployeeId(jsonObject1.optInt("employee_id"));
			notes.setCustId(jsonObject1.optInt("customer_id"));

			new NotesDao(con).insertNotes(notes);
		}
		catch (Exception e){
			e.printStackTrace();
		}
		return  notes;
	}

	public static ArrayList<CardDetail> getCardDetail(JSONObject jsonObject){
		// Reads the cards array; a missing array gives an empty list.
		ArrayList<CardDetail> cardDetails=new ArrayList<CardDetail>();
		try{
			JSONArray cardArray =jsonObject.optJSONArray("cards");

			for(int i=0;i<cardArray.length();i++){
				JSONObject object =cardArray.optJSONObject(i);
				CardDetail cardDetail=new CardDetail();
				// The first card is pre-selected. With three cards, only index 0 gets isSelect
				// true, and the others keep the model's default.
				if(i==0)
					cardDetail.setIsSelect(true);
				cardDetail.setConutry(object.optString("country"));
				cardDetail.setAccountId(object.optString("acctid"));
				cardDetail.setDefaultAccount(object.optString("defaultacct"));
				cardDetail.setAccountType(object.optString("accttype"));
				cardDetail.setToken(object.optString("token"));
				cardDetail.setProfieId(object.optString("profileid"));
				cardDetail.setName(object.optString("name"));
				cardDetail.setExpiry(object.optString("expiry"));
				cardDetail.setRegion(object.optString("region"));
				cardDetails.add(cardDetail);
			}
		}
		catch (Exception e){
			e.printStackTrace();
		}
		return cardDetails;
	}
	
	public static ArrayList<PropotionalPrice> getProptionalPrices(JSONObject jsonObject){
		// Reads the array under the key propotional_fuel_prices, spelled exactly that way. Prices
		// and surcharges stay as text for the caller to interpret. A missing array gives an empty
		// list.
		ArrayList<PropotionalPrice> propotionalPrices=new ArrayList<PropotionalPrice>();
		try{
			JSONArray priceArray =jsonObject.optJSONArray("propotional_fuel_prices");

			for(int i=0;i<priceArray.length();i++){
				JSONObject object = priceArray.optJSONObject(i);
				PropotionalPrice propotionalPrice=new PropotionalPrice();
				propotionalPrice.setId(object.optInt("id"));
				propotionalPrice.setCompanyId(object.optInt("company_id"));
				propotionalPrice.setSteadyPrice(object.optString("steady_price"));
				propotionalPrice.setMaxPrice(object.optString("maximum_price"));
				propotionalPrice.setMinPrice(object.optString("minimum_price"));
				propotionalPrice.setFuelTypeId(object.optInt("fuel_type_id"));
				propotionalPrice.setCreatedAt(object.optString("created_at"));
				propotionalPrice.setUpdatedAt(object.optString("updated_at"));

				propotionalPrice.setMinimumSurcharge(object.optString("minimum_surcharge"));
				propotionalPrice.setMaximumSurcharge(object.optString("maximum_surcharge"));


				propotionalPrices.add(propotionalPrice);
			}
		}
		catch (Exception e){
			e.printStackTrace();
		}
		return propotionalPrices;
	}

	public static ArrayList<RangeFuelPrice> getRangeFuelPrices(JSONObject jsonObject){
		// Each entry maps a gallon range, with start and end kept as text, to a ppg value for one
		// fuel type. No ordering or overlap checks are made here. A missing range_fuel_prices
		// array gives an empty list.
		ArrayList<RangeFuelPrice> rangeFuelPrices=new ArrayList<RangeFuelPrice>();
		try{
			JSONArray priceArray =jsonObject.optJSONArray("range_fuel_prices");

			for(int i=0;i<priceArray.length();i++){
				JSONObject object = priceArray.optJSONObject(i);
				RangeFuelPrice propotionalPrice=new RangeFuelPrice();
				propotionalPrice.setId(object.optInt("id"));
				propotionalPrice.setPpg(object.optString("ppg"));
				propotionalPrice.setGallonStartRange(object.optString("gallon_start_range"));
				propotionalPrice.setGallonEndRange(object.optString("gallon_end_range"));
				propotionalPrice.setFuelTypeId(object.optInt("fuel_type_id"));
				propotionalPrice.setCreatedAt(object.optString("created_at"));
				propotionalPrice.setUpdatedAt(object.optString("updated_at"));

				rangeFuelPrices.add(propotionalPrice);
			}
		}
		catch (Exception e){
			e.printStackTrace();
		}
		return rangeFuelPrices;
	}
	/**
	 * Parses a top-level array of cylinder types and returns them without storing them.
	 */
	public static ArrayList<PropaneCylinder> parsePropaneCylinder(Context context,String string) {
		PropaneCylinder propaneCylinder;
		ArrayList<PropaneCylinder> propaneCylinderArrayList = new ArrayList<>();
		try {
			JSONArray result = new JSONArray(string);
			Log.e("result", "==>" + string);
			for (int i = 0; i < result.length(); i++) {
				JSONObject jsonObject = result.optJSONObject(i);
				propaneCylinder = new PropaneCylinder();
				propaneCylinder.setId(jsonObject.optInt("id"));
				propaneCylinder.setTankSize(jsonObject.optString("tank_size"));
				propaneCylinder.setPrice(jsonObject.optString("price"));
				propaneCylinder.setColorCode(jsonObject.optString("background_colour"));
				propaneCylinder.setCreatedAt(jsonObject.optString("created_at"));
				propaneCylinder.setUpdatedAt(jsonObject.optString("updated_at"));
				// The avatar URL is read through two nested avatar objects. If either is missing,
				// the chained call throws, and the loop stops with the cylinders parsed before
				// this one.
				propaneCylinder.setAvatarUrl(jsonObject.optJSONObject("avatar").optJSONObject("avatar").optString("url"));

				new AddressDao(context).getAddress();

				propaneCylinderArrayList.add(propaneCylinder);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return propaneCylinderArrayList;
	}

	/**
	 * Builds the whole list first and inserts it with one call after the loop, so any failure
	 * while parsing means nothing is stored.
	 */
	public static void getCountyStateData(Context con,String json){
		try{
			CountyStateDataDao stateDataDao=new CountyStateDataDao(con);
			JSONArray jsonArray=new JSONArray(json);
			ArrayList<CountyStateData> countyStateDatas=new ArrayList<CountyStateData>();
			for(int i=0;i<jsonArray.length();i++){
				JSONObject object=jsonArray.optJSONObject(i);
				CountyStateData countyStateData=new CountyStateData();
				countyStateData.setId(object.optInt("id"));
				// Each field is trimmed, and a literal null in any letter case becomes empty.
				// State is also upper-cased, so " ny " becomes "NY".
				countyStateData.setCounty(object.optString("county").trim() == null || object.optString("county").trim().equalsIgnoreCase("null")  ? "" : object.optString("county").trim());
				countyStateData.setState(object.optString("state").trim() == null || object.optString("state").trim().equalsIgnoreCase("null") ? "" : object.optString("state").trim().toUpperCase());
				countyStateData.setCity(object.optString("city").trim() == null || object.optString("city").trim().equalsIgnoreCase("null") ? "" : object.optString("city").trim());
				countyStateData.setCreatedAt(object.optString("created_at"));
				countyStateData.setUpdatedAt(object.optString("updated_at"));

				countyStateDatas.add(countyStateData);

			}
			stateDataDao.insertCountyStateData(countyStateDatas);

		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	public static ArrayList<VehicleSize> getVehicleSizeData(Context con,String json){
		// Parses a top-level array of vehicle sizes. A parse failure returns the entries read
		// before it.
		ArrayList<VehicleSize> vehicleSizes=new ArrayList<VehicleSize>();
		try{
			VehicleSizeDao vehicleSizeDao=new VehicleSizeDao(con);
			JSONArray jsonArray=new JSONArray(json);

			for(int i=0;i<jsonArray.length();i++){
				JSONObject object=jsonArray.optJSONObject(i);
				VehicleSize vehicleSize=new VehicleSize();
				vehicleSize.setId(object.optInt("id"));
				vehicleSize.setName(object.optString("name"));
				vehicleSize.setTankSize(object.optString("tank_size"));
				vehicleSize.setCreatedAt(object.optString("created_at"));
				vehicleSize.setUpdatedAt(object.optString("updated_at"));
				vehicleSizes.add(vehicleSize);
				vehicleSizeDao.insertVehicleData(vehicleSizes);
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return  vehicleSizes;
	}

	public static ArrayList<Division> getDivisions(String json) {
		// Reads the divisions array from a response object. Unlike getCompanySettings, the
		// delivery zips are kept on each Division as text and are not stored through
		// DeliveryZipDao. A missing array gives an empty list.
		ArrayList<Division> divisionList=new ArrayList<Division>();
		try{
			JSONObject object=new JSONObject(json);
			JSONArray jsonArray=object.optJSONArray("divisions");
			for(int i=0;i<jsonArray.length();i++){
				JSONObject jsonObject=jsonArray.getJSONObject(i);
				Division division=new Division();
				division.setId(jsonObject.optInt("id"));
				division.setName(jsonObject.optString("name"));
				division.setPhoneNumber(jsonObject.optString("phone_number"));
				division.setStreetAddress(jsonObject.optString("address"));
				division.setEmail(jsonObject.optString("email"));
				division.setCity(jsonObject.optString("city"));
				division.setState(jsonObject.optString("state"));
				// Each division's delivery_location array is joined into a comma-terminated
				// string, so ["10001","10002"] becomes "10001,10002,", and an absent array gives
				// an empty string.
				StringBuilder dzipcode=new StringBuilder();
				JSONArray deliveryLocationArray=jsonObject.optJSONArray("delivery_location");

				if(deliveryLocationArray != null){
					for(int j=0;j<deliveryLocationArray.length();j++){
						String zipCode=deliveryLocationArray.optString(j);
						dzipcode.append(zipCode).append(",");
					}
				}
				division.setDeliveryLocations(dzipcode.toString());
				division.setCreatedAt(jsonObject.optString("created_at"));
				division.setUpdatedAt(jsonObject.optString("updated_at"));
				divisionList.add(division);
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return divisionList;
	}
	public static ArrayList<DivisionSettings> getDivisionSettings(String json,Context context){
		// Produces the same kind of name/value rows as getCompanySettings, but per division, each
		// tagged with the division's id, so a response with two divisions gives two full sets.
		// List settings here are optional and give an empty value instead of failing. Each
		// division sends its own pair of broadcasts, so receivers get the last division's values
		// last.
		ArrayList<DivisionSettings> divisionSettingsArrayList=new ArrayList<DivisionSettings>();
		try{
			JSONObject object = new JSONObject(json);
			JSONArray divisionsArray=object.optJSONArray("divisions");

			for(int i=0;i<divisionsArray.length();i++){
				JSONObject jsonObject=divisionsArray.getJSONObject(i);
				// A division without division_setting throws a JSONException here; the catch
				// then ends the loop for this and every later division.
				JSONObject jsonObjectSetting=jsonObject.getJSONObject("division_setting");

				StringBuilder tankSize = new StringBuilder();
				StringBuilder tankGauge = new StringBuilder();
				StringBuilder paymentType = new StringBuilder();
				StringBuilder radiobuttonslist=new StringBuilder();

				// The tank size row here uses the propane tank size key, not the tank size key
				// that company settings read.
				JSONArray jsonArraySize = jsonObjectSetting.optJSONArray(Constants.PROPANE_TANK_SIZE);
				if(jsonArraySize != null){
				for (int j = 0; j < jsonArraySize.length(); j++) {
					String propaneTank = jsonArraySize.optString(j);
					tankSize.append(propaneTank).append(",");
				}
				}
				DivisionSettings divisionSettings = new DivisionSettings();
				divisionSettings.setDivisonId(jsonObject.optInt("id"));
				divisionSettings.setDropDownName(Constants.PROPANE_TANK_SIZE);
				divisionSettings.setGetDropDownValue(tankSize.toString());
				divisionSettings.setCreatedAt(jsonObject.optString("created_at"));
				divisionSettings.setUpdatedAt(jsonObject.optString("updated_at"));
				divisionSettingsArrayList.add(divisionSettings);

				jsonArraySize = jsonObjectSetting.optJSONArray(Constants.TANK_GAUGE);
				if(jsonArraySize != null){
					for (int j = 0; j < jsonArraySize.length(); j++) {
						String propaneTank = jsonArraySize.optString(j);
						tankGauge.append(propaneTank).append(",");
					}
				}
				DivisionSettings companySettingsTankSize = new DivisionSettings();
				companySettingsTankSize.setDivisonId(jsonObject.optInt("id"));
				companySettingsTankSize.setDropDownName(Constants.TANK_GAUGE);
				companySettingsTankSize.setGetDropDownValue(tankGauge.toString());
				companySettingsTankSize.setCreatedAt(jsonObject.optString("created_at"));
				companySettingsTankSize.setUpdatedAt(jsonObject.optString("updated_at"));
				divisionSettingsArrayList.add(companySettingsTankSize);

				jsonArraySize = jsonObjectSetting.optJSONArray(Constants.PAYMENT_TYPE);
				if (jsonArraySize !=null){
					for (int j = 0; j < jsonArraySize.length(); j++) {
						String propaneTank = jsonArraySize.optString(j);
						paymentType.append(propaneTank).append(",");
					}
				}
				DivisionSettings companySettingsPaymentType = new DivisionSettings();
				companySettingsPaymentType.setDivisonId(jsonObject.optInt("id"));
				companySettingsPaymentType.setDropDownName(Constants.PAYMENT_TYPE);
				companySettingsPaymentType.setGetDropDownValue(paymentType.toString());
				companySettingsPaymentType.setCreatedAt(jsonObject.optString("created_at"));
				companySettingsPaymentType.setUpdatedAt(jsonObject.optString("updated_at"));
				divisionSettingsArrayList.add(companySettingsPaymentType);

				// The payment and small cylinder fee rows take their timestamps from the division
				// object, while the later scalar rows take them from division_setting.
				DivisionSettings companySettingsPayment = new DivisionSettings();
				companySettingsPayment.setDivisonId(jsonObject.optInt("id"));
				companySettingsPayment.setDropDownName(Constants.PAYMENT);
				companySettingsPayment.setGetDropDownValue(getJsonStringValid(jsonObjectSetting.optString(Constants.PAYMENT)));
				companySettingsPayment.setCreatedAt(jsonObject.optString("created_at"));
				companySettingsPayment.setUpdatedAt(jsonObject.optString("updated_at"));
				divisionSettingsArrayList.add(companySettingsPayment);

				// Because of the null check, the radio options row is added even when the array is
				// missing, with an empty value.
				try {
					jsonArraySize = jsonObjectSetting.optJSONArray(Constants.RADIO_BUTTON_OPTIONS);
					if(jsonArraySize != null){
						for (int j = 0; j < jsonArraySize.length(); j++) {
							String radioButtonOption = jsonArraySize.optString(j);
							radiobuttonslist.append(radioButtonOption).append(",");
						}
					}

					DivisionSettings companySettingsradioButtonOption = new DivisionSettings();
					companySettingsradioButtonOption.setDivisonId(jsonObject.optInt("id"));
					companySettingsradioButtonOption.setDropDownName(Constants.RADIO_BUTTON_OPTIONS);
					companySettingsradioButtonOption.setGetDropDownValue(radiobuttonslist.toString());
					companySettingsradioButtonOption.setCreatedAt(jsonObject.optString("created_at"));
					companySettingsradioButtonOption.setUpdatedAt(jsonObject.optString("updated_at"));
					divisionSettingsArrayList.add(companySettingsradioButtonOption);
				} catch (Exception e) {
					Log.e("radiobuttonslist", "==>" + radiobuttonslist);
				}


				DivisionSettings companySettingsSmallCylinderFee = new DivisionSettings();
				companySettingsSmallCylinderFee.setDivisonId(jsonObject.optInt("id"));
				companySettingsSmallCylinderFee.setDropDownName(Constants.DELIVERY_SMALL_CYLINDER_FEE);
				companySettingsSmallCylinderFee.setGetDropDownValue(getJsonStringValid(jsonObjectSetting.optString(Constants.DELIVERY_SMALL_CYLINDER_FEE)));
				companySettingsSmallCylinderFee.setCreatedAt(jsonObject.optString("created_at"));
				companySettingsSmallCylinderFee.setUpdatedAt(jsonObject.optString("updated_at"));
				divisionSettingsArrayList.add(companySettingsSmallCylinderFee);

				DivisionSettings companySettingsLargeCylinderFee = new DivisionSettings();
				companySettingsLargeCylinderFee.setDivisonId(jsonObject.optInt("id"));
				companySettingsLargeCylinderFee.setDropDownName(Constants.DELIVERY_LARGE_CYLINDER_FEE);
				companySettingsLargeCylinderFee.setGetDropDownValue(getJsonStringValid(jsonObjectSetting.optString(Constants.DELIVERY_LARGE_CYLINDER_FEE)));
				companySettingsLargeCylinderFee.setCreatedAt(jsonObjectSetting.optString("created_at"));
				companySettingsLargeCylinderFee.setUpdatedAt(jsonObjectSetting.optString("updated_at"));
				divisionSettingsArrayList.add(companySettingsLargeCylinderFee);

				DivisionSettings companySettingsMinimumGallons = new DivisionSettings();
				companySettingsMinimumGallons.setDivisonId(jsonObject.optInt("id"));
				companySettingsMinimumGallons.setDropDownName(Constants.MINIMUM_GALLONS);
				companySettingsMinimumGallons.setGetDropDownValue(getJsonStringValid(jsonObjectSetting.optString(Constants.MINIMUM_GALLONS)));
				companySettingsMinimumGallons.setCreatedAt(jsonObjectSetting.optString("created_at"));
				companySettingsMinimumGallons.setUpdatedAt(jsonObjectSetting.optString("updated_at"));
				divisionSettingsArrayList.add(companySettingsMinimumGallons);


				//invoice_title
				DivisionSettings invoice_title = new DivisionSettings();
				invoice_title.setDivisonId(jsonObject.optInt("id"));
				invoice_title.setDropDownName("invoice_title");
				invoice_title.setGetDropDownValue(getJsonStringValid(jsonObjectSetting.optString("invoice_title")));
				invoice_title.setCreatedAt(jsonObjectSetting.optString("created_at"));
				invoice_title.setUpdatedAt(jsonObjectSetting.optString("updated_at"));
				divisionSettingsArrayList.add(invoice_title);

				DivisionSettings deliveryScheduled=new DivisionSettings();
				deliveryScheduled.setDivisonId(jsonObject.optInt("id"));
				deliveryScheduled.setDropDownName("delivery_scheduled");
				deliveryScheduled.setGetDropDownValue(getJsonStringValid(jsonObjectSetting.optString("delivery_scheduled")));
				deliveryScheduled.setCreatedAt(jsonObjectSetting.optString("created_at"));
				deliveryScheduled.setUpdatedAt(jsonObjectSetting.optString("updated_at"));
				divisionSettingsArrayList.add(deliveryScheduled);

				// This broadcast is sent once per division, with the same action and extra as the
				// company payment type broadcast.
				Intent customerPaymentType = new Intent();
				customerPaymentType.setAction("com.example.ACTION_CUSTOFFER");
				customerPaymentType.putExtra("type", getJsonStringValid(jsonObjectSetting.optString(Constants.PAYMENT_TYPE)));
				context.sendBroadcast(customerPaymentType);

				Intent customerServiceEstimate = new Intent();
				customerServiceEstimate.setAction("com.example.ACTION_ESTIMATE");
				customerServiceEstimate.putExtra("type", getJsonStringValid(jsonObjectSetting.optString("invoice_title")));
				context.sendBroadcast(customerServiceEstimate);

				PreferenceManager.getDefaultSharedPreferences(context).edit();

				DivisionSettings tankLocation = new DivisionSettings();
				tankLocation.setDivisonId(jsonObject.optInt("id"));
				tankLocation.setDropDownName(Constants.TANK_LOCATION);
				tankLocation.setGetDropDownValue(getJsonStringValid(jsonObjectSetting.optString(Constants.TANK_LOCATION)));
				tankLocation.setCreatedAt(jsonObjectSetting.optString("created_at"));
				tankLocation.setUpdatedAt(jsonObjectSetting.optString("updated_at"));
				divisionSettingsArrayList.add(tankLocation);
			}
		}
		catch (JSONException e){
			e.printStackTrace();
		}

		return  divisionSettingsArrayList;
	}
}
