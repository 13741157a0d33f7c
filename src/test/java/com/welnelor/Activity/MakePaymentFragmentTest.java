package com.welnelor.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.welnelor.AppHost;
import com.welnelor.orderpropane.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A payment on account (drawer "Make a payment"). */
@RunWith(RobolectricTestRunner.class)
public class MakePaymentFragmentTest {
    @Before
    public void resetBackend() {
        AppHost.backend().reset();
        // Runs after the reset, so every test starts from the seed with payments approved.
        AppHost.backend().setPaymentsApproved(true);
    }

    private static JSONArray stored(String key) throws Exception {
        return AppHost.backend().data().getJSONArray(key);
    }

    private static void type(View screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static View openMakePayment(HomeActivity home, int shownField) {
        AppHost.tapDrawer(home, R.id.ll_make_a_payment);
        // The field to wait for depends on the seed: creditCardBox when no card is saved,
        // added_card_amountToPay when cards are. The screen is ready only once that field shows
        // and no dialog covers it.
        AppHost.waitFor(() -> CreditCardFragTest.screen(home).findViewById(shownField).isShown() && AppHost.shownDialog() == null);
        return CreditCardFragTest.screen(home);
    }

    @Test
    public void aPaymentOnAccountByANewCard() throws Exception {
        HomeActivity home = AppHost.startLoggedIn();
        View screen = openMakePayment(home, R.id.creditCardBox);
        CreditCardFragTest.fill(screen, "4111111111111111", "12", CreditCardFragTest.NEXT_YEAR, "123");
        type(screen, R.id.amountToPay, "25.00");
        type(screen, R.id.notes, "March bill");
        screen.findViewById(R.id.btn_payment).performClick();
        AppHost.waitFor(() -> "Payment of $25.00 approved.".equals(ShadowToast.getTextOfLatestToast()));

        // The backend was reset before the test, so index 0 is the only payment stored.
        JSONObject payment = stored("payments").getJSONObject(0);
        assertEquals(25.0, payment.getDouble("amount"), 0.001);
        assertEquals("March bill", payment.getString("payment_notes"));
        assertEquals("App", payment.getString("payment_type"));
        // An approved payment takes the app back to HomeFrag.
        AppHost.waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFrag);
    }

    /** Two saved cards: one is deleted, the other pays; amount and notes are asked for. */
    @Test
    public void savedCardsAreDeletedAndPayWithAmountAndNotes() throws Exception {
        for (String acct : new String[]{"1", "2"}) {
            // Card 1 is the default. Each token ends in its acctid, so the list masks it as "XXXX
            // XXXX XXXX 000" plus the acctid.
            stored("cards").put(new JSONObject().put("_customer_id", 1).put("country", "US").put("acctid", acct)
                    .put("defaultacct", acct.equals("1") ? "Y" : "N").put("accttype", "VISA").put("token", "900000000000000" + acct)
                    .put("profileid", "P1").put("name", "Pat Jones").put("expiry", "12" + CreditCardFragTest.NEXT_YEAR).put("region", "IL"));
        }
        HomeActivity home = AppHost.startLoggedIn();
        View screen = openMakePayment(home, R.id.added_card_amountToPay);
        RecyclerView list = screen.findViewById(R.id.rv_card_list);
        assertEquals(2, list.getAdapter().getItemCount());

        // Deletes the first row's card; it takes effect only after the dialog's positive button is
        // pressed.
        list.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        ((AlertDialog) AppHost.shownDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, stored("cards").length());
        String kept = stored("cards").getJSONObject(0).getString("acctid");
        // Which card survives is read from the backend, not assumed from the row order.
        assertTrue(AppHost.visibleTexts(list).contains("XXXX XXXX XXXX 000" + kept));

        screen.findViewById(R.id.btn_payment).performClick();
        // With saved cards, an empty amount is refused first. Missing notes are refused next, and
        // no payment is stored until both are given.
        AppHost.settle(200);
        assertEquals("Please enter amount to pay", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.added_card_amountToPay, "40");
        screen.findViewById(R.id.btn_payment).performClick();
        AppHost.settle(200);
        assertEquals(home.getString(R.string.note_validation), ShadowToast.getTextOfLatestToast());
        assertEquals(0, stored("payments").length());

        // The remaining card is picked before paying with it.
        list.getChildAt(0).findViewById(R.id.textPaymentInformation).performClick();
        type(screen, R.id.added_card_notes, "April bill");
        screen.findViewById(R.id.btn_payment).performClick();
        AppHost.waitFor(() -> "Payment of $40.00 approved.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("April bill", stored("payments").getJSONObject(0).getString("payment_notes"));
    }
}
