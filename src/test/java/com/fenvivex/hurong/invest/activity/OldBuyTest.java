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
        // the extras the older product page (base/WebViewActivity) hands it
        final TouziJineActivity screen = Host.launch(TouziJineActivity.class, new Intent()
                .putExtra("WEB_PROTYPE", "1").putExtra("WEB_BORROWID", "2001").putExtra("WEB_TITLE", "项目")
                .putExtra("NEEDAMOUNT", "320000").putExtra("WEB_RATE", "9.00").putExtra("WEB_DATE", "6")
                .putExtra("WEB_PRONAME", "项目").putExtra("WEB_BTN_TXT", "立即投资"));
        StandIn.answered("/api/Trade/GetMyAsset");
        ((EditText) screen.findViewById(R.id.touzi_jine_ed)).setText("1000");
        ((CheckBox) screen.findViewById(R.id.touzi_xieyi_cb)).setChecked(true);
        screen.findViewById(R.id.touzijine_buy).performClick();
        StandIn.idleUntil("the result", () -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(SucessActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(StandIn.log().stream().anyMatch(l -> l.contains("/api/Trade/BuyProduct") && l.contains("money=1000")));
    }
}
