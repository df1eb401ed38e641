/*
 * Wires InterestActivity's title view, selection-count text and tag flow layout to their fields by
 * id, with no click handlers attached. unbind nulls all three so the activity stops holding the
 * views.
 */
package com.lc.peipei.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lc.peipei.R;
import com.torsarel.xlibrary.view.TitleView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class InterestActivity$$ViewBinder<T extends InterestActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when an id is missing from the bound
    // layout, so each of the three ids must be present.
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.interest_number, "field 'interestNumber'");
    target.interestNumber = finder.castView(view, R.id.interest_number, "field 'interestNumber'");
    view = finder.findRequiredView(source, R.id.interest_flow, "field 'interestFlow'");
    target.interestFlow = finder.castView(view, R.id.interest_flow, "field 'interestFlow'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.interestNumber = null;
    target.interestFlow = null;
  }
}
