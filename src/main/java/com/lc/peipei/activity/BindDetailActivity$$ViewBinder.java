/*
 * Wires BindDetailActivity's views to its fields and its click handling. bind looks up each
 * required view by resource id in the source and casts it into the matching target field. For the
 * bind button and the bind layout it also installs a debouncing click listener that passes the
 * clicked view to onViewClicked. unbind nulls the same five fields so the activity stops holding
 * its views. bind must run after the layout is inflated, since findRequiredView fails on any id it
 * cannot find.
 */
package com.lc.peipei.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lc.peipei.R;

public class BindDetailActivity$$ViewBinder<T extends com.lc.peipei.activity.BindDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.bind_icon, "field 'bindIcon'");
        target.bindIcon = finder.castView(view, R.id.bind_icon, "field 'bindIcon'");
        // The description string names both the field and the click method, so a failure message
        // points at every binding that needs this view.
        view = finder.findRequiredView(source, R.id.bind_btn, "field 'bindBtn' and method 'onViewClicked'");
        target.bindBtn = finder.castView(view, R.id.bind_btn, "field 'bindBtn'");
        // Both clickable views share onViewClicked, which tells them apart by the view's id.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.phone_number, "field 'phoneNumber'");
        target.phoneNumber = finder.castView(view, R.id.phone_number, "field 'phoneNumber'");
        view = finder.findRequiredView(source, R.id.bind_layout, "field 'bindLayout' and method 'onViewClicked'");
        target.bindLayout = finder.castView(view, R.id.bind_layout, "field 'bindLayout'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                }
        );
    }

    /**
     * Clears every field set in bind; the click listeners are not removed and stay attached to the
     * views themselves.
     */
    @Override
    public void unbind(T target) {
        target.titleView = null;
        target.bindIcon = null;
        target.bindBtn = null;
        target.phoneNumber = null;
        target.bindLayout = null;
    }
}
