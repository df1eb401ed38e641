/*
 * Lets ChangePhoneActivity reach its layout. bind looks up each required view by id, casts it to
 * the field's type and stores it in the activity. It also routes taps on the get-code and confirm
 * views to the activity's onViewClicked. unbind clears the same nine fields so the activity stops
 * holding the views. bind has to run after the content view is set, because every lookup is
 * required.
 */
package com.lc.peipei.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lc.peipei.R;

public class ChangePhoneActivity$$ViewBinder<T extends ChangePhoneActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each findRequiredView call fails with the given description if the id is not in source.
        // A layout missing any of these ids stops binding at that lookup.
        view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.old_num, "field 'oldNum'");
        target.oldNum = finder.castView(view, R.id.old_num, "field 'oldNum'");
        view = finder.findRequiredView(source, R.id.new_num, "field 'newNum'");
        target.newNum = finder.castView(view, R.id.new_num, "field 'newNum'");
        view = finder.findRequiredView(source, R.id.password, "field 'password'");
        target.password = finder.castView(view, R.id.password, "field 'password'");
        view = finder.findRequiredView(source, R.id.code, "field 'code'");
        target.code = finder.castView(view, R.id.code, "field 'code'");
        view = finder.findRequiredView(source, R.id.get_code, "field 'getCode' and method 'onViewClicked'");
        target.getCode = finder.castView(view, R.id.get_code, "field 'getCode'");
        // The debouncing listener drops rapid repeat taps, so one tap sends one code request. Both
        // buttons share one handler, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
        target.confirm = finder.castView(view, R.id.confirm, "field 'confirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.old_layout, "field 'oldLayout'");
        target.oldLayout = finder.castView(view, R.id.old_layout, "field 'oldLayout'");
        view = finder.findRequiredView(source, R.id.pass_layout, "field 'passLayout'");
        target.passLayout = finder.castView(view, R.id.pass_layout, "field 'passLayout'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here. The click listeners set in bind stay attached to the
        // views.
        target.titleView = null;
        target.oldNum = null;
        target.newNum = null;
        target.password = null;
        target.code = null;
        target.getCode = null;
        target.confirm = null;
        target.oldLayout = null;
        target.passLayout = null;
    }
}
