package com.welnelor.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.welnelor.AppHost;
import com.welnelor.orderpropane.R;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** The saved cards (drawer "Credit cards") and paying an order by card. */
@RunWith(RobolectricTestRunner.class)
public class CreditCardFragTest {
    /** A year that has not ended, as the card's two digits. */
    static final String NEXT_YEAR = String.valueOf((Calendar.getInstance().get(Calendar.YEAR) + 1) % 100);

    @Before
    public void resetBackend() {
        AppHost.backend().reset();
    }

    static View screen(HomeActivity home) {
        Fragment frag = home.getSupportFragmentManager().findFragmentById(R.id.container);
        return frag.getView();
    }

    static void fill(View screen, String number, String month, String year, String cvv) {
        ((EditText) screen.findViewById(R.id.creditCardBox)).setText(number);
        ((EditText) screen.findViewById(R.id.mmBox)).setText(month);
        ((EditText) screen.findViewById(R.id.yyBox)).setText(year);
        ((EditText) screen.findViewById(R.id.cvvBox)).setText(cvv);
    }

    static JSONArray storedCards() throws Exception {
        return AppHost.backend().data().getJSONArray("cards");
    }

    @Test
    public void aCardIsAddedAndDeleted() throws Exception {
        AppHost.backend().setPaymentsApproved(true);
        HomeActivity home = AppHost.startLoggedIn();
        AppHost.tapDrawer(home, R.id.ll_credit_card);
        AppHost.waitFor(() -> screen(home).findViewById(R.id.btn_payment).isShown());
        View screen = screen(home);
        fill(screen, "4111111111111111", "12", NEXT_YEAR, "123");
        screen.findViewById(R.id.btn_payment).performClick();
        AppHost.waitFor(() -> AppHost.visibleTexts(screen).contains("XXXX XXXX XXXX 1111"));
        assertEquals(1, storedCards().length());
        assertEquals("12" + NEXT_YEAR, storedCards().getJSONObject(0).getString("expiry"));

        View row = ((androidx.recyclerview.widget.RecyclerView) screen.findViewById(R.id.rv_card_list)).getChildAt(0);
        row.findViewById(R.id.iv_delete).performClick();
        ((AlertDialog) AppHost.shownDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.waitFor(() -> !AppHost.visibleTexts(screen).contains("XXXX XXXX XXXX 1111"));
        assertEquals(0, storedCards().length());
        assertTrue(screen.findViewById(R.id.creditCardBox).isShown());
    }
}
