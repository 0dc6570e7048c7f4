/*
 * Builds the home screen: three POST requests fill a banner carousel, two menu cards and three
 * product cards, and taps on those cards open a detail page or pass a link to the hosting
 * activity. Each request callback parses the JSON reply; the menu and product replies are stored
 * in fields and then drawn by the handler on messages 1001 and 1000, while the banner reply is
 * drawn directly through initCarsuelView. While drawing the product cards, the handler copies each
 * card's title, id, amount, rate, period and state into per-card string fields, and onClick later
 * reads those fields to fill the Bundle it sends to WebViewActivity. The view fields assigned in
 * initValues are used by initListener, the handler and the banner code, so initValues has to run
 * before any of them. The menu and banner are requested once from initData, while the product list
 * is requested again on every onResume.
 */
package com.fenvivex.hurong.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseFragment;
import com.fenvivex.hurong.base.MainActivity;
import com.fenvivex.hurong.base.WebViewActivity;
import com.fenvivex.hurong.bean.ADInfo;
import com.fenvivex.hurong.bean.IndexContentBean;
import com.fenvivex.hurong.bean.IndexMenuBean;
import com.fenvivex.hurong.myview.ImageCycleView;
import com.fenvivex.hurong.utils.Constants;
import com.fenvivex.hurong.utils.ImageLoaderHelper;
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

/**
 * Acts as the click listener for all five clickable containers registered in initListener, so
 * every tap on a menu or product card reaches onClick below rather than the inherited click
 * method.
 */
