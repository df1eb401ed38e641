/*
 * Connects HomeFragment's view fields to the views found by resource id in the given source, and
 * wires four of them to the fragment's click handler. bind looks up each required view, casts it
 * to the field's type and stores it on the target. For the left container, search, flash and
 * classify views it also attaches a debouncing listener that passes the clicked view to
 * onViewClicked. unbind sets every bound field back to null, so the fragment holds no view
 * references until bind runs again.
 */
package com.lc.peipei.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lc.peipei.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'");
    target.magicIndicator = finder.castView(view, R.id.magic_indicator, "field 'magicIndicator'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.text_city, "field 'textCity'");
    target.textCity = finder.castView(view, R.id.text_city, "field 'textCity'");
    // The same view is both stored in leftContainer and given a click listener, so one lookup
    // serves both purposes.
    view = finder.findRequiredView(source, R.id.left_container, "field 'leftContainer' and method 'onViewClicked'");
    target.leftContainer = finder.castView(view, R.id.left_container, "field 'leftContainer'");
    // Each of the four clickable views gets its own debouncing listener. All of them call the same
    // onViewClicked, which tells them apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.image_search, "field 'imageSearch' and method 'onViewClicked'");
    target.imageSearch = finder.castView(view, R.id.image_search, "field 'imageSearch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.image_flash, "field 'imageFlash' and method 'onViewClicked'");
    target.imageFlash = finder.castView(view, R.id.image_flash, "field 'imageFlash'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edit_classify, "field 'editClassify' and method 'onViewClicked'");
    target.editClassify = finder.castView(view, R.id.edit_classify, "field 'editClassify'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
  }

  /**
   * Only the field references are cleared here; the click listeners attached in bind stay on the
   * views themselves.
   */
  @Override
  public void unbind(T target) {
    target.magicIndicator = null;
    target.viewPager = null;
    target.textCity = null;
    target.leftContainer = null;
    target.imageSearch = null;
    target.imageFlash = null;
    target.editClassify = null;
    target.titleView = null;
  }
}
