/*
 * Home screen fragment that puts a pull-to-refresh scroll view on screen and fills it with
 * banners, a grid of entries, a featured product card, a horizontal text strip, three bottom tiles
 * and a floating corner image. IndexPresenter fills these through the IIndexView callbacks further
 * down. initValues finds the views, creates the adapters and loads the animations, and it must run
 * before initListener, which attaches listeners to those same objects. Pull-to-refresh, a resume
 * after a pause, or a 5010 message on the public handler all call loadData, which asks the
 * presenter for two endpoints. Buy records start a Timer whose ticks post to mHandler, which
 * floats a bubble showing a random record's amount.
 */
package com.fenvivex.hurong.HRView.Index;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.HRPresenter.Index.IndexMidAdapter;
import com.fenvivex.hurong.HRPresenter.Index.IndexPresenter;
import com.fenvivex.hurong.HRPresenter.Index.IndexReadTxtAdapter;
import com.fenvivex.hurong.HRView.TouZi.PlanDetailActivity;
import com.fenvivex.hurong.base.BaseFragment;
import com.fenvivex.hurong.base.NewFrameInfo;
import com.fenvivex.hurong.bean.BuyRecordInfo;
import com.fenvivex.hurong.bean.FPlanInfo;
import com.fenvivex.hurong.bean.IndexBannerInfo;
import com.fenvivex.hurong.bean.IndexProInfo;
import com.fenvivex.hurong.bean.PlanDetailInfo;
import com.fenvivex.hurong.myview.ImageCycleView;
import com.fenvivex.hurong.myview.PeriscopeLayout;
import com.fenvivex.hurong.myview.RateView;
import com.fenvivex.hurong.myview.Refresh.XScrollView;
import com.fenvivex.hurong.tools.MainLoading;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 首页
 */

public class IndexFragment extends BaseFragment implements IIndexView, View.OnClickListener {

    /**
     * Bubble layout that gets one buy amount per timer tick through mHandler.
     */
    private PeriscopeLayout index_qipao_view;
    private XScrollView index_xsc;
    private ImageCycleView mian_cycleView;
    private GridView mian_cneter_rv;
    private RelativeLayout index_goumai_btn_rl;
    private ImageView index_center_iv;
    private ImageView index_bot_iv;
    private ImageView index_pro_lab_iv;
    private TextView index_pro_title;
    private RateView index_pro_rate;
    private TextView index_pro_qixian;
    private TextView index_pro_qitou;
    private TextView index_pro_shangxian;
    private RecyclerView index_redtxt_rv;
    private IndexMidAdapter indexMidAdapter;
    /**
     * Created only inside showBuyRecord on its first call, and cancelled and cleared in onDestroy.
     */
    private Timer timer = null;
    /**
     * Hosting activity, captured in initValues. It is used for view lookup, Glide requests,
     * navigation and isFinishing checks.
     */
    private Activity mContext;
    private IndexReadTxtAdapter indexReadTxtAdapter;

    private ImageView index_bot_icon1;
    private ImageView index_bot_icon2;
    private ImageView index_bot_icon3;
    private TextView index_bot_title1;
    private TextView index_bot_title2;
    private TextView index_bot_title3;
    private TextView index_bot_des1;
    private TextView index_bot_des2;
    private TextView index_bot_des3;
    private RelativeLayout index_bot_rl1;
    private RelativeLayout index_bot_rl2;
    private RelativeLayout index_bot_rl3;
    private LinearLayout index_bot_ad_ll;
    private LinearLayout index_tjyd_more;
    private RelativeLayout index_goumai_btn;

    /**
     * The fade pair shows and hides the bottom ad strip and the right pair shows and hides the
     * floating image. Listeners set in initListener switch visibility at the start or end of each
     * animation.
     */
    private Animation animation_in;
    private Animation animation_out;
    private Animation animation_rig_in;
    private Animation animation_rig_out;

