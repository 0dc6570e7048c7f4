/*
 * Shows a paged list of records in a pull-to-refresh XListView. The list is fetched by
 * SxmJiaoYiJiluPresenter and drawn by SxmJiaoYiJiLuAdapter. The presenter is asked for a page
 * number and a load type, 1 for refresh and 2 for load more. It answers through the
 * ISxmJiaoYiJiLuView callbacks here: loadData, loading show and hide, the empty view, messages and
 * the login redirect. currentpage is the paging state shared by the list listener and loadData: it
 * is reset to 1 on refresh and raised only when a load-more page arrives.
 */
package com.fenvivex.hurong.HRView.MyCenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.fenvivex.hurong.HRPresenter.MyCenter.SxmJiaoYiJiLuAdapter;
import com.fenvivex.hurong.HRPresenter.MyCenter.SxmJiaoYiJiluPresenter;
import com.fenvivex.hurong.HRView.Main.MainActivity;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.ISxmJiaoYiJiLuView;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.bean.SxmJiaoYiJiLuInfo;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.myview.Refresh.XListView;
import com.fenvivex.hurong.tools.Myloading;
import com.fenvivex.hurong.utils.ToolUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class SxmJiaoYiJiLuActivity extends BaseActivity implements ISxmJiaoYiJiLuView, View.OnClickListener {

    private Context mContext;

    private XListView sxm_jiaoyijilu_xlv;

    private HeadView sxm_jiaoyijilu_head;

    /**
     * Last page number shown in the list; it starts at 1 because the first request asks for page
     * 1, and onLoadMore always asks for the page after it.
     */
    private int currentpage = 1;

    private Myloading myloading;

    private SxmJiaoYiJiLuAdapter sxmJiaoYiJiLuAdapter;

    private SxmJiaoYiJiluPresenter sxmJiaoYiJiluPresenter;

    /**
     * sxm_jiaoyijilu_nomsg replaces the list when showNoMsgView runs; none_sxm_jiaoyi_jilu_btn is
     * handled in onClick.
     */
    private LinearLayout none_sxm_jiaoyi_jilu_btn,sxm_jiaoyijilu_nomsg;

    @Override
    protected int getLayoutId() {
        return R.layout.f_sxm_jiaoyi_jilu;
    }

    @Override
    protected void initValues() {
        mContext = this;
        myloading = new Myloading(mContext);
        sxmJiaoYiJiLuAdapter = new SxmJiaoYiJiLuAdapter(mContext);
        // The presenter holds this activity as its view and reports its results through the
        // interface methods below.
        sxmJiaoYiJiluPresenter = new SxmJiaoYiJiluPresenter(mContext, this);
        sxm_jiaoyijilu_xlv = (XListView) findViewById(R.id.sxm_jiaoyijilu_xlv);
        sxm_jiaoyijilu_head = (HeadView) findViewById(R.id.sxm_jiaoyijilu_head);
        none_sxm_jiaoyi_jilu_btn = (LinearLayout) findViewById(R.id.none_sxm_jiaoyi_jilu_btn);
        sxm_jiaoyijilu_nomsg =(LinearLayout) findViewById(R.id.sxm_jiaoyijilu_nomsg);
        sxm_jiaoyijilu_xlv.setAdapter(sxmJiaoYiJiLuAdapter);
    }

    @Override
    protected void initListener() {
        sxm_jiaoyijilu_head.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void backClickListener() {
                finish();
            }

            @Override
            public void operatorClickListener() {
            }
        });

        sxm_jiaoyijilu_xlv.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Reset before the request, so the next load-more asks for page 2 of the fresh
                // list.
                currentpage = 1;
                sxmJiaoYiJiluPresenter.loadData(currentpage,1);
            }

            @Override
            public void onLoadMore() {
                // The counter advances when the page arrives, so the end check in loadData compares
                // against the page just loaded, and a failed load-more asks for it again.
                sxmJiaoYiJiluPresenter.loadData(currentpage + 1,2);
            }
        });
        none_sxm_jiaoyi_jilu_btn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Requests page 1 as a refresh (load type 1) when the screen starts.
        sxmJiaoYiJiluPresenter.loadData(1,1);
        sxm_jiaoyijilu_xlv.autoRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking; each onResume call is paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void loadData(List<SxmJiaoYiJiLuInfo> sxmJiaoYiJiLuInfos, int loadType, int totpage) {
        // Type 1 is a refresh: load-more is offered only when more than one page exists, e.g.
        // totpage 1 turns it off and totpage 3 turns it on.
        if(loadType == 1){
            if(totpage > 1)
                sxm_jiaoyijilu_xlv.setPullLoadEnable(true);
            else
                sxm_jiaoyijilu_xlv.setPullLoadEnable(false);
            sxmJiaoYiJiLuAdapter.addItemTop(sxmJiaoYiJiLuInfos);
            sxm_jiaoyijilu_xlv.stopRefresh();
        }else{
            // Load-more result: currentpage becomes the page just received. With totpage 3, pages
            // 2 and 3 arrive, currentpage goes to 2 then 3, and the equality turns load-more off
            // after page 3.
            currentpage++;
            if(totpage == currentpage){
                sxm_jiaoyijilu_xlv.setPullLoadEnable(false);
            }
            sxmJiaoYiJiLuAdapter.addItemLast(sxmJiaoYiJiLuInfos);
            sxm_jiaoyijilu_xlv.stopLoadMore();
        }
        // Runs after either branch, so the adapter's new items are drawn.
        sxmJiaoYiJiLuAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        // Skips the loading indicator once the activity is finishing, since a result can arrive
        // after the user has left.
        if(!isFinishing()){
            myloading.show();
        }
    }

    @Override
    public void hideLoading() {
        myloading.dismiss();
    }

    @Override
    public void showNoMsgView() {
        sxm_jiaoyijilu_nomsg.setVisibility(View.VISIBLE);
        sxm_jiaoyijilu_xlv.setVisibility(View.GONE);
    }

    @Override
    public void gotoLogin() {
        // Passes this activity's fully qualified class name as a string, which has to be kept in
        // step if the class is renamed or moved.
        ToolUtils.GoToLoginStyle((Activity)mContext,"com.fenvivex.hurong.HRView.MyCenter.SxmJiaoYiJiLuActivity",null,false);
    }

    @Override
    public void showMsg(String msg) {
        showMyToast(msg);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //立即交易
            case R.id.none_sxm_jiaoyi_jilu_btn:
                Bundle b_sxm = new Bundle();
                // Sends page code 12 to MainActivity in the extras bundle.
                b_sxm.putInt("PAGECODE",12);
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.putExtras(b_sxm);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
