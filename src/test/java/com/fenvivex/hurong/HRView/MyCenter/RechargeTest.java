/*
 * After login, the test types 500 on ChongZhiActivity and taps next. It checks that
 * ChongzhiWebViewActivity is started and that a RechargeNew request carried that amount. It then
 * launches the web screen from the captured intent and checks what its WebView loaded.
 */
package com.fenvivex.hurong.HRView.MyCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.fenvivex.hurong.Host;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A recharge is handed to the depository's page with the form the platform returns. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    @Before
    public void loggedIn() throws Exception {
        StandIn.start();
        StandIn.logIn();
    }

    @Test
    public void aRechargeOpensTheDepositoryForm() throws Exception {
        // FORMNAME and NEEDCHONGZHI are passed as empty strings. The amount comes from the typed
        // field instead.
        final ChongZhiActivity screen = Host.launch(ChongZhiActivity.class,
                new Intent().putExtra("FORMNAME", "").putExtra("NEEDCHONGZHI", ""));
        // Typing and tapping happen only after StandIn.answered has been called for the bank-list
        // request, so the screen's bank data is in place first.
        StandIn.answered("/api/Users/MyBankList");
        ((EditText) screen.findViewById(R.id.chognzhi_money_ed)).setText("500");
        screen.findViewById(R.id.chongzhi_next_btn).performClick();
        StandIn.idleUntil("the depository page", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChongzhiWebViewActivity.class.getName(), next.getComponent().getClassName());
        // The regex requires money=500 as a whole parameter, preceded by a space or & and followed
        // by & or the end. So money=5000 or xmoney=500 would not match.
        assertTrue(StandIn.log().stream().anyMatch(l -> l.contains("/api/Trade/RechargeNew") && l.matches(".*[ &]money=500(&.*)?")));
        ChongzhiWebViewActivity page = Host.launch(ChongzhiWebViewActivity.class, next);
        WebView form = (WebView) page.findViewById(R.id.xwcg_wv);
        // The form travels from the intent into the WebView: the loaded data must contain
        // xwcg_gateway.
        assertTrue(shadowOf(form).getLastLoadData().data.contains("xwcg_gateway"));
    }
}
