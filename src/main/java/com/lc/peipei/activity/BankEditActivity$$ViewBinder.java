/*
 * Binds BankEditActivity's title bar and single text field by id, failing with the given
 * description if either view is absent or of another type; unbind sets both fields back to null.
 */
package com.lc.peipei.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.lc.peipei.R;
import com.torsarel.xlibrary.view.TitleView;

public class BankEditActivity$$ViewBinder<T extends BankEditActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.edit_text, "field 'editText'");
    target.editText = finder.castView(view, R.id.edit_text, "field 'editText'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.editText = null;
  }
}
