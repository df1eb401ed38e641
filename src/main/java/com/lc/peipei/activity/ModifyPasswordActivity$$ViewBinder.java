/*
 * Binds the change-password screen's title, three password inputs and two tappable views to their
 * fields. bind finds each view by id in source and casts it into the matching field on target. The
 * forget link and the confirm button also get a click listener that forwards the view to
 * onViewClicked, and unbind nulls all six fields.
 */
package com.lc.peipei.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lc.peipei.R;

public class ModifyPasswordActivity$$ViewBinder<T extends com.lc.peipei.activity.ModifyPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.old_password, "field 'oldPassword'");
    target.oldPassword = finder.castView(view, R.id.old_password, "field 'oldPassword'");
    view = finder.findRequiredView(source, R.id.new_password, "field 'newPassword'");
    target.newPassword = finder.castView(view, R.id.new_password, "field 'newPassword'");
    view = finder.findRequiredView(source, R.id.new_password2, "field 'newPassword2'");
    target.newPassword2 = finder.castView(view, R.id.new_password2, "field 'newPassword2'");
    // The forget link and the confirm button share the same onViewClicked method, which tells them
    // apart by the id of the view it receives.
    view = finder.findRequiredView(source, R.id.forget, "field 'forget' and method 'onViewClicked'");
    target.forget = finder.castView(view, R.id.forget, "field 'forget'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = finder.castView(view, R.id.confirm, "field 'confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears all six fields so the activity no longer references its views after unbinding.
    target.titleView = null;
    target.oldPassword = null;
    target.newPassword = null;
    target.newPassword2 = null;
    target.forget = null;
    target.confirm = null;
  }
}
