/*
 * Shows a breakdown of the user's assets taken entirely from the launching Intent. Five string
 * extras (asset, dsbjAmount, usableAmount, frozenAmount, unRepayAmount) are each displayed with
 * "元" appended, with no network request. The back button in the header simply finishes the screen.
 */
package com.fenvivex.hurong.personal.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.base.ManageActivity;
import com.fenvivex.hurong.myview.HeadView;

public class TotalAssetsActivity extends BaseActivity {

    private HeadView total_assets_headview;
    private TextView total_assets_number_tv;
    private TextView total_assets_principal_tv;
    private TextView total_assets_usable_tv;
    private TextView total_assets_freeze_tv;
    private TextView total_assets_liabilities_tv;


    @Override
    protected int getLayoutId() {
        return R.layout.total_assets_activity;
    }

    @Override
    protected void initValues() {
        ManageActivity.addActiviy("TotalAssetsActivity",this);

        total_assets_headview = (HeadView) findViewById(R.id.total_assets_headview);
        total_assets_number_tv = (TextView) findViewById(R.id.total_assets_number_tv);
        total_assets_principal_tv = (TextView) findViewById(R.id.total_assets_principal_tv);
        total_assets_usable_tv = (TextView) findViewById(R.id.total_assets_usable_tv);
        total_assets_freeze_tv = (TextView) findViewById(R.id.total_assets_freeze_tv);
        total_assets_liabilities_tv = (TextView) findViewById(R.id.total_assets_liabilities_tv);
    }

    @Override
    protected void initListener() {
        total_assets_headview.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void backClickListener() {
                    finish();
            }

            @Override
            public void operatorClickListener() {

            }
        });

    }

    @Override
    protected void initData() {
        // getExtras returns null when the Intent carries no extras, so the launcher must always
        // supply this bundle before initData reads from it.
        Bundle myBundle = getIntent().getExtras();
        // A missing key returns null, which the concatenation shows as "null元". An extra of
        // "1200.50" shows as "1200.50元"; values are displayed as given, with no formatting.
        String masset = myBundle.getString("asset");
        total_assets_number_tv.setText(masset + "元");

        String mdsbjAmount = myBundle.getString("dsbjAmount");
        total_assets_principal_tv.setText(mdsbjAmount + "元");

        String musableAmount = myBundle.getString("usableAmount");
        total_assets_usable_tv.setText(musableAmount + "元");

        String mfrozenAmount = myBundle.getString("frozenAmount");
        total_assets_freeze_tv.setText(mfrozenAmount + "元");

        String munRepayAmount = myBundle.getString("unRepayAmount");
        total_assets_liabilities_tv.setText(munRepayAmount + "元");
    }

    @Override
    public void click(View v) {

    }
}
