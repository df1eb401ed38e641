/*
 * Binds AllClassActivity's category list, cancel text and title text. No click listeners are set
 * here; the activity attaches its own cancel listener after binding. unbind clears the three
 * fields.
 */
package com.lc.peipei.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lc.peipei.R;

public class AllClassActivity$$ViewBinder<T extends AllClassActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.cancel = null;
    target.commonTitle = null;
  }
}
