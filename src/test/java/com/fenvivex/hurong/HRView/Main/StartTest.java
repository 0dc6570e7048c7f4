/*
 * Runs the app's start chain against StandIn under Robolectric: the update prompt, the first-start
 * intro, the later start into the home tab, and the switch between tabs. Every test starts StandIn
 * in the @Before method. The two update tests instead go through UpdateTest.updatePrompt, which
 * restarts StandIn with a version code, so they stop it themselves in a finally block. The tests
 * wait on the main looper through StandIn.idleUntil until the screen shows the data they check.
 */
package com.fenvivex.hurong.HRView.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v4.view.ViewPager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenvivex.hurong.Host;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.StandIn;
import com.fenvivex.hurong.base.AppStart;
import com.fenvivex.hurong.base.SplashActivity;
import com.fenvivex.hurong.utils.Constants;
import com.fenvivex.hurong.utils.ToolUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;


/**
 * Native graphics mode makes views draw real pixels; the home test ends by taking a screenshot of
 * the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    /**
     * Runs before each test, so every launch below finds StandIn already answering. updatePrompt
     * stops this instance and starts its own.
     */
    @Before
    public void standIn() throws Exception {
        StandIn.start();
    }

    @Test
    public void aNewMajorVersionForcesTheUpdate() throws Exception {
        // The finally stops the instance that updatePrompt started with a version code, even when
        // the assertion fails.
        try {
            // With version 500 announced, the prompt hides its close button. Version 407 leaves it
            // visible (see UpdateTest), so the update cannot be skipped here.
            assertEquals(View.GONE, UpdateTest.updatePrompt("500").findViewById(R.id.update_close).getVisibility());
        } finally {
            StandIn.stop();
        }
    }

    @Test
    public void aDismissedVersionIsNotOfferedAgain() throws Exception {
        try {
            // Closing the prompt for 407 is meant to mark that version as dismissed for the next
            // launch of the main screen.
            AlertDialog prompt = UpdateTest.updatePrompt("407");
            prompt.findViewById(R.id.update_close).performClick();
            assertFalse(prompt.isShowing());
            final Activity again = Host.launch(MainActivity.class, new Intent().putExtra("PAGECODE", 0));
            // Once "出借" shows, the data loaded after the config answer has arrived, so any new
            // prompt would already have been created.
            StandIn.idleUntil("the org data after the config", () -> Host.shows(again, "出借"));
            // Still the same dialog object, so the relaunch opened no second prompt for the
            // dismissed version.
            assertSame(prompt, ShadowAlertDialog.getLatestAlertDialog());
        } finally {
            StandIn.stop();
        }
    }

    @Test
    public void firstStartGoesThroughTheIntroToTheMainScreen() throws Exception {
        // Host.follow takes the activity that AppStart started. Because the first-start flag is
        // unset, that activity is the intro.
        Activity splash = Host.follow(Host.launch(AppStart.class, new Intent()));
        assertEquals(SplashActivity.class, splash.getClass());
        ViewPager pages = (ViewPager) splash.findViewById(R.id.appstart_vp);
        // The intro has four pages. The button is tapped after moving to the last page, index 3.
        assertEquals(4, pages.getAdapter().getCount());
        pages.setCurrentItem(3);
        splash.findViewById(R.id.splash_btb).performClick();
        Activity main = Host.next(splash);
        assertEquals(MainActivity.class, main.getClass());
        // The intro opens the main screen with PAGECODE 5.
        assertEquals(5, main.getIntent().getExtras().getInt("PAGECODE"));
        // The read passes true as its default, so false proves the intro stored the flag as false.
        assertFalse(ToolUtils.ReadConfigBooleanData(main, Constants.IS_FIRST_START, true));
    }

    @Test
    public void laterStartOpensTheHomeTabWithTheStandInsProducts() throws Exception {
        // Storing the flag as false before the launch makes AppStart skip the intro.
        ToolUtils.WriteConfigData(RuntimeEnvironment.getApplication(), Constants.IS_FIRST_START, false);
        final Activity main = Host.follow(Host.launch(AppStart.class, new Intent()));
        assertEquals(MainActivity.class, main.getClass());
        final View guide = main.findViewById(R.id.main_zhiyin);
        StandIn.idleUntil("the guide overlay", () -> guide.getVisibility() == View.VISIBLE);
        // The guide overlay needs three taps before it goes away; the assertion below checks it is
        // GONE after exactly three.
        for (int tap = 0; tap < 3; tap++) {
            guide.performClick();
        }
        assertEquals(View.GONE, guide.getVisibility());
        StandIn.idleUntil("the home tab's products", () -> Host.shows(main, "稳盈计划12月期"));
        // The rate view shows its small part as ".50%" for the product named above.
        assertEquals(".50%", ((TextView) main.findViewById(R.id.index_pro_rate).findViewById(R.id.rateview_xiao)).getText().toString());
        // the third bottom frame opens its page
        StandIn.idleUntil("the bottom frames", () -> main.findViewById(R.id.index_bot_rl3).hasOnClickListeners());
        main.findViewById(R.id.index_bot_rl3).performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("DETAILURL").endsWith("/m/about.html"));
        View menus = main.findViewById(R.id.mian_cneter_rv);
        for (String menu : new String[]{"新手福利", "出借计划", "顺心盟", "信息披露"}) {
            assertNotNull(menu, Host.find(menus, menu));
        }
        // Pulling the home page down loads it again
        final long loads = StandIn.log().stream().filter(l -> l.contains("/api/Users/GetHomeIndexData")).count();
        View page = main.findViewById(R.id.index_xsc);
        // Builds a drag from y 10 down to y 400 in steps of 30 pixels. The event times grow with
        // y, so each move comes after the one before it.
        long t = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 40; y <= 400; y += 30) {
            page.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, 400, 0));
        // The pull has reloaded the page only once StandIn's log holds more home-data requests
        // than before.
        StandIn.idleUntil("the home page to load again", () -> StandIn.log().stream()
                .filter(l -> l.contains("/api/Users/GetHomeIndexData")).count() > loads);
        StandIn.idleUntil("the tab names of the org data", () -> Host.shows(main, "出借"));
        Host.screenshot(main, "start-home");
    }

    @Test
    public void theDiscoverTabShowsItsPageAndMyCenterTheLoggedOutState() throws Exception {
        // Built through a controller so that a second intent can be delivered to this same
        // instance later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("PAGECODE", 0)).setup();
        final Activity main = controller.get();
        StandIn.idleUntil("the tab bar", () -> Host.shows(main, "发现"));
        main.findViewById(R.id.tbv_activity_main_discover).performClick();
        final WebView page = (WebView) main.findViewById(R.id.discover_wv);
        // String.valueOf turns a null URL (nothing loaded yet) into "null", so the check cannot
        // throw while it waits.
        StandIn.idleUntil("the discover page", () -> String.valueOf(shadowOf(page).getLastLoadedUrl()).contains("/m/discover.html"));
        main.findViewById(R.id.tbv_activity_main_personal).performClick();
        final View loggedOut = main.findViewById(R.id.mycenter_nologin_view);
        StandIn.idleUntil("the logged-out state", () -> loggedOut.isShown());
        // a second link to the main screen (a coupon's 立即使用 passes PAGECODE 10) goes to this one
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, main.getPackageManager().getActivityInfo(main.getComponentName(), 0).launchMode);
        // The launch mode is singleTask, so newIntent models the second link reaching the running
        // screen. PAGECODE 10 must switch it to the invest tab.
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("PAGECODE", 10));
        StandIn.idleUntil("the invest tab", () -> main.findViewById(R.id.touzi_vp).isShown());
    }
}
