/*
 * Fixed grid of six share channels, each shown as an icon and a label. getView takes the icon and
 * label by position from two parallel arrays, and recycles rows through a ViewHolder stored in the
 * view tag.
 */
package com.fenvivex.hurong.discover.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvivex.hurong.R;

/**
 * 邀请好友页的分享渠道格子。顺序就是 InviteFriendsActivity 点击时按下标选的渠道:
 * 0 微信, 1 朋友圈, 2 QQ, 3 短信, 4 QQ好友 (也分享到 QQ), 5 QQ空间。
 */
public class InviteGridAdapter extends BaseAdapter {
    private Context mContext;

    /**
     * names and icons are parallel by index and must stay the same length; getCount uses names
     * alone, so a shorter icons array would throw in getView.
     */
    private String[] names = {"微信", "朋友圈", "QQ", "短信", "QQ好友", "QQ空间"};

    /**
     * Entries 2 and 4 both use fx_qq, so the two QQ cells differ only in their label.
     */
    private int[] icons = {R.mipmap.fx_weixin, R.mipmap.pengyouquan, R.mipmap.fx_qq,
            R.mipmap.fx_duanxin, R.mipmap.fx_qq, R.mipmap.f_share_qzone};

    public InviteGridAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the label, so getItem(3) gives "短信".
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates only when there is no recycled view; a recycled view carries its holder in the
        // tag, which saves the findViewById calls.
        if (convertView == null) {
            holder = new ViewHolder();
            // Passing parent with false uses it for the layout params without attaching the view;
            // the grid attaches it itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.pop_share_item, parent, false);
            holder.share_item_icon = (ImageView) convertView.findViewById(R.id.share_item_icon);
            holder.share_item_name = (TextView) convertView.findViewById(R.id.share_item_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both the icon and the label are set every time because a recycled row still shows its
        // previous item.
        holder.share_item_icon.setImageResource(icons[position]);
        holder.share_item_name.setText(names[position]);
        return convertView;
    }

    class ViewHolder {
        ImageView share_item_icon;
        TextView share_item_name;
    }
}
