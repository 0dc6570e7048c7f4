/*
 * Checks that the result row on InviteXiangActivity asks for InviteResultActivity, using only the
 * recorded intent and no network.
 */
package com.fenvivex.hurong.discover.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fenvivex.hurong.Host;
import com.fenvivex.hurong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The older invitation details open the invitation results. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {

    @Test
    public void theResultRowOpensTheResults() throws Exception {
        InviteXiangActivity details = Host.launch(InviteXiangActivity.class, new Intent());
        details.findViewById(R.id.Invitexiang_result_rl).performClick();
        Intent results = shadowOf(details).getNextStartedActivity();
        assertEquals(InviteResultActivity.class.getName(), results.getComponent().getClassName());
    }
}
