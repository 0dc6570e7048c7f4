package com.fenvivex.hurong.HRView.MyCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.fenvivex.hurong.Host;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.StandIn;
import com.fenvivex.hurong.utils.Constants;
import com.fenvivex.hurong.utils.ToolUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J8: registering with the SMS code the stand-in sends. */
@RunWith(RobolectricTestRunner.class)
public class RegTest {

    @Before
    public void standIn() throws Exception {
        StandIn.start();
    }

    @Test
    public void aNewPhoneRegistersWithTheSmsCode() throws Exception {
        final String phone = "13900000009";
        final RegActivity screen = Host.launch(RegActivity.class, new Intent());
        StandIn.answered("/api/SMS/GetTicketID"); // the SMS token the screen fetches first
        ((EditText) screen.findViewById(R.id.reg_phone_edit)).setText(phone);
        screen.findViewById(R.id.reg_yzm_btn).performClick();
        ((EditText) screen.findViewById(R.id.reg_yzm_ed)).setText(StandIn.smsCode(phone));
        ((EditText) screen.findViewById(R.id.reg_pwd_edit)).setText("abc12345");
        ((CheckBox) screen.findViewById(R.id.reg_tongyi_iv)).setChecked(true);
        screen.findViewById(R.id.reg_commit).performClick();
        StandIn.idleUntil("the registration", () -> ToolUtils.getSecretId(screen).length() > 0);
        assertEquals(phone, ToolUtils.ReadConfigStringData(screen, Constants.PHONECODE, ""));
        assertTrue(StandIn.log().stream().anyMatch(l -> l.contains("/api/Users/Register") && l.contains("phone=" + phone)));
    }
}
