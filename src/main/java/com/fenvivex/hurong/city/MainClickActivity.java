/*
 * Lets the user pick a province and city from a CityPicker shown in a bottom popup, then writes
 * the chosen names and codes into a TextView on the main layout. onCreate builds the popup once
 * through selectionCityPOP; the button only dims the window and shows it. The picker's callback
 * stores the four values in static fields and posts message 1 to the static handler, which copies
 * the names into the popup's two labels. The OK button later reads the same statics to build
 * city_all. Dismissing the popup by any path restores the window alpha.
 */
package com.fenvivex.hurong.city;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvivex.hurong.R;

public class MainClickActivity extends Activity {

    private Button my_button_click;
    private View cityPopView;
    private PopupWindow mCityPop;
    private TextView textView;
    private CityPicker cityPicker;
    /**
     * Static so the static handler can reach them; they point at the labels of the most recently
     * built popup.
     */
    private static TextView sheng_Text,shi_Text;

    private View mDatePopView;
    private PopupWindow mDatePop;

    /**
     * Written by the picker callback and read by the OK button; they stay null until the picker
     * reports a selection, and being static they outlive any one activity instance.
     */
    private static String mSheng; // 省份
    private static String mShi; // 市区
    private static String mShengcode; // 省份编号
    private static String mShicode; // 市区编号


    /**
     * Holds the last confirmed selection as the four values joined by two spaces, or an empty
     * string after Cancel; public and static so it can be read without an instance.
     */
    public static  String city_all = "";

    private TextView Select_Ok,Select_Cancel;



    /**
     * Message 1 refreshes the two popup labels from the static name fields; any other what value
     * is ignored.
     */
    public static Handler handler = new Handler()

    {
        public void handleMessage(Message msg)
        {
            switch (msg.what) {
                case 1:
                    sheng_Text.setText(""+mSheng);
                    shi_Text.setText(""+mShi);
                    break;
            }
        }

    };




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_click);

        my_button_click = (Button) findViewById(R.id.my_button_click);
        textView = (TextView) findViewById(R.id.my_text_city);

        // 初始弹出窗体控件
        selectionCityPOP(R.layout.select_city_pop_main_layout);

        my_button_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Dims the activity to 30% opacity before showing; the popup's dismiss listener
                // sets it back to 1.
                backgroundAlpha(0.3f);
                showSelectionCityPOP(my_button_click);

            }
        });
    }
    /**
     * 城市选择窗口
     */
    private void showSelectionCityPOP(View view) {
        // Keeps the same PopupWindow from being shown twice when the button is tapped while it is
        // already open.
        if (!mCityPop.isShowing()) {
            mCityPop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 初始化城市选择pop的控件
     *
     * @param resId R.layout.XX 城市选择popview的布局文件
     */
    private void selectionCityPOP(int resId) {

        // Inflated with a null parent, so the layout root's own params are dropped and the
        // PopupWindow size of full width by wrap-content applies.
        cityPopView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(resId, null); // 获取pop布局文件
        // 加载界面
        mCityPop = new PopupWindow(cityPopView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // 设置背景
        mCityPop.setBackgroundDrawable(getResources().getDrawable(R.drawable.fullscreen_share_bg));
        // With a background drawable set, an outside touch dismisses the popup, which runs the
        // dismiss listener and restores the alpha.
        mCityPop.setOutsideTouchable(true);
        mCityPop.setAnimationStyle(R.style.mypopwindow_anim_style);



        //设置两个textview的控件

        cityPicker = (CityPicker) cityPopView.findViewById(R.id.citypicker);
        sheng_Text = (TextView) cityPopView.findViewById(R.id.get_sheng);
        shi_Text = (TextView) cityPopView.findViewById(R.id.get_shi);
        Select_Ok = (TextView) cityPopView.findViewById(R.id.Select_City_Ok);
        Select_Cancel = (TextView) cityPopView.findViewById(R.id.Select_City_Cancel);


        // Seeds the province label from the picker's current string and clears the city label
        // until the callback fills it.
        sheng_Text.setText(""+cityPicker.getCity_string());
        shi_Text.setText("");
        cityPicker.setCity(new CityPicker.testCity() {

            @Override
            public void cityAll(String sheng, String shi, String shengcode, String shicode) {

                // Values go into the statics before posting, because the handler reads mSheng and
                // mShi rather than anything in the message.
                mSheng = sheng;
                mShi = shi;
                mShengcode = shengcode;
                mShicode = shicode;

                handler.sendEmptyMessage(1);
            }
        });

        //设置按钮监听
        Select_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Java turns a null field into the text "null" here; the check below swaps in a
                // fixed default only when all four are still null, as before any picker callback.
                city_all=mSheng+"  "+mShi+"  "+mShengcode+"  "+mShicode;

                if (mSheng == null && mShi == null && mShengcode ==null && mShicode == null){

                    city_all = "北京市  北京市市区  11000  110000";
                }
                textView.setText(""+city_all);
                mCityPop.dismiss();
            }
        });

        Select_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cancel clears only city_all; the main TextView and the static selection fields
                // keep their values.
                city_all="";
                mCityPop.dismiss();
            }
        });


        mCityPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity for every way the popup closes: OK, Cancel or an outside
                // touch.
                backgroundAlpha(1f);
            }
        });
        // 更新状态
        mCityPop.update();
        // The popup is not showing yet, so these flags take effect the next time
        // showSelectionCityPOP shows it.
        mCityPop.setTouchable(true);
        mCityPop.setFocusable(true);
    }


    /**
     * 此方法用于改变背景的透明度，从而达到“变暗”的效果
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, which is what dims the content behind
        // the popup; 0.3f is the dimmed state and 1f the normal one.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }
}
