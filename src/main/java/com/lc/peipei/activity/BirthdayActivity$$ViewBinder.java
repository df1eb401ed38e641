/*
 * Connects BirthdayActivity's title, age, constellation and date-row views to its fields by
 * resource id. The date row gets a debouncing listener that calls the activity's no-argument
 * onViewClicked, so the clicked view is not passed on. unbind clears those four fields.
 */
package com.lc.peipei.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lc.peipei.R;

public class BirthdayActivity$$ViewBinder<T extends com.lc.peipei.activity.BirthdayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.age, "field 'age'");
        target.age = finder.castView(view, R.id.age, "field 'age'");
        view = finder.findRequiredView(source, R.id.constellation, "field 'constellation'");
        target.constellation = finder.castView(view, R.id.constellation, "field 'constellation'");
        // The description names both the field and onViewClicked, since this one view serves both
        // bindings.
        view = finder.findRequiredView(source, R.id.show_date, "field 'showDate' and method 'onViewClicked'");
        target.showDate = finder.castView(view, R.id.show_date, "field 'showDate'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        // The target method takes no parameters, so p0 is dropped here.
                        target.onViewClicked();
                    }
                }
        );
    }

    /**
     * Nulls the four fields only; the date row keeps its click listener.
     */
    @Override
    public void unbind(T target) {
        target.titleView = null;
        target.age = null;
        target.constellation = null;
        target.showDate = null;
    }
}
