/*
 * Tests the customer profile screen and its address dialog under Robolectric. openProfile logs in,
 * waits for the division settings fetched after login and for the profile's address list, then
 * stores the activity and the profile view in fields the helpers read; every test must call it
 * before any helper that touches profile. rows and tanks read the visible list and tank views,
 * storedAddresses reads customer 1's entries in the backend's JSON, and openDialog, pick, type and
 * confirmSave drive AddNewAddressDialog. Setup that must be loaded at login is put into the
 * backend data before openProfile, and after saving each test compares both the stored JSON and
 * the redrawn screen.
 */
package com.welnelor.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.welnelor.AppHost;
import com.welnelor.Dao.DivisionSettingDao;
import com.welnelor.orderpropane.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The profile with its delivery addresses: shown, added, edited and deleted against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CustomerProfileFragTest {
    /**
     * Both fields are set by openProfile and stay null until it runs.
     */
    private HomeActivity home;
    private View profile;

    @Before
    public void resetBackend() {
        AppHost.backend().reset();
    }

    /** Logs in, waits for the fetches that follow a login, and opens the profile from the drawer. */
    private void openProfile() {
        home = AppHost.startLoggedIn();
        // Division 1's minimum_gallons setting is the sign that the fetches after login finished;
        // opening the profile earlier would race them.
        AppHost.waitFor(() -> new DivisionSettingDao(home).getDivisionCompanySettings(1, "minimum_gallons") != null);
        AppHost.tapDrawer(home, R.id.ll_login);
        // Waits for the profile fragment to be in the container and for at least one address row,
        // since rows fill in after the fragment appears.
        AppHost.waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CustomerProfileFrag
                && !rows().isEmpty());
        profile = home.getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }

    /**
     * Reads the container afresh on each call, so it follows fragment changes; a missing view or
     * hidden list gives an empty list instead of an exception.
     */
    private List<String> rows() {
        List<String> out = new ArrayList<>();
        View root = home.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        RecyclerView list = root == null ? null : root.findViewById(R.id.rv_address_list);
        // getChildCount counts only attached rows, so addresses scrolled out of view are not
        // returned.
        for (int i = 0; list != null && list.isShown() && i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_address)).getText().toString());
        }
        return out;
    }

    /** Fuel type and tank size of each tank the profile shows for the chosen address. */
    private List<String> tanks() {
        // Each entry joins fuel type and tank size with a space, e.g. "Propane" and "500" give
        // "Propane 500"; a hidden tank section gives an empty list.
        List<String> out = new ArrayList<>();
        ViewGroup tanks = profile.findViewById(R.id.ll_tank_fuel);
        for (int i = 0; tanks.isShown() && i < tanks.getChildCount(); i++) {
            out.add(((TextView) tanks.getChildAt(i).findViewById(R.id.tv_fuel_type)).getText() + " "
                    + ((TextView) tanks.getChildAt(i).findViewById(R.id.tv_tank_size)).getText());
        }
        return out;
    }

    private List<JSONObject> storedAddresses() throws Exception {
        // Keeps entries whose _customer_id is 1; optInt gives 0 for a missing key, so such entries
        // are left out.
        List<JSONObject> out = new ArrayList<>();
        JSONArray all = AppHost.backend().data().getJSONArray("delivery_addresses");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).optInt("_customer_id") == 1) {
                // org.json hands back the stored objects themselves, so a caller's put changes the
                // backend data, which the cylinder test relies on.
                out.add(all.getJSONObject(i));
            }
        }
        return out;
    }

    /** Taps a button and waits for the address dialog to finish loading its lists. */
    private Dialog openDialog(int button) {
        profile.findViewById(button).performClick();
        // A one-element array lets the lambda record the dialog it saw; the wait also needs the
        // address-type spinner to have items, the sign that the dialog's lists have loaded.
        Dialog[] dialog = new Dialog[1];
        AppHost.waitFor(() -> (dialog[0] = AppHost.shownDialog()) instanceof AddNewAddressDialog
                && ((Spinner) dialog[0].findViewById(R.id.sp_address_type)).getCount() > 0);
        return dialog[0];
    }

    /** Touches a spinner, as a person does before choosing, and chooses the item. */
    private static void pick(View parent, int id, String item) {
        Spinner spinner = parent.findViewById(id);
        long now = SystemClock.uptimeMillis();
        // A down and an up touch are dispatched before setSelection, so the selection follows a
        // touch on the spinner.
        spinner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        spinner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        // The loop keeps the last position whose item prints as the wanted text; if none matches,
        // the assert fails with the item in its message.
        int position = -1;
        for (int i = 0; i < spinner.getCount(); i++) {
            if (item.equals(String.valueOf(spinner.getItemAtPosition(i)))) {
                position = i;
            }
        }
        assertTrue(item + " is offered", position >= 0);
        spinner.setSelection(position);
        // A short settle lets work started by the selection run before the next step.
        AppHost.settle(100);
    }

    private static void type(View parent, int id, String text) {
        ((EditText) parent.findViewById(id)).setText(text);
        // Settles after setting the text, so listeners on the field can run before the next step.
        AppHost.settle(100);
    }

    private static View tankRow(Dialog dialog, int i) {
        // Child i of the tank container is the i-th tank row; pick is given that row so spinner
        // ids resolve inside it.
        return ((ViewGroup) dialog.findViewById(R.id.ll_tank)).getChildAt(i);
    }

    private Dialog confirmSave(Dialog dialog) {
        dialog.findViewById(R.id.btn_save).performClick();
        // Waits until the dialog closes, then settles so the profile can redraw; a refused save
        // leaves it open and this wait does not end.
        AppHost.waitFor(() -> !dialog.isShowing());
        AppHost.settle(200);
        return dialog;
    }

    @Test
    public void theProfileShowsTheCustomerAndTheTanksOfTheChosenAddress() throws Exception {
        // A second address for customer 1, copied from the first through toString and parse so the
        // stored one is untouched, with id 2, another street, city and zip, division 2 and one
        // 1000 tank of fuel type 2.
        JSONObject second = new JSONObject(storedAddresses().get(0).toString()).put("id", 2).put("street", "9 Mill Road")
                .put("city", "Chatham").put("zip_code", "62704").put("division_id", 2)
                .put("fuel_tanks", new JSONArray().put(new JSONObject().put("id", 2).put("tank_size", "1000").put("fuel_type_id", 2)
                        .put("created_at", "2024-01-02T08:00:00.000Z").put("updated_at", "2024-01-02T08:00:00.000Z")));
        // Appended before openProfile so the address fetch after login includes it.
        AppHost.backend().data().getJSONArray("delivery_addresses").put(second);
        openProfile();

        // The header shows the customer's details and the first address.
        List<String> texts = AppHost.visibleTexts(profile);
        assertTrue(texts.toString(), texts.containsAll(List.of("Pat Jones", "pat@customer.example", "555-987-6543", "A1001",
                "12 Elm Street, Springfield, IL, 62701")));
        // Rows keep the stored order, and the tank section shows the first address's tanks until
        // another row is clicked.
        assertEquals(List.of("12 Elm Street, Springfield, IL, 62701", "9 Mill Road, Chatham, IL, 62704"), rows());
        assertEquals(List.of("Propane 500"), tanks());

        ((RecyclerView) profile.findViewById(R.id.rv_address_list)).getChildAt(1).performClick();
        // After clicking the second row, the tank section shows only that address's tank, with
        // fuel type 2 shown as heating oil.
        AppHost.settle(100);
        assertEquals(List.of("Heating Oil 1000"), tanks());
    }

    @Test
    public void aNewAddressWithATankIsSavedAndListed() throws Exception {
        openProfile();
        Dialog dialog = openDialog(R.id.btn_new);
        // The location is picked in the order state, county, city, then the tank's fuel type and
        // size in the first tank row.
        pick(dialog.getWindow().getDecorView(), R.id.sp_address_type, "Commercial");
        type(dialog.getWindow().getDecorView(), R.id.et_Street, "40 Oak Lane");
        pick(dialog.getWindow().getDecorView(), R.id.sp_state, "IL");
        pick(dialog.getWindow().getDecorView(), R.id.sp_county, "Sangamon");
        pick(dialog.getWindow().getDecorView(), R.id.sp_city, "Springfield");
        type(dialog.getWindow().getDecorView(), R.id.et_zip, "62702");
        pick(tankRow(dialog, 0), R.id.sp_fuel_type, "Propane");
        pick(tankRow(dialog, 0), R.id.sp_tank_size, "250");
        confirmSave(dialog);

        // The new entry is appended after the seeded one for customer 1.
        assertEquals(2, storedAddresses().size());
        JSONObject added = storedAddresses().get(1);
        // The stored fields joined with "|", so one assertion checks street, city, county, state,
        // zip, type and the division the address was placed in, here 1.
        assertEquals("40 Oak Lane|Springfield|Sangamon|IL|62702|Commercial|1", String.join("|", added.getString("street"),
                added.getString("city"), added.getString("county"), added.getString("state"), added.getString("zip_code"),
                added.getString("address_type"), added.get("division_id").toString()));
        JSONArray tanks = added.getJSONArray("fuel_tanks");
        assertEquals(1, tanks.length());
        // "250 1" is tank size 250 with fuel type id 1, the propane chosen in the first tank row.
        assertEquals("250 1", tanks.getJSONObject(0).getString("tank_size") + " " + tanks.getJSONObject(0).get("fuel_type_id"));
        assertTrue(rows().toString(), rows().contains("40 Oak Lane, Springfield, IL, 62702"));
        assertEquals(List.of("Propane 250"), tanks());
    }

    @Test
    public void aNewAddressGetsTheCylindersWhereTheCompanyDeliversCylinders() throws Exception {
        // fuel_cylinder_tank is set to CylinderTank before login; the tank rows are then hidden
        // and the address is saved with cylinder entries instead of fuel tanks.
        AppHost.backend().data().getJSONObject("company").getJSONObject("company_setting").put("fuel_cylinder_tank", "CylinderTank");
        openProfile();
        Dialog dialog = openDialog(R.id.btn_new);
        View form = dialog.getWindow().getDecorView();
        assertFalse(dialog.findViewById(R.id.ll_tank).isShown());
        pick(form, R.id.sp_address_type, "Farm");
        type(form, R.id.et_Street, "3 Barn Road");
        pick(form, R.id.sp_state, "IL");
        pick(form, R.id.sp_county, "Sangamon");
        pick(form, R.id.sp_city, "Chatham");
        type(form, R.id.et_zip, "62703");
        confirmSave(dialog);

        assertEquals(2, storedAddresses().size());
        JSONObject added = storedAddresses().get(1);
        assertEquals("3 Barn Road", added.getString("street"));
        assertEquals(0, added.getJSONArray("fuel_tanks").length());
        JSONArray cylinders = added.getJSONArray("cylinder_tanks");
        List<String> stored = new ArrayList<>();
        for (int i = 0; i < cylinders.length(); i++) {
            stored.add(cylinders.getJSONObject(i).get("propane_cylinder_id") + " " + cylinders.getJSONObject(i).get("quantity"));
        }
        // Sorted so the check does not depend on the order of entries; cylinder ids 1 and 2 each
        // get quantity 1.
        stored.sort(null);
        assertEquals(List.of("1 1", "2 1"), stored);
        assertTrue(rows().toString(), rows().contains("3 Barn Road, Chatham, IL, 62703"));
        ViewGroup shown = profile.findViewById(R.id.ll_cylinders);
        assertTrue(shown.isShown());
        List<String> texts = AppHost.visibleTexts(shown);
        // The profile lists each cylinder's name and price followed by its quantity.
        assertEquals(List.of("100 Pound Tank Exchange ($89.99)", "1", "20 Pound Tank Exchange ($19.99)", "1"), texts);
    }

    /** An address can hold a cylinder twice, so more entries than the company has cylinders; its form lists each cylinder once. */
    @Test
    public void anAddressWithMoreCylinderEntriesThanCylindersOpensForEditing() throws Exception {
        AppHost.backend().data().getJSONObject("company").getJSONObject("company_setting").put("fuel_cylinder_tank", "CylinderTank");
        // Changed in place through storedAddresses before login: cylinder 1 appears twice, with
        // quantities 1 and 3, and cylinder 2 once, so three entries for two cylinders.
        storedAddresses().get(0).put("cylinder_tanks", new JSONArray()
                .put(new JSONObject().put("id", 7).put("propane_cylinder_id", 1).put("quantity", "1"))
                .put(new JSONObject().put("id", 8).put("propane_cylinder_id", 2).put("quantity", "2"))
                .put(new JSONObject().put("id", 9).put("propane_cylinder_id", 1).put("quantity", "3")));
        openProfile();
        Dialog dialog = openDialog(R.id.btn_edit);
        RecyclerView list = dialog.findViewById(R.id.rv_cylinder_list);
        // Scrolls to the last adapter position, since only attached rows can be read, then settles
        // so that row is laid out.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppHost.settle(300);
        // the last row: the 20 lb cylinder, with the quantity of its last entry
        assertEquals(List.of("3", "20 Pound Tank Exchange ($19.99)"), AppHost.visibleTexts(list));
    }

    @Test
    public void anEditedAddressIsSavedAndShown() throws Exception {
        openProfile();
        // btn_edit opens the form filled from the selected address.
        Dialog dialog = openDialog(R.id.btn_edit);
        assertEquals("12 Elm Street", ((EditText) dialog.findViewById(R.id.et_Street)).getText().toString());
        type(dialog.getWindow().getDecorView(), R.id.et_Street, "14 Elm Street");
        // Changing the first tank's size edits that tank in place: one tank remains, now 1000.
        pick(tankRow(dialog, 0), R.id.sp_tank_size, "1000");
        confirmSave(dialog);

        JSONObject stored = storedAddresses().get(0);
        assertEquals("14 Elm Street", stored.getString("street"));
        assertEquals(1, stored.getJSONArray("fuel_tanks").length());
        assertEquals("1000", stored.getJSONArray("fuel_tanks").getJSONObject(0).getString("tank_size"));
        // Both the address row and the tank section redraw with the edited values.
        assertEquals(List.of("14 Elm Street, Springfield, IL, 62701"), rows());
        assertEquals(List.of("Propane 1000"), tanks());
    }

    @Test
    public void aDeletedAddressIsGoneAfterTheConfirm() throws Exception {
        openProfile();
        // Delete asks first; the message checked is the dlt_address string.
        profile.findViewById(R.id.btn_dlt).performClick();
        AppHost.settle(100);
        AlertDialog confirm = (AlertDialog) AppHost.shownDialog();
        assertEquals(home.getString(R.string.dlt_address),
                ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Once the rows are empty, the backend holds no address for customer 1, the new-address
        // tab shows and delete is disabled.
        AppHost.waitFor(() -> rows().isEmpty());

        assertTrue(storedAddresses().isEmpty());
        assertTrue(profile.findViewById(R.id.tv_tab_new).isShown());
        assertFalse(profile.findViewById(R.id.btn_dlt).isEnabled());
    }

    @Test
    public void theDialogRefusesNoStreetNoCountyAndAZipOutsideTheServiceArea() throws Exception {
        // No county can be chosen while the company lists none.
        JSONArray counties = AppHost.backend().data().getJSONArray("state_counties");
        // The original counties are kept in a local and put back for the second half of the test.
        AppHost.backend().data().put("state_counties", new JSONArray());
        openProfile();
        Dialog dialog = openDialog(R.id.btn_new);
        pick(dialog.getWindow().getDecorView(), R.id.sp_address_type, "Residential");
        // No street trips the first check; with a street and still no county the next one fires,
        // so street is checked before county.
        dialog.findViewById(R.id.btn_save).performClick();
        assertEquals("Please fill street address", ShadowToast.getTextOfLatestToast());
        type(dialog.getWindow().getDecorView(), R.id.et_Street, "7 Far Away Road");
        dialog.findViewById(R.id.btn_save).performClick();
        assertEquals("Please select County", ShadowToast.getTextOfLatestToast());
        // Cancel closes this form; a second form is opened after the counties are restored.
        dialog.findViewById(R.id.btn_cancel).performClick();

        AppHost.backend().data().put("state_counties", counties);
        dialog = openDialog(R.id.btn_new);
        View form = dialog.getWindow().getDecorView();
        pick(form, R.id.sp_address_type, "Residential");
        type(form, R.id.et_Street, "7 Far Away Road");
        pick(form, R.id.sp_state, "IL");
        pick(form, R.id.sp_county, "Macon");
        pick(form, R.id.sp_city, "Decatur");
        // A zip outside the service area; typing it may raise a check dialog, which the next lines
        // dismiss if it is showing.
        type(form, R.id.et_zip, "62521");
        if (AppHost.shownDialog() != dialog) {
            AppHost.shownDialog().dismiss(); // the check as the zip is typed
        }
        pick(tankRow(dialog, 0), R.id.sp_fuel_type, "Propane");
        pick(tankRow(dialog, 0), R.id.sp_tank_size, "250");
        // Saving brings an alert with the service_area message over the form; the form stays open
        // and no address is added, so one remains stored.
        dialog.findViewById(R.id.btn_save).performClick();
        AppHost.settle(300);
        Dialog alert = AppHost.shownDialog();
        assertTrue(alert != dialog);
        assertEquals(home.getString(R.string.service_area),
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        assertTrue(dialog.isShowing());
        assertEquals(1, storedAddresses().size());
    }
}
