/*
 * Looks up the three views the activity needs in the source by resource id, casts each to its
 * field's type and stores it on the target. unbind clears the same three fields so the target
 * stops holding the views.
 */
package com.lc.peipei.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lc.peipei.R;

public class NearlyPersonActivity$$ViewBinder<T extends com.lc.peipei.activity.NearlyPersonActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The last argument names the field in the error raised when no view with this id is found.
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.nearly_person_List, "field 'nearlyPersonList'");
    target.nearlyPersonList = finder.castView(view, R.id.nearly_person_List, "field 'nearlyPersonList'");
    view = finder.findRequiredView(source, R.id.pull_refresh, "field 'pullRefresh'");
    target.pullRefresh = finder.castView(view, R.id.pull_refresh, "field 'pullRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.nearlyPersonList = null;
    target.pullRefresh = null;
  }
}
