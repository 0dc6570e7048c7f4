/*
 * Downloads an APK on a background thread and hands it to the system installer. The download
 * thread only posts messages to mHandler on the main looper. The handler updates either the
 * built-in progress dialog or, when no dialog was shown, the caller's handler chosen by from. It
 * then installs on success or shows a toast on failure. interceptFlag is the only field written on
 * one thread and read on another.
 */
package com.fenvivex.hurong.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvivex.hurong.HRView.MyCenter.AboutUsActivity;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.utils.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 版本更新：下载安装包并调起安装。
 * <p>
 * new UpdateManager(context, url).showDownloadDialog(强制) ：自带进度框（旧版首页）。
 * new UpdateManager(context, url, "main"/"about").downloadApk() ：进度发给调用界面的 handler
 * （arg1 6000 进度，arg2 为百分比；arg1 6001 关闭更新框）。
 */
public class UpdateManager {

    /**
     * Internal codes sent to mHandler as what; messages to the caller use the separate codes below
     * in arg1.
     */
    private static final int DOWN_UPDATE = 1;
    private static final int DOWN_OVER = 2;
    private static final int DOWN_FAIL = 3;

    /**
     * 调用界面 handler 的消息
     */
    private static final int MSG_PROGRESS = 6000;
    private static final int MSG_CLOSE = 6001;

    private Context mContext;
    /**
     * 安装包地址
     */
    private String apkUrl;
    /**
     * 调用界面："main" 首页，"about" 关于我们，空为自带进度框
     */
    private String from = "";
    /**
     * 安装包保存路径
     */
    private String saveFileName;

    private AlertDialog downloadDialog;
    private ProgressBar mProgress;
    private TextView mProgressTxt;
    /**
     * 取消下载
     */
    private volatile boolean interceptFlag = false;

    public UpdateManager(Context context, String apkUrl) {
        this.mContext = context;
        this.apkUrl = apkUrl;
        // The file name is the URL's last path segment, so a/b/x.apk gives SAVEPATH + x.apk. A URL
        // with no slash makes lastIndexOf return -1, so the whole string is used.
        this.saveFileName = Constants.SAVEPATH + apkUrl.substring(apkUrl.lastIndexOf("/") + 1);
    }

    public UpdateManager(Context context, String apkUrl, String from) {
        this(context, apkUrl);
        this.from = from;
    }

    /**
     * Bound to the main looper, so the UI work runs on the main thread even though messages come
     * from the download thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWN_UPDATE:
                    // arg1 为下载百分比
                    if (downloadDialog != null) {
                        mProgress.setProgress(msg.arg1);
                        mProgressTxt.setText(msg.arg1 + "%");
                    } else {
                        // A null dialog means downloadApk was called directly, so the percentage
                        // goes to the caller instead.
                        sendToCaller(MSG_PROGRESS, msg.arg1);
                    }
                    break;
                case DOWN_OVER:
                    closeDialog();
                    installApk();
                    break;
                case DOWN_FAIL:
                    closeDialog();
                    Toast.makeText(mContext, "下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 显示下载进度框并开始下载，强制更新时不能取消
     */
    public void showDownloadDialog(boolean isqiangzhi) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("正在下载新版本");
        View v = LayoutInflater.from(mContext).inflate(R.layout.base_update_progress, null);
        mProgress = (ProgressBar) v.findViewById(R.id.base_update_progress);
        mProgressTxt = (TextView) v.findViewById(R.id.base_update_progress_txt);
        builder.setView(v);
        if (!isqiangzhi) {
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // The download loop checks this before each 1 KB read. After cancelling, the
                    // partial file is deleted and neither a finish nor a fail message is sent.
                    interceptFlag = true;
                }
            });
        }
        downloadDialog = builder.create();
        // The back key cannot close the dialog, so the cancel button is the only way out, and it
        // exists only when the update is not forced.
        downloadDialog.setCancelable(false);
        downloadDialog.setCanceledOnTouchOutside(false);
        downloadDialog.show();
        downloadApk();
    }

    /**
     * 开始下载
     */
    public void downloadApk() {
        Thread downLoadThread = new Thread(mdownApkRunnable);
        downLoadThread.start();
    }

    private Runnable mdownApkRunnable = new Runnable() {
        @Override
        public void run() {
            File apkFile = new File(saveFileName);
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(apkUrl).openConnection();
                conn.connect();
                // Any status other than 200 counts as a failure, and the file is never created.
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    conn.disconnect();
                    mHandler.sendEmptyMessage(DOWN_FAIL);
                    return;
                }
                // This is -1 when the server sends no length; progress is then not reported until
                // the final 100.
                int length = conn.getContentLength();
                InputStream is = conn.getInputStream();
                File file = new File(Constants.SAVEPATH);
                if (!file.exists()) {
                    file.mkdirs();
                }
                FileOutputStream fos = new FileOutputStream(apkFile);
                int count = 0;
                int lastProgress = -1;
                byte[] buf = new byte[1024];
                int numread;
                while (!interceptFlag && (numread = is.read(buf)) > 0) {
                    fos.write(buf, 0, numread);
                    count += numread;
                    if (length > 0) {
                        // Long arithmetic keeps count * 100 from overflowing int on files above
                        // about 21 MB; for example, 512000 of 1024000 bytes gives 50.
                        int progress = (int) (count * 100L / length);
                        // Only changed percentages are posted, so there are at most 101 progress
                        // messages.
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            mHandler.obtainMessage(DOWN_UPDATE, progress, 0).sendToTarget();
                        }
                    }
                }
                fos.close();
                is.close();
                conn.disconnect();
                if (interceptFlag) {
                    // 取消了下载，删掉没下完的文件
                    apkFile.delete();
                } else {
                    // Makes the bar end at 100 when the length was unknown.
                    if (lastProgress != 100) {
                        mHandler.obtainMessage(DOWN_UPDATE, 100, 0).sendToTarget();
                    }
                    mHandler.sendEmptyMessage(DOWN_OVER);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception, from a bad URL to a write error, deletes the file and reports
                // failure.
                apkFile.delete();
                mHandler.sendEmptyMessage(DOWN_FAIL);
            }
        }
    };

    /**
     * 关闭更新框
     */
    private void closeDialog() {
        if (downloadDialog != null) {
            downloadDialog.dismiss();
        } else {
            sendToCaller(MSG_CLOSE, 0);
        }
    }

    /**
     * 发消息给调用界面的 handler
     */
    private void sendToCaller(int arg1, int arg2) {
        Handler handler = null;
        // from must match the context's type, MainActivity for main and AboutUsActivity for about;
        // any other value drops the message.
        if ("main".equals(from)) {
            handler = ((com.fenvivex.hurong.HRView.Main.MainActivity) mContext).handler;
        } else if ("about".equals(from)) {
            handler = ((AboutUsActivity) mContext).handler;
        }
        if (handler != null) {
            // Caller messages have what 0, the code in arg1 and the percent in arg2, for example
            // arg1 6000 with arg2 42.
            Message msg = new Message();
            msg.arg1 = arg1;
            msg.arg2 = arg2;
            handler.sendMessage(msg);
        }
    }

    /**
     * 调起系统安装
     */
    private void installApk() {
        File apkfile = new File(saveFileName);
        // If the file is missing, nothing is installed and no message is shown.
        if (!apkfile.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because mContext may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        // From Android N, file URIs may not be handed to other apps, so a FileProvider content URI
        // with a read grant is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(mContext, "com.fenvivex.hurong.fileprovider", apkfile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkfile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        mContext.startActivity(intent);
    }
}
