/*
 * Backs a list of the user's bank cards. setData hands in the MyBankListInfo entries, and getView
 * binds each one to a recycled row that shows the bank name, branch, account number and two
 * Glide-loaded images. Each row has an edit control that opens AlterBankActivity with the card id.
 * Unless the card's unbind state is "1", the row also has an unbind control that opens
 * JieBangAcrivity with the card's details. Row height is a fifth of the screen height.
 */
package com.fenvivex.hurong.personal.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.bean.MyBankListInfo;
import com.fenvivex.hurong.personal.activity.AlterBankActivity;
import com.fenvivex.hurong.personal.activity.JieBangAcrivity;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;

import java.util.List;

public class MyBankListAdapter extends BaseAdapter {
	private Context mContext;
	private List<MyBankListInfo> mbankListInfos;
	/**
	 * Each of these fields, like ID below, is reassigned in getView for every row that is bound.
	 * After a scroll they hold the values of the most recently bound row, not of any particular
	 * card.
	 */
	String mbank_name;// 银行名称
	String mbank_sub_name;// 银行分行
	String mbank_account;// 银行卡账号
	String mlogoimg;// logoimg
	String mwaterLogoImg;// 水印图片
	String mkahao;// 卡号
	String mUnBindBankState;// 解绑状态（1为不允许,0为允许）

	public MyBankListAdapter(Context context) {
		mContext = context;
	}

	@Override
	public int getCount() {
		// Returning 0 while no list has been set keeps the ListView from calling getView, which
		// indexes mbankListInfos without a null check.
		return mbankListInfos == null ? 0 : mbankListInfos.size();
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	/**
	 * Stores the caller's list reference as it is. Nothing notifies the view here, so the caller
	 * must request the redraw after setting new data.
	 */
	public void setData(List<MyBankListInfo> mBLInfos) {
		this.mbankListInfos = mBLInfos;
	}

	int ID;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		final MyBankListInfo blInfo = mbankListInfos.get(position);
		// Only a freshly inflated row looks up its child views. The holder is kept as the row's
		// tag so that recycled rows skip findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.mybank_item, null);
			holder.mybank_item_name_tv = (TextView) convertView
					.findViewById(R.id.mybank_item_name_tv);
			holder.mybank_item_namexiang_tv = (TextView) convertView
					.findViewById(R.id.mybank_item_namexiang_tv);
			holder.mybank_item_kanumber_tv = (TextView) convertView
					.findViewById(R.id.mybank_item_kanumber_tv);
			holder.mybank_item_ico_img = (ImageView) convertView
					.findViewById(R.id.mybank_item_ico_img);
			holder.mybank_item_logo_img = (ImageView) convertView
					.findViewById(R.id.mybank_item_logo_img);
			holder.mybank_item_btn = (TextView) convertView
					.findViewById(R.id.mybank_item_btn);
			holder.mybank_item_xiugai_btn = (TextView) convertView
					.findViewById(R.id.mybank_item_xiugai_btn);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.mybank_item_name_tv.setText(blInfo.getBank_name());
		mbank_name = blInfo.getBank_name();

		holder.mybank_item_namexiang_tv.setText(blInfo.getBank_sub_name());
		mbank_sub_name = blInfo.getBank_sub_name();

		holder.mybank_item_kanumber_tv.setText(blInfo.getBank_account() + "");
		mbank_account = blInfo.getBank_account() + "";

		Glide.with(mContext).load(blInfo.getLogoimg())
				.into(holder.mybank_item_ico_img);
		mlogoimg = blInfo.getLogoimg();

		Glide.with(mContext).load(blInfo.getWaterLogoImg())
				.into(holder.mybank_item_logo_img);
		mwaterLogoImg = blInfo.getWaterLogoImg();

		ID = blInfo.getID();

		mkahao = blInfo.getBank_account();

		mUnBindBankState = blInfo.getUnBindBankState();
		LogUtils.i("SSSY", mUnBindBankState + "测试11111");

		// A value of "1" hides the unbind control, and any other value shows it. Both branches set
		// visibility because a recycled row may still carry the state of the card it showed
		// before.
		if (mUnBindBankState.toString().trim().equals("1")) {
			holder.mybank_item_btn.setVisibility(View.GONE);

		} else {
			holder.mybank_item_btn.setVisibility(View.VISIBLE);
			holder.mybank_item_btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();

					bundle.putString("bank_name", blInfo.getBank_name());
					bundle.putString("bank_sub_name",
							blInfo.getBank_sub_name());
					bundle.putString("bank_account", blInfo.getBank_account()
							+ "");
					bundle.putString("logoimg", blInfo.getLogoimg());
					bundle.putString("waterLogoImg",
							blInfo.getWaterLogoImg());
					// Putting "bank_account" a second time replaces the value stored under that
					// key two lines above.
					bundle.putString("bank_account", blInfo.getBank_account());
					bundle.putInt("id", blInfo.getID());
					intent.putExtras(bundle);

					intent.setClass(mContext, JieBangAcrivity.class);

					mContext.startActivity(intent);
				}
			});
		}

		// New listeners are attached on every bind, so the captured blInfo is always this row's
		// card and not the one a recycled view showed earlier.
		holder.mybank_item_xiugai_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();

				bundle.putInt("id", blInfo.getID());
				intent.putExtras(bundle);

				intent.setClass(mContext, AlterBankActivity.class);
				mContext.startActivity(intent);
			}
		});

		// Row height is a fifth of ToolUtils.getScreenHeight. For a value of 1920, each row is 384
		// tall.
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT,
				ToolUtils.getScreenHeight(mContext) / 5);
		convertView.setLayoutParams(params);

		return convertView;
	}

	class ViewHolder {
		TextView mybank_item_name_tv, mybank_item_namexiang_tv,
				mybank_item_kanumber_tv, mybank_item_btn,
				mybank_item_xiugai_btn;
		ImageView mybank_item_ico_img, mybank_item_logo_img;

	}
}
