package com.fenvivex.hurong.HRView.Index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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

/** J21: the message centre lists the user's messages; opening one marks it read and shows it. */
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
        StandIn.idleUntil("the messages", () -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
        list.performItemClick(null, 1, 0);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyMsgDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("出借成功通知", detail.getStringExtra("messageTitle"));
        StandIn.answered("/api/Users/ReadMessageDetail");
        MyMsgDetailActivity shown = Host.launch(MyMsgDetailActivity.class, detail);
        assertTrue(Host.shows(shown, "出借成功通知"));
    }
}
