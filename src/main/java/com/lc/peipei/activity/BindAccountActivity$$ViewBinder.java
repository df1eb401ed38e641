/*
 * Binds BindAccountActivity's seven views by id into its fields, casting each to the field's
 * declared type and failing with the given description when one is missing. The phone, WeChat and
 * QQ rows also get debouncing click listeners that all call the target's one onViewClicked method,
 * which tells them apart by view id. unbind clears every field set here, so the activity no longer
 * holds the views.
 */
package com.lc.peipei.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lc.peipei.R;
import com.torsarel.xlibrary.view.TitleView;

public class BindAccountActivity$$ViewBinder<T extends BindAccountActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.phone_number, "field 'phoneNumber'");
    target.phoneNumber = finder.castView(view, R.id.phone_number, "field 'phoneNumber'");
    view = finder.findRequiredView(source, R.id.is_wx_bind, "field 'isWxBind'");
    target.isWxBind = finder.castView(view, R.id.is_wx_bind, "field 'isWxBind'");
    view = finder.findRequiredView(source, R.id.is_qq_bind, "field 'isQqBind'");
    target.isQqBind = finder.castView(view, R.id.is_qq_bind, "field 'isQqBind'");
    // The description names both the field and the click method because this one view serves both.
    view = finder.findRequiredView(source, R.id.phone_layout, "field 'phoneLayout' and method 'onViewClicked'");
    target.phoneLayout = finder.castView(view, R.id.phone_layout, "field 'phoneLayout'");
    // The view variable is reused for each lookup, so each listener is attached right after its
    // own row is found and before the next lookup overwrites the variable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wx_layout, "field 'wxLayout' and method 'onViewClicked'");
    target.wxLayout = finder.castView(view, R.id.wx_layout, "field 'wxLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.qq_layout, "field 'qqLayout' and method 'onViewClicked'");
    target.qqLayout = finder.castView(view, R.id.qq_layout, "field 'qqLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.phoneNumber = null;
    target.isWxBind = null;
    target.isQqBind = null;
    target.phoneLayout = null;
    target.wxLayout = null;
    target.qqLayout = null;
  }
}
