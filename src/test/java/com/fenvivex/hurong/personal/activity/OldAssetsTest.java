package com.fenvivex.hurong.personal.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fenvivex.hurong.Host;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.StandIn;
import com.fenvivex.hurong.base.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** In the older main screen, the personal tab's balance opens the balance screen with the user's money. */
@RunWith(RobolectricTestRunner.class)
public class OldAssetsTest {

    @Before
    public void loggedIn() throws Exception {
        StandIn.start();
        StandIn.logIn();
    }

    @Test
    public void theBalanceOpensWithTheUsersMoney() throws Exception {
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
}
