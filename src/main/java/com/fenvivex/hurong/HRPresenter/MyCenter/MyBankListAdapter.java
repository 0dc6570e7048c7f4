/*
 * Binds BankInfo entries to rows of the f_mybank_item layout and forwards button touches to an
 * OnItemClickListener. setData copies the entries into the adapter's own list, and getView reads
 * them by position. getView reuses row views through a ViewHolder kept in the view tag and resets
 * every status-dependent view on each bind. The listener must be set before the first touch,
 * because the touch handlers call it directly.
 */
package com.fenvivex.hurong.HRPresenter.MyCenter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.bean.BankInfo;

import java.util.LinkedList;
import java.util.List;

public class MyBankListAdapter extends BaseAdapter {

	private List<BankInfo> mBankInfos;
	private Context mContext;
	/**
	 * Called by all three touch handlers; it is set through setOnItemClickListener.
	 */
	private OnItemClickListener onItemClickListener;

	public MyBankListAdapter(Context context)

	{
		this.mContext = context;
		mBankInfos = new LinkedList<>();
	}

	/**
	 * Clears and refills the adapter's own list without notifying, so the rows change only after
	 * notifyDataSetChanged is called.
	 */
	public void setData(List<BankInfo> bankInfos) {

		mBankInfos.clear();
		mBankInfos.addAll(bankInfos);
	}

	@Override
	public int getCount() {
		return mBankInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final BankInfo bankInfo = mBankInfos.get(position);
		final ViewHolder holder;
		// With no view to reuse, the layout is inflated, its children are looked up once, and they
		// are stored in a new ViewHolder; a recycled row gives back its holder from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.f_mybank_item, null);
			holder.item_caozuo_btn = (TextView) convertView.findViewById(R.id.item_caozuo_btn);
			holder.item_caozuo_btn1 = (TextView) convertView.findViewById(R.id.item_caozuo_btn1);
			holder.mybank_item_card = (TextView) convertView.findViewById(R.id.mybank_item_card);
			holder.item_phoneno = (TextView) convertView.findViewById(R.id.item_phoneno);
			holder.item_updatephone_btn = (TextView) convertView.findViewById(R.id.item_updatephone_btn);
			holder.item_phone_msg = (RelativeLayout) convertView.findViewById(R.id.item_phone_msg);
			holder.item_gray_bg = (ImageView) convertView.findViewById(R.id.item_gray_bg);
			holder.item_bank_bg = (ImageView) convertView.findViewById(R.id.item_bank_bg);
			holder.mybank_item_icon = (ImageView) convertView.findViewById(R.id.mybank_item_icon);
			holder.item_bankname = (TextView) convertView.findViewById(R.id.item_bankname);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The watermark and phone area show only when XW_Status exists and parses to 1. The status
		// is turned into text and parsed as a double, so "1" and "1.0" both match, and non-numeric
		// text throws NumberFormatException. Both other paths hide them, because a recycled row
		// may still be showing them.
		if (null != bankInfo.getXW_Status()) {
			if (Double.valueOf("" + bankInfo.getXW_Status()) == 1) {
				holder.item_bank_bg.setVisibility(View.VISIBLE);
				holder.item_phone_msg.setVisibility(View.VISIBLE);
				// The cast requires an Activity context, and the watermark is loaded only while
				// that activity is not finishing.
				if (!((Activity) mContext).isFinishing()) {
					Glide.with(mContext).load(bankInfo.getWaterLogoImg()).into(new ViewTarget<ImageView, GlideDrawable>(holder.item_bank_bg) {
						@Override
						public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
							holder.item_bank_bg.setImageDrawable(resource);
						}
					});
				}
			} else {
				holder.item_bank_bg.setVisibility(View.GONE);
				holder.item_phone_msg.setVisibility(View.GONE);
			}
		} else {
			holder.item_bank_bg.setVisibility(View.GONE);
			holder.item_phone_msg.setVisibility(View.GONE);
		}
		// Only "bind" shows the second button; every other status hides it. The label set here is
		// what the listener later receives as status.
		if (bankInfo.getActionStatus().equals("unbind")) {

			holder.item_caozuo_btn.setText("解绑");
			holder.item_caozuo_btn1.setVisibility(View.GONE);
		} else if (bankInfo.getActionStatus().equals("check")) {
			holder.item_caozuo_btn.setText("查看");
			holder.item_caozuo_btn1.setVisibility(View.GONE);
		} else if (bankInfo.getActionStatus().equals("delete")) {
			holder.item_caozuo_btn.setText("删除");
			holder.item_caozuo_btn1.setVisibility(View.GONE);
		} else if (bankInfo.getActionStatus().equals("handling")) {
			holder.item_caozuo_btn.setText("审核中");
			holder.item_caozuo_btn1.setVisibility(View.GONE);
		} else if (bankInfo.getActionStatus().equals("bind")) {
			holder.item_caozuo_btn.setText("删除");
			holder.item_caozuo_btn1.setText("去开通");
			holder.item_caozuo_btn1.setVisibility(View.VISIBLE);
		} else {
			holder.item_caozuo_btn.setText("不能操作");
			holder.item_caozuo_btn1.setVisibility(View.GONE);
		}

		String cardno = null;
		// Keeps only the last four characters behind a mask, so "12345678" ends in "5678"; a value
		// of four characters or fewer is shown unchanged.
		if (bankInfo.getBankAccountDecript().length() > 4) {
			cardno = "****  ****   ****   "
					+ bankInfo.getBankAccountDecript().substring(bankInfo.getBankAccountDecript().length() - 4);
		} else {
			cardno = bankInfo.getBankAccountDecript();
		}
		holder.mybank_item_card.setText(cardno);
		// Concatenation turns the phone value into text, so a null value shows as "null".
		holder.item_phoneno.setText(bankInfo.getTelphone() + "");
		Glide.with(mContext).load(bankInfo.getLogoimg()).into(new ViewTarget<ImageView, GlideDrawable>(holder.mybank_item_icon) {
			@Override
			public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
				holder.mybank_item_icon.setImageDrawable(resource);
			}
		});

		holder.item_bankname.setText(bankInfo.getBank_name());
		// Listeners are set on every bind so that the captured bankInfo matches the recycled row.
		// Each one fires on ACTION_DOWN and returns false, which leaves the event unconsumed so
		// the button's own touch handling still runs.
		holder.item_caozuo_btn.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
					onItemClickListener.onCaoZuoClick(bankInfo, holder.item_caozuo_btn.getText().toString());
				}
				return false;
			}
		});
		holder.item_caozuo_btn1.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
					onItemClickListener.onCaoZuoClick(bankInfo, holder.item_caozuo_btn1.getText().toString());
				}
				return false;
			}
		});
		holder.item_updatephone_btn.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
					onItemClickListener.onUpdatePhoneClick();
				}
				return false;
			}
		});
		return convertView;
	}

	/**
	 * Caches the row's child views so that findViewById runs only when a row is first inflated.
	 */
	class ViewHolder {

		ImageView mybank_item_icon;
		TextView item_bankname;
		TextView item_phoneno;
		TextView mybank_item_card;
		ImageView item_gray_bg;
		ImageView item_bank_bg;
		TextView item_caozuo_btn;
		TextView item_caozuo_btn1;
		TextView item_updatephone_btn;
		RelativeLayout item_phone_msg;

	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	/**
	 * onCaoZuoClick receives the row's entry and the touched button's label; onUpdatePhoneClick
	 * receives nothing.
	 */
	public interface OnItemClickListener {
		void onCaoZuoClick(BankInfo bankInfo, String status);

		void onUpdatePhoneClick();
	}
}
