/*
 * Connects Tinker's patch installation to two safeguards kept in static state shared by all
 * callers. installTinker runs once per process and, with retry enabled, resubmits a patch whose
 * merge never reported a result. RetryPatchListener writes the retry record when a patch is
 * accepted, and RetryPatchReporter deletes it once a result arrives. initFastCrashProtect installs
 * a crash handler that counts crashes within ten seconds of start for each patch version and
 * cleans the patch on the third. Call setTinkerApplicationLike before any crash can be counted,
 * and setUpgradeRetryEnable before installTinker.
 */
package com.fenvivex.hurong.tinker;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.fenvivex.hurong.utils.LogUtils;
import com.tencent.tinker.lib.listener.DefaultPatchListener;
import com.tencent.tinker.lib.patch.UpgradePatch;
import com.tencent.tinker.lib.reporter.DefaultLoadReporter;
import com.tencent.tinker.lib.reporter.DefaultPatchReporter;
import com.tencent.tinker.lib.service.DefaultTinkerResultService;
import com.tencent.tinker.lib.tinker.TinkerApplicationHelper;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.loader.app.ApplicationLike;
import com.tencent.tinker.loader.shareutil.ShareConstants;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 热修复管理：安装 Tinker（只装一次）、补丁快速崩溃保护、补丁升级重试
 */
public class TinkerManager {

    // 启动后这段时间内的崩溃算作快速崩溃
    private static final long QUICK_CRASH_ELAPSE = 10 * 1000;
    // 同一补丁快速崩溃达到这个次数就清除补丁
    private static final int MAX_CRASH_COUNT = 3;
    // 同一补丁最多重试合成的次数
    private static final int MAX_UPGRADE_RETRY = 2;
    /**
     * SharedPreferences file holding one crash count per patch version, keyed by the version
     * string.
     */
    private static final String CRASH_PREFERENCE = "tinker_crash_protect";
    private static final String RETRY_FILE = "tinker_upgrade_retry";

    /**
     * Null until setTinkerApplicationLike is called; while it is null the crash handler counts
     * nothing.
     */
    private static ApplicationLike applicationLike;
    private static boolean isInstalled = false;
    /**
     * Read both at install time and whenever a patch is received, so it must be set before
     * installTinker to affect that start.
     */
    private static boolean upgradeRetryEnable = false;

    public static void setTinkerApplicationLike(ApplicationLike appLike) {
        applicationLike = appLike;
    }

