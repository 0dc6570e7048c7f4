/*
 * Lets the user pick one voucher (DiYongInfo) for a purchase and hands the choice back to the
 * calling screen as a result. initValues reads the purchase parameters from the launching intent's
 * extras, and initData passes them to UseRatePresenter. The presenter's reply arrives through
 * loadDyqData, which fills the adapter and installs the item listener. Tapping a selectable item
 * returns its id and amount with result code 2002 and closes the screen. The bottom bar returns
 * the same code with isnouse true, and gotoLogin sends the original extras on to the login flow.
 */
package com.fenvivex.hurong.HRView.TouZi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.fenvivex.hurong.HRPresenter.TouZi.UseDiYongAdapter;
import com.fenvivex.hurong.HRPresenter.TouZi.UseRatePresenter;
import com.fenvivex.hurong.HRView.TouZi.ViewInterFace.IUseRateView;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.bean.DiYongInfo;
import com.fenvivex.hurong.bean.JiaXiInfo;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.tools.Myloading;
import com.fenvivex.hurong.utils.ToolUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class UseDiyongActivity extends BaseActivity implements IUseRateView, View.OnClickListener {
    private Context mContext;
    private UseRatePresenter useDyqPresenter;
    private HeadView usedyq_headview;
    private ListView usedyq_xlv;
    private UseDiYongAdapter useDiYongAdapter;
    private LinearLayout use_dyq_nomsg;
    /**
     * The defaults "0" are replaced in initValues; Bundle.getString returns null for a missing
     * key, so a missing extra leaves null here, not "0".
     */
    private String term = "0";
    private String productType = "0";
    private String touzijine = "0";

    private Bundle b;
    private RelativeLayout userate_bottombar;
    private Myloading myloading;
    /**
     * Sent back in both result paths. A successful pick finishes the screen, so the bottom bar
     * normally returns these initial values, "" and "0".
     */
    private String rate = "";
    private String rateid = "0";
    /**
     * Becomes true on any item tap, including taps where canselect is false.
     */
    private boolean ischange;//是否切换了券
    private String no_preferential;
    private String prizeUserID;


    @Override
    protected int getLayoutId() {
        return R.layout.f_use_dyq_view;
    }

    @Override
    protected void initValues() {
        mContext = this;
        useDyqPresenter = new UseRatePresenter(mContext, this);
        myloading = new Myloading(mContext);
        // getExtras must not be null here, and no_preferential must be present, because
        // loadDyqData calls equals on it.
        b = getIntent().getExtras();
        term = b.getString("TERM");
        productType = b.getString("productType");
        touzijine = b.getString("touzijine");
        no_preferential = b.getString("no_preferential");
        prizeUserID = b.getString("prizeUserID");
        usedyq_headview = (HeadView) findViewById(R.id.usedyq_headview);
        usedyq_xlv = (ListView) findViewById(R.id.usedyq_xlv);

        useDiYongAdapter = new UseDiYongAdapter(mContext);
        usedyq_xlv.setAdapter(useDiYongAdapter);

        userate_bottombar = (RelativeLayout) findViewById(R.id.userate_bottombar);
        use_dyq_nomsg = (LinearLayout) findViewById(R.id.use_dyq_nomsg);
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
        userate_bottombar.setOnClickListener(this);
        usedyq_headview.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void backClickListener() {
                UseDiyongActivity.this.finish();
            }

            @Override
            public void operatorClickListener() {
            }
        });
    }

    @Override
    protected void initData() {
        // The loaded list and count come back through loadDyqData.
        useDyqPresenter.loadDyqData(productType, term, touzijine);
    }

    @Override
    public void loadDyqData(final List<DiYongInfo> diYongInfos, int canUseCount) {
        // no_preferential "1" gives the adapter a usable count of 0. The bar visibility set in
        // these branches is then replaced by the canUseCount check below. Example: no_preferential
        // "1" with canUseCount 3 leaves the bar VISIBLE.
        if (no_preferential.equals("1")) {
            userate_bottombar.setVisibility(View.GONE);
            useDiYongAdapter.setdata(diYongInfos, 0, prizeUserID);
        } else {
            userate_bottombar.setVisibility(View.VISIBLE);
            useDiYongAdapter.setdata(diYongInfos, canUseCount, prizeUserID);

        }
        if (canUseCount == 0){
            userate_bottombar.setVisibility(View.GONE);
        }else {
            userate_bottombar.setVisibility(View.VISIBLE);
        }
        useDiYongAdapter.notifyDataSetChanged();
        // A new listener is installed on each load, and it captures this call's list for the
        // lookup by position.
        useDiYongAdapter.setOnItemClickListener(new UseDiYongAdapter.ItemClickListener() {
            @Override
            public void click(int postion, boolean canselect) {
                ischange = true;
                if (canselect) {
                    // Only the tapped position is marked true in the adapter's selection map, and
                    // every other index is cleared. The amount and id are turned into strings with
                    // + "" for the result intent.
                    for (int i = 0; i < diYongInfos.size(); i++) {
                        if (postion == i) {
                            useDiYongAdapter.getIsSelected().put(i, true);
                            rate = diYongInfos.get(i).getAmount() + "";
                            rateid = diYongInfos.get(i).getId() + "";
                        } else {
                            useDiYongAdapter.getIsSelected().put(i, false);
                        }
                    }
                    useDiYongAdapter.notifyDataSetChanged();
                    Intent intent = new Intent();
                    intent.putExtra("isnouse", false);
                    intent.putExtra("ischange", ischange);
                    intent.putExtra("rateid", rateid);
                    intent.putExtra("rate", rate);
                    // The calling screen tells this result apart by code 2002; the rate-voucher
                    // screen uses 2001 with the same extra keys.
                    setResult(2002, intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void loadJxqData(List<JiaXiInfo> jiaXiInfos, int canUseCount) {

    }

    @Override
    public void showLoading() {
        if (!isFinishing()) {
            myloading.show();
        }
    }

    @Override
    public void hideLoading() {
        myloading.dismiss();
    }

    @Override
    public void showNoMsgView() {
        use_dyq_nomsg.setVisibility(View.VISIBLE);
        usedyq_xlv.setVisibility(View.GONE);
    }

    @Override
    public void hideNoMsgView() {
        use_dyq_nomsg.setVisibility(View.GONE);
        usedyq_xlv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMsg(String msg) {
        showMyToast(msg);
    }

    @Override
    public void gotoLogin() {
        // Passes this screen's own class name and the original extras b, so the login flow gets
        // the same purchase parameters. The string must follow any rename of this class.
        ToolUtils.GoToLoginStyle(UseDiyongActivity.this, "com.fenvivex.hurong.HRView.TouZi.UseDiyongActivity", b, true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //不使用抵用券
            case R.id.userate_bottombar:
                // Declines any voucher: isnouse true, with the current ischange, rateid and rate.
                Intent intent = new Intent();
                intent.putExtra("isnouse", true);
                intent.putExtra("ischange", ischange);
                intent.putExtra("rateid", rateid);
                intent.putExtra("rate", rate);
                setResult(2002, intent);
                finish();
                break;
        }
    }
}
