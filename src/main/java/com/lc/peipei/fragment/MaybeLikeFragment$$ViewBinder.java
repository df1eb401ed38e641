/*
 * Copies the fragment's two required views out of the inflated layout into its fields on bind, and
 * clears those fields on unbind. Each lookup reports the field name when its view cannot be used.
 */
package com.lc.peipei.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lc.peipei.R;
import com.torsarel.xlibrary.ptr2.PullToRefreshLayout;

public class MaybeLikeFragment$$ViewBinder<T extends MaybeLikeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null, so both fields are set once bind returns.
    view = finder.findRequiredView(source, R.id.maybe_List, "field 'maybeList'");
    target.maybeList = finder.castView(view, R.id.maybe_List, "field 'maybeList'");
    view = finder.findRequiredView(source, R.id.pull_refresh, "field 'pullRefresh'");
    target.pullRefresh = finder.castView(view, R.id.pull_refresh, "field 'pullRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.maybeList = null;
    target.pullRefresh = null;
  }
}
