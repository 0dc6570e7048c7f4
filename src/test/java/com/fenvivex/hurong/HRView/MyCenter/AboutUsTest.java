/*
 * Opens the about screen, checks the shown version, and taps the version check; the test passes
 * once the tip "当前已是最新版" appears.
 */
package com.fenvivex.hurong.HRView.MyCenter;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.fenvivex.hurong.Host;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** "about us" shows the version, and the update check says it is the latest. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {

    /**
     * Starts StandIn before the test, so the version check has something to answer it.
     */
    @Before
    public void standIn() throws Exception {
        StandIn.start();
    }

    @Test
    public void theVersionIsTheLatest() throws Exception {
        final AboutUsActivity screen = Host.launch(AboutUsActivity.class, new Intent());
        assertTrue(Host.shows(screen, "V4.0.6"));
        screen.findViewById(R.id.aboutus_checkversion).performClick();
        // The check answers asynchronously, so the tip is waited for rather than asserted at once.
        StandIn.idleUntil("the answer of the check", () -> Host.tipShows("当前已是最新版"));
    }
}
