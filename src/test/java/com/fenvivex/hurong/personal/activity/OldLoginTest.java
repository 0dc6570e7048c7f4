package com.fenvivex.hurong.personal.activity;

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

/** The older login screen logs in with its login button (a layout click handled by click(View)). */
@RunWith(RobolectricTestRunner.class)
public class OldLoginTest {

    @Before
    public void standIn() throws Exception {
        StandIn.start();
    }

    @Test
    public void theLoginButtonLogsIn() throws Exception {
        final LoginActivity screen = Host.launch(LoginActivity.class, new Intent().putExtra("CANGOBACK", true));
        ((EditText) screen.findViewById(R.id.login_userid_edit)).setText("13800000001");
        ((EditText) screen.findViewById(R.id.login_pass_edit)).setText("abc12345");
        screen.findViewById(R.id.login_btn_login).performClick();
        StandIn.idleUntil("the login", () -> ToolUtils.getSecretId(screen).length() > 0);
    }
}
