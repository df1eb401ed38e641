/*
 * Binds the three views TrendsHomeActivity uses (the title bar, the pager and the tab indicator)
 * by looking each one up by id in the source, casting it to the field's type and storing it on the
 * target. unbind clears the same three fields.
 */
package com.lc.peipei.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lc.peipei.R;

public class TrendsHomeActivity$$ViewBinder<T extends com.lc.peipei.activity.TrendsHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'");
    target.magicIndicator = finder.castView(view, R.id.magic_indicator, "field 'magicIndicator'");
  }

  /**
   * Nulling the fields drops the activity's references to the views once unbinding is requested.
   */
  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.viewPager = null;
    target.magicIndicator = null;
  }
}
