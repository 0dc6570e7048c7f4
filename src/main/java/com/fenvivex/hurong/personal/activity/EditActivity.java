/*
 * Single-field text editor screen: it shows the caller's MID title, pre-fills the box with MSG,
 * and on the header's operator action returns the trimmed text under USERINFO with the
 * caller-supplied CODE as result code.
 */
package com.fenvivex.hurong.personal.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseActivity;
import com.fenvivex.hurong.base.ManageActivity;
import com.fenvivex.hurong.myview.HeadView;

public class EditActivity extends BaseActivity {
    private HeadView headView;
    private EditText edit_ed;
    /**
     * The empty default for msg is replaced in initValues by the MSG extra, which is null when
     * absent.
     */
    private String midtxt, msg = "";
    private int code;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit;
    }

    @Override
    protected void initValues() {
        ManageActivity.addActiviy("EditActivity", this);
        midtxt = getIntent().getExtras().getString("MID");
        edit_ed = (EditText) findViewById(R.id.edit_ed);
        headView = (HeadView) findViewById(R.id.edit_head);
        headView.setMidtxt(midtxt);
        // Missing CODE yields 0, which equals RESULT_CANCELED when returned.
        code = getIntent().getIntExtra("CODE", 0);
        msg = getIntent().getStringExtra("MSG");
        edit_ed.setText(msg);
    }


    @Override
    protected void initListener() {
        headView.setTopviewClickListener(new HeadView.TopviewClickListener() {
            @Override
            public void backClickListener() {
                // Finishing without setResult returns no USERINFO data to the caller.
                finish();
            }

            @Override
            public void operatorClickListener() {
                Intent intent = new Intent();
                // Trimming means "  Alice " comes back as "Alice".
                intent.putExtra("USERINFO", edit_ed.getText().toString().trim());
                setResult(code, intent);
                finish();

            }
        });
    }


    @Override
    protected void initData() {

    }

    @Override
    public void click(View v) {

    }

}
