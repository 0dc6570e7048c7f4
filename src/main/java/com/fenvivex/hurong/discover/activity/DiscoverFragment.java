/*
 * Builds the discover tab: a paged ad carousel with a row of dot indicators, plus rows that open
 * web pages or the invite screen. initValues looks up views and wires the ViewPager, initData
 * fires two POST requests, and initListener attaches the click handlers. The ad response fills
 * infos and views, adds one dot per ad and hands the pages to DiscoverAdPagerAdapter. The
 * dictionary response is routed through the handler, which fills the URL fields that onClick later
 * passes to WebViewActivity; until it arrives those URLs are empty strings.
 */
package com.fenvivex.hurong.discover.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseFragment;
import com.fenvivex.hurong.base.WebViewActivity;
import com.fenvivex.hurong.bean.ADInfo;
import com.fenvivex.hurong.bean.DictionaryInfo;
import com.fenvivex.hurong.discover.adapter.DiscoverAdPagerAdapter;
import com.fenvivex.hurong.personal.activity.LoginActivity;
import com.fenvivex.hurong.shoushimima.GestureVerifyActivity;
import com.fenvivex.hurong.utils.Constants;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DiscoverFragment extends BaseFragment implements View.OnClickListener {

    private String path_tailor;
    private String path_photograph;
    private LayoutInflater inflater;
    private ViewPager discover_vp;
    private DiscoverAdPagerAdapter discoverAdPagerAdapter;
    private LinearLayout discover_tip;
    /**
     * One inflated page per ad, in server order; the pager adapter and the dot-index math in
     * onPageSelected both depend on its size.
     */
    private List<View> views;
    /**
     * The dot currently shown as focused, kept so the next page change can reset it to normal.
     */
    private ImageView mPreSelectedBt;
    /**
     * Screen density, used to convert the dot size and padding from dp to pixels.
     */
    private float mScale;
    /**
     * Replaced by the parsed ad list; the page click handler indexes into it by page position, so
     * it must stay in the same order as views.
     */
    private List<ADInfo> infos;
    private RelativeLayout discover_aboutus_rl;
    private RelativeLayout discover_fivesafeguard_rl;
    private RelativeLayout disvcover_media_rl;
    private RelativeLayout discover_risk_rl;
    /**
     * Set from the dictionary response by handler; a tap before that response opens
     * WebViewActivity with an empty URL.
     */
    private  String aboutUsUrl = "";
    private  String riskUrl = "";
    private  String mediaUrl = "";
    private  String fivesafeguardUrl = "";
    private RelativeLayout discover_hphy_rl;
    private String hphyUrl="";
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discover;
    }

    @Override
    protected void initValues() {
        infos = new ArrayList<>();
        // Views are looked up on the host activity rather than the fragment's own view, so they
        // resolve only once the fragment layout is in the activity's hierarchy.
        discover_vp = (ViewPager) getActivity().findViewById(R.id.discover_vp);
        discover_tip = (LinearLayout) getActivity().findViewById(R.id.discover_tip);
        mScale = getActivity().getResources().getDisplayMetrics().density;
        discover_aboutus_rl = (RelativeLayout) getActivity().findViewById(R.id.discover_aboutus);
        discover_fivesafeguard_rl = (RelativeLayout) getActivity().findViewById(R.id.discover_fivesafeguard_rl);
        disvcover_media_rl = (RelativeLayout) getActivity().findViewById(R.id.disvcover_media_rl);
        discover_risk_rl =(RelativeLayout) getActivity().findViewById(R.id.discover_risk_rl);
        discover_hphy_rl = (RelativeLayout) getActivity().findViewById(R.id.discover_hphy_rl);

            // The inflater is kept for building one page per ad when the ad response arrives.
            inflater = getActivity().getLayoutInflater();
            views = new ArrayList<>();
            discoverAdPagerAdapter = new DiscoverAdPagerAdapter();
            discover_vp.setAdapter(discoverAdPagerAdapter);
            // Gap in pixels between neighbouring carousel pages.
            discover_vp.setPageMargin(43);
            discover_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(final int position) {

                    // Resets the previous dot before focusing the new one, so only one dot looks
                    // focused.
                    if (mPreSelectedBt != null) {
                        mPreSelectedBt.setBackgroundResource(R.mipmap.dot_normal);
                    }
                    if (views.size() > 0) {
                        // The dot index is position modulo the page count, e.g. with 4 pages
                        // position 5 maps to dot 1. When the index is 1, dot 0 is also reset,
                        // because dot 0 starts focused at setup while mPreSelectedBt is still null
                        // on the first change.
                        if (position % views.size() == 1) {
                            ImageView currentBt = (ImageView) discover_tip.getChildAt(0);
                            currentBt.setBackgroundResource(R.mipmap.dot_normal);
                        }
                        // Focuses the dot for the new page and remembers it for the next change.
                        ImageView currentBt = (ImageView) discover_tip.getChildAt(position % views.size());
                        currentBt.setBackgroundResource(R.mipmap.dot_focused);
                        mPreSelectedBt = currentBt;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }


        /**
         * Requests the ad list; only a status of 1 builds dots and pages, and a network error does
         * nothing.
         */
        private void getDiscoverAd() {
            Map<String, String> params = new HashMap<>();
            params.put("code", "discovery ");
            params.put("fromplat", "android");
            params.put("skno", "111");
            OkHttpUtils
                    .post()
                    .url(ToolUtils.getApiUrl(getActivity()) + "Activity/GetAdverContent")
                    .params(params)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                        }
                        @Override
                        public void onResponse(String response) {

                            LogUtils.i("LLLL", "AD=" + response);
                            Gson gson = new Gson();
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // status and detail must both be present or the get call throws
                                // JSONException, which is caught and only printed.
                                int state = jsonObject.getInt("status");
                                String message = jsonObject.getString("detail");
                                if (state == 1) {
                                    JSONArray data = jsonObject.getJSONArray("data");
                                    // Gson maps the data array into ADInfo objects, replacing the
                                    // empty list made in initValues.
                                    infos = gson.fromJson(data.toString(), new TypeToken<List<ADInfo>>() {
                                    }.getType());
                                    for (int i = 0; i < infos.size(); i++) {
                                        ImageView mImageView = new ImageView(getActivity());
                                        // Converts 10dp and 5dp to pixels with rounding; at
                                        // density 3.0 that is (int)30.5 = 30px and (int)15.5 =
                                        // 15px.
                                        int imageParams = (int) (mScale * 10 + 0.5f);
                                        int imagePadding = (int) (mScale * 5 + 0.5f);
                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageParams, imageParams);
                                        // This margin is in raw pixels and is not scaled by
                                        // density.
                                        params.leftMargin = 10;
                                        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                        mImageView.setLayoutParams(params);
                                        mImageView.setPadding(imagePadding, imagePadding, imagePadding, imagePadding);
                                        // The first dot starts focused to match page 0.
                                        if (i == 0) {
                                            mImageView.setBackgroundResource(R.mipmap.dot_focused);
                                        } else {
                                            mImageView.setBackgroundResource(R.mipmap.dot_normal);
                                        }
                                        discover_tip.addView(mImageView);
                                    }
                                    for (int i = 0; i < infos.size(); i++) {
                                        // Each page shows the ad image loaded through Glide, its
                                        // title, and its begin and end dates joined by a dash.
                                        View view = inflater.inflate(R.layout.item_dicoverad, null);
                                        ImageView img = (ImageView) view.findViewById(R.id.discover_ad_pic);
                                        TextView tv_title = (TextView) view.findViewById(R.id.item_discover_adtitle);
                                        TextView tv_time = (TextView) view.findViewById(R.id.item_discover_adtime);
                                        Glide.with(getActivity()).load(infos.get(i).getCPic()).into(img);
                                        tv_title.setText(infos.get(i).getCTitle());
                                        tv_time.setText(infos.get(i).getBeginDate() + "-" + infos.get(i).getEndDate());
                                        views.add(view);
                                    }

                                    // views and discover_tip are only appended to, never cleared,
                                    // so each successful response adds to what is already there
                                    // before the adapter is refreshed.
                                    discoverAdPagerAdapter.setData(views);
                                    discoverAdPagerAdapter.notifyDataSetChanged();
                                    // With at least three ads the carousel opens on the second
                                    // page, which runs onPageSelected and moves the focused dot to
                                    // index 1.
                                    if (views.size() >= 3) {
                                        discover_vp.setCurrentItem(1);
                                    }

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
        /**
         * Fetches the dictionary list that supplies the row URLs; the parsed list is handed to
         * handler instead of being applied in the callback.
         */
        private void getmore() {
            Map<String, String> params = new HashMap<>();
            params.put("code", "more");
            params.put("fromplat", "android");
            params.put("skno", "111");
            OkHttpUtils
                    .post()
                    .url(ToolUtils.getApiUrl(getActivity()) + "Dictionary/GetDictionaryList")
                    .params(params)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                        }
                        @Override
                        public void onResponse(String response) {
                            LogUtils.i("LLLL", response + "222");
                            Gson gson = new Gson();
                            List<DictionaryInfo> dictionaryInfos = new ArrayList<>();
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int state = jsonObject.getInt("status");
                                String message = jsonObject.getString("detail");
                                if (state == 1) {
                                    JSONArray data = jsonObject.getJSONArray("data");
                                    dictionaryInfos = gson.fromJson(data.toString(), new TypeToken<List<DictionaryInfo>>() {
                                    }.getType());
                                    // arg1 rather than what carries the 1001 tag, because handler
                                    // switches on arg1.
                                    Message msg = new Message();
                                    msg.arg1 = 1001;
                                    msg.obj = dictionaryInfos;
                                    handler.sendMessage(msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
        @Override
        protected void initListener() {
            // The adapter reports the tapped page index, which picks the matching ad from infos;
            // this works because infos and views are filled in the same order.
            discoverAdPagerAdapter.SetOnPageCilckListener(new DiscoverAdPagerAdapter.DiscoverAdPageClickListener() {
                @Override
                public void click(int postion) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    Bundle b = new Bundle();
                    // The title is fixed, the detail URL is the tapped ad's link, and the other
                    // keys are sent as empty strings.
                    b.putString("WEB_TITLE", "活动详情");
                    b.putString("WEB_PRONAME", "");
                    b.putString("WEB_BORROWID", "");
                    b.putString("WEB_DETAILSURL", infos.get(postion).getCUrl());
                    b.putString("NEEDAMOUNT", "");
                    b.putString("WEB_RATE", "");
                    b.putString("WEB_DATE", "");
                    b.putString("WEB_PROTYPE", "");
                    b.putString("WEB_PROSTATE", "");
                    b.putString("PAGETYPE", "discover");
                    intent.putExtras(b);
                    startActivity(intent);
                }
            });
            // All five rows share this fragment's onClick, which tells them apart by view id.
            discover_aboutus_rl.setOnClickListener(this);
            discover_fivesafeguard_rl.setOnClickListener(this);
            disvcover_media_rl.setOnClickListener(this);
            discover_risk_rl.setOnClickListener(this);
            discover_hphy_rl.setOnClickListener(this);



        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
        }

        @Override
        protected void initData() {
            // Both requests start together and may finish in either order; their callbacks write
            // to separate fields, so the order does not matter.
            getmore();
            getDiscoverAd();
        }
        /**
         * Applies the dictionary: each entry whose code matches one of the five keys sets that
         * row's URL; unmatched codes are skipped, and a repeated code keeps the last value.
         */
        public Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.arg1) {
                    case 1001:
                        // The cast matches the List<DictionaryInfo> that getmore puts in msg.obj;
                        // arg1 1001 is the only case handled.
                        List<DictionaryInfo> dictionaryInfos = (List<DictionaryInfo>) msg.obj;
                        for(DictionaryInfo dictionaryInfo : dictionaryInfos){
                            switch (dictionaryInfo.getCode()) {
                                case "AboutUs":
                                   aboutUsUrl = dictionaryInfo.getValue();
                                    break;
                                case "Media":
                                    mediaUrl = dictionaryInfo.getValue();
                                    break;
                                case "Risk":
                                    riskUrl = dictionaryInfo.getValue();
                                    break;
                                case "fivesafeguard":
                                    fivesafeguardUrl = dictionaryInfo.getValue();
                                    break;
                                case "hphy":
                                    hphyUrl = dictionaryInfo.getValue();
                                    break;
                            }
                        }
                        break;
                }
            }
        };
        /**
         * Left empty; the row listeners registered in initListener go to onClick instead.
         */
        @Override
        public void click(View v) {
        }

        @Override
        public void onClick(View v) {
            // Builds one bundle with the fields these pages do not need set empty; each web case
            // adds its own title and URL before starting WebViewActivity.
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            Bundle b = new Bundle();
            b.putString("WEB_PRONAME", "");
            b.putString("WEB_BORROWID", "");
            b.putString("NEEDAMOUNT", "");
            b.putString("WEB_RATE","");
            b.putString("WEB_DATE", "");
            b.putString("WEB_PROTYPE","");
            b.putString("PAGETYPE", "discover");
            switch (v.getId()) {
                //关于我们
                case R.id.discover_aboutus:
                    b.putString("WEB_TITLE", "关于我们");
                    b.putString("WEB_DETAILSURL", aboutUsUrl);
                    intent.putExtras(b);
                    startActivity(intent);
                    break;
                //安全保障
                case R.id.discover_fivesafeguard_rl:
                    b.putString("WEB_TITLE", "安全保障");
                    b.putString("WEB_DETAILSURL", fivesafeguardUrl);
                    intent.putExtras(b);
                    startActivity(intent);
                    break;
                //媒体动态
                case R.id.disvcover_media_rl:
                    b.putString("WEB_TITLE", "媒体动态");
                    b.putString("WEB_DETAILSURL", mediaUrl);
                    intent.putExtras(b);
                    startActivity(intent);
                    break;
                //风控技术
                case R.id.discover_risk_rl:
                    b.putString("WEB_TITLE", "风控技术");
                    b.putString("WEB_DETAILSURL", riskUrl);
                    intent.putExtras(b);
                    startActivity(intent);
                    break;
                case R.id.discover_hphy_rl:
                    // The invite row needs a logged-in user: ToolUtils.CheckLogin reports the
                    // state, and a logged-out user is sent to the gesture check when the gesture
                    // password flag is set, otherwise to LoginActivity.
                    ToolUtils.CheckLogin(getActivity(), new ToolUtils.CheckLoginListener() {
                        @Override
                        public void loginstate(boolean islogin) {
                            if(islogin){
                                startActivity(new Intent(getActivity(),InviteFriendsActivity.class));
                            }else{
                                // Reads the ISGESTUREPWD flag from config, treating an unset flag
                                // as false.
                                if (ToolUtils.ReadConfigBooleanData(getActivity(), Constants.ISGESTUREPWD, false)) {
                                    Intent intent = new Intent(getActivity(), GestureVerifyActivity.class);
                                    intent.putExtra("FORMECODE", "LOGIN");
                                    startActivity(intent);
                                } else {
                                    startActivity(new Intent(getActivity(), LoginActivity.class));
                                }
                            }
                        }
                    });

                    break;
            }

        }
    }
