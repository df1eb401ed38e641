/*
 * Binds WelcomeActivity's welcomeImg field to the welcome_img view found in the given source, cast
 * to its field type, and sets that field back to null on unbind.
 */
package com.lc.peipei.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.R;

public class WelcomeActivity$$ViewBinder<T extends com.lc.peipei.activity.WelcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.welcome_img, "field 'welcomeImg'");
    target.welcomeImg = finder.castView(view, R.id.welcome_img, "field 'welcomeImg'");
  }

  @Override public void unbind(T target) {
    target.welcomeImg = null;
  }
}
