/*
 * Dialog base that uses the BaseDialogNO style and ignores outside touches; the back key can still
 * cancel it.
 */
package com.fenvivex.hurong.base;

import android.app.Dialog;
import android.content.Context;

import com.fenvivex.hurong.R;

/**
 * 无标题、无边框背景的对话框基类，点外面不消失
 */
public class BaseDialogNO extends Dialog {

    public BaseDialogNO(Context context) {
        super(context, R.style.BaseDialogNO);
        setCanceledOnTouchOutside(false);
    }
}
