/*
 * Binds SetRemarkActivity's title bar, remark-name input and nickname label by view ID from the
 * given source into the target's fields, and clears those three fields again on unbind.
 */
package com.lc.peipei.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lc.peipei.R;
import com.torsarel.xlibrary.view.TitleView;

public class SetRemarkActivity$$ViewBinder<T extends com.lc.peipei.activity.SetRemarkActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails at bind time with this description when the layout lacks the ID,
    // instead of leaving a null field to break later.
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.edit_name, "field 'editName'");
    target.editName = finder.castView(view, R.id.edit_name, "field 'editName'");
    view = finder.findRequiredView(source, R.id.real_name, "field 'realName'");
    target.realName = finder.castView(view, R.id.real_name, "field 'realName'");
  }

  @Override
  public void unbind(T target) {
    // Once these references are cleared, any later use of these fields on the target meets null.
    target.titleView = null;
    target.editName = null;
    target.realName = null;
  }
}
