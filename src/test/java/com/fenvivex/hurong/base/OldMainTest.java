package com.fenvivex.hurong.base;

import android.content.Intent;

import com.fenvivex.hurong.Host;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J26/J28: the older main screen, started by the host; its trade tab lists the transfers on sale. */
@RunWith(RobolectricTestRunner.class)
public class OldMainTest {

    @Before
    public void standIn() throws Exception {
        StandIn.start();
    }

    @Test
    public void theTradeTabListsTheTransfers() throws Exception {
        final MainActivity main = Host.launch(MainActivity.class, new Intent());
        main.findViewById(R.id.tbv_activity_main_trade).performClick();
        StandIn.idleUntil("the transfers", () -> Host.shows(main, "车辆抵押借款 XM2026090003 转让"));
    }
}
