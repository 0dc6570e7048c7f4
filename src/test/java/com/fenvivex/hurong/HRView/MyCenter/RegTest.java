/*
 * The tests drive RegActivity the way a person registers: phone number, SMS code request, the
 * code, a password, the consent box, then register. The code is the one StandIn.smsCode gives for
 * that phone, or a deliberately different one. Success is judged by what gets stored: a non-empty
 * ToolUtils.getSecretId and the phone under Constants.PHONECODE. Refusal leaves the secret id
 * empty and shows the error tip.
 */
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

/** Registering with the SMS code the stand-in sends. */
@RunWith(RobolectricTestRunner.class)
public class RegTest {

    @Before
    public void standIn() throws Exception {
        StandIn.start();
    }

    /** Fills the registration form for the phone as a person does, asking for the SMS code, and taps register. */
    private static RegActivity register(String phone, boolean rightCode) throws Exception {
        final RegActivity screen = Host.launch(RegActivity.class, new Intent());
        StandIn.answered("/api/SMS/GetTicketID"); // the SMS token the screen fetches first
        ((EditText) screen.findViewById(R.id.reg_phone_edit)).setText(phone);
        screen.findViewById(R.id.reg_yzm_btn).performClick();
        // The wrong code is derived from the right one so the two can never be equal. It is
        // 000000, unless the real code is 000000, in which case it is 111111.
        String code = StandIn.smsCode(phone);
        ((EditText) screen.findViewById(R.id.reg_yzm_ed)).setText(rightCode ? code : code.equals("000000") ? "111111" : "000000");
        ((EditText) screen.findViewById(R.id.reg_pwd_edit)).setText("abc12345");
        ((CheckBox) screen.findViewById(R.id.reg_tongyi_iv)).setChecked(true);
        // a tap on the same button is taken again only 3 s after the last one (ToolUtils.isCanExu)
        StandIn.idleUntil("the last tap's guard", () -> !ToolUtils.isclick);
        screen.findViewById(R.id.reg_commit).performClick();
        return screen;
    }

    @Test
    public void aNewPhoneRegistersWithTheSmsCode() throws Exception {
        final String phone = "13900000009";
        final RegActivity screen = register(phone, true);
        // The test waits on the stored secret id rather than on the log, so it knows the Register
        // answer has been handled and not just sent.
        StandIn.idleUntil("the registration", () -> ToolUtils.getSecretId(screen).length() > 0);
        assertEquals(phone, ToolUtils.ReadConfigStringData(screen, Constants.PHONECODE, ""));
        // The Register line must contain phone= followed by this test's number.
        assertTrue(StandIn.log().stream().anyMatch(l -> l.contains("/api/Users/Register") && l.contains("phone=" + phone)));
    }

    @Test
    public void aWrongSmsCodeIsRefused() throws Exception {
        final RegActivity screen = register("13900000008", false);
        // The refusal is detected by its tip text. The test then checks that no secret id was
        // saved.
        StandIn.idleUntil("the stand-in's message on the screen", () -> Host.tipShows("验证码错误"));
        assertEquals("", ToolUtils.getSecretId(screen));
    }
}
