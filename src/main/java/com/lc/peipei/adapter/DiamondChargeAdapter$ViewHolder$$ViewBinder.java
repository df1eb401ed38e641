/*
 * Binds the three views of a DiamondChargeAdapter row by id into the holder's package-private
 * fields, and sets those fields back to null on unbind.
 */
package com.lc.peipei.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lc.peipei.R;

public class DiamondChargeAdapter$ViewHolder$$ViewBinder<T extends DiamondChargeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each id is looked up with findRequiredView and then cast to the field's type. The quoted
        // field name labels the error raised when a view is absent.
        view = finder.findRequiredView(source, R.id.exchange, "field 'exchange'");
        target.exchange = finder.castView(view, R.id.exchange, "field 'exchange'");
        view = finder.findRequiredView(source, R.id.money, "field 'money'");
        target.money = finder.castView(view, R.id.money, "field 'money'");
        view = finder.findRequiredView(source, R.id.item_diamond_bg, "field 'itemDiamondBg'");
        target.itemDiamondBg = finder.castView(view, R.id.item_diamond_bg, "field 'itemDiamondBg'");
    }

    @Override
    public void unbind(T target) {
        target.exchange = null;
        target.money = null;
        target.itemDiamondBg = null;
    }
}
