/*
 * Wires the contribute screen's layout into its activity. bind looks up six views by id in the
 * source and stores each in the matching field of the target. The two tab labels and the back
 * container also get a debounced click listener that forwards to onViewClicked. unbind clears the
 * same six fields so the activity stops holding the views. bind has to run before the activity
 * touches any of these fields.
 */
package com.lc.peipei.tvioce.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lc.peipei.R;

public class ChatRoomContributeActivity$$ViewBinder<T extends com.lc.peipei.tvioce.activity.ChatRoomContributeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming this field and method when the id is absent from
    // the layout, instead of handing back null.
    view = finder.findRequiredView(source, R.id.week_list, "field 'week_list' and method 'onViewClicked'");
    target.week_list = finder.castView(view, R.id.week_list, "field 'week_list'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.all_list, "field 'all_list' and method 'onViewClicked'");
    target.all_list = finder.castView(view, R.id.all_list, "field 'all_list'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.left_image, "field 'leftImage'");
    target.leftImage = finder.castView(view, R.id.left_image, "field 'leftImage'");
    view = finder.findRequiredView(source, R.id.left_container, "field 'leftContainer' and method 'onViewClicked'");
    target.leftContainer = finder.castView(view, R.id.left_container, "field 'leftContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title and the view pager get no listener; only their fields are filled.
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
  }

  @Override
  public void unbind(T target) {
    target.week_list = null;
    target.all_list = null;
    target.viewpager = null;
    target.leftImage = null;
    target.leftContainer = null;
    target.commonTitle = null;
  }
}
