/*
 * Fills a fixed grid of six personal-centre shortcuts, pairing each label in img_text with the
 * icon at the same index in imgs.
 */
package com.fenvivex.hurong.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseViewHolder;

public class PersonalGridAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * getCount follows the length of img_text, so imgs needs at least as many entries, matched
     * index for index.
     */
    public String[] img_text = {"我的投资", "我的奖励", "邀请好友", "设置", "我要借款", "更多"};

    public int[] imgs = {R.mipmap.icon_usercenter_touzi,
            R.mipmap.icon_usercenter_jiangli, R.mipmap.yaoqinghaoyou,
            R.mipmap.icon_usercenter_shezhi, R.mipmap.icon_usercenter_jiekuan,
            R.mipmap.icon_usercenter_more};


    public PersonalGridAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return img_text.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // Inflated against the parent without attaching, so the item layout's own size
            // parameters take effect.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.personal_grid_item, parent, false);
        }
        TextView tv = BaseViewHolder.get(convertView, R.id.Personal_tv_item);
        ImageView iv = BaseViewHolder.get(convertView, R.id.Personal_iv_item);
        // The icon is applied as the view's background, not as its image source.
        iv.setBackgroundResource(imgs[position]);
        tv.setText(img_text[position]);

        return convertView;
    }
}
