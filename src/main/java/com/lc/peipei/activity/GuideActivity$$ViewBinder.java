/*
 * Binds the single guide view from the layout into GuideActivity's guide field and clears it again
 * on unbind.
 */
package com.lc.peipei.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lc.peipei.R;
import com.torsarel.xlibrary.view.GuideView;

public class GuideActivity$$ViewBinder<T extends com.lc.peipei.activity.GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.guide, "field 'guide'");
    target.guide = finder.castView(view, R.id.guide, "field 'guide'");
  }

  /**
   * Nulls the field so the activity no longer holds the view.
   */
  @Override public void unbind(T target) {
    target.guide = null;
  }
}
