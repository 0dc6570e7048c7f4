/*
 * Binds MsgCenterInfo messages into rows. Each row has a read marker, a message body that toggles
 * between one line and full length, and an optional checkbox for multi-select. Selection state
 * lives in static fields shared by all instances: isSelected maps row position to checked,
 * selectid lists the checked message IDs, and isshowcheck controls whether checkboxes are visible.
 * setdata must run before rows are drawn, because getView unboxes the flag that initDate stores
 * for each position. A checkbox tap updates both selection records, then sends 1001 to
 * MsgCenterActivity's handler.
 */
package com.fenvivex.hurong.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.bean.MsgCenterInfo;
import com.fenvivex.hurong.personal.activity.MsgCenterActivity;
import com.fenvivex.hurong.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class MsgCenterAdapter extends BaseAdapter {
    private Context mContext;
    private OnMsgClickListener clickListener;
    // 用来控制CheckBox的选中状况
    private static HashMap<Integer,Boolean> isSelected;
    /**
     * Holds the message IDs of checked rows, each once.
     */
    private static List<String> selectid;
    /**
     * setdata replaces this with the caller's list by reference, so later changes to that list
     * change the rows.
     */
    private LinkedList<MsgCenterInfo> mMsgCenterInfos = new LinkedList<>();
    /**
     * Static, so its value carries across adapter instances; the constructor does not reset it.
     */
    private static boolean isshowcheck;


    /**
     * Since the selection fields are static, creating a new adapter wipes any selection left by an
     * earlier one.
     */
    public MsgCenterAdapter(Context context){
        isSelected = new HashMap<>();
        selectid = new ArrayList<>();
        mContext = context;
    }

    /**
     * initDate sets the entries for 0..size-1 to false. It leaves keys beyond the new size and
     * selectid as they were.
     */
    public void setdata(LinkedList<MsgCenterInfo> msgCenterInfos){
        this.mMsgCenterInfos = msgCenterInfos;
        initDate();
    }
    private void initDate(){
        LogUtils.i("LLLL", mMsgCenterInfos.size() + "");
        // For example, three messages give {0=false, 1=false, 2=false}.
        for(int i= 0;i < mMsgCenterInfos.size(); i++) {
            isSelected.put(i, false);
        }
    }
    /**
     * Returns the shared list itself, so callers see later selection changes.
     */
    public static List<String> getSelectId(){
        return selectid;
    }

    /**
     * Keeps each ID at most once: adding an ID already present does nothing, and removing an
     * absent one does nothing.
     */
    private static void syncSelectId(String id, boolean selected){
        if (selected){
            if (!selectid.contains(id)){
                selectid.add(id);
            }
        }else {
            selectid.remove(id);
        }
    }

    public static HashMap<Integer,Boolean> getIsSelected() {
        return isSelected;
    }

    public static boolean getisshow(){
        return isshowcheck;
    }
    public static void setshowcheck(boolean isshow) {
        isshowcheck = isshow;
    }

    /**
     * Replaces the map shared by every instance; positions missing from the new map break the
     * unboxing in getView.
     */
    public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
        MsgCenterAdapter.isSelected = isSelected;
    }

    @Override
    public int getCount() {
        return mMsgCenterInfos.size();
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
    public View getView(final int position, View convertView, ViewGroup parent){

        final MsgCenterInfo msgCenterInfo = mMsgCenterInfos.get(position);
        final ViewHolder holder;
        if (convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_msgcenter,null);
            holder.msgcenter_weidu_tip = (ImageView) convertView.findViewById(R.id.msgcenter_weidu_tip);
            holder.msgcenter_title = (TextView) convertView.findViewById(R.id.msgcenter_title);
            holder.msgcenter_time = (TextView) convertView.findViewById(R.id.msgcenter_time);
            holder.msgcenter_msg = (TextView) convertView.findViewById(R.id.msgcenter_msg);
            holder.msgcenter_checkbox = (CheckBox) convertView.findViewById(R.id.item_msgcenter_checkbox);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The tap below hides the marker only on the view. On the next bind, the record's own flag
        // decides it again.
        if (msgCenterInfo.isReceiverIsRead()){
            holder.msgcenter_weidu_tip.setVisibility(View.INVISIBLE);
        }else {
            holder.msgcenter_weidu_tip.setVisibility(View.VISIBLE);
        }
        holder.msgcenter_title.setText(msgCenterInfo.getTitle());
        holder.msgcenter_time.setText(msgCenterInfo.getSendTime());
        holder.msgcenter_msg.setText(msgCenterInfo.getContent());

        final ViewHolder clickHolder = holder;
        holder.msgcenter_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The line count is read before toggling. A body showing one line expands; any
                // other count collapses back to a single line.
                int i = clickHolder.msgcenter_msg.getLineCount();

                // Called without a null check, so setOnMsgClickListener must be called before any
                // body is tapped.
                clickListener.click(msgCenterInfo.getID() + "");
                clickHolder.msgcenter_weidu_tip.setVisibility(View.INVISIBLE);
                if (i == 1){
                    clickHolder.msgcenter_msg.setSingleLine(false);
                }else {
                    clickHolder.msgcenter_msg.setSingleLine(true);
                }
            }
        });

        if (!getisshow()){
            holder.msgcenter_checkbox.setVisibility(View.GONE);
        }else {
            holder.msgcenter_checkbox.setVisibility(View.VISIBLE);
        }
        // Unboxing requires an entry for this position, which initDate provides once setdata has
        // run.
        holder.msgcenter_checkbox.setChecked(getIsSelected().get(position));
        holder.msgcenter_checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs, the CheckBox has already toggled, so isChecked gives
                // the new state.
                if (clickHolder.msgcenter_checkbox.isChecked()){
                    getIsSelected().put(position,true);
                }else {
                    getIsSelected().put(position,false);
                }
                syncSelectId(msgCenterInfo.getID() + "", clickHolder.msgcenter_checkbox.isChecked());
                // Requires MsgCenterActivity.instance to be set. It posts what=1001 only after
                // both selection records are updated.
                MsgCenterActivity.instance.handler.sendEmptyMessage(1001);
            }
        });
        // Re-syncing on every bind keeps selectid in step with isSelected for each drawn row. For
        // example, after setdata resets a position to false, that row's ID is removed when it is
        // drawn.
        syncSelectId(msgCenterInfo.getID() + "", getIsSelected().get(position));

        return convertView;
    }

    class ViewHolder{
        ImageView msgcenter_weidu_tip;
        TextView msgcenter_title;
        TextView msgcenter_time;
        TextView msgcenter_msg;
        CheckBox msgcenter_checkbox;
    }

    public void setOnMsgClickListener(OnMsgClickListener c){
        this.clickListener = c;
    }

    /**
     * Receives the tapped message's ID as a string.
     */
    public interface OnMsgClickListener{
        void click(String msgId);
    }
}
