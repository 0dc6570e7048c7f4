package com.fenvivex.hurong.HRView.SsPwd;

import android.content.Intent;
import android.view.ViewGroup;

import com.fenvivex.hurong.Host;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.StandIn;
import com.fenvivex.hurong.utils.ToolUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J12: setting a gesture: drawn twice the same, it is sent to the platform. */
@RunWith(RobolectricTestRunner.class)
public class GestureTest {

    @Before
    public void loggedIn() throws Exception {
        StandIn.start();
        StandIn.logIn();
    }

    @Test
    public void aGestureDrawnTwiceIsSaved() throws Exception {
        final GestureEditActivity screen = Host.launch(GestureEditActivity.class, new Intent().putExtra("LAIYUANTYPE", "SET"));
        ViewGroup container = (ViewGroup) screen.findViewById(R.id.gesture_container);
        Host.drawGesture(container, "12369");
        StandIn.idleUntil("the second drawing's prompt", () -> Host.shows(screen, "再次绘制"));
        Host.drawGesture(container, "12369");
        StandIn.idleUntil("the gesture to be sent", () -> StandIn.log().stream()
                .anyMatch(l -> l.contains("type=SSPwd") && l.contains("password=" + ToolUtils.getSspwd("12369"))));
        StandIn.idleUntil("the screen to close", () -> screen.isFinishing());
    }
}
