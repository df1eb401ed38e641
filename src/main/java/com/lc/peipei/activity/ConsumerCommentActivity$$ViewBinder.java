/*
 * Connects the consumer comment screen's views to its fields. bind looks up each required view by
 * resource id, casts it to the field's type and stores it on the target, and unbind clears the
 * same three fields.
 */
package com.lc.peipei.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lc.peipei.R;
import com.torsarel.xlibrary.ptr2.PullToRefreshLayout;
import com.torsarel.xlibrary.view.TitleView;

public class ConsumerCommentActivity$$ViewBinder<T extends com.lc.peipei.activity.ConsumerCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is used in the error message ButterKnife throws when the id is missing
    // from the layout or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.pull_refresh, "field 'pullRefresh'");
    target.pullRefresh = (PullToRefreshLayout) finder.castView(view, R.id.pull_refresh, "field 'pullRefresh'");
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = (TitleView) finder.castView(view, R.id.title_view, "field 'titleView'");
  }

  /**
   * Must match bind field for field, so the activity holds no view after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.pullRefresh = null;
    target.titleView = null;
  }
}
