/*
 * Looks up each of the sixteen views that ElseFragment needs in the inflated source, casts it to
 * the field's type and stores it on the target fragment. Ten of them, the sticky_ and head_ tab
 * labels, also get a click listener, and every one of those listeners calls the same
 * target.onViewClicked. unbind() later nulls all sixteen fields, so the fragment's view callbacks
 * can check a field for null to tell whether the view is still alive.
 */
package com.lc.peipei.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lc.peipei.R;

/**
 * Bound to ElseFragment or a subclass, so the package-private fields and onViewClicked can be
 * reached directly from this package.
 */
public class ElseFragment$$ViewBinder<T extends ElseFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the lookups in a fixed order and stops at the first failure, so a layout without one of
   * these ids fails here rather than later with a null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, and the quoted description goes
    // into that error message; castView throws if the found view is not the field's declared type.
    view = finder.findRequiredView(source, R.id.else_banner, "field 'elseBanner'");
    target.elseBanner = finder.castView(view, R.id.else_banner, "field 'elseBanner'");
    view = finder.findRequiredView(source, R.id.sticky_head, "field 'stickyHead'");
    target.stickyHead = finder.castView(view, R.id.sticky_head, "field 'stickyHead'");
    view = finder.findRequiredView(source, R.id.sticky_layout, "field 'stickyLayout'");
    target.stickyLayout = finder.castView(view, R.id.sticky_layout, "field 'stickyLayout'");
    view = finder.findRequiredView(source, R.id.else_list, "field 'elseList'");
    target.elseList = finder.castView(view, R.id.else_list, "field 'elseList'");
    view = finder.findRequiredView(source, R.id.my_scroll, "field 'myScroll'");
    target.myScroll = finder.castView(view, R.id.my_scroll, "field 'myScroll'");
    view = finder.findRequiredView(source, R.id.else_pull_refresh, "field 'elsePullRefresh'");
    target.elsePullRefresh = finder.castView(view, R.id.else_pull_refresh, "field 'elsePullRefresh'");
    // The description names both the field and the click method because this view is used for
    // both, so a missing view reports both uses.
    view = finder.findRequiredView(source, R.id.sticky_smart, "field 'stickySmart' and method 'onViewClicked'");
    target.stickySmart = finder.castView(view, R.id.sticky_smart, "field 'stickySmart'");
    // DebouncingOnClickListener drops a repeated click that arrives before it re-enables itself,
    // so a fast double tap does not send two list requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through so onViewClicked can switch on its id; every listener in
        // this method forwards to this one handler.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sticky_week, "field 'stickyWeek' and method 'onViewClicked'");
    target.stickyWeek = finder.castView(view, R.id.sticky_week, "field 'stickyWeek'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sticky_month, "field 'stickyMonth' and method 'onViewClicked'");
    target.stickyMonth = finder.castView(view, R.id.sticky_month, "field 'stickyMonth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sticky_new, "field 'stickyNew' and method 'onViewClicked'");
    target.stickyNew = finder.castView(view, R.id.sticky_new, "field 'stickyNew'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sticky_screen, "field 'stickyScreen' and method 'onViewClicked'");
    target.stickyScreen = finder.castView(view, R.id.sticky_screen, "field 'stickyScreen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The head_ labels repeat the five sticky_ labels one for one and get the same handler, so a
    // tap on either copy of a tab has the same effect.
    view = finder.findRequiredView(source, R.id.head_smart, "field 'headSmart' and method 'onViewClicked'");
    target.headSmart = finder.castView(view, R.id.head_smart, "field 'headSmart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.head_week, "field 'headWeek' and method 'onViewClicked'");
    target.headWeek = finder.castView(view, R.id.head_week, "field 'headWeek'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.head_month, "field 'headMonth' and method 'onViewClicked'");
    target.headMonth = finder.castView(view, R.id.head_month, "field 'headMonth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.head_new, "field 'headNew' and method 'onViewClicked'");
    target.headNew = finder.castView(view, R.id.head_new, "field 'headNew'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.head_screen, "field 'headScreen' and method 'onViewClicked'");
    target.headScreen = finder.castView(view, R.id.head_screen, "field 'headScreen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Called through ButterKnife.unbind from onDestroyView; after this the fragment holds no
   * references to its destroyed views.
   */
  @Override
  public void unbind(T target) {
    target.elseBanner = null;
    target.stickyHead = null;
    target.stickyLayout = null;
    target.elseList = null;
    target.myScroll = null;
    target.elsePullRefresh = null;
    target.stickySmart = null;
    target.stickyWeek = null;
    target.stickyMonth = null;
    target.stickyNew = null;
    target.stickyScreen = null;
    target.headSmart = null;
    target.headWeek = null;
    target.headMonth = null;
    target.headNew = null;
    target.headScreen = null;
  }
}
