/*
 * Generated ButterKnife binder for WithdrawSettingsActivity: it casts the title and three bank
 * labels onto the activity, and routes taps on the recompose view to its no-argument
 * onViewClicked. unbind nulls the same five fields.
 */
package com.lc.peipei.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lc.peipei.R;

public class WithdrawSettingsActivity$$ViewBinder<T extends WithdrawSettingsActivity> implements butterknife.ButterKnife.ViewBinder<T> {


    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.bank_name, "field 'bankName'");
        target.bankName = finder.castView(view, R.id.bank_name, "field 'bankName'");
        view = finder.findRequiredView(source, R.id.bank_branch_name, "field 'bankBranchName'");
        target.bankBranchName = finder.castView(view, R.id.bank_branch_name, "field 'bankBranchName'");
        view = finder.findRequiredView(source, R.id.bank_number, "field 'bankNumber'");
        target.bankNumber = finder.castView(view, R.id.bank_number, "field 'bankNumber'");
        // The recompose view is both a field and a click source; the debouncing listener drops the
        // view argument because the handler takes none.
        view = finder.findRequiredView(source, R.id.recompose, "field 'recompose' and method 'onViewClicked'");
        target.recompose = finder.castView(view, R.id.recompose, "field 'recompose'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }


    @Override
    public void unbind(T target) {
        target.titleView = null;
        target.bankName = null;
        target.bankBranchName = null;
        target.bankNumber = null;
        target.recompose = null;
    }


}
