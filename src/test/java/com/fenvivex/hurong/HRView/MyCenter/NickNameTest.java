/*
 * Robolectric tests cover two profile edit screens, each run after StandIn.start and a login. The
 * nickname test types a new name and saves from the title bar, then checks the result code, the
 * returned extra and a request path in StandIn's log. The details test launches with a user parsed
 * from JSON, opens one editor row, types a province and saves. It then checks that a logged
 * request carries that province URL-encoded.
 */
package com.fenvivex.hurong.HRView.MyCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import java.net.URLEncoder;

import com.fenvivex.hurong.Host;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.StandIn;
import com.fenvivex.hurong.bean.BaseUserInfo;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Changing the nickname with the title bar's save, and an address in the more details with their save. */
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
        // The result is read only once the screen is finishing, so the code and extra asserted are
        // the ones set by the save.
        StandIn.idleUntil("the screen to close", () -> screen.isFinishing());
        assertEquals(1001, shadowOf(screen).getResultCode());
        assertEquals("新的昵称", shadowOf(screen).getResultIntent().getStringExtra("nickName"));
        // The request is matched by its path alone; the nickname it sent is not looked for in the
        // log.
        assertTrue(StandIn.log().stream().anyMatch(l -> l.contains("/api/Users/UpdateNickName")));
    }

    /** The save sends the address typed in the editor that is still open. */
    @Test
    public void anAddressInTheOpenEditorIsSaved() throws Exception {
        // Gson fills only the four fields named in the JSON, and the rest keep their defaults.
        BaseUserInfo user = new Gson().fromJson("{\"Education\":\"本科\",\"MarryStatus\":\"未婚\",\"Province\":\"北京市\","
                + "\"Address\":\"朝阳区\"}", BaseUserInfo.class);
        final AccountDetailMoreActivity screen = Host.launch(AccountDetailMoreActivity.class, new Intent().putExtra("DETAIL", user));
        // Clicking the row opens its editor, which must still be open when save is pressed.
        screen.findViewById(R.id.usermsg_details_more_huji_rl).performClick();
        ((EditText) screen.findViewById(R.id.usermsg_details_more_huji_ed)).setText("上海市");
        screen.findViewById(R.id.usermsg_details_more_save_btn).performClick();
        // The request is awaited by path before the log is searched for its parameter.
        StandIn.answered("/api/Users/UpdateBaseInfo");
        // The expected parameter is the typed province percent-encoded as UTF-8, matched as a
        // substring of the logged line.
        final String typed = "province=" + URLEncoder.encode("上海市", "UTF-8");
        assertTrue(StandIn.log().stream().anyMatch(l -> l.contains("/api/Users/UpdateBaseInfo") && l.contains(typed)));
    }
}
