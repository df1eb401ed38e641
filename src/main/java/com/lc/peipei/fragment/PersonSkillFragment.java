package com.lc.peipei.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lc.peipei.R;
import com.lc.peipei.adapter.PersonSkillAdapter;
import com.lc.peipei.bean.UserIndexBean;
import com.zcx.helper.fragment.AppV4Fragment;

/**
 * The profile's "技能" tab: the person's qualifications from the "userIndexBean" argument; a row
 * opens the skill, its voice or its video.
 */
public class PersonSkillFragment extends AppV4Fragment {

    @Override
    protected int layoutId() {
        return R.layout.fragment_person_list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        UserIndexBean bean = (UserIndexBean) getArguments().getSerializable("userIndexBean");
        RecyclerView list = (RecyclerView) getView().findViewById(R.id.person_list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setNestedScrollingEnabled(false);
        list.setAdapter(new PersonSkillAdapter(getActivity(), bean.getData().getUser_qualifications()));
    }
}
