/*
 * Copies views out of a source into the matching fields of a WaitingGodsActivity: for each of
 * thirteen layout ids, bind asks the ButterKnife finder for the required view, casts it to the
 * field's declared type and stores it on the target. unbind later sets those same thirteen fields
 * back to null, so bind must run before the activity reads any of them, and no field should be
 * used after unbind.
 */
package com.lc.peipei.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lc.peipei.R;
import com.lc.peipei.view.Anticlockwise;
import com.lc.peipei.view.RadarLayout;
import com.torsarel.xlibrary.view.TitleView;

public class WaitingGodsActivity$$ViewBinder<T extends WaitingGodsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up before its cast, and the quoted field description is the text ButterKnife
   * reports if the view is absent or not of the field's type, so a layout that drops any of these
   * ids fails here rather than leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.radar_img, "field 'radarImg'");
    target.radarImg = finder.castView(view, R.id.radar_img, "field 'radarImg'");
    view = finder.findRequiredView(source, R.id.radar_layout, "field 'radarLayout'");
    target.radarLayout = finder.castView(view, R.id.radar_layout, "field 'radarLayout'");
    view = finder.findRequiredView(source, R.id.logo1, "field 'logo1'");
    target.logo1 = finder.castView(view, R.id.logo1, "field 'logo1'");
    view = finder.findRequiredView(source, R.id.logo2, "field 'logo2'");
    target.logo2 = finder.castView(view, R.id.logo2, "field 'logo2'");
    view = finder.findRequiredView(source, R.id.logo3, "field 'logo3'");
    target.logo3 = finder.castView(view, R.id.logo3, "field 'logo3'");
    view = finder.findRequiredView(source, R.id.logo4, "field 'logo4'");
    target.logo4 = finder.castView(view, R.id.logo4, "field 'logo4'");
    view = finder.findRequiredView(source, R.id.logo5, "field 'logo5'");
    target.logo5 = finder.castView(view, R.id.logo5, "field 'logo5'");
    view = finder.findRequiredView(source, R.id.wait_layout, "field 'waitLayout'");
    target.waitLayout = finder.castView(view, R.id.wait_layout, "field 'waitLayout'");
    view = finder.findRequiredView(source, R.id.gods_list, "field 'godsList'");
    target.godsList = finder.castView(view, R.id.gods_list, "field 'godsList'");
    view = finder.findRequiredView(source, R.id.gods_layout, "field 'godsLayout'");
    target.godsLayout = finder.castView(view, R.id.gods_layout, "field 'godsLayout'");
    // progress and timeText are the two views the activity's countdown updates on each tick.
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.time_text, "field 'timeText'");
    target.timeText = finder.castView(view, R.id.time_text, "field 'timeText'");
  }

  /**
   * Clears the same set of fields that bind filled, dropping the target's references to its views.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.radarImg = null;
    target.radarLayout = null;
    target.logo1 = null;
    target.logo2 = null;
    target.logo3 = null;
    target.logo4 = null;
    target.logo5 = null;
    target.waitLayout = null;
    target.godsList = null;
    target.godsLayout = null;
    target.progress = null;
    target.timeText = null;
  }
}
