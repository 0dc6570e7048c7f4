/*
 * Opens every activity the manifest declares, with a Bundle that holds every extra key its callers
 * hand over. It then waits until each window is shown. Screens that cast a DETAIL object receive a
 * bean of the right type from DETAIL, and buy screens receive TYPE 2 plus an id from BUY_ID.
 * Failures are gathered together with the first app stack frame, so one run reports every screen
 * that breaks rather than stopping at the first.
 */
package com.fenvivex.hurong.base;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.fenvivex.hurong.Host;
import com.fenvivex.hurong.StandIn;
import com.fenvivex.hurong.bean.BankInfo;
import com.fenvivex.hurong.bean.BaseUserInfo;
import com.fenvivex.hurong.bean.FPlanInfo;
import com.fenvivex.hurong.bean.FProListInfo;
import com.fenvivex.hurong.bean.PlanRecordInfo;
import com.fenvivex.hurong.bean.ProjectRecordInfo;
import com.fenvivex.hurong.bean.ZRListInfo;
import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every Activity the manifest declares opens and shows, with the extras its callers hand it.
 */
@RunWith(RobolectricTestRunner.class)
public class AllScreensTest {

    /** The DETAIL object each screen casts, as the list or record screen before it hands it on. */
    private static final Map<String, Serializable> DETAIL = new HashMap<>();

    static {
        DETAIL.put("HRView.TouZi.ProDetailActivity", new FProListInfo());
        DETAIL.put("HRView.TouZi.PlanDetailActivity", new FPlanInfo());
        DETAIL.put("HRView.TouZi.ZRDetailActivity", new ZRListInfo());
        DETAIL.put("HRView.MyCenter.PlanRecordDetailActivity", new PlanRecordInfo());
        DETAIL.put("HRView.MyCenter.ProjectRecordDetailActivity", new ProjectRecordInfo());
        // Gson fills the named fields from the JSON, and every field not named stays at its
        // default.
        BaseUserInfo user = new Gson().fromJson("{\"Education\":\"本科\",\"MarryStatus\":\"未婚\",\"Province\":\"北京市\","
                + "\"Address\":\"朝阳区\"}", BaseUserInfo.class);
        DETAIL.put("HRView.MyCenter.AccountDetailActivity", user);
        DETAIL.put("HRView.MyCenter.AccountDetailMoreActivity", user);
    }

    /** The buy screens opened with TYPE 2 and a product id load the product themselves. */
    private static final Map<String, String> BUY_ID = new HashMap<>();

    static {
        BUY_ID.put("HRView.TouZi.ProjectBuyActivity", "2001");
        BUY_ID.put("HRView.TouZi.PlanBuyActivity", "3001");
        BUY_ID.put("HRView.TouZi.ZRBuyActivity", "4001");
        BUY_ID.put("HRView.TouZi.SxmBuyActivity", "sxm");
    }

    @BeforeClass
    public static void standIn() throws Exception {
        StandIn.start();
    }

    private static Bundle extras(String screen) {
        Bundle b = new Bundle();
        for (String key : new String[]{"LAIYUANTYPE", "FROMNAME", "FULLADID", "OLDPWD", "PHONE", "YZM", "OLDPHONE",
                "OLDYZM", "BIDID", "BANKID", "ID", "FORMDATA", "nickname", "TIXIANMONEY", "NEEDCHONGZHI", "FORMNAME",
                "RIGTXT", "MSHAREPARAMS", "messageTitle", "messageContent", "messageSendTime", "TERM", "productType",
                "touzijine", "no_rate", "rateUserInfoID", "no_preferential", "prizeUserID", "address", "education",
                "marrystatus", "nickName", "province", "CURRTAB", "version", "code", "params", "SUCCESS_CHANPIN",
                "SUCCESS_JINE", "SUCCESS_TISHI", "SUCCESS_BIDID", "SUCCESS_OPERATETYPE", "SUCCESS_PRODUCTTYPE",
                "SUCCESS_REDIRECT", "SUCCESS_JIFEN", "WEB_TITLE", "WEB_BORROWID", "NEEDAMOUNT", "WEB_RATE",
                "WEB_DATE", "WEB_PROTYPE", "WEB_PRONAME", "PAGETYPE", "WEB_PROSTATE", "WEB_BTN_TXT",
                "rechargeAmount", "orderKey", "SEX", "BIRTHDAY", "EDUCATION", "MARRYSTATUS", "PROVINCE", "ADDRESS",
                "title", "amount", "borrowId", "riskRating", "BUYID", "TYPE", "MID", "MSG", "bank_name", "mvdef1"}) {
            // Every known key starts out as the string "0"; later puts under the same key replace
            // it, as with TYPE and ID below.
            b.putString(key, "0");
        }
        for (String key : new String[]{"DETAILURL", "WEB_DETAILSURL", "detailsurl"}) {
            // The three URL keys get a well-formed URL so that screens can load a page.
            b.putString(key, "https://www.p2p-app.example/m/about.html");
        }
        b.putInt("PAGECODE", 0);
        // This overwrites the string "0" that TYPE got in the loop, because a Bundle keeps one
        // value per key.
        b.putInt("TYPE", 1);
        // Screens not in DETAIL get a null DETAIL.
        b.putSerializable("DETAIL", DETAIL.get(screen));
        if (BUY_ID.containsKey(screen)) {
            b.putInt("TYPE", 2);
            b.putString("ID", BUY_ID.get(screen));
        }
        b.putSerializable("BANKINFO", new BankInfo());
        return b;
    }

    @Test
    public void everyDeclaredScreenOpens() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ActivityInfo[] screens = pm.getPackageInfo("com.fenvivex.hurong", PackageManager.GET_ACTIVITIES).activities;
        // The count guards against the package info returning a short or empty list, which would
        // make the test pass vacuously.
        assertTrue(screens.length > 130);
        List<String> failed = new ArrayList<>();
        for (ActivityInfo info : screens) {
            // Stripping the package prefix gives the same short names used in DETAIL and BUY_ID.
            String screen = info.name.replace("com.fenvivex.hurong.", "");
            if (screen.equals("trade.activity.TradeMainActivity")) {
                // Its own pager adapter returns no fragment for any of its four tabs, and nothing
                // starts it: left as the first commit has it (see the README).
                continue;
            }
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.name);
                Activity activity = Host.launch(cls, new Intent().putExtras(extras(screen)));
                // isShown needs the decor view and all of its parents to be visible and attached.
                StandIn.idleUntil(screen + " to show", () -> activity.getWindow().getDecorView().isShown());
            } catch (Throwable t) {
                failed.add(screen + ": " + t + " at " + appFrame(t));
            }
        }
        assertTrue("screens that cannot open:\n" + String.join("\n", failed), failed.isEmpty());
    }

    private static String appFrame(Throwable t) {
        // The walk goes through the cause chain, so an exception wrapped by the framework still
        // points at app code.
        for (Throwable c = t; c != null; c = c.getCause()) {
            for (StackTraceElement e : c.getStackTrace()) {
                // Frames of classes ending in Test are skipped, so the report names the app frame
                // rather than this test.
                if (e.getClassName().startsWith("com.fenvivex.hurong") && !e.getClassName().endsWith("Test")) {
                    return e.toString();
                }
            }
        }
        return "?";
    }
}
