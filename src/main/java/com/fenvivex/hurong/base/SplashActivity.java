/*
 * Runs the first-launch guide: four inflated pages in a ViewPager, three indicator dots that
 * follow the selected page, and a start button on the last page. The start button opens the main
 * screen and records that the guide is done. initValues creates the page list while it is still
 * empty and hands it to the adapter. initData then fills the list and only afterwards calls
 * setAdapter, so the pages exist when the pager first asks for them. There are dots only for the
 * first three pages; on the fourth the dot row is hidden.
 */
package com.fenvivex.hurong.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvivex.hurong.HRPresenter.MyPageAdapter;
import com.fenvivex.hurong.HRView.Main.MainActivity;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.utils.Constants;
import com.fenvivex.hurong.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity{
    private TextView tab_thr_start_btn;
    private ViewPager appstart_vp;
    private LayoutInflater inflater;
    /**
     * Page views are inflated without a parent; they reach the screen only through the adapter's
     * list.
     */
    private View tab_one, tab_two, tab_thr, tab_four;
    private List<View> pages;
    private MyPageAdapter viewpageAdapter;
    private ImageView appstart_point_one, appstart_point_two, appstart_point_thr;
    private LinearLayout appstart_point_ll;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appstart;
    }

    @Override
    protected void initValues() {
        Window window = this.getWindow();
        // Hides the status bar for as long as the guide is shown.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        inflater = getLayoutInflater();
        tab_one = inflater.inflate(R.layout.tab_one, null);
        tab_two = inflater.inflate(R.layout.tab_two, null);
        tab_thr = inflater.inflate(R.layout.tab_thr, null);
        tab_four = inflater.inflate(R.layout.tab_four, null);

        // The start button belongs to the fourth page's layout, so it is looked up in tab_four
        // rather than through the activity's findViewById.
        tab_thr_start_btn = (TextView) tab_four.findViewById(R.id.splash_btb);
        // The dots and their row sit in the activity layout outside the pager, so they stay in
        // place while the pages slide.
        appstart_point_one = (ImageView) findViewById(R.id.appstart_point_one);
        appstart_point_two = (ImageView) findViewById(R.id.appstart_point_two);
        appstart_point_thr = (ImageView) findViewById(R.id.appstart_point_thr);
        appstart_point_ll = (LinearLayout) findViewById(R.id.appstart_point_ll);

        pages = new ArrayList<>();

        appstart_vp = (ViewPager) findViewById(R.id.appstart_vp);
        // The adapter receives the list while it is still empty; initData fills it before
        // setAdapter.
        viewpageAdapter = new MyPageAdapter(pages);
    }

    @Override
    protected void initListener() {
        appstart_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions 0 to 2 give the matching dot the checked drawable and the other two
                // the normal one. For example, selecting position 1 checks only the second dot.
                // Position 3 hides the whole row.
                switch (position) {
                    case 0:
                        appstart_point_one.setImageResource(R.drawable.splash_check_circle_bg);
                        appstart_point_two.setImageResource(R.drawable.splash_normal_circle_bg);
                        appstart_point_thr.setImageResource(R.drawable.splash_normal_circle_bg);
                        // Each of cases 0 to 2 makes the row visible again, because swiping back
                        // from the fourth page would otherwise leave it hidden.
                        appstart_point_ll.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        appstart_point_one.setImageResource(R.drawable.splash_normal_circle_bg);
                        appstart_point_two.setImageResource(R.drawable.splash_check_circle_bg);
                        appstart_point_thr.setImageResource(R.drawable.splash_normal_circle_bg);
                        appstart_point_ll.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        appstart_point_one.setImageResource(R.drawable.splash_normal_circle_bg);
                        appstart_point_two.setImageResource(R.drawable.splash_normal_circle_bg);
                        appstart_point_thr.setImageResource(R.drawable.splash_check_circle_bg);
                        appstart_point_ll.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        appstart_point_ll.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Opens the main screen with PAGECODE 5. It then records IS_FIRST_START as false and
        // finishes, so pressing back on the main screen does not return to the guide.
        tab_thr_start_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                Bundle b = new Bundle();
                b.putInt("PAGECODE", 5);
                intent.putExtras(b);
                startActivity(intent);
                ToolUtils.WriteConfigData(SplashActivity.this, Constants.IS_FIRST_START, false);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // The order of the adds sets page positions 0 to 3, which the dot switch in initListener
        // relies on.
        pages.add(tab_one);
        pages.add(tab_two);
        pages.add(tab_thr);
        pages.add(tab_four);

        appstart_vp.setAdapter(viewpageAdapter);
    }
}
