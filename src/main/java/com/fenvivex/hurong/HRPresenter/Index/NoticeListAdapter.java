/*
 * Backs the notice list view with a LinkedList of NoticeInfo items that callers replace or append
 * to page by page. getView reuses recycled rows through a ViewHolder tag holding three text views
 * and fills date, title and plain-text content from the item at that position.
 */
package com.fenvivex.hurong.HRPresenter.Index;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.bean.NoticeInfo;

import java.util.LinkedList;
import java.util.List;

public class NoticeListAdapter extends BaseAdapter {
    private LinkedList<NoticeInfo> noticeInfos;
    private Context mContext;

    /**
     * 构造方法
     *
     * @param context 该Adapter所使用的上下文
     */
    public NoticeListAdapter(Context context) {
        this.mContext = context;
        this.noticeInfos = new LinkedList<>();
    }

    /**
     * 用新数据替换全部数据
     *
     * @param frameInfos 集合
     */
    public void addItemTop(List<NoticeInfo> frameInfos) {
        // Clears first, so this replaces all held notices; an empty argument empties the adapter.
        noticeInfos.clear();
        noticeInfos.addAll(frameInfos);
    }

    /**
     * 在末尾追加数据
     *
     * @param frameInfos 集合
     */
    public void addItemLast(List<NoticeInfo> frameInfos) {
        noticeInfos.addAll(frameInfos);
    }

    @Override
    public int getCount() {
        return noticeInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return noticeInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids shift when items are replaced or appended.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NoticeInfo info = noticeInfos.get(position);
        ViewHolder holder;
        // A new row is inflated only when nothing is recycled; its views are found once and cached
        // in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.f_gonggao_item, null);
            holder.dateTextView = (TextView) convertView.findViewById(R.id.item_notice_date);
            holder.titleTextView = (TextView) convertView.findViewById(R.id.item_notice_title);
            holder.contentTextView = (TextView) convertView.findViewById(R.id.item_notice_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Shows the first ten characters of the start time; a shorter value throws
        // StringIndexOutOfBoundsException.
        String dateString = info.getStartTime().substring(0, 10);
        holder.dateTextView.setText(dateString);
        holder.titleTextView.setText(info.getTitle());
        // HTML content is flattened to plain text so markup is not shown in the row.
        String contentString = Html.fromHtml(info.getContent()).toString();
        holder.contentTextView.setText(contentString);
        return convertView;
    }



    class ViewHolder {
        TextView dateTextView;
        TextView titleTextView;
        TextView contentTextView;
    }
}
