/*
 * Logs out from the settings screen. Confirming the dialog starts FLoginActivity with FROMNAME
 * "FSET". The test then waits until the stored secret id is empty and the screen is finishing, and
 * checks that a LogOut request was logged.
 */
package com.fenvivex.hurong.HRView.MyCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.fenvivex.hurong.Host;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.StandIn;
import com.fenvivex.hurong.utils.ToolUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Logging out in the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    /**
     * Logged in first, so there is a login to forget.
     */
    @Before
    public void loggedIn() throws Exception {
        StandIn.start();
        StandIn.logIn();
    }

    @Test
    public void confirmingTheLogoutForgetsTheLoginAndOpensTheLoginScreen() throws Exception {
        final FSetActivity screen = Host.launch(FSetActivity.class, new Intent());
        screen.findViewById(R.id.f_set_logout).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's right button confirms the logout.
        confirm.findViewById(R.id.dlg_change_rig_btn).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(FLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("FSET", next.getStringExtra("FROMNAME"));
        // The id is cleared and the screen finishes asynchronously after the confirm, so both are
        // waited for together.
        StandIn.idleUntil("the logout", () -> ToolUtils.getSecretId(screen).isEmpty() && screen.isFinishing());
        assertTrue(StandIn.log().stream().anyMatch(l -> l.contains("/api/Users/LogOut")));
    }
}
