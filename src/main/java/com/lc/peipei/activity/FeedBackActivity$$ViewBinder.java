/*
 * Wires FeedBackActivity to its layout: it finds the title bar, the text box, four image slots and
 * the submit button, and stores each in its field. Clicks on the four slots and the button all go
 * to the one onViewClicked method. findRequiredView throws if any of these views is missing.
 */
package com.lc.peipei.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lc.peipei.R;
import com.torsarel.xlibrary.view.TitleView;

public class FeedBackActivity$$ViewBinder<T extends com.lc.peipei.activity.FeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.edit_feed, "field 'editFeed'");
    target.editFeed = finder.castView(view, R.id.edit_feed, "field 'editFeed'");
    // The description names both the field and the method, and appears in the error message if the
    // view is absent.
    view = finder.findRequiredView(source, R.id.feed_img1, "field 'feedImg1' and method 'onViewClicked'");
    target.feedImg1 = finder.castView(view, R.id.feed_img1, "field 'feedImg1'");
    // DebouncingOnClickListener ignores rapid repeat clicks. It passes the clicked view on, so
    // onViewClicked can tell the slots apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.feed_img2, "field 'feedImg2' and method 'onViewClicked'");
    target.feedImg2 = finder.castView(view, R.id.feed_img2, "field 'feedImg2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.feed_img3, "field 'feedImg3' and method 'onViewClicked'");
    target.feedImg3 = finder.castView(view, R.id.feed_img3, "field 'feedImg3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.feed_img4, "field 'feedImg4' and method 'onViewClicked'");
    target.feedImg4 = finder.castView(view, R.id.feed_img4, "field 'feedImg4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit button shares the same handler, and onViewClicked decides by view id whether to
    // pick an image, offer a deletion or submit.
    view = finder.findRequiredView(source, R.id.submit_feed, "field 'submitFeed' and method 'onViewClicked'");
    target.submitFeed = finder.castView(view, R.id.submit_feed, "field 'submitFeed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.editFeed = null;
    target.feedImg1 = null;
    target.feedImg2 = null;
    target.feedImg3 = null;
    target.feedImg4 = null;
    target.submitFeed = null;
  }
}
