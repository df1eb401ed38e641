/*
 * Binds AllClassAdapter.ViewHolder's two fields to views in the item layout for ButterKnife. bind
 * finds the not-open title and the inner list by id and casts each to its field type; unbind sets
 * both fields back to null so the holder no longer references the views.
 */
package com.lc.peipei.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lc.peipei.R;
import com.zcx.helper.view.AppAdaptRecycler;

public class AllClassAdapter$ViewHolder$$ViewBinder<T extends AllClassAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.not_open_title, "field 'notOpenTitle'");
    target.notOpenTitle = (TextView) finder.castView(view, R.id.not_open_title, "field 'notOpenTitle'");
    view = (View) finder.findRequiredView(source, R.id.not_list, "field 'notList'");
    target.notList = (AppAdaptRecycler) finder.castView(view, R.id.not_list, "field 'notList'");
  }

  @Override public void unbind(T target) {
    target.notOpenTitle = null;
    target.notList = null;
  }
}
