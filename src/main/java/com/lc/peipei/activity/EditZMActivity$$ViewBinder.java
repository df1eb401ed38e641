/*
 * Wires the views of EditZMActivity. bind looks up the title bar, the two text inputs and the
 * confirm button in source, stores each one in the matching field of target, and sends confirm
 * clicks to onViewClicked. unbind clears those four fields.
 */
package com.lc.peipei.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lc.peipei.R;

public class EditZMActivity$$ViewBinder<T extends com.lc.peipei.activity.EditZMActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.real_name, "field 'realName'");
    target.realName = finder.castView(view, R.id.real_name, "field 'realName'");
    view = finder.findRequiredView(source, R.id.id_number, "field 'idNumber'");
    target.idNumber = finder.castView(view, R.id.id_number, "field 'idNumber'");
    // findRequiredView fails when the id is absent, and castView fails when the view is not of the
    // field's declared type, so all four ids must be present in the bound layout.
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = finder.castView(view, R.id.confirm, "field 'confirm'");
    // The debouncing listener drops taps that arrive while an earlier tap is still being
    // dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.realName = null;
    target.idNumber = null;
    target.confirm = null;
  }
}
