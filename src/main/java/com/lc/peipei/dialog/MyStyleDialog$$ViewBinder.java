/*
 * Connects MyStyleDialog's view fields and its click handler to the inflated layout. bind looks up
 * each required view by id and casts it into the target's field. It gives the cancel and confirm
 * views a debouncing listener that forwards the clicked view to onViewClicked, and unbind clears
 * the same four fields.
 */
package com.lc.peipei.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lc.peipei.R;

public class MyStyleDialog$$ViewBinder<T extends MyStyleDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with an error built from the quoted description if the id is
   * absent, so the layout must contain all four ids before bind is reached.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_image, "field 'dialogImage'");
    target.dialogImage = finder.castView(view, R.id.dialog_image, "field 'dialogImage'");
    view = finder.findRequiredView(source, R.id.dialog_content, "field 'dialogContent'");
    target.dialogContent = finder.castView(view, R.id.dialog_content, "field 'dialogContent'");
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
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

  @Override public void unbind(T target) {
    target.dialogImage = null;
    target.dialogContent = null;
    target.cancel = null;
    target.confirm = null;
  }
}
