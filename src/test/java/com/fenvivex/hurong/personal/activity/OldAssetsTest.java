package com.fenvivex.hurong.personal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.fenvivex.hurong.Host;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.StandIn;
import com.fenvivex.hurong.base.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** In the older main screen, the personal tab's balance opens the balance screen with the user's money; the investments and points screens. */
@RunWith(RobolectricTestRunner.class)
public class OldAssetsTest {

    @Before
    public void standIn() throws Exception {
        StandIn.start();
    }

    @Test
    public void theBalanceOpensWithTheUsersMoney() throws Exception {
        StandIn.logIn();
        final MainActivity main = Host.launch(MainActivity.class, new Intent());
        main.findViewById(R.id.tbv_activity_main_personal).performClick();
        StandIn.answered("/api/Trade/GetMyAsset");
        main.findViewById(R.id.personal_balance_rl).performClick();
        Intent balance = shadowOf(main).getNextStartedActivity();
        assertEquals(BalanceActivity.class.getName(), balance.getComponent().getClassName());
        assertEquals("50000.00", balance.getStringExtra("usableAmount"));
        final BalanceActivity screen = Host.launch(BalanceActivity.class, balance);
        StandIn.idleUntil("the balance", () -> Host.shows(screen, "50000.00"));
    }

    /** Logged out, the investments screen opens one login screen, not one for each of its four lists. */
    @Test
    public void aLoggedOutInvestmentsScreenOpensOneLogin() throws Exception {
        final MyInvestmentActivity screen = Host.launch(MyInvestmentActivity.class, new Intent());
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** A points page that never finishes loading has its loading dialog closed after a minute. */
    @Test
    public void aStalledPointsPageClosesItsDialogAfterAMinute() throws Exception {
        Host.launch(JiFenActivity.class, new Intent().putExtra("detailsurl", "https://www.p2p-app.example/m/jifen.html"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
