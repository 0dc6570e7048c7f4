/*
 * Shows the user's bank cards in a popup and reports the tapped card back to one of two screens.
 * The constructor builds the whole popup: it inflates the layout, binds the list to a
 * PopBankListAdapter over the given cards, sizes the window and wires the title tap and the item
 * taps. The type passed in picks the receiver: 1 sends to ChongZhiActivity, any other value to
 * TiXianActivity, each reached through its static instance's handler.
 */
package com.fenvivex.hurong.tools;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.bean.MyBankListInfo;
import com.fenvivex.hurong.personal.activity.ChongZhiActivity;
import com.fenvivex.hurong.personal.activity.TiXianActivity;
import com.fenvivex.hurong.personal.adapter.PopBankListAdapter;
import com.fenvivex.hurong.utils.ToolUtils;

import java.util.List;

public class BankListPop extends PopupWindow {
    private View mMenuView;
    private PopBankListAdapter myBankListAdapter;
    private ListView pop_banklist_xlv;
    private RelativeLayout pop_changebank_title;
    private int mtype;

    public BankListPop(final Context context, final List<MyBankListInfo> myBankListInfos, int type) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mtype = type;
        myBankListAdapter = new PopBankListAdapter(context);
        myBankListAdapter.setData(myBankListInfos);
        mMenuView = inflater.inflate(R.layout.pop_mybanklist, null);
        setContentView(mMenuView);
        pop_changebank_title = (RelativeLayout) mMenuView.findViewById(R.id.pop_changebank_title);
        pop_banklist_xlv = (ListView) mMenuView.findViewById(R.id.pop_banklist_xlv);
        pop_banklist_xlv.setAdapter(myBankListAdapter);//设置银行卡列表的adapter
        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        // Lists of more than two cards get a fixed height of a third of the screen, so a
        // 1920-pixel screen gives 640 pixels and the list scrolls; two or fewer cards wrap their
        // content.
        if (myBankListInfos.size() > 2) {
            setHeight(ToolUtils.getScreenHeight(context) / 3);
        } else {
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setOutsideTouchable(true);
        setAnimationStyle(R.style.aplppw_anim);
        setFocusable(true);
        pop_banklist_xlv.setFocusable(true);

        // Tapping the title row closes the popup without choosing a card.
        pop_changebank_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        pop_banklist_xlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The message carries arg1 set to 1002 and the tapped card as obj; the receiving
                // screen's static instance and handler are dereferenced without checks, so that
                // screen must already exist.
                Message msg = new Message();
                msg.arg1 = 1002;
                // position indexes myBankListInfos directly, so the adapter rows must follow the
                // order of this list.
                msg.obj = myBankListInfos.get(position);
                if (mtype == 1) {
                    ChongZhiActivity.instance.handler.sendMessage(msg);
                } else {
                    TiXianActivity.instance.handler.sendMessage(msg);
                }

                // Closes after sending, so each tap delivers exactly one card.
                dismiss();
            }
        });
    }
}
