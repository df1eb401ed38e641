/*
 * Binds VideoSettingActivity's title bar, its three check-mark images and its three option rows by
 * id, casting each to its field's type. The three rows also get a click listener that passes the
 * clicked view to onViewClicked, which tells the rows apart by id. unbind nulls all seven fields,
 * but the click listeners stay on the views.
 */
package com.lc.peipei.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lc.peipei.R;

public class VideoSettingActivity$$ViewBinder<T extends com.lc.peipei.activity.VideoSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.img1, "field 'img1'");
    target.img1 = finder.castView(view, R.id.img1, "field 'img1'");
    // The description names both the field and the method, so the error thrown for a missing view
    // reports both uses of this id.
    view = finder.findRequiredView(source, R.id.wifi_4g, "field 'wifi4g' and method 'onViewClicked'");
    target.wifi4g = finder.castView(view, R.id.wifi_4g, "field 'wifi4g'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img2, "field 'img2'");
    target.img2 = finder.castView(view, R.id.img2, "field 'img2'");
    view = finder.findRequiredView(source, R.id.wifi, "field 'wifi' and method 'onViewClicked'");
    target.wifi = finder.castView(view, R.id.wifi, "field 'wifi'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img3, "field 'img3'");
    target.img3 = finder.castView(view, R.id.img3, "field 'img3'");
    view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the field references are cleared; the listeners set in bind remain on the views.
   */
  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.img1 = null;
    target.wifi4g = null;
    target.img2 = null;
    target.wifi = null;
    target.img3 = null;
    target.close = null;
  }
}
