package com.fenvivex.hurong.HRModel.MyCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.fenvivex.hurong.StandIn;
import com.fenvivex.hurong.bean.LoginUserInfo;
import com.fenvivex.hurong.utils.ToolUtils;
import com.fenvivex.hurong.utils.UrlUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The model's requests go through the OkHttpUtils replacement to the stand-in, and the answer comes
 * back to the listener on the main thread; a login is kept in the stored config.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginModelTest {

    @BeforeClass
    public static void standIn() throws Exception {
        StandIn.start();
    }

    private final Context context = RuntimeEnvironment.getApplication();
    private final Object[] result = new Object[2];

    private LoginModel.onLoginListener listener() {
        return new LoginModel.onLoginListener() {
            @Override
            public void onSuccess(LoginUserInfo loginUserInfo) {
                result[0] = loginUserInfo;
            }

            @Override
            public void onFailure(String msg, Exception e) {
                result[1] = msg;
            }
        };
    }

    @Test
    public void loginStoresTheSecretIdAndAccount() throws Exception {
        LoginModel model = new LoginModel(context);
        model.AccountLogin(ToolUtils.getFullApiUrl(context, UrlUtils.LOGIN_URL), "13800000001", "abc12345", listener());
        StandIn.idleUntil("the login answer", () -> result[0] != null || result[1] != null);
        assertNull(result[1]);
        String secret = ((LoginUserInfo) result[0]).getSercrtid();
        assertTrue(secret.length() > 0);
        LoginUserInfo stored = model.getLoginUserInfo();
        assertEquals(secret, stored.getSercrtid());
        assertEquals("13800000001", stored.getUserAccount());
        assertTrue(StandIn.log().stream().anyMatch(l -> l.contains("/api/Users/Login") && l.contains("fromplat=android")));
    }

    @Test
    public void aWrongPasswordGivesTheServersDetailAndStoresNothing() throws Exception {
        LoginModel model = new LoginModel(context);
        model.AccountLogin(ToolUtils.getFullApiUrl(context, UrlUtils.LOGIN_URL), "13800000001", "wrong", listener());
        StandIn.idleUntil("the login answer", () -> result[0] != null || result[1] != null);
        assertNull(result[0]);
        assertTrue(((String) result[1]).length() > 0);
        assertEquals("", model.getLoginUserInfo().getSercrtid());
    }
}
