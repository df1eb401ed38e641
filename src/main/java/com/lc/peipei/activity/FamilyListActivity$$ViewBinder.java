/*
 * Finds the title bar and the family list in the given source, casts each to the activity's field
 * type and stores it, and throws if either view is missing. unbind nulls both fields so the
 * activity stops referencing the views.
 */
package com.lc.peipei.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lc.peipei.R;
import com.torsarel.xlibrary.view.TitleView;

public class FamilyListActivity$$ViewBinder<T extends com.lc.peipei.activity.FamilyListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.family_list, "field 'familyList'");
    target.familyList = finder.castView(view, R.id.family_list, "field 'familyList'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.familyList = null;
  }
}
