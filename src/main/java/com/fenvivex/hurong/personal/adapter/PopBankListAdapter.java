/*
 * Fills a bank card picker: each row shows the bank name, the last four digits of the card, a
 * per-recharge limit and a logo loaded by ImageLoaderHelper. Data arrives through setData. Rows
 * are sized to a sixth of the screen height.
 */
package com.fenvivex.hurong.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.bean.MyBankListInfo;
import com.fenvivex.hurong.utils.ImageLoaderHelper;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;

import java.util.List;

public class PopBankListAdapter extends BaseAdapter {
	
	private Context mContext;
	/**
	 * Stays null until setData is called; getCount reports 0 in that case.
	 */
	private List<MyBankListInfo> mbankListInfos;
	public PopBankListAdapter(Context context) {
		mContext = context;
	}

	@Override
	public int getCount() {
		// The null check lets the adapter be attached before any data has arrived.
		return (mbankListInfos==null?0:mbankListInfos.size());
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
	 * 设置所有的数据
	 * @param mBLInfos
	 */
	public void setData(List<MyBankListInfo> mBLInfos) {
		// Stores the list by reference without refreshing; the caller must call
		// notifyDataSetChanged.
		mbankListInfos = mBLInfos;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		MyBankListInfo blInfo = mbankListInfos.get(position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.pop_bank_item, null);
			holder.pop_bank_name = (TextView) convertView.findViewById(R.id.pop_bank_name);
			holder.pop_bank_last_cardno = (TextView) convertView.findViewById(R.id.pop_bank_last_cardno);
			holder.pop_bank_icon = (ImageView) convertView.findViewById(R.id.pop_bank_icon);
			holder.pop_bank_xiane = (TextView) convertView.findViewById(R.id.pop_bank_xiane);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		LogUtils.i("LLLL","blInfo.getBank_name()" + blInfo.getBank_name());
		holder.pop_bank_name.setText(blInfo.getBank_name());
		// Takes the last four characters of the account number; for example, "6222001234" gives
		// "1234".
		String lastcardno = blInfo.getBank_account().substring(blInfo.getBank_account().length()-4,blInfo.getBank_account().length());
		holder.pop_bank_last_cardno.setText("（尾号"+lastcardno+")");
		// Builds the limit text from getMaxTimesMoney; for example, 5000 renders as
		// "本次最多可充值5000元".
		holder.pop_bank_xiane.setText("本次最多可充值"+blInfo.getMaxTimesMoney()+"元");
		ImageLoaderHelper.getInstance().loadImage(blInfo.getLogoimg(), holder.pop_bank_icon);
		// The row height is the screen height divided by 6; on a 1920-pixel-high screen that is
		// 320 pixels.
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ToolUtils.getScreenHeight(mContext)/6);
		convertView.setLayoutParams(params);
		return convertView;
	}

	class ViewHolder {
		ImageView pop_bank_icon;
		TextView pop_bank_name;
		TextView pop_bank_last_cardno;
		TextView pop_bank_xiane;
	}
}
