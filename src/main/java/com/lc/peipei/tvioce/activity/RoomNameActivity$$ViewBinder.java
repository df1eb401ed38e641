/*
 * ButterKnife binder for RoomNameActivity: bind resolves the title view, close icon and room-name
 * edit text by id into the activity's fields, and unbind nulls all three.
 */
package com.lc.peipei.tvioce.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lc.peipei.R;
import com.torsarel.xlibrary.view.TitleView;

public class RoomNameActivity$$ViewBinder<T extends com.lc.peipei.tvioce.activity.RoomNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleview, "field 'titleview'");
    target.titleview = finder.castView(view, R.id.titleview, "field 'titleview'");
    // The description names both the field and the method, so a missing view reports both
    // bindings.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    // The close icon's taps go through a debouncing listener that forwards to onViewClicked, so
    // rapid repeated taps are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.et_room, "field 'etRoom'");
    target.etRoom = finder.castView(view, R.id.et_room, "field 'etRoom'");
  }

  @Override
  public void unbind(T target) {
    target.titleview = null;
    target.ivClose = null;
    target.etRoom = null;
  }
}
