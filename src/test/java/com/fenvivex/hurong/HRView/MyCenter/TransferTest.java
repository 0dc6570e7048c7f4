/*
 * The test opens ZRSaleListActivity for bid 6001 and waits for a row marked 转让中. It touches that
 * row's revoke button, checks the confirmation text, presses confirm, and waits for a
 * RevokeTransferDo request carrying 4101 rather than the 6001 used to open the screen.
 */
package com.fenvivex.hurong.HRView.MyCenter;

import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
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
import org.robolectric.shadows.ShadowAlertDialog;

/** A transfer on sale is revoked after the confirmation. */
@RunWith(RobolectricTestRunner.class)
public class TransferTest {

    @Before
    public void loggedIn() throws Exception {
        StandIn.start();
        StandIn.logIn();
    }

    @Test
    public void aConfirmedRevokeIsSent() throws Exception {
        final ZRSaleListActivity screen = Host.launch(ZRSaleListActivity.class, new Intent().putExtra("BIDID", "6001"));
        final View list = screen.findViewById(R.id.zr_sale_list_xlv);
        StandIn.idleUntil("the transfer on sale", () -> Host.find(list, "转让中") != null);
        // findViewById on the list returns the first revoke button among its rows. The
        // confirmation dialog is read straight after a single ACTION_DOWN, so the touch handler
        // must open it synchronously.
        View revoke = list.findViewById(R.id.detail_item_chexiao_btn);
        // the row's button answers the touch itself
        revoke.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(Host.find(confirm.getWindow().getDecorView(), "确定撤销此债权转让吗") != null);
        // dlg_change_rig_btn is the confirming button of this dialog, the same id the withdrawal
        // and sale tests press.
        confirm.findViewById(R.id.dlg_change_rig_btn).performClick();
        StandIn.idleUntil("the revoke", () -> StandIn.log().stream()
                .anyMatch(l -> l.contains("/api/Transfer/RevokeTransferDo") && l.contains("4101")));
    }
}
