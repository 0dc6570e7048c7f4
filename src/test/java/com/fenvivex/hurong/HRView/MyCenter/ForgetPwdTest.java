/*
 * Resets a password through two screens and proves the new password works. ForgetPwdActivity takes
 * the phone and the SMS code that StandIn.smsCode gives for it, and starts RestPwdActivity. That
 * intent is launched as it is, and the new password is entered twice. A direct LoginModel call
 * then logs in with it.
 */
package com.fenvivex.hurong.HRView.MyCenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.fenvivex.hurong.HRModel.MyCenter.LoginModel;
import com.fenvivex.hurong.Host;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.StandIn;
import com.fenvivex.hurong.bean.LoginUserInfo;
import com.fenvivex.hurong.utils.ToolUtils;
import com.fenvivex.hurong.utils.UrlUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A forgotten password is reset with the SMS code, and the new one logs in. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdTest {

    /**
     * Starts StandIn before the test, so the SMS and reset requests get answers.
     */
    @Before
    public void standIn() throws Exception {
        StandIn.start();
    }

    @Test
    public void theNewPasswordLogsIn() throws Exception {
        final String phone = "13800000001";
        // LAIYUANTYPE "ALOGIN" marks the login screen as the screen that opened this one.
        final ForgetPwdActivity forget = Host.launch(ForgetPwdActivity.class, new Intent().putExtra("LAIYUANTYPE", "ALOGIN"));
        StandIn.answered("/api/SMS/GetTicketID"); // the SMS token the screen fetches first
        ((EditText) forget.findViewById(R.id.forgetpwd_phone_ed)).setText(phone);
        // Requesting the code makes StandIn issue one for this phone, which smsCode then reads.
        forget.findViewById(R.id.forgetpwd_yzm_btn).performClick();
        ((EditText) forget.findViewById(R.id.forgetpwd_yzm_ed)).setText(StandIn.smsCode(phone));
        forget.findViewById(R.id.forgetpwd_commit_btn).performClick();
        // peek leaves the intent in place while waiting; the get below then takes it.
        StandIn.idleUntil("the reset screen", () -> shadowOf(forget).peekNextStartedActivity() != null);
        Intent next = shadowOf(forget).getNextStartedActivity();
        assertEquals(RestPwdActivity.class.getName(), next.getComponent().getClassName());

        // Launched from the intent the forget screen built, so the reset screen gets the extras it
        // needs.
        final RestPwdActivity reset = (RestPwdActivity) Host.launch(RestPwdActivity.class, next);
        ((EditText) reset.findViewById(R.id.rest_newpwd_ed)).setText("new12345");
        ((EditText) reset.findViewById(R.id.rest_confirmnewpwd)).setText("new12345");
        reset.findViewById(R.id.rest_commit_btn).performClick();
        // The reset screen finishes once the reset has gone through.
        StandIn.idleUntil("the reset", () -> reset.isFinishing());

        // A one-element array, so the callback can store its outcome. "ok" on success, otherwise
        // the failure message.
        final String[] result = new String[1];
        new LoginModel(reset).AccountLogin(ToolUtils.getFullApiUrl(reset, UrlUtils.LOGIN_URL), phone, "new12345",
                new LoginModel.onLoginListener() {
                    @Override
                    public void onSuccess(LoginUserInfo loginUserInfo) {
                        result[0] = "ok";
                    }

                    @Override
                    public void onFailure(String msg, Exception e) {
                        result[0] = msg;
                    }
                });
        StandIn.idleUntil("the login", () -> result[0] != null);
        // Comparing with "ok" makes a failure report its own message.
        assertEquals("ok", result[0]);
    }
}