    /**
     * 补丁加载后启动即崩溃时，连续多次就清除补丁，回到基础包
     */
    public static void initFastCrashProtect() {
        // The previous handler is captured so it still runs after the count is saved. The count
        // goes first because that handler may end the process.
        final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                tinkerFastCrashProtect();
                if (defaultHandler != null) {
                    defaultHandler.uncaughtException(thread, ex);
                }
            }
        });
    }

    public static void setUpgradeRetryEnable(boolean enable) {
        upgradeRetryEnable = enable;
    }

    public static void installTinker(ApplicationLike appLike) {
        // A second call is ignored, so the reporters and the listener are created once per
        // process.
        if (isInstalled) {
            return;
        }
        Context context = appLike.getApplication();
        TinkerInstaller.install(appLike,
                new DefaultLoadReporter(context),
                new RetryPatchReporter(context),
                new RetryPatchListener(context),
                DefaultTinkerResultService.class,
                new UpgradePatch());
        isInstalled = true;
        // Runs only after install, because a resubmitted patch passes through the listener just
        // registered.
        retryUnfinishedPatch(context);
    }

    private static void tinkerFastCrashProtect() {
        // Only crashes while a patch is loaded count; with no ApplicationLike or a failed load
        // there is nothing to remove.
        if (applicationLike == null || !TinkerApplicationHelper.isTinkerLoadSuccess(applicationLike)) {
            return;
        }
        // Time since application start on the elapsed-realtime clock. For example, a crash 4000 ms
        // after start counts, but one at 10000 ms or later does not.
        long elapsed = SystemClock.elapsedRealtime() - applicationLike.getApplicationStartElapsedTime();
        if (elapsed >= QUICK_CRASH_ELAPSE) {
            return;
        }
        String version = TinkerApplicationHelper.getCurrentVersion(applicationLike);
        if (version == null || version.equals("")) {
            return;
        }
        SharedPreferences sp = applicationLike.getApplication().getSharedPreferences(CRASH_PREFERENCE, Context.MODE_PRIVATE);
        // Counts build up across restarts: further crashes of the same version store 2, then reach
        // 3, which meets MAX_CRASH_COUNT and cleans the patch.
        int count = sp.getInt(version, 0) + 1;
        if (count >= MAX_CRASH_COUNT) {
            LogUtils.e("TINKERSS补丁快速崩溃" + count + "次，清除补丁 " + version);
            // commit writes synchronously, so the change is on disk before the process dies.
            // Removing the key lets the version start again from zero.
            sp.edit().remove(version).commit();
            TinkerApplicationHelper.cleanPatch(applicationLike);
        } else {
            sp.edit().putInt(version, count).commit();
        }
    }

    /**
     * 上次合成没有结果（合成进程中途退出）时，重新提交该补丁
     */
    private static void retryUnfinishedPatch(Context context) {
        if (!upgradeRetryEnable) {
            return;
        }
        String[] record = readRetryRecord(context);
        if (record == null) {
            return;
        }
        int count = Integer.parseInt(record[1]);
        // Trace: the first receipt writes count 1. If the merge process dies, the next start sees
        // 1 < 2 and resubmits, and the listener raises the count to 2. If that merge also dies,
        // the following start sees 2 and deletes the record instead. A missing patch file also
        // ends retrying.
        if (new File(record[0]).exists() && count < MAX_UPGRADE_RETRY) {
            LogUtils.i("TINKERSS重试合成补丁 " + record[0] + " 第" + (count + 1) + "次");
            TinkerInstaller.onReceiveUpgradePatch(context, record[0]);
        } else {
            clearRetryRecord(context);
        }
    }

    private static File getRetryFile(Context context) {
        return new File(context.getFilesDir(), RETRY_FILE);
    }

    // 记录内容：第一行补丁路径，第二行已提交次数
    private static String[] readRetryRecord(Context context) {
        File file = getRetryFile(context);
        if (!file.exists()) {
            return null;
        }
        // Returns null for a missing file, fewer than two lines or a read error; callers treat all
        // of these as nothing to retry.
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            String path = reader.readLine();
            String count = reader.readLine();
            if (path == null || count == null) {
                return null;
            }
            return new String[]{path, count.trim()};
        } catch (IOException e) {
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static void writeRetryRecord(Context context, String path) {
        int count = 0;
        String[] record = readRetryRecord(context);
        // The count carries on only for the same path; a different patch starts again at 1 and
        // overwrites the old record.
        if (record != null && record[0].equals(path)) {
            count = Integer.parseInt(record[1]);
        }
        FileWriter writer = null;
        try {
            writer = new FileWriter(getRetryFile(context));
            writer.write(path + "\n" + (count + 1) + "\n");
        } catch (IOException e) {
            LogUtils.e("TINKERSS写入重试记录失败", e);
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static void clearRetryRecord(Context context) {
        getRetryFile(context).delete();
    }

    /**
     * 补丁被接收、合成服务启动时记下补丁，供下次启动重试
     */
    private static class RetryPatchListener extends DefaultPatchListener {

        RetryPatchListener(Context context) {
            super(context);
        }

        @Override
        public int onPatchReceived(String path) {
            int code = super.onPatchReceived(path);
            // Only accepted patches are recorded, so a rejected patch is never retried.
            if (code == ShareConstants.ERROR_PATCH_OK && upgradeRetryEnable) {
                writeRetryRecord(context, path);
            }
            return code;
        }
    }

    /**
     * 合成有了结果（成功或失败）就不再重试
     */
    private static class RetryPatchReporter extends DefaultPatchReporter {

        RetryPatchReporter(Context context) {
            super(context);
        }

        @Override
        public void onPatchResult(File patchFile, boolean success, long cost) {
            super.onPatchResult(patchFile, success, cost);
            // Cleared on success and failure alike, so only a merge that never reported a result
            // is retried.
            clearRetryRecord(context);
        }
    }
}
