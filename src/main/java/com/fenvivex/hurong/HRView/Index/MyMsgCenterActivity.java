/*
 * Message centre with two swipeable pages, notices at index 0 and personal messages at index 1,
 * kept in step with a two-button RadioGroup. As the IMessageView for MessagePresenter, it is
 * driven through callbacks: initData checks login and asks for notice page 1, and results come
 * back through loadNoticeData and loadMessageData, whose load type picks auto-refresh,
 * fill-from-top or append. Both XListViews share this activity's onRefresh and onLoadMore, which
 * choose the list by the pager's current page and keep a page counter for each list. Messages are
 * first requested only when page 1 is first shown.
 */
package com.fenvivex.hurong.HRView.Index;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fenvivex.hurong.HRPresenter.Index.MessageListAdapter;
import com.fenvivex.hurong.HRPresenter.Index.MessagePresenter;
import com.fenvivex.hurong.HRPresenter.Index.NoticeListAdapter;
import com.fenvivex.hurong.HRPresenter.MyPageAdapter;
import com.fenvivex.hurong.HRView.Main.MainActivity;
import com.fenvivex.hurong.HRView.MyCenter.RegActivity;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.bean.MessageInfo;
import com.fenvivex.hurong.bean.NoticeInfo;
import com.fenvivex.hurong.myview.HeadView;
import com.fenvivex.hurong.myview.Refresh.XListView;
import com.fenvivex.hurong.tools.Myloading;
import com.fenvivex.hurong.utils.ToolUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MyMsgCenterActivity extends BaseActivity implements IMessageView, View.OnClickListener, XListView.IXListViewListener {
    private HeadView mHeadView;
    private Context mContext;
    private RadioGroup mRadioGroup;
    private RadioButton mNoticeRadioButton, mMessageRadioButton;
    private ViewPager mCenterViewPager;
    /**
     * The add order below fixes pager indices: 0 is notices, 1 is messages; the page listener,
     * radio listener, onRefresh and onLoadMore all assume this.
     */
    private List<View> mPageviews;

    private NoticeListAdapter mNoticeListAdapter;

    private MyPageAdapter myPageAdapter;

    private LayoutInflater inflater;

    private View mNoticeView, mMessageView;

    private XListView mNoticeXListView, mMessageXListView;

    private LinearLayout mLoginLinearLayout, mWithoutMessageLinearLayout, mWithoutNoticeLinearLayout, mReadAllLinearLayout;

    private Button mLoginButton, mRegisterButton;

    private MessagePresenter mMessagePresenter;

    private TextView mWithoutNoticeTextView, mWithoutMessageTextView;

    private Myloading myloading;
    /**
     * Both counters start at 1, go back to 1 on refresh and go up by one on load more; the append
     * branch compares them with totPage.
     */
    private int currentpage_notice = 1;
    private int currentpage_message = 1;
    /**
     * Counts how often the message page has been selected; only the first selection, at 0,
     * triggers a load, and it is never reset.
     */
    private int messageLoadTimes = 0;

    private MessageListAdapter mMessageListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.f_mymsg_center_view;
    }

    @Override
    protected void initValues() {
        mContext = this;
        mPageviews = new ArrayList<View>();
        myloading = new Myloading(mContext);
        mHeadView = (HeadView) findViewById(R.id.my_msgcenter_head);
        mRadioGroup = (RadioGroup) findViewById(R.id.my_msgcenter_rg);
        mNoticeRadioButton = (RadioButton) findViewById(R.id.my_msgcenter_gonggao_rb);
        mMessageRadioButton = (RadioButton) findViewById(R.id.my_msgcenter_geren_rb);
        mCenterViewPager = (ViewPager) findViewById(R.id.my_msgcenter_vp);

        mMessagePresenter = new MessagePresenter(mContext, this);

        // 初始化界面
        inflater = LayoutInflater.from(mContext);
        mNoticeView = inflater.inflate(R.layout.f_gonggao_list, null);
        mMessageView = inflater.inflate(R.layout.f_mymsglist, null);

        // 将要分页显示的View装入数组中
        mPageviews.add(mNoticeView);
        mPageviews.add(mMessageView);

        mNoticeXListView = (XListView) mNoticeView.findViewById(R.id.notice_x_list_view);
        mMessageXListView = (XListView) mMessageView.findViewById(R.id.message_x_list_view);

        // 屏蔽掉在滚动的时候触发加载数据
        mMessageXListView.setPullLoadEnable(false);
        mNoticeListAdapter = new NoticeListAdapter(mContext);

        mNoticeXListView.setAdapter(mNoticeListAdapter);
        // 屏蔽掉在滚动的时候触发加载数据
        mNoticeXListView.setPullLoadEnable(false);

        mMessageListAdapter = new MessageListAdapter(mContext);

        mMessageXListView.setAdapter(mMessageListAdapter);

        mLoginLinearLayout = (LinearLayout) mMessageView.findViewById(R.id.mymsg_list_nologin);
        mLoginButton = (Button) mLoginLinearLayout.findViewById(R.id.mymsg_nologin_login);
        mRegisterButton = (Button) mLoginLinearLayout.findViewById(R.id.mymsg_nologin_register);

        mReadAllLinearLayout = (LinearLayout) mMessageView.findViewById(R.id.mymsg_readall);

        // 初始化Adapter
        myPageAdapter = new MyPageAdapter(mPageviews);
        mCenterViewPager.setAdapter(myPageAdapter);

        // Both page layouts contain a view with the id no_msg_view, so each is found inside its
        // own page root rather than through the activity.
        mWithoutNoticeLinearLayout = (LinearLayout) mNoticeView.findViewById(R.id.no_msg_view);
        mWithoutMessageLinearLayout = (LinearLayout) mMessageView.findViewById(R.id.no_msg_view);
        mWithoutNoticeTextView = (TextView) mWithoutNoticeLinearLayout.findViewById(R.id.no_data_text);
        mWithoutMessageTextView = (TextView) mWithoutMessageLinearLayout.findViewById(R.id.no_data_text);
    }

    @Override
    protected void initListener() {
        mHeadView.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void backClickListener() {
                // Before closing, sends arg1 5010 to the index fragment's handler, but only when
                // both MainActivity.instance and its indexFragment exist; the activity finishes
                // either way.
                Message msg = new Message();
                msg.arg1 = 5010;
                if (MainActivity.instance != null && MainActivity.instance.indexFragment != null) {
                    MainActivity.instance.indexFragment.handler.sendMessage(msg);
                }

                finish();
            }

            @Override
            public void operatorClickListener() {

            }
        });
        mCenterViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        // Keeps the radio buttons in step with swiping; the radio listener's
                        // setCurrentItem then targets the page already shown.
                        mNoticeRadioButton.performClick();
                        MobclickAgent.onEvent(mContext, "1004");
                        break;
                    case 1:
                        MobclickAgent.onEvent(mContext, "5012");
                        mMessageRadioButton.performClick();
                        // The first visit requests page 1 with loadType 0, which makes
                        // loadMessageData call autoRefresh instead of adding items; later visits
                        // rely on pull-to-refresh.
                        if (messageLoadTimes == 0) {
                            currentpage_message = 1;
                            // 首次进入时加载第一页数据
                            mMessagePresenter.loadMessage(currentpage_message, 0);
                        }
                        messageLoadTimes++;
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                switch (i) {
                    case R.id.my_msgcenter_gonggao_rb:
                        mCenterViewPager.setCurrentItem(0);
                        break;
                    case R.id.my_msgcenter_geren_rb:
                        mCenterViewPager.setCurrentItem(1);
                        break;
                }
            }
        });

        mLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The target is passed as this class's fully qualified name in a string, so moving
                // or renaming the class requires changing it here too.
                ToolUtils.GoToLoginStyle((Activity) mContext,
                        "com.fenvivex.hurong.HRView.Index.MyMsgCenterActivity", null, true);
            }
        });

        mRegisterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, RegActivity.class));
            }
        });

        mReadAllLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is marked read and redrawn locally before the presenter's request, so
                // the UI does not wait for its result.
                mMessageListAdapter.changeItmeReadSgin();
                mMessageListAdapter.notifyDataSetChanged();
                mMessagePresenter.readAllMessage();
                MobclickAgent.onEvent(mContext, "5015");
            }
        });

        // 消息列表事件监听
        mMessageXListView.setXListViewListener(this);
        mNoticeXListView.setXListViewListener(this);
        // 消息详情
        mMessageXListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // List positions are offset by one from adapter indices, so position 0 is ignored
                // and, for example, a tap at position 3 opens adapter item 2.
                if (i >= 1) {
                    MessageInfo messageInfo = (MessageInfo) mMessageListAdapter.getItem(i - 1);
                    // 标示已读
                    mMessagePresenter.readSingleMessage(messageInfo.getID());
                    messageInfo.setReceiverIsRead(true);
                    mMessageListAdapter.notifyDataSetChanged();
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("messageTitle", messageInfo.getTitle());
                    bundle.putString("messageSendTime", messageInfo.getSendTime());
                    // The message body is reduced from HTML to plain text before it is passed on,
                    // so the detail screen shows it without markup.
                    String contentString=Html.fromHtml(messageInfo.getContent()).toString();
                    bundle.putString("messageContent", contentString);
                    intent.putExtras(bundle);
                    intent.setClass(mContext, MyMsgDetailActivity.class);
                    startActivity(intent);
                }
            }
        });

        // 公告详情
        mNoticeXListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (i >= 1) {
                    NoticeInfo info = (NoticeInfo) mNoticeListAdapter.getItem(i - 1);
                    // A notice without a URL does nothing when tapped.
                    if (info.getURL() != null) {
                        ToolUtils.loadWeb(mContext, info.getURL());
                    }
                }
            }
        });

    }

    @Override
    protected void initData() {
        // Notices load whether or not the user is logged in; messages wait until the message page
        // is shown.
        mMessagePresenter.checkLogin();
        mMessagePresenter.loadNotice(1, 0);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The login prompt only shows for a user who is not logged in, so if it is still visible
        // on return and the message page is current, page 1 is requested again with loadType 0.
        if (mLoginLinearLayout.getVisibility() == View.VISIBLE) {
            // 如果从登录完成之后再次进入自己应该刷新本页面
            if (mCenterViewPager.getCurrentItem() == 1) {
                mMessagePresenter.loadMessage(1, 0);
            }
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void showloading() {
        // No loader is shown while the activity is finishing.
        if (!isFinishing()) {
            myloading.show();
        }
    }

    @Override
    public void hideloading() {
        myloading.dismiss();
    }

    @Override
    public void showMsg(String msg) {
        showMyToast(msg);
    }

    @Override
    public void loadMessageData(List<MessageInfo> data, int loadType, int totPage) {
        // loadType 0 is the first request and only starts the list's refresh; 1 is a refresh
        // result; anything else is a load-more result.
        if (loadType == 0) {
            mMessageXListView.autoRefresh();
        } else if (loadType == 1) {
            // A refresh result is always page 1, so load more stays enabled only when there is
            // more than one page in total.
            if (totPage == 1) {
                mMessageXListView.setPullLoadEnable(false);
            } else {
                mMessageXListView.setPullLoadEnable(true);
            }
            mMessageListAdapter.addItemTop(data);
            mMessageListAdapter.notifyDataSetChanged();
            mMessageXListView.stopRefresh();
        } else {
            // Example: with totPage 3, after two load mores currentpage_message is 3, so load more
            // is switched off.
            if (currentpage_message == totPage) {
                mMessageXListView.setPullLoadEnable(false);
            } else {
                mMessageXListView.setPullLoadEnable(true);
            }
            mMessageListAdapter.addItemLast(data);
            mMessageListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showWithoutMessageData(String msg) {
        // The read-all bar is hidden with the list, since there is nothing to mark.
        mMessageXListView.setVisibility(View.GONE);
        mReadAllLinearLayout.setVisibility(View.GONE);
        mWithoutMessageLinearLayout.setVisibility(View.VISIBLE);
        mWithoutMessageTextView.setText(msg);
    }

    @Override
    public void hideWithoutMessageData() {
        mMessageXListView.setVisibility(View.VISIBLE);
        mReadAllLinearLayout.setVisibility(View.VISIBLE);
        mWithoutMessageLinearLayout.setVisibility(View.GONE);
    }

    @Override
    public void loadNoticeData(List<NoticeInfo> data, int loadType, int totPage) {
        // Same three load types and page checks as loadMessageData, applied to the notice list and
        // currentpage_notice.
        if (loadType == 0) {
            mNoticeXListView.autoRefresh();
        } else if (loadType == 1) {
            if (totPage == 1) {
                mNoticeXListView.setPullLoadEnable(false);
            } else {
                mNoticeXListView.setPullLoadEnable(true);
            }
            mNoticeListAdapter.addItemTop(data);
            mNoticeListAdapter.notifyDataSetChanged();
            mNoticeXListView.stopRefresh();
        } else {
            if (currentpage_notice == totPage) {
                mNoticeXListView.setPullLoadEnable(false);
            } else {
                mNoticeXListView.setPullLoadEnable(true);
            }
            mNoticeListAdapter.addItemLast(data);
            mNoticeListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showWithoutNoticeData(String msg) {
        mNoticeXListView.setVisibility(View.GONE);
        mWithoutNoticeLinearLayout.setVisibility(View.VISIBLE);
        mWithoutNoticeTextView.setText(msg);
    }

    @Override
    public void hideWithoutNoticeData() {
        mNoticeXListView.setVisibility(View.VISIBLE);
        mWithoutNoticeLinearLayout.setVisibility(View.GONE);
    }

    @Override
    public void showLoginView() {
        // Only the message list is hidden here; the read-all bar and the empty view keep their
        // current visibility.
        mMessageXListView.setVisibility(View.GONE);
        mLoginLinearLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoginView() {
        mMessageXListView.setVisibility(View.VISIBLE);
        mLoginLinearLayout.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        // Shared by both lists: the pager's current page decides which one is reloaded from page 1
        // with loadType 1.
        if (mCenterViewPager.getCurrentItem() == 0) {
            currentpage_notice = 1;
            mMessagePresenter.loadNotice(currentpage_notice, 1);
        } else if (mCenterViewPager.getCurrentItem() == 1) {
            currentpage_message = 1;
            mMessagePresenter.loadMessage(currentpage_message, 1);
        }
    }

    @Override
    public void onLoadMore() {
        // The counter is increased before the request, and loadType 2 makes the result go through
        // the append branch.
        if (mCenterViewPager.getCurrentItem() == 0) {
            currentpage_notice++;
            mMessagePresenter.loadNotice(currentpage_notice, 2);
        } else if (mCenterViewPager.getCurrentItem() == 1) {
            currentpage_message++;
            mMessagePresenter.loadMessage(currentpage_message, 2);
        }
    }
}
