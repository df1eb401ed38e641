/*
 * Fills HotFragment's list and pull-to-refresh fields with the views found by id in the given
 * source, casting each to the field's type. unbind clears both fields, so the fragment keeps no
 * view references after its view is released.
 */
package com.lc.peipei.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lc.peipei.R;

public class HotFragment$$ViewBinder<T extends HotFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hot_lists, "field 'hotLists'");
    target.hotLists = finder.castView(view, R.id.hot_lists, "field 'hotLists'");
    view = finder.findRequiredView(source, R.id.hot_pull_refresh, "field 'hotPullRefresh'");
    target.hotPullRefresh = finder.castView(view, R.id.hot_pull_refresh, "field 'hotPullRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.hotLists = null;
    target.hotPullRefresh = null;
  }
}
