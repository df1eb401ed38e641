/*
 * Generated ButterKnife binder for WithdrawCashEditActivity: bind looks up each annotated view in
 * the source, casts it onto the matching field of the target activity, and wires the clickable
 * rows and the code button to the activity's onViewClicked. unbind clears those same fields
 * afterwards. Bind must run after the layout is set, because every lookup is required and fails if
 * the view is absent.
 */
package com.lc.peipei.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lc.peipei.R;

public class WithdrawCashEditActivity$$ViewBinder<T extends WithdrawCashEditActivity> implements butterknife.ButterKnife.ViewBinder<T> {


    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is not in the inflated layout; the quoted
        // description is only used to name the missing field in that error.
        view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.username_text, "field 'usernameText'");
        target.usernameText = finder.castView(view, R.id.username_text, "field 'usernameText'");
        view = finder.findRequiredView(source, R.id.bank_text, "field 'bankText'");
        target.bankText = finder.castView(view, R.id.bank_text, "field 'bankText'");
        // The bank row is both a field and a click source, so the description names the method
        // too; the same view reference is reused for the listener below.
        view = finder.findRequiredView(source, R.id.bank, "field 'bank' and method 'onViewClicked'");
        target.bank = finder.castView(view, R.id.bank, "field 'bank'");
        // ButterKnife's debouncing listener filters rapid repeat clicks before forwarding the
        // tapped view to the activity, which then switches on its id.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bank_city_text, "field 'bankCityText'");
        target.bankCityText = finder.castView(view, R.id.bank_city_text, "field 'bankCityText'");
        view = finder.findRequiredView(source, R.id.bank_city, "field 'bankCity' and method 'onViewClicked'");
        target.bankCity = finder.castView(view, R.id.bank_city, "field 'bankCity'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.branch_name_text, "field 'branchNameText'");
        target.branchNameText = finder.castView(view, R.id.branch_name_text, "field 'branchNameText'");
        view = finder.findRequiredView(source, R.id.bank_branch_name, "field 'bankBranchName' and method 'onViewClicked'");
        target.bankBranchName = finder.castView(view, R.id.bank_branch_name, "field 'bankBranchName'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bank_number_text, "field 'bankNumberText'");
        target.bankNumberText = finder.castView(view, R.id.bank_number_text, "field 'bankNumberText'");
        view = finder.findRequiredView(source, R.id.bank_number, "field 'bankNumber' and method 'onViewClicked'");
        target.bankNumber = finder.castView(view, R.id.bank_number, "field 'bankNumber'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.phone_number, "field 'phoneNumber'");
        target.phoneNumber = finder.castView(view, R.id.phone_number, "field 'phoneNumber'");
        // The get-code button shares the single onViewClicked handler with the four rows; only the
        // view id tells them apart.
        view = finder.findRequiredView(source, R.id.get_code, "field 'getCode' and method 'onViewClicked'");
        target.getCode = finder.castView(view, R.id.get_code, "field 'getCode'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The code input is bound as a field only, with no listener, since it is read at submit
        // time.
        view = finder.findRequiredView(source, R.id.code, "field 'code'");
        target.code = finder.castView(view, R.id.code, "field 'code'");
    }


    @Override
    public void unbind(T target) {
        target.titleView = null;
        target.usernameText = null;
        target.bankText = null;
        target.bank = null;
        target.bankCityText = null;
        target.bankCity = null;
        target.branchNameText = null;
        target.bankBranchName = null;
        target.bankNumberText = null;
        target.bankNumber = null;
        target.phoneNumber = null;
        target.getCode = null;
        target.code = null;
    }


}
