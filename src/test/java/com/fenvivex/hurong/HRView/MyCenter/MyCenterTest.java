/*
 * Checks the my-center tab of the main screen. Logged in, it must show the total assets and the
 * four menus, and the eye hides the amount. A request is then logged to keep that choice with
 * status 0. When the stored secret id is cleared and the tab redrawn, "未登录" must show and the eye
 * must be gone.
 */
package com.fenvivex.hurong.HRView.MyCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenvivex.hurong.HRView.Main.MainActivity;
import com.fenvivex.hurong.Host;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.StandIn;
import com.fenvivex.hurong.utils.Constants;
import com.fenvivex.hurong.utils.ToolUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The my-center tab, logged in: the assets and all four menus, the amounts hidden with the eye; logged out: no eye. */
@RunWith(RobolectricTestRunner.class)
public class MyCenterTest {

    /**
     * Logged in first, so the tab loads the user's assets.
     */
    @Before
    public void loggedIn() throws Exception {
        StandIn.start();
        StandIn.logIn();
    }

    @Test
    public void theAssetsShowAndTheEyeHidesThem() throws Exception {
        // PAGECODE 0 opens the main screen on its first tab; the personal tab is chosen by a tap.
        final Activity main = Host.launch(MainActivity.class, new Intent().putExtra("PAGECODE", 0));
        StandIn.idleUntil("the tab bar", () -> Host.shows(main, "我的"));
        main.findViewById(R.id.tbv_activity_main_personal).performClick();
        final TextView assets = (TextView) main.findViewById(R.id.mycenter_allmoney);
        // The total arrives asynchronously and is shown formatted as "80,000.00".
        StandIn.idleUntil("the assets", () -> assets.getText().toString().equals("80,000.00"));
        View menus = main.findViewById(R.id.mycenter_mid_gv);
        for (String menu : new String[]{"我的奖励", "资金管理", "我的银行卡", "消息中心"}) {
            assertNotNull(menu, Host.find(menus, menu));
        }
        main.findViewById(R.id.mycenter_eye).performClick();
        // The amount is hidden as "****" at once, before any request is answered.
        assertEquals("****", assets.getText().toString());
        // The pattern needs status=0 as a whole parameter: preceded by a space or "&" and followed
        // by "&" or the end. For example "&status=0" matches but "&status=01" does not.
        StandIn.idleUntil("the choice to be kept", () -> StandIn.log().stream()
                .anyMatch(l -> l.contains("SetUserShowAmountStatus") && l.matches(".*[ &]status=0(&.*)?")));
    }

    /** After a logout the tab shows 未登录 and offers no eye (it would show the last account's figures). */
    @Test
    public void aLoggedOutCentreOffersNoEye() throws Exception {
        final Activity main = Host.launch(MainActivity.class, new Intent().putExtra("PAGECODE", 0));
        StandIn.idleUntil("the tab bar", () -> Host.shows(main, "我的"));
        main.findViewById(R.id.tbv_activity_main_personal).performClick();
        final View eye = main.findViewById(R.id.mycenter_eye);
        StandIn.idleUntil("the eye", () -> eye.getVisibility() == View.VISIBLE);
        // Clearing the stored secret id logs the user out locally, without any request.
        ToolUtils.WriteConfigData(main, Constants.SERCETID, "");
        // Going to the index tab and back makes the personal tab draw again for the logged-out
        // user.
        main.findViewById(R.id.tbv_activity_main_index).performClick();
        main.findViewById(R.id.tbv_activity_main_personal).performClick();
        StandIn.idleUntil("the logged-out view", () -> Host.shows(main, "未登录"));
        assertEquals(View.GONE, eye.getVisibility());
    }
}
