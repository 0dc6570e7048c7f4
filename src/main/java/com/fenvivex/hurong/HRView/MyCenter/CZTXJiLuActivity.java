/*
 * Lists recharge or withdrawal records in a pull-to-refresh XListView, chosen by the "pagetype"
 * extra: 1 shows the recharge title and any other value shows the withdrawal title, and the
 * adapter also receives it. initData and pull-to-refresh request page 1 with load type 1, and
 * load-more increments currentpage and requests with load type 2. The presenter answers through
 * loadData, which hands the page to the adapter and switches load-more on or off from the total
 * page count. showNomsg and hideNomsg swap the empty-state layout and the list.
 */
package com.fenvivex.hurong.HRView.MyCenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.fenvivex.hurong.HRPresenter.MyCenter.CZTXJiLuPresenter;
import com.fenvivex.hurong.HRPresenter.MyCenter.CZTXjiluAdapter;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.ICZTXJiluView;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.bean.CZTXInfo;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.myview.Refresh.XListView;
import com.fenvivex.hurong.tools.Myloading;
import com.fenvivex.hurong.utils.ToolUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 充值提现记录
 */
public class CZTXJiLuActivity extends BaseActivity implements ICZTXJiluView{

    private XListView chongzhi_jilu_xlv;
    private Context mContext;
    /**
     * The launch extras are kept so gotoLogin can reopen this screen with the same pagetype.
     */
    private Bundle b;
    private int pagetype=0;
    private int currentpage=1;
    private CZTXjiluAdapter cztXjiluAdapter;
    private CZTXJiLuPresenter cztxJiLuPresenter;
    private Myloading myloading;
    private HeadView cztx_jilu_head;
    private LinearLayout cztx_jilu_nomsg;

    @Override
    protected int getLayoutId() {
        return R.layout.f_chognzhi_jilu;
    }

    @Override
    protected void initValues() {
        mContext=this;
        b=getIntent().getExtras();
        // A bundle without the key gives 0, which selects the withdrawal title.
        pagetype=getIntent().getExtras().getInt("pagetype");
        myloading=new Myloading(mContext);
        cztxJiLuPresenter=new CZTXJiLuPresenter(mContext,this);
        chongzhi_jilu_xlv=(XListView)findViewById(R.id.chongzhi_jilu_xlv);
        cztx_jilu_nomsg=(LinearLayout)findViewById(R.id.cztx_jilu_nomsg);
        cztXjiluAdapter=new CZTXjiluAdapter(mContext,pagetype);
        chongzhi_jilu_xlv.setAdapter(cztXjiluAdapter);
        cztx_jilu_head=(HeadView)findViewById(R.id.cztx_jilu_head);
        if(pagetype==1){
            cztx_jilu_head.setMidtxt("充值记录");
        }else{
            cztx_jilu_head.setMidtxt("提现记录");
        }
        // Load-more stays off until a first-page result reports more than one page.
        chongzhi_jilu_xlv.setPullLoadEnable(false);
    }

    @Override
    protected void initListener() {
        cztx_jilu_head.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void backClickListener() {
                CZTXJiLuActivity.this.finish();
            }

            @Override
            public void operatorClickListener() {

            }
        });
        chongzhi_jilu_xlv.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1 so that the check in loadData compares the right
                // page.
                currentpage=1;
                cztxJiLuPresenter.loadData(pagetype,currentpage,1);
            }

            @Override
            public void onLoadMore() {
                // The page number is incremented before the request, so currentpage already names
                // the page being fetched when loadData checks it against totpage.
                currentpage++;
                cztxJiLuPresenter.loadData(pagetype,currentpage,2);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void initData() {
        cztxJiLuPresenter.loadData(pagetype,currentpage,1);
    }

    @Override
    public void loadData(List<CZTXInfo> cztxInfos,int loadtype,int totpage) {
        // Load type 1 comes from the first load or a refresh. For example, totpage 3 turns
        // load-more on, while 1 or 0 keeps it off.
        if(loadtype==1){
            if(totpage>1){
                chongzhi_jilu_xlv.setPullLoadEnable(true);
            }else{
                chongzhi_jilu_xlv.setPullLoadEnable(false);
            }
            cztXjiluAdapter.addItemTop(cztxInfos);
            chongzhi_jilu_xlv.stopRefresh();
        }else{
            // Equality check. With totpage 3, after two load-mores currentpage is 3 and load-more
            // is switched off.
            if(currentpage==totpage){
                chongzhi_jilu_xlv.setPullLoadEnable(false);
            }
            cztXjiluAdapter.addItemLast(cztxInfos);
            chongzhi_jilu_xlv.stopLoadMore();
        }
        // The adapter is notified in both branches, after its list has changed.
        cztXjiluAdapter.notifyDataSetChanged();
    }

    @Override
    public void showloading() {
        if(!(isFinishing())){
            myloading.show();
        }
    }

    @Override
    public void hideloading() {
        myloading.dismiss();
    }

    @Override
    public void gotoLogin() {
        // Passes the saved extras so the screen can be rebuilt after login.
        ToolUtils.GoToLoginStyle((Activity) mContext, "com.fenvivex.hurong.HRView.MyCenter.CZTXJiLuActivity", b, false);
    }

    @Override
    public void showNomsg() {
        cztx_jilu_nomsg.setVisibility(View.VISIBLE);
        chongzhi_jilu_xlv.setVisibility(View.GONE);
    }

    @Override
    public void hideNomsg() {
        cztx_jilu_nomsg.setVisibility(View.GONE);
        chongzhi_jilu_xlv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMsg(String msg) {
        showMyToast(msg);
    }
}
