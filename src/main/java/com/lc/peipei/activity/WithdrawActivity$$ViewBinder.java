/*
 * Binds WithdrawActivity's fields to views found by id in the given source and routes clicks on
 * rule_withdraw and submit_withdraw to onViewClicked. Each view is looked up as required and cast
 * to its field's type. unbind sets all eight fields back to null.
 */
package com.lc.peipei.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lc.peipei.R;
import com.torsarel.xlibrary.view.TitleView;

public class WithdrawActivity$$ViewBinder<T extends com.lc.peipei.activity.WithdrawActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The views are bound in layout-id order; each findRequiredView description names the field, and
   * the method too where one is wired, for the error raised when the id is not found.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.bank_name, "field 'bankName'");
    target.bankName = finder.castView(view, R.id.bank_name, "field 'bankName'");
    view = finder.findRequiredView(source, R.id.bank_number, "field 'bankNumber'");
    target.bankNumber = finder.castView(view, R.id.bank_number, "field 'bankNumber'");
    view = finder.findRequiredView(source, R.id.cash_number, "field 'cashNumber'");
    target.cashNumber = finder.castView(view, R.id.cash_number, "field 'cashNumber'");
    view = finder.findRequiredView(source, R.id.could_withdraw, "field 'couldWithdraw'");
    target.couldWithdraw = finder.castView(view, R.id.could_withdraw, "field 'couldWithdraw'");
    // rule_withdraw is both a field and a click source, so the view found here is stored and also
    // given a listener.
    view = finder.findRequiredView(source, R.id.rule_withdraw, "field 'ruleWithdraw' and method 'onViewClicked'");
    target.ruleWithdraw = finder.castView(view, R.id.rule_withdraw, "field 'ruleWithdraw'");
    // DebouncingOnClickListener ignores clicks that follow one another too quickly, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tips_text, "field 'tipsText'");
    target.tipsText = finder.castView(view, R.id.tips_text, "field 'tipsText'");
    // submit_withdraw is bound the same way as rule_withdraw: stored in its field and given a
    // click listener.
    view = finder.findRequiredView(source, R.id.submit_withdraw, "field 'submitWithdraw' and method 'onViewClicked'");
    target.submitWithdraw = finder.castView(view, R.id.submit_withdraw, "field 'submitWithdraw'");
    // Submit clicks go to the same onViewClicked, which tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases every bound view so the activity no longer holds references to them after unbind.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.bankName = null;
    target.bankNumber = null;
    target.cashNumber = null;
    target.couldWithdraw = null;
    target.ruleWithdraw = null;
    target.tipsText = null;
    target.submitWithdraw = null;
  }
}
