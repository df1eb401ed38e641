/*
 * Fills the two view fields of a NotOpenAdapter row holder. bind finds each required view by id in
 * the source, casts it to the field's type and stores it; the quoted field name is used in the
 * lookup's error text. unbind sets both fields back to null, so the holder drops its view
 * references.
 */
package com.lc.peipei.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lc.peipei.R;
import com.zcx.helper.view.AppAdaptRecycler;

public class NotOpenAdapter$ViewHolder$$ViewBinder<T extends NotOpenAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.not_open_title, "field 'notOpenTitle'");
        target.notOpenTitle = (TextView) finder.castView(view, R.id.not_open_title, "field 'notOpenTitle'");
        view = finder.findRequiredView(source, R.id.not_list, "field 'notList'");
        target.notList = (AppAdaptRecycler) finder.castView(view, R.id.not_list, "field 'notList'");
    }

    @Override
    public void unbind(T target) {
        target.notOpenTitle = null;
        target.notList = null;
    }
}
