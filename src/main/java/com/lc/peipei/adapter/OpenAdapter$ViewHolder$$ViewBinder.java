/*
 * Fills the two view fields of an OpenAdapter tile holder. bind finds each required view by id in
 * the source, casts it to the field's type and stores it; the quoted field name is used in the
 * lookup's error text. unbind sets both fields back to null, so the holder drops its view
 * references.
 */
package com.lc.peipei.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lc.peipei.R;

public class OpenAdapter$ViewHolder$$ViewBinder<T extends OpenAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.category_text, "field 'categoryText'");
        target.categoryText = (TextView) finder.castView(view, R.id.category_text, "field 'categoryText'");
        view = finder.findRequiredView(source, R.id.category_img, "field 'categoryImg'");
        target.categoryImg = (ImageView) finder.castView(view, R.id.category_img, "field 'categoryImg'");
    }

    @Override
    public void unbind(T target) {
        target.categoryText = null;
        target.categoryImg = null;
    }
}
