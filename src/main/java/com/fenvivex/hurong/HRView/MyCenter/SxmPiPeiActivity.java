/*
 * Shows a paged list of SXMPiPieInfo records in a pull-to-refresh XListView. SxmPiPeiPresenter is
 * asked for a page and a load type (1 for refresh, 2 for load more) and answers through the
 * ISxmPipeiView callbacks. currentpage holds the last page shown: it is reset to 1 on refresh and
 * raised when a load-more page arrives. An empty panel can be swapped in for the list and swapped
 * back out again. Load-more stays off until a refresh reports more than one page.
 */
package com.fenvivex.hurong.HRView.MyCenter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.fenvivex.hurong.HRPresenter.MyCenter.SxmPiPeiAdapter;
import com.fenvivex.hurong.HRPresenter.MyCenter.SxmPiPeiPresenter;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.ISxmPipeiView;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.bean.SXMPiPieInfo;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.myview.Refresh.XListView;
import com.fenvivex.hurong.tools.Myloading;
import com.fenvivex.hurong.utils.ToolUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class SxmPiPeiActivity extends BaseActivity implements ISxmPipeiView {

    private Context mContext;

    private XListView sxm_pipei_xlv;

    private HeadView sxm_pipei_head;

    /**
     * Last page number shown; onLoadMore asks for currentpage + 1, so after a refresh the next
     * request is page 2.
     */
    private int currentpage = 1;

    private Myloading myloading;

    private SxmPiPeiPresenter sxmPiPeiPresenter;

    private SxmPiPeiAdapter sxmPiPeiAdapter;

    /**
     * Panel shown in place of the list by showNoMsg and hidden again by hideNoMsg.
     */
    private LinearLayout no_msg_view;

    @Override
    protected int getLayoutId() {
        return R.layout.f_sxm_touzi_pro;
    }

    @Override
    protected void initValues() {
        mContext = this;
        myloading = new Myloading(mContext);
        // The presenter keeps this activity as its view and calls the interface methods below with
        // its results.
        sxmPiPeiPresenter = new SxmPiPeiPresenter(mContext, this);
        sxm_pipei_head = (HeadView) findViewById(R.id.sxm_pipei_head);
        sxm_pipei_xlv = (XListView) findViewById(R.id.sxm_pipei_xlv);
        no_msg_view = (LinearLayout) findViewById(R.id.no_msg_view);
        sxmPiPeiAdapter = new SxmPiPeiAdapter(mContext);
        sxm_pipei_xlv.setAdapter(sxmPiPeiAdapter);
        // Load-more starts disabled, so no page 2 request can happen before a refresh has reported
        // totpage.
        sxm_pipei_xlv.setPullLoadEnable(false);
    }

    @Override
    protected void initListener() {
        sxm_pipei_head.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void backClickListener() {
                finish();
            }

            @Override
            public void operatorClickListener() {
            }
        });

        sxm_pipei_xlv.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Reset before the request, so paging restarts from the first page.
                currentpage = 1;
                sxmPiPeiPresenter.loadData(currentpage,1);
            }

            @Override
            public void onLoadMore() {
                // The counter is raised when the page arrives, so the end check in loadData compares
                // the page just loaded.
                sxmPiPeiPresenter.loadData(currentpage + 1,2);
            }
        });
    }

    @Override
    protected void initData() {
        // Requests page 1 as a refresh when the screen starts.
        sxmPiPeiPresenter.loadData(1,1);
        sxm_pipei_xlv.autoRefresh();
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
    public void loadData(List<SXMPiPieInfo> sxmPiPieInfos, int loadType, int totpage) {
        // Refresh result: load-more is enabled only when totpage exceeds 1, e.g. totpage 2 enables
        // it and totpage 1 keeps it off.
        if(loadType == 1){
            if(totpage > 1)
                sxm_pipei_xlv.setPullLoadEnable(true);
            else
                sxm_pipei_xlv.setPullLoadEnable(false);
            sxmPiPeiAdapter.addItemTop(sxmPiPieInfos);
            sxm_pipei_xlv.stopRefresh();
        }else{

            // currentpage now equals the page just received; with totpage 2, page 2 arrives,
            // currentpage becomes 2 and load-more is switched off.
            currentpage++;
            if(totpage == currentpage){
                sxm_pipei_xlv.setPullLoadEnable(false);
            }
            sxmPiPeiAdapter.addItemLast(sxmPiPieInfos);
            sxm_pipei_xlv.stopLoadMore();
        }
        // Redraws the list after either branch has changed the adapter's items.
        sxmPiPeiAdapter.notifyDataSetChanged();
    }

    @Override
    public void showNoMsg() {
        // Hides the list so only the empty panel is visible; hideNoMsg reverses both changes.
        no_msg_view.setVisibility(View.VISIBLE);
        sxm_pipei_xlv.setVisibility(View.GONE);
    }

    @Override
    public void gotoLogin() {
        // Passes this activity's fully qualified class name as a string, which must match the
        // class if it is renamed or moved.
        ToolUtils.GoToLoginStyle((Activity)mContext,"com.fenvivex.hurong.HRView.MyCenter.SxmPiPeiActivity",null,false);
    }

    @Override
    public void hideNoMsg() {
        no_msg_view.setVisibility(View.GONE);
        sxm_pipei_xlv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        // Does not show the indicator once the activity is finishing, since a late result can
        // arrive after the screen has closed.
        if(!isFinishing()) {
            myloading.show();
        }
    }

    @Override
    public void hideLoading() {
        myloading.dismiss();
    }

    @Override
    public void showMsg(String msg) {
        showMyToast(msg);
    }
}