    private ImageView index_xuanfu_iv;
    /**
     * Holds the featured product detail the presenter delivers through loadIndexProBuyDetail.
     */
    private PlanDetailInfo mPlanDetailInfo;
    private MainLoading mainLoading;
    private RelativeLayout index_msg_rl;
    private ImageView index_unread_msg_tips;
    /**
     * Read by mHandler on every tick and replaced on every showBuyRecord call, so ticks after a
     * refresh draw from the newest list.
     */
    public List<BuyRecordInfo> mbuyRecordInfos;
    private IndexPresenter indexPresenter;

    /**
     * Layout resource id handed to BaseFragment for this screen.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.f_main_fragment;
    }

    @Override
    protected void initValues() {
        // The outer views are found through the activity rather than a fragment root, so these ids
        // must already be in the activity's view hierarchy when this runs.
        mContext = getActivity();
        // Sends a fixed analytics event id each time the screen initialises.
        MobclickAgent.onEvent(mContext, "1000");
        mainLoading = new MainLoading(mContext);
        index_xsc = (XScrollView) mContext.findViewById(R.id.index_xsc);
        index_xuanfu_iv = (ImageView) mContext.findViewById(R.id.index_xuanfu_iv);
        // Only pull-to-refresh is used, which is why onLoadMore below is empty.
        index_xsc.setPullLoadEnable(false);
        index_msg_rl = (RelativeLayout) mContext.findViewById(R.id.index_msg_rl);
        index_unread_msg_tips = (ImageView) mContext.findViewById(R.id.index_unread_msg_tips);
        // The scroll content is inflated separately and given to the scroll view. Every lookup
        // after this goes through index_content_view, not the activity.
        LinearLayout index_content_view = (LinearLayout) View.inflate(mContext, R.layout.f_index_view, null);
        index_xsc.setContentView(index_content_view);
        indexPresenter = new IndexPresenter(mContext, this);
        index_qipao_view = (PeriscopeLayout) index_content_view.findViewById(R.id.index_qipao_view);
        index_bot_ad_ll = (LinearLayout) index_content_view.findViewById(R.id.index_bot_ad_ll);
        mian_cycleView = (ImageCycleView) index_content_view.findViewById(R.id.mian_cycleView);
        mian_cneter_rv = (GridView) index_content_view.findViewById(R.id.mian_cneter_rv);
        index_goumai_btn_rl = (RelativeLayout) index_content_view.findViewById(R.id.index_goumai_btn_rl);
        index_center_iv = (ImageView) index_content_view.findViewById(R.id.index_center_iv);
        index_bot_iv = (ImageView) index_content_view.findViewById(R.id.index_bot_iv);
        index_pro_lab_iv = (ImageView) index_content_view.findViewById(R.id.index_pro_lab_iv);
        index_pro_title = (TextView) index_content_view.findViewById(R.id.index_pro_title);
        index_pro_rate = (RateView) index_content_view.findViewById(R.id.index_pro_rate);
        index_pro_qixian = (TextView) index_content_view.findViewById(R.id.index_pro_qixian);
        index_pro_qitou = (TextView) index_content_view.findViewById(R.id.index_pro_qitou);
        index_pro_shangxian = (TextView) index_content_view.findViewById(R.id.index_pro_shangxian);
        index_redtxt_rv = (RecyclerView) index_content_view.findViewById(R.id.index_redtxt_rv);
        // Horizontal layout so the text strip scrolls sideways.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        index_redtxt_rv.setLayoutManager(linearLayoutManager);
        index_bot_icon1 = (ImageView) index_content_view.findViewById(R.id.index_bot_icon1);
        index_bot_icon2 = (ImageView) index_content_view.findViewById(R.id.index_bot_icon2);
        index_bot_icon3 = (ImageView) index_content_view.findViewById(R.id.index_bot_icon3);
        index_bot_title1 = (TextView) index_content_view.findViewById(R.id.index_bot_title1);
        index_bot_title2 = (TextView) index_content_view.findViewById(R.id.index_bot_title2);
        index_bot_title3 = (TextView) index_content_view.findViewById(R.id.index_bot_title3);
        index_bot_des1 = (TextView) index_content_view.findViewById(R.id.index_bot_des1);
        index_bot_des2 = (TextView) index_content_view.findViewById(R.id.index_bot_des2);
        index_bot_des3 = (TextView) index_content_view.findViewById(R.id.index_bot_des3);
        index_bot_rl1 = (RelativeLayout) index_content_view.findViewById(R.id.index_bot_rl1);
        index_bot_rl2 = (RelativeLayout) index_content_view.findViewById(R.id.index_bot_rl2);
        index_bot_rl3 = (RelativeLayout) index_content_view.findViewById(R.id.index_bot_rl3);
        index_tjyd_more = (LinearLayout) index_content_view.findViewById(R.id.index_tjyd_more);
        index_goumai_btn = (RelativeLayout) index_content_view.findViewById(R.id.index_goumai_btn);

        // The adapters start empty. showReadTxt and showCenterFrameInfo later give them data and
        // call notifyDataSetChanged.
        indexReadTxtAdapter = new IndexReadTxtAdapter(mContext);
        animation_in = AnimationUtils.loadAnimation(mContext, R.anim.fade_in);
        animation_out = AnimationUtils.loadAnimation(mContext, R.anim.fade_out);
        animation_rig_in = AnimationUtils.loadAnimation(mContext, R.anim.fade_rig_in);
        animation_rig_out = AnimationUtils.loadAnimation(mContext, R.anim.fade_rig_out);

        indexMidAdapter = new IndexMidAdapter(mContext);
        mian_cneter_rv.setAdapter(indexMidAdapter);
        index_redtxt_rv.setAdapter(indexReadTxtAdapter);
    }

    @Override
    protected void initListener() {
        // Pulling down reloads everything. hideLoading later calls stopRefresh to close the pull
        // indicator.
        index_xsc.setIXScrollViewListener(new XScrollView.IXScrollViewListener() {
            @Override
            public void onRefresh() {
                loadData();
            }

            @Override
            public void onLoadMore() {

            }
        });
        // Reaching the bottom fades the ad strip in and leaving the bottom fades it out. A touch
        // down slides the floating image away and lifting the finger brings it back.
        index_xsc.setIXScrollPostionListener(new XScrollView.IXScrollPostionListener() {
            @Override
            public void onEnd() {
                index_bot_ad_ll.startAnimation(animation_in);
            }

            @Override
            public void onleaveend() {
                index_bot_ad_ll.startAnimation(animation_out);
            }

            @Override
            public void scrollDidActionDown() {
                index_xuanfu_iv.startAnimation(animation_rig_out);
            }

            @Override
            public void scrollDidActionUp() {
                index_xuanfu_iv.startAnimation(animation_rig_in);
            }

        });
        index_msg_rl.setOnClickListener(this);

        // Visibility is set at the start of an in-animation so the fade can be seen. It is cleared
        // only at the end of an out-animation so the view fully fades before it is removed from
        // layout.
        animation_in.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                index_bot_ad_ll.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        animation_out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                index_bot_ad_ll.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        animation_rig_in.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                index_xuanfu_iv.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        animation_rig_out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                index_xuanfu_iv.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // A banner tap passes that image's url string to ToolUtils.loadWeb.
        mian_cycleView.setOnImageClick(new ImageCycleView.ImageCycleViewListener() {
            @Override
            public void onImageClick(String imageurl) {
                ToolUtils.loadWeb(mContext,imageurl);
            }
        });

    }

    /**
     * Reloads only when coming back from onPause. ispause starts false, so the first resume after
     * creation does not load from here.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(ispause){
            loadData();
            ispause = false;
        }
    }
    /**
     * Set in onPause and cleared once onResume has reloaded.
     */
    private boolean ispause;
    @Override
    public void onPause() {
        super.onPause();
        ispause = true;
    }

