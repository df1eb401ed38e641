/*
 * Binds MajorDialog's list and confirm button by id and routes clicks on confirm to onViewClicked
 * through ButterKnife's debouncing listener, which drops rapid repeat taps.
 */
package com.lc.peipei.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lc.peipei.R;

public class MajorDialog$$ViewBinder<T extends MajorDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing from the inflated
    // layout, so both ids must exist in it.
    view = finder.findRequiredView(source, R.id.first_list, "field 'firstList'");
    target.firstList = finder.castView(view, R.id.first_list, "field 'firstList'");
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = finder.castView(view, R.id.confirm, "field 'confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // unbind only clears the two fields; the click listener stays on the view.
    target.firstList = null;
    target.confirm = null;
  }
}
