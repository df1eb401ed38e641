/*
 * Binds the coupon screen's views into a YHQActivity. Each id is looked up in source, cast and
 * stored in its field, and unbind sets all ten fields back to null. Five of them (the back button,
 * the two tab labels, the help row and the exchange button) get a debouncing click listener that
 * forwards to onViewClicked, which switches on the view id. Every lookup is required, so the
 * layout must contain all ten ids and must already be set when bind runs.
 */
package com.lc.peipei.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lc.peipei.R;

public class YHQActivity$$ViewBinder<T extends com.lc.peipei.activity.YHQActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names both the field and the method, so the error for a missing id says
        // what depends on it.
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        // Repeat taps that arrive before the main thread has moved on are dropped, so a quick
        // double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.new_yhq, "field 'newYhq' and method 'onViewClicked'");
        target.newYhq = finder.castView(view, R.id.new_yhq, "field 'newYhq'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.old_yhq, "field 'oldYhq' and method 'onViewClicked'");
        target.oldYhq = finder.castView(view, R.id.old_yhq, "field 'oldYhq'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.help, "field 'help' and method 'onViewClicked'");
        target.help = finder.castView(view, R.id.help, "field 'help'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The code field is bound without a listener; the activity reads its text when the
        // exchange button is tapped.
        view = finder.findRequiredView(source, R.id.exchange_num, "field 'exchangeNum'");
        target.exchangeNum = finder.castView(view, R.id.exchange_num, "field 'exchangeNum'");
        view = finder.findRequiredView(source, R.id.exchange_btn, "field 'exchangeBtn' and method 'onViewClicked'");
        target.exchangeBtn = finder.castView(view, R.id.exchange_btn, "field 'exchangeBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.exchange_layout, "field 'exchangeLayout'");
        target.exchangeLayout = finder.castView(view, R.id.exchange_layout, "field 'exchangeLayout'");
        // The list is bound plain; the activity gives it a layout manager and an adapter.
        view = finder.findRequiredView(source, R.id.yhq_list, "field 'yhqList'");
        target.yhqList = finder.castView(view, R.id.yhq_list, "field 'yhqList'");
        view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
        target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
        view = finder.findRequiredView(source, R.id.title_linear, "field 'titleLinear'");
        target.titleLinear = finder.castView(view, R.id.title_linear, "field 'titleLinear'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the activity's hold on every bound view.
        target.back = null;
        target.newYhq = null;
        target.oldYhq = null;
        target.help = null;
        target.exchangeNum = null;
        target.exchangeBtn = null;
        target.exchangeLayout = null;
        target.yhqList = null;
        target.titleText = null;
        target.titleLinear = null;
    }
}
