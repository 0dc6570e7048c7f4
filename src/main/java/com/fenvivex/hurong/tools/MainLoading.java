/*
 * Loading dialog that plays a frame animation from the moment it is constructed and cannot be
 * cancelled by back or outside touches, so code must dismiss it.
 */
package com.fenvivex.hurong.tools;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.fenvivex.hurong.R;

public class MainLoading extends Dialog {

    private ImageView animationIV; //加载动画控件
    private AnimationDrawable AniDraw; //加载动画图片

    public MainLoading(Context context) {
        super(context, R.style.MainLoadingDialog);
        setContentView(R.layout.f_main_loading);
        initViews();
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        AniDraw.start();
    }

    private void initViews() {
        animationIV = (ImageView) findViewById(R.id.main_loadingdialog_icon);
        // The cast requires the layout's ImageView source to be an AnimationDrawable, and
        // setContentView must already have run for findViewById to find the view.
        AniDraw = (AnimationDrawable) animationIV.getDrawable();// Animation 的图片
    }

}
