/*
 * Runs the older invest flow while logged in. A project row of base.MainActivity opens a
 * WebViewActivity, whose buy button leads to TouziJineActivity. That screen is given 1000 with the
 * agreement box checked, and the test expects the success screen and a BuyProduct request carrying
 * that amount. Each hop waits for the request the screen depends on through StandIn.answered
 * before it is touched.
 */
package com.fenvivex.hurong.invest.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.fenvivex.hurong.Host;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.StandIn;
import com.fenvivex.hurong.base.MainActivity;
import com.fenvivex.hurong.base.SucessActivity;
import com.fenvivex.hurong.base.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The older buy screen buys a project and opens the success page. */
@RunWith(RobolectricTestRunner.class)
public class OldBuyTest {

    @Before
    public void loggedIn() throws Exception {
        StandIn.start();
        StandIn.logIn();
    }

    @Test
    public void buyingOpensTheSuccessPage() throws Exception {
        // the older main screen's invest tab lists the projects; a row opens the product page
        final MainActivity main = Host.launch(MainActivity.class, new Intent());
        main.findViewById(R.id.tbv_activity_invest).performClick();
        StandIn.idleUntil("the projects", () -> Host.shows(main, "车辆抵押借款 XM2026120001"));
        Host.tap(Host.find(main.getWindow().getDecorView(), "车辆抵押借款 XM2026120001"));
        // Host.next launches the page at once, because the tap has already queued its intent.
        final WebViewActivity page = (WebViewActivity) Host.next(main);
        StandIn.answered("/api/Trade/GetBorrowDetail");
        page.findViewById(R.id.web_buy_btn).performClick();
        // follow keeps running the looper until the page starts the amount screen, which may
        // happen after a request.
        final TouziJineActivity screen = (TouziJineActivity) Host.follow(page);
        // The asset answer is awaited first, so that the amount is typed after the screen has
        // loaded its balance.
        StandIn.answered("/api/Trade/GetMyAsset");
        ((EditText) screen.findViewById(R.id.touzi_jine_ed)).setText("1000");
        ((CheckBox) screen.findViewById(R.id.touzi_xieyi_cb)).setChecked(true);
        screen.findViewById(R.id.touzijine_buy).performClick();
        StandIn.idleUntil("the result", () -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(SucessActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The regex needs money=1000 to be a whole parameter after a space or an '&', so
        // money=10000 does not match.
        assertTrue(StandIn.log().stream().anyMatch(l -> l.contains("/api/Trade/BuyProduct") && l.matches(".*[ &]money=1000(&.*)?")));
    }
}
