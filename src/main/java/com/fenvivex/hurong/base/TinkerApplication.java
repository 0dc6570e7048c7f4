/*
 * Acts as the application delegate that Tinker loads. onBaseContextAttached installs MultiDex,
 * publishes the application to MyApplicationContext, prepares and installs Tinker, and loads any
 * patch. onCreate then registers for push, sets the shared OkHttp client and the image loader,
 * counts activity starts and stops, and relaxes the VM policy. The constructor registers the
 * WeChat and QQ share keys. onCreate relies on MyApplicationContext.context, which
 * onBaseContextAttached sets beforehand.
 */
package com.fenvivex.hurong.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.multidex.MultiDex;

import com.fenvivex.hurong.HRView.Main.MainActivity;
import com.fenvivex.hurong.tinker.MyApplicationContext;
import com.fenvivex.hurong.tinker.TinkerManager;
import com.fenvivex.hurong.utils.Constants;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.loader.app.DefaultApplicationLike;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.socialize.PlatformConfig;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class TinkerApplication extends DefaultApplicationLike{

    private static final String TAG = "Tinker.SampleApplicationLike";
    public TinkerApplication(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
        //微信分享
        PlatformConfig.setWeixin(Constants.WXSHAREAPPID, Constants.WXSHAREAPPKEY);
        //QQ分享
        PlatformConfig.setQQZone(Constants.QQSHAREAPPID, Constants.QQSHAREAPPKEY);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Uses MyApplicationContext.context, which onBaseContextAttached filled in; attaching the
        // base context comes before onCreate.
        PushAgent mPushAgent = PushAgent.getInstance(MyApplicationContext.context);
        // The callbacks only log the device token or the failure reason; no other shown code reads
        // them.
        mPushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String s) {
                LogUtils.i("DDDDVVVV=" + s);
            }

            @Override
            public void onFailure(String s, String s1) {
                LogUtils.e("DDDDVVVV=" + s + "    s1=" + s1);

            }
        });

        // Both connect and read timeouts are 30000 ms, that is 30 s; initClient makes this the
        // client that OkHttpUtils uses for its requests.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000L, TimeUnit.MILLISECONDS)
                .readTimeout(30000L, TimeUnit.MILLISECONDS)
                .build();
        OkHttpUtils.initClient(okHttpClient);
        initImageLoader();
        registerActivityLifecycleCallbacks(new ReturnAppCallbacks());
        // The camera and crop screens hand file:// Uris to other apps; without this VM policy a
        // target of 24 or more stops the app there (FileUriExposedException).
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }

    /**
     * 从后台回到应用时：已登录、开了手势密码且没有关闭，就重新打开首页 (PAGECODE 6)，由它验证手势密码
     */
    private class ReturnAppCallbacks implements Application.ActivityLifecycleCallbacks {
        /**
         * Counts activities that have started but not yet stopped, across the whole app.
         */
        private int started;
        /**
         * True after the count falls to zero because of a real stop rather than a configuration
         * change; cleared on the next start.
         */
        private boolean background;

        @Override
        public void onActivityStarted(Activity activity) {
            // The post-increment compares the old count, so only the first start after the count
            // reached zero can qualify. For example, the last stop sets the count to 0 and
            // background to true; the next start sees 0 == 0, clears the flag and leaves the count
            // at 1.
            if (started++ == 0 && background) {
                background = false;
                // All three must hold: a non-empty secret id, isCloseSsPwd false, and ISGESTUREPWD
                // true, which defaults to false when it was never written.
                if (!ToolUtils.getSecretId(activity).equals("") && !ToolUtils.isCloseSsPwd(activity)
                        && ToolUtils.ReadConfigBooleanData(activity, Constants.ISGESTUREPWD, false)) {
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.putExtra("PAGECODE", 6);
                    // NEW_TASK together with CLEAR_TASK removes the task's current activities, so
                    // the main screen with PAGECODE 6 becomes the only one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                }
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (--started == 0) {
                // isChangingConfigurations is true when the last activity stops for a rotation or
                // other configuration change, so the recreated activity's start is not treated as
                // a return from background.
                background = !activity.isChangingConfigurations();
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }


    /**
     * Uses 10 loader threads at priority NORM_PRIORITY + 2 = 7 and LIFO order, so the most recent
     * requests load first. The memory cache is capped at 2 * 1024 * 1024 = 2097152 bytes with LRU
     * eviction. Only one size of each image is kept in memory, and disk cache file names are MD5
     * hashes.
     */
    public void initImageLoader() {
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplication())
                .threadPriority(Thread.NORM_PRIORITY + 2)
                .denyCacheImageMultipleSizesInMemory()
                .threadPoolSize(10)
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .memoryCache(new LRULimitedMemoryCache(2 * 1024 * 1024))
                .build();
        ImageLoader.getInstance().init(config);
    }


        //      =========================热修复=========================

    /**
     * we use onBaseContextAttached to install Tinker and load patch file
     */

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // MultiDex must be installed before any class from a secondary dex is touched, so it runs
        // first after super.
        MultiDex.install(base);

        // Both fields point to the Application itself; onCreate later gets the push agent through
        // context.
        MyApplicationContext.application = getApplication();
        MyApplicationContext.context = getApplication();

        // These calls run before installTinker, so the like instance, crash protection and retry
        // setting are in place when it installs.
        TinkerManager.setTinkerApplicationLike(this);
        TinkerManager.initFastCrashProtect();
        TinkerManager.setUpgradeRetryEnable(true);

        TinkerManager.installTinker(this);

        Tinker tinker = Tinker.with(getApplication());

        tinker.isTinkerLoaded();
        LogUtils.i("TINKERSS执行了加载补丁0000");
        LogUtils.i("TINKERSS执行了加载补丁0000" );

        // Runs after installTinker, so the patch is loaded with Tinker already set up.
        ToolUtils.loadPatch(getApplication());


    }
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        getApplication().registerActivityLifecycleCallbacks(callback);
    }
}
