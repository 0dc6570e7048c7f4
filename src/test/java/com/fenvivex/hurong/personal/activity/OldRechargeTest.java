/*
 * Robolectric tests drive the older recharge screen, ChongZhiActivity, launched with empty
 * rechargeAmount and orderKey extras. Logged in, an amount of 100 is confirmed and the test waits
 * for a toast whose custom view holds the expected text. Logged out, the first started activity
 * must be the login, with no dialog left showing. The test then logs in and delivers a cancelled
 * result, after which the bank list request must follow.
 */
package com.fenvivex.hurong.personal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Toast;

import com.fenvivex.hurong.Host;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The older recharge goes to the payment service, whose stand-in answers unpaid; logged out, it asks for the login first. */
@RunWith(RobolectricTestRunner.class)
public class OldRechargeTest {

    @Before
    public void standIn() throws Exception {
        StandIn.start();
    }

    @Test
    public void theUnpaidAnswerIsShown() throws Exception {
        StandIn.logIn();
        final ChongZhiActivity screen = Host.launch(ChongZhiActivity.class, new Intent()
                .putExtra("rechargeAmount", "").putExtra("orderKey", ""));
        ((EditText) screen.findViewById(R.id.chongzhi_money)).setText("100");
        screen.findViewById(R.id.chongzhi_queding).performClick();
        StandIn.idleUntil("the payment's answer", () -> {
            Toast shown = ShadowToast.getLatestToast();
            // The null checks keep the condition false, not throwing, while no toast exists yet or
            // the latest toast has no view.
            return shown != null && shown.getView() != null && Host.find(shown.getView(), "9999") != null;
        });
    }

    /** Logged out, the screen opens the login with no loading dialog left up, and fetches the cards once logged in. */
    @Test
    public void theCardsComeAfterTheLogin() throws Exception {
        final ChongZhiActivity screen = Host.launch(ChongZhiActivity.class, new Intent()
                .putExtra("rechargeAmount", "").putExtra("orderKey", ""));
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The loading dialog shown at launch must already be dismissed by the time the login has
        // been started.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        StandIn.logIn();
        // A cancelled result with no data must still lead to the bank list request, because the
        // login was made by StandIn.logIn just before.
        shadowOf(screen).receiveResult(login, Activity.RESULT_CANCELED, null);
        // The test ends once this request is seen, and the list's contents are not checked.
        StandIn.answered("/api/Users/MyBankList");
    }
}
