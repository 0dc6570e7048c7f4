/*
 * Fetches an SMS ticket through two chained asynchronous POSTs that start as soon as an instance
 * is built. The first asks the dictionary endpoint for the "smstoken" entries and reads the Value
 * of the first two items as account and password. The second sends those two values to the ticket
 * endpoint. Only a reply with status "1" is stored in the public msmstoken field, so a caller
 * reading it right after construction sees null until both replies have arrived. Request errors
 * and malformed replies leave the field unchanged.
 */
package com.fenvivex.hurong.base;

import android.content.Context;

import com.fenvivex.hurong.utils.MyPostFormBuilder;
import com.fenvivex.hurong.utils.ToolUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseNeedSmsToken {

    private Context mContext;

    public BaseNeedSmsToken(Context context) {
        mContext = context;
        // The request starts here, so every new instance sends its own pair of requests.
        getaccount();
    }

    /**
     * Written from the network callback; stays null if either request fails or the status is not
     * "1".
     */
    public String msmstoken;

    private void getaccount() {
        Map<String, String> params = new HashMap<>();
        params.put("code", "smstoken");

        new MyPostFormBuilder(mContext)
                .url(ToolUtils.getApiUrl(mContext) + "Dictionary/GetDictionaryList")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONArray jsonArray = new JSONObject(response).getJSONArray("data");
                            // Item 0 is read as the account and item 1 as the password. With fewer
                            // than two items a JSONException is thrown, which the catch only
                            // prints, so the ticket request is never sent.
                            String account = jsonArray.getJSONObject(0).getString("Value");
                            String pwd = jsonArray.getJSONObject(1).getString("Value");
                            getSmsToken(account,pwd);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void getSmsToken(String accout, String Password) {
        Map<String, String> params = new HashMap<>();
        params.put("account",accout);
        params.put("password",Password);
        new MyPostFormBuilder(mContext)
                .url(ToolUtils.getApiUrl(mContext) + "SMS/GetTicketID")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject=new JSONObject(response);
                            if (jsonObject.getString("status").equals("1")){
                                msmstoken=jsonObject.getString("data");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        }


                    }
                });

    }

}
