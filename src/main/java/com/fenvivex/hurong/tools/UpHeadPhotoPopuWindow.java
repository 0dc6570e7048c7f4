/*
 * Shows a popup with album, camera and cancel rows and routes each tap to the matching
 * UpHeadPhotoItemClickListener callback. The constructor inflates ppw_avatar_selection, finds the
 * three rows and registers this class as the click handler for all of them. onClick then
 * dispatches on the view id. The popup does not dismiss itself, so the callbacks must close it.
 */
package com.fenvivex.hurong.tools;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.fenvivex.hurong.R;

/**
 * 修改头像的pop
 */
public class UpHeadPhotoPopuWindow extends PopupWindow implements View.OnClickListener {
	private RelativeLayout rv_ppw_avatar_selection_album;
	private RelativeLayout rv_ppw_avatar_selection_camera;
	private RelativeLayout rv_ppw_avatar_selection_cancel;
	private View mMenuView;
	private UpHeadPhotoItemClickListener clickListener;

	public interface UpHeadPhotoItemClickListener {
		public void onCameraClick();
		public void onAlbumClick();
		public void onCancle();
	}

	/**
	 * Stores a single listener; calling this again replaces the previous one, and until one is
	 * set, taps do nothing.
	 */
	public void onUpItemClickListener(UpHeadPhotoItemClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public UpHeadPhotoPopuWindow(Context context) {
		super();
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.ppw_avatar_selection, null);
		rv_ppw_avatar_selection_album = (RelativeLayout) mMenuView.findViewById(R.id.rv_ppw_avatar_selection_album);
		rv_ppw_avatar_selection_camera = (RelativeLayout) mMenuView.findViewById(R.id.rv_ppw_avatar_selection_camera);
		rv_ppw_avatar_selection_cancel = (RelativeLayout) mMenuView.findViewById(R.id.rv_ppw_avatar_selection_cancel);
		rv_ppw_avatar_selection_album.setOnClickListener(this);
		rv_ppw_avatar_selection_camera.setOnClickListener(this);
		rv_ppw_avatar_selection_cancel.setOnClickListener(this);
		// 设置SelectPicPopupWindow的View
		this.setContentView(mMenuView);
		// 设置SelectPicPopupWindow弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置SelectPicPopupWindow弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置SelectPicPopupWindow弹出窗体可点击
		this.setFocusable(true);
		// 设置SelectPicPopupWindow弹出窗体动画效果
		this.setAnimationStyle(R.style.ppw_anim);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xB0000000);
		// 设置SelectPicPopupWindow弹出窗体的背景
		this.setBackgroundDrawable(dw);
	}

	@Override
	public void onClick(View v) {
		// Each case checks the listener for null before calling it, and an unknown id falls to
		// default and does nothing. onCancle only notifies the listener, so cancel also leaves the
		// window open unless the callback dismisses it.
		switch (v.getId()) {
		case R.id.rv_ppw_avatar_selection_album:
			if (clickListener != null) {
				clickListener.onAlbumClick();
				}
			break;
		case R.id.rv_ppw_avatar_selection_camera:
			if (clickListener!=null) {
				clickListener.onCameraClick();
			}

			break;
		case R.id.rv_ppw_avatar_selection_cancel:
			if(clickListener!=null){
				clickListener.onCancle();//取消
			}
			break;
		default:
			break;
		}
	}
}
