/*
 * Popup window that inflates f_bottom_ad_view as its content. It spans the full width, fits its
 * height to the content and uses the bottom_anim_view animation style; callers show and dismiss it
 * through the PopupWindow API.
 */
package com.fenvivex.hurong.myview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvivex.hurong.R;

public class MyBottomAdView extends PopupWindow {
    private View mMenuView;
    private TextView mytoast_msg;

    public MyBottomAdView(Context mContext) {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the size comes from the setWidth and setHeight calls below
        // rather than from the layout root's params.
        mMenuView = inflater.inflate(R.layout.f_bottom_ad_view, null);
        mytoast_msg = (TextView) mMenuView.findViewById(R.id.mytoast_msg);
        //设置PopupWindow的View
        this.setContentView(mMenuView);
        //设置PopupWindow弹出窗体的宽
        this.setWidth(LayoutParams.MATCH_PARENT);
        //设置PopupWindow弹出窗体的高
        this.setHeight(LayoutParams.WRAP_CONTENT);
        //设置动画效果
        this.setAnimationStyle(R.style.bottom_anim_view);
    }

}
