/*
 * Connects the login screen's views to the target activity's fields, sends their clicks to it, and
 * clears those fields again on unbind. bind looks up each view by resource id in the source
 * through the finder, casts it to the field's type and stores it on the target. For five of the
 * views it also installs a debouncing click listener that forwards to the target's single
 * onViewClicked handler. unbind nulls the ten fields that bind set, so bind must run before the
 * fields are used and unbind once the views are done with.
 */
package com.lc.peipei.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lc.peipei.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source; the description string only
    // names the field in the error it raises.
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.people, "field 'people'");
    target.people = finder.castView(view, R.id.people, "field 'people'");
    view = finder.findRequiredView(source, R.id.phone_number, "field 'phone_number'");
    target.phone_number = finder.castView(view, R.id.phone_number, "field 'phone_number'");
    view = finder.findRequiredView(source, R.id.pass, "field 'pass'");
    target.pass = finder.castView(view, R.id.pass, "field 'pass'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.eyes, "field 'eyes' and method 'onViewClicked'");
    target.eyes = finder.castView(view, R.id.eyes, "field 'eyes'");
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap reaches onViewClicked once. The five listeners share that handler, which
    // tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = finder.castView(view, R.id.confirm, "field 'confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forget_pass, "field 'forgetPass' and method 'onViewClicked'");
    target.forgetPass = finder.castView(view, R.id.forget_pass, "field 'forgetPass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wx_login, "field 'wxLogin' and method 'onViewClicked'");
    target.wxLogin = finder.castView(view, R.id.wx_login, "field 'wxLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.phone_register, "field 'phoneRegister' and method 'onViewClicked'");
    target.phoneRegister = finder.castView(view, R.id.phone_register, "field 'phoneRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners installed by bind stay attached to
   * the views.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.people = null;
    target.phone_number = null;
    target.pass = null;
    target.password = null;
    target.eyes = null;
    target.confirm = null;
    target.forgetPass = null;
    target.wxLogin = null;
    target.phoneRegister = null;
  }
}
