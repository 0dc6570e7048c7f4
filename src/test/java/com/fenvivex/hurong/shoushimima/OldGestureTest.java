package com.fenvivex.hurong.shoushimima;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.fenvivex.hurong.Host;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.StandIn;
import com.fenvivex.hurong.utils.ToolUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The older gesture screen sends the gesture drawn twice the same; the recovery screen sends an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class OldGestureTest {

    @Before
    public void loggedIn() throws Exception {
        StandIn.start();
        StandIn.logIn();
    }

    @Test
    public void aGestureDrawnTwiceIsInstalled() throws Exception {
        final GestureEditActivity screen = Host.launch(GestureEditActivity.class, new Intent());
        ViewGroup container = (ViewGroup) screen.findViewById(R.id.gesture_container);
        Host.drawGesture(container, "147896");
        Host.drawGesture(container, "147896");
        StandIn.idleUntil("the gesture to be installed", () -> StandIn.log().stream()
                .anyMatch(l -> l.contains("/api/Users/InstallPwd") && l.contains("password=" + ToolUtils.getSspwd("147896"))));
    }

    @Test
    public void aGestureOfTwoPointsIsRefused() throws Exception {
        final GestureEditActivity screen = Host.launch(GestureEditActivity.class, new Intent());
        Host.drawGesture((ViewGroup) screen.findViewById(R.id.gesture_container), "12");
        assertTrue(Host.shows(screen, "最少链接6个点"));
    }

    @Test
    public void theRecoverySendsAnSmsCode() throws Exception {
        final int seen = StandIn.log().size();
        final ZhaoHuiActivity screen = Host.launch(ZhaoHuiActivity.class, new Intent());
        StandIn.idleUntil("the SMS ticket", () -> StandIn.log().subList(seen, StandIn.log().size()).stream()
                .anyMatch(l -> l.contains("/api/SMS/GetTicketID")));
        StandIn.answered("/api/SMS/GetTicketID");
        ((EditText) screen.findViewById(R.id.zhaohui_name_tv)).setText("13800000001");
        screen.findViewById(R.id.zhaihui_yzm).performClick();
        StandIn.idleUntil("the SMS code", () -> StandIn.log().subList(seen, StandIn.log().size()).stream()
                .anyMatch(l -> l.startsWith("SMS phone=13800000001 type=3 ")));
    }
}
