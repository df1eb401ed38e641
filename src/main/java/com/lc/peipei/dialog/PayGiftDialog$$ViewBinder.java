/*
 * Connects PayGiftDialog's gift grid, diamond count, recharge entry and confirm button to the
 * layout. bind finds each required view by id and stores it in the target's field, failing with
 * the quoted description if one is missing. The recharge and confirm views get a debouncing
 * listener that passes the clicked view to onViewClicked, and unbind, which PayGiftDialog.dismiss
 * triggers, nulls all four fields.
 */
package com.lc.peipei.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lc.peipei.R;

public class PayGiftDialog$$ViewBinder<T extends PayGiftDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gift_list, "field 'giftList'");
    target.giftList = finder.castView(view, R.id.gift_list, "field 'giftList'");
    view = finder.findRequiredView(source, R.id.have_diamond, "field 'haveDiamond'");
    target.haveDiamond = finder.castView(view, R.id.have_diamond, "field 'haveDiamond'");
    view = finder.findRequiredView(source, R.id.go_charge, "field 'goCharge' and method 'onViewClicked'");
    target.goCharge = finder.castView(view, R.id.go_charge, "field 'goCharge'");
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap is delivered once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = finder.castView(view, R.id.confirm, "field 'confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.giftList = null;
    target.haveDiamond = null;
    target.goCharge = null;
    target.confirm = null;
  }
}
