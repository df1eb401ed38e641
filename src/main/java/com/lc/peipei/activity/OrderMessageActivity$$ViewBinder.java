/*
 * Finds the title bar and the order message RecyclerView by id, casts them and stores them on the
 * target activity, failing with the quoted field name if either is missing; unbind clears both
 * fields.
 */
package com.lc.peipei.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lc.peipei.R;

public class OrderMessageActivity$$ViewBinder<T extends OrderMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.order_msg_list, "field 'orderMsgList'");
    target.orderMsgList = finder.castView(view, R.id.order_msg_list, "field 'orderMsgList'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.orderMsgList = null;
  }
}
