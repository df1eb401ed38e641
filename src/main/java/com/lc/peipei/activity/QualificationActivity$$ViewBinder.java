/*
 * Binds QualificationActivity's title bar and audit list fields to their views by id, casting each
 * to the field's type and failing if either id is missing from the layout; unbind clears both
 * fields.
 */
package com.lc.peipei.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lc.peipei.R;
import com.torsarel.xlibrary.view.TitleView;

public class QualificationActivity$$ViewBinder<T extends com.lc.peipei.activity.QualificationActivity> implements ButterKnife.ViewBinder<T> {
  
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.audit_list, "field 'auditList'");
    target.auditList = finder.castView(view, R.id.audit_list, "field 'auditList'");
  }

  public void unbind(T target) {
    target.titleView = null;
    target.auditList = null;
  }
}
