/*
 * Wires the family-creation form to its activity. bind finds each required view by id, casts it
 * into the matching field, and gives the cover image a click listener that forwards to
 * onViewClicked. unbind nulls the five fields again.
 */
package com.lc.peipei.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.R;
import com.torsarel.xlibrary.view.TitleView;

public class CreateFamilyActivity$$ViewBinder<T extends com.lc.peipei.activity.CreateFamilyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = (TitleView) finder.castView(view, R.id.title_view, "field 'titleView'");
    // The description names both the field and the method because this one view is also the click
    // target, so a missing id is reported for both.
    view = finder.findRequiredView(source, R.id.chose_cover, "field 'choseCover' and method 'onViewClicked'");
    target.choseCover = (SimpleDraweeView) finder.castView(view, R.id.chose_cover, "field 'choseCover'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so rapid taps on
    // the cover start the image selector once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.group_name, "field 'groupName'");
    target.groupName = (EditText) finder.castView(view, R.id.group_name, "field 'groupName'");
    view = finder.findRequiredView(source, R.id.group_intro, "field 'groupIntro'");
    target.groupIntro = (EditText) finder.castView(view, R.id.group_intro, "field 'groupIntro'");
    view = finder.findRequiredView(source, R.id.group_applyinfo, "field 'group_applyinfo'");
    target.group_applyinfo = (EditText) finder.castView(view, R.id.group_applyinfo, "field 'group_applyinfo'");
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays attached to the view.
   */
  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.choseCover = null;
    target.groupName = null;
    target.groupIntro = null;
    target.group_applyinfo = null;
  }
}
