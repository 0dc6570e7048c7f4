/*
 * After login, the test types the old password, the new one and its repetition, then taps commit.
 * It waits for the screen to finish before checking that an UpdatePwd request was sent.
 */
package com.fenvivex.hurong.HRView.MyCenter;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.fenvivex.hurong.Host;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Changing the login password sends the old and the new one. */
@RunWith(RobolectricTestRunner.class)
public class UpdatePwdTest {

    @Before
    public void loggedIn() throws Exception {
        StandIn.start();
        StandIn.logIn();
    }

    @Test
    public void theNewPasswordIsSent() throws Exception {
        final UpdatePwdAcivity screen = Host.launch(UpdatePwdAcivity.class, new Intent());
        ((EditText) screen.findViewById(R.id.update_loginpwd_yuanpwd_ed)).setText("abc12345");
        ((EditText) screen.findViewById(R.id.update_loginpwd_newpwd_ed)).setText("new12345");
        ((EditText) screen.findViewById(R.id.update_loginpwd_commitnewpwd)).setText("new12345");
        screen.findViewById(R.id.update_pwd_commit).performClick();
        // Finishing is the signal that the change was handled, so the log is checked only
        // afterwards.
        StandIn.idleUntil("the change", () -> screen.isFinishing());
        // The test checks only that new12345 appears on the request line, not the parameter name.
        // It therefore does not tell the new-password field from the confirming one.
        assertTrue(StandIn.log().stream().anyMatch(l -> l.contains("/api/Users/UpdatePwd") && l.contains("new12345")));
    }
}
