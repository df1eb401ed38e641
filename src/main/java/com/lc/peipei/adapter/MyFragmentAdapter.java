package com.lc.peipei.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages over a caller-owned fragment list. With rebuild set, notifyDataSetChanged drops every page
 * and builds them again from the list, so a list whose fragments were replaced shows the new ones.
 */
public class MyFragmentAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;
    private boolean rebuild;

    public MyFragmentAdapter(FragmentManager fm, List<Fragment> fragments, boolean rebuild) {
        super(fm);
        this.fragments = fragments;
        this.rebuild = rebuild;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return rebuild ? POSITION_NONE : super.getItemPosition(object);
    }
}
