/*
 * Robolectric test of the nickname screen. Each test first starts StandIn and logs in. It then
 * launches UpdateNickNameActivity with the current nickname as the "nickname" extra, types a new
 * name and taps the title bar's right-hand area.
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

/** Changing the nickname with the title bar's save. */
@RunWith(RobolectricTestRunner.class)
public class NickNameTest {

    @Before
    public void loggedIn() throws Exception {
        StandIn.start();
        StandIn.logIn();
    }

    @Test
    public void savingSendsTheNewNicknameAndHandsItBack() throws Exception {
        final UpdateNickNameActivity screen = Host.launch(UpdateNickNameActivity.class, new Intent().putExtra("nickname", "测试用户"));
        ((EditText) screen.findViewById(R.id.update_nickname_ed)).setText("新的昵称");
        screen.findViewById(R.id.head_view_right_rl).performClick();
        // The save runs asynchronously, so the result is read only once the activity is finishing.
        // The caller then gets result code 1001 and the new name under "nickName", with a capital
        // N unlike the launch extra, and the log must hold the UpdateNickName request.
        StandIn.idleUntil("the screen to close", () -> screen.isFinishing());
        assertEquals(1001, shadowOf(screen).getResultCode());
        assertEquals("新的昵称", shadowOf(screen).getResultIntent().getStringExtra("nickName"));
        assertTrue(StandIn.log().stream().anyMatch(l -> l.contains("/api/Users/UpdateNickName")));
    }
}
