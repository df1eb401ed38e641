/*
 * Binds the views of the order screen to SignOrderActivity's fields and routes clicks on six of
 * them to the activity. bind looks up each view by id in source, casts it to the field's declared
 * type and stores it on the target. Clickable views also get a listener that forwards to
 * target.onViewClicked, which tells the views apart by id. unbind only nulls the fields and leaves
 * the listeners in place.
 */
package com.lc.peipei.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lc.peipei.R;

/**
 * The type parameter lets subclasses of SignOrderActivity reuse this binder, since only fields
 * declared in SignOrderActivity are touched.
 */
public class SignOrderActivity$$ViewBinder<T extends SignOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single view variable is reused for every lookup, so each cast and listener assignment must
   * follow its own findRequiredView call before the next lookup overwrites it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the quoted field when the id is absent from
    // the layout, so binding stops at the first missing id; castView does the same when the view's
    // class does not match the field type.
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.user_avatar, "field 'userAvatar'");
    target.userAvatar = finder.castView(view, R.id.user_avatar, "field 'userAvatar'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.category_text, "field 'categoryText'");
    target.categoryText = finder.castView(view, R.id.category_text, "field 'categoryText'");
    // The description names both the field and the method because this view also carries a click
    // handler.
    view = finder.findRequiredView(source, R.id.category, "field 'category' and method 'onViewClicked'");
    target.category = finder.castView(view, R.id.category, "field 'category'");
    // DebouncingOnClickListener debounces repeated clicks, so a quick double tap reaches
    // onViewClicked once; all six listeners call the same method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.time_text, "field 'timeText'");
    target.timeText = finder.castView(view, R.id.time_text, "field 'timeText'");
    view = finder.findRequiredView(source, R.id.time, "field 'time' and method 'onViewClicked'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.number_text, "field 'numberText'");
    target.numberText = finder.castView(view, R.id.number_text, "field 'numberText'");
    // The layout id roomNumber is stored in the field named number, and onViewClicked matches on
    // R.id.roomNumber for it.
    view = finder.findRequiredView(source, R.id.roomNumber, "field 'number' and method 'onViewClicked'");
    target.number = finder.castView(view, R.id.roomNumber, "field 'number'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.price_text, "field 'priceText'");
    target.priceText = finder.castView(view, R.id.price_text, "field 'priceText'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.yhq_text, "field 'yhqText'");
    target.yhqText = finder.castView(view, R.id.yhq_text, "field 'yhqText'");
    view = finder.findRequiredView(source, R.id.yhq, "field 'yhq' and method 'onViewClicked'");
    target.yhq = finder.castView(view, R.id.yhq, "field 'yhq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.total_text, "field 'totalText'");
    target.totalText = finder.castView(view, R.id.total_text, "field 'totalText'");
    view = finder.findRequiredView(source, R.id.total, "field 'total'");
    target.total = finder.castView(view, R.id.total, "field 'total'");
    view = finder.findRequiredView(source, R.id.report_edit, "field 'reportEdit'");
    target.reportEdit = finder.castView(view, R.id.report_edit, "field 'reportEdit'");
    view = finder.findRequiredView(source, R.id.address_text, "field 'addressText'");
    target.addressText = finder.castView(view, R.id.address_text, "field 'addressText'");
    view = finder.findRequiredView(source, R.id.room_address, "field 'roomAddress' and method 'onViewClicked'");
    target.roomAddress = finder.castView(view, R.id.room_address, "field 'roomAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit button shares the same handler, so a debounced tap leads to a single submitOrder
    // call.
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nested_scroll, "field 'nestedScroll'");
    target.nestedScroll = finder.castView(view, R.id.nested_scroll, "field 'nestedScroll'");
  }

  /**
   * Clears all twenty fields that bind filled; after this, any access to them from the activity
   * gets null.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.userAvatar = null;
    target.userName = null;
    target.categoryText = null;
    target.category = null;
    target.timeText = null;
    target.time = null;
    target.numberText = null;
    target.number = null;
    target.priceText = null;
    target.price = null;
    target.yhqText = null;
    target.yhq = null;
    target.totalText = null;
    target.total = null;
    target.reportEdit = null;
    target.addressText = null;
    target.roomAddress = null;
    target.submit = null;
    target.nestedScroll = null;
  }
}
