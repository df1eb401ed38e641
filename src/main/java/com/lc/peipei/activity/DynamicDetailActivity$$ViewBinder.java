/*
 * Connects the view fields of DynamicDetailActivity to the views of its inflated layout, and sends
 * clicks from five of those views to one handler. For each id, bind looks the view up in source
 * through the Finder, casts it to the field's declared type and stores it on the target. The views
 * zanMore, giftMore, zan, gift and send also get a debouncing click listener that calls
 * target.onViewClicked. unbind sets the same fields back to null.
 */
package com.lc.peipei.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lc.peipei.R;

/**
 * T is bounded by the activity so the binder can assign its fields directly. Those fields have no
 * access modifier, so this class has to stay in the com.lc.peipei.activity package.
 */
public class DynamicDetailActivity$$ViewBinder<T extends com.lc.peipei.activity.DynamicDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {

    /**
     * findRequiredView throws when an id is missing from source, and castView throws when a view
     * is not of the field's type. Both put the quoted description in the error. So a layout change
     * that drops or retypes any of these ids fails here at bind time.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each listener closes over the final target, not
        // over view, so reassigning view for later ids does not change what earlier listeners do.
        View view;
        view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.per, "field 'per'");
        target.per = finder.castView(view, R.id.per, "field 'per'");
        view = finder.findRequiredView(source, R.id.comment_list, "field 'commentList'");
        target.commentList = finder.castView(view, R.id.comment_list, "field 'commentList'");
        // The description names both the field and onViewClicked because this view is stored and
        // also made clickable. The listener goes on the same view that was just found.
        view = finder.findRequiredView(source, R.id.zan_more, "field 'zanMore' and method 'onViewClicked'");
        target.zanMore = finder.castView(view, R.id.zan_more, "field 'zanMore'");
        // The debouncing listener suppresses rapid repeat clicks and passes the clicked view to
        // onViewClicked, which tells the five sources apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.gift_more, "field 'giftMore' and method 'onViewClicked'");
        target.giftMore = finder.castView(view, R.id.gift_more, "field 'giftMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.trends_avatar, "field 'trendsAvatar'");
        target.trendsAvatar = finder.castView(view, R.id.trends_avatar, "field 'trendsAvatar'");
        view = finder.findRequiredView(source, R.id.trends_name, "field 'trendsName'");
        target.trendsName = finder.castView(view, R.id.trends_name, "field 'trendsName'");
        view = finder.findRequiredView(source, R.id.trends_age, "field 'trendsAge'");
        target.trendsAge = finder.castView(view, R.id.trends_age, "field 'trendsAge'");
        view = finder.findRequiredView(source, R.id.trends_level, "field 'trendsLevel'");
        target.trendsLevel = finder.castView(view, R.id.trends_level, "field 'trendsLevel'");
        view = finder.findRequiredView(source, R.id.follow, "field 'follow'");
        target.follow = finder.castView(view, R.id.follow, "field 'follow'");
        view = finder.findRequiredView(source, R.id.dd_photo, "field 'ddPhoto'");
        target.ddPhoto = finder.castView(view, R.id.dd_photo, "field 'ddPhoto'");
        view = finder.findRequiredView(source, R.id.dd_name, "field 'ddName'");
        target.ddName = finder.castView(view, R.id.dd_name, "field 'ddName'");
        view = finder.findRequiredView(source, R.id.dd_time, "field 'ddTime'");
        target.ddTime = finder.castView(view, R.id.dd_time, "field 'ddTime'");
        // Only the zan container gets a listener. zanImg and zanText, bound just below, are plain
        // fields that the like logic updates.
        view = finder.findRequiredView(source, R.id.zan, "field 'zan' and method 'onViewClicked'");
        target.zan = finder.castView(view, R.id.zan, "field 'zan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.zan_img, "field 'zanImg'");
        target.zanImg = finder.castView(view, R.id.zan_img, "field 'zanImg'");
        view = finder.findRequiredView(source, R.id.zan_text, "field 'zanText'");
        target.zanText = finder.castView(view, R.id.zan_text, "field 'zanText'");
        view = finder.findRequiredView(source, R.id.zan_list, "field 'zanList'");
        target.zanList = finder.castView(view, R.id.zan_list, "field 'zanList'");
        view = finder.findRequiredView(source, R.id.zan_layout, "field 'zanLayout'");
        target.zanLayout = finder.castView(view, R.id.zan_layout, "field 'zanLayout'");
        view = finder.findRequiredView(source, R.id.videocontroller, "field 'videocontroller'");
        target.videocontroller = finder.castView(view, R.id.videocontroller, "field 'videocontroller'");
        // A gift click opens the gift dialog in onViewClicked. giftText, bound below, shows the
        // count that a later gift event increments.
        view = finder.findRequiredView(source, R.id.gift, "field 'gift' and method 'onViewClicked'");
        target.gift = finder.castView(view, R.id.gift, "field 'gift'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.gift_text, "field 'giftText'");
        target.giftText = finder.castView(view, R.id.gift_text, "field 'giftText'");
        view = finder.findRequiredView(source, R.id.gift_list, "field 'giftList'");
        target.giftList = finder.castView(view, R.id.gift_list, "field 'giftList'");
        view = finder.findRequiredView(source, R.id.gift_layout, "field 'giftLayout'");
        target.giftLayout = finder.castView(view, R.id.gift_layout, "field 'giftLayout'");
        view = finder.findRequiredView(source, R.id.comment_edit, "field 'commentEdit'");
        target.commentEdit = finder.castView(view, R.id.comment_edit, "field 'commentEdit'");
        // send is the last clickable view. Its click posts the comment text together with the
        // current reply target.
        view = finder.findRequiredView(source, R.id.send, "field 'send' and method 'onViewClicked'");
        target.send = finder.castView(view, R.id.send, "field 'send'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        // pullRefresh is bound last here, although the activity declares it near the top. The
        // activity calls ButterKnife.bind before using any field, so this order does not matter.
        view = finder.findRequiredView(source, R.id.pull_refresh, "field 'pullRefresh'");
        target.pullRefresh = finder.castView(view, R.id.pull_refresh, "field 'pullRefresh'");
    }

    /**
     * Nulls the same 26 fields that bind set, in the same order. It does not detach the click
     * listeners attached in bind.
     */
    @Override
    public void unbind(T target) {
        target.titleView = null;
        target.per = null;
        target.commentList = null;
        target.zanMore = null;
        target.giftMore = null;
        target.trendsAvatar = null;
        target.trendsName = null;
        target.trendsAge = null;
        target.trendsLevel = null;
        target.follow = null;
        target.ddPhoto = null;
        target.ddName = null;
        target.ddTime = null;
        target.zan = null;
        target.zanImg = null;
        target.zanText = null;
        target.zanList = null;
        target.zanLayout = null;
        target.videocontroller = null;
        target.gift = null;
        target.giftText = null;
        target.giftList = null;
        target.giftLayout = null;
        target.commentEdit = null;
        target.send = null;
        target.pullRefresh = null;
    }
}
