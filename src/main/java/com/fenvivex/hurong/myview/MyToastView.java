/*
 * Popup window that shows a message. It inflates f_toast_view, takes the full width and the
 * content's height, takes input focus and uses the anim_view animation. setToastMsg updates the
 * message text before or while the popup is shown.
 */
package com.fenvivex.hurong.myview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvivex.hurong.R;

public class MyToastView extends PopupWindow {
    private View mMenuView;
    private TextView mytoast_msg;

    public MyToastView(Context mContext) {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.f_toast_view, null);
        mytoast_msg = (TextView) mMenuView.findViewById(R.id.mytoast_msg);
        //设置PopupWindow的View
        this.setContentView(mMenuView);
        //设置PopupWindow弹出窗体的宽
        this.setWidth(LayoutParams.MATCH_PARENT);
        //设置PopupWindow弹出窗体的高
        //wrap_content
        this.setHeight(LayoutParams.WRAP_CONTENT);
        //设置PopupWindow弹出窗体可获取焦点
        this.setFocusable(true);
        //设置动画效果
        this.setAnimationStyle(R.style.anim_view);
    }

    /**
     * 设置文字
     *
     * @param msg
     */
    public void setToastMsg(String msg) {
        // mytoast_msg is looked up once in the constructor, so each call overwrites the same
        // TextView.
        mytoast_msg.setText(msg);
    }
}
