/*
 * Binds the report screen's views into a ReportActivity. bind finds each view by its resource id
 * in the given source, casts it to the field's type and stores it on the target. unbind later
 * clears those same eleven fields. The four image slots and the submit button also get a click
 * listener that sends every click to the target's single onViewClicked method, which tells them
 * apart by view id. bind needs a source whose layout already holds every id used here.
 */
package com.lc.peipei.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lc.peipei.R;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.view.AppAdaptRecycler;

public class ReportActivity$$ViewBinder<T extends ReportActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is not found, so each of these
    // views must exist in the layout.
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    // castView returns the view as the target field's declared type, so a view of another class
    // fails here, at bind time.
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.report_name, "field 'reportName'");
    target.reportName = finder.castView(view, R.id.report_name, "field 'reportName'");
    view = finder.findRequiredView(source, R.id.report_recycler, "field 'reportRecycler'");
    target.reportRecycler = finder.castView(view, R.id.report_recycler, "field 'reportRecycler'");
    view = finder.findRequiredView(source, R.id.report_edit, "field 'reportEdit'");
    target.reportEdit = finder.castView(view, R.id.report_edit, "field 'reportEdit'");
    view = finder.findRequiredView(source, R.id.report_img1, "field 'reportImg1' and method 'onViewClicked'");
    target.reportImg1 = finder.castView(view, R.id.report_img1, "field 'reportImg1'");
    // DebouncingOnClickListener ignores a click that comes before the previous one has been
    // handled, so a quick double tap on a slot reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, and onViewClicked switches on its id, so this same forwarding
        // works for all five listeners.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.report_img2, "field 'reportImg2' and method 'onViewClicked'");
    target.reportImg2 = finder.castView(view, R.id.report_img2, "field 'reportImg2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.report_img3, "field 'reportImg3' and method 'onViewClicked'");
    target.reportImg3 = finder.castView(view, R.id.report_img3, "field 'reportImg3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.report_img4, "field 'reportImg4' and method 'onViewClicked'");
    target.reportImg4 = finder.castView(view, R.id.report_img4, "field 'reportImg4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit button shares the handler, and its id selects the submit branch there.
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_layout, "field 'imageLayout'");
    target.imageLayout = finder.castView(view, R.id.image_layout, "field 'imageLayout'");
    view = finder.findRequiredView(source, R.id.image_title, "field 'imageTitle'");
    target.imageTitle = finder.castView(view, R.id.image_title, "field 'imageTitle'");
  }

  /**
   * Nulls each bound field so the activity no longer holds the views; the click listeners set in
   * bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.reportName = null;
    target.reportRecycler = null;
    target.reportEdit = null;
    target.reportImg1 = null;
    target.reportImg2 = null;
    target.reportImg3 = null;
    target.reportImg4 = null;
    target.submit = null;
    target.imageLayout = null;
    target.imageTitle = null;
  }
}
