/*
 * Robolectric tests that drive the message screens through the real activities. StandIn.start and
 * StandIn.logIn run before each test, so every screen opens with a logged-in user. The tests click
 * views by id, wait with StandIn.idleUntil for list content to appear, and then check the started
 * intent or the list rows.
 */
package com.fenvivex.hurong.HRView.Index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.fenvivex.hurong.Host;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.StandIn;
import com.fenvivex.hurong.base.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The message centre lists the user's messages; opening one marks it read and shows it.
 * The older one marks read and deletes the messages ticked in its edit mode, for good.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Before
    public void loggedIn() throws Exception {
        StandIn.start();
        StandIn.logIn();
    }

    @Test
    public void openingAMessageMarksItReadAndShowsIt() throws Exception {
        final MyMsgCenterActivity screen = Host.launch(MyMsgCenterActivity.class, new Intent());
        screen.findViewById(R.id.my_msgcenter_geren_rb).performClick();
        final ListView list = (ListView) screen.findViewById(R.id.message_x_list_view);
        // Waits until the list holds more than two rows, so that position 1 exists when it is
        // clicked.
        StandIn.idleUntil("the messages", () -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
        list.performItemClick(null, 1, 0);
        // The click only records the started intent; the test launches the detail screen from that
        // intent itself to check the title it shows.
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyMsgDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("出借成功通知", detail.getStringExtra("messageTitle"));
        StandIn.answered("/api/Users/ReadMessageDetail");
        MyMsgDetailActivity shown = Host.launch(MyMsgDetailActivity.class, detail);
        assertTrue(Host.shows(shown, "出借成功通知"));
    }

    @Test
    public void theOlderCentreKeepsItsReadMarksAndDeletions() throws Exception {
        final MainActivity main = Host.launch(MainActivity.class, new Intent());
        main.findViewById(R.id.tbv_activity_main_personal).performClick();
        main.findViewById(R.id.personal_information_img).performClick();
        final Activity centre = Host.next(main);
        final View list = centre.findViewById(R.id.msgcenter_xlv);
        StandIn.idleUntil("the messages", () -> Host.find(list, "注册成功") != null);
        centre.findViewById(R.id.head_view_right_rl).performClick();
        ((View) Host.find(list, "回款通知").getParent().getParent()).findViewById(R.id.item_msgcenter_checkbox).performClick();
        centre.findViewById(R.id.msgcenter_read).performClick();
        // The unread marker sits one parent above the title and becomes INVISIBLE once the list
        // reloads after marking the message read.
        StandIn.idleUntil("the reloaded list to show it read", () -> ((View) Host.find(list, "回款通知").getParent())
                .findViewById(R.id.msgcenter_weidu_tip).getVisibility() == View.INVISIBLE);
        // Edit mode is entered again through head_view_right_rl before the second row is ticked.
        centre.findViewById(R.id.head_view_right_rl).performClick();
        ((View) Host.find(list, "注册成功").getParent().getParent()).findViewById(R.id.item_msgcenter_checkbox).performClick();
        centre.findViewById(R.id.msgcenter_del).performClick();
        // Deletion is confirmed by the title disappearing from the reloaded list.
        StandIn.idleUntil("the reloaded list to leave it out", () -> Host.find(list, "注册成功") == null);
    }
}
