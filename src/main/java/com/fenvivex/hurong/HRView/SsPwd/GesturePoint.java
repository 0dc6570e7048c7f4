/*
 * Describes one gesture grid cell. It holds a pixel rectangle used for hit testing and as the line
 * end, the ImageView whose background shows its state, and the number GestureDrawline appends to
 * the code when the cell is picked.
 */
package com.fenvivex.hurong.HRView.SsPwd;

import android.widget.ImageView;

import com.fenvivex.hurong.R;

/**
 * 手势密码九宫格的一个点：所占区域、显示它的图片和编号 (1-9)
 */
public class GesturePoint {

    /**
     * State codes for setPointState; any value other than CHECK or WRONG falls back to the normal
     * image.
     */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_CHECK = 1;
    public static final int STATE_WRONG = 2;

    private final int leftX;
    private final int rightX;
    private final int topY;
    private final int bottomY;
    private final ImageView image;
    private final int num;

    public GesturePoint(int leftX, int rightX, int topY, int bottomY, ImageView image, int num) {
        this.leftX = leftX;
        this.rightX = rightX;
        this.topY = topY;
        this.bottomY = bottomY;
        this.image = image;
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    public int getCenterX() {
        // Integer midpoint rounded down: left 10 and right 15 give 12.
        return (leftX + rightX) / 2;
    }

    public int getCenterY() {
        return (topY + bottomY) / 2;
    }

    /**
     * 坐标是否落在这个点上
     */
    public boolean contains(float x, float y) {
        // Left and top edges count as inside and right and bottom do not, so cells sharing an edge
        // never both claim the same coordinate.
        return x >= leftX && x < rightX && y >= topY && y < bottomY;
    }

    /**
     * 正常、选中、错误三种状态换不同的图
     */
    public void setPointState(int state) {
        switch (state) {
            case STATE_CHECK:
                image.setBackgroundResource(R.drawable.gesture_node_pressed);
                break;
            case STATE_WRONG:
                image.setBackgroundResource(R.drawable.gesture_node_wrong);
                break;
            default:
                image.setBackgroundResource(R.mipmap.gesture_node_normal);
                break;
        }
    }
}
