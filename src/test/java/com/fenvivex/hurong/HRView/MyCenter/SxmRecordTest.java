/*
 * After login, the test opens SxmRecordActivity and waits until the holding, yesterday's profit
 * and the 转出 action all show.
 */
package com.fenvivex.hurong.HRView.MyCenter;

import android.content.Intent;
import android.widget.TextView;

import com.fenvivex.hurong.Host;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My SXM shows the holding, the profits and the way out. */
@RunWith(RobolectricTestRunner.class)
public class SxmRecordTest {

    @Before
    public void loggedIn() throws Exception {
        StandIn.start();
        StandIn.logIn();
    }

    @Test
    public void theHoldingAndProfitsShow() throws Exception {
        final SxmRecordActivity screen = Host.launch(SxmRecordActivity.class, new Intent());
        final TextView holding = (TextView) screen.findViewById(R.id.sxmcenter_haveamount);
        final TextView yesterday = (TextView) screen.findViewById(R.id.sxmcenter_yesterdayprofit);
        // All three arrive after launch, so they are polled together. Exact text is compared,
        // which means the comma and two decimals in 10,000.00 and the 1.86 are part of the test.
        StandIn.idleUntil("the holding", () -> holding.getText().toString().equals("10,000.00")
                && yesterday.getText().toString().equals("1.86") && Host.shows(screen, "转出"));
    }
}
