/*
 * Binds the three views of a GiftExchangeAdapter holder by id with ButterKnife, and releases them
 * again on unbind.
 */
package com.lc.peipei.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lc.peipei.R;

public class GiftExchangeAdapter$ViewHolder$$ViewBinder<T extends GiftExchangeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is missing from the layout.
    // castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.exchange, "field 'exchange'");
    target.exchange = finder.castView(view, R.id.exchange, "field 'exchange'");
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.item_diamond_bg, "field 'itemDiamondBg'");
    target.itemDiamondBg = finder.castView(view, R.id.item_diamond_bg, "field 'itemDiamondBg'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields drops the holder's references to its views.
    target.exchange = null;
    target.money = null;
    target.itemDiamondBg = null;
  }
}
