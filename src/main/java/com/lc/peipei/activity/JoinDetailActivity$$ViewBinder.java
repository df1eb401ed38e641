/*
 * Connects JoinDetailActivity's view fields and click handler to its inflated layout. bind looks
 * up each required id in the source and casts the view to the field's type, filling the fields in
 * one pass. It gives five of those views debouncing listeners that all forward to the activity's
 * single onViewClicked. unbind clears every field that bind set. bind must run after the layout is
 * in place, because a missing id makes the required lookup fail.
 */
package com.lc.peipei.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lc.peipei.R;

/**
 * The type parameter accepts JoinDetailActivity or any subclass, so the same binder fills
 * inherited fields and calls the inherited onViewClicked.
 */
public class JoinDetailActivity$$ViewBinder<T extends JoinDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Binding happens in the order listed; each field is the view found under its id, cast to the
     * field's declared type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup, so each listener below is attached to
        // the view from the lookup just before it, which is the same object just stored in the
        // field.
        View view;
        // The quoted description names the field (and the method, where one is bound) and appears
        // only in the error raised when the id is absent or the cast fails.
        view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.user_avatar, "field 'userAvatar'");
        target.userAvatar = finder.castView(view, R.id.user_avatar, "field 'userAvatar'");
        view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
        target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
        view = finder.findRequiredView(source, R.id.user_sex, "field 'userSex'");
        target.userSex = finder.castView(view, R.id.user_sex, "field 'userSex'");
        view = finder.findRequiredView(source, R.id.star, "field 'star'");
        target.star = finder.castView(view, R.id.star, "field 'star'");
        view = finder.findRequiredView(source, R.id.star_num, "field 'starNum'");
        target.starNum = finder.castView(view, R.id.star_num, "field 'starNum'");
        view = finder.findRequiredView(source, R.id.user_layout, "field 'userLayout'");
        target.userLayout = finder.castView(view, R.id.user_layout, "field 'userLayout'");
        // This is the first of five views that also get a click listener: sendMsgLayout, refuse,
        // confirm, evaluate and userCommentLayout.
        view = finder.findRequiredView(source, R.id.send_msg_layout, "field 'sendMsgLayout' and method 'onViewClicked'");
        target.sendMsgLayout = finder.castView(view, R.id.send_msg_layout, "field 'sendMsgLayout'");
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a
        // double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on unchanged, because onViewClicked tells the five
                // sources apart by view.getId().
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.category_name, "field 'categoryName'");
        target.categoryName = finder.castView(view, R.id.category_name, "field 'categoryName'");
        view = finder.findRequiredView(source, R.id.order_time, "field 'orderTime'");
        target.orderTime = finder.castView(view, R.id.order_time, "field 'orderTime'");
        view = finder.findRequiredView(source, R.id.order_num, "field 'orderNum'");
        target.orderNum = finder.castView(view, R.id.order_num, "field 'orderNum'");
        view = finder.findRequiredView(source, R.id.price, "field 'price'");
        target.price = finder.castView(view, R.id.price, "field 'price'");
        view = finder.findRequiredView(source, R.id.num, "field 'num'");
        target.num = finder.castView(view, R.id.num, "field 'num'");
        view = finder.findRequiredView(source, R.id.total_price, "field 'totalPrice'");
        target.totalPrice = finder.castView(view, R.id.total_price, "field 'totalPrice'");
        view = finder.findRequiredView(source, R.id.state, "field 'state'");
        target.state = finder.castView(view, R.id.state, "field 'state'");
        view = finder.findRequiredView(source, R.id.remark, "field 'remark'");
        target.remark = finder.castView(view, R.id.remark, "field 'remark'");
        view = finder.findRequiredView(source, R.id.remark_layout, "field 'remarkLayout'");
        target.remarkLayout = finder.castView(view, R.id.remark_layout, "field 'remarkLayout'");
        view = finder.findRequiredView(source, R.id.address, "field 'address'");
        target.address = finder.castView(view, R.id.address, "field 'address'");
        view = finder.findRequiredView(source, R.id.address_layout, "field 'addressLayout'");
        target.addressLayout = finder.castView(view, R.id.address_layout, "field 'addressLayout'");
        view = finder.findRequiredView(source, R.id.refuse, "field 'refuse' and method 'onViewClicked'");
        target.refuse = finder.castView(view, R.id.refuse, "field 'refuse'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
        target.confirm = finder.castView(view, R.id.confirm, "field 'confirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // bottomBtn is bound as a field only and gets no listener here.
        view = finder.findRequiredView(source, R.id.bottom_btn, "field 'bottomBtn'");
        target.bottomBtn = finder.castView(view, R.id.bottom_btn, "field 'bottomBtn'");
        view = finder.findRequiredView(source, R.id.evaluate, "field 'evaluate' and method 'onViewClicked'");
        target.evaluate = finder.castView(view, R.id.evaluate, "field 'evaluate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.reason, "field 'reason'");
        target.reason = finder.castView(view, R.id.reason, "field 'reason'");
        view = finder.findRequiredView(source, R.id.bottom_btn_layout, "field 'bottomBtnLayout'");
        target.bottomBtnLayout = finder.castView(view, R.id.bottom_btn_layout, "field 'bottomBtnLayout'");
        view = finder.findRequiredView(source, R.id.user_comment_num, "field 'userCommentNum'");
        target.userCommentNum = finder.castView(view, R.id.user_comment_num, "field 'userCommentNum'");
        // userCommentLayout is the last view given a listener; nothing after it is clickable
        // through this binder.
        view = finder.findRequiredView(source, R.id.user_comment_layout, "field 'userCommentLayout' and method 'onViewClicked'");
        target.userCommentLayout = finder.castView(view, R.id.user_comment_layout, "field 'userCommentLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Sets to null each field assigned in bind, so the activity stops referencing its views; the
     * click listeners stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.titleView = null;
        target.userAvatar = null;
        target.userName = null;
        target.userSex = null;
        target.star = null;
        target.starNum = null;
        target.userLayout = null;
        target.sendMsgLayout = null;
        target.categoryName = null;
        target.orderTime = null;
        target.orderNum = null;
        target.price = null;
        target.num = null;
        target.totalPrice = null;
        target.state = null;
        target.remark = null;
        target.remarkLayout = null;
        target.address = null;
        target.addressLayout = null;
        target.refuse = null;
        target.confirm = null;
        target.bottomBtn = null;
        target.evaluate = null;
        target.reason = null;
        target.bottomBtnLayout = null;
        target.userCommentNum = null;
        target.userCommentLayout = null;
    }
}
