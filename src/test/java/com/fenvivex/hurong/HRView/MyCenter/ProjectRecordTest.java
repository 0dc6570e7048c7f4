/*
 * After login, the test waits for ProjectRecordActivity's list to show a named project and clicks
 * a row. It checks that ProjectRecordDetailActivity is started, then launches that screen and
 * waits for its repayment texts.
 */
package com.fenvivex.hurong.HRView.MyCenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.fenvivex.hurong.Host;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The project records list the user's investments; one opens its repayment detail. */
@RunWith(RobolectricTestRunner.class)
public class ProjectRecordTest {

    @Before
    public void loggedIn() throws Exception {
        StandIn.start();
        StandIn.logIn();
    }

    @Test
    public void aRecordOpensItsRepaymentDetail() throws Exception {
        final ProjectRecordActivity records = Host.launch(ProjectRecordActivity.class, new Intent());
        final ListView list = (ListView) records.findViewById(R.id.project_record_jinxing_xlv);
        StandIn.idleUntil("the records", () -> Host.find(list, "车辆抵押借款 XM2026090003") != null);
        // The click goes straight to the item listener at position 1 with a null view. The detail
        // intent is read without waiting, which holds only if the listener starts the screen
        // synchronously.
        list.performItemClick(null, 1, 0);
        Intent detail = shadowOf(records).getNextStartedActivity();
        assertEquals(ProjectRecordDetailActivity.class.getName(), detail.getComponent().getClassName());
        final ProjectRecordDetailActivity screen = Host.launch(ProjectRecordDetailActivity.class, detail);
        // Both repayment texts must appear together. The detail screen fills them in after launch,
        // so the test polls instead of asserting once.
        StandIn.idleUntil("the repayment plan", () -> Host.shows(screen, "本金+利息") && Host.shows(screen, "按月付息，到期还本"));
    }
}
