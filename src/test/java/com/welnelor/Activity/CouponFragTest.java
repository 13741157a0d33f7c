package com.welnelor.Activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welnelor.AppHost;
import com.welnelor.orderpropane.R;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** A tall screen, so that every coupon row shows at once. */
@Config(qualifiers = "h1200dp")
@RunWith(RobolectricTestRunner.class)
public class CouponFragTest {

    /**
     * Tests add or empty coupons in the backend data, so the seed is restored before each test to
     * keep them independent.
     */
    @Before
    public void resetBackend() {
        AppHost.backend().reset();
    }

    /**
     * The fragment now in the main container, which is the screen the last navigation opened.
     */
    private static Fragment shown(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void theDrawerShowsTheCompanysCouponsWithoutAUseButton() throws Exception {
        HomeActivity home = AppHost.startLoggedIn();
        AppHost.tapDrawer(home, R.id.ll_coupon_list);
        assertTrue(shown(home) instanceof CouponFrag);
        View screen = shown(home).getView();
        RecyclerView list = screen.findViewById(R.id.rv_coupon_list);
        // Rows are bound after the list gets its adapter. Waiting for exactly two children ties
        // this test to the seed's two coupons.
        AppHost.waitFor(() -> list.getAdapter() != null && list.getChildCount() == 2);

        List<String> texts = AppHost.visibleTexts(screen);
        JSONArray coupons = AppHost.backend().data().getJSONArray("coupons");
        for (int i = 0; i < coupons.length(); i++) {
            assertTrue(texts.toString(), texts.contains(coupons.getJSONObject(i).getString("code")));
        }
        assertFalse(screen.findViewById(R.id.tv_no_coupon).isShown());
        // Opened from the drawer, a coupon row has no use button.
        assertFalse(list.getChildAt(0).findViewById(R.id.btn_use).isShown());
    }

    @Test
    public void myCouponsOnHomeSaysSoWhenTheCompanyHasNone() throws Exception {
        // Emptied before login, so the first fetch already finds no coupons.
        AppHost.backend().data().put("coupons", new JSONArray());
        HomeActivity home = AppHost.startLoggedIn();
        home.findViewById(R.id.ll_my_coupons).performClick();
        // Lets the click's fragment change commit before the container is read.
        AppHost.settle(100);
        assertTrue(shown(home) instanceof CouponFrag);
        View screen = shown(home).getView();
        AppHost.waitFor(() -> screen.findViewById(R.id.tv_no_coupon).isShown());
        assertTrue(AppHost.visibleTexts(screen).contains("No coupon"));
        assertFalse(screen.findViewById(R.id.rv_coupon_list).isShown());
    }
}
