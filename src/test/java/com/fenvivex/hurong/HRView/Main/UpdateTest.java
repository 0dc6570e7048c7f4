/*
 * Checks the update prompt and the download behind it. updatePrompt restarts StandIn announcing a
 * given version, opens the main screen and returns the prompt once it shows; StartTest calls it
 * too. The download test grants the storage permission, taps the button, and waits until the file
 * exists and the prompt has closed. It then checks the logged GET of an .apk and the install
 * intent that follows.
 */
package com.fenvivex.hurong.HRView.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.fenvivex.hurong.Host;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.StandIn;
import com.fenvivex.hurong.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

/**
 * The update prompt of the start chain and UpdateManager's download. Its own class (its own JVM), so that
 * Constants' storage path is this test's.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    /** Starts the stand-in announcing the given version, opens the main screen as AppStart does, and waits for the prompt. */
    static AlertDialog updatePrompt(String versionCode) throws Exception {
        // Replaces any running instance, for example the one StartTest's @Before started, so that
        // the new one announces the version.
        StandIn.stop();
        StandIn.start("STUB_VERSION_CODE=" + versionCode);
        Host.launch(MainActivity.class, new Intent().putExtra("PAGECODE", 0));
        // A dialog that exists but is not showing does not count, so the wait goes on until the
        // prompt is actually on screen.
        StandIn.idleUntil("the update prompt", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloaded() throws Exception {
        try {
            AlertDialog prompt = updatePrompt("407");
            // same major version, mandatory "0": the prompt can be closed
            assertEquals(View.VISIBLE, prompt.findViewById(R.id.update_close).getVisibility());
            // Granted before the tap, because the download writes the file to Constants.SAVEPATH.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            prompt.findViewById(R.id.dlg_update_btn).performClick();
            final File apk = new File(Constants.SAVEPATH, "update.apk");
            // Both must hold: the file has bytes and the prompt has closed after the download.
            StandIn.idleUntil("the download", () -> apk.length() > 0 && !prompt.isShowing());
            assertTrue(StandIn.log().stream().anyMatch(l -> l.startsWith("REQ GET") && l.contains(".apk")));
            Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The install intent carries the APK MIME type.
            assertEquals("application/vnd.android.package-archive", install.getType());
        } finally {
            StandIn.stop();
        }
    }

}
