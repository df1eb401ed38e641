/*
 * Binds CharmDetailActivity's title, list and pull-to-refresh views by id, failing if any of them
 * is missing from the layout. unbind clears those three fields again.
 */
package com.lc.peipei.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lc.peipei.R;

public class CharmDetailActivity$$ViewBinder<T extends CharmDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.charm_list, "field 'charmList'");
        target.charmList = finder.castView(view, R.id.charm_list, "field 'charmList'");
        view = finder.findRequiredView(source, R.id.pull_refresh, "field 'pullRefresh'");
        target.pullRefresh = finder.castView(view, R.id.pull_refresh, "field 'pullRefresh'");
    }

    @Override
    public void unbind(T target) {
        target.titleView = null;
        target.charmList = null;
        target.pullRefresh = null;
    }
}
