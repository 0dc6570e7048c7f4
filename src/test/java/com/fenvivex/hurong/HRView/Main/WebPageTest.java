/*
 * Robolectric tests drive WebViewActivity through its WebView, launching it each time with a
 * detail URL and empty LAIYUANTYPE and FULLADID extras. Each test then reads the WebView's shadow
 * for the last loaded URL, the registered WebViewClient or the JavaScript interface bound under
 * "hurong". Calls on that interface or client take the place of the page's own script and link
 * taps. The tests then check the activities started, the URLs loaded back into the page or the
 * popup shown. StandIn.start runs before every test, and only the first test logs in.
 */
package com.fenvivex.hurong.HRView.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.fenvivex.hurong.Host;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.StandIn;
import com.fenvivex.hurong.utils.HuRongJavaScriptInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A web page is opened with the platform mark, and its JS bridge "hurong" opens the app's screens. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    /**
     * Runs before each test, so every launch below starts from the state StandIn.start sets up.
     */
    @Before
    public void standIn() throws Exception {
        StandIn.start();
    }

    /** The bridge's money, password and reward orders open their screens with the extras those screens read. */
    @Test
    public void theBridgesAccountOrdersOpenTheirScreens() throws Exception {
        // The account orders are exercised while logged in, but the link and share tests launch
        // without this call.
        StandIn.logIn();
        final WebViewActivity screen = Host.launch(WebViewActivity.class, new Intent()
                .putExtra("DETAILURL", "https://www.p2p-app.example/m/about.html")
                .putExtra("LAIYUANTYPE", "").putExtra("FULLADID", ""));
        WebView page = (WebView) screen.findViewById(R.id.f_webview_wv);
        // The expected URL is the DETAILURL extra with the fromplat=android query appended when
        // the page loads.
        assertEquals("https://www.p2p-app.example/m/about.html?fromplat=android", shadowOf(page).getLastLoadedUrl());
        // The bridge object is taken from the shadow rather than reached through page script, so
        // its methods run directly on the test thread.
        HuRongJavaScriptInterface bridge = (HuRongJavaScriptInterface) shadowOf(page).getJavascriptInterface("hurong");
        // Each numbered order is followed by Host.next on the same screen, so the screens are
        // checked one at a time, in the order the orders were sent.
        bridge.onAndroid(81); // 提现记录
        final Activity withdrawals = Host.next(screen);
        // Both texts must be on screen, the title and a row's status, so this waits for the record
        // list to be filled, not just for the screen to open.
        StandIn.idleUntil("the withdrawals", () -> Host.shows(withdrawals, "提现记录") && Host.shows(withdrawals, "提现成功"));
        bridge.onAndroid(85); // 忘记密码
        // For the password screen only the phone field's enabled state is asserted.
        assertTrue(Host.next(screen).findViewById(R.id.forgetpwd_phone_ed).isEnabled());
        // The second argument must reach the recharge screen's amount field unchanged, here
        // 150.00; the first argument is not checked.
        bridge.onAndroidOpenChongZhi("K1", "150.00");
        assertEquals("150.00", ((EditText) Host.next(screen).findViewById(R.id.chognzhi_money_ed)).getText().toString());
        bridge.onAndroid(90); // 我的奖励-代金券
        final Activity vouchers = Host.next(screen);
        // Host.find returns null until the voucher list shows a row with the expected text, which
        // keeps the wait going.
        StandIn.idleUntil("the vouchers", () -> Host.find(vouchers.findViewById(R.id.dyq_xlv), "50元抵用券") != null);
    }

    /** A link on the page's own site loads in the page; a link to another site opens outside the app, away from the bridge. */
    @Test
    public void aLinkToAnotherSiteOpensOutsideTheApp() throws Exception {
        final WebViewActivity screen = Host.launch(WebViewActivity.class, new Intent()
                .putExtra("DETAILURL", "https://www.p2p-app.example/m/about.html")
                .putExtra("LAIYUANTYPE", "").putExtra("FULLADID", ""));
        WebView page = (WebView) screen.findViewById(R.id.f_webview_wv);
        // The client registered by the activity decides, URL by URL, whether a link loads in place
        // or is handed off.
        WebViewClient links = shadowOf(page).getWebViewClient();
        links.shouldOverrideUrlLoading(page, "https://www.p2p-app.example/m/report.html");
        // The other-site link is sent last, yet the assertion below still finds the report page as
        // the last load, so this link never loaded in the WebView.
        links.shouldOverrideUrlLoading(page, "https://news.example.org/story.html");
        assertEquals("https://www.p2p-app.example/m/report.html?fromplat=android", shadowOf(page).getLastLoadedUrl());
        // The other-site link instead becomes a started ACTION_VIEW intent whose data is the URL
        // unchanged, without the platform mark.
        Intent outside = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://news.example.org/story.html", outside.getDataString());
    }

    /** The page asks to share; the share sheet offers the installed apps and the result goes back to the page. */
    @Test
    public void aShareFromThePageReportsItsResultToThePage() throws Exception {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Registering the package with the shadow package manager is what makes it count as
        // installed when the sheet builds its two entries.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        final WebViewActivity screen = Host.launch(WebViewActivity.class, new Intent()
                .putExtra("DETAILURL", "https://www.p2p-app.example/m/invite.html")
                .putExtra("LAIYUANTYPE", "").putExtra("FULLADID", ""));
        final WebView page = (WebView) screen.findViewById(R.id.f_webview_wv);
        ((HuRongJavaScriptInterface) shadowOf(page).getJavascriptInterface("hurong")).ShareNormal(
                "{\"sharecontents\":{\"Title\":\"邀请有礼\",\"Dscription\":\"注册领红包\","
                        + "\"ClickUrl\":\"https://www.p2p-app.example/m/invite.html\",\"ImgUrl\":\"https://www.p2p-app.example/images/share.png\"},"
                        + "\"sharparams\":[\"WeChatFriends\",\"QRcode\"]}");
        // Draining the main looper lets anything ShareNormal posted run before the popup is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        // The latest popup recorded by the shadow application is taken to be the share sheet.
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView targets = (GridView) sheet.getContentView().findViewById(R.id.share_gv);
        assertEquals(2, targets.getAdapter().getCount()); // WeChat (installed) and the QR code
        // Clicking position 0 picks the first entry, the installed app per the count above.
        targets.performItemClick(null, 0, 0);
        // Success shows only as a javascript: URL loaded into the page that calls Getshareback
        // with result 1. String.valueOf turns a null last URL into the text "null", so the
        // condition stays false instead of throwing.
        StandIn.idleUntil("the share's result on the page", () -> String.valueOf(shadowOf(page).getLastLoadedUrl())
                .equals("javascript:Getshareback('{\"name\":\"WEIXIN\",\"result\":\"1\"}')"));
    }
}
