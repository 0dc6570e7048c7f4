/*
 * A gesture is set through GestureEditActivity with an ActivityController the test keeps, so the
 * screen can later be paused, stopped and destroyed. The second test brings FSetActivity back from
 * the background. Its restart must start MainActivity with PAGECODE 6, and MainActivity must in
 * turn open GestureVerfitActivity marked RETURNAPP. ToolUtils.getSspwd gives the expected password
 * text for the pattern 12369.
 */
package com.fenvivex.hurong.HRView.SsPwd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.fenvivex.hurong.HRView.Main.MainActivity;
import com.fenvivex.hurong.HRView.MyCenter.FSetActivity;
import com.fenvivex.hurong.Host;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.StandIn;
import com.fenvivex.hurong.utils.ToolUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Setting a gesture: drawn twice the same, it is sent to the platform. */
@RunWith(RobolectricTestRunner.class)
public class GestureTest {

    @Before
    public void loggedIn() throws Exception {
        StandIn.start();
        StandIn.logIn();
    }

    /** Draws the same gesture twice on the gesture screen, as a person sets one, until it is sent and the screen closes. */
    private static ActivityController<GestureEditActivity> setAGesture() throws Exception {
        // buildActivity(...).setup() is used instead of Host.launch because the caller needs the
        // controller to end the activity's lifecycle.
        ActivityController<GestureEditActivity> controller = Robolectric.buildActivity(GestureEditActivity.class,
                new Intent().putExtra("LAIYUANTYPE", "SET")).setup();
        final GestureEditActivity screen = controller.get();
        ViewGroup container = (ViewGroup) screen.findViewById(R.id.gesture_container);
        Host.drawGesture(container, "12369");
        // The second drawing is made only once 再次绘制 shows, so the first drawing has been taken.
        StandIn.idleUntil("the second drawing's prompt", () -> Host.shows(screen, "再次绘制"));
        Host.drawGesture(container, "12369");
        // The expected password is computed with ToolUtils.getSspwd from the same pattern, so the
        // check follows whatever form the app sends it in.
        StandIn.idleUntil("the gesture to be sent", () -> StandIn.log().stream()
                .anyMatch(l -> l.contains("type=SSPwd") && l.contains("password=" + ToolUtils.getSspwd("12369"))));
        StandIn.idleUntil("the screen to close", () -> screen.isFinishing());
        return controller;
    }

    /** A gesture set, then back from the background, the app reopens the main screen, which asks for the gesture. */
    @Test
    public void returningToTheAppAsksForTheGesture() throws Exception {
        // The gesture screen goes through pause, stop and destroy before the settings screen is
        // built.
        setAGesture().pause().stop().destroy();
        ActivityController<FSetActivity> settings = Robolectric.buildActivity(FSetActivity.class).setup();
        // Intents started while the settings screen set itself up are cleared, so the next one
        // read comes from the restart.
        shadowOf(settings.get()).clearNextStartedActivities();
        settings.pause().stop();
        // restart after stop is what starts MainActivity here.
        settings.restart();
        Intent main = shadowOf(settings.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // PAGECODE defaults to 0 when it is absent, so a 6 means the restart set it.
        assertEquals(6, main.getIntExtra("PAGECODE", 0));
        // Host.follow moves from MainActivity to the activity it starts. That must be the verify
        // screen, with FROMNAME set to RETURNAPP.
        Activity verify = Host.follow(Host.launch(MainActivity.class, main));
        assertEquals(GestureVerfitActivity.class, verify.getClass());
        assertEquals("RETURNAPP", verify.getIntent().getStringExtra("FROMNAME"));
    }
}
