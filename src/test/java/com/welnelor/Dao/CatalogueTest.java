/*
 * Parses each catalogue response with Parsing, stores it through its DAO, and reads it back with
 * the lookups the screens use. The lookups are fuel types by id, proportional and range prices by
 * fuel type and quantity, cylinders, vehicle sizes, states, counties and cities, and company and
 * division settings by name. Some Parsing calls, such as the vehicle and place ones, store their
 * rows themselves, so no DAO insert follows them. FUEL_TYPES is package-visible because
 * AddressDaoTest stores one of its entries.
 */
package com.welnelor.Dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.welnelor.Constants;
import com.welnelor.Model.CompanySettings;
import com.welnelor.Model.Division;
import com.welnelor.Model.DivisionSettings;
import com.welnelor.Model.FuelTypes;
import com.welnelor.Model.PropaneCylinder;
import com.welnelor.Model.PropotionalPrice;
import com.welnelor.Model.RangeFuelPrice;
import com.welnelor.Utils.Parsing;
import com.welnelor.dbadapter.DbHelper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * The catalogue responses, parsed and stored the way the server tasks do, then read back the way
 * the screens do.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

    /**
     * Server ids 1 and 3; id 3 is the fuel type that the price rows below and the address tanks
     * refer to.
     */
    static final String FUEL_TYPES = """
            {"fuel_types":[{"id":1,"name":"Diesel","price":"3.10","division_id":3,"updated_at":"2024-01-01"},
                           {"id":3,"name":"Propane","price":"2.50","division_id":3,"updated_at":"2024-01-02"}]}""";

    private Context context;

    @Before
    public void setUp() {
        // Cleared first so the DAOs below create a helper for this test's application.
        DbHelper.instance = null;
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void fuelTypesAndTheirPricesAreKeptByServerId() throws Exception {
        FuelTypeDao fuelTypeDao = new FuelTypeDao(context);
        for (FuelTypes fuelTypes : Parsing.parseFuelTypes(FUEL_TYPES)) {
            fuelTypeDao.insertFuelType(fuelTypes);
        }
        assertEquals(2, fuelTypeDao.getFuelTypes().size());
        // The overload taking an int looks up by server id 3; the list has only two entries, so
        // this cannot be a position.
        assertEquals("Propane", fuelTypeDao.getFuelTypes(3).getName());

        // Both price kinds come from one response. Ranges 11 and 12 belong to fuel 3 and cover
        // 5..99 and 100..999, range 13 belongs to fuel 1.
        JSONObject prices = new JSONObject("""
                {"propotional_fuel_prices":[{"id":4,"fuel_type_id":3,"steady_price":"2.5","minimum_price":"2",
                  "maximum_price":"3","minimum_surcharge":"0.1","maximum_surcharge":"0.4"}],
                 "range_fuel_prices":[{"id":11,"fuel_type_id":3,"ppg":"2.90","gallon_start_range":"5","gallon_end_range":"99"},
                                      {"id":12,"fuel_type_id":3,"ppg":"2.60","gallon_start_range":"100","gallon_end_range":"999"},
                                      {"id":13,"fuel_type_id":1,"ppg":"3.00","gallon_start_range":"1","gallon_end_range":"5000"}]}""");
        PropotionalPriceDao propotionalPriceDao = new PropotionalPriceDao(context);
        for (PropotionalPrice price : Parsing.getProptionalPrices(prices)) {
            propotionalPriceDao.insertPropotionalPriceTank(price);
        }
        assertEquals("0.4", propotionalPriceDao.getPriceByFuelId(3).getMaximumSurcharge());

        RangeFuelPriceDao rangeDao = new RangeFuelPriceDao(context);
        // Emptied first so only the three ranges parsed here are present.
        rangeDao.deleteRangePrice();
        for (RangeFuelPrice price : Parsing.getRangeFuelPrices(prices)) {
            rangeDao.insertRangeFuelPriceTank(price);
        }
        // the ranges are TEXT: "99" must not sort or compare above "100"
        assertEquals("2.90", rangeDao.getRangePriceByQuantity(3, 99f).getPpg());
        // Quantities 100 and 999 are the two bounds of range 12 and both match it, so the bounds
        // are inclusive.
        assertEquals("2.60", rangeDao.getRangePriceByQuantity(3, 100f).getPpg());
        assertEquals("2.60", rangeDao.getRangePriceByQuantity(3, 999f).getPpg());
        // 1000 lies above the last range and 4 below the first; both give null rather than the
        // nearest range.
        assertNull(rangeDao.getRangePriceByQuantity(3, 1000f));
        assertNull(rangeDao.getRangePriceByQuantity(3, 4f));
        // Range 13 is for fuel 1 and is left out; the 5..99 range comes first in the list.
        assertEquals(2, rangeDao.getRangePriceByFuelId(3).size());
        assertEquals("5", rangeDao.getRangePriceByFuelId(3).get(0).getGallonStartRange());

        // a push removes one range
        rangeDao.clearTableWithId(12);
        // With range 12 gone, 150 gallons falls in no range; 5..99 is not stretched to cover it.
        assertNull(rangeDao.getRangePriceByQuantity(3, 150f));
        // Removing id 12 leaves fuel 1's range untouched.
        assertEquals(1, rangeDao.getRangePriceByFuelId(1).size());
    }

    @Test
    public void cylindersVehiclesAndPlacesAreStoredOncePerServerId() {
        // parsePropaneCylinder takes a bare array; each entry nests its image url two avatar
        // levels deep.
        String cylinders = """
                [{"id":9,"tank_size":"20 lb","price":"19.99","background_colour":"#ff0000","avatar":{"avatar":{"url":"/c.png"}}},
                 {"id":10,"tank_size":"40 lb","price":"34.99","background_colour":"#00ff00","avatar":{"avatar":{"url":"/d.png"}}}]""";
        PropaneCylinderDao cylinderDao = new PropaneCylinderDao(context);
        for (PropaneCylinder cylinder : Parsing.parsePropaneCylinder(context, cylinders)) {
            cylinderDao.insertPropaneCylinder(cylinder);
        }
        assertEquals(2, cylinderDao.getPropaneCylinder().size());

        String vehicles = """
                [{"id":1,"name":"Pickup","tank_size":"30","updated_at":"2024-01-01"},
                 {"id":2,"name":"Tractor","tank_size":"80","updated_at":"2024-03-01"},
                 {"id":3,"name":"Boat","tank_size":"50","updated_at":"2024-02-01"}]""";
        // getVehicleSizeData stores as well as parses; the DAO below reads three rows without any
        // insert call.
        Parsing.getVehicleSizeData(context, vehicles);
        VehicleSizeDao vehicleSizeDao = new VehicleSizeDao(context);
        assertEquals(3, vehicleSizeDao.getVehicleSize().size());
        assertEquals("80", vehicleSizeDao.getVehicleByName("Tractor").getTankSize());
        // The lookup matches the name column; "250" is not a name, so nothing is found.
        assertNull(vehicleSizeDao.getVehicleByName("250"));
        // The max-date item is the vehicle with the latest updated_at, which is the second one
        // sent, not the last.
        assertEquals("2024-03-01", vehicleSizeDao.getMaxDateVehicleSizeItem().getUpdatedAt());
        // Deletes by server id 2, the Tractor row.
        vehicleSizeDao.deleteVehicleInfo(2);
        assertNull(vehicleSizeDao.getVehicleByName("Tractor"));

        // Entry 1 spells its state in lower case with a trailing space, and entry 4 has the text
        // "null" as its city.
        String places = """
                [{"id":1,"state":"tx ","county":"Collin","city":"Plano"},{"id":2,"state":"TX","county":"Collin","city":"Allen"},
                 {"id":3,"state":"TX","county":"Dallas","city":"Dallas"},{"id":4,"state":"OK","county":"Tulsa","city":"null"}]""";
        Parsing.getCountyStateData(context, places);
        // Loaded a second time; the counts below expect no extra rows from the repeat.
        Parsing.getCountyStateData(context, places);
        CountyStateDataDao placeDao = new CountyStateDataDao(context);
        // Two states: the lower-case entry with the trailing space is counted together with "TX",
        // and "OK" is the other.
        assertEquals(2, placeDao.getStates().size());
        assertEquals(Arrays.asList("Collin", "Dallas"), placeDao.getCountyByState("TX"));
        // Cities come back in the order they were sent, not alphabetically.
        assertEquals(Arrays.asList("Plano", "Allen"), placeDao.getCityByCounty("Collin"));
        // The city text "null" comes back as an empty string.
        assertEquals(Arrays.asList(""), placeDao.getCityByCounty("Tulsa"));
    }

    @Test
    public void companyAndDivisionSettingsAreFoundByName() {
        // company_setting mixes list values with one plain string; delivery_location is read by
        // DeliveryZipDao, not by the settings table.
        String company = """
                {"company":{"id":1,"name":"Fuel Co","email":"info@fuel.example","android_propane_version":"2.4",
                  "company_setting":{"tank_size":["100","250"],"fuel_type":["Propane"],"tank_gauge_reading":["10%"],
                   "payment_type":["card"],"delivery_location":["75001","75002"],"invoice_title":"Estimate"}},
                 "sub_companies":[{"id":2,"name":"Fuel North"}]}""";
        CompanyDao companyDao = new CompanyDao(context);
        // Each of the three tables is emptied before its rows from this one response are inserted.
        companyDao.clearTable();
        companyDao.insertcompany(Parsing.getCompany(company));
        SubCompanyDao subCompanyDao = new SubCompanyDao(context);
        subCompanyDao.clearTable();
        subCompanyDao.insertSubcompany(Parsing.getSubCompanies(company));
        CompanySettingDao settingDao = new CompanySettingDao(context);
        settingDao.clearTable();
        for (CompanySettings settings : Parsing.getCompanySettings(company, context)) {
            settingDao.insertComSettings(settings);
        }
        assertEquals("2.4", companyDao.getCompanyDetails().getAndroidLatestVersion());
        // A list setting is stored as its values joined with a trailing comma: ["100","250"]
        // becomes "100,250,".
        assertEquals("100,250,", settingDao.getCompanySettings(Constants.TANK_SIZE).getGetDropDownValue());
        // A plain string setting is stored as it is, with no comma added.
        assertEquals("Estimate", settingDao.getCompanySettings("invoice_title").getGetDropDownValue());
        // An unknown setting name yields null.
        assertNull(settingDao.getCompanySettings("no_such_setting"));
        // Zips keep their JSON order, so index 1 is the second entry of delivery_location.
        assertEquals("75002", new DeliveryZipDao(context).getDeliveryZip().get(1).toString());

        // Division 4 has no delivery_location; each division_setting is parsed with its division's
        // id.
        String divisions = """
                {"divisions":[{"id":3,"name":"North","delivery_location":["75001"],
                                "division_setting":{"propane_tank_size":["100","500"],"tank_gauge_reading":["20%"]}},
                              {"id":4,"name":"South","division_setting":{"propane_tank_size":["1000"]}}]}""";
        DivisionDao divisionDao = new DivisionDao(context);
        DivisionSettingDao divisionSettingDao = new DivisionSettingDao(context);
        for (Division division : Parsing.getDivisions(divisions)) {
            divisionDao.insertDivision(division);
        }
        for (DivisionSettings settings : Parsing.getDivisionSettings(divisions, context)) {
            divisionSettingDao.insertDivisionComSettings(settings);
        }
        assertEquals("North", divisionDao.getDivisionDetailsByDivisionId(3).getName());
        // The same setting name is kept apart per division: division 4 gives "1000," and division
        // 3 gives "100,500,".
        assertEquals("1000,", divisionSettingDao.getDivisionCompanySettings(4, Constants.PROPANE_TANK_SIZE).getGetDropDownValue());
        assertEquals("100,500,", divisionSettingDao.getDivisionCompanySettings(3, Constants.PROPANE_TANK_SIZE).getGetDropDownValue());
    }
}
