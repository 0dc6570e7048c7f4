/*
 * Tests the older base.MainActivity while logged in to the StandIn server. The checks cover which
 * fragments show at start, and the transfer list of the trade tab leading to a web detail page and
 * then the payment screen. They also cover a transfer on sale opening its detail rows, and the
 * payment screen refusing an amount above what is left. Every test starts the server and logs in
 * first, because these flows need a secret id.
 */
package com.fenvivex.hurong.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.fenvivex.hurong.Host;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.StandIn;
import com.fenvivex.hurong.trade.activity.AssignDetailActivity;
import com.fenvivex.hurong.trade.activity.BuyPaymentActivity;
import com.fenvivex.hurong.trade.activity.BuyXiangActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The older main screen, started by the host; its trade tab lists the transfers on sale, one
 * opens its page, and buying it (logged in) leads to the payment screen, which shows a refusal's message.
 */
@RunWith(RobolectricTestRunner.class)
public class OldMainTest {

    /**
     * Both calls run before every test; start returns at once when the server is already running.
     */
    @Before
    public void loggedIn() throws Exception {
        StandIn.start();
        StandIn.logIn();
    }

    @Test
    public void aFreshStartShowsTheHomeTabAlone() throws Exception {
        final MainActivity main = Host.launch(MainActivity.class, new Intent());
        // Fragments are looked up by tag in the framework FragmentManager; "main" must be the only
        // one not hidden.
        assertFalse(main.getFragmentManager().findFragmentByTag("main").isHidden());
        for (String tab : new String[] {"invest", "trade", "discover", "personal"}) {
            assertTrue(tab, main.getFragmentManager().findFragmentByTag(tab).isHidden());
        }
    }

    @Test
    public void theTradeTabListsTheTransfers() throws Exception {
        final MainActivity main = Host.launch(MainActivity.class, new Intent());
        main.findViewById(R.id.tbv_activity_main_trade).performClick();
        // The wait needs both rows, so the list has fully loaded before a row is tapped.
        StandIn.idleUntil("the transfers", () -> Host.shows(main, "车辆抵押借款 XM2026090003 转让")
                && Host.shows(main, "房产抵押借款 XM2026080007 转让"));
        Host.tap(Host.find(main.getWindow().getDecorView(), "车辆抵押借款 XM2026090003 转让"));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), detail.getComponent().getClassName());
        final WebViewActivity page = Host.launch(WebViewActivity.class, detail);
        page.findViewById(R.id.web_buy_btn).performClick();
        // peek leaves the intent in the queue, so the next line can read and check it.
        StandIn.idleUntil("the payment screen", () -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(BuyPaymentActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTransferOnSaleShowsItsDetailRows() throws Exception {
        final MainActivity main = Host.launch(MainActivity.class, new Intent());
        main.findViewById(R.id.tbv_activity_main_trade).performClick();
        main.findViewById(R.id.sell_rb).performClick();
        // sale_lv may not exist until the sell tab inflates it, so the null check comes before the
        // search.
        StandIn.idleUntil("the holdings", () -> main.findViewById(R.id.sale_lv) != null
                && Host.find(main.findViewById(R.id.sale_lv), "转让中") != null);
        final View holdings = main.findViewById(R.id.sale_lv);
        Host.tap(Host.find(holdings, "房产抵押借款 XM2026080007"));
        final AssignDetailActivity detail = (AssignDetailActivity) Host.next(main);
        StandIn.idleUntil("the transfer's rows", () -> Host.shows(detail, "XM2026080007") && Host.shows(detail, "撤销"));
    }

    @Test
    public void buyingFromTheBuyDetailsOpensThePaymentForThatTransfer() throws Exception {
        // borrowId 4001 is the transfer the payment screen is expected to ask about.
        BuyXiangActivity details = Host.launch(BuyXiangActivity.class, new Intent()
                .putExtra("riskRating", "1").putExtra("title", "转让 XM2026090003").putExtra("borrowId", "4001"));
        details.findViewById(R.id.buyxiang_buy_btn).performClick();
        Intent payment = shadowOf(details).getNextStartedActivity();
        BuyPaymentActivity pay = Host.launch(BuyPaymentActivity.class, payment);
        // This waits for the stub to log the request and then gives the response 500 ms to land
        // before the amount is typed.
        StandIn.answered("/api/Transfer/GetBuyPayDetail");
        assertTrue(StandIn.log().stream().anyMatch(l -> l.contains("/api/Transfer/GetBuyPayDetail") && l.contains("transferBorrowId=4001")));
        // more than the transfer's 20000 open
        ((EditText) pay.findViewById(R.id.buypayment_monetary_ed)).setText("30000");
        pay.findViewById(R.id.buypayment_buy_btn).performClick();
        StandIn.idleUntil("the refusal", () -> ShadowToast.showedToast("出借金额超过剩余可投金额"));
    }
}
