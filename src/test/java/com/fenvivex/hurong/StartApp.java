/*
 * Walks the app from its launcher activity to the main screen and saves a screenshot of it. Each
 * screen is followed through the intents it starts. Any screen before MainActivity is moved to its
 * last pager page so that its start button can be tapped. The guide overlay on the main screen is
 * clicked away, the test waits for home data and images, and then Host.screenshot draws the
 * window.
 */
package com.fenvivex.hurong;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.fenvivex.hurong.HRView.Main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see the README): the stand-in comes up, Robolectric hosts the app from its
 * Application and its launcher, the screens it starts are opened in turn (the intro's start button is
 * tapped, the guide tapped through), and a picture of the main screen is written to
 * target/screens/main.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        StandIn.start();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.fenvivex.hurong");
        // follow keeps running the looper until the launcher activity starts its next screen,
        // which covers any delay it posts first.
        Activity screen = Host.follow(Host.launch(Host.screenClass(launcher), launcher));
        while (!(screen instanceof MainActivity)) {
            ViewPager pages = (ViewPager) screen.findViewById(R.id.appstart_vp);
            // The button is clicked only after the pager has been moved to its last page.
            pages.setCurrentItem(pages.getAdapter().getCount() - 1);
            screen.findViewById(R.id.splash_btb).performClick();
            screen = Host.follow(screen);
        }
        final Activity main = screen;
        final View guide = main.findViewById(R.id.main_zhiyin);
        StandIn.idleUntil("the guide", () -> guide.getVisibility() == View.VISIBLE);
        // Each click is assumed to advance or hide the guide; the loop ends when it is no longer
        // VISIBLE.
        while (guide.getVisibility() == View.VISIBLE) {
            guide.performClick();
        }
        final TextView product = (TextView) main.findViewById(R.id.index_pro_title);
        StandIn.idleUntil("the home tab's data", () -> product.getText().length() > 0);
        // There is no signal for image loading, so the wait is a fixed 3 s of looper and real
        // time.
        long pictures = System.currentTimeMillis() + 3000;
        StandIn.idleUntil("the pictures", () -> System.currentTimeMillis() > pictures);
        System.out.println("Main screen: " + Host.screenshot(main, "main").getAbsolutePath());
    }
}
