/*
 * Shared activity base. Besides fixing the onCreate sequence, it offers four kinds of user
 * feedback: a top popup bar reused across calls, the system toast, a centred styled toast and a
 * two-button dialog. The popup bar is the only state kept between calls. That state is one
 * MyToastView and one hide task, shared by showMyToast and onDestroy.
 */
package com.fenvivex.hurong.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.myview.MyToastView;
import com.fenvivex.hurong.utils.ToolUtils;

/**
 * 所有界面的基类：onCreate 里设置 getLayoutId() 的布局，然后依次调用
 * initValues()（取控件、建对象）、initListener()（设监听）、initData()（加载数据）。
 * 布局里 android:onClick="click" 的控件点击后进入 click(View)。
 */
public abstract class BaseActivity extends Activity {

    /**
     * 顶部提示条，showMyToast 用
     */
    private MyToastView myToastView;

    /**
     * One shared hide task, so removing and re-posting it lets each new message cancel the
     * previous timer.
     */
    private final Runnable hideMyToast = new Runnable() {
        @Override
        public void run() {
            if (myToastView != null && myToastView.isShowing()) {
                myToastView.dismiss();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 不要标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        // The order matters: listeners and data loading rely on the views and objects set up in
        // initValues.
        initValues();
        initListener();
        initData();
    }

    /**
     * 界面布局
     */
    protected abstract int getLayoutId();

    /**
     * 初始化控件和变量
     */
    protected abstract void initValues();

    /**
     * 设置监听
     */
    protected abstract void initListener();

    /**
     * 加载数据
     */
    protected abstract void initData();

    /**
     * 布局中 android:onClick="click" 的点击事件，需要的界面重写
     */
    public void click(View v) {
    }

    /**
     * 屏幕顶部弹出的提示条，2秒后收起
     */
    public void showMyToast(final String msg) {
        final View decorView = getWindow().getDecorView();
        // post 到界面上，窗口还没显示时（如 onCreate 里）等窗口显示后再弹
        decorView.post(new Runnable() {
            @Override
            public void run() {
                // The posted task can run after finish() was called, so it does not show a popup
                // on a closing window.
                if (isFinishing()) {
                    return;
                }
                // One popup is created lazily and reused, so repeated calls change its text
                // instead of stacking bars.
                if (myToastView == null) {
                    myToastView = new MyToastView(BaseActivity.this);
                }
                myToastView.setToastMsg(msg);
                if (!myToastView.isShowing()) {
                    myToastView.showAtLocation(decorView, Gravity.TOP, 0, 0);
                }
                // Resetting the timer keeps the bar up for 2 s after the latest call: calls at 0 s
                // and 1.5 s hide it at 3.5 s.
                decorView.removeCallbacks(hideMyToast);
                decorView.postDelayed(hideMyToast, 2000);
            }
        });
    }

    /**
     * 系统短提示
     */
    public void showShortToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 居中的自定义提示，默认为成功样式
     */
    public void showCustomToast(String text) {
        showCustomToast(text, true);
    }

    /**
     * 居中的自定义提示
     *
     * @param isSuccess true 成功样式，false 失败样式
     */
    public void showCustomToast(String text, boolean isSuccess) {
        // Inflated with no parent because the Toast holds this view as its root.
        View toastRoot = LayoutInflater.from(this).inflate(R.layout.base_custom_toast, null);
        TextView toastText = (TextView) toastRoot.findViewById(R.id.base_toast_text);
        toastText.setText(text);
        toastText.setBackgroundResource(isSuccess ? R.drawable.base_toast_ok_bg : R.drawable.base_toast_fail_bg);
        Toast toast = new Toast(this);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastRoot);
        toast.show();
    }

    /**
     * 两个按钮的提示框：content 为提示内容，lefttxt、rigtxt 为左右按钮文字
     */
    public void ShowChangeDialog(String content, String lefttxt, String rigtxt, final OnClickChangeDialogListener onClickChangeDialogListener) {
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        // show() comes before the window changes because AlertDialog installs its own content when
        // first shown. Setting the window content afterwards replaces it with f_dlg_change at a
        // width of 270dp.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ToolUtils.dipToPx(this, 270);
        window.setAttributes(params);
        window.setContentView(R.layout.f_dlg_change);
        // A ColorDrawable with no colour is transparent, so only the layout's own background
        // shows.
        window.setBackgroundDrawable(new ColorDrawable());
        TextView dlg_change_content = (TextView) window.findViewById(R.id.dlg_change_content);
        TextView dlg_change_left_btn = (TextView) window.findViewById(R.id.dlg_change_left_btn);
        TextView dlg_change_rig_btn = (TextView) window.findViewById(R.id.dlg_change_rig_btn);
        dlg_change_content.setText(content);
        dlg_change_left_btn.setText(lefttxt);
        dlg_change_rig_btn.setText(rigtxt);
        dlg_change_left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button runs its callback and then dismisses; closing with the back key or
                // an outside tap calls neither callback.
                onClickChangeDialogListener.leftclick();
                alertDialog.dismiss();
            }
        });
        dlg_change_rig_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickChangeDialogListener.rigclick();
                alertDialog.dismiss();
            }
        });
    }

    /**
     * ShowChangeDialog 的按钮回调
     */
    public interface OnClickChangeDialogListener extends ToolUtils.OnClickChangeDialogListener {
    }

    /**
     * 单按钮确认框的回调
     */
    public interface OnClickConfirmDialogListener {
        /**
         * Called once when the single button of a confirm dialog is pressed.
         */
        void onClick();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the popup from outliving the activity's window, and the pending
        // hide is dropped with it.
        if (myToastView != null && myToastView.isShowing()) {
            getWindow().getDecorView().removeCallbacks(hideMyToast);
            myToastView.dismiss();
        }
        super.onDestroy();
    }
}
