/*
 * Binds the preview screen's back button and image pager to their fields. Back-button clicks go
 * through a debounced listener to onViewClicked, and unbind nulls both fields.
 */
package com.lc.peipei.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lc.peipei.R;

public class AppPreviewActivity$$ViewBinder<T extends AppPreviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // This handler takes no argument, so the clicked view p0 is not passed on.
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.preview_pager, "field 'previewPager'");
    target.previewPager = finder.castView(view, R.id.preview_pager, "field 'previewPager'");
  }

  @Override
  public void unbind(T target) {
    target.back = null;
    target.previewPager = null;
  }
}
