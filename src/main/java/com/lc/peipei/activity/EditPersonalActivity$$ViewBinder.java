/*
 * Looks up every widget of the edit-profile layout by id, stores each one in the matching field of
 * the given EditPersonalActivity, and routes taps on the avatar, video, four photo slots and six
 * text-row layouts to its single onViewClicked method. bind must run before the activity reads any
 * of these fields, and unbind clears them again. Every view is looked up as required, so a layout
 * that lacks one of these ids fails during bind rather than later with a null field.
 */
package com.lc.peipei.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.R;
import com.torsarel.xlibrary.view.TitleView;

/**
 * Type parameter T lets the same binder fill fields of EditPersonalActivity or any subclass,
 * because it writes the fields directly through target.
 */
public class EditPersonalActivity$$ViewBinder<T extends EditPersonalActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each listener below is attached to the view
        // found just before it, not to a later one.
        View view;
        // findRequiredView throws instead of returning null when the id is absent from source; the
        // quoted text names the field in that error message.
        view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
        // castView converts the found View to the field's declared type, here TitleView; a layout
        // whose widget under this id has a different class fails at this point.
        target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
        // The description mentions both the field and the method because this view is needed for
        // the avatar field and as a click target.
        view = finder.findRequiredView(source, R.id.user_avatar, "field 'userAvatar' and method 'onViewClicked'");
        target.userAvatar = finder.castView(view, R.id.user_avatar, "field 'userAvatar'");
        // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the
        // main thread, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every click listener in bind calls the same method with the tapped view, and
                // onViewClicked tells the cases apart by view id.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.user_video, "field 'userVideo' and method 'onViewClicked'");
        target.userVideo = finder.castView(view, R.id.user_video, "field 'userVideo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.photo_1, "field 'photo1' and method 'onViewClicked'");
        target.photo1 = finder.castView(view, R.id.photo_1, "field 'photo1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.photo_2, "field 'photo2' and method 'onViewClicked'");
        target.photo2 = finder.castView(view, R.id.photo_2, "field 'photo2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.photo_3, "field 'photo3' and method 'onViewClicked'");
        target.photo3 = finder.castView(view, R.id.photo_3, "field 'photo3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.photo_4, "field 'photo4' and method 'onViewClicked'");
        target.photo4 = finder.castView(view, R.id.photo_4, "field 'photo4'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Each text row binds two views: the TextView showing the value, which gets no listener,
        // and its enclosing layout, which takes the tap.
        view = finder.findRequiredView(source, R.id.nickname, "field 'nickname'");
        target.nickname = finder.castView(view, R.id.nickname, "field 'nickname'");
        view = finder.findRequiredView(source, R.id.nickname_layout, "field 'nicknameLayout' and method 'onViewClicked'");
        target.nicknameLayout = finder.castView(view, R.id.nickname_layout, "field 'nicknameLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.age, "field 'age'");
        target.age = finder.castView(view, R.id.age, "field 'age'");
        view = finder.findRequiredView(source, R.id.age_layout, "field 'ageLayout' and method 'onViewClicked'");
        target.ageLayout = finder.castView(view, R.id.age_layout, "field 'ageLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.signature, "field 'signature'");
        target.signature = finder.castView(view, R.id.signature, "field 'signature'");
        view = finder.findRequiredView(source, R.id.signature_layout, "field 'signatureLayout' and method 'onViewClicked'");
        target.signatureLayout = finder.castView(view, R.id.signature_layout, "field 'signatureLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.interest, "field 'interest'");
        target.interest = finder.castView(view, R.id.interest, "field 'interest'");
        view = finder.findRequiredView(source, R.id.interest_layout, "field 'interestLayout' and method 'onViewClicked'");
        target.interestLayout = finder.castView(view, R.id.interest_layout, "field 'interestLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.job, "field 'job'");
        target.job = finder.castView(view, R.id.job, "field 'job'");
        view = finder.findRequiredView(source, R.id.job_layout, "field 'jobLayout' and method 'onViewClicked'");
        target.jobLayout = finder.castView(view, R.id.job_layout, "field 'jobLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.school, "field 'school'");
        target.school = finder.castView(view, R.id.school, "field 'school'");
        view = finder.findRequiredView(source, R.id.school_layout, "field 'schoolLayout' and method 'onViewClicked'");
        target.schoolLayout = finder.castView(view, R.id.school_layout, "field 'schoolLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The status badges and photo containers from here on are plain field bindings with no
        // listeners; setImage later changes their images and visibility.
        view = finder.findRequiredView(source, R.id.avatar_state, "field 'avatarState'");
        target.avatarState = finder.castView(view, R.id.avatar_state, "field 'avatarState'");
        view = finder.findRequiredView(source, R.id.video_state, "field 'videoState'");
        target.videoState = finder.castView(view, R.id.video_state, "field 'videoState'");
        view = finder.findRequiredView(source, R.id.photo_1_state, "field 'photo1State'");
        target.photo1State = finder.castView(view, R.id.photo_1_state, "field 'photo1State'");
        view = finder.findRequiredView(source, R.id.photo_2_state, "field 'photo2State'");
        target.photo2State = finder.castView(view, R.id.photo_2_state, "field 'photo2State'");
        view = finder.findRequiredView(source, R.id.photo_3_state, "field 'photo3State'");
        target.photo3State = finder.castView(view, R.id.photo_3_state, "field 'photo3State'");
        view = finder.findRequiredView(source, R.id.photo_4_state, "field 'photo4State'");
        target.photo4State = finder.castView(view, R.id.photo_4_state, "field 'photo4State'");
        view = finder.findRequiredView(source, R.id.layout_02, "field 'layout02'");
        target.layout02 = finder.castView(view, R.id.layout_02, "field 'layout02'");
        view = finder.findRequiredView(source, R.id.layout_03, "field 'layout03'");
        target.layout03 = finder.castView(view, R.id.layout_03, "field 'layout03'");
        view = finder.findRequiredView(source, R.id.layout_04, "field 'layout04'");
        target.layout04 = finder.castView(view, R.id.layout_04, "field 'layout04'");
        // Last binding; the activity shows this badge only when an avatar update fails with the
        // special code it checks for.
        view = finder.findRequiredView(source, R.id.avatar_new_state, "field 'avatarNewState'");
        target.avatarNewState = finder.castView(view, R.id.avatar_new_state, "field 'avatarNewState'");
    }

    /**
     * Sets each of the 29 fields bound above back to null so the activity stops holding those
     * views.
     */
    @Override
    public void unbind(T target) {
        // Only the fields are cleared here; the click listeners set in bind are not removed from
        // the views.
        target.titleView = null;
        target.userAvatar = null;
        target.userVideo = null;
        target.photo1 = null;
        target.photo2 = null;
        target.photo3 = null;
        target.photo4 = null;
        target.nickname = null;
        target.nicknameLayout = null;
        target.age = null;
        target.ageLayout = null;
        target.signature = null;
        target.signatureLayout = null;
        target.interest = null;
        target.interestLayout = null;
        target.job = null;
        target.jobLayout = null;
        target.school = null;
        target.schoolLayout = null;
        target.avatarState = null;
        target.videoState = null;
        target.photo1State = null;
        target.photo2State = null;
        target.photo3State = null;
        target.photo4State = null;
        target.layout02 = null;
        target.layout03 = null;
        target.layout04 = null;
        target.avatarNewState = null;
    }
}
