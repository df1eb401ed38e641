/*
 * Binds the group settings layout to GroupSettingActivity. bind finds and casts six required views
 * into the activity's fields. For the three clickable rows it also sets a listener that passes the
 * clicked view to onViewClicked, where the activity branches on the view id. unbind nulls the six
 * fields but leaves the click listeners on the views.
 */
package com.lc.peipei.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lc.peipei.R;
import com.torsarel.xlibrary.view.TitleView;

public class GroupSettingActivity$$ViewBinder<T extends com.lc.peipei.activity.GroupSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleview, "field 'titleview'");
    target.titleview = finder.castView(view, R.id.titleview, "field 'titleview'");
    view = finder.findRequiredView(source, R.id.recepet_switch, "field 'recepetSwitch'");
    target.recepetSwitch = finder.castView(view, R.id.recepet_switch, "field 'recepetSwitch'");
    // The description names both the field and the method, so the error raised for a missing view
    // points to both uses of this id.
    view = finder.findRequiredView(source, R.id.recepet_group_message, "field 'recepetGroupMessage' and method 'onViewClicked'");
    target.recepetGroupMessage = finder.castView(view, R.id.recepet_group_message, "field 'recepetGroupMessage'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until its re-enable step runs
    // on the main thread, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.shield_switch, "field 'shieldSwitch'");
    target.shieldSwitch = finder.castView(view, R.id.shield_switch, "field 'shieldSwitch'");
    view = finder.findRequiredView(source, R.id.shield_message, "field 'shieldMessage' and method 'onViewClicked'");
    target.shieldMessage = finder.castView(view, R.id.shield_message, "field 'shieldMessage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The field name utGroup differs from the id out_group; the binder uses the field name exactly
    // as it is declared.
    view = finder.findRequiredView(source, R.id.out_group, "field 'utGroup' and method 'onViewClicked'");
    target.utGroup = finder.castView(view, R.id.out_group, "field 'utGroup'");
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
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.titleview = null;
    target.recepetSwitch = null;
    target.recepetGroupMessage = null;
    target.shieldSwitch = null;
    target.shieldMessage = null;
    target.utGroup = null;
  }
}
