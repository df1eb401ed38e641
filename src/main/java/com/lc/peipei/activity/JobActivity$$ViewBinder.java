/*
 * Binds the job screen's title bar and job list into JobActivity's fields by view id and clears
 * them on unbind; no click handlers are attached here.
 */
package com.lc.peipei.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lc.peipei.R;
import com.torsarel.xlibrary.view.TitleView;

public class JobActivity$$ViewBinder<T extends JobActivity> implements ButterKnife.ViewBinder<T> {
	@Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.job_list, "field 'jobList'");
    // castView infers the target type from the field it is assigned to, so no explicit cast is
    // written.
    target.jobList = finder.castView(view, R.id.job_list, "field 'jobList'");
  }

  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.jobList = null;
  }
}
