/*
 * Shows a loading dialog whose single text line is set once at construction; the one-argument
 * constructor supplies the default text.
 */
package com.fenvivex.hurong.tools;

import android.content.Context;
import android.widget.TextView;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseDialogNO;

/**
 * 网络请求时的加载框：转圈加一行文字
 */
public class Myloading extends BaseDialogNO {

    private TextView myloading_txt;

    public Myloading(Context context) {
        this(context, "加载中...");
    }

    public Myloading(Context context, String text) {
        super(context);
        // The layout must be set before findViewById, or the text view cannot be found.
        setContentView(R.layout.base_myloading);
        myloading_txt = (TextView) findViewById(R.id.base_myloading_txt);
        myloading_txt.setText(text);
    }
}
