package com.fenvivex.hurong.personal.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Toast;

import com.fenvivex.hurong.Host;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The older recharge goes to the payment service, whose stand-in answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class OldRechargeTest {

    @Before
    public void loggedIn() throws Exception {
        StandIn.start();
        StandIn.logIn();
    }

    @Test
    public void theUnpaidAnswerIsShown() throws Exception {
        final ChongZhiActivity screen = Host.launch(ChongZhiActivity.class, new Intent()
                .putExtra("rechargeAmount", "").putExtra("orderKey", ""));
        ((EditText) screen.findViewById(R.id.chongzhi_money)).setText("100");
        screen.findViewById(R.id.chongzhi_queding).performClick();
        StandIn.idleUntil("the payment's answer", () -> {
            Toast shown = ShadowToast.getLatestToast();
            return shown != null && shown.getView() != null && Host.find(shown.getView(), "9999") != null;
        });
    }
}
