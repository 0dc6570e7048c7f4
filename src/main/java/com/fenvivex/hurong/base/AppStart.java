/*
 * Shows a full-screen launch screen, enables push messaging, and starts fetching a remote
 * configuration page on a background task. After a two-second countdown it opens SplashActivity on
 * a first start, or MainActivity otherwise. The countdown and the configuration fetch run
 * independently, so navigation never waits for the configuration. When the JSON under "android"
 * parses, its fields are written into stored config values that later screens can read.
 */
package com.fenvivex.hurong.base;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.HRView.Main.MainActivity;
import com.fenvivex.hurong.bean.HurongConfig;
import com.fenvivex.hurong.utils.Constants;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;
import com.umeng.message.PushAgent;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class AppStart extends BaseActivity {

    private TextView welcome_countdowntimer;
    /**
     * Stays true until initValues reads the stored flag; the timer's onFinish uses it to choose
     * the next screen.
     */
    boolean is_friststart = true;
    private CountDownTimer countDownTimer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Push is enabled on every launch of this screen, not only the first.
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.enable();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.welcome;
    }

    @Override
    protected void initValues() {
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Runs before the timer is created but is not awaited. If the fetch is slow, the next
        // screen can open before any config values are written.
        new GetConfig().execute();
        // The default of true means a device that has never stored this flag is sent to
        // SplashActivity.
        is_friststart = ToolUtils.ReadConfigBooleanData(this, Constants.IS_FIRST_START, true);
        welcome_countdowntimer = (TextView) findViewById(R.id.welcome_countdowntimer);
        // With 2000 ms total and a 1000 ms interval, onFinish fires after about two seconds; the
        // intermediate ticks do nothing.
        countDownTimer = new MyCountDownTimer(2000, 1000).start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from launching the next screen after this one has been
        // destroyed, for example when the user leaves early.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {

    }

    @Override
    public void click(View v) {

    }


    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // Exactly one of the two targets is started, and this screen then finishes so Back
            // does not return to the launch screen.
            if (is_friststart) {
                startActivity(new Intent(AppStart.this, SplashActivity.class));
                finish();
            } else {
                // PAGECODE 0 is passed to MainActivity to select its starting page.
                startActivity(new Intent(AppStart.this, MainActivity.class).putExtra("PAGECODE", 0));
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Returns the page body's inner text with the literal body tags removed, which is expected to
     * be JSON. On an IOException it returns "", which then fails JSON parsing in onPostExecute.
     */
    private String getData() {
        String appconfig = "";
        try {
            Document doc = Jsoup.connect("https://www.app-config.example/appconfigv3.html").get();
            appconfig = doc.body().toString().replaceAll("<body>", "").replaceAll("</body>", "");
        } catch (IOException e) {
            e.printStackTrace();
        }
        LogUtils.i("LLLL", "appconfig2"+appconfig);
        return appconfig;
    }

    class GetConfig extends AsyncTask<Void, Integer, String> {


        public GetConfig() {
        }

        @Override
        protected String doInBackground(Void... params) {
            // Runs off the main thread because the network call blocks.
            String result = getData();
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // This default instance is replaced when parsing succeeds; on failure it is never
            // used.
            HurongConfig config = new HurongConfig();
            try {
                // Expects a top-level object with an "android" object. An empty result or a
                // missing key throws JSONException, so nothing is written and previously stored
                // values remain.
                JSONObject configjson = new JSONObject(result).getJSONObject("android");
                String configjsonstr = configjson.toString();
                Gson gson = new Gson();
                config = gson.fromJson(configjsonstr, HurongConfig.class);

                // 版本号
                ToolUtils.WriteConfigData(AppStart.this, Constants.G_VERSIONCODE, config.getVersion_code());
                ToolUtils.WriteConfigData(AppStart.this, Constants.G_VERSION, config.getVersion());
                ToolUtils.WriteConfigData(AppStart.this, Constants.G_VERSIONDATE, config.getVersion_date());
                ToolUtils.WriteConfigData(AppStart.this, Constants.G_DOWNLOADURL, config.getDownload_url());
                ToolUtils.WriteConfigData(AppStart.this, Constants.G_IMGURL, config.getImgserv_url());
                // The update remark is stored under this key and again under G_UPDATEREMARK below.
                ToolUtils.WriteConfigData(AppStart.this, Constants.G_VERSIONREMARK, config.getUpdate_remark());
                ToolUtils.WriteConfigData(AppStart.this, Constants.G_MANDATORY, config.getMandatory());
                ToolUtils.WriteConfigData(AppStart.this, Constants.G_UPDATEREMARK, config.getUpdate_remark());
                ToolUtils.WriteConfigData(AppStart.this, Constants.G_APIURL, config.getApiurl() + "/api/");
                LogUtils.i("LLLL", "appconfig"+configjsonstr);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }


}
