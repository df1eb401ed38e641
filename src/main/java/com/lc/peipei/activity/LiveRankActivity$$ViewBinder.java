/*
 * Connects LiveRankActivity's fields to its layout. bind looks up each required view by id, casts
 * it to the field's type and stores it on the target. It also gives the two tab labels a
 * debouncing click listener that calls onViewClicked. unbind sets the same four fields back to
 * null, so they must not be used after it runs.
 */
package com.lc.peipei.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lc.peipei.R;
import com.torsarel.xlibrary.view.TitleView;

public class LiveRankActivity$$ViewBinder<T extends LiveRankActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an exception naming the field when the layout lacks this id, so
        // a renamed or removed view stops the activity at bind time rather than at first use.
        view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.list1, "field 'list1' and method 'onViewClicked'");
        target.list1 = finder.castView(view, R.id.list1, "field 'list1'");
        // The debouncing listener collapses rapid repeated taps, so a double tap on a tab reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
              target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.list2, "field 'list2' and method 'onViewClicked'");
        target.list2 = finder.castView(view, R.id.list2, "field 'list2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
              target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    }

    @Override
    public void unbind(T target) {
        target.titleView = null;
        target.list1 = null;
        target.list2 = null;
        target.viewpager = null;
    }
}
