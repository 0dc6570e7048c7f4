/*
 * Lists a user's project investment records in a ListView and lets one row at a time open a sale
 * panel for transferring that investment. Records arrive through addTop, which replaces the list,
 * and addLast, which appends to it. changeSelected stores the open row in mSelect and redraws the
 * list. getView binds each row from its ProjectRecordInfo, sizes the panel, and shows it only on
 * the selected row. It also wires the panel and its sale button, which either opens a transfer
 * screen with the record id or shows a dialog giving the reason transfer is not allowed.
 */
package com.fenvivex.hurong.HRPresenter.MyCenter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvivex.hurong.HRView.MyCenter.ZRSaleActivity;
import com.fenvivex.hurong.HRView.MyCenter.ZRSaleListActivity;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.bean.ProjectRecordInfo;
import com.fenvivex.hurong.utils.ToolUtils;

import java.util.LinkedList;
import java.util.List;

public class ProRecordAdapter extends BaseAdapter {
    private Context mContext;

    private LinkedList<ProjectRecordInfo> mproProjectRecordInfos;
    /**
     * Position of the row whose sale panel is open; -1 means none is open.
     */
    private int mSelect = -1;

    public ProRecordAdapter(Context context) {
        this.mContext = context;
        mproProjectRecordInfos = new LinkedList<ProjectRecordInfo>();
    }


    /**
     * Replaces the list with a first page. Like addLast, it does not notify the adapter, so the
     * caller must call notifyDataSetChanged.
     */
    public void addTop(List<ProjectRecordInfo> projectRecordInfos) {
        mproProjectRecordInfos.clear();
        mproProjectRecordInfos.addAll(projectRecordInfos);
    }

    public void addLast(List<ProjectRecordInfo> projectRecordInfos) {
        // Appends a later page after the rows already held, keeping their order.
        mproProjectRecordInfos.addAll(projectRecordInfos);
    }

    public void setData() {
    }

