/*
 * Connects LiveSearchActivity's fields to its layout. bind finds each required view by id, casts
 * it to the field's type and stores it on the target. The clear and cancel views get a debouncing
 * click listener that calls onViewClicked. unbind nulls the same four fields, so none of them may
 * be used after it runs.
 */
package com.lc.peipei.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lc.peipei.R;

public class LiveSearchActivity$$ViewBinder<T extends LiveSearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an exception naming the field when the layout has no view with
        // this id, so a missing view fails at bind time.
        view = finder.findRequiredView(source, R.id.edittext, "field 'edittext'");
        target.edittext = finder.castView(view, R.id.edittext, "field 'edittext'");
        view = finder.findRequiredView(source, R.id.clear, "field 'clear' and method 'onViewClicked'");
        target.clear = finder.castView(view, R.id.clear, "field 'clear'");
        // The debouncing listener collapses rapid repeated taps, so a double tap on clear or
        // cancel reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
              target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
        target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
              target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
        target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    }

    @Override
    public void unbind(T target) {
        target.edittext = null;
        target.clear = null;
        target.cancel = null;
        target.recycler = null;
    }
}
