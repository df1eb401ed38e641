/*
 * Binds WebActivity's title_view and web_view fields to the views with those ids found in the
 * source, casting each to its field type; unbind resets both to null.
 */
package com.lc.peipei.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.lc.peipei.R;
import com.torsarel.xlibrary.view.TitleView;

public class WebActivity$$ViewBinder<T extends WebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'title_view'");
    target.title_view = finder.castView(view, R.id.title_view, "field 'title_view'");
    view = finder.findRequiredView(source, R.id.web_view, "field 'web_view'");
    target.web_view = finder.castView(view, R.id.web_view, "field 'web_view'");
  }

  @Override public void unbind(T target) {
    target.title_view = null;
    target.web_view = null;
  }
}
