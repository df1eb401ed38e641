/*
 * Fills LocationActivity's view fields with views looked up by id in the source. It also sends
 * clicks on the country and location-city views through debouncing listeners to
 * target.onViewClicked. bind has to run before the activity reads any of these fields. unbind
 * clears the same eight fields so the activity stops holding references to the views.
 */
package com.lc.peipei.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lc.peipei.R;
import com.torsarel.xlibrary.view.TitleView;
import com.mivinia.tim.view.WaveSideBarView;

public class LocationActivity$$ViewBinder<T extends LocationActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is not in the source. The description string names
        // the field in that failure. castView then converts the view to the field's declared type.
        view = finder.findRequiredView(source, R.id.titleview, "field 'titleview'");
        target.titleview = finder.castView(view, R.id.titleview, "field 'titleview'");
        view = finder.findRequiredView(source, R.id.edittext, "field 'edittext'");
        target.edittext = finder.castView(view, R.id.edittext, "field 'edittext'");
        view = finder.findRequiredView(source, R.id.country, "field 'country' and method 'onViewClicked'");
        target.country = finder.castView(view, R.id.country, "field 'country'");
        // ButterKnife's DebouncingOnClickListener ignores rapid repeat clicks, so one fast double
        // tap delivers a single onViewClicked. The country and location-city views share that one
        // method, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
        target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
        view = finder.findRequiredView(source, R.id.sidebar, "field 'sidebar'");
        target.sidebar = finder.castView(view, R.id.sidebar, "field 'sidebar'");
        // The description mentions the method too, so the error names both the field and the click
        // handler when the view is missing.
        view = finder.findRequiredView(source, R.id.location_city, "field 'locationCity' and method 'onViewClicked'");
        target.locationCity = finder.castView(view, R.id.location_city, "field 'locationCity'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.result_recycler, "field 'resultRecycler'");
        target.resultRecycler = finder.castView(view, R.id.result_recycler, "field 'resultRecycler'");
        view = finder.findRequiredView(source, R.id.main_container, "field 'main_container'");
        target.main_container = finder.castView(view, R.id.main_container, "field 'main_container'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the views be released while the activity object lives on. After
        // this call, reading a field gives null until bind runs again.
        target.titleview = null;
        target.edittext = null;
        target.country = null;
        target.recycler = null;
        target.sidebar = null;
        target.locationCity = null;
        target.resultRecycler = null;
        target.main_container = null;
    }
}
