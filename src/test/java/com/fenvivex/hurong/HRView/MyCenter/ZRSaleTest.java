/*
 * After login, the test opens ZRSaleActivity for bid 6001, types an amount of 5000 and a total of
 * 5020, and ticks consent. It taps sell, confirms the price dialog, and waits for a SellProductDo
 * request carrying both values.
 */
package com.fenvivex.hurong.HRView.MyCenter;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.fenvivex.hurong.Host;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** An investment is put up for transfer at the confirmed price (5020 for 5000, within 4950 to 5050). */
@RunWith(RobolectricTestRunner.class)
public class ZRSaleTest {

    @Before
    public void loggedIn() throws Exception {
        StandIn.start();
        StandIn.logIn();
    }

    @Test
    public void aConfirmedSaleIsSent() throws Exception {
        final ZRSaleActivity screen = Host.launch(ZRSaleActivity.class, new Intent().putExtra("BIDID", "6001"));
        StandIn.answered("/api/Transfer/SellProduct");
        ((EditText) screen.findViewById(R.id.zr_maichu_ed)).setText("5000");
        ((EditText) screen.findViewById(R.id.zr_zongjia_ed)).setText("5020");
        ((CheckBox) screen.findViewById(R.id.zr_sale_tongyi_cb)).setChecked(true);
        screen.findViewById(R.id.zr_saledo_btn).performClick();
        // The dialog appears only after a wait, so the test requires both that a latest dialog
        // exists and that it is showing before pressing confirm.
        StandIn.idleUntil("the price to confirm", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.findViewById(R.id.dlg_change_rig_btn).performClick();
        // The [ &] prefix keeps amount=5000 from matching inside totalAmount=5020, because there
        // the a is preceded by l. Each value is therefore checked on its own.
        StandIn.idleUntil("the sale", () -> StandIn.log().stream()
                .anyMatch(l -> l.contains("/api/Transfer/SellProductDo")
                        && l.matches(".*[ &]amount=5000(&.*)?") && l.matches(".*[ &]totalAmount=5020(&.*)?")));
    }
}
