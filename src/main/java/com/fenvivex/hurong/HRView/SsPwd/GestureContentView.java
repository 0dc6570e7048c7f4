/*
 * Lays out nine gesture nodes as a 3x3 grid and pairs itself with a GestureDrawline that shares
 * the same GesturePoint list. The constructor creates each node image, records its bounds in a
 * GesturePoint numbered 1 to 9, and then builds the line view from that list. setParentView sizes
 * both views to a square of the screen width and stacks them in the container. onLayout places the
 * images at the same rectangles the points were built with.
 */
package com.fenvivex.hurong.HRView.SsPwd;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势解锁密码
 */
public class GestureContentView extends ViewGroup {

	// 传递数据
	private List<GesturePoint> list;
	// 上下文
	private Context context;
	// 判断是验证还是设置
	private boolean isVerify;
	
	/**
	 * blockWidth and baseNum must be set before addChild, which reads them for every point's
	 * bounds; the line view is created last because it takes the filled list.
	 */
	public GestureContentView(Context context, boolean isVerify, String passWord, GestureDrawline.GestureCallBack gestureCallBack) {
		super(context);
		// Each of the three cells per side is 110 dp, so the grid spans 330 dp.
		blockWidth = ToolUtils.dipToPx(context, 110);
		baseNum = ToolUtils.dipToPx(context, 50);
		this.list = new ArrayList<GesturePoint>();
		this.context = context;
		this.isVerify = isVerify;
		// 初始化每个区内坐标
		addChild();
		// 初始化提示线的坐标
		gestureDrawline = new GestureDrawline(context, list, isVerify, passWord, gestureCallBack);
	}
	//手机屏幕参数
	private int[] screenDispaly;
	//每个选中点所占区域的大小
	private int blockWidth ;
	//每个选中点的边距
	private int baseNum;
	/*
	 * 初始化每个区的坐标
	 */
	private void addChild() {
		// Each cell is a blockWidth square, and its node is inset by baseNum on the grid's outer
		// edges and by baseNum/2 on inner edges, so every node is about blockWidth - baseNum wide.
		// In dp, row 1, col 1 gives left 110+25=135, top 135, right 220-25=195 and bottom 195, a
		// 60 dp square; row 0, col 0 gives 50, 50, 110, 110.
		for (int i = 0; i < 9; i++) {
			ImageView image = new ImageView(context);
			image.setBackgroundResource(R.mipmap.gesture_node_normal);
			addView(image);
			invalidate();
			// Indexes run row by row: i=5 gives row 1, col 2.
			int row = i / 3;
			int col = i % 3;
			int leftX = 0;
			int topY = 0;
			int rightX = 0;
			int bottomY = 0;
			switch (col) {
				case 0:
					switch (row) {
						case 0:
							leftX = blockWidth*col+baseNum;
							topY = blockWidth*row+baseNum;
							rightX = blockWidth * (col + 1);
							bottomY = blockWidth * (row + 1);
							break;
						case 1:
							leftX = blockWidth*col+baseNum;
							// baseNum/2 is integer division, so an odd pixel value of baseNum
							// loses one pixel on the inner edges.
							topY = blockWidth*row+baseNum/2;
							rightX = blockWidth * (col + 1);
							bottomY = blockWidth * (row + 1)-baseNum/2;
							break;
						case 2:
							leftX = blockWidth*col+baseNum;
							topY = blockWidth*row;
							rightX = blockWidth * (col + 1);
							bottomY = blockWidth * (row + 1)-baseNum;
							break;
					}
					break;
				case 1:
					switch (row) {
						case 0:
							leftX = blockWidth*col+baseNum/2;
							topY = blockWidth*row+baseNum;
							rightX = blockWidth * (col + 1)-baseNum/2;
							bottomY = blockWidth * (row + 1);
							break;
						case 1:
							leftX = blockWidth*col+baseNum/2;
							topY = blockWidth*row+baseNum/2;
							rightX = blockWidth * (col + 1)-baseNum/2;
							bottomY = blockWidth * (row + 1)-baseNum/2;
							break;
						case 2:
							leftX = blockWidth*col+baseNum/2;
							topY = blockWidth*row;
							rightX = blockWidth * (col + 1)-baseNum/2;
							bottomY = blockWidth * (row + 1)-baseNum;
							break;
					}
					break;
				case 2:
					switch (row) {
						case 0:
							leftX = blockWidth*col;
							topY = blockWidth*row+baseNum;
							rightX = blockWidth * (col + 1)-baseNum;
							bottomY = blockWidth * (row + 1);
							break;
						case 1:
							leftX = blockWidth*col;
							topY = blockWidth*row+baseNum/2;
							rightX = blockWidth * (col + 1)-baseNum;
							bottomY = blockWidth * (row + 1)-baseNum/2;
							break;
						case 2:
							leftX = blockWidth*col;
							topY = blockWidth*row;
							rightX = blockWidth * (col + 1)-baseNum;
							bottomY = blockWidth * (row + 1)-baseNum;
							break;
					}
					break;
			}			
			// 初始化一个可以发送坐标的对象
			GesturePoint p = new GesturePoint(leftX, rightX, topY, bottomY, image, i+1);
			// Points are added in index order, so list position i holds node number i+1; the
			// constructor arguments above go left, right, top, bottom.
			list.add(p);
		}

	}

