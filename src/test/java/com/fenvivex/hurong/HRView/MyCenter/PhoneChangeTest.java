/*
 * The test walks through a two-screen phone change. CheckOldPhoneActivity verifies the current
 * number with the code StandIn.smsCode reports for it, then starts UpdatePhoneActivity. The test
 * launches that screen from the started intent and verifies the new number the same way. The run
 * ends when the second screen finishes and the log holds an UpdateMobile request naming the new
 * number.
 */
package com.fenvivex.hurong.HRView.MyCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.fenvivex.hurong.Host;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The phone number is changed: the old one is checked with its SMS code, then the new one with its own. */
@RunWith(RobolectricTestRunner.class)
public class PhoneChangeTest {

    @Before
    public void loggedIn() throws Exception {
        StandIn.start();
        StandIn.logIn();
    }

    @Test
    public void bothCodesChangeThePhone() throws Exception {
        final CheckOldPhoneActivity old = Host.launch(CheckOldPhoneActivity.class, new Intent().putExtra("PHONE", "13800000001"));
        StandIn.answered("/api/SMS/GetTicketID"); // the SMS token the screen fetches first
        ((EditText) old.findViewById(R.id.old_phone_ed)).setText("13800000001");
        old.findViewById(R.id.old_send_yzm_btn).performClick();
        ((EditText) old.findViewById(R.id.old_yzm_ed)).setText(StandIn.smsCode("13800000001"));
        old.findViewById(R.id.check_oldphone_commit).performClick();
        // The old-phone check completes asynchronously, so the test waits for a started intent
        // before reading it.
        StandIn.idleUntil("the new phone screen", () -> shadowOf(old).peekNextStartedActivity() != null);
        Intent next = shadowOf(old).getNextStartedActivity();
        assertEquals(UpdatePhoneActivity.class.getName(), next.getComponent().getClassName());

        // The intent CheckOldPhoneActivity built is passed on unchanged, so its extras reach
        // UpdatePhoneActivity as they would in the app.
        final UpdatePhoneActivity change = Host.launch(UpdatePhoneActivity.class, next);
        // The second screen fetches its own SMS token. The log must therefore show GetTicketID
        // more than once, the first being the old-phone screen's, before the new code is
        // requested.
        StandIn.idleUntil("the screen's SMS token", () -> StandIn.log().stream().filter(l -> l.contains("/api/SMS/GetTicketID")).count() > 1);
        // The request appearing in the log does not mean its answer has been handled. Idling half
        // a second more gives the token time to reach the screen before the send-code tap.
        long settle = System.currentTimeMillis() + 500;
        StandIn.idleUntil("the token's answer", () -> System.currentTimeMillis() > settle);
        ((EditText) change.findViewById(R.id.update_newphone_ed)).setText("13900000077");
        change.findViewById(R.id.update_newphone_send_yzm_btn).performClick();
        ((EditText) change.findViewById(R.id.update_newphone_yzm_ed)).setText(StandIn.smsCode("13900000077"));
        change.findViewById(R.id.update_newphone_commit).performClick();
        StandIn.idleUntil("the change", () -> change.isFinishing());
        // Path and number are matched on the same log line, which ties the UpdateMobile request to
        // 13900000077 rather than the old 13800000001.
        assertTrue(StandIn.log().stream().anyMatch(l -> l.contains("/api/Users/UpdateMobile") && l.contains("13900000077")));
    }
}
