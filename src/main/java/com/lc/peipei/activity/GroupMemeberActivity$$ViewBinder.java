/*
 * Connects the group member screen's layout views to the activity's fields using ButterKnife's
 * binder contract. bind looks up five required views by resource id and casts each into its
 * matching field, and unbind sets those same five fields back to null.
 */
package com.lc.peipei.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lc.peipei.R;
import com.torsarel.xlibrary.view.TitleView;

public class GroupMemeberActivity$$ViewBinder<T extends com.lc.peipei.activity.GroupMemeberActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted string names
    // the field in ButterKnife's error message.
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    view = finder.findRequiredView(source, R.id.operat_container, "field 'operat_container'");
    target.operat_container = finder.castView(view, R.id.operat_container, "field 'operat_container'");
  }

  /**
   * Clears exactly the fields that bind set, so the activity no longer holds the views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.recyclerView = null;
    target.submit = null;
    target.cancel = null;
    target.operat_container = null;
  }
}
