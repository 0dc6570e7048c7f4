/*
 * Shows a paged, pull-to-refresh list of JiaXiInfo items in an XListView, fetched through
 * MyJiangLiPresenter, which calls back into the IMyJiangliView methods here. initData and
 * pull-to-refresh request page 1 with load type 1; loadJxqData then adds the items through
 * addItemTop and turns load-more on only when totpage is above 1. Load-more requests page
 * currentpage + 1 with load type 2; the callback then increments currentpage and appends through
 * addItemLast. The presenter also drives the loading dialog, the empty-state layout and the login
 * redirect through these callbacks.
 */
package com.fenvivex.hurong.HRView.MyCenter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.fenvivex.hurong.HRPresenter.MyCenter.JiaXiAdapter;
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

/**
 * 历史加息券
 */
public class LiShiJXQActivity extends BaseActivity implements IMyJiangliView {

    private Context mContext;

    private MyJiangLiPresenter myJiangLiPresenter;
    private JiaXiAdapter jiaXiAdapter;

    /**
     * Last page delivered to the list. It is reset to 1 on refresh and incremented only inside
     * loadJxqData for load type 2.
     */
    private int currentpage = 1;

    private HeadView lishi_jxq_head;

    private XListView lishi_jxq_xlv;
    private Myloading myloading;

    private LinearLayout lishi_jxq_no_msg;

    @Override
    protected int getLayoutId() {
        return R.layout.f_lishi_jxq_view;
    }

    @Override
    protected void initValues() {
        mContext = this;

        myloading = new Myloading(mContext);
        myJiangLiPresenter = new MyJiangLiPresenter(mContext, this);

        lishi_jxq_head = (HeadView) findViewById(R.id.lishi_jxq_head);

        lishi_jxq_xlv = (XListView) findViewById(R.id.lishi_jxq_xlv);
        // Load-more stays off until a refresh reports more than one page in loadJxqData.
        lishi_jxq_xlv.setPullLoadEnable(false);
        lishi_jxq_no_msg = (LinearLayout) findViewById(R.id.lishi_jxq_no_msg);
        jiaXiAdapter = new JiaXiAdapter(mContext, true);

        lishi_jxq_xlv.setAdapter(jiaXiAdapter);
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
    protected void initListener() {
        lishi_jxq_head.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void backClickListener() {
                finish();
            }

            @Override
            public void operatorClickListener() {

            }
        });

        lishi_jxq_xlv.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Reset before the request, so the next load-more asks for page 2 after the
                // refreshed first page.
                currentpage = 1;
                // Load type 1 makes loadJxqData treat the result as a refresh rather than an
                // appended page.
                myJiangLiPresenter.loadJxq(3, 1, 1);
            }

            @Override
            public void onLoadMore() {
                // The counter advances when the page arrives, so loadJxqData compares totpage
                // against the page just loaded, and a failed load-more asks for it again.
                myJiangLiPresenter.loadJxq(3, currentpage + 1, 2);
            }
        });
    }

    @Override
    protected void initData() {
        myJiangLiPresenter.loadJxq(3, 1, 1);
    }


    @Override
    public void showTiyanjin() {
    }

    @Override
    public void hideTiyanjin() {

    }

    @Override
    public void loadTiyanjinData(List<TiYanJinInfo> tiYanJinInfo, int loatype) {

    }

    @Override
    public void loadJxqData(List<JiaXiInfo> jiaXiInfos, int loadType, int totpage) {
        if (loadType == 1) { // 下拉刷新
            // Example: a refresh reporting totpage 3 enables load-more, while totpage 1 or 0 keeps
            // it off.
            if (totpage > 1) {
                lishi_jxq_xlv.setPullLoadEnable(true);
            } else {
                lishi_jxq_xlv.setPullLoadEnable(false);//防止出现刷新按钮
            }

            jiaXiAdapter.addItemTop(jiaXiInfos);
            jiaXiAdapter.notifyDataSetChanged();
            lishi_jxq_xlv.stopRefresh();
        } else {
            // Example with totpage 3: after a refresh currentpage is 1. The first load-more
            // delivers page 2 and sets it to 2. The second delivers page 3 and sets it to 3, which
            // equals totpage and turns load-more off.
            currentpage++;
            if (currentpage == totpage) { // 如果下拉见底，就不再刷新

                lishi_jxq_xlv.setPullLoadEnable(false);
            }

            jiaXiAdapter.addItemLast(jiaXiInfos);
            jiaXiAdapter.notifyDataSetChanged();
            lishi_jxq_xlv.stopLoadMore();
        }
    }

    @Override
    public void loadDyqData(List<DiYongInfo> diYongInfos, int loadType, int totpage) {
    }

    @Override
    public void showloading() {
        // Skips showing the dialog once the activity is finishing, since a presenter callback can
        // arrive after the user has left the screen.
        if (!isFinishing()) {
            myloading.show();
        }
    }

    @Override
    public void hideloading() {
        myloading.dismiss();
    }

    @Override
    public void showNoJxqView() {
        // The empty layout and the list are switched together, so one of them hides whenever the
        // other shows.
        lishi_jxq_no_msg.setVisibility(View.VISIBLE);
        lishi_jxq_xlv.setVisibility(View.GONE);
    }

    @Override
    public void hideNoJxqView() {
        lishi_jxq_no_msg.setVisibility(View.GONE);
        lishi_jxq_xlv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoDyqView() {
    }

    @Override
    public void hideNoDyqView() {

    }

    @Override
    public void showNotiyanView() {

    }

    @Override
    public void hideNotiyanView() {

    }

    @Override
    public void gotoLogin() {
        // Passes this class's fully qualified name as a plain string, so moving or renaming the
        // class means updating this literal.
        ToolUtils.GoToLoginStyle((Activity) mContext, "com.fenvivex.hurong.HRView.MyCenter.LiShiJXQActivity", null, false);
    }

    @Override
    public void showMsg(String msg) {
        showMyToast(msg);
    }
}
