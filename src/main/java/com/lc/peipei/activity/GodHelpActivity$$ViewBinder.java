/*
 * Binds the help screen's title view and web view to the activity's fields, failing with the
 * quoted field name if either id is absent, and unbind clears both fields again.
 */
package com.lc.peipei.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.lc.peipei.R;
import com.torsarel.xlibrary.view.TitleView;

public class GodHelpActivity$$ViewBinder<T extends GodHelpActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.gods_web, "field 'godsWeb'");
    target.godsWeb = finder.castView(view, R.id.gods_web, "field 'godsWeb'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.godsWeb = null;
  }
}
