/*
 * Drives the invest tab of the main screen against the StandIn server. The first test checks a
 * plan row's rate, the disclosure link of a bottom frame, and the plan detail screen's page and
 * button. The second test checks that the project list asks for a second page. Each step waits on
 * the main looper through StandIn.idleUntil, because the data arrives from a separate process over
 * the network. The opened screens are started by hand with Host.launch from the intents that
 * getNextStartedActivity hands back.
 */
package com.fenvivex.hurong.HRView.TouZi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvivex.hurong.HRView.Main.MainActivity;
import com.fenvivex.hurong.Host;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A plan picked in the invest tab's list opens its detail, which loads it from the platform. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    /**
     * Runs before every test but starts the server only once per JVM, so the server's log keeps
     * the lines of earlier tests.
     */
    @Before
    public void standIn() throws Exception {
        StandIn.start();
    }

    @Test
    public void aPlanOfTheListOpensItsDetail() throws Exception {
        // PAGECODE 0 is handed over as the caller would hand it; the tab bar is clicked only after
        // its invest label shows.
        final Activity main = Host.launch(MainActivity.class, new Intent().putExtra("PAGECODE", 0));
        StandIn.idleUntil("the tab bar", () -> Host.shows(main, "出借"));
        main.findViewById(R.id.tbv_activity_invest).performClick();
        final View list = main.findViewById(R.id.plan_list_mlv);
        StandIn.idleUntil("the plan list", () -> Host.find(list, "稳盈计划12月期") != null);
        // The view found by id is the first rateview_xiao in the list, so this checks the first
        // row's rate text.
        assertEquals(".50%", ((TextView) list.findViewById(R.id.rateview_xiao)).getText().toString());
        // the list's third bottom frame opens its page
        StandIn.idleUntil("the bottom frames", () -> list.findViewById(R.id.index_bot_rl3).hasOnClickListeners());
        // A click starts an activity only once the frame has a listener, so the wait above must
        // come first.
        list.findViewById(R.id.index_bot_rl3).performClick();
        // getNextStartedActivity removes the intent it returns, so the tap below is checked
        // against a fresh queue.
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("DETAILURL").endsWith("/m/disclosure.html"));
        Host.tap(Host.find(list, "稳盈计划12月期"));
        // Host.tap clicks the nearest ancestor of the title that has a listener, which is the row.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(PlanDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The intent is launched by hand, since Robolectric records a started activity but does
        // not create it.
        final Activity screen = Host.launch(PlanDetailActivity.class, detail);
        final WebView page = (WebView) screen.findViewById(R.id.property_detail_wv);
        // String.valueOf keeps the check from throwing while no URL has loaded yet, because the
        // value then reads "null".
        StandIn.idleUntil("the plan's detail page", () -> String.valueOf(shadowOf(page).getLastLoadedUrl()).contains("/m/plan3001.html"));
        assertEquals("立即出借", ((TextView) screen.findViewById(R.id.property_detail_buy_btn)).getText().toString());
    }

    @Test
    public void theProjectListLoadsItsSecondPage() throws Exception {
        final Activity main = Host.launch(MainActivity.class, new Intent().putExtra("PAGECODE", 0));
        StandIn.idleUntil("the tab bar", () -> Host.shows(main, "出借"));
        main.findViewById(R.id.tbv_activity_invest).performClick();
        main.findViewById(R.id.touzi_pro_tab_rb).performClick();
        final ListView list = (ListView) main.findViewById(R.id.pro_xlv);
        StandIn.idleUntil("the first page", () -> Host.find(list, "XM2026120001") != null);
        // This is the row count of the first page, read before any footer tap.
        final int shown = list.getAdapter().getCount();
        // a tap on the list's footer asks for the next page (tapped again while the tab's own reloads of page 1 end)
        StandIn.idleUntil("the second page", () -> {
            // Asking the adapter for its last position returns the footer; a new view is inflated
            // on each try, and clicking it asks for the next page.
            list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
            return list.getAdapter().getCount() > shown;
        });
        // The server logs the query string, so this proves the second request carried page index
        // 2.
        assertTrue(StandIn.log().stream().anyMatch(l -> l.contains("/api/Trade/GetBorrowList") && l.contains("pageIndex=2")));
    }
}
