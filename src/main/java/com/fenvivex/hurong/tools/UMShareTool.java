/*
 * Acts as a share listener that shows a Myloading dialog while a share runs. onStart opens it
 * through SocializeUtils.safeShowDialog, and onResult, onError and onCancel each close it with
 * safeCloseDialog. The dialog is created once in the constructor, so each instance is tied to the
 * context it was built with.
 */
package com.fenvivex.hurong.tools;

import android.content.Context;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;

/**
 * 
 * 描述:调分享成功和失败回调的方法
 */
public class UMShareTool implements UMShareListener {
	private Context mContext;
	private Myloading myloading;

	public UMShareTool(Context mcontext) {
		mContext = mcontext;
		myloading = new Myloading(mcontext);
	}

	@Override
	public void onStart(SHARE_MEDIA share_media) {
		SocializeUtils.safeShowDialog(myloading);
	}

	@Override
	public void onResult(SHARE_MEDIA share_media) {
		SocializeUtils.safeCloseDialog(myloading);
		if (share_media.name().equals("WEIXIN_FAVORITE")) {
			
		}
		
	}

	@Override
	public void onError(SHARE_MEDIA share_media, Throwable throwable) {
		SocializeUtils.safeCloseDialog(myloading);
	}

	@Override
	public void onCancel(SHARE_MEDIA share_media) {
		SocializeUtils.safeCloseDialog(myloading);
	}
}
