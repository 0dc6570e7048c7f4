/*
 * After login, the test opens MyJiangLiActivity with TYPE 1 and waits until its jxq_xlv list shows
 * two named interest coupons.
 */
package com.fenvivex.hurong.HRView.MyCenter;

import android.content.Intent;
import android.view.View;

import com.fenvivex.hurong.Host;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My rewards list the user's interest coupons. */
@RunWith(RobolectricTestRunner.class)
public class RewardsTest {

    @Before
    public void loggedIn() throws Exception {
        StandIn.start();
        StandIn.logIn();
    }

    @Test
    public void theInterestCouponsAreListed() throws Exception {
        final MyJiangLiActivity screen = Host.launch(MyJiangLiActivity.class, new Intent().putExtra("TYPE", 1));
        final View coupons = screen.findViewById(R.id.jxq_xlv);
        // Both coupon names must be found in the same check, because the list fills in after
        // launch. Host.find is given the list as a plain View.
        StandIn.idleUntil("the coupons", () -> Host.find(coupons, "新手加息") != null && Host.find(coupons, "活动加息") != null);
    }
}
