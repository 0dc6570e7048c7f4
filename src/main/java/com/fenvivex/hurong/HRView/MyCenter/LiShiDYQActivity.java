/*
 * Shows DiYongInfo items in a pull-to-refresh XListView. MyJiangLiPresenter.loadDyq fetches one
 * page and calls loadDyqData with a load type (1 for refresh, 2 for load more) and the total page
 * count. This screen uses them to add rows and to turn loading more on or off. The presenter also
 * switches the empty view, the loading dialog and the login redirect. The interface's tiyanjin and
 * jxq callbacks are left empty here.
 */
package com.fenvivex.hurong.HRView.MyCenter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.fenvivex.hurong.HRPresenter.MyCenter.DiyongAdapter;
import com.fenvivex.hurong.HRPresenter.MyCenter.MyJiangLiPresenter;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.IMyJiangliView;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.bean.DiYongInfo;
import com.fenvivex.hurong.bean.JiaXiInfo;
import com.fenvivex.hurong.bean.TiYanJinInfo;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.myview.Refresh.XListView;
import com.fenvivex.hurong.tools.Myloading;
import com.fenvivex.hurong.utils.ToolUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class LiShiDYQActivity extends BaseActivity implements IMyJiangliView {
    private HeadView lishi_dyq_head;
    private XListView lishi_dyq_xlv;
    private Context mContext;
    private LinearLayout lishi_dyq_no_msg;

    private MyJiangLiPresenter myJiangLiPresenter;
    /**
     * Last page requested. It is reset to 1 on refresh, increased before each load-more request,
     * and compared with totpage in loadDyqData.
     */
    private int currentpage_dy=1;
    private Myloading myloading;
    private DiyongAdapter diyongAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.f_lishi_dyq_view;
    }

    @Override
    protected void initValues() {
        mContext=this;
        myloading = new Myloading(mContext);
        myJiangLiPresenter = new MyJiangLiPresenter(mContext,this);
        lishi_dyq_head = (HeadView) findViewById(R.id.lishi_dyq_head);
        lishi_dyq_xlv = (XListView) findViewById(R.id.lishi_dyq_xlv);
        // Loading more stays off until a refresh reports more than one page.
        lishi_dyq_xlv.setPullLoadEnable(false);
        lishi_dyq_no_msg = (LinearLayout) findViewById(R.id.lishi_dyq_no_msg);

        diyongAdapter = new DiyongAdapter(mContext,true);
        lishi_dyq_xlv.setAdapter(diyongAdapter);
    }

    @Override
    protected void initListener() {
        lishi_dyq_head.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void backClickListener() {
                finish();
            }

            @Override
            public void operatorClickListener() {

            }
        });
        lishi_dyq_xlv.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                currentpage_dy = 1;
                // The third and fourth arguments are the page and the load type. Type 1 makes
                // loadDyqData take its refresh branch, and onLoadMore passes 2 for the other
                // branch.
                myJiangLiPresenter.loadDyq(1,3,1,1);
            }

            @Override
            public void onLoadMore() {
                currentpage_dy++;
                myJiangLiPresenter.loadDyq(1,3,currentpage_dy,2);
            }
        });
    }

    @Override
    protected void initData() {
        myJiangLiPresenter.loadDyq(1,3,1,1);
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
    public void showTiyanjin() {

    }

    @Override
    public void hideTiyanjin() {

    }

    @Override
    public void loadTiyanjinData(List<TiYanJinInfo> tiYanJinInfo, int loadtype) {

    }


    @Override
    public void loadJxqData(List<JiaXiInfo> jiaXiInfos, int loadType, int totpage) {

    }

    @Override
    public void loadDyqData(List<DiYongInfo> diYongInfos, int loadType, int totpage) {
        // Example: a refresh with totpage 3 turns loading more on. Loading page 2 and then page 3
        // adds rows each time, and when currentpage_dy reaches 3 loading more is turned off. With
        // totpage 1 it never turns on.
        if(loadType==1){
            //下拉刷新
            if (totpage>1){
                lishi_dyq_xlv.setPullLoadEnable(true);
            }else {
                lishi_dyq_xlv.setPullLoadEnable(false);
            }
            diyongAdapter.addItemTop(diYongInfos);
            diyongAdapter.notifyDataSetChanged();
            // Each branch ends only its own indicator: stopRefresh for a pull-down, stopLoadMore
            // for a load-more.
            lishi_dyq_xlv.stopRefresh();
        }else {
            //加载更多
            if(currentpage_dy==totpage){
                lishi_dyq_xlv.setPullLoadEnable(false);
            }
            diyongAdapter.addItemLast(diYongInfos);
            diyongAdapter.notifyDataSetChanged();
            lishi_dyq_xlv.stopLoadMore();
        }
    }

    @Override
    public void showloading() {
        if (!isFinishing()){
            myloading.show();
        }
    }

    @Override
    public void hideloading() {
        myloading.dismiss();
    }

    @Override
    public void showNoJxqView() {

    }

    @Override
    public void hideNoJxqView() {

    }
    @Override
    public void showNoDyqView() {
        // The empty view and the list swap visibility, so only one of them is shown.
        lishi_dyq_no_msg.setVisibility(View.VISIBLE);
        lishi_dyq_xlv.setVisibility(View.GONE);
    }

    @Override
    public void hideNoDyqView() {
        lishi_dyq_no_msg.setVisibility(View.GONE);
        lishi_dyq_xlv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNotiyanView() {

    }

    @Override
    public void hideNotiyanView() {

    }

    @Override
    public void gotoLogin() {
        // The login helper is given this class's fully qualified name, with null and false as the
        // remaining arguments.
        ToolUtils.GoToLoginStyle((Activity) mContext,"com.fenvivex.hurong.HRView.MyCenter.LiShiDYQActivity",null,false);
    }

    @Override
    public void showMsg(String msg) {
        showMyToast(msg);
    }
}
