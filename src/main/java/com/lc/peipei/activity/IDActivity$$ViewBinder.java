/*
 * Wires IDActivity's views to its fields after the layout is inflated. bind looks up the title
 * view and the goto_detail row by id, casts them into the target's fields, and sends clicks on the
 * row to onViewClicked. unbind clears both fields so the activity no longer holds the views.
 */
package com.lc.peipei.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lc.peipei.R;
import com.torsarel.xlibrary.view.TitleView;

public class IDActivity$$ViewBinder<T extends IDActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the bound
    // layout, so both ids must exist there.
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.goto_detail, "field 'gotoDetail' and method 'onViewClicked'");
    target.gotoDetail = finder.castView(view, R.id.goto_detail, "field 'gotoDetail'");
    // The click listener goes on the goto_detail view, because view still holds that lookup at
    // this point.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.gotoDetail = null;
  }
}