    /**
     * The timer is cancelled before the handler queue is emptied. In the other order, a tick
     * firing in between could post a new message after the queue was cleared.
     */
    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void initData() {
    }
    /**
     * Counts showBuyRecord calls. The bubble timer starts only when this is 0, so if the first
     * delivery is empty or null, later deliveries never start it.
     */
    private int indexLoadTimes;

    /**
     * Fires two independent requests. The presenter answers each one through the show and load
     * callbacks below, in whatever order the responses come back.
     */
    private void loadData() {
        indexPresenter.loadIndexData(ToolUtils.getFullApiUrl(mContext, "Users/GetHomeIndexData"));
        indexPresenter.loadFrameData(ToolUtils.getFullApiUrl(mContext, "Trade/GetHomeGuideNew"));

    }

    /**
     * Any count of 1 or more shows the unread dot. Zero or a negative count hides it.
     */
    @Override
    public void setMsgIconStyle(int unReadMsgCount) {
        LogUtils.i("unReadMsgCount" + unReadMsgCount);
        if (unReadMsgCount > 0) {
            index_unread_msg_tips.setVisibility(View.VISIBLE);
        } else {
            index_unread_msg_tips.setVisibility(View.GONE);
        }

    }

    /**
     * The cast requires the presenter to pass an ArrayList, because any other List type throws
     * ClassCastException here. The cycle view is given the list and then started.
     */
    @Override
    public void showTopBanner(List<IndexBannerInfo> topBanners) {
        ArrayList<IndexBannerInfo> infos = (ArrayList<IndexBannerInfo>) topBanners;
        mian_cycleView.setImageResources(infos);
        mian_cycleView.startImageCycle();
    }

