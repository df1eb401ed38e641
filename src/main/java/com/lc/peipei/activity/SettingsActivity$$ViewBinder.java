/*
 * Connects SettingsActivity's fifteen view fields to views found by ID in the source. It routes
 * taps on eleven of them to the activity's single onViewClicked(View) handler. Each view is looked
 * up as required, cast to the field's type and assigned. Clickable rows also get a debouncing
 * listener that passes the tapped view along, so the handler tells rows apart by view ID. The
 * title bar, the cache-size label, the version label and the verification-status label are bound
 * without listeners. unbind clears every field but leaves the listeners on the views.
 */
package com.lc.peipei.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lc.peipei.R;
import com.torsarel.xlibrary.view.TitleView;

public class SettingsActivity$$ViewBinder<T extends com.lc.peipei.activity.SettingsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup. Each listener is attached to the view just found, before
    // the variable is reassigned, so a lookup has to stay directly above its setOnClickListener
    // call.
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    // The description names both the field and the click method, so an error for a missing view
    // points at both bindings.
    view = finder.findRequiredView(source, R.id.bind_account, "field 'bindAccount' and method 'onViewClicked'");
    target.bindAccount = finder.castView(view, R.id.bind_account, "field 'bindAccount'");
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // been handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // The verification row passes through the same handler; the activity decides there whether to
    // open verification or only show a toast.
    view = finder.findRequiredView(source, R.id.id_check, "field 'idCheck' and method 'onViewClicked'");
    target.idCheck = finder.castView(view, R.id.id_check, "field 'idCheck'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edit_password, "field 'editPassword' and method 'onViewClicked'");
    target.editPassword = finder.castView(view, R.id.edit_password, "field 'editPassword'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.video_auto, "field 'videoAuto' and method 'onViewClicked'");
    target.videoAuto = finder.castView(view, R.id.video_auto, "field 'videoAuto'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.black_list, "field 'blackList' and method 'onViewClicked'");
    target.blackList = finder.castView(view, R.id.black_list, "field 'blackList'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.invisible_setting, "field 'invisibleSetting' and method 'onViewClicked'");
    target.invisibleSetting = finder.castView(view, R.id.invisible_setting, "field 'invisibleSetting'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.phone_setting, "field 'phoneSetting' and method 'onViewClicked'");
    target.phoneSetting = finder.castView(view, R.id.phone_setting, "field 'phoneSetting'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.message_setting, "field 'messageSetting' and method 'onViewClicked'");
    target.messageSetting = finder.castView(view, R.id.message_setting, "field 'messageSetting'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // cacheText only displays the size; clearing is started by the clear_cache row bound next.
    view = finder.findRequiredView(source, R.id.cache_text, "field 'cacheText'");
    target.cacheText = finder.castView(view, R.id.cache_text, "field 'cacheText'");
    view = finder.findRequiredView(source, R.id.clear_cache, "field 'clearCache' and method 'onViewClicked'");
    target.clearCache = finder.castView(view, R.id.clear_cache, "field 'clearCache'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // The logout row is a TextView in the activity but is bound like the other clickable rows.
    view = finder.findRequiredView(source, R.id.exit_account, "field 'exitAccount' and method 'onViewClicked'");
    target.exitAccount = finder.castView(view, R.id.exit_account, "field 'exitAccount'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.check_version, "field 'checkVersion' and method 'onViewClicked'");
    target.checkVersion = finder.castView(view, R.id.check_version, "field 'checkVersion'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // The version and status labels get no listener; the activity only writes text into them.
    view = finder.findRequiredView(source, R.id.version_text, "field 'versionText'");
    target.versionText = finder.castView(view, R.id.version_text, "field 'versionText'");
    view = finder.findRequiredView(source, R.id.check_text, "field 'checkText'");
    target.checkText = finder.castView(view, R.id.check_text, "field 'checkText'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the listeners stay attached to the views and still
    // hold the target.
    target.titleView = null;
    target.bindAccount = null;
    target.idCheck = null;
    target.editPassword = null;
    target.videoAuto = null;
    target.blackList = null;
    target.invisibleSetting = null;
    target.phoneSetting = null;
    target.messageSetting = null;
    target.cacheText = null;
    target.clearCache = null;
    target.exitAccount = null;
    target.checkVersion = null;
    target.versionText = null;
    target.checkText = null;
  }
}
