package com.fenvivex.hurong.shoushimima;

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

/** J30: the older gesture screen sets a gesture drawn twice the same: the gesture drawn is sent. */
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
        Host.drawGesture(container, "14789");
        Host.drawGesture(container, "14789");
        StandIn.idleUntil("the gesture to be installed", () -> StandIn.log().stream()
                .anyMatch(l -> l.contains("/api/Users/InstallPwd") && l.contains("password=" + ToolUtils.getSspwd("14789"))));
    }
}
