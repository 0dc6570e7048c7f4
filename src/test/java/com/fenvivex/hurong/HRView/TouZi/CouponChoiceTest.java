package com.fenvivex.hurong.HRView.TouZi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.fenvivex.hurong.Host;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J5: on buying, an interest coupon is chosen and handed back to the buy screen. */
@RunWith(RobolectricTestRunner.class)
public class CouponChoiceTest {

    @Before
    public void loggedIn() throws Exception {
        StandIn.start();
        StandIn.logIn();
    }

    @Test
    public void aChosenCouponIsHandedBack() throws Exception {
        // the extras PlanBuyActivity hands it for 2000 on a 12-month plan
        final UseJxqActivity screen = Host.launch(UseJxqActivity.class, new Intent().putExtra("touzijine", "2000")
                .putExtra("no_rate", "0").putExtra("rateUserInfoID", "0").putExtra("productType", "69").putExtra("TERM", "12"));
        final ListView coupons = (ListView) screen.findViewById(R.id.usejxq_xlv);
        StandIn.idleUntil("the coupons", () -> coupons.getAdapter() != null && coupons.getAdapter().getCount() > 0);
        coupons.getAdapter().getView(0, null, coupons).performClick();
        assertEquals(2001, shadowOf(screen).getResultCode());
        Intent chosen = shadowOf(screen).getResultIntent();
        assertFalse(chosen.getBooleanExtra("isnouse", true));
        assertEquals("1.0", chosen.getStringExtra("rate"));
    }
}