	private GestureDrawline gestureDrawline;

	/**
	 * 设置内容的宽和高等于外层FrameLayout
	 * 
	 * @param parent
	 *            外层View(该view的id这里为R.id.gesture_container)
	 */
	public void setParentView(ViewGroup parent) {
		// Both sides use the screen width in pixels, so the container is square, while node
		// positions stay fixed by the dp-based cell sizes.
		int width = ToolUtils.getScreenWidthPixels(context);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, width);
		this.setLayoutParams(layoutParams);
		gestureDrawline.setLayoutParams(layoutParams);
		// The line view is added first, so this node view is drawn above it.
		parent.addView(gestureDrawline);
		parent.addView(this);
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Repeats the rectangles from addChild for each child. The two must change together, or
		// the bounds held in the points no longer match the drawn nodes; the passed l, t, r and b
		// are not used.
		for (int i = 0; i < getChildCount(); i++) {
			int row = i / 3;
			int col = i % 3;

			View v = getChildAt(i);
			switch (col) {
				case 0:
					switch (row) {
						case 0:
							v.layout(blockWidth*col+baseNum, blockWidth*row+baseNum,
									blockWidth * (col + 1), blockWidth * (row + 1));
							break;
						case 1:
							v.layout(blockWidth*col+baseNum, blockWidth*row+baseNum/2,
									blockWidth * (col + 1), blockWidth * (row + 1)-baseNum/2);
							break;
						case 2:
							v.layout(blockWidth*col+baseNum, blockWidth*row,
									blockWidth * (col + 1), blockWidth * (row + 1)-baseNum);
							break;
					}
					break;
				case 1:
					switch (row) {
						case 0:
							v.layout(blockWidth*col+baseNum/2, blockWidth*row+baseNum,
									blockWidth * (col + 1)-baseNum/2, blockWidth * (row + 1));
							break;
						case 1:
							v.layout(blockWidth*col+baseNum/2, blockWidth*row+baseNum/2,
									blockWidth * (col + 1)-baseNum/2, blockWidth * (row + 1)-baseNum/2);
							break;
						case 2:
							v.layout(blockWidth*col+baseNum/2, blockWidth*row,
									blockWidth * (col + 1)-baseNum/2, blockWidth * (row + 1)-baseNum);
							break;
					}
					break;
				case 2:
					switch (row) {
						case 0:
							v.layout(blockWidth*col, blockWidth*row+baseNum,
									blockWidth * (col + 1)-baseNum, blockWidth * (row + 1));
							break;
						case 1:
							v.layout(blockWidth*col, blockWidth*row+baseNum/2,
									blockWidth * (col + 1)-baseNum, blockWidth * (row + 1)-baseNum/2);
							break;
						case 2:
							v.layout(blockWidth*col, blockWidth*row,
									blockWidth * (col + 1)-baseNum, blockWidth * (row + 1)-baseNum);
							break;
					}
					break;
			}
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		for (int i = 0; i < this.getChildCount(); i++) {
			View v = getChildAt(i);
			// Each node is measured with this view's own specs, but onLayout positions the nodes
			// by fixed rectangles rather than by their measured size.
			v.measure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	/**
	 * 在上一次绘制了错误状态情况下，要进行清除回复初始状态
	 * @param delayTime 恢复初始状态延迟时间
	 */
	public void clearDrawlineState(long delayTime) {
		// Delegates to the line view, which holds the drawn state.
		gestureDrawline.clearDrawlineState(delayTime);
	}
}
