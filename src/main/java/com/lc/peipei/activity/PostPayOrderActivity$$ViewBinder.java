/*
 * Connects PostPayOrderActivity's annotated fields to the views of its inflated layout, and wires
 * the two clickable views to its click handler. bind looks up each id through the Finder, casts
 * the view to the field's type and stores it on the target. choseAll and comment also get a
 * listener that forwards the tapped view to onViewClicked, which tells them apart by id. unbind
 * nulls the same eight fields so the target no longer holds the views.
 */
package com.lc.peipei.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lc.peipei.R;
import com.torsarel.xlibrary.view.TitleView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PostPayOrderActivity$$ViewBinder<T extends com.lc.peipei.activity.PostPayOrderActivity> implements ButterKnife.ViewBinder<T> {
  
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, so every id bound here must exist
    // in the layout; the quoted text only names the field in that failure message.
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.all_text, "field 'allText'");
    target.allText = finder.castView(view, R.id.all_text, "field 'allText'");
    view = finder.findRequiredView(source, R.id.chose_all, "field 'choseAll' and method 'onViewClicked'");
    target.choseAll = finder.castView(view, R.id.chose_all, "field 'choseAll'");
    ((View)view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onViewClicked(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.sex_text, "field 'sexText'");
    target.sexText = finder.castView(view, R.id.sex_text, "field 'sexText'");
    view = finder.findRequiredView(source, R.id.sex_flow, "field 'sexFlow'");
    target.sexFlow = finder.castView(view, R.id.sex_flow, "field 'sexFlow'");
    view = finder.findRequiredView(source, R.id.remark_text, "field 'remarkText'");
    target.remarkText = finder.castView(view, R.id.remark_text, "field 'remarkText'");
    view = finder.findRequiredView(source, R.id.remark_edit, "field 'remarkEdit'");
    target.remarkEdit = finder.castView(view, R.id.remark_edit, "field 'remarkEdit'");
    view = finder.findRequiredView(source, R.id.comment, "field 'comment' and method 'onViewClicked'");
    // Same wiring as choseAll; both views share the one onViewClicked method and are separated
    // there by view id.
    target.comment = finder.castView(view, R.id.comment, "field 'comment'");
    ((View)view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onViewClicked(p0);
          }
        });
  }

  public void unbind(T target) {
    // Clears exactly the fields set in bind; the click listeners set on choseAll and comment stay
    // attached to their views.
    target.titleView = null;
    target.allText = null;
    target.choseAll = null;
    target.sexText = null;
    target.sexFlow = null;
    target.remarkText = null;
    target.remarkEdit = null;
    target.comment = null;
  }
}
