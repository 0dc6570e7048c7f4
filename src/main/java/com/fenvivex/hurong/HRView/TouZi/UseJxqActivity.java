/*
 * Lets the user pick one rate voucher (JiaXiInfo) for a purchase and returns the choice to the
 * calling screen. initValues reads the purchase parameters from the intent extras, and initData
 * passes them to UseRatePresenter. The presenter replies through loadJxqData, which stores the
 * list, fills UseRateAdapter and installs the item listener. Tapping a selectable item returns its
 * id and rate with result code 2001 and closes the screen. The bottom bar returns the same code
 * with isnouse true.
 */
package com.fenvivex.hurong.HRView.TouZi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.fenvivex.hurong.HRPresenter.TouZi.UseRateAdapter;
import com.fenvivex.hurong.HRPresenter.TouZi.UseRatePresenter;
import com.fenvivex.hurong.HRView.TouZi.ViewInterFace.IUseRateView;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.bean.DiYongInfo;
import com.fenvivex.hurong.bean.JiaXiInfo;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.tools.Myloading;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class UseJxqActivity extends BaseActivity implements IUseRateView {
    private Context mContext;
    private UseRatePresenter useratePresenter;
    private HeadView usejxq_headview;
    private ListView usejxq_xlv;
    private UseRateAdapter useRateAdapter;
    private LinearLayout use_jxq_nomsg;
    /**
     * Replaced in initValues by the extras; a missing key leaves null, because Bundle.getString
     * returns null for absent keys.
     */
    private String term = "0";
    private String productType = "0";
    private String touzijine = "0";

    private Bundle b;
    private RelativeLayout userate_bottombar;
    private Myloading myloading;
    /**
     * Sent back in both result paths. A pick finishes the screen, so the bottom bar normally
     * returns "" and "0".
     */
    private String rate = "";
    private String rateid = "0";
    private boolean ischange;//是否切换了券
    /**
     * Read from the "no_rate" and "rateUserInfoID" extras; jxqId is passed to the adapter's
     * setdata with each load.
     */
    private String no_rate;
    private String jxqId;
    /**
     * The latest list from the presenter; the item listener reads from this field, not from a
     * captured parameter.
     */
    private List<JiaXiInfo> mjiaXiInfos;


    @Override
    protected int getLayoutId() {
        return R.layout.f_use_jxq_view;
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
    protected void initValues() {
        mContext = this;
        useratePresenter = new UseRatePresenter(mContext, this);
        myloading = new Myloading(mContext);
        b = getIntent().getExtras();
        // getExtras must not be null, and "no_rate" must be present, because loadJxqData calls
        // equals on it.
        term = b.getString("TERM");
        productType = b.getString("productType");
        touzijine = b.getString("touzijine");
        no_rate = b.getString("no_rate");
        jxqId = b.getString("rateUserInfoID");
        usejxq_headview = (HeadView) findViewById(R.id.usejxq_headview);
        usejxq_xlv = (ListView) findViewById(R.id.usejxq_xlv);
        useRateAdapter = new UseRateAdapter(mContext);
        usejxq_xlv.setAdapter(useRateAdapter);

        userate_bottombar = (RelativeLayout) findViewById(R.id.userate_bottombar);
        use_jxq_nomsg = (LinearLayout) findViewById(R.id.use_jxq_nomsg);
    }

    @Override
    protected void initListener() {
        usejxq_headview.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void backClickListener() {
                UseJxqActivity.this.finish();
            }

            @Override
            public void operatorClickListener() {
            }
        });
        // Declines any rate voucher: result 2001 with isnouse true and the current ischange,
        // rateid and rate.
        userate_bottombar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("isnouse", true);
                intent.putExtra("ischange", ischange);
                intent.putExtra("rateid", rateid);
                intent.putExtra("rate", rate);
                setResult(2001, intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        useratePresenter.loadJxqData(productType, term, touzijine);
    }

    @Override
    public void loadDyqData(List<DiYongInfo> diYongInfos, int canUseCount) {

    }

    @Override
    public void loadJxqData(final List<JiaXiInfo> jiaXiInfos, int canUseCount) {
        LogUtils.i("GetMyRateListTotal          " + jiaXiInfos.size() + "    canUseCount=" + canUseCount + "   no_rate=" + no_rate);
        mjiaXiInfos = jiaXiInfos;
        // no_rate "1" gives the adapter a usable count of 0. The bar visibility set here is then
        // replaced by the canUseCount check, so no_rate "1" with canUseCount 2 still leaves the
        // bar VISIBLE.
        if (no_rate.equals("1")) {
            userate_bottombar.setVisibility(View.GONE);
            useRateAdapter.setdata(jiaXiInfos, 0, jxqId);
        } else {
            userate_bottombar.setVisibility(View.VISIBLE);
            useRateAdapter.setdata(jiaXiInfos, canUseCount, jxqId);
        }
        if (canUseCount == 0){
            userate_bottombar.setVisibility(View.GONE);
        }else {
            userate_bottombar.setVisibility(View.VISIBLE);
        }
        useRateAdapter.notifyDataSetChanged();
        useRateAdapter.setOnItemClickListener(new UseRateAdapter.ItemClickListener() {
            @Override
            public void click(int postion, boolean canselect) {
                // Set on any tap, even when canselect is false and nothing is returned.
                ischange = true;
                if (canselect) {
                    // Marks only the tapped index as selected in the adapter's map and clears the
                    // rest. The chosen item's rate and id become strings for the result.
                    for (int i = 0; i < mjiaXiInfos.size(); i++) {
                        if (postion == i) {
                            useRateAdapter.getIsSelected().put(i, true);
                            rate = mjiaXiInfos.get(i).getRate() + "";
                            rateid = mjiaXiInfos.get(i).getId() + "";
                        } else {
                            useRateAdapter.getIsSelected().put(i, false);
                        }
                    }
                    useRateAdapter.notifyDataSetChanged();
                    Intent intent = new Intent();
                    intent.putExtra("isnouse", false);
                    intent.putExtra("ischange", ischange);
                    intent.putExtra("rateid", rateid);
                    intent.putExtra("rate", rate);
                    // Code 2001 is how the calling screen tells this result apart from the voucher
                    // screen's 2002; the extra keys are the same.
                    setResult(2001, intent);
                    finish();
                }
            }
        });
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
        use_jxq_nomsg.setVisibility(View.VISIBLE);
        usejxq_xlv.setVisibility(View.GONE);
    }

    @Override
    public void hideNoMsgView() {
        use_jxq_nomsg.setVisibility(View.GONE);
        usejxq_xlv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMsg(String msg) {
        showMyToast(msg);
    }

    @Override
    public void gotoLogin() {
        // Sends this screen's class name and the original extras b to the login flow. The string
        // must follow any rename of this class, and the flag passed is false, unlike
        // UseDiyongActivity.
        ToolUtils.GoToLoginStyle(UseJxqActivity.this, "com.fenvivex.hurong.HRView.TouZi.UseJxqActivity", b, false);
    }
}
