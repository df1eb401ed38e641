/*
 * Binds LiveListActivity's layout views to its fields and sends clicks from five of them (charm
 * list, contribution, back, video and search) to the single onViewClicked handler. bind must run
 * after the layout is set, because each findRequiredView call fails with the given description
 * when its id is missing. unbind clears all eight fields but leaves the click listeners on the
 * views.
 */
package com.lc.peipei.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lc.peipei.R;

public class LiveListActivity$$ViewBinder<T extends com.lc.peipei.activity.LiveListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a missing view reports both bindings
    // that depend on it.
    view = finder.findRequiredView(source, R.id.charm_list, "field 'charmList' and method 'onViewClicked'");
    target.charmList = finder.castView(view, R.id.charm_list, "field 'charmList'");
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled. The check is shared across all five views, so a fast double tap on two buttons
    // opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.contribution, "field 'contribution' and method 'onViewClicked'");
    target.contribution = finder.castView(view, R.id.contribution, "field 'contribution'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // liveMagic, livePager and banner get no listener; the activity sets up their behaviour
    // itself.
    view = finder.findRequiredView(source, R.id.live_magic, "field 'liveMagic'");
    target.liveMagic = finder.castView(view, R.id.live_magic, "field 'liveMagic'");
    view = finder.findRequiredView(source, R.id.live_pager, "field 'livePager'");
    target.livePager = finder.castView(view, R.id.live_pager, "field 'livePager'");
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_video, "field 'toolbarVideo' and method 'onViewClicked'");
    target.toolbarVideo = finder.castView(view, R.id.toolbar_video, "field 'toolbarVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_search, "field 'toolbarSearch' and method 'onViewClicked'");
    target.toolbarSearch = finder.castView(view, R.id.toolbar_search, "field 'toolbarSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
  }

  @Override
  public void unbind(T target) {
    target.charmList = null;
    target.contribution = null;
    target.liveMagic = null;
    target.livePager = null;
    target.back = null;
    target.toolbarVideo = null;
    target.toolbarSearch = null;
    target.banner = null;
  }
}
