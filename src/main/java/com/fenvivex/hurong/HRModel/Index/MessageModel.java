/*
 * Wraps the message-centre endpoints: paged message and notice lists, marking all messages or a
 * single message as read, and a login check, each reporting asynchronously through its own
 * listener. Every request posts the stored secretId to a path appended to ToolUtils.getApiUrl and
 * parses a JSON reply carrying status, code and detail. Status 1 means success, and any other
 * status hands the server's code and detail to onFailure. Network and parse failures use code 0
 * with a fixed message that names the endpoint. checkLogin makes no request here and only
 * translates the boolean returned by ToolUtils.CheckLogin.
 */
package com.fenvivex.hurong.HRModel.Index;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvivex.hurong.bean.MessageInfo;
import com.fenvivex.hurong.bean.NoticeInfo;
import com.fenvivex.hurong.utils.MyPostFormBuilder;
import com.fenvivex.hurong.utils.ToolUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageModel implements IMessageModel {//获取消息数据
    /**
     * Supplies the secretId and the API base URL, and is passed to every request builder.
     */
    private Context mContext;

    public MessageModel(Context context) {
        mContext = context;
    }

    /**
     * 获取消息数据
     *
     * @param pageIndex 页数
     */
    @Override
    public void getMessageList(int pageIndex, final OnLoadMessageListener onLoadMessageListener) {
        // The page size is fixed at 20 and type is "0"; pageIndex is sent as text with no range
        // check.
        Map<String, String> params = new HashMap<>();
        params.put("secretId", ToolUtils.getSecretId(mContext));
        params.put("type", "0");
        params.put("pageIndex", "" + pageIndex);
        params.put("pageSize", "20");

        String url = ToolUtils.getApiUrl(mContext) + "Users/GetMessageList";
        new MyPostFormBuilder(mContext).url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Code 0 marks a local failure; a code from the server is passed on only when the
                // status is not 1.
                onLoadMessageListener.onFailure(0, "接口异常Users/GetMessageList", e);
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    // code and detail are required even on success, so a reply lacking either one
                    // is reported as a parse failure.
                    int code = jsonObject.getInt("code");
                    String detail = jsonObject.getString("detail");

                    if (status == 1) {
                        // Success needs both a data array and page.totpage; totalPage is the
                        // server's page count for this query.
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        List<MessageInfo> messageInfos = gson.fromJson(jsonArray.toString(), new TypeToken<List<MessageInfo>>() {
                        }.getType());
                        JSONObject page = jsonObject.getJSONObject("page");
                        int totalPage = page.getInt("totpage");

                        onLoadMessageListener.onSuccess(messageInfos, totalPage);
                    } else {
                        onLoadMessageListener.onFailure(code, detail, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onLoadMessageListener.onFailure(0, "解析异常Users/GetMessageList", e);
                }
            }
        });
    }

    /**
     * 获取公告数据
     *
     * @param pageIndex 页数
     */
    @Override
    public void getNoticeList(int pageIndex,final OnLoadNoticeListener onLoadNoticeListener) {
        // Uses the same paging as getMessageList (20 per page), but the list is chosen by the
        // "code" parameter and parsed as NoticeInfo.
        Map<String, String> params = new HashMap<>();
        params.put("secretId", ToolUtils.getSecretId(mContext));
        params.put("code", "hel_notic");
        params.put("pageIndex", "" + pageIndex);
        params.put("pageSize","20");

        String url = ToolUtils.getApiUrl(mContext) + "Cms/GetArticlesPageByCode";
        new MyPostFormBuilder(mContext).url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onLoadNoticeListener.onFailure(0, "接口异常Cms/GetArticlesPageByCode", e);
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    int code = jsonObject.getInt("code");
                    String detail = jsonObject.getString("detail");

                    if (status == 1) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        List<NoticeInfo> noticeInfos = gson.fromJson(jsonArray.toString(), new TypeToken<List<NoticeInfo>>() {
                        }.getType());
                        JSONObject page = jsonObject.getJSONObject("page");
                        int totalPage = page.getInt("totpage");

                        onLoadNoticeListener.onSuccess(noticeInfos, totalPage);
                    } else {
                        onLoadNoticeListener.onFailure(code, detail, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onLoadNoticeListener.onFailure(0, "解析异常Cms/GetArticlesPageByCode", e);
                }
            }
        });
    }


    /**
     * 验证登录
     */
    @Override
    public void checkLogin(final OnCheckLoginListener onCheckLoginListener) {
        // No request is built here; the result comes only from the ToolUtils.CheckLogin callback,
        // with true mapped to onSuccess and false to onFailure.
        ToolUtils.CheckLogin(mContext, new ToolUtils.CheckLoginListener() {
            @Override
            public void loginstate(boolean islogin) {
                if (islogin) {
                    onCheckLoginListener.onSuccess();
                } else {
                    onCheckLoginListener.onFailure();
                }
            }
        });
    }

    /**
     * 全部消息已读
     */
    @Override
    public void readAllMessage(final OnReadAllMessageListener onReadAllMessageListener) {
        // No message ids are sent; the form carries only the secretId.
        Map<String, String> params = new HashMap<>();
        params.put("secretId", ToolUtils.getSecretId(mContext));

        String url = ToolUtils.getApiUrl(mContext) + "Users/ReadAllMessage";
        new MyPostFormBuilder(mContext).url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                onReadAllMessageListener.onFailure(0, "接口异常Users/ReadAllMessage");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    int code = jsonObject.getInt("code");
                    String detail = jsonObject.getString("detail");

                    // On success the listener gets the server's detail text, with no other data.
                    if (status == 1) {
                        onReadAllMessageListener.onSuccess(detail);
                    } else {
                        onReadAllMessageListener.onFailure(code, detail);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onReadAllMessageListener.onFailure(0, "解析异常Users/ReadAllMessage");
                }
            }
        });
    }

    /**
     * 单个消息已读
     *
     * @param messageId 消息id
     */
    @Override
    public void readSingleMessage(String messageId, final OnReadSingleMessageListener onReadSingleMessageListener) {
        Map<String, String> params = new HashMap<>();
        // messageId is posted as given; a null id goes into the map unchanged.
        params.put("messageId", messageId);
        params.put("secretId", ToolUtils.getSecretId(mContext));

        String url = ToolUtils.getApiUrl(mContext) + "Users/ReadMessageDetail";
        new MyPostFormBuilder(mContext).url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // These listeners get no exception object, only code 0 and a message naming the
                // endpoint.
                onReadSingleMessageListener.onFailure(0, "接口异常Users/ReadMessageDetail");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    int code = jsonObject.getInt("code");
                    String detail = jsonObject.getString("detail");

                    if (status == 1) {
                        onReadSingleMessageListener.onSuccess(detail);
                    } else {
                        onReadSingleMessageListener.onFailure(code, detail);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onReadSingleMessageListener.onFailure(0, "解析异常Users/ReadMessageDetail");
                }
            }
        });
    }

    /**
     * The paged-list listeners include the exception, which is null when the server itself
     * reported the failure.
     */
    public interface OnLoadMessageListener {
        void onSuccess(List<MessageInfo> messageInfos, int totalPage);

        void onFailure(int code, String message, Exception e);

    }

    public interface OnLoadNoticeListener {
        void onSuccess(List<NoticeInfo> noticeInfos, int totalPage);

        void onFailure(int code, String message, Exception e);
    }

    /**
     * No data or error detail is passed; only the login boolean is used.
     */
    public interface OnCheckLoginListener {
        void onSuccess();

        void onFailure();
    }

    /**
     * Both read listeners share this shape: success carries the server's detail, and failure
     * carries the server's code or 0.
     */
    public interface OnReadAllMessageListener {
        void onSuccess(String detail);

        void onFailure(int code, String message);

    }

    public interface OnReadSingleMessageListener {
        void onSuccess(String detail);

        void onFailure(int code, String message);

    }
}
