package com.fenvivex.hurong.HRView.SsPwd;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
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

    /** Draws through the numbered points (1 to 9, in rows) of the 3x3 grid GestureContentView lays out. */
    private static void draw(ViewGroup container, String points) {
        int block = ToolUtils.dipToPx(container.getContext(), 110);
        int base = ToolUtils.dipToPx(container.getContext(), 50);
        int[] centre = {(base + block) / 2, block + block / 2, (5 * block - base) / 2};
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length(); i++) {
            int n = points.charAt(i) - '1';
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            container.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, action, centre[n % 3], centre[n / 3], 0));
        }
        int last = points.charAt(points.length() - 1) - '1';
        container.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, centre[last % 3], centre[last / 3], 0));
    }

    @Test
    public void aGestureDrawnTwiceIsSaved() throws Exception {
        final GestureEditActivity screen = Host.launch(GestureEditActivity.class, new Intent().putExtra("LAIYUANTYPE", "SET"));
        ViewGroup container = (ViewGroup) screen.findViewById(R.id.gesture_container);
        draw(container, "12369");
        StandIn.idleUntil("the second drawing's prompt", () -> Host.shows(screen, "再次绘制"));
        draw(container, "12369");
        StandIn.idleUntil("the gesture to be sent", () -> StandIn.log().stream()
                .anyMatch(l -> l.contains("type=SSPwd") && l.contains("password=" + ToolUtils.getSspwd("12369"))));
        StandIn.idleUntil("the screen to close", () -> screen.isFinishing());
    }
}
