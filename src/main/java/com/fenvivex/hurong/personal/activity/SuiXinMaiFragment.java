/*
 * Fragment shell that inflates the fragment_suixinmai layout and looks up its ListView; it sets no
 * listeners, loads no data and handles no clicks.
 */
package com.fenvivex.hurong.personal.activity;

import android.view.View;
import android.widget.ListView;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseFragment;

public class SuiXinMaiFragment extends BaseFragment {

    private ListView suixinamifragment_lv;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_suixinmai;
    }

    @Override
    protected void initValues() {
        // The lookup goes through the host activity's views rather than the fragment's own, so the
        // list id must already be attached to the activity.
        suixinamifragment_lv = (ListView) getActivity().findViewById(R.id.suixinamifragment_lv);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void click(View v) {

    }

}
