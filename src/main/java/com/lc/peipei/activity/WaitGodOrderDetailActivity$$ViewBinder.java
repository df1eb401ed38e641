/*
 * Fills the nine view fields of a WaitGodOrderDetailActivity from the order detail layout and
 * clears them on unbind. bind resolves each id against source, requires the view to exist, casts
 * it to the field type and stores it. unbind nulls the same nine fields in the same order. A field
 * added to one method must be added to the other, or it will never be set or will stay referenced
 * after unbind.
 */
package com.lc.peipei.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lc.peipei.R;
import com.torsarel.xlibrary.view.TitleView;

public class WaitGodOrderDetailActivity$$ViewBinder<T extends WaitGodOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in field order, and the first missing or mistyped view aborts bind, leaving the
   * later fields unset.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.category_name, "field 'categoryName'");
    target.categoryName = finder.castView(view, R.id.category_name, "field 'categoryName'");
    view = finder.findRequiredView(source, R.id.level_text, "field 'levelText'");
    target.levelText = finder.castView(view, R.id.level_text, "field 'levelText'");
    view = finder.findRequiredView(source, R.id.sex_text, "field 'sexText'");
    target.sexText = finder.castView(view, R.id.sex_text, "field 'sexText'");
    view = finder.findRequiredView(source, R.id.time_text, "field 'timeText'");
    target.timeText = finder.castView(view, R.id.time_text, "field 'timeText'");
    view = finder.findRequiredView(source, R.id.last_time, "field 'lastTime'");
    target.lastTime = finder.castView(view, R.id.last_time, "field 'lastTime'");
    view = finder.findRequiredView(source, R.id.address_text, "field 'addressText'");
    target.addressText = finder.castView(view, R.id.address_text, "field 'addressText'");
    view = finder.findRequiredView(source, R.id.remark_text, "field 'remarkText'");
    target.remarkText = finder.castView(view, R.id.remark_text, "field 'remarkText'");
    // This is the row that holds the address; the activity hides it when the address is empty.
    view = finder.findRequiredView(source, R.id.add_layout, "field 'addLayout'");
    target.addLayout = finder.castView(view, R.id.add_layout, "field 'addLayout'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.categoryName = null;
    target.levelText = null;
    target.sexText = null;
    target.timeText = null;
    target.lastTime = null;
    target.addressText = null;
    target.remarkText = null;
    target.addLayout = null;
  }
}
