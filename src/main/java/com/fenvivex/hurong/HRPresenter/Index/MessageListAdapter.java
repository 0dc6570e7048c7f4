/*
 * Backs a message list view with an in-memory list of MessageInfo items that callers either
 * replace wholesale or extend at the end. getView fills one row per position from the matching
 * item, reusing recycled rows through a cached ViewHolder. changeItmeReadSgin marks every held
 * item read, so rows drawn afterwards hide their unread marker.
 */
package com.fenvivex.hurong.HRPresenter.Index;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.bean.MessageInfo;

import java.util.LinkedList;
import java.util.List;

public class MessageListAdapter extends BaseAdapter {
    private List<MessageInfo> messageInfos;
    private Context mContext;

    /**
     * 构造方法
     *
     * @param context 该Adapter所使用的上下文
     */
    public MessageListAdapter(Context context) {
        this.mContext = context;
        this.messageInfos = new LinkedList<>();
    }

    /**
     * 用新数据替换全部数据
     *
     * @param frameInfos 集合
     */
    public void addItemTop(List<MessageInfo> frameInfos) {
        // Clearing before adding makes this a full replace despite its name; an empty argument
        // leaves the adapter empty.
        messageInfos.clear();
        messageInfos.addAll(frameInfos);
    }

    /**
     * 在末尾追加数据
     *
     * @param frameInfos 集合
     */
    public void addItemLast(List<MessageInfo> frameInfos) {
        messageInfos.addAll(frameInfos);
    }

    @Override
    public int getCount() {
        return messageInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return messageInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift after a replace or append.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageInfo info = messageInfos.get(position);
        ViewHolder holder;
        // A row is inflated only when nothing is recycled; storing the holder as the tag lets
        // recycled rows skip the findViewById lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.f_mymsg_item, null);
            holder.readSignImageView = (ImageView) convertView.findViewById(R.id.item_message_readsign);
            holder.titleTextView = (TextView) convertView.findViewById(R.id.item_message_title);
            holder.dateTextView = (TextView) convertView.findViewById(R.id.item_message_date);
            holder.contentTextView = (TextView) convertView.findViewById(R.id.item_message_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Read items make the marker INVISIBLE rather than GONE, so the row keeps its layout
        // either way.
        if (info.getReceiverIsRead()) {
            holder.readSignImageView.setVisibility(View.INVISIBLE);
        } else {
            holder.readSignImageView.setVisibility(View.VISIBLE);
        }
        holder.titleTextView.setText(info.getTitle());
        // Keeps only the first ten characters of the send time, the date part of a timestamp; a
        // shorter value throws StringIndexOutOfBoundsException.
        String dateString = info.getSendTime().substring(0, 10);
        holder.dateTextView.setText(dateString);
        // The content is parsed as HTML and flattened to plain text, so markup is not shown in the
        // row.
        String contentString = Html.fromHtml(info.getContent()).toString();
        holder.contentTextView.setText(contentString);
        return convertView;
    }

    public void changeItmeReadSgin(){
        for(MessageInfo info :messageInfos){
            info.setReceiverIsRead(true);
        }
    }

    class ViewHolder {
        ImageView readSignImageView;
        TextView titleTextView;
        TextView dateTextView;
        TextView contentTextView;
    }
}
