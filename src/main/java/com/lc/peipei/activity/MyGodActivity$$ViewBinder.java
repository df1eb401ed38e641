/*
 * Finds MyGodActivity's six views in the source and stores them in the activity's fields. Four of
 * them, the warning, qualification, record and setting rows, are also hooked to the activity's
 * single onViewClicked handler. unbind clears all six fields.
 */
package com.lc.peipei.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lc.peipei.R;
import com.torsarel.xlibrary.view.TitleView;

public class MyGodActivity$$ViewBinder<T extends MyGodActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    // The description names both the field and the method, so a missing id reports everything that
    // depends on that view.
    view = finder.findRequiredView(source, R.id.warning_layout, "field 'warningLayout' and method 'onViewClicked'");
    target.warningLayout = finder.castView(view, R.id.warning_layout, "field 'warningLayout'");
    // Each of the four listeners passes on the clicked view, so onViewClicked can tell the rows
    // apart only by view id. DebouncingOnClickListener drops a tap that arrives while an earlier
    // one is still being dispatched, which collapses rapid repeated taps.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // mygodTotal is only displayed, so it gets no listener.
    view = finder.findRequiredView(source, R.id.mygod_total, "field 'mygodTotal'");
    target.mygodTotal = finder.castView(view, R.id.mygod_total, "field 'mygodTotal'");
    view = finder.findRequiredView(source, R.id.qualification_layout, "field 'qualificationLayout' and method 'onViewClicked'");
    target.qualificationLayout = finder.castView(view, R.id.qualification_layout, "field 'qualificationLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.join_record, "field 'joinRecord' and method 'onViewClicked'");
    target.joinRecord = finder.castView(view, R.id.join_record, "field 'joinRecord'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.join_setting, "field 'joinSetting' and method 'onViewClicked'");
    target.joinSetting = finder.castView(view, R.id.join_setting, "field 'joinSetting'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.warningLayout = null;
    target.mygodTotal = null;
    target.qualificationLayout = null;
    target.joinRecord = null;
    target.joinSetting = null;
  }
}
