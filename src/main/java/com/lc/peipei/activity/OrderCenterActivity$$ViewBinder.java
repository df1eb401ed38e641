/*
 * Finds the title bar, order list and pull-to-refresh layout in the source by id, casts each to
 * its field's type and assigns it to the target. unbind sets the three fields back to null.
 */
package com.lc.peipei.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lc.peipei.R;

public class OrderCenterActivity$$ViewBinder<T extends com.lc.peipei.activity.OrderCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The string names the field in the error raised when the id is not found.
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.order_list, "field 'orderList'");
    target.orderList = finder.castView(view, R.id.order_list, "field 'orderList'");
    view = finder.findRequiredView(source, R.id.pull_refresh, "field 'pullRefresh'");
    target.pullRefresh = finder.castView(view, R.id.pull_refresh, "field 'pullRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.orderList = null;
    target.pullRefresh = null;
  }
}
