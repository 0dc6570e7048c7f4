/*
 * Adds two colour strings to FrameInfo; this class exposes them through getters only, with no
 * setters.
 */
package com.fenvivex.hurong.base;

import com.fenvivex.hurong.bean.FrameInfo;

/**
 * 配置下发的功能入口（底部栏、首页菜单、角标、广告位等）：FrameInfo 加上选中/未选中时的文字颜色
 */
public class NewFrameInfo extends FrameInfo {

    private String normalColor;
    private String selectedColor;

    public String getNormalColor() {
        return normalColor;
    }

    public String getSelectedColor() {
        return selectedColor;
    }
}
