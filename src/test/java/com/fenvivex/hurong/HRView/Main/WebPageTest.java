package com.fenvivex.hurong.HRView.Main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.fenvivex.hurong.HRView.MyCenter.AboutUsActivity;
import com.fenvivex.hurong.Host;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.StandIn;
import com.fenvivex.hurong.utils.HuRongJavaScriptInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J24: a web page is opened with the platform mark, and its JS bridge "hurong" opens the app's screens. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @Before
    public void standIn() throws Exception {
        StandIn.start();
    }

    @Test
    public void thePagesBridgeOpensTheScreenItNames() throws Exception {
        final WebViewActivity screen = Host.launch(WebViewActivity.class, new Intent()
                .putExtra("DETAILURL", "https://www.p2p-app.example/m/about.html")
                .putExtra("LAIYUANTYPE", "").putExtra("FULLADID", ""));
        WebView page = (WebView) screen.findViewById(R.id.f_webview_wv);
        assertEquals("https://www.p2p-app.example/m/about.html?fromplat=android", shadowOf(page).getLastLoadedUrl());
        // what the page's script calls: hurong.onAndroid(84), "about us"
        ((HuRongJavaScriptInterface) shadowOf(page).getJavascriptInterface("hurong")).onAndroid(84);
        assertEquals(AboutUsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
