/*
 * Connects the map-order screen's fields to the views of its inflated layout, and releases them
 * again. bind looks up each required view by id through the Finder, casts it to the field's type
 * and stores it on the target. The finish, more and to_click views also get a debouncing click
 * listener that forwards the clicked view to the target's onViewClicked. unbind nulls the same
 * seven fields that bind filled.
 */
package com.lc.peipei.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lc.peipei.R;
import com.torsarel.xlibrary.magicindicator.MagicIndicator;

public class HomeMapOrderActivity$$ViewBinder<T extends com.lc.peipei.activity.HomeMapOrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is passed along so that a missing or mistyped view is reported by
        // name. findRequiredView fails instead of returning null when the id is absent.
        view = (View) finder.findRequiredView(source, R.id.finish, "field 'finish' and method 'onViewClicked'");
        target.finish = (LinearLayout) finder.castView(view, R.id.finish, "field 'finish'");
        // DebouncingOnClickListener drops a further click that arrives before the previous one has
        // been dispatched, so a quick double tap on finish reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.magic_01, "field 'magic01'");
        target.magic01 = (MagicIndicator) finder.castView(view, R.id.magic_01, "field 'magic01'");

        view = (View) finder.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClicked'");
        target.more = (ImageView) finder.castView(view, R.id.more, "field 'more'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.magic_02, "field 'magic02'");
        target.magic02 = (MagicIndicator) finder.castView(view, R.id.magic_02, "field 'magic02'");

        view = (View) finder.findRequiredView(source, R.id.avatar_container, "field 'avatar_container'");
        target.avatar_container = (RelativeLayout) finder.castView(view, R.id.avatar_container, "field 'avatar_container'");

        view = (View) finder.findRequiredView(source, R.id.to_click, "field 'toClick' and method 'onViewClicked'");
        target.toClick = (ImageView) finder.castView(view, R.id.to_click, "field 'toClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.use_show, "field 'useShow'");
        // useShow is stored as a plain View, so no cast is needed. The activity uses it only as
        // the anchor for its category popup.
        target.useShow = view;
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here. The click listeners stay attached to the views
        // themselves.
        target.finish = null;
        target.magic01 = null;
        target.more = null;
        target.magic02 = null;
        target.avatar_container = null;
        target.toClick = null;
        target.useShow = null;
    }
}
