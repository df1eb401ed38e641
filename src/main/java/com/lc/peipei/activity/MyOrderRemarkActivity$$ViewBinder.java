/*
 * Finds the title bar and the RecyclerView of MyOrderRemarkActivity in the source by id, failing
 * if either id is absent, and sets both fields to null on unbind.
 */
package com.lc.peipei.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lc.peipei.R;
import com.torsarel.xlibrary.view.TitleView;

public class MyOrderRemarkActivity$$ViewBinder<T extends MyOrderRemarkActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleview, "field 'titleview'");
    target.titleview = finder.castView(view, R.id.titleview, "field 'titleview'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
  }

  @Override public void unbind(T target) {
    target.titleview = null;
    target.recycler = null;
  }
}