    public void changeSelected(int positon) {
        // Selecting the row that is already open does nothing and triggers no redraw. The click
        // handlers in getView reset mSelect to -1, so the same row can be opened again through
        // this method.
        if (positon != mSelect) {
            mSelect = positon;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mproProjectRecordInfos.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder = null;
        final ProjectRecordInfo projectRecordInfo = mproProjectRecordInfos.get(position);
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.f_pro_item_jilu, null);
            mViewHolder.project_record_item_name = (TextView) convertView.findViewById(R.id.project_record_item_name);
            mViewHolder.project_record_item_state = (TextView) convertView.findViewById(R.id.project_record_item_state);
            mViewHolder.project_item_touzi_money = (TextView) convertView.findViewById(R.id.project_item_touzi_money);
            mViewHolder.project_record_item_qixian = (TextView) convertView.findViewById(R.id.project_record_item_qixian);
            mViewHolder.project_record_item_yizr_money = (TextView) convertView.findViewById(R.id.project_record_item_yizr_money);
            mViewHolder.project_record_item_allzr_money = (TextView) convertView.findViewById(R.id.project_record_item_allzr_money);
            mViewHolder.project_record_item_creattime = (TextView) convertView.findViewById(R.id.project_record_item_creattime);
            mViewHolder.project_record_item_rate = (TextView) convertView.findViewById(R.id.project_record_item_rate);
            mViewHolder.project_record_item_split = (View) convertView.findViewById(R.id.project_record_item_split);
            mViewHolder.project_record_item_zr_rl= (RelativeLayout) convertView.findViewById(R.id.project_record_item_zr_rl);
            mViewHolder.project_item_sale_view= (RelativeLayout) convertView.findViewById(R.id.project_item_sale_view);
            mViewHolder.project_record_item_zr_sate= (TextView) convertView.findViewById(R.id.project_record_item_zr_sate);
            mViewHolder.project_item_sale_btn= (TextView) convertView.findViewById(R.id.project_item_sale_btn);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        // The last row hides its bottom divider; the else branch restores it on recycled views.
        if (position == mproProjectRecordInfos.size() - 1) {
            mViewHolder.project_record_item_split.setVisibility(View.GONE);
        } else {
            mViewHolder.project_record_item_split.setVisibility(View.VISIBLE);
        }
        // A final copy of the holder for the anonymous listeners below, because mViewHolder is
        // reassigned and so cannot be captured.
        final  ViewHolder mH= mViewHolder;
        mViewHolder.project_record_item_name.setText(projectRecordInfo.getTitle());
        // A non-empty repay text is appended in parentheses: status "A" with repay "B" shows
        // "A(B)".
        if(projectRecordInfo.getRepay().length()==0){
            mViewHolder.project_record_item_state.setText(projectRecordInfo.getStatusStr());
        }else {
            mViewHolder.project_record_item_state.setText(projectRecordInfo.getStatusStr()+"("+projectRecordInfo.getRepay()+")");
        }
        // Amount and period get fixed unit suffixes for yuan and months.
        mViewHolder.project_item_touzi_money.setText(projectRecordInfo.getAmount()+"元");
        mViewHolder.project_record_item_qixian.setText(projectRecordInfo.getBorrowPeriod()+"个月");
        mViewHolder.project_record_item_yizr_money.setText(projectRecordInfo.getTransferTitle());
        mViewHolder.project_record_item_allzr_money.setText(projectRecordInfo.getTransferContent());
        mViewHolder.project_record_item_creattime.setText("加入时间："+projectRecordInfo.getCreateTime());
        mViewHolder.project_record_item_rate.setText(projectRecordInfo.getBorrowRate());
        // The state colour is chosen by exact match of getStatusStr against three status strings;
        // any other status text falls back to black.
        if ("投资中".equals(projectRecordInfo.getStatusStr())) {
            mViewHolder.project_record_item_state.setTextColor(mContext.getResources().getColor(R.color.f_maincolor));
        }else if ("回款中".equals(projectRecordInfo.getStatusStr())) {
            mViewHolder.project_record_item_state.setTextColor(Color.parseColor("#FF9B0C"));
        }else if ("已完成".equals(projectRecordInfo.getStatusStr())){
            mViewHolder.project_record_item_state.setTextColor(Color.parseColor("#53df63"));
        }else{
            mViewHolder.project_record_item_state.setTextColor(mContext.getResources().getColor(R.color.f_black));
        }
        // An empty transfer status hides the transfer row and sets the panel height to 144dp.
        // Otherwise the transfer row shows the status and the panel height is 204dp.
        if(projectRecordInfo.getTransferStatus().equals("")){
            mViewHolder.project_record_item_zr_rl.setVisibility(View.GONE);
            RelativeLayout.LayoutParams prams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ToolUtils.dipToPx(mContext, 144));
            mViewHolder.project_item_sale_view.setLayoutParams(prams);
        }else{
            mViewHolder.project_record_item_zr_rl.setVisibility(View.VISIBLE);
            mViewHolder.project_record_item_zr_sate.setText(projectRecordInfo.getTransferStatus());
            RelativeLayout.LayoutParams prams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ToolUtils.dipToPx(mContext, 204));
            mViewHolder.project_item_sale_view.setLayoutParams(prams);
        }

        // Only the row at mSelect shows its panel. Every other row hides it, which also closes a
        // panel left visible on a recycled view.
        if (mSelect == position) {
                mViewHolder.project_item_sale_view.setVisibility(View.VISIBLE);
        } else {
            mViewHolder.project_item_sale_view.setVisibility(View.GONE);
         }

        // Listeners are set again on every bind because a recycled view would otherwise act on the
        // record it showed before; each listener closes over this row's projectRecordInfo.
        mViewHolder.project_item_sale_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the panel directly and clears mSelect without notifyDataSetChanged, so
                // only this row's view changes.
                mH.project_item_sale_view.setVisibility(View.GONE);
                mSelect = -1;
            }
        });
        mViewHolder.project_item_sale_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // canTransfer must be exactly 1 to open a transfer screen; any other value shows
                // the no-transfer reason instead.
                if(projectRecordInfo.getCanTransfer() == 1){//判断是否可转让
                    // A redirect value equal to "transfer" opens ZRSaleActivity, and any other
                    // value opens ZRSaleListActivity. Both screens receive the record ID as a
                    // string under "BIDID", and both paths close the panel first.
                    if(projectRecordInfo.getTransferRedirectUrl().equals("transfer")){
                        mH.project_item_sale_view.setVisibility(View.GONE);
                        mSelect = -1;
                        Intent introduction=new Intent(mContext,ZRSaleActivity.class);
                        Bundle bundle=new Bundle();
                        bundle.putString("BIDID",""+projectRecordInfo.getID());
                        introduction.putExtras(bundle);
                        mContext.startActivity(introduction);
                    }else{
                        mH.project_item_sale_view.setVisibility(View.GONE);
                        mSelect = -1;
                        Intent introduction=new Intent(mContext,ZRSaleListActivity.class);
                        Bundle bundle=new Bundle();
                        bundle.putString("BIDID",""+projectRecordInfo.getID());
                        introduction.putExtras(bundle);
                        mContext.startActivity(introduction);
                    }

                }else{
                    mH.project_item_sale_view.setVisibility(View.GONE);
                    mSelect = -1;
                    final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
                    alertDialog.setCancelable(true);
                    alertDialog.setCanceledOnTouchOutside(true);
                    // The dialog is shown before its window is edited, so the custom layout and
                    // the 280dp width replace the content the dialog installs when it is first
                    // shown.
                    alertDialog.show();
                    Window window = alertDialog.getWindow();
                    WindowManager.LayoutParams params =  window.getAttributes();
                    params.width= ToolUtils.dipToPx(mContext,280);
                    window.setAttributes(params);
                    window.setContentView(R.layout.f_dlg_msg);
                    //设置背景色
                    window.setBackgroundDrawable(new ColorDrawable());
                    TextView dlg_msg_content= (TextView) window.findViewById(R.id.dlg_msg_content);
                    TextView dlg_msg_btn= (TextView) window.findViewById(R.id.dlg_msg_btn);
                    // The text is the record's no-transfer reason. The button only dismisses the
                    // dialog; cancelling or touching outside also closes it.
                    dlg_msg_content.setText(projectRecordInfo.getNoTransferReason());
                    dlg_msg_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                        }
                    });
                }
            }
        });
        return convertView;
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Per-row cache of child views, kept as the row view's tag.
     */
    class ViewHolder {
        TextView project_record_item_name;
        TextView project_record_item_state;
        TextView project_item_touzi_money;
        TextView project_record_item_qixian;
        TextView project_record_item_yizr_money;
        TextView project_record_item_allzr_money;
        TextView project_record_item_creattime;
        TextView project_record_item_rate;
        View project_record_item_split;
        RelativeLayout project_record_item_zr_rl;
        RelativeLayout project_item_sale_view;
        TextView project_record_item_zr_sate;
        TextView project_item_sale_btn;
    }

    public interface OnItemClickListener {
        void Onclick(ProjectRecordInfo projectRecordInfo);
    }

}
