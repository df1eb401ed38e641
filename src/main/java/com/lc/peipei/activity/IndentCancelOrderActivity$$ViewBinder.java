/*
 * Wires IndentCancelOrderActivity's reason input, submit button, title view and reason list to its
 * fields by id. Submit clicks go to onViewClicked with the clicked view, and the activity switches
 * on that view's id. unbind nulls all four fields so the activity no longer holds the views.
 */
package com.lc.peipei.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lc.peipei.R;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.view.AppAdaptRecycler;

public class IndentCancelOrderActivity$$ViewBinder<T extends IndentCancelOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cancel_edit, "field 'cancelEdit'");
    target.cancelEdit = finder.castView(view, R.id.cancel_edit, "field 'cancelEdit'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    // The listener is attached to the submit view because view still holds it here; reordering the
    // later lookups above this line would attach it to a different view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onViewClicked can check its id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.cancel_list, "field 'cancelList'");
    target.cancelList = finder.castView(view, R.id.cancel_list, "field 'cancelList'");
  }

  @Override public void unbind(T target) {
    target.cancelEdit = null;
    target.submit = null;
    target.titleView = null;
    target.cancelList = null;
  }
}
