/*
 * Fills JoinSettingActivity's titleView and joinList from the layout by id, casting each view to
 * its field's type. unbind sets both fields back to null.
 */
package com.lc.peipei.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lc.peipei.R;
import com.torsarel.xlibrary.view.TitleView;

public class JoinSettingActivity$$ViewBinder<T extends JoinSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing; the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.join_list, "field 'joinList'");
    target.joinList = finder.castView(view, R.id.join_list, "field 'joinList'");
  }

  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.joinList = null;
  }
}
