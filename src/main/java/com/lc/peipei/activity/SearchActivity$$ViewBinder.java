/*
 * Binds the search screen's views into a SearchActivity and routes clicks. bind looks up each
 * required view by id in the source and casts it into the matching target field. Clicks on the
 * clear-text icon, the search button and the clear-history row all go to the target's
 * onViewClicked, which tells them apart by view id. unbind nulls every field that bind set, so the
 * target no longer holds the views; the activity can only read these fields between the two calls.
 */
package com.lc.peipei.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lc.peipei.R;
import com.torsarel.xlibrary.magicindicator.MagicIndicator;
import com.zcx.helper.view.AppAdaptRecycler;

public class SearchActivity$$ViewBinder<T extends com.lc.peipei.activity.SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the description string if the source has no view with this id,
    // so a layout that lacks any of these ids stops binding at that view.
    view = finder.findRequiredView(source, R.id.search_edit, "field 'searchEdit'");
    target.searchEdit = finder.castView(view, R.id.search_edit, "field 'searchEdit'");
    view = finder.findRequiredView(source, R.id.clear_edit, "field 'clearEdit' and method 'onViewClicked'");
    target.clearEdit = finder.castView(view, R.id.clear_edit, "field 'clearEdit'");
    // DebouncingOnClickListener drops taps that come in quick succession, so a burst of taps
    // produces one onViewClicked call rather than several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onViewClicked'");
    target.searchBtn = finder.castView(view, R.id.search_btn, "field 'searchBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.history_list, "field 'historyList'");
    target.historyList = finder.castView(view, R.id.history_list, "field 'historyList'");
    view = finder.findRequiredView(source, R.id.clear_history, "field 'clearHistory' and method 'onViewClicked'");
    target.clearHistory = finder.castView(view, R.id.clear_history, "field 'clearHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_before, "field 'searchBefore'");
    target.searchBefore = finder.castView(view, R.id.search_before, "field 'searchBefore'");
    view = finder.findRequiredView(source, R.id.search_later, "field 'searchLater'");
    target.searchLater = finder.castView(view, R.id.search_later, "field 'searchLater'");
    view = finder.findRequiredView(source, R.id.search_magic, "field 'searchMagic'");
    target.searchMagic = finder.castView(view, R.id.search_magic, "field 'searchMagic'");
    view = finder.findRequiredView(source, R.id.search_pager, "field 'searchPager'");
    target.searchPager = finder.castView(view, R.id.search_pager, "field 'searchPager'");
  }

  /**
   * Clears the same nine fields that bind assigned; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.searchEdit = null;
    target.clearEdit = null;
    target.searchBtn = null;
    target.historyList = null;
    target.clearHistory = null;
    target.searchBefore = null;
    target.searchLater = null;
    target.searchMagic = null;
    target.searchPager = null;
  }
}
