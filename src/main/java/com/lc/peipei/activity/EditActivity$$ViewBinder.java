/*
 * ButterKnife binder for the edit screen: bind looks up the title bar and the text field in the
 * given source by id and casts them into the target's fields, failing with the quoted field name
 * if either is missing, and unbind nulls both again.
 */
package com.lc.peipei.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.lc.peipei.R;
import com.torsarel.xlibrary.view.TitleView;

public class EditActivity$$ViewBinder<T extends EditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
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
