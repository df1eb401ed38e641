/*
 * Connects the forgot-password screen's views to its fields and routes three of them to the
 * screen's click handler. bind looks up each view by id in source, casts it to the field's type
 * and stores it on target. The get-code, next and eye views also get a click listener that
 * forwards the tapped view to onViewClicked. unbind clears every field so the target no longer
 * holds the views.
 */
package com.lc.peipei.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lc.peipei.R;

public class LoginToForgetActivity$$ViewBinder<T extends com.lc.peipei.activity.LoginToForgetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field, so a missing view or one of the wrong type fails
    // with a message saying which binding broke.
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.forget_1, "field 'forget1'");
    target.forget1 = finder.castView(view, R.id.forget_1, "field 'forget1'");
    // This view is both stored as a field and wired to a click handler, so its description names
    // the field and the method.
    view = finder.findRequiredView(source, R.id.next, "field 'next' and method 'onViewClicked'");
    target.next = finder.castView(view, R.id.next, "field 'next'");
    // The debouncing listener lets a rapid double tap reach the handler once. It passes the tapped
    // view through, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forget_2, "field 'forget2'");
    target.forget2 = finder.castView(view, R.id.forget_2, "field 'forget2'");
    view = finder.findRequiredView(source, R.id.get_code, "field 'getCode' and method 'onViewClicked'");
    target.getCode = finder.castView(view, R.id.get_code, "field 'getCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.eyes, "field 'eyes' and method 'onViewClicked'");
    target.eyes = finder.castView(view, R.id.eyes, "field 'eyes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.phone_number, "field 'phoneNumber'");
    target.phoneNumber = finder.castView(view, R.id.phone_number, "field 'phoneNumber'");
    view = finder.findRequiredView(source, R.id.code_edit, "field 'codeEdit'");
    target.codeEdit = finder.castView(view, R.id.code_edit, "field 'codeEdit'");
    view = finder.findRequiredView(source, R.id.new_pass, "field 'newPass'");
    target.newPass = finder.castView(view, R.id.new_pass, "field 'newPass'");
  }

  @Override
  public void unbind(T target) {
    // Clears the fields in the same order bind set them, so a later callback cannot touch views
    // after unbinding.
    target.titleView = null;
    target.forget1 = null;
    target.next = null;
    target.forget2 = null;
    target.getCode = null;
    target.eyes = null;
    target.phoneNumber = null;
    target.codeEdit = null;
    target.newPass = null;
  }
}
