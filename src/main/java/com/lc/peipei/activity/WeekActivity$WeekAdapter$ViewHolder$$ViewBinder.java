/*
 * Binds a week row holder: the label text, the selection icon and the clickable row container are
 * each looked up by id inside the row view and cast to their field types, and unbind nulls all
 * three. The holder's constructor calls this with its own item view, so each lookup stays within
 * one row.
 */
package com.lc.peipei.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lc.peipei.R;

public class WeekActivity$WeekAdapter$ViewHolder$$ViewBinder<T extends WeekActivity.WeekAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_job_text, "field 'itemJobText'");
    target.itemJobText = finder.castView(view, R.id.item_job_text, "field 'itemJobText'");
    view = finder.findRequiredView(source, R.id.item_job_chose, "field 'itemJobChose'");
    target.itemJobChose = finder.castView(view, R.id.item_job_chose, "field 'itemJobChose'");
    view = finder.findRequiredView(source, R.id.item_job, "field 'itemJob'");
    target.itemJob = finder.castView(view, R.id.item_job, "field 'itemJob'");
  }

  @Override public void unbind(T target) {
    target.itemJobText = null;
    target.itemJobChose = null;
    target.itemJob = null;
  }
}
