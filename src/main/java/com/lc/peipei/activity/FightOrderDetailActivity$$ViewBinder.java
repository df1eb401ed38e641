/*
 * Wires the grab-order detail screen: it looks up each required view in the inflated layout, casts
 * it to the field's declared type and stores it on the activity. The grab button and the customer
 * row also get a click listener that forwards to the activity's single onViewClicked handler.
 * unbind later clears every stored reference. bind must run after the layout has been set, or the
 * first lookup fails.
 */
package com.lc.peipei.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.R;
import com.torsarel.xlibrary.view.TitleView;

/**
 * T is bounded by FightOrderDetailActivity so the binder can assign its package-private view
 * fields and call onViewClicked directly.
 */
public class FightOrderDetailActivity$$ViewBinder<T extends FightOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView fails with the quoted description if the id is
   * absent from source, and castView then converts the view to the field's type. The local view is
   * reused for every pair.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.nickname, "field 'nickname'");
    target.nickname = finder.castView(view, R.id.nickname, "field 'nickname'");
    view = finder.findRequiredView(source, R.id.user_age, "field 'userAge'");
    target.userAge = finder.castView(view, R.id.user_age, "field 'userAge'");
    view = finder.findRequiredView(source, R.id.user_level, "field 'userLevel'");
    target.userLevel = finder.castView(view, R.id.user_level, "field 'userLevel'");
    view = finder.findRequiredView(source, R.id.checked, "field 'checked'");
    target.checked = finder.castView(view, R.id.checked, "field 'checked'");
    view = finder.findRequiredView(source, R.id.category_name, "field 'categoryName'");
    target.categoryName = finder.castView(view, R.id.category_name, "field 'categoryName'");
    view = finder.findRequiredView(source, R.id.remark, "field 'remark'");
    target.remark = finder.castView(view, R.id.remark, "field 'remark'");
    view = finder.findRequiredView(source, R.id.remark_layout, "field 'remarkLayout'");
    target.remarkLayout = finder.castView(view, R.id.remark_layout, "field 'remarkLayout'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.address_layout, "field 'addressLayout'");
    target.addressLayout = finder.castView(view, R.id.address_layout, "field 'addressLayout'");
    view = finder.findRequiredView(source, R.id.order_time, "field 'orderTime'");
    target.orderTime = finder.castView(view, R.id.order_time, "field 'orderTime'");
    view = finder.findRequiredView(source, R.id.order_num, "field 'orderNum'");
    target.orderNum = finder.castView(view, R.id.order_num, "field 'orderNum'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = finder.castView(view, R.id.num, "field 'num'");
    view = finder.findRequiredView(source, R.id.total_price, "field 'totalPrice'");
    target.totalPrice = finder.castView(view, R.id.total_price, "field 'totalPrice'");
    view = finder.findRequiredView(source, R.id.state, "field 'state'");
    target.state = finder.castView(view, R.id.state, "field 'state'");
    // The grab view is both stored and made clickable. Its description names the field and the
    // method, so a missing id reports both bindings at once.
    view = finder.findRequiredView(source, R.id.fight, "field 'fight' and method 'onViewClicked'");
    target.fight = finder.castView(view, R.id.fight, "field 'fight'");
    // DebouncingOnClickListener ignores taps that arrive before the previous click has been
    // dispatched, so a rapid double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.star_num, "field 'starNum'");
    target.starNum = finder.castView(view, R.id.star_num, "field 'starNum'");
    // The customer row shares the grab button's handler; onViewClicked tells the two apart by view
    // id.
    view = finder.findRequiredView(source, R.id.remark_user, "field 'remarkUser' and method 'onViewClicked'");
    target.remarkUser = finder.castView(view, R.id.remark_user, "field 'remarkUser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every field assigned in bind so the activity stops referencing its views. The click
   * listeners set in bind stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.avatar = null;
    target.nickname = null;
    target.userAge = null;
    target.userLevel = null;
    target.checked = null;
    target.categoryName = null;
    target.remark = null;
    target.remarkLayout = null;
    target.address = null;
    target.addressLayout = null;
    target.orderTime = null;
    target.orderNum = null;
    target.price = null;
    target.num = null;
    target.totalPrice = null;
    target.state = null;
    target.fight = null;
    target.starNum = null;
    target.remarkUser = null;
  }
}
