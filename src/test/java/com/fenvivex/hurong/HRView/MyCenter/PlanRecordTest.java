/*
 * After login, the test waits for PlanRecordActivity's list to show a named plan and clicks a row.
 * It checks that PlanRecordDetailActivity is started, then launches that screen from the intent
 * and waits for the plan's rate and amount.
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

/** The plan records list the user's plans; one opens its detail with the repayments. */
@RunWith(RobolectricTestRunner.class)
public class PlanRecordTest {

    @Before
    public void loggedIn() throws Exception {
        StandIn.start();
        StandIn.logIn();
    }

    @Test
    public void aPlanRecordOpensItsDetail() throws Exception {
        final PlanRecordActivity records = Host.launch(PlanRecordActivity.class, new Intent());
        final ListView list = (ListView) records.findViewById(R.id.project_record_jinxing_xlv);
        StandIn.idleUntil("the plans", () -> Host.find(list, "稳盈计划12月期") != null);
        // The click goes straight to the list's item listener, at position 1 with a null view and
        // id 0, so no row view has to be found. The started intent is read right away, so the
        // listener starts the detail screen synchronously.
        list.performItemClick(null, 1, 0);
        Intent detail = shadowOf(records).getNextStartedActivity();
        assertEquals(PlanRecordDetailActivity.class.getName(), detail.getComponent().getClassName());
        final PlanRecordDetailActivity screen = Host.launch(PlanRecordDetailActivity.class, detail);
        // The two texts are waited for rather than asserted, because the detail screen fills them
        // in after launch.
        StandIn.idleUntil("the plan's detail", () -> Host.shows(screen, "年化出借利率8.50%") && Host.shows(screen, "425.00元"));
    }
}
