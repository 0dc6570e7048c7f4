/*
 * Shows a share popup with four share texts and a cancel button, and forwards every tap, cancel
 * included, to a SharePopuWindowItemClickListener as the tapped view's id. After inflating
 * pop_share and wiring the clicks, the constructor checks whether the packages
 * com.tencent.mobileqq and com.tencent.mm are installed. It hides popshare_qq_ly or popshare_wx_ly
 * when the matching package is missing. The popup never dismisses itself on a tap, so the listener
 * decides what each id means and closes the window.
 */
package com.fenvivex.hurong.tools;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvivex.hurong.R;

/**
 * 分享的pop
 */
public class SharePopuWindow extends PopupWindow implements View.OnClickListener{
	private LinearLayout popshare_wx_ly;
	private LinearLayout popshare_qq_ly;
	private TextView shareqqView;
	private TextView shareqqzoneView;
	private TextView sharewxView;
	private TextView sharewxcircleView;
	private Button popshare_quxiao_btn;
	private View mMenuView;
	private SharePopuWindowItemClickListener clickListener;
	
	public interface SharePopuWindowItemClickListener
	{
		public void itemclick(int id);
	}
	/**
	 * Without a listener, taps on every item, cancel included, are ignored, and the popup stays
	 * open.
	 */
	public void OnItemCLickListener(SharePopuWindowItemClickListener clickListener)
	{
		this.clickListener=clickListener;
	}
	public SharePopuWindow(Context context) {
		
        super();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_share, null);
        shareqqView = (TextView) mMenuView.findViewById(R.id.popshare_qq);
        shareqqzoneView = (TextView) mMenuView.findViewById(R.id.popshare_qqzone);
        sharewxView = (TextView) mMenuView.findViewById(R.id.popshare_wx);
        sharewxcircleView = (TextView) mMenuView.findViewById(R.id.popshare_wxcircle);
        popshare_quxiao_btn = (Button) mMenuView.findViewById(R.id.popshare_quxiao_btn);
        popshare_wx_ly= (LinearLayout) mMenuView.findViewById(R.id.popshare_wx_ly);
        popshare_qq_ly= (LinearLayout) mMenuView.findViewById(R.id.popshare_qq_ly);
        shareqqzoneView.setOnClickListener(this);
        sharewxcircleView.setOnClickListener(this);
        shareqqView.setOnClickListener(this);
        sharewxView.setOnClickListener(this);
        popshare_quxiao_btn.setOnClickListener(this);
        // 设置SelectPicPopupWindow的View
        this.setContentView(mMenuView);
        // 设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // 设置SelectPicPopupWindow弹出窗体可点击
        this.setFocusable(true);
        // 设置SelectPicPopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.ppw_anim);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        // 设置SelectPicPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        //判断应用是否安装
        isAppInstalleds(context, "com.tencent.mobileqq");
        isAppInstalled(context, "com.tencent.mm");
	}

	@Override
	public void onClick(View v) {
		if (clickListener!=null) {
			// Passes the raw view id, so the listener has to compare it against the ids used in
			// pop_share.
			clickListener.itemclick(v.getId());
		}
	}
	
	
	//判断应用是否安装
		private boolean isAppInstalled(Context context, String packagename){
			// Hides the whole popshare_wx_ly row when getPackageInfo throws NameNotFoundException;
			// an installed package leaves the row as the layout sets it.
			PackageInfo packageInfo = null;
			
			boolean flag=false;//有没有安装微信
			try {
				packageInfo = context.getPackageManager().getPackageInfo(packagename, 0);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			if(packageInfo ==null){
				popshare_wx_ly.setVisibility(View.GONE);
			}else{
				flag=true;//有微信
			}
			return flag;
		}
		
		/**
		 * Same check as isAppInstalled but for popshare_qq_ly; it only ever hides the row and
		 * never makes it visible again.
		 */
		private boolean isAppInstalleds(Context context, String packagename){
			PackageInfo qqpackageInfo=null;
			boolean flag=false;//有没有安装QQ
			try{
				qqpackageInfo = context.getPackageManager().getPackageInfo(packagename, 0);
			}catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			if(qqpackageInfo==null){
				popshare_qq_ly.setVisibility(View.GONE);
			}else{
				flag=true;//有QQ
			}
			return flag;
		}
}
