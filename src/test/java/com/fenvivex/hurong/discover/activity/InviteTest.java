/*
 * Robolectric tests check two invitation screens. The details screen's result row must start the
 * results activity, and the invitation screen's share grid must start an SMS composer. Only the
 * SMS test calls StandIn.start; the other launches with an empty intent and no login.
 */
package com.fenvivex.hurong.discover.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.fenvivex.hurong.Host;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The older invitation details open the invitation results; the invitation's SMS share opens the composer. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {

    @Test
    public void theResultRowOpensTheResults() throws Exception {
        InviteXiangActivity details = Host.launch(InviteXiangActivity.class, new Intent());
        details.findViewById(R.id.Invitexiang_result_rl).performClick();
        Intent results = shadowOf(details).getNextStartedActivity();
        // Only the started intent's target component is checked, and the results activity itself
        // is never launched.
        assertEquals(InviteResultActivity.class.getName(), results.getComponent().getClassName());
    }

    @Test
    public void theSmsShareOpensTheComposer() throws Exception {
        StandIn.start();
        InviteFriendsActivity screen = Host.launch(InviteFriendsActivity.class, new Intent());
        GridView shares = (GridView) screen.findViewById(R.id.Invite_gridview);
        // Position 3 is the fourth grid cell, the one expected to be the SMS share, and its item
        // id is passed as 3 too.
        shares.performItemClick(null, 3, 3);
        // The expected data is a bare smsto: URI, so no recipient is filled in.
        assertEquals("smsto:", shadowOf(screen).getNextStartedActivity().getDataString());
    }
}
