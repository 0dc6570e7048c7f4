/*
 * Switches Robolectric's active network off and then on again, sending a connectivity broadcast
 * each time. It checks that the app opens NoNetWorkActivity when the network is lost and that the
 * launched screen finishes when it returns. The StandIn server is not needed, because only the
 * connectivity shadow is driven.
 */
package com.fenvivex.hurong.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.fenvivex.hurong.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Losing the connection opens the no-network screen; getting it back closes it. */
@RunWith(RobolectricTestRunner.class)
public class NoNetworkTest {

    @Test
    public void theNoNetworkScreenFollowsTheConnection() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The starting network info is saved so that the same object can be restored later.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // idle runs the queued broadcast receivers on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        // The screen is started through the application context, so the request is read from the
        // application shadow.
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(NoNetWorkActivity.class.getName(), shown.getComponent().getClassName());
        // The screen must be created so that its receiver is registered before the second
        // broadcast.
        NoNetWorkActivity screen = Host.launch(NoNetWorkActivity.class, shown);

        shadowOf(cm).setActiveNetworkInfo(online);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }
}
