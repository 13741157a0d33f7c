/*
 * Parses a login response into one customer and two delivery addresses, stores them through the
 * cylinder, customer and address DAOs, and checks what AddressDao hands back. The first test
 * covers the stored fields and the fuel tanks and cylinders attached to each address. The second
 * covers storing a refreshed address, removing a tank, deleting an address and clearing the table.
 * setUp must store the cylinder and the customer before any address, because each address is
 * inserted under the id read back from the stored customer.
 */
package com.welnelor.Dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.welnelor.Model.Address;
import com.welnelor.Model.Customer;
import com.welnelor.Model.FuelTank;
import com.welnelor.Model.PropaneCylinder;
import com.welnelor.Utils.Parsing;
import com.welnelor.dbadapter.DbHelper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * A login response's customer and delivery addresses, stored and read back as the screens do.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressDaoTest {

    /**
     * Address 41 carries two fuel tanks and one cylinder line pointing at propane cylinder 9 with
     * quantity 2. Address 42 has empty tank and cylinder arrays and service_address false, so both
     * the filled and the empty case are covered. division_id is a string on the customer but a
     * number on each address.
     */
    static final String LOGIN = """
            {"message":"Successfully logged in","access_token":"t","customer":{"id":7,"name":"Ann Lee",
             "email":"ann@example.com","division_id":"3","account_number":"A-1","delivery_addresses":[
              {"id":41,"street":"1 Main St","city":"Plano","state":"TX","zip_code":"75001","county":"Collin",
               "address_type":"home","service_address":true,"division_id":3,"sub_account_number":"S-9",
               "created_at":"2024-01-01","updated_at":"2024-01-02",
               "fuel_tanks":[{"id":501,"tank_size":"250","fuel_type_id":2},{"id":502,"tank_size":"500","fuel_type_id":3}],
               "cylinder_tanks":[{"id":601,"propane_cylinder_id":9,"quantity":"2"}]},
              {"id":42,"street":"2 Oak Rd","city":"Allen","state":"TX","zip_code":"75002","county":"Collin",
               "address_type":"farm","service_address":false,"division_id":3,"fuel_tanks":[],"cylinder_tanks":[]}]}}""";

    private Context context;
    private AddressDao addressDao;

    @Before
    public void setUp() throws Exception {
        // Cleared before any DAO is built so the helper used below is created for this test's
        // application and not left over from an earlier test.
        DbHelper.instance = null;
        context = RuntimeEnvironment.getApplication();
        addressDao = new AddressDao(context);

        // Cylinder 9 must be stored before addresses are read back: the test expects the address's
        // cylinder line to report this row's tank size, which the address JSON does not contain.
        PropaneCylinder cylinder = new PropaneCylinder();
        cylinder.setId(9);
        cylinder.setTankSize("20 lb");
        new PropaneCylinderDao(context).insertPropaneCylinder(cylinder);

        JSONObject login = new JSONObject(LOGIN);
        // The customer is stored and read back first, so addresses are linked with the id the
        // database returns (7), not one taken straight from the JSON.
        new CustomerDao(context).insertData(Parsing.getCustomer(login, context));
        Customer customer = new CustomerDao(context).getCustomer();
        // getAddress is given the customer object, not the whole response, and yields one Address
        // per entry of delivery_addresses.
        for (Address address : Parsing.getAddress(login.getJSONObject("customer"), context)) {
            addressDao.insertAddress(address, customer.getId());
        }
    }

    @Test
    public void loginAddressesComeBackWithTheirTanksAndCylinders() {
        assertEquals(7, new CustomerDao(context).getCustomer().getId());
        ArrayList<Address> addresses = addressDao.getAddress();
        // Two rows, one per delivery address; the tanks and cylinder lines add no address rows.
        assertEquals(2, addresses.size());

        Address home = addressDao.getAddressFromId(41);
        assertEquals("1 Main St", home.getStreet());
        assertEquals("Collin", home.getCounty());
        assertEquals("S-9", home.getSubAccountNo());
        assertEquals(3, home.getDivisionId());
        assertTrue(home.isServiceAddress());
        assertEquals(2, home.getFuelTypesArrayList().size());
        // Index 1 is tank 502, the second one sent, so tanks come back in the order they were
        // listed.
        FuelTank tank = home.getFuelTypesArrayList().get(1);
        // MultipleFuelsAdapter parses the tank id back into the server's id
        assertEquals(502, Integer.parseInt(tank.getId()));
        assertEquals("500", tank.getTankSize());
        assertEquals(3, tank.getFuelTypeId());
        assertEquals(1, home.getTankCylinderArrayList().size());
        // The cylinder line keeps the propane_cylinder_id and quantity from the address JSON and
        // takes its tank size from the cylinder row stored in setUp.
        assertEquals(9, home.getTankCylinderArrayList().get(0).getPropaneCylinderId());
        assertEquals("2", home.getTankCylinderArrayList().get(0).getQuantity());
        assertEquals("20 lb", home.getTankCylinderArrayList().get(0).getTankSize());

        Address farm = addressDao.getAddressFromId(42);
        assertEquals(0, farm.getFuelTypesArrayList().size());
        assertEquals(0, farm.getTankCylinderArrayList().size());
        assertEquals(false, farm.isServiceAddress());
        // An id that was never stored yields null rather than an empty Address.
        assertNull(addressDao.getAddressFromId(43));
    }

    @Test
    public void aRefreshedAddressReplacesItsTanksAndADeletedOneIsGone() {
        // GetAddresses stores the server's copy of one address again, now with one tank only
        String refreshed = "{\"delivery_address\":{\"id\":41,\"street\":\"1 Main St\",\"city\":\"Plano\",\"state\":\"TX\","
                + "\"fuel_tanks\":[{\"id\":502,\"tank_size\":\"500\",\"fuel_type_id\":3}],\"cylinder_tanks\":[]}}";
        // Fuel type 3, index 1 of the catalogue list, is stored first so the tank's fuel type name
        // can be filled in when the address is read.
        new FuelTypeDao(context).insertFuelType(Parsing.parseFuelTypes(CatalogueTest.FUEL_TYPES).get(1));
        // Same id 41 and customer 7 as before; the count staying at 2 shows the row is replaced,
        // and its tank list drops from two to one.
        addressDao.insertAddress(Parsing.getNewAddress(refreshed, context, false), 7);
        assertEquals(2, addressDao.getAddress().size());
        Address home = addressDao.getAddressFromId(41);
        assertEquals(1, home.getFuelTypesArrayList().size());
        // Read this way the id is the string "502"; the first test parses it back to an int.
        assertEquals("502", home.getFuelTypesArrayList().get(0).getId());
        assertEquals("Propane", home.getFuelTypesArrayList().get(0).getFuelTypeName());
        assertEquals(0, home.getTankCylinderArrayList().size());

        // AddNewAddressDialog removes a tank by its id
        new FuelTankDao(context).clearTableWithAddressFuelId(502);
        assertEquals(0, addressDao.getAddressFromId(41).getFuelTypesArrayList().size());

        // deleteAddressInfo returns the number of rows removed: 1 the first time, 0 once the row
        // is gone.
        assertEquals(1, addressDao.deleteAddressInfo(41));
        assertEquals(0, addressDao.deleteAddressInfo(41));
        assertNull(addressDao.getAddressFromId(41));
        // clearTable also removes the farm address, which was never deleted by id.
        addressDao.clearTable();
        assertEquals(0, addressDao.getAddress().size());
    }
}
