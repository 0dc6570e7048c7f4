/*
 * Drives the login screen the way a user does: the helper waits out the tap guard, focuses each
 * field before filling it, and taps the button. The right password must store a secret id and the
 * phone in the config, and log a Login request with fromplat=android. A wrong one must show
 * StandIn's message and store no secret id.
 */
package com.fenvivex.hurong.HRView.MyCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.fenvivex.hurong.Host;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.StandIn;
import com.fenvivex.hurong.utils.Constants;
import com.fenvivex.hurong.utils.ToolUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Logging in on the login screen, as a person types it, through the presenter and model to the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Starts StandIn before each test, so the login request gets an answer.
     */
    @Before
    public void standIn() throws Exception {
        StandIn.start();
    }

    private static FLoginActivity login(String account, String password) throws Exception {
        // a tap on the same button is taken again only 3 s after the last one (ToolUtils.isCanExu)
        StandIn.idleUntil("the last tap's guard", () -> !ToolUtils.isclick);
        // FROMNAME "" means no calling screen.
        FLoginActivity screen = Host.launch(FLoginActivity.class, new Intent().putExtra("FROMNAME", ""));
        // Each field is focused before its text is set, as a user moves between fields.
        screen.findViewById(R.id.login_userid_edit).requestFocus();
        ((EditText) screen.findViewById(R.id.login_userid_edit)).setText(account);
        screen.findViewById(R.id.login_passwd_edit).requestFocus();
        ((EditText) screen.findViewById(R.id.login_passwd_edit)).setText(password);
        screen.findViewById(R.id.login_commit_btn).performClick();
        return screen;
    }

    @Test
    public void theRightPasswordLogsIn() throws Exception {
        final FLoginActivity screen = login("13800000001", "abc12345");
        // A successful login either finishes the screen or starts the next one; either counts as
        // done.
        StandIn.idleUntil("the login to finish", () -> screen.isFinishing() || shadowOf(screen).peekNextStartedActivity() != null);
        // A non-empty secret id shows the login was stored.
        assertTrue(ToolUtils.getSecretId(screen).length() > 0);
        assertEquals("13800000001", ToolUtils.ReadConfigStringData(screen, Constants.PHONECODE, ""));
        // sent by MyPostFormBuilder through the OkHttpUtils replacement, with the parameters it adds
        assertTrue(StandIn.log().stream().anyMatch(l -> l.contains("/api/Users/Login") && l.contains("fromplat=android")));
        // an account with a password stays on password login (no SMS-code row)
        StandIn.answered("/api/Users/CheckUserHavePwd");
        assertEquals(View.GONE, screen.findViewById(R.id.login_yzm_rl).getVisibility());
    }

    @Test
    public void aWrongPasswordShowsThePlatformsMessage() throws Exception {
        final FLoginActivity screen = login("13800000001", "wrong-one");
        StandIn.idleUntil("the stand-in's message on the screen", () -> Host.tipShows("账号或密码错误"));
        assertFalse(screen.isFinishing());
        // Empty, so a failed login stores no secret id.
        assertEquals("", ToolUtils.getSecretId(screen));
    }
}
