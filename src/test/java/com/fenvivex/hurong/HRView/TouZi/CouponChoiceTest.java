/*
 * The test opens PlanBuyActivity for plan 3001, types 2000, and opens UseJxqActivity from the
 * coupon row. It picks the first coupon and checks the result the coupon screen sets. It then
 * hands that result to the buy screen by hand and reads the coupon label. Result code 2001 carries
 * the choice between the two screens.
 */
package com.fenvivex.hurong.HRView.TouZi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvivex.hurong.Host;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** On buying, an interest coupon is chosen and handed back to the buy screen. */
@RunWith(RobolectricTestRunner.class)
public class CouponChoiceTest {

    @Before
    public void loggedIn() throws Exception {
        StandIn.start();
        StandIn.logIn();
    }

    @Test
    public void aChosenCouponIsHandedBack() throws Exception {
        // the plan's buy screen as its detail screen opens it, with 2000 typed
        final PlanBuyActivity buy = Host.launch(PlanBuyActivity.class, new Intent().putExtra("TYPE", 2).putExtra("ID", "3001"));
        // The amount is typed only once the plan has loaded, which is signalled by the commit
        // button being enabled.
        StandIn.idleUntil("the plan", () -> buy.findViewById(R.id.plan_buy_commit_btn).isEnabled());
        ((EditText) buy.findViewById(R.id.plan_buy_money)).setText("2000");
        buy.findViewById(R.id.plan_buy_jiaxi_rl).performClick();
        final UseJxqActivity screen = (UseJxqActivity) Host.next(buy);
        final ListView coupons = (ListView) screen.findViewById(R.id.usejxq_xlv);
        // Header views count among the children, so a coupon row exists only when there are more
        // children than headers. The first child after the headers is the first coupon.
        StandIn.idleUntil("the coupons", () -> coupons.getChildCount() > coupons.getHeaderViewsCount());
        coupons.getChildAt(coupons.getHeaderViewsCount()).performClick();
        assertEquals(2001, shadowOf(screen).getResultCode());
        Intent chosen = shadowOf(screen).getResultIntent();
        // isnouse defaults to true here, so false can only come from an extra the screen set,
        // meaning a coupon was chosen rather than none.
        assertFalse(chosen.getBooleanExtra("isnouse", true));
        // The result is delivered by hand with receiveResult. It pairs the chosen intent with the
        // intent the buy screen started for a result.
        shadowOf(buy).receiveResult(shadowOf(buy).getNextStartedActivityForResult().intent, 2001, chosen);
        // Idling the main looper runs any work the buy screen posted while handling the result,
        // before the label is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The label must read +1.0% once the chosen coupon has been applied.
        assertEquals("+1.0%", ((TextView) buy.findViewById(R.id.plan_buy_jiaxi_tv)).getText().toString());
    }
}
