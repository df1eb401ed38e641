/*
 * Binds the refund screen's title, reason tag layout, note field and submit button to the
 * activity's fields. Submit clicks go through a debounced listener to onViewClicked, so a quick
 * repeat tap yields one call. unbind nulls all four fields.
 */
package com.lc.peipei.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lc.peipei.R;

public class ApplyRefundActivity$$ViewBinder<T extends ApplyRefundActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If any of these ids is missing from the inflated layout, the lookup fails with its
    // description string.
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.tag_flow, "field 'tagFlow'");
    target.tagFlow = finder.castView(view, R.id.tag_flow, "field 'tagFlow'");
    view = finder.findRequiredView(source, R.id.edit_text, "field 'editText'");
    target.editText = finder.castView(view, R.id.edit_text, "field 'editText'");
    view = finder.findRequiredView(source, R.id.submit_apply, "field 'submitApply' and method 'onViewClicked'");
    target.submitApply = finder.castView(view, R.id.submit_apply, "field 'submitApply'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.tagFlow = null;
    target.editText = null;
    target.submitApply = null;
  }
}
