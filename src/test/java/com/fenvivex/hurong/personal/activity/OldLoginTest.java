/*
 * Robolectric tests cover two older account screens, with StandIn.start run before each. The login
 * screen sends the typed credentials when its button is clicked. The login counts as done once
 * ToolUtils.getSecretId returns a non-empty value for the screen. The edit screen hands the typed
 * text back under the request code it was launched with.
 */
package com.fenvivex.hurong.personal.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.fenvivex.hurong.Host;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.StandIn;
import com.fenvivex.hurong.utils.ToolUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The older login screen logs in with its login button (a layout click handled by click(View)); the edit screen hands its text back. */
@RunWith(RobolectricTestRunner.class)
public class OldLoginTest {

    @Before
    public void standIn() throws Exception {
        StandIn.start();
    }

    @Test
    public void theLoginButtonLogsIn() throws Exception {
        // CANGOBACK is set true on the launch intent, but nothing here checks what it changes.
        final LoginActivity screen = Host.launch(LoginActivity.class, new Intent().putExtra("CANGOBACK", true));
        ((EditText) screen.findViewById(R.id.login_userid_edit)).setText("13800000001");
        ((EditText) screen.findViewById(R.id.login_pass_edit)).setText("abc12345");
        screen.findViewById(R.id.login_btn_login).performClick();
        // A non-empty secret id is the only sign of success asserted, with no screen change or
        // message checked.
        StandIn.idleUntil("the login", () -> ToolUtils.getSecretId(screen).length() > 0);
    }

    @Test
    public void theEditScreenHandsItsTextBack() {
        // The CODE extra, 7, is what must come back as the result code, while MID and MSG serve
        // only as launch inputs here.
        final EditActivity screen = Host.launch(EditActivity.class, new Intent().putExtra("MID", "昵称").putExtra("CODE", 7).putExtra("MSG", "旧"));
        ((EditText) screen.findViewById(R.id.edit_ed)).setText("新的");
        screen.findViewById(R.id.head_view_right_rl).performClick();
        // The result is read straight after the click with no wait, so the edit screen must set it
        // synchronously.
        assertEquals(7, shadowOf(screen).getResultCode());
        assertEquals("新的", shadowOf(screen).getResultIntent().getStringExtra("USERINFO"));
    }
}
