/*
 * Lists share targets for an AdapterView, mapping each SharetypeInfo's numeric share type to a
 * fixed icon and label. setData replaces the list reference, and getView reuses inflated rows
 * through a ViewHolder stored as the row's tag.
 */
package com.fenvivex.hurong.HRPresenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.bean.SharetypeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享按钮
 */

public class ShareAdapter extends BaseAdapter {
    /**
     * Package-private and replaced by reference in setData. It starts empty, so getCount is 0
     * before data arrives.
     */
    List<SharetypeInfo> msShareContentInfos; // 内容集合
    private Context mContext;

    public ShareAdapter(Context mContext) {
        msShareContentInfos = new ArrayList<>();
        this.mContext = mContext;
    }

    /**
     * Keeps the caller's list itself and does not notify the view. A null list makes getCount
     * throw.
     */
    public void setData(List<SharetypeInfo> shareContentInfo) {
        msShareContentInfos = shareContentInfo;
    }

    @Override
    public int getCount() {
        return msShareContentInfos.size();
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
        SharetypeInfo shareContentInfo = msShareContentInfos.get(position);
        ViewHolder holder = null;
        // A new row inflates the item layout and caches its icon and name views in the tag.
        // Recycled rows reuse them.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.pop_share_item, null);
            holder.share_item_icon = (ImageView) convertView.findViewById(R.id.share_item_icon);
            holder.share_item_name = (TextView) convertView.findViewById(R.id.share_item_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Codes 4000 to 4006 each pick an icon and label; for example 4004 shows f_share_qzone
        // with the text "QQ空间". Any other code matches no case, so the row keeps what its layout
        // or a previous recycled item left.
        switch (shareContentInfo.getShareType()) {
            case 4000://QQ
                holder.share_item_icon.setImageResource(R.mipmap.fx_qq);
                holder.share_item_name.setText("QQ");
                break;
            case 4001://微信
                holder.share_item_icon.setImageResource(R.mipmap.fx_weixin);
                holder.share_item_name.setText("微信");
                break;
            case 4002://朋友圈
                holder.share_item_icon.setImageResource(R.mipmap.pengyouquan);
                holder.share_item_name.setText("朋友圈");
                break;
            case 4003://短信
                holder.share_item_icon.setImageResource(R.mipmap.fx_duanxin);
                holder.share_item_name.setText("短信");
                break;
            case 4004://QQ空间
                holder.share_item_icon.setImageResource(R.mipmap.f_share_qzone);
                holder.share_item_name.setText("QQ空间");
                break;
            case 4005://新浪微博
                holder.share_item_icon.setImageResource(R.mipmap.fx_weibo);
                holder.share_item_name.setText("新浪微博");
                break;
            case 4006://二维码
                holder.share_item_icon.setImageResource(R.mipmap.f_share_erweima);
                holder.share_item_name.setText("二维码");
                break;
        }
        return convertView;
    }

    class ViewHolder {
        ImageView share_item_icon; // icon
        TextView share_item_name; // share文字
    }
}
