/*
 * Connects a RegisterActivity's view fields to the views of its inflated layout, and routes clicks
 * on seven of those views to its onViewClicked method. bind looks up each view by resource id in
 * source through the Finder, casts it to the field's type and assigns it on target. Where the view
 * is also a click target, bind attaches a debouncing click listener. unbind later sets the same
 * nineteen fields back to null. Every lookup is required, so bind must run after the layout is
 * set; the activity calls ButterKnife.bind right after setContentView.
 */
package com.lc.peipei.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lc.peipei.R;
import com.torsarel.xlibrary.view.TitleView;

/**
 * T is bounded by RegisterActivity so the binder can write the activity's package-private fields
 * directly. It keeps no state of its own between bind and unbind.
 */
public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each field takes two calls. findRequiredView throws, naming the quoted field, when the
        // id is not in the layout. castView throws with the same description when the view has a
        // different type. A layout mismatch therefore fails here at bind time rather than as a
        // null later. The local view is reused for every lookup.
        view = (View) finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
        target.titleView = (TitleView) finder.castView(view, R.id.title_view, "field 'titleView'");
        view = (View) finder.findRequiredView(source, R.id.phone_number, "field 'phone_number'");
        target.phone_number = (EditText) finder.castView(view, R.id.phone_number, "field 'phone_number'");
        view = (View) finder.findRequiredView(source, R.id.authcode, "field 'authcode'");
        target.authcode = (EditText) finder.castView(view, R.id.authcode, "field 'authcode'");
        // The description names both the field and the method because this view feeds both. The
        // listener below captures target, which is why the parameter is final.
        view = (View) finder.findRequiredView(source, R.id.get_code, "field 'get_code' and method 'onViewClicked'");
        target.get_code = (TextView) finder.castView(view, R.id.get_code, "field 'get_code'");
        // DebouncingOnClickListener ignores further clicks until the main thread has run its
        // re-enable post, so a quick double tap on get_code sends one request. doClick hands the
        // clicked view to onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.step_1, "field 'step1'");
        target.step1 = (LinearLayout) finder.castView(view, R.id.step_1, "field 'step1'");
        view = (View) finder.findRequiredView(source, R.id.password, "field 'password'");
        target.password = (EditText) finder.castView(view, R.id.password, "field 'password'");
        view = (View) finder.findRequiredView(source, R.id.eyes, "field 'eyes' and method 'onViewClicked'");
        target.eyes = (ImageView) finder.castView(view, R.id.eyes, "field 'eyes'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.step_2, "field 'step2'");
        target.step2 = (RelativeLayout) finder.castView(view, R.id.step_2, "field 'step2'");
        view = (View) finder.findRequiredView(source, R.id.set_avatar, "field 'set_avatar' and method 'onViewClicked'");
        target.set_avatar = (ImageView) finder.castView(view, R.id.set_avatar, "field 'set_avatar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.nickname, "field 'nickname'");
        target.nickname = (EditText) finder.castView(view, R.id.nickname, "field 'nickname'");
        view = (View) finder.findRequiredView(source, R.id.chose_sex, "field 'chose_sex' and method 'onViewClicked'");
        target.chose_sex = (RelativeLayout) finder.castView(view, R.id.chose_sex, "field 'chose_sex'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.sex_text, "field 'sex_text'");
        target.sex_text = (TextView) finder.castView(view, R.id.sex_text, "field 'sex_text'");
        view = (View) finder.findRequiredView(source, R.id.birthday_text, "field 'birthday_text'");
        target.birthday_text = (TextView) finder.castView(view, R.id.birthday_text, "field 'birthday_text'");
        view = (View) finder.findRequiredView(source, R.id.step_3, "field 'step3'");
        target.step3 = (LinearLayout) finder.castView(view, R.id.step_3, "field 'step3'");
        // next is bound as a field only. Its clicks are handled by the nextListener that onCreate
        // sets, not by onViewClicked.
        view = (View) finder.findRequiredView(source, R.id.next, "field 'next'");
        target.next = (Button) finder.castView(view, R.id.next, "field 'next'");
        view = (View) finder.findRequiredView(source, R.id.deal_img, "field 'dealImg' and method 'onViewClicked'");
        target.dealImg = (ImageView) finder.castView(view, R.id.deal_img, "field 'dealImg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.deal_text, "field 'dealText' and method 'onViewClicked'");
        target.dealText = (TextView) finder.castView(view, R.id.deal_text, "field 'dealText'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.deal_layout, "field 'dealLayout'");
        target.dealLayout = (LinearLayout) finder.castView(view, R.id.deal_layout, "field 'dealLayout'");
        view = (View) finder.findRequiredView(source, R.id.chose_date, "field 'chose_date' and method 'onViewClicked'");
        target.chose_date = (RelativeLayout) finder.castView(view, R.id.chose_date, "field 'chose_date'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the field references are cleared. The click listeners attached in bind stay on the
     * views.
     */
    @Override
    public void unbind(T target) {
        target.titleView = null;
        target.phone_number = null;
        target.authcode = null;
        target.get_code = null;
        target.step1 = null;
        target.password = null;
        target.eyes = null;
        target.step2 = null;
        target.set_avatar = null;
        target.nickname = null;
        target.chose_sex = null;
        target.sex_text = null;
        target.birthday_text = null;
        target.step3 = null;
        target.next = null;
        target.dealImg = null;
        target.dealText = null;
        target.dealLayout = null;
        target.chose_date = null;
    }
}
