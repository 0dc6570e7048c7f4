/*
 * Fetches home-screen data over HTTP POST and builds home-screen layout lists from a locally
 * cached configuration, handing each outcome to a listener supplied by the caller. loadIndexData
 * and getServiceFrameInfo each post the stored secretId to a URL given by the caller and parse the
 * JSON reply inside the HTTP callback, so their results arrive through the listener, not as return
 * values. loadFrameInfoData runs synchronously on the cached config; its two JSONObject arguments
 * have the same types as the pair getServiceFrameInfo delivers, and whether each one is null
 * decides how the layout lists are filtered. The Context given to the constructor is shared by all
 * three methods for the secretId, the request builder and the config lookup.
 */
package com.fenvivex.hurong.HRModel.Index;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvivex.hurong.base.NewFrameInfo;
import com.fenvivex.hurong.bean.BuyRecordInfo;
import com.fenvivex.hurong.bean.IndexBannerInfo;
import com.fenvivex.hurong.bean.IndexProInfo;
import com.fenvivex.hurong.utils.Constants;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.MyPostFormBuilder;
import com.fenvivex.hurong.utils.ToolUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IndexModel implements IIndexModel {
    /**
     * Used to read the secretId, to build each request and to read the cached layout config, and
     * held for as long as the model lives.
     */
    private Context mContext;

    public IndexModel(Context context) {
        mContext = context;
    }

    /**
     * 加载首页数据
     *
     * @param url               地址
     */
    @Override
    public void loadIndexData(String url, final OnLoadIndexDataListener onLoadIndexDataListener) {
        // The form map holds the secretId as its only entry; the endpoint comes entirely from the
        // url argument.
        Map<String, String> params = new HashMap<>();
        params.put("secretId", ToolUtils.getSecretId(mContext));
        new MyPostFormBuilder(mContext).url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Transport failures are reported with a fixed message and the exception, and no
                // response parsing happens.
                onLoadIndexDataListener.onFailure("接口异常", e);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("loadIndexData   " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // status, detail and code are all read before branching, so a reply missing
                    // any of them goes to the outer catch as a parse failure, even when status is
                    // 1.
                    int status = jsonObject.getInt("status");
                    String detail = jsonObject.getString("detail");
                    int code = jsonObject.getInt("code");
                    Gson gson = new Gson();

                    if (status == 1) {
                        JSONObject object = jsonObject.getJSONObject("data");

                        // Each section starts null (the unread count starts at 0) and is filled in
                        // its own try, so an absent or malformed section leaves only that value at
                        // its default while the others are still delivered.
                        List<IndexBannerInfo> indexBannerInfosTop = null;
                        IndexBannerInfo indexBannerInfoCenter = null;
                        IndexBannerInfo indexBannerInfoBot = null;
                        IndexProInfo indexProInfo = null;
                        List<IndexBannerInfo> noticeInfos = null;
                        int unReadMessage = 0;
                        List<BuyRecordInfo> buyRecordInfos = null;
                        try {
                            // get throws when the key is absent, and a JSON null prints as "null",
                            // so both cases skip the section; the catch also absorbs a value that
                            // is not an array.
                            if (!object.get("bannerBottom").toString().equals("null")){
                                JSONArray jsona_bot = object.getJSONArray("bannerBottom");
                                List<IndexBannerInfo> indexBannerInfosBot = gson.fromJson(jsona_bot.toString(), new TypeToken<List<IndexBannerInfo>>() {
                                }.getType());
                                // Only the first bottom banner is kept; an empty array makes
                                // get(0) throw, and the catch then leaves the banner null.
                                indexBannerInfoBot = indexBannerInfosBot.get(0);
                            }
                        } catch (Exception e) {
                        }


                        try {
                            if (!object.get("readText").toString().equals("null")){
                                JSONArray jsona_notice = object.getJSONArray("readText");
                                // The notices are kept as the whole list and parsed with the same
                                // banner type.
                                noticeInfos = gson.fromJson(jsona_notice.toString(), new TypeToken<List<IndexBannerInfo>>() {
                                }.getType());
                            }
                        } catch (Exception e) {
                        }

                        try {
                            if (!object.get("bannerCenter").toString().equals("null")){
                                JSONArray jsona_center = object.getJSONArray("bannerCenter");
                                List<IndexBannerInfo> indexBannerInfosCenter = gson.fromJson(jsona_center.toString(), new TypeToken<List<IndexBannerInfo>>() {
                                }.getType());
                                // As with the bottom banner, only the first centre banner is kept.
                                indexBannerInfoCenter = indexBannerInfosCenter.get(0);
                            }
                        } catch (Exception e) {
                        }

                        try {
                            if (!object.get("bannerTop").toString().equals("null")){
                                JSONArray jsona_top = object.getJSONArray("bannerTop");
                                // The top banners are kept as the full list, unlike the centre and
                                // bottom banners.
                                indexBannerInfosTop = gson.fromJson(jsona_top.toString(), new TypeToken<List<IndexBannerInfo>>() {
                                }.getType());
                            }
                        } catch (Exception e) {
                        }

                        try {
                            if (!object.get("buyRecord").toString().equals("null")){
                                JSONArray buyrecord = object.getJSONArray("buyRecord");
                                buyRecordInfos = gson.fromJson(buyrecord.toString(), new TypeToken<List<BuyRecordInfo>>() {
                                }.getType());
                            }
                        } catch (Exception e) {
                        }

                        try {
                            if (!object.get("project").toString().equals("null")){
                                JSONObject json_pro = object.getJSONObject("project");
                                // project is an object, not an array, so it maps to a single
                                // IndexProInfo.
                                indexProInfo = gson.fromJson(json_pro.toString(), new TypeToken<IndexProInfo>() {
                                }.getType());
                            }
                        } catch (Exception e) {
                        }
                        try {
                            // A missing or non-integer count leaves the unread total at 0.
                            unReadMessage = object.getInt("unReadMessageCount");
                        } catch (Exception e) {
                        }
                        // This call runs inside the outer try, so an exception thrown by the
                        // listener is caught and followed by an onFailure call.
                        onLoadIndexDataListener.onSuccess(indexBannerInfosTop, indexBannerInfoCenter, indexBannerInfoBot, indexProInfo, noticeInfos, unReadMessage, buyRecordInfos);
                    } else if (status == 0) {
                        // Status 0 with code 1001 goes to OnNoLogin instead of onFailure; any
                        // other code with status 0, and any status other than 0 or 1, reports the
                        // server's detail.
                        if (code == 1001) {
                            onLoadIndexDataListener.OnNoLogin();
                        } else {
                            onLoadIndexDataListener.onFailure(detail, null);
                        }
                    } else {
                        onLoadIndexDataListener.onFailure(detail, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception from parsing ends here with a fixed parse-error message, for
                    // example a body that is not JSON or a data field that is not an object.
                    onLoadIndexDataListener.onFailure("解析异常", e);
                }
            }
        });
    }

    /**
     * 获取首页框架数据
     *
     * @param url                    地址
     */
    @Override
    public void getServiceFrameInfo(String url, final OnGetFrameInfoDataListener onGetFrameInfoDataListener) {
        // The request has the same shape as in loadIndexData: the secretId is posted to the
        // caller's URL.
        Map<String, String> params = new HashMap<>();
        params.put("secretId", ToolUtils.getSecretId(mContext));

        new MyPostFormBuilder(mContext).url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onGetFrameInfoDataListener.onFailure("接口异常", e);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("getServiceFrameInfo" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    int status = jsonObject.getInt("status");
                    // Any status other than 1 fails, with detail read through optString, which
                    // gives an empty string instead of throwing when detail is absent; code is
                    // never read here.
                    if (status != 1) {
                        onGetFrameInfoDataListener.onFailure(jsonObject.optString("detail"), null);
                        return;
                    }
                    JSONObject dataobject = jsonObject.getJSONObject("data");
                    // dicOne and dicTwo are optional independently: for example, data
                    // {"dicOne":{...}} yields onSuccess(that object, null), and success is
                    // reported even when both are null.
                    JSONObject dicOne = null;
                    try {
                        dicOne = dataobject.getJSONObject("dicOne");
                    } catch (Exception e) {
                    }
                    JSONObject dicTwo = null;
                    try {
                        dicTwo = dataobject.getJSONObject("dicTwo");
                    } catch (Exception e) {
                    }
                    onGetFrameInfoDataListener.onSuccess(dicOne, dicTwo);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Only JSONException is caught here: a missing status or data field, or a body
                    // that is not JSON, lands in this block.
                    onGetFrameInfoDataListener.onFailure("解析异常", e);
                }
            }
        });
    }

    /**
     * 加载首页框架数据
     */
    @Override
    public void loadFrameInfoData(JSONObject dictOne, JSONObject dictTwo, OnLoadFrameInfoDataListener onLoadFrameInfoDataListener) {
        // Reads the layout config stored locally under Constants.LISTCONFIG, with an empty string
        // as the default; no request is made, and the listener is called before this method
        // returns.
        String locajson = ToolUtils.ReadConfigStringData(mContext, Constants.LISTCONFIG, "");
        Gson gson = new Gson();

        // An empty cached string is reported as a failure without any parsing.
        if (!locajson.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(locajson);
                JSONObject jsonObject_list = jsonObject.getJSONObject("android");//获取android部分框架数据
                // Collects only the index_1 entries whose ids dictOne names, and stays empty in
                // the branches that do not filter.
                List<NewFrameInfo> index_frameInfos_a = new ArrayList<>();

                // Each of the five lists comes from its own key under "android" and stays null if
                // that key is missing or does not parse.
                List<NewFrameInfo> index_frameInfos_1 = null;
                List<NewFrameInfo> mCornerArray = null;
                List<NewFrameInfo> home_back_frameInfos = null;
                List<NewFrameInfo> bot_ad_frameInfos = null;
                List<NewFrameInfo> more_frameInfo = null;
                try {
                    JSONArray jsonArray_home_1 = jsonObject_list.getJSONArray("index_1");
                    index_frameInfos_1 = gson.fromJson(jsonArray_home_1.toString(), new TypeToken<List<NewFrameInfo>>() {
                    }.getType());
                } catch (Exception e) {
                }

                try {
                    JSONArray jsonArray_home_2 = jsonObject_list.getJSONArray("index_2");
                    mCornerArray = gson.fromJson(jsonArray_home_2.toString(), new TypeToken<List<NewFrameInfo>>() {
                    }.getType());
                } catch (Exception e) {
                }

                try {
                    JSONArray jsonArray_home_back = jsonObject_list.getJSONArray("home_back");
                    home_back_frameInfos = gson.fromJson(jsonArray_home_back.toString(), new TypeToken<List<NewFrameInfo>>() {
                    }.getType());
                } catch (Exception e) {
                }

                try {
                    JSONArray jsonArray_bot_ad = jsonObject_list.getJSONArray("index_bottom");
                    bot_ad_frameInfos = gson.fromJson(jsonArray_bot_ad.toString(), new TypeToken<List<NewFrameInfo>>() {
                    }.getType());
                } catch (Exception e) {
                }

                try {
                    JSONArray jsonArray_tjyd_more = jsonObject_list.getJSONArray("index_tjyd_more");
                    more_frameInfo = gson.fromJson(jsonArray_tjyd_more.toString(), new TypeToken<List<NewFrameInfo>>() {
                    }.getType());
                } catch (Exception e) {
                }

                // Whether dictOne and dictTwo are null selects one of four branches: dictOne
                // filters and relabels index_1, dictTwo sets the floating flag from index_2, and
                // with neither the cached lists pass through unchanged with the flag false.
                if (dictOne == null && dictTwo == null) {
                    // The argument order is index_1, index_2, flag, index_bottom, home_back,
                    // index_tjyd_more, which differs from the order in which home_back and
                    // index_bottom were parsed.
                    onLoadFrameInfoDataListener.onSuccess(index_frameInfos_1, mCornerArray, false, bot_ad_frameInfos, home_back_frameInfos, more_frameInfo);

                } else if (dictOne != null && dictTwo == null) {

                    // Example: index_1 ids a, b, c with dictOne {"a":"x","c":"y"} yields [a with
                    // des x, c with des y], both marked "1"; b is marked "0" and left out of the
                    // result.
                    for (int i = 0; i < index_frameInfos_1.size(); i++) {
                        NewFrameInfo info1 = index_frameInfos_1.get(i);

                        if (dictOne.has(index_frameInfos_1.get(i).getKj_id())) {
                            info1.setDes(dictOne.getString(index_frameInfos_1.get(i).getKj_id()));
                            info1.setIsdefaultshow("1");
                            index_frameInfos_a.add(info1);
                        } else {
                            info1.setIsdefaultshow("0");
                            info1.setDes(index_frameInfos_1.get(i).getDes());
                        }
                    }

                    // The filtered list takes the place of index_1 in the callback, and it is
                    // empty if dictOne names none of the ids.
                    onLoadFrameInfoDataListener.onSuccess(index_frameInfos_a, mCornerArray, false, bot_ad_frameInfos, home_back_frameInfos, more_frameInfo);
                } else if (dictOne == null && dictTwo != null) {
                    boolean isShowXuanfu = false;
                    // The flag becomes true as soon as the kj_id of any index_2 entry is a key in
                    // dictTwo, and the loop stops there; for example, ids p, q with dictTwo
                    // {"q":...} give true, while no match or an empty list leaves it false.
                    for (int i = 0; i < mCornerArray.size(); i++) {

                        NewFrameInfo info2 = mCornerArray.get(i);

                        if (dictTwo.has(info2.getKj_id())) {
                            isShowXuanfu = true;
                            break;
                        } else {
                            isShowXuanfu = false;
                        }
                    }
                    // index_1 is passed through unfiltered in this branch.
                    onLoadFrameInfoDataListener.onSuccess(index_frameInfos_1, mCornerArray, isShowXuanfu, bot_ad_frameInfos, home_back_frameInfos, more_frameInfo);
                } else {
                    // With both dictionaries present, this branch applies the same filtering as
                    // the dictOne-only branch, then the same flag check as the dictTwo-only
                    // branch.
                    for (int i = 0; i < index_frameInfos_1.size(); i++) {
                        NewFrameInfo infof = index_frameInfos_1.get(i);

                        if (dictOne.has(index_frameInfos_1.get(i).getKj_id())) {
                            infof.setDes(dictOne.getString(index_frameInfos_1.get(i).getKj_id()));
                            infof.setIsdefaultshow("1"); //1：默认显示
                            index_frameInfos_a.add(infof);
                        } else {
                            infof.setIsdefaultshow("0");
                            infof.setDes(index_frameInfos_1.get(i).getDes());
                        }
                    }

                    boolean isShowXuanfu = false;
                    for (int i = 0; i < mCornerArray.size(); i++) {

                        NewFrameInfo info2 = mCornerArray.get(i);

                        if (dictTwo.has(info2.getKj_id())) {
                            isShowXuanfu = true;
                            break;
                        } else {
                            isShowXuanfu = false;
                        }
                    }
                    onLoadFrameInfoDataListener.onSuccess(index_frameInfos_a, mCornerArray, isShowXuanfu, bot_ad_frameInfos, home_back_frameInfos, more_frameInfo);
                }

            } catch (Exception e) {
                // Any exception is reported here with a fixed message and the exception, including
                // a config without an "android" object or an exception thrown by the listener's
                // onSuccess.
                onLoadFrameInfoDataListener.onFailure("缓存框架数据解析失败", e);
                e.printStackTrace();
            }
        } else {
            onLoadFrameInfoDataListener.onFailure("获取缓存框架数据失败", null);
        }
    }


    /**
     * Callbacks for loadIndexData; any onSuccess argument may be null except the unread count,
     * which defaults to 0.
     */
    public interface OnLoadIndexDataListener {
        void onSuccess(List<IndexBannerInfo> topBanner, IndexBannerInfo centerBanner, IndexBannerInfo botBanner,
                       IndexProInfo indexProInfo, List<IndexBannerInfo> readTexts, int unReadMessage, List<BuyRecordInfo> buyRecordInfos);

        void onFailure(String message, Exception e);

        void OnNoLogin();
    }

    /**
     * Callbacks for getServiceFrameInfo; either dictionary passed to onSuccess may be null.
     */
    public interface OnGetFrameInfoDataListener {
        void onSuccess(JSONObject dicOne, JSONObject dicTwo);

        void onFailure(String message, Exception e);
    }

    /**
     * Callbacks for loadFrameInfoData; isShowXuanfu is false unless dictTwo matched an index_2 id,
     * and a list is null when its key was absent from the cached config.
     */
    public interface OnLoadFrameInfoDataListener {
        void onSuccess(List<NewFrameInfo> index_frameInfos, List<NewFrameInfo> mCornerArray, boolean isShowXuanfu,
                       List<NewFrameInfo> bot_ad_frameInfos, List<NewFrameInfo> home_back_frameInfos, List<NewFrameInfo> more_tjyd_frameinfo);

        void onFailure(String message, Exception e);
    }
}
