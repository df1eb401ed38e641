/*
 * Copies nine views out of the VIP centre layout into the matching fields of a VipCenterActivity,
 * and clears them again. bind looks up each id in source, fails if the view is absent, casts it to
 * the field's declared type and assigns it. unbind sets the same nine fields back to null, so any
 * field added to bind also needs its null in unbind.
 */
package com.lc.peipei.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.R;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.view.AppAdaptGrid;

public class VipCenterActivity$$ViewBinder<T extends VipCenterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls is a lookup followed by a cast. The quoted field description names the
   * field in the error when an id is missing or its view has the wrong type. Bind stops at the
   * first such failure, and the fields after it stay unset.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.vip_avatar, "field 'vipAvatar'");
    target.vipAvatar = finder.castView(view, R.id.vip_avatar, "field 'vipAvatar'");
    view = finder.findRequiredView(source, R.id.vip_level, "field 'vipLevel'");
    target.vipLevel = finder.castView(view, R.id.vip_level, "field 'vipLevel'");
    view = finder.findRequiredView(source, R.id.vip_name, "field 'vipName'");
    target.vipName = finder.castView(view, R.id.vip_name, "field 'vipName'");
    view = finder.findRequiredView(source, R.id.vip_grid, "field 'vipGrid'");
    target.vipGrid = finder.castView(view, R.id.vip_grid, "field 'vipGrid'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.current_level, "field 'currentLevel'");
    target.currentLevel = finder.castView(view, R.id.current_level, "field 'currentLevel'");
    view = finder.findRequiredView(source, R.id.next_level, "field 'nextLevel'");
    target.nextLevel = finder.castView(view, R.id.next_level, "field 'nextLevel'");
    view = finder.findRequiredView(source, R.id.level_num, "field 'levelNum'");
    target.levelNum = finder.castView(view, R.id.level_num, "field 'levelNum'");
  }

  /**
   * Drops every view reference so the activity no longer holds views after unbinding; later use of
   * these fields sees null.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.vipAvatar = null;
    target.vipLevel = null;
    target.vipName = null;
    target.vipGrid = null;
    target.progressBar = null;
    target.currentLevel = null;
    target.nextLevel = null;
    target.levelNum = null;
  }
}
