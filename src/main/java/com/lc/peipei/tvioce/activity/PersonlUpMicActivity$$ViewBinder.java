/*
 * ButterKnife binder for PersonlUpMicActivity: bind resolves the title view and recycler by id
 * into the activity's fields, and unbind sets both back to null.
 */
package com.lc.peipei.tvioce.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lc.peipei.R;
import com.torsarel.xlibrary.view.TitleView;

public class PersonlUpMicActivity$$ViewBinder<T extends com.lc.peipei.tvioce.activity.PersonlUpMicActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is missing from the
    // inflated layout.
    view = finder.findRequiredView(source, R.id.titleview, "field 'titleview'");
    target.titleview = finder.castView(view, R.id.titleview, "field 'titleview'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
  }

  @Override
  public void unbind(T target) {
    target.titleview = null;
    target.recycler = null;
  }
}