    /**
     * A null banner hides the image. Otherwise the image is shown and loaded through a Glide
     * SimpleTarget, with the original source cached on disk. A tap builds a NewFrameInfo from the
     * banner's tz_code, turned into text by concatenation, and its param, then routes it through
     * ToolUtils.GoToActivity.
     */
    @Override
    public void showCenterBanner(final IndexBannerInfo centerBanner) {
        if (centerBanner == null) {
            index_center_iv.setVisibility(View.GONE);
        } else {
            index_center_iv.setVisibility(View.VISIBLE);
            // The Glide request is skipped while the activity is finishing. The visibility change
            // and the click listener below are still applied.
            if (!mContext.isFinishing()) {
                Glide.with(mContext)
                        .load(centerBanner.getCPic())
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(new SimpleTarget<GlideDrawable>() {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                index_center_iv.setImageDrawable(resource);
                            }

                        });
            }
            index_center_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewFrameInfo newFrameInfo = new NewFrameInfo();
                    newFrameInfo.setTz_code("" + centerBanner.getTz_code());
                    newFrameInfo.setParam(centerBanner.getParam());
                    ToolUtils.GoToActivity(mContext, newFrameInfo);
                }
            });
        }
    }

    /**
     * Same flow as showCenterBanner, but for the bottom image: null hides it, otherwise it loads
     * the picture and routes taps by tz_code and param.
     */
    @Override
    public void showBotBanner(final IndexBannerInfo botBanner) {
        if (botBanner == null) {
            index_bot_iv.setVisibility(View.GONE);
        } else {
            index_bot_iv.setVisibility(View.VISIBLE);
            if (!mContext.isFinishing()) {
                Glide.with(mContext)
                        .load(botBanner.getCPic())
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(new SimpleTarget<GlideDrawable>() {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                index_bot_iv.setImageDrawable(resource);
                            }
                        });
            }
            index_bot_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewFrameInfo newFrameInfo = new NewFrameInfo();
                    newFrameInfo.setTz_code("" + botBanner.getTz_code());
                    newFrameInfo.setParam(botBanner.getParam());
                    ToolUtils.GoToActivity(mContext, newFrameInfo);
                }
            });
        }
    }

    /**
     * The click listener keeps the same list the adapter got, so grid position i maps to entry i.
     * The analytics id appends kj_id, for example kj_id 7 gives "1002_7".
     */
    @Override
    public void showCenterFrameInfo(final List<NewFrameInfo> cenrerFrameInfos) {
        indexMidAdapter.setData(cenrerFrameInfos);
        indexMidAdapter.notifyDataSetChanged();
        mian_cneter_rv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ToolUtils.GoToActivity(mContext, cenrerFrameInfos.get(i));
                MobclickAgent.onEvent(mContext, "1002_" + cenrerFrameInfos.get(i).getKj_id());
            }
        });
    }

    /**
     * A null list leaves the tiles untouched. Otherwise entries 0, 1 and 2 are read directly, so
     * the list needs at least three entries. Tile n shows entry n-1's image, name and description,
     * and a tap on it opens that entry.
     */
    @Override
    public void showBotFrameInfo(final List<NewFrameInfo> botFrameInfos) {
        if (botFrameInfos != null) {
            if (!mContext.isFinishing()) {
                Glide.with(mContext)
                        .load(botFrameInfos.get(0).getImgurl())
                        .into(new SimpleTarget<GlideDrawable>() {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                index_bot_icon1.setImageDrawable(resource);
                            }
                        });
            }
            index_bot_title1.setText(botFrameInfos.get(0).getName());
            index_bot_des1.setText(botFrameInfos.get(0).getDes());
            if (!mContext.isFinishing()) {
                Glide.with(mContext)
                        .load(botFrameInfos.get(1).getImgurl())
                        .into(new SimpleTarget<GlideDrawable>() {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                index_bot_icon2.setImageDrawable(resource);
                            }
                        });
            }
            index_bot_title2.setText(botFrameInfos.get(1).getName());
            index_bot_des2.setText(botFrameInfos.get(1).getDes());
            if (!mContext.isFinishing()) {
                Glide.with(mContext)
                        .load(botFrameInfos.get(2).getImgurl())
                        .into(new SimpleTarget<GlideDrawable>() {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                index_bot_icon3.setImageDrawable(resource);
                            }
                        });
            }
            index_bot_title3.setText(botFrameInfos.get(2).getName());
            index_bot_des3.setText(botFrameInfos.get(2).getDes());
            index_bot_rl1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToolUtils.GoToActivity(mContext, botFrameInfos.get(0));
                }
            });
            index_bot_rl2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToolUtils.GoToActivity(mContext, botFrameInfos.get(1));
                }
            });
            index_bot_rl3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToolUtils.GoToActivity(mContext, botFrameInfos.get(2));
                }
            });
        }
    }

    /**
     * Fills the featured product card and asks the presenter for this product's buy detail by id
     * as a string, which comes back through loadIndexProBuyDetail. The buy button and its
     * surrounding row both open PlanDetailActivity with an FPlanInfo that carries only the product
     * id, stored under "DETAIL".
     */
    @Override
    public void showIndexPro(final IndexProInfo indexProInfo) {
        if (!mContext.isFinishing()) {
            Glide.with(mContext)
                    .load(indexProInfo.getHeadImage())
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            index_pro_lab_iv.setImageDrawable(resource);
                        }
                    });
        }
        indexPresenter.getIndexproductBuyInfo(ToolUtils.getFullApiUrl(mContext, "AssetProduct/GetNewProductDetailView"), indexProInfo.getId() + "");
        index_pro_title.setText(indexProInfo.getProductName());
        index_pro_rate.setRate(indexProInfo.getAnnualRate());
        index_pro_qixian.setText(indexProInfo.getProductPreiod());
        index_pro_qitou.setText(indexProInfo.getBuyMinMoney());
        index_pro_shangxian.setText(indexProInfo.getNeedAmount());
        index_goumai_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FPlanInfo fPlanInfo = new FPlanInfo();
                fPlanInfo.setId(indexProInfo.getId());
                Intent intent = new Intent(mContext, PlanDetailActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("DETAIL", fPlanInfo);
                intent.putExtras(b);
                startActivity(intent);
            }
        });
        index_goumai_btn_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FPlanInfo fPlanInfo = new FPlanInfo();
                fPlanInfo.setId(indexProInfo.getId());
                Intent intent = new Intent(mContext, PlanDetailActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("DETAIL", fPlanInfo);
                intent.putExtras(b);
                startActivity(intent);
            }
        });
    }

    /**
     * Stores the detail returned for the id requested in showIndexPro.
     */
    @Override
    public void loadIndexProBuyDetail(PlanDetailInfo planDetailInfo) {
        this.mPlanDetailInfo = planDetailInfo;

    }

    /**
     * Tap positions index into the same readtxts list given to the adapter. The tapped item's
     * tz_code and param are routed like the banners.
     */
    @Override
    public void showReadTxt(final List<IndexBannerInfo> readtxts) {
        indexReadTxtAdapter.setData(readtxts);
        indexReadTxtAdapter.notifyDataSetChanged();
        indexReadTxtAdapter.setOnItemClickLitener(new IndexReadTxtAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                NewFrameInfo newFrameInfo = new NewFrameInfo();
                newFrameInfo.setTz_code("" + readtxts.get(position).getTz_code());
                newFrameInfo.setParam(readtxts.get(position).getParam());
                ToolUtils.GoToActivity(mContext, newFrameInfo);
            }
        });

    }

    /**
     * Only the first entry is used, so the list must be non-empty by the time the link is tapped.
     */
    @Override
    public void loadTjydMore(final List<NewFrameInfo> newFrameInfos) {
        index_tjyd_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToolUtils.GoToActivity(mContext, newFrameInfos.get(0));
            }
        });
    }

    /**
     * With isShow true, the image is made visible and the first entry's picture is loaded. The
     * click listener is attached in both cases and always opens mCornerArray.get(0), logging a
     * fixed analytics id first.
     */
    @Override
    public void showXuanfu(boolean isShow, final List<NewFrameInfo> mCornerArray) {
        if (isShow) {
            index_xuanfu_iv.setVisibility(View.VISIBLE);
            if (!mContext.isFinishing()) {
                Glide.with(mContext)
                        .load(mCornerArray.get(0).getImgurl())
                        .into(new SimpleTarget<GlideDrawable>() {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                index_xuanfu_iv.setImageDrawable(resource);
                            }
                        });
            }
        } else {
            index_xuanfu_iv.setVisibility(View.GONE);
        }
        index_xuanfu_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(mContext, "1005");
                ToolUtils.GoToActivity(mContext, mCornerArray.get(0));
            }
        });
    }

    /**
     * The list is stored on every call. The timer starts at most once, on the first call, and only
     * if that call has records.
     */
    @Override
    public void showBuyRecord(List<BuyRecordInfo> buyRecordInfos) {
        this.mbuyRecordInfos = buyRecordInfos;
        if (indexLoadTimes == 0 && buyRecordInfos != null && buyRecordInfos.size() > 0) {
            TimerTask task = new TimerTask() {
                public void run() {
                    mHandler.sendEmptyMessage(0);
                }
            };
            timer = new Timer();
            // The first tick comes after 700 ms and then one tick every 700 ms. Each tick only
            // posts message 0, so bubble drawing stays on the handler's thread and not on the
            // Timer thread.
            timer.schedule(task, 700, 700); // 700ms后启动任务，每700ms执行一次

        }
        indexLoadTimes++;
    }

    /**
     * Intentionally empty; nothing is shown when loading starts.
     */
    @Override
    public void showLoading() {
    }

    /**
     * Ends the pull-to-refresh indicator that onRefresh started.
     */
    @Override
    public void hideLoading() {
        index_xsc.stopRefresh();
    }


    /**
     * Built with the no-argument constructor, so it uses the looper of the thread that creates the
     * fragment. That is where the bubble views get touched.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // The index is floor(random × count), which always falls in 0..count-1 because
                // Math.random() is below 1. For example, count 5 and random 0.63 give 3.15, which
                // becomes 3. An empty or null list throws, and the catch below swallows it so that
                // tick shows no bubble.
                int recordCount = mbuyRecordInfos.size();
                double randomValue = Math.random() * recordCount;
                int random = (int) randomValue;
                String buyAmount = mbuyRecordInfos.get(random).getBuyamount();

                index_qipao_view.addHeart(mbuyRecordInfos.get(random).getBuyamount());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Only index_msg_rl is registered with this listener. Tapping it opens the message centre.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.index_msg_rl:
                startActivity(new Intent(mContext, MyMsgCenterActivity.class));
                break;
        }
    }

    //刷新数据的handle
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only a message whose arg1 is 5010 triggers a reload. Any other value is ignored.
            switch (msg.arg1){
                case 5010:
                    loadData();
                    break;
                default:
                    break;
            }
        }
    };
}
