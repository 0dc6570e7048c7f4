/*
 * After login, the test types 300 on TiXianActivity, taps next and confirms the dialog. It then
 * checks that XWCGWebAcitvity is started and that a Withdraw request carried that amount.
 */
package com.fenvivex.hurong.HRView.MyCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.fenvivex.hurong.Host;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** A confirmed withdrawal is handed to the depository's page with the platform's form. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    @Before
    public void loggedIn() throws Exception {
        StandIn.start();
        StandIn.logIn();
    }

    @Test
    public void aConfirmedWithdrawalOpensTheDepositoryForm() throws Exception {
        final TiXianActivity screen = Host.launch(TiXianActivity.class, new Intent().putExtra("TIXIANMONEY", ""));
        // The asset and bank-list requests are both marked answered before the amount is typed, so
        // the tap acts on loaded data.
        StandIn.answered("/api/Trade/GetMyAsset");
        StandIn.answered("/api/Users/MyBankList");
        ((EditText) screen.findViewById(R.id.tixian_money_ed)).setText("300");
        screen.findViewById(R.id.tixian_next_btn).performClick();
        // The dialog is read right after the tap, without waiting, so the next button must show it
        // synchronously. Its confirm button is what starts the request.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.findViewById(R.id.dlg_change_rig_btn).performClick();
        StandIn.idleUntil("the depository page", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(XWCGWebAcitvity.class.getName(), page.getComponent().getClassName());
        // money=300 must be a whole parameter, preceded by a space or & and followed by & or the
        // end. So money=3000 would not count.
        assertTrue(StandIn.log().stream().anyMatch(l -> l.contains("/api/Trade/Withdraw") && l.matches(".*[ &]money=300(&.*)?")));
    }
}
