/*
 * Fragment that inflates fragment_assign and looks up its list view; its listener, data and click
 * hooks are empty.
 */
package com.fenvivex.hurong.personal.activity;

import android.view.View;
import android.widget.ListView;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseFragment;

//转让
public class AssignFragment extends BaseFragment {

    private ListView assignfragment_lv;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_assign;
    }

    @Override
    protected void initValues() {
        // Searches the hosting activity's view tree rather than the fragment's own view, so the
        // list is only found if that tree already contains it.
        assignfragment_lv=(ListView) getActivity().findViewById(R.id.assignfragment_lv);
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
