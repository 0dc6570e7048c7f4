/*
 * After login, two buy paths are tested. ProjectBuyActivity, opened with TYPE 2 and ID 2001, must
 * load the product, the 50000.00 balance and the coupons before 1000 is bought. That buy must end
 * on WebViewActivity with a BuyProduct request. The SXM path goes from the detail screen to
 * SxmBuyActivity, where 60000 exceeds the balance. There the top-up dialog leads to
 * ChongZhiActivity and no FreeBuyDo request is sent.
 */
package com.fenvivex.hurong.HRView.TouZi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.fenvivex.hurong.HRView.Main.WebViewActivity;
import com.fenvivex.hurong.HRView.MyCenter.ChongZhiActivity;
import com.fenvivex.hurong.Host;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Buying a project, logged in, on the buy screen opened with the product id as the detail screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class BuyTest {

    @Before
    public void loggedIn() throws Exception {
        StandIn.start();
        StandIn.logIn();
    }

    @Test
    public void buyingAProjectEndsOnTheSuccessPage() throws Exception {
        // The log size is noted before launch, so only coupon requests made by this screen count,
        // not ones from logIn.
        final int seen = StandIn.log().size();
        final ProjectBuyActivity screen = Host.launch(ProjectBuyActivity.class,
                new Intent().putExtra("TYPE", 2).putExtra("ID", "2001"));
        // Three things are waited for: an enabled commit button, the balance text, and a
        // GetMyRateListTotal request among the lines logged since launch.
        StandIn.idleUntil("the product, the balance and the coupons", () -> screen.findViewById(R.id.plan_buy_commit_btn).isEnabled()
                && Host.find(screen.findViewById(R.id.touzidetails_canuse), "50000.00") != null
                && StandIn.log().subList(seen, StandIn.log().size()).stream().anyMatch(l -> l.contains("Trade/GetMyRateListTotal")));
        // The coupon request being logged does not mean its answer was applied. A further second
        // of idling lets it land before the amount is typed.
        final long settle = System.currentTimeMillis() + 1000;
        StandIn.idleUntil("the coupons' answer", () -> System.currentTimeMillis() > settle);
        ((EditText) screen.findViewById(R.id.plan_buy_money)).setText("1000");
        ((CheckBox) screen.findViewById(R.id.plan_buy_tongyi_cb)).setChecked(true);
        screen.findViewById(R.id.plan_buy_commit_btn).performClick();
        StandIn.idleUntil("the result page", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent result = shadowOf(screen).getNextStartedActivity();
        // the platform's result page, in the app's web screen
        assertEquals(WebViewActivity.class.getName(), result.getComponent().getClassName());
        // The test chooses no coupon, yet the request must carry rateUserInfoID=951, so the id
        // comes from what the screen loaded. money=1000 must be a whole parameter, so 10000 would
        // fail.
        assertTrue(StandIn.log().stream().anyMatch(l -> l.contains("/api/Trade/BuyProduct") && l.matches(".*[ &]money=1000(&.*)?")
                && l.contains("rateUserInfoID=951")));
    }

    /** The balance is 50000.00: an SXM buy of 60000 asks to top up the 10000.00 missing, and the recharge screen gets it. */
    @Test
    public void aBuyAboveTheBalanceOffersTheTopUp() throws Exception {
        final SxmDetailActivity detail = Host.launch(SxmDetailActivity.class, new Intent());
        // The buy button is tapped only after the detail request has been answered.
        StandIn.answered("FreeBuy/NewFreeBuyDetail");
        detail.findViewById(R.id.property_detail_buy_btn).performClick();
        // Host.follow gives the SxmBuyActivity the detail screen started.
        final SxmBuyActivity screen = (SxmBuyActivity) Host.follow(detail);
        StandIn.idleUntil("the balance", () -> Host.find(screen.findViewById(R.id.touzidetails_canuse), "50000.00") != null);
        ((EditText) screen.findViewById(R.id.sxm_buy_money_ed)).setText("60000");
        screen.findViewById(R.id.sxm_buy_commit_btn).performClick();
        // The missing amount is 60000 minus the 50000.00 balance, giving 10000.00. The dialog must
        // name it with two decimals.
        StandIn.idleUntil("the top-up question", () -> ShadowDialog.getLatestDialog() != null
                && Host.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "还需要充值10000.00元") != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_change_rig_btn).performClick();
        // Host.next gives the screen started by the confirm. Its amount field must be prefilled
        // with the same 10000.00.
        ChongZhiActivity recharge = (ChongZhiActivity) Host.next(screen);
        assertEquals("10000.00", ((EditText) recharge.findViewById(R.id.chognzhi_money_ed)).getText().toString());
        // The over-balance buy must stop at the top-up question, so no FreeBuyDo request may
        // appear.
        assertTrue(StandIn.log().stream().noneMatch(l -> l.contains("FreeBuy/FreeBuyDo")));
    }
}
