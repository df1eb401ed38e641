/*
 * Looks up the three views AccountDetailActivity needs and stores them in its package-visible
 * fields. The activity's ButterKnife.bind(this) call runs bind, and unbind clears the same fields
 * again.
 */
package com.lc.peipei.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lc.peipei.R;
import com.torsarel.xlibrary.ptr2.PullToRefreshLayout;
import com.torsarel.xlibrary.view.TitleView;

public class AccountDetailActivity$$ViewBinder<T extends AccountDetailActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing from the
    // inflated layout, so a renamed id stops binding at startup instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.detail_list, "field 'detailList'");
    target.detailList = finder.castView(view, R.id.detail_list, "field 'detailList'");
    view = finder.findRequiredView(source, R.id.pull_refresh, "field 'pullRefresh'");
    target.pullRefresh = finder.castView(view, R.id.pull_refresh, "field 'pullRefresh'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.detailList = null;
    target.pullRefresh = null;
  }
}
