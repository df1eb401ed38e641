/*
 * Binds the three views of a QualificationAdapter.NotOpenViewHolder to their layout ids and
 * releases them again. bind finds each id as a required view under source and casts it to the
 * field's type. unbind nulls the same three fields, so the holder keeps no view references.
 */
package com.lc.peipei.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lc.peipei.R;
import com.zcx.helper.view.AppAdaptRecycler;

public class QualificationAdapter$NotOpenViewHolder$$ViewBinder<T extends QualificationAdapter.NotOpenViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The string names the field, so an error raised for a missing id points to the field that
    // needed it.
    view = finder.findRequiredView(source, R.id.item_title, "field 'itemTitle'");
    target.itemTitle = finder.castView(view, R.id.item_title, "field 'itemTitle'");
    view = finder.findRequiredView(source, R.id.item_not_title, "field 'itemNotTitle'");
    target.itemNotTitle = finder.castView(view, R.id.item_not_title, "field 'itemNotTitle'");
    view = finder.findRequiredView(source, R.id.item_not_list, "field 'itemNotList'");
    target.itemNotList = finder.castView(view, R.id.item_not_list, "field 'itemNotList'");
  }

  @Override
  public void unbind(T target) {
    target.itemTitle = null;
    target.itemNotTitle = null;
    target.itemNotList = null;
  }
}
