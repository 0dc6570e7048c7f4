/*
 * Opens the records screen as a logged-in user with pagetype 1 and waits for a recharge row with
 * its state and time.
 */
package com.fenvivex.hurong.HRView.MyCenter;

import android.content.Intent;

import com.fenvivex.hurong.Host;
import com.fenvivex.hurong.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The recharge records list the user's recharges with their states. */
@RunWith(RobolectricTestRunner.class)
public class MoneyRecordsTest {

    /**
     * The records belong to a user, so the test starts logged in.
     */
    @Before
    public void loggedIn() throws Exception {
        StandIn.start();
        StandIn.logIn();
    }

    @Test
    public void theRechargesAreListed() throws Exception {
        // pagetype 1: recharges, as the recharge screen's title bar opens it
        final CZTXJiLuActivity screen = Host.launch(CZTXJiLuActivity.class, new Intent().putExtra("pagetype", 1));
        // Waits for both the state and the time, so at least one full row is shown.
        StandIn.idleUntil("the recharges", () -> Host.shows(screen, "充值成功") && Host.shows(screen, "2026-12-01 10:00:00"));
    }
}
