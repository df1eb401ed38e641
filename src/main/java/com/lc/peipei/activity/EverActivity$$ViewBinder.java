/*
 * Binds the title bar, the RecyclerView list and the pull-to-refresh container into target's
 * fields by id. Binding fails if any of them is missing or of the wrong type. unbind sets the same
 * three fields back to null.
 */
package com.lc.peipei.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lc.peipei.R;

public class EverActivity$$ViewBinder<T extends com.lc.peipei.activity.EverActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.ever_list, "field 'everList'");
    target.everList = finder.castView(view, R.id.ever_list, "field 'everList'");
    view = finder.findRequiredView(source, R.id.pull_refresh, "field 'pullRefresh'");
    target.pullRefresh = finder.castView(view, R.id.pull_refresh, "field 'pullRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.everList = null;
    target.pullRefresh = null;
  }
}
