/*
 * Wires the views of the post-writing screen into a WriteTrendsActivity. bind looks up each id in
 * source, casts the view and stores it in the matching field, and unbind clears those fields
 * again. Four of the views (the image, the location row and the two share icons) also get a click
 * listener that forwards to the single onViewClicked method, which tells them apart by id. Binding
 * has to run after the layout is set, because every lookup is required.
 */
package com.lc.peipei.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lc.peipei.R;

public class WriteTrendsActivity$$ViewBinder<T extends com.lc.peipei.activity.WriteTrendsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each lookup, so the same reference can be stored in the field
        // and also given a listener.
        View view;
        view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.location_text, "field 'locationText'");
        target.locationText = finder.castView(view, R.id.location_text, "field 'locationText'");
        view = finder.findRequiredView(source, R.id.location_layout, "field 'locationLayout' and method 'onViewClicked'");
        target.locationLayout = finder.castView(view, R.id.location_layout, "field 'locationLayout'");
        // The debouncing wrapper drops further taps until the main thread has run once more, so a
        // quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.trends_edit, "field 'trendsEdit'");
        target.trendsEdit = finder.castView(view, R.id.trends_edit, "field 'trendsEdit'");
        view = finder.findRequiredView(source, R.id.trends_img, "field 'trendsImg' and method 'onViewClicked'");
        target.trendsImg = finder.castView(view, R.id.trends_img, "field 'trendsImg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.friend, "field 'friend' and method 'onViewClicked'");
        target.friend = finder.castView(view, R.id.friend, "field 'friend'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.wx, "field 'wx' and method 'onViewClicked'");
        target.wx = finder.castView(view, R.id.wx, "field 'wx'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This label is only bound here; its count text is written by the activity's text watcher.
        view = finder.findRequiredView(source, R.id.length_text, "field 'lengthText'");
        target.lengthText = finder.castView(view, R.id.length_text, "field 'lengthText'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field drops the activity's hold on the bound views. Any later use of these
        // fields will find null.
        target.titleView = null;
        target.locationText = null;
        target.locationLayout = null;
        target.trendsEdit = null;
        target.trendsImg = null;
        target.friend = null;
        target.wx = null;
        target.lengthText = null;
    }
}
