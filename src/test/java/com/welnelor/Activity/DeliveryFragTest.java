package com.welnelor.Activity;

import static org.junit.Assert.assertEquals;

import com.welnelor.Utils.Utils;
import com.welnelor.orderpropane.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The order form's refusals. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryFragTest {
    /** An empty form is not sent to the preview. */
    @Test
    public void nothingToDeliverIsRefused() {
        com.welnelor.AppHost.startProcess();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        DeliveryFrag frag = new DeliveryFrag();
        Utils.navigateFrag(activity, frag);
        ShadowLooper.idleMainLooper();
        frag.getView().findViewById(R.id.btn_preview_order).performClick();
        assertEquals(activity.getString(R.string.delivery_nothing_to_deliver), ShadowToast.getTextOfLatestToast());
    }
}
