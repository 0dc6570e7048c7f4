/*
 * After login, the test opens SxmExitActivity and waits for the holding to read 10,000.00. It then
 * types 1000, taps the exit button, and waits for an exit request carrying that amount.
 */
package com.fenvivex.hurong.HRView.MyCenter;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvivex.hurong.Host;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Taking money out of SXM: the holding shows, and the amount typed is sent. */
@RunWith(RobolectricTestRunner.class)
public class SxmExitTest {

    @Before
    public void loggedIn() throws Exception {
        StandIn.start();
        StandIn.logIn();
    }

    @Test
    public void theAmountTypedIsTakenOut() throws Exception {
        final SxmExitActivity screen = Host.launch(SxmExitActivity.class, new Intent());
        final TextView holding = (TextView) screen.findViewById(R.id.sxm_tuichu_allamount);
        // The amount is typed only after the holding shows, so the screen's data has arrived
        // before the tap. The text is compared exactly, separator included.
        StandIn.idleUntil("the holding", () -> holding.getText().toString().equals("10,000.00"));
        ((EditText) screen.findViewById(R.id.sxm_tuichu_money_ed)).setText("1000");
        screen.findViewById(R.id.sxm_tuichu_btn).performClick();
        // exitAmount=1000 must be a whole parameter: after a space or & and before & or the end.
        // So exitAmount=10000 would not pass.
        StandIn.idleUntil("the exit", () -> StandIn.log().stream()
                .anyMatch(l -> l.contains("/api/FreeBuy/NewFreeBuyExitByUser") && l.matches(".*[ &]exitAmount=1000(&.*)?")));
    }
}
