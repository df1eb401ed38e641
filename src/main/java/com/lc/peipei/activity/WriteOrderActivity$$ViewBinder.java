/*
 * Binds the views of WriteOrderActivity's layout to its fields and wires six of them to its single
 * click handler. bind looks up each id in source through the finder, casts the view to the field's
 * type and stores it on the target. For the six clickable views it also attaches a listener that
 * forwards the click to onViewClicked, which then tells them apart by view id. unbind nulls every
 * field that bind set, so it belongs after bind, once the views are no longer needed.
 */
package com.lc.peipei.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lc.peipei.R;
import com.torsarel.xlibrary.view.TitleView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class WriteOrderActivity$$ViewBinder<T extends WriteOrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
        target.titleView = (TitleView) finder.castView(view, R.id.title_view, "field 'titleView'");
        // The description names both the field and the method because this one view fills the
        // choseTime field and also feeds the click handler.
        view = (View) finder.findRequiredView(source, R.id.chose_time, "field 'choseTime' and method 'onViewClicked'");
        target.choseTime = (RelativeLayout) finder.castView(view, R.id.chose_time, "field 'choseTime'");
        // ButterKnife's debouncing listener drops taps that repeat in quick succession instead of
        // passing each one to onViewClicked. All six listeners call that same method, so any new
        // clickable id must also get a case there.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.chose_num, "field 'choseNum' and method 'onViewClicked'");
        target.choseNum = (RelativeLayout) finder.castView(view, R.id.chose_num, "field 'choseNum'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.chose_all, "field 'choseAll' and method 'onViewClicked'");
        target.choseAll = (RelativeLayout) finder.castView(view, R.id.chose_all, "field 'choseAll'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The next seven views are display-only and get no listener.
        view = (View) finder.findRequiredView(source, R.id.all_text, "field 'allText'");
        target.allText = (TextView) finder.castView(view, R.id.all_text, "field 'allText'");
        view = (View) finder.findRequiredView(source, R.id.number_text, "field 'numberText'");
        target.numberText = (TextView) finder.castView(view, R.id.number_text, "field 'numberText'");
        // The address_text id is stored in the field named addText, so id and field names differ
        // here.
        view = (View) finder.findRequiredView(source, R.id.address_text, "field 'addText'");
        target.addText = (TextView) finder.castView(view, R.id.address_text, "field 'addText'");
        view = (View) finder.findRequiredView(source, R.id.time_text, "field 'timeText'");
        target.timeText = (TextView) finder.castView(view, R.id.time_text, "field 'timeText'");
        view = (View) finder.findRequiredView(source, R.id.level_flow, "field 'levelFlow'");
        target.levelFlow = (TagFlowLayout) finder.castView(view, R.id.level_flow, "field 'levelFlow'");
        view = (View) finder.findRequiredView(source, R.id.sex_flow, "field 'sexFlow'");
        target.sexFlow = (TagFlowLayout) finder.castView(view, R.id.sex_flow, "field 'sexFlow'");
        view = (View) finder.findRequiredView(source, R.id.remark_flow, "field 'remarkFlow'");
        target.remarkFlow = (TagFlowLayout) finder.castView(view, R.id.remark_flow, "field 'remarkFlow'");
        view = (View) finder.findRequiredView(source, R.id.level_layout, "field 'levelLayout' and method 'onViewClicked'");
        target.levelLayout = (RelativeLayout) finder.castView(view, R.id.level_layout, "field 'levelLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.chose_address, "field 'choseAddress' and method 'onViewClicked'");
        target.choseAddress = (RelativeLayout) finder.castView(view, R.id.chose_address, "field 'choseAddress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.comment, "field 'comment' and method 'onViewClicked'");
        target.comment = (Button) finder.castView(view, R.id.comment, "field 'comment'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the field references are cleared; the click listeners set in bind stay on the views and
     * still hold the target.
     */
    @Override
    public void unbind(T target) {
        target.titleView = null;
        target.choseTime = null;
        target.choseNum = null;
        target.choseAll = null;
        target.allText = null;
        target.numberText = null;
        target.addText = null;
        target.timeText = null;
        target.levelFlow = null;
        target.sexFlow = null;
        target.remarkFlow = null;
        target.levelLayout = null;
        target.choseAddress = null;
        target.comment = null;
    }
}
