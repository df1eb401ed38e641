/*
 * Binds the annotated fields of LiveAdapter.ViewHolder to views found in a row, and clears them
 * again on unbind. bind takes each id in turn, finds the view with findRequiredView, then casts it
 * to the field's type with castView. The quoted field name travels with each lookup, so a missing
 * or mistyped view is reported by field. unbind sets the same eleven fields back to null.
 */
package com.lc.peipei.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.R;

/**
 * The type bound lets the same binder fill any subclass of LiveAdapter.ViewHolder.
 */
public class LiveAdapter$ViewHolder$$ViewBinder<T extends LiveAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView rejects a missing id with an error that carries the quoted field
    // description, so a layout without a bound id fails at bind time.
    view = finder.findRequiredView(source, R.id.live_avatar, "field 'liveAvatar'");
    target.liveAvatar = finder.castView(view, R.id.live_avatar, "field 'liveAvatar'");
    view = finder.findRequiredView(source, R.id.cover, "field 'cover'");
    target.cover = finder.castView(view, R.id.cover, "field 'cover'");
    view = finder.findRequiredView(source, R.id.live_name, "field 'liveName'");
    target.liveName = finder.castView(view, R.id.live_name, "field 'liveName'");
    view = finder.findRequiredView(source, R.id.live_id, "field 'liveId'");
    target.liveId = finder.castView(view, R.id.live_id, "field 'liveId'");
    view = finder.findRequiredView(source, R.id.live_number, "field 'liveNumber'");
    target.liveNumber = finder.castView(view, R.id.live_number, "field 'liveNumber'");
    view = finder.findRequiredView(source, R.id.live_title, "field 'liveTitle'");
    target.liveTitle = finder.castView(view, R.id.live_title, "field 'liveTitle'");
    view = finder.findRequiredView(source, R.id.live_location, "field 'liveLocation'");
    target.liveLocation = finder.castView(view, R.id.live_location, "field 'liveLocation'");
    view = finder.findRequiredView(source, R.id.sex_age, "field 'sex_age'");
    target.sex_age = finder.castView(view, R.id.sex_age, "field 'sex_age'");
    view = finder.findRequiredView(source, R.id.category, "field 'category'");
    target.category = finder.castView(view, R.id.category, "field 'category'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.user_container, "field 'user_container'");
    target.user_container = finder.castView(view, R.id.user_container, "field 'user_container'");
  }

  /**
   * Clearing the fields drops the holder's references to the row's views after unbinding.
   */
  @Override public void unbind(T target) {
    target.liveAvatar = null;
    target.cover = null;
    target.liveName = null;
    target.liveId = null;
    target.liveNumber = null;
    target.liveTitle = null;
    target.liveLocation = null;
    target.sex_age = null;
    target.category = null;
    target.container = null;
    target.user_container = null;
  }
}