public class MainFragment extends BaseFragment implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }
    /**
     * Root container that only handler message 2001 makes visible; no request callback in this
     * class sends that message.
     */
    private RelativeLayout fragment_rl;
    /**
     * Carousel fed by initCarsuelView with the ADInfo list built from the banner reply.
     */
    private ImageCycleView imageCycleView;//轮播组件
    /**
     * The two menu cards, filled from indexMenuBeens entries 0 and 1 respectively; menulist makes
     * both visible once the menu reply has status 1.
     */
    private RelativeLayout main_xinshoubiao ,main_suxinmai;
    /**
     * Roots of the three product cards; each card is searched separately because all three contain
     * children with the same ids.
     */
    private RelativeLayout top_item,mid_item,bottom_item,top_item_bid_msg,mid_item_bid_msg,bottom_item_bid_msg;
    /**
     * Children of the first product card; the ketou pair holds the amount and its unit, which the
     * handler chooses from the size of the amount.
     */
    private TextView top_item_title_tv,top_item_bid_ketou_money_tv,top_item_bid_ketou_danwei_tv,top_item_bid_rate_tv,top_item_bid_time_tv,top_item_bid_company_tv;
    private ImageView top_item_title_iv,top_item_bid_type_icon,top_item_bid_one_icon,top_item_bid_two_icon,top_item_bid_thr_icon,top_item_tuzhang;

    /**
     * Children of the second product card, looked up under mid_item with the same ids used for the
     * first card.
     */
    private TextView mid_item_title_tv,mid_item_bid_ketou_money_tv,mid_item_bid_ketou_danwei_tv,mid_item_bid_rate_tv,mid_item_bid_time_tv,mid_item_bid_company_tv;
    private ImageView mid_item_title_iv,mid_item_bid_type_icon,mid_item_bid_one_icon,mid_item_bid_two_icon,mid_item_bid_thr_icon,mid_item_tuzhang;

    /**
     * Children of the third product card, looked up under bottom_item.
     */
    private TextView bottom_item_title_tv,bottom_item_bid_ketou_money_tv,bottom_item_bid_ketou_danwei_tv,bottom_item_bid_rate_tv,bottom_item_bid_time_tv,bottom_item_bid_company_tv;
    private ImageView bottom_item_title_iv,bottom_item_bid_type_icon,bottom_item_bid_one_icon,bottom_item_bid_two_icon,bottom_item_bid_thr_icon,bottom_item_tuzhang;

    /**
     * Banner entries; each successful banner reply appends to this list without clearing it first,
     * and urlList is then pointed at this same list.
     */
    private List<ADInfo> infos = new ArrayList<>();
    private ImageView main_xinshoubiao_iv,main_suixinmai_iv;
    private TextView  main_xinshoubiao_rate,main_xinshoubiaotitle_tv,main_xinshoubiaomsg_tv;
    private TextView  main_suixinmai_rate,main_suixinmaititle_tv,main_suixinmai_msg;

    /**
     * Menu entries from the last successful menu reply; it starts empty, so the size checks in
     * onClick are false until a reply arrives.
     */
    private List<IndexMenuBean> indexMenuBeens = new ArrayList<>();

    /**
     * Looks up every view through the host activity rather than the fragment's own root, so the
     * fragment layout must already be part of the activity's view tree when this runs.
     */
    @Override
    protected void initValues() {

        fragment_rl = (RelativeLayout) getActivity().findViewById(R.id.fragment_rl);

        imageCycleView = (ImageCycleView) getActivity().findViewById(R.id.mian_cycleView);
        main_xinshoubiao = (RelativeLayout) getActivity().findViewById(R.id.main_xinshoubiao);
        main_suxinmai = (RelativeLayout) getActivity().findViewById(R.id.main_suixinmai);
        top_item = (RelativeLayout) getActivity().findViewById(R.id.item_top);

        // Card children are searched under their card root, because an activity-wide lookup of
        // item_title_iv and the other shared ids would only ever return the first card's copy.
        top_item_title_iv = (ImageView) top_item.findViewById(R.id.item_title_iv);
        top_item_tuzhang = (ImageView) top_item.findViewById(R.id.item_tuzhang);
        top_item_title_tv = (TextView) top_item.findViewById(R.id.item_title_tv);
        top_item_bid_type_icon = (ImageView) top_item.findViewById(R.id.item_bid_type_icon);
        top_item_bid_one_icon = (ImageView) top_item.findViewById(R.id.item_bid_one_icon);
        top_item_bid_two_icon = (ImageView) top_item.findViewById(R.id.item_bid_two_icon);
        top_item_bid_thr_icon = (ImageView) top_item.findViewById(R.id.item_bid_thr_icon);
        top_item_bid_ketou_money_tv = (TextView) top_item.findViewById(R.id.item_bid_ketou_money_tv);
        top_item_bid_ketou_danwei_tv = (TextView) top_item.findViewById(R.id.item_bid_ketou_danwei_tv);
        top_item_bid_rate_tv = (TextView) top_item.findViewById(R.id.item_bid_rate_tv);
        top_item_bid_time_tv = (TextView) top_item.findViewById(R.id.item_bid_time_tv);
        top_item_bid_company_tv = (TextView) top_item.findViewById(R.id.item_bid_company_tv);
        top_item_bid_msg = (RelativeLayout) top_item.findViewById(R.id.item_bid_msg);

        // The middle card is resolved the same way; its bid_msg container is fetched first, but
        // the order of these lookups does not matter.
        mid_item = (RelativeLayout) getActivity().findViewById(R.id.item_mid);
        mid_item_bid_msg = (RelativeLayout) mid_item.findViewById(R.id.item_bid_msg);

        mid_item_title_iv = (ImageView) mid_item.findViewById(R.id.item_title_iv);
        mid_item_tuzhang = (ImageView) mid_item.findViewById(R.id.item_tuzhang);
        mid_item_title_tv = (TextView) mid_item.findViewById(R.id.item_title_tv);
        mid_item_bid_type_icon = (ImageView) mid_item.findViewById(R.id.item_bid_type_icon);
        mid_item_bid_one_icon = (ImageView) mid_item.findViewById(R.id.item_bid_one_icon);
        mid_item_bid_two_icon = (ImageView) mid_item.findViewById(R.id.item_bid_two_icon);
        mid_item_bid_thr_icon = (ImageView) mid_item.findViewById(R.id.item_bid_thr_icon);
        mid_item_bid_ketou_money_tv = (TextView) mid_item.findViewById(R.id.item_bid_ketou_money_tv);
        mid_item_bid_ketou_danwei_tv = (TextView) mid_item.findViewById(R.id.item_bid_ketou_danwei_tv);
        mid_item_bid_rate_tv = (TextView) mid_item.findViewById(R.id.item_bid_rate_tv);
        mid_item_bid_time_tv = (TextView) mid_item.findViewById(R.id.item_bid_time_tv);
        mid_item_bid_company_tv = (TextView) mid_item.findViewById(R.id.item_bid_company_tv);

        // Bottom card lookups follow the same per-root pattern, only listed in a different order.
        bottom_item = (RelativeLayout) getActivity().findViewById(R.id.item_bottom);

        bottom_item_title_iv = (ImageView) bottom_item.findViewById(R.id.item_title_iv);
        bottom_item_title_tv = (TextView) bottom_item.findViewById(R.id.item_title_tv);
        bottom_item_bid_type_icon = (ImageView) bottom_item.findViewById(R.id.item_bid_type_icon);
        bottom_item_bid_one_icon = (ImageView) bottom_item.findViewById(R.id.item_bid_one_icon);
        bottom_item_bid_two_icon = (ImageView) bottom_item.findViewById(R.id.item_bid_two_icon);
        bottom_item_bid_thr_icon = (ImageView) bottom_item.findViewById(R.id.item_bid_thr_icon);
        bottom_item_bid_ketou_danwei_tv = (TextView) bottom_item.findViewById(R.id.item_bid_ketou_danwei_tv);
        bottom_item_tuzhang = (ImageView) bottom_item.findViewById(R.id.item_tuzhang);
        bottom_item_bid_msg = (RelativeLayout) bottom_item.findViewById(R.id.item_bid_msg);
        bottom_item_bid_rate_tv = (TextView) bottom_item.findViewById(R.id.item_bid_rate_tv);
        bottom_item_bid_time_tv = (TextView) bottom_item.findViewById(R.id.item_bid_time_tv);
        bottom_item_bid_company_tv = (TextView) bottom_item.findViewById(R.id.item_bid_company_tv);
        bottom_item_bid_ketou_money_tv = (TextView) bottom_item.findViewById(R.id.item_bid_ketou_money_tv);

        // Menu card children have unique ids, so they are looked up directly on the activity.
        main_xinshoubiao_iv = (ImageView) getActivity().findViewById(R.id.main_xinshoubiao_iv);
        main_xinshoubiao_rate = (TextView) getActivity().findViewById(R.id.main_xinshoubiao_rate);
        main_xinshoubiaotitle_tv = (TextView) getActivity().findViewById(R.id.main_xinshoubiaotitle_tv);
        main_xinshoubiaomsg_tv = (TextView) getActivity().findViewById(R.id.main_xinshoubiaomsg_tv);

        main_suixinmai_iv = (ImageView) getActivity().findViewById(R.id.main_suixinmai_iv);
        main_suixinmai_rate = (TextView) getActivity().findViewById(R.id.main_suixinmai_rate);
        main_suixinmaititle_tv = (TextView) getActivity().findViewById(R.id.main_suixinmaititle_tv);
        main_suixinmai_msg = (TextView) getActivity().findViewById(R.id.main_suixinmai_msg);

        // Gives targetlist a non-null starting value; the handler replaces it with each card's tag
        // list in turn.
        targetlist = new ArrayList<>();
    }

    /**
     * Relies on initValues having assigned these five containers; calling it first would throw a
     * NullPointerException on the first setOnClickListener.
     */
    @Override
    protected void initListener() {
        main_suxinmai.setOnClickListener(this);
        main_xinshoubiao.setOnClickListener(this);
        top_item.setOnClickListener(this);
        mid_item.setOnClickListener(this);
        bottom_item.setOnClickListener(this);
    }

    /**
     * Only the menu and the banner are requested here; the product list is requested from
     * onResume, so it is refreshed each time the fragment comes back into view.
     */
    @Override
    protected void initData() {
        menulist();
        index_task();
    }

    /**
     * Left empty because the registered listeners point at onClick, not at this inherited hook.
     */
    @Override
    public void click(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
        index_content();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Requests the two menu entries; a network error does nothing, and a reply whose status is not
     * 1 leaves the menu cards and indexMenuBeens unchanged.
     */
    private void menulist(){
        Map<String, String> params = new HashMap<String, String>();
        params.put("fromplat", "android");
        params.put("skno", "112");
        OkHttpUtils.post().url(ToolUtils.getApiUrl(getActivity()) + "Activity/GetIndexMenuList")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.i("LLLL", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getInt throws JSONException when status is missing or not numeric;
                            // that is caught below, and the reply is then ignored.
                            int state = jsonObject.getInt("status");
                            // The value is discarded, but getString still throws JSONException
                            // when detail is absent, so a reply without that key is dropped before
                            // the data array is read.
                            jsonObject.getString("detail");
                            Gson gson =new Gson();
                            if(state ==1){
                                JSONArray data = jsonObject.getJSONArray("data");
                                // The anonymous TypeToken subclass keeps the generic
                                // List<IndexMenuBean> type so Gson builds bean objects instead of
                                // maps.
                                indexMenuBeens = gson.fromJson(data.toString(),new TypeToken<List<IndexMenuBean>>(){}.getType());
                                // The list is assigned before the message is sent, so
                                // handleMessage(1001) reads the new entries.
                                handler.sendEmptyMessage(1001);
                                // Visibility is set right away, while the card text and images are
                                // filled only when the handler processes 1001.
                                main_xinshoubiao.setVisibility(View.VISIBLE);
                                main_suxinmai.setVisibility(View.VISIBLE);
                                LogUtils.i("SSSSSY",response+"141516");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Requests the product list, sending the stored secretId (empty when none has been saved)
     * along with the platform fields.
     */
    private void index_content() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("secretId", ToolUtils.ReadConfigStringData(getActivity(), Constants.SERCETID, ""));
        params.put("fromplat", "android");
        params.put("skno", "112");
        OkHttpUtils.post().url(ToolUtils.getApiUrl(getActivity()) + "Activity/GetActivity")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }
                    @Override
                    public void onResponse(String response) {
                        LogUtils.i("LLLL",response+"index");
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int state = jsonObject.getInt("status");
                            // As in menulist, a missing detail key throws here and the whole reply
                            // is skipped.
                            jsonObject.getString("detail");
                            if(state==1){
                                Gson gson = new Gson();
                                JSONArray data = jsonObject.getJSONArray("data");
                                // Replaces contents wholesale; message 1000 is only sent after
                                // this assignment, so the handler never sees the initial null
                                // value.
                                contents = gson.fromJson(data.toString(),new TypeToken<List<IndexContentBean>>(){}.getType());
                                handler.sendEmptyMessage(1000);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Null until the first product reply with status 1; read only by handler message 1000.
     */
    private List<IndexContentBean> contents;
    /**
     * Shared scratch reference that points at the tag list of whichever card the handler is
     * currently drawing.
     */
    private List<String> targetlist;

    /**
     * Detail URLs for the three cards, passed to WebViewActivity as WEB_DETAILSURL; they stay
     * empty until message 1000 has filled them.
     */
    private String top_item_url="",mid_item_url="",bottom_item_url="";

    /**
     * Per-card copies of the product fields that onClick puts into the Bundle. Before data arrives
     * they are empty, so a tap sends empty strings, and an empty state matches no case in
     * onClick's switch, so no WEB_BTN_TXT is added.
     */
    private String
            topproname="",topborrowid="",topneedamount="",toprate="",topdate="",topprotype ="",topprostate="",
    midproname="",midborrowid="",midneedamount="",midrate="",middate="",midprotype ="",midprostate="",
            bottomproname="",bottomborrowid="",bottomneedamount="",bottomrate="",bottomdate="",bottomprotype ="",bottomprostate="";

    // 1000: 刷新标的列表, 1001: 刷新菜单, 2001: 显示布局
    public Handler handler = new Handler(){
        // Dispatches on msg.what. The whole body sits in one try/catch, so bad data such as a null
        // tag list, a non-numeric amount or fewer than two menu entries only prints a stack trace,
        // and any views not yet updated keep their old content.
        @Override
        public void handleMessage(Message msg) {
            try {
                if(msg.what == 1000){
                    // Only indexes 0, 1 and 2 are drawn; extra entries are skipped, and with fewer
                    // than three entries the remaining cards keep whatever they showed before.
                    for(int i =0;i<contents.size();i++){

                        // First entry fills the top card and records its fields for onClick.
                        if(i ==0){
                            Glide.with(getActivity()).load(contents.get(i).getRiskRatingImg()).into(top_item_title_iv);
                            top_item_title_tv.setText(contents.get(i).getTitle());
                            Glide.with(getActivity()).load(contents.get(i).getBorrowTypeImg()).into(top_item_bid_type_icon);
                            top_item_url = contents.get(i).getDetailUrl();
                            topproname = contents.get(i).getTitle();
                            topborrowid = contents.get(i).getBorrowId();
                            topneedamount = contents.get(i).getNeedAmount();
                            toprate = contents.get(i).getBorrowRate();
                            topdate=contents.get(i).getBorrowPeriod();
                            topprotype =contents.get(i).getBorrowType();
                            topprostate=contents.get(i).getStatus();


                            // A null tag list makes size() below throw, which ends the whole loop
                            // through the outer catch and leaves the later cards untouched.
                            targetlist =contents.get(i).getTagList();

                            // Up to three tag images go into the three fixed icon slots; a fourth
                            // or later tag has no slot and is ignored.
                            for(int j =0;j < targetlist.size();j++){
                                if(j ==0){
                                    Glide.with(getActivity()).load(targetlist.get(j)).into(top_item_bid_one_icon);
                                    top_item_bid_one_icon.setVisibility(View.VISIBLE);
                                }else if(j ==1){
                                    Glide.with(getActivity()).load(targetlist.get(j)).into(top_item_bid_two_icon);
                                    top_item_bid_two_icon.setVisibility(View.VISIBLE);
                                }else if(j==2){
                                    Glide.with(getActivity()).load(targetlist.get(j)).into(top_item_bid_thr_icon);
                                    top_item_bid_thr_icon.setVisibility(View.VISIBLE);
                                }
                            }

                            // The state decides the stamp overlay: 2, 3 and 5 (the same codes
                            // onClick turns into button labels) show a stamp image and hide all
                            // tag icons, and any other state hides the stamp and shows all three
                            // icon slots, overriding the visibility set by the tag loop.
                            if(topprostate.equals("2")){
                                top_item_tuzhang.setVisibility(View.VISIBLE);
                                top_item_tuzhang.setImageResource(R.mipmap.yimanbiao);

                                top_item_bid_one_icon.setVisibility(View.GONE);
                                top_item_bid_two_icon.setVisibility(View.GONE);
                                top_item_bid_thr_icon.setVisibility(View.GONE);

                            }else if(topprostate.equals("3")){
                                top_item_tuzhang.setVisibility(View.VISIBLE);
                                top_item_tuzhang.setImageResource(R.mipmap.huankuanzhong);

                                top_item_bid_one_icon.setVisibility(View.GONE);
                                top_item_bid_two_icon.setVisibility(View.GONE);
                                top_item_bid_thr_icon.setVisibility(View.GONE);

                            }else if(topprostate.equals("5")){
                                top_item_tuzhang.setVisibility(View.VISIBLE);
                                top_item_tuzhang.setImageResource(R.mipmap.yijiesu);

                                top_item_bid_one_icon.setVisibility(View.GONE);
                                top_item_bid_two_icon.setVisibility(View.GONE);
                                top_item_bid_thr_icon.setVisibility(View.GONE);

                            }else{
                                top_item_tuzhang.setVisibility(View.GONE);

                                top_item_bid_one_icon.setVisibility(View.VISIBLE);
                                top_item_bid_two_icon.setVisibility(View.VISIBLE);
                                top_item_bid_thr_icon.setVisibility(View.VISIBLE);


                            }
                            // Amounts of 10000 or more are shown in units of 万 with trailing zeros
                            // trimmed. Example: "125000" gives 12.5, formatted as "12.50", then
                            // "0+?$" strips the trailing zero to "12.5"; "300000" gives "30.00",
                            // then "30.", and "[.]$" drops the dot to leave "30".
                            double needAmoun = Double.valueOf(contents.get(i).getNeedAmount());
                            if(needAmoun>=10000){
                                String needamount = ""+String.format("%.2f", (needAmoun/10000));
                                // String.format uses the default locale, so where the decimal
                                // separator is a comma, indexOf(".") returns -1 and no zeros are
                                // trimmed.
                                if(needamount.indexOf(".") >0){
                                    needamount = needamount.replaceAll("0+?$", "").replaceAll("[.]$", "");
                                }
                                top_item_bid_ketou_money_tv.setText(needamount);
                                top_item_bid_ketou_danwei_tv.setText("万元");
                            }else{
                                // Amounts under 10000 are shown exactly as the server sent them,
                                // e.g. "5000.00" stays "5000.00", with the plain yuan unit.
                                top_item_bid_ketou_money_tv.setText(contents.get(i).getNeedAmount()+"");
                                top_item_bid_ketou_danwei_tv.setText("元");
                            }
                            // Rate gets a percent sign and the period gets the month suffix; both
                            // are shown unchanged from the reply.
                            top_item_bid_rate_tv.setText(contents.get(i).getBorrowRate()+"%");
                            top_item_bid_time_tv.setText(""+contents.get(i).getBorrowPeriod()+"月");
                            top_item_bid_company_tv.setText(contents.get(i).getShortName());


                        }else if(i==1){
                            // Second entry fills the middle card with the same steps as the top
                            // card, except that its borrow type icon is loaded after the state
                            // check; the order makes no visible difference.
                            Glide.with(getActivity()).load(contents.get(i).getRiskRatingImg()).into(mid_item_title_iv);
                            mid_item_title_tv.setText(contents.get(i).getTitle());

                            mid_item_url = contents.get(i).getDetailUrl();
                            midproname = contents.get(i).getTitle();
                            midborrowid = contents.get(i).getBorrowId();
                            midneedamount = contents.get(i).getNeedAmount();
                            midrate = contents.get(i).getBorrowRate();
                            middate=contents.get(i).getBorrowPeriod();
                            midprotype =contents.get(i).getBorrowType();
                            midprostate=contents.get(i).getStatus();



                            // Same tag-slot filling as the top card, writing into the middle
                            // card's three icons.
                            targetlist =contents.get(i).getTagList();
                            for(int j =0;j < targetlist.size();j++){
                                if(j ==0){
                                    Glide.with(getActivity()).load(targetlist.get(j)).into(mid_item_bid_one_icon);
                                    mid_item_bid_one_icon.setVisibility(View.VISIBLE);
                                }else if(j ==1){
                                    Glide.with(getActivity()).load(targetlist.get(j)).into(mid_item_bid_two_icon);
                                    mid_item_bid_two_icon.setVisibility(View.VISIBLE);
                                }else if(j==2){
                                    Glide.with(getActivity()).load(targetlist.get(j)).into(mid_item_bid_thr_icon);
                                    mid_item_bid_thr_icon.setVisibility(View.VISIBLE);
                                }
                            }

                            // Same state-to-stamp rule as the top card.
                            if(midprostate.equals("2")){
                                mid_item_tuzhang.setVisibility(View.VISIBLE);
                                mid_item_tuzhang.setImageResource(R.mipmap.yimanbiao);

                                mid_item_bid_one_icon.setVisibility(View.GONE);
                                mid_item_bid_two_icon.setVisibility(View.GONE);
                                mid_item_bid_thr_icon.setVisibility(View.GONE);

                            }else if(midprostate.equals("3")){
                                mid_item_tuzhang.setVisibility(View.VISIBLE);
                                mid_item_tuzhang.setImageResource(R.mipmap.huankuanzhong);

                                mid_item_bid_one_icon.setVisibility(View.GONE);
                                mid_item_bid_two_icon.setVisibility(View.GONE);
                                mid_item_bid_thr_icon.setVisibility(View.GONE);

                            }else if(midprostate.equals("5")){
                                mid_item_tuzhang.setVisibility(View.VISIBLE);
                                mid_item_tuzhang.setImageResource(R.mipmap.yijiesu);

                                mid_item_bid_one_icon.setVisibility(View.GONE);
                                mid_item_bid_two_icon.setVisibility(View.GONE);
                                mid_item_bid_thr_icon.setVisibility(View.GONE);

                            }else{
                                mid_item_tuzhang.setVisibility(View.GONE);

                                mid_item_bid_one_icon.setVisibility(View.VISIBLE);
                                mid_item_bid_two_icon.setVisibility(View.VISIBLE);
                                mid_item_bid_thr_icon.setVisibility(View.VISIBLE);


                            }
                            Glide.with(getActivity()).load(contents.get(i).getBorrowTypeImg()).into(mid_item_bid_type_icon);
                            // Same ten-thousand formatting as the top card; a non-numeric amount
                            // throws here and leaves the rate, period and company of this card
                            // unset.
                            double midneedAmoun = Double.valueOf(contents.get(i).getNeedAmount());
                            if(midneedAmoun>=10000){
                                String needamount =  ""+String.format("%.2f", (midneedAmoun/10000));
                                if(needamount.indexOf(".") >0){
                                    needamount = needamount.replaceAll("0+?$", "").replaceAll("[.]$", "");
                                }
                                mid_item_bid_ketou_money_tv.setText(needamount);
                                mid_item_bid_ketou_danwei_tv.setText("万元");
                            }else {
                                mid_item_bid_ketou_money_tv.setText(contents.get(i).getNeedAmount()+"");
                                mid_item_bid_ketou_danwei_tv.setText("元");
                            }

                            mid_item_bid_rate_tv.setText(contents.get(i).getBorrowRate()+"%");
                            mid_item_bid_time_tv.setText(""+contents.get(i).getBorrowPeriod()+"月");
                            mid_item_bid_company_tv.setText(contents.get(i).getShortName());

                        }else if(i ==2){
                            // Third entry fills the bottom card; unlike the other two cards, it
                            // draws the views first and copies the fields for onClick afterwards.
                            Glide.with(getActivity()).load(contents.get(i).getRiskRatingImg()).into(bottom_item_title_iv);
                            bottom_item_title_tv.setText(contents.get(i).getTitle());
                            Glide.with(getActivity()).load(contents.get(i).getBorrowTypeImg()).into(bottom_item_bid_type_icon);

                            targetlist =contents.get(i).getTagList();
                            // Logs how many tags the bottom entry carries.
                            LogUtils.i("LLLL",targetlist.size()+" bottom");
                            for(int j =0;j < targetlist.size();j++){
                                if(j ==0){
                                    Glide.with(getActivity()).load(targetlist.get(j)).into(bottom_item_bid_one_icon);
                                    bottom_item_bid_one_icon.setVisibility(View.VISIBLE);
                                }else if(j ==1){
                                    Glide.with(getActivity()).load(targetlist.get(j)).into(bottom_item_bid_two_icon);
                                    bottom_item_bid_two_icon.setVisibility(View.VISIBLE);
                                }else if(j==2){
                                    Glide.with(getActivity()).load(targetlist.get(j)).into(bottom_item_bid_thr_icon);
                                    bottom_item_bid_thr_icon.setVisibility(View.VISIBLE);
                                }
                            }


                            // Both branches below 10000 set the same text and unit, so zero,
                            // negative and small amounts all render as the raw string with the
                            // yuan unit.
                            double bottomneedAmoun = Double.valueOf(contents.get(i).getNeedAmount());
                            if(bottomneedAmoun>=10000){
                                String needamount =  ""+String.format("%.2f", (bottomneedAmoun/10000));
                                if(needamount.indexOf(".") >0){
                                    needamount = needamount.replaceAll("0+?$", "").replaceAll("[.]$", "");
                                }
                                bottom_item_bid_ketou_money_tv.setText(needamount);
                                bottom_item_bid_ketou_danwei_tv.setText("万元");
                            }else if(bottomneedAmoun < 10000&&bottomneedAmoun>0){
                                bottom_item_bid_ketou_money_tv.setText(contents.get(i).getNeedAmount()+"");
                                bottom_item_bid_ketou_danwei_tv.setText("元");
                            }else{
                                bottom_item_bid_ketou_money_tv.setText(contents.get(i).getNeedAmount()+"");
                                bottom_item_bid_ketou_danwei_tv.setText("元");
                            }


                            bottom_item_bid_rate_tv.setText(contents.get(i).getBorrowRate()+"%");
                            bottom_item_bid_time_tv.setText(""+contents.get(i).getBorrowPeriod()+"月");
                            bottom_item_bid_company_tv.setText(contents.get(i).getShortName());

                            // These copies are made after the amount parsing, so a parse failure
                            // above leaves the previous bottom values in place for onClick.
                            bottom_item_url = contents.get(i).getDetailUrl();
                            bottomproname = contents.get(i).getTitle();
                            bottomborrowid = contents.get(i).getBorrowId();
                            bottomneedamount = contents.get(i).getNeedAmount();
                            bottomrate = contents.get(i).getBorrowRate();
                            bottomdate=contents.get(i).getBorrowPeriod();
                            bottomprotype =contents.get(i).getBorrowType();
                            bottomprostate=contents.get(i).getStatus();


                            // Same state-to-stamp rule as the other two cards.
                            if(bottomprostate.equals("2")){
                                bottom_item_tuzhang.setVisibility(View.VISIBLE);
                                bottom_item_tuzhang.setImageResource(R.mipmap.yimanbiao);

                                bottom_item_bid_one_icon.setVisibility(View.GONE);
                                bottom_item_bid_two_icon.setVisibility(View.GONE);
                                bottom_item_bid_thr_icon.setVisibility(View.GONE);

                            }else if(bottomprostate.equals("3")){
                                bottom_item_tuzhang.setVisibility(View.VISIBLE);
                                bottom_item_tuzhang.setImageResource(R.mipmap.huankuanzhong);

                                bottom_item_bid_one_icon.setVisibility(View.GONE);
                                bottom_item_bid_two_icon.setVisibility(View.GONE);
                                bottom_item_bid_thr_icon.setVisibility(View.GONE);

                            }else if(bottomprostate.equals("5")){
                                bottom_item_tuzhang.setVisibility(View.VISIBLE);
                                bottom_item_tuzhang.setImageResource(R.mipmap.yijiesu);

                                bottom_item_bid_one_icon.setVisibility(View.GONE);
                                bottom_item_bid_two_icon.setVisibility(View.GONE);
                                bottom_item_bid_thr_icon.setVisibility(View.GONE);

                            }else{
                                bottom_item_tuzhang.setVisibility(View.GONE);

                                bottom_item_bid_one_icon.setVisibility(View.VISIBLE);
                                bottom_item_bid_two_icon.setVisibility(View.VISIBLE);
                                bottom_item_bid_thr_icon.setVisibility(View.VISIBLE);
                            }

                        }
                    }
                }
                // Draws the two menu cards from entries 0 and 1 and saves their links and ids
                // through ToolUtils.WriteConfigData. With only one entry, get(1) throws after the
                // first card is already drawn and saved, and the exception is caught below.
                if(msg.what == 1001){
                    IndexMenuBean xinshoubiao = indexMenuBeens.get(0);
                    // The bundled placeholder icon is shown until the remote image has loaded.
                    Glide.with(getActivity()).load(xinshoubiao.getImgUrl()).placeholder(R.mipmap.icon_xinshoubiao).into(main_xinshoubiao_iv);
                    main_xinshoubiao_rate.setText(""+xinshoubiao.getBorrowRate());
                    main_xinshoubiaotitle_tv.setText(""+xinshoubiao.getTitle());
                    main_xinshoubiaomsg_tv.setText(""+xinshoubiao.getDescription());
                    // The first entry's click URL and borrow id are saved under the XS keys so
                    // they can be read back from config later.
                    ToolUtils.WriteConfigData(getActivity(),Constants.XS_URL,xinshoubiao.getClickUrl());
                    ToolUtils.WriteConfigData(getActivity(),Constants.XS_BORROWID,xinshoubiao.getBorrowId());

                    IndexMenuBean suixinmai = indexMenuBeens.get(1);
                    Glide.with(getActivity()).load(suixinmai.getImgUrl()).placeholder(R.mipmap.icon_suixinmai).into(main_suixinmai_iv);
                    main_suixinmai_rate.setText(""+suixinmai.getBorrowRate());
                    main_suixinmaititle_tv.setText(""+suixinmai.getTitle());
                    main_suixinmai_msg.setText(""+suixinmai.getDescription());

                    ToolUtils.WriteConfigData(getActivity(),Constants.SXM_URL,suixinmai.getClickUrl());
                    // The second entry's state is saved as a string, so a number such as 1 is
                    // stored as "1".
                    ToolUtils.WriteConfigData(getActivity(),Constants.SXM_STATE,""+suixinmai.getState());
                }else if(msg.what == 2001){
                    // Message 2001 only reveals the root container and carries no data.
                    fragment_rl.setVisibility(View.VISIBLE);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    };

    //=====================轮播广告============================//
    /**
     * 轮播图片需要的数据元素
     */
    List<ADInfo> urlList=new ArrayList<ADInfo>();
    /*
	 * 获取轮播广告数据
	 */
    private void index_task() {
        // Asks for the banner set by its code; unlike the other two requests, this one sends no
        // secretId.
        Map<String, String> params = new HashMap<String, String>();
        params.put("code", "appBanner");
        params.put("skno","1110");
        params.put("fromplat","android");

        OkHttpUtils.post().url(ToolUtils.getApiUrl(getActivity()) + "Activity/GetAdverContent")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Any status other than 1 leaves the banner as it was.
                            if (jsonObject.getInt("status") == 1) {
                                JSONArray  newslist = jsonObject.getJSONArray("data");

                                for (int i = 0; i < newslist.length(); i++) {
                                    // The index stays within length(), so opt always returns an
                                    // element here; an entry that is not an object fails the cast
                                    // and is caught below together with the other parse errors.
                                    JSONObject newsObject = (JSONObject) newslist.opt(i);
                                    ADInfo info = new ADInfo();
                                    info.setCPic(newsObject.getString("cPic").replaceAll("\\\\",""));
                                    info.setCTitle(newsObject.getString("cTitle"));
                                    info.setCUrl(newsObject.getString("cUrl"));
                                    // Appends to the list kept from earlier replies, so each
                                    // successful call adds its entries after the ones already
                                    // present.
                                    infos.add(info);
                                }
                                // urlList now refers to the same list object as infos, not a copy.
                                urlList = infos;
                                // The banner is drawn straight from the callback instead of going
                                // through the handler.
                                initCarsuelView();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 图片轮播视图
     */

    public void initCarsuelView() {


        /**
         * 图片轮播监听
         */
        ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {

            // Taps on a banner image do nothing here, even though each ADInfo holds a cUrl.
            @Override
            public void onImageClick(int position, View imageView) {
            }

            @Override
            public void displayImage(String imageURL, ImageView imageView) {
                // Banner images are loaded through the ImageLoaderHelper singleton, while every
                // other image in this class goes through Glide.
                ImageLoaderHelper.getInstance().loadImage(imageURL, imageView);
            }
        };
        // The listener is how this fragment supplies image loading to the carousel along with the
        // entries it should show.
        imageCycleView.setImageResources(urlList, mAdCycleViewListener);

        // Starts the automatic cycling once the images have been set.
        imageCycleView.startImageCycle();
    }


    /**
     * The Intent and Bundle are created for every tap, but only the three product cards use them;
     * the menu cards pass their link to the activity's handler instead.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        Bundle bundle = new Bundle();
        switch (v.getId()){
            // Sends the first menu entry's click URL to MainActivity's static instance handler,
            // with arg1 set to 5005 to tell it which card was tapped; msg.what stays 0.
            case R.id.main_xinshoubiao:
                 if(indexMenuBeens.size()>0){
                     Message msg = new Message();
                     msg.obj = indexMenuBeens.get(0).getClickUrl();
                     msg.arg1 = 5005;

                     MainActivity.instance.handler.sendMessage(msg);
                 }
                 break;
            // Same as the first menu card but for entry 1, with arg1 set to 5004; the guard only
            // checks that the list is non-empty before reading index 1.
            case R.id.main_suixinmai:
                if(indexMenuBeens.size()>0){
                    Message msg = new Message();
                    msg.obj = indexMenuBeens.get(1).getClickUrl();
                    msg.arg1 = 5004;
                    MainActivity.instance.handler.sendMessage(msg);
                }
                break;
            // Opens the detail page for the top card using the fields copied by handler message
            // 1000; WEB_PROTYPE is always sent as "10" rather than the stored borrow type.
            case R.id.item_top:
                bundle.putString("WEB_TITLE", "资产详情");
                bundle.putString("WEB_PRONAME", topproname);
                bundle.putString("WEB_BORROWID", topborrowid);
                bundle.putString("WEB_DETAILSURL", top_item_url);
                bundle.putString("NEEDAMOUNT", topneedamount);
                bundle.putString("WEB_RATE", toprate);
                bundle.putString("WEB_DATE",topdate);
                bundle.putString("WEB_PROTYPE", "10");

                // States 0 and 1 share the buy label, and 2 to 5 each get their own label; any
                // other value, including the empty default, adds no WEB_BTN_TXT to the Bundle.
                switch (topprostate){
                    case "0":
                        bundle.putString("WEB_BTN_TXT", "立即购买");
                        break;
                    case "1":
                        bundle.putString("WEB_BTN_TXT", "立即购买");
                        break;
                    case "2":
                        bundle.putString("WEB_BTN_TXT", "已满标");
                        break;
                    case "3":
                        bundle.putString("WEB_BTN_TXT", "还款中");
                        break;
                    case "4":
                        bundle.putString("WEB_BTN_TXT", "已流标");
                        break;
                    case "5":
                        bundle.putString("WEB_BTN_TXT", "已结束");
                        break;
                }
                bundle.putString("WEB_PROSTATE", topprostate);
                bundle.putString("PAGETYPE","progect");

                intent.putExtras(bundle);
                startActivity(intent);
                break;
            // Same Bundle as the top card, filled from the middle card's fields; here WEB_PROTYPE
            // is added after the state switch, which makes no difference in a Bundle.
            case R.id.item_mid:
                bundle.putString("WEB_TITLE", "资产详情");
                bundle.putString("WEB_PRONAME", midproname);
                bundle.putString("WEB_BORROWID", midborrowid);
                bundle.putString("WEB_DETAILSURL", mid_item_url);
                bundle.putString("NEEDAMOUNT", midneedamount);
                bundle.putString("WEB_RATE", midrate);
                bundle.putString("WEB_DATE",middate);

                // Same state-to-label mapping as the top card.
                switch (midprostate){
                    case "0":
                        bundle.putString("WEB_BTN_TXT", "立即购买");
                        break;
                    case "1":
                        bundle.putString("WEB_BTN_TXT", "立即购买");
                        break;
                    case "2":
                        bundle.putString("WEB_BTN_TXT", "已满标");
                        break;
                    case "3":
                        bundle.putString("WEB_BTN_TXT", "还款中");
                        break;
                    case "4":
                        bundle.putString("WEB_BTN_TXT", "已流标");
                        break;
                    case "5":
                        bundle.putString("WEB_BTN_TXT", "已结束");
                        break;
                }
                bundle.putString("WEB_PROTYPE", "10");
                bundle.putString("WEB_PROSTATE", midprostate);
                bundle.putString("PAGETYPE","progect");

                intent.putExtras(bundle);
                startActivity(intent);

                break;
            // Same Bundle again, filled from the bottom card's fields.
            case R.id.item_bottom:
                bundle.putString("WEB_TITLE", "资产详情");
                bundle.putString("WEB_PRONAME", bottomproname);
                bundle.putString("WEB_BORROWID", bottomborrowid);
                bundle.putString("WEB_DETAILSURL", bottom_item_url);
                bundle.putString("NEEDAMOUNT", bottomneedamount);
                bundle.putString("WEB_RATE", bottomrate);
                bundle.putString("WEB_DATE",bottomdate);

                // Same state-to-label mapping as the other two cards.
                switch (bottomprostate){
                    case "0":
                        bundle.putString("WEB_BTN_TXT", "立即购买");
                        break;
                    case "1":
                        bundle.putString("WEB_BTN_TXT", "立即购买");
                        break;
                    case "2":
                        bundle.putString("WEB_BTN_TXT", "已满标");
                        break;
                    case "3":
                        bundle.putString("WEB_BTN_TXT", "还款中");
                        break;
                    case "4":
                        bundle.putString("WEB_BTN_TXT", "已流标");
                        break;
                    case "5":
                        bundle.putString("WEB_BTN_TXT", "已结束");
                        break;
                }
                bundle.putString("WEB_PROTYPE", "10");


                bundle.putString("WEB_PROSTATE", bottomprostate);
                bundle.putString("PAGETYPE","progect");

                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }
}
