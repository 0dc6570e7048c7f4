/*
 * Shows a paged, pull-to-refresh list of profit records from SxmShouYiMxPresenter. The XListView's
 * refresh and load-more callbacks ask the presenter for a page, and the presenter answers through
 * loadData with a load type and the total page count. currentpage is the shared state that ties
 * these together: refresh resets it to 1, load-more increments it, and loadData compares it to the
 * total to decide when paging stops.
 */
package com.fenvivex.hurong.HRView.MyCenter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.fenvivex.hurong.HRPresenter.MyCenter.SxmShouYiAdapter;
import com.fenvivex.hurong.HRPresenter.MyCenter.SxmShouYiMxPresenter;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.ISxmShouYiMingXiView;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.bean.SxmShouYiInfo;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.myview.Refresh.XListView;
import com.fenvivex.hurong.tools.Myloading;
import com.fenvivex.hurong.utils.ToolUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class SxmShouYiMingxiActivity extends BaseActivity implements ISxmShouYiMingXiView{

    private Context mContext;
    private Myloading myloading;
    private HeadView sxm_shouyi_head;
    private XListView sxm_shouyi_xlv; // 收益列表
    private LinearLayout no_msg_view; // 无数据

    /**
     * Tracks the last page requested. It only changes in the XListView callbacks.
     */
    private int currentpage = 1; // 当前页

    public SxmShouYiMxPresenter sxmShouYiMxPresenter;
    private SxmShouYiAdapter sxmShouYiAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.f_sxm_shouyimingxi;
    }

    @Override
    protected void initValues() {
        mContext = SxmShouYiMingxiActivity.this;
        myloading = new Myloading(mContext);
        sxmShouYiMxPresenter = new SxmShouYiMxPresenter(mContext,this);
        sxm_shouyi_xlv = (XListView)findViewById(R.id.sxm_shouyi_xlv);
        sxm_shouyi_head = (HeadView)findViewById(R.id.sxm_shouyi_head);
        no_msg_view = (LinearLayout)findViewById(R.id.no_msg_view);

        sxmShouYiAdapter = new SxmShouYiAdapter(mContext);
        sxm_shouyi_xlv.setAdapter(sxmShouYiAdapter);
        // Load-more starts disabled and is switched on only when the first result reports more
        // than one page.
        sxm_shouyi_xlv.setPullLoadEnable(false);

    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void initListener() {
        sxm_shouyi_head.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void backClickListener() {
                finish();
            }

            @Override
            public void operatorClickListener() {

            }
        });
        sxm_shouyi_xlv.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1, so a later load-more asks for page 2 again.
                currentpage = 1;
                sxmShouYiMxPresenter.loadData(currentpage,1);
            }

            @Override
            public void onLoadMore() {
                // The page is incremented before the request, so the first load-more asks for page
                // 2.
                sxmShouYiMxPresenter.loadData(++currentpage,1);
            }
        });
    }

    @Override
    protected void initData() {
        // Requests page 1 directly, and autoRefresh then starts the list's refresh display.
        sxmShouYiMxPresenter.loadData(1,1);
        sxm_shouyi_xlv.autoRefresh();
    }

    @Override
    public void loadData(List<SxmShouYiInfo> sxmShouYiInfos,int loadType,int totpage) {
        // Load type 1 is a first-page result. Its items go through addItemTop, and load-more is
        // enabled only if totpage exceeds 1. Any other type is a further page, appended with
        // addItemLast.
        if (loadType == 1)
        {
            if (totpage > 1)
            {
                sxm_shouyi_xlv.setPullLoadEnable(true);
            }else {
                sxm_shouyi_xlv.setPullLoadEnable(false);
            }
            sxmShouYiAdapter.addItemTop(sxmShouYiInfos);
            sxm_shouyi_xlv.stopRefresh();
        }else {
            // Paging stops once the page just requested equals the total. For example, with
            // totpage 3, a refresh enables load-more, and the second load-more requests page 3,
            // which disables it.
            if (totpage == currentpage)
            {
                sxm_shouyi_xlv.setPullLoadEnable(false);
            }
            sxmShouYiAdapter.addItemLast(sxmShouYiInfos);
            sxm_shouyi_xlv.stopLoadMore();
        }
        sxmShouYiAdapter.notifyDataSetChanged();
    }

    @Override
    public void showNoMsg() {
        // Hides the list entirely in favour of the empty view. No method here makes the list
        // visible again.
        no_msg_view.setVisibility(View.VISIBLE);
        sxm_shouyi_xlv.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
      if (!isFinishing())
      {
          myloading.show();
      }
    }

    @Override
    public void hideLoading() {
        myloading.dismiss();
    }

    @Override
    public void gotoLogin() {
        // Passes this activity's class name as a string to the login helper, so it must match the
        // class's actual package and name.
        ToolUtils.GoToLoginStyle((Activity)mContext,"com.fenvivex.hurong.HRView.MyCenter.SxmShouYiMingxiActivity",null,false);
    }

    @Override
    public void showMsg(String msg) {
        showMyToast(msg);
    }
}
