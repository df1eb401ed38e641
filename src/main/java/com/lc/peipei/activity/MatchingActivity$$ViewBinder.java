/*
 * Binds the matching screen's radar, price and close views to their fields. It also routes a tap
 * on the close icon to onViewClicked, and unbind clears all three fields.
 */
package com.lc.peipei.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lc.peipei.R;

public class MatchingActivity$$ViewBinder<T extends com.lc.peipei.activity.MatchingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.radar_layout, "field 'radarLayout'");
    target.radarLayout = finder.castView(view, R.id.radar_layout, "field 'radarLayout'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.match_close, "field 'matchClose' and method 'onViewClicked'");
    target.matchClose = finder.castView(view, R.id.match_close, "field 'matchClose'");
    // onViewClicked takes no argument, so the tapped view is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls each bound field so the activity releases its views.
    target.radarLayout = null;
    target.price = null;
    target.matchClose = null;
  }
}
