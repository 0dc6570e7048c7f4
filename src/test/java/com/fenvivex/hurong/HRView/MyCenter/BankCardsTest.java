/*
 * Loads the logged-in user's bank list from StandIn and checks the row's unbind button. A
 * hand-made touch down and up must start exactly one UnBindBankApplyActivity, carrying the card's
 * BANKID.
 */
package com.fenvivex.hurong.HRView.MyCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.fenvivex.hurong.Host;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My bank cards list the user's card; its unbind button opens the unbinding request. */
@RunWith(RobolectricTestRunner.class)
public class BankCardsTest {

    /**
     * The card list belongs to a user, so each test starts logged in.
     */
    @Before
    public void loggedIn() throws Exception {
        StandIn.start();
        StandIn.logIn();
    }

    @Test
    public void theCardsUnbindButtonOpensTheRequest() throws Exception {
        final MyBankListActivity screen = Host.launch(MyBankListActivity.class, new Intent());
        final View cards = screen.findViewById(R.id.mybanklist_lv);
        // Waits for both the bank name and the unbind button, since the row's buttons appear with
        // its data.
        StandIn.idleUntil("the card", () -> Host.find(cards, "示例银行") != null && Host.find(cards, "解绑") != null);
        // the row's buttons answer the touch itself
        Host.find(cards, "解绑").dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // The touch is sent as a raw down and up rather than performClick, because the row's
        // button handles the touch events itself.
        Host.find(cards, "解绑").dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        Intent unbind = shadowOf(screen).getNextStartedActivity();
        assertEquals(UnBindBankApplyActivity.class.getName(), unbind.getComponent().getClassName());
        // BANKID "1" is the id of the card StandIn returns.
        assertEquals("1", unbind.getStringExtra("BANKID"));
        // one tap, one request
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
