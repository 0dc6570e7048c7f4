/*
 * After login, the test fills the four fields of OpenCunguanActivity and submits them: real name,
 * ID number, bank card number and a phone number. It then checks that the screen starts
 * XWCGWebAcitvity and hands it an HTML form in the FORMDATA extra.
 */
package com.fenvivex.hurong.HRView.MyCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.fenvivex.hurong.Host;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Opening the depository account hands the platform's form to the depository's page. */
@RunWith(RobolectricTestRunner.class)
public class OpenCunguanTest {

    @Before
    public void loggedIn() throws Exception {
        StandIn.start();
        StandIn.logIn();
    }

    @Test
    public void theFilledFormGoesToTheDepositoryPage() throws Exception {
        final OpenCunguanActivity screen = Host.launch(OpenCunguanActivity.class, new Intent());
        ((EditText) screen.findViewById(R.id.open_depository_realname_ed)).setText("张三");
        ((EditText) screen.findViewById(R.id.open_depository_idcard_ed)).setText("110101199001011234");
        ((EditText) screen.findViewById(R.id.open_depository_bankno_ed)).setText("6222020000001234");
        ((EditText) screen.findViewById(R.id.open_depository_yupone_ed)).setText("13800000001");
        screen.findViewById(R.id.open_depository_commit_btn).performClick();
        // The submit waits on a request before anything starts. peekNextStartedActivity leaves the
        // started intent queued while the test waits, and getNextStartedActivity then takes it.
        StandIn.idleUntil("the depository page", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(XWCGWebAcitvity.class.getName(), page.getComponent().getClassName());
        // The test checks only that FORMDATA contains "<form". Any HTML with a form passes, and
        // the form's fields and target are never asserted.
        assertTrue(page.getStringExtra("FORMDATA").contains("<form"));
    }
}
