/*
 * Fragment that inflates fragment_project and looks up its list view. It adds no listeners, no
 * data loading and no click handling.
 */
package com.fenvivex.hurong.personal.activity;

import android.view.View;
import android.widget.ListView;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseFragment;

public class ProjectFragment extends BaseFragment {

    private ListView projectfragment_lv;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_project;
    }

    @Override
    protected void initValues() {
        // Searches the host activity's views rather than this fragment's own.
        projectfragment_lv= (ListView) getActivity().findViewById(R.id.projectfragment_lv);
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
