package com.fenvivex.hurong.HRView.TouZi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.fenvivex.hurong.HRView.Main.WebViewActivity;
import com.fenvivex.hurong.Host;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J5: buying a project, logged in, on the buy screen opened with the product id as the detail screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class BuyTest {

    @Before
    public void loggedIn() throws Exception {
        StandIn.start();
        StandIn.logIn();
    }

    @Test
    public void buyingAProjectEndsOnTheSuccessPage() throws Exception {
        final ProjectBuyActivity screen = Host.launch(ProjectBuyActivity.class,
                new Intent().putExtra("TYPE", 2).putExtra("ID", "2001"));
        StandIn.idleUntil("the product", () -> screen.findViewById(R.id.plan_buy_commit_btn).isEnabled()
                && StandIn.log().stream().anyMatch(l -> l.contains("Trade/GetMyAsset")));
        ((EditText) screen.findViewById(R.id.plan_buy_money)).setText("1000");
        ((CheckBox) screen.findViewById(R.id.plan_buy_tongyi_cb)).setChecked(true);
        screen.findViewById(R.id.plan_buy_commit_btn).performClick();
        StandIn.idleUntil("the result page", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent result = shadowOf(screen).getNextStartedActivity();
        // the platform's result page, in the app's web screen
        assertEquals(WebViewActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(StandIn.log().stream().anyMatch(l -> l.contains("/api/Trade/BuyProduct") && l.contains("money=1000")
                && l.contains("rateUserInfoID=951")));
    }
}
