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
import com.fenvivex.hurong.base.SucessActivity;
import com.fenvivex.hurong.base.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J27: the older buy screen buys a project and opens the success page. */
@RunWith(RobolectricTestRunner.class)
public class OldBuyTest {

    @Before
    public void loggedIn() throws Exception {
        StandIn.start();
        StandIn.logIn();
    }

    @Test
    public void buyingOpensTheSuccessPage() throws Exception {
        // the product page as a project row of the older invest tab opens it; its buy button opens the buy screen
        final WebViewActivity page = Host.launch(WebViewActivity.class, new Intent()
                .putExtra("WEB_TITLE", "资产详情").putExtra("WEB_PRONAME", "项目").putExtra("WEB_BORROWID", "2001")
                .putExtra("WEB_DETAILSURL", "https://www.p2p-app.example/m/borrow2001.html").putExtra("NEEDAMOUNT", "320000")
                .putExtra("WEB_BTN_TXT", "立即购买").putExtra("WEB_RATE", "9.00").putExtra("WEB_DATE", "6")
                .putExtra("WEB_PROTYPE", "10").putExtra("WEB_PROSTATE", "1").putExtra("PAGETYPE", "progect"));
        StandIn.answered("/api/Trade/GetBorrowDetail");
        page.findViewById(R.id.web_buy_btn).performClick();
        final TouziJineActivity screen = (TouziJineActivity) Host.follow(page);
        StandIn.answered("/api/Trade/GetMyAsset");
        ((EditText) screen.findViewById(R.id.touzi_jine_ed)).setText("1000");
        ((CheckBox) screen.findViewById(R.id.touzi_xieyi_cb)).setChecked(true);
        screen.findViewById(R.id.touzijine_buy).performClick();
        StandIn.idleUntil("the result", () -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(SucessActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(StandIn.log().stream().anyMatch(l -> l.contains("/api/Trade/BuyProduct") && l.contains("money=1000")));
    }
}
