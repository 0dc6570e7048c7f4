package com.fenvivex.hurong.shoushimima;

/**
 * 手势解锁
 *
 *         类说明 
 *         所有常量
 */

public class Constants {
	// 三种手势点状态 - 正常、选中、错误
	public static final int POINT_STATE_NORMAL = 0; // 正常状态
	public static final int POINT_STATE_SELECTED = 1;// 选中状态
	/**
	 * Each state needs its own distinct value so the states can be told apart.
	 */
	public static final int POINT_STATE_WRONG = 2;// 错误状态
}
