/*
 * Copies three views from the inflated layout into JoinRecordActivity's package-visible fields,
 * and clears them again later. bind looks up each id with findRequiredView and casts it to the
 * field's type, and unbind sets the same three fields to null.
 */
package com.lc.peipei.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lc.peipei.R;
import com.torsarel.xlibrary.ptr2.PullToRefreshLayout;
import com.torsarel.xlibrary.view.TitleView;

public class JoinRecordActivity$$ViewBinder<T extends JoinRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source; the quoted text names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.record_list, "field 'recordList'");
    target.recordList = finder.castView(view, R.id.record_list, "field 'recordList'");
    view = finder.findRequiredView(source, R.id.pull_refresh, "field 'pullRefresh'");
    target.pullRefresh = finder.castView(view, R.id.pull_refresh, "field 'pullRefresh'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields stops the activity from holding the views after unbinding.
    target.titleView = null;
    target.recordList = null;
    target.pullRefresh = null;
  }
}
