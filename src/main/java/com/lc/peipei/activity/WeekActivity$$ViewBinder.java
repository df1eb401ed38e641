/*
 * Fills WeekActivity's titleView and weekList fields with the required views looked up by the
 * title_view and week_list ids and cast to their field types; unbind nulls both so the activity no
 * longer holds them.
 */
package com.lc.peipei.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lc.peipei.R;
import com.torsarel.xlibrary.view.TitleView;

public class WeekActivity$$ViewBinder<T extends WeekActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.week_list, "field 'weekList'");
    target.weekList = finder.castView(view, R.id.week_list, "field 'weekList'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.weekList = null;
  }
}
