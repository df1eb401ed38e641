/*
 * Connects GodsQualificationActivity's view fields to the views in its layout, and wires its two
 * clickable views to onViewClicked. For each field, bind does the same two steps: findRequiredView
 * looks the id up in source and fails with the quoted field description if the view is missing,
 * then castView converts the view to the field's declared type. unbind sets every field that bind
 * filled back to null, so the target keeps no view references afterwards. Because every lookup is
 * required, bind only works once the layout holding all these ids has been set.
 */
package com.lc.peipei.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.R;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.view.AppAdaptRecycler;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * T is bounded by the activity, so bind and unbind can write its package-visible fields directly,
 * one assignment per field.
 */
public class GodsQualificationActivity$$ViewBinder<T extends GodsQualificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup and must keep the found view until any click listener
    // for it has been attached.
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.gods_avatar, "field 'godsAvatar'");
    target.godsAvatar = finder.castView(view, R.id.gods_avatar, "field 'godsAvatar'");
    view = finder.findRequiredView(source, R.id.gods_name, "field 'godsName'");
    target.godsName = finder.castView(view, R.id.gods_name, "field 'godsName'");
    view = finder.findRequiredView(source, R.id.gods_sex, "field 'godsSex'");
    target.godsSex = finder.castView(view, R.id.gods_sex, "field 'godsSex'");
    view = finder.findRequiredView(source, R.id.gods_level, "field 'godsLevel'");
    target.godsLevel = finder.castView(view, R.id.gods_level, "field 'godsLevel'");
    view = finder.findRequiredView(source, R.id.gods_approve, "field 'godsApprove'");
    target.godsApprove = finder.castView(view, R.id.gods_approve, "field 'godsApprove'");
    view = finder.findRequiredView(source, R.id.speak_time, "field 'speakTime'");
    target.speakTime = finder.castView(view, R.id.speak_time, "field 'speakTime'");
    view = finder.findRequiredView(source, R.id.qualifi_type, "field 'qualifiType'");
    target.qualifiType = finder.castView(view, R.id.qualifi_type, "field 'qualifiType'");
    view = finder.findRequiredView(source, R.id.hui_price, "field 'huiPrice'");
    target.huiPrice = finder.castView(view, R.id.hui_price, "field 'huiPrice'");
    view = finder.findRequiredView(source, R.id.old_price, "field 'oldPrice'");
    target.oldPrice = finder.castView(view, R.id.old_price, "field 'oldPrice'");
    view = finder.findRequiredView(source, R.id.gods_label, "field 'godsLabel'");
    target.godsLabel = finder.castView(view, R.id.gods_label, "field 'godsLabel'");
    view = finder.findRequiredView(source, R.id.star_num, "field 'starNum'");
    target.starNum = finder.castView(view, R.id.star_num, "field 'starNum'");
    view = finder.findRequiredView(source, R.id.review_lists, "field 'reviewLists'");
    target.reviewLists = finder.castView(view, R.id.review_lists, "field 'reviewLists'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scroll_view'");
    target.scroll_view = finder.castView(view, R.id.scroll_view, "field 'scroll_view'");
    // This description names both the field and the method, so a failed lookup also reports that
    // the click handler could not be wired.
    view = finder.findRequiredView(source, R.id.chose_ta, "field 'choseTa' and method 'onViewClicked'");
    target.choseTa = finder.castView(view, R.id.chose_ta, "field 'choseTa'");
    // The debouncing listener ignores further clicks until it re-enables itself, so a rapid double
    // tap on the choose button reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // The clicked view itself is passed on, so onViewClicked can tell the two buttons apart by
        // their id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gods_video, "field 'godsVideo'");
    target.godsVideo = finder.castView(view, R.id.gods_video, "field 'godsVideo'");
    view = finder.findRequiredView(source, R.id.gods_image, "field 'godsImage'");
    target.godsImage = finder.castView(view, R.id.gods_image, "field 'godsImage'");
    view = finder.findRequiredView(source, R.id.skill_icon, "field 'skillIcon'");
    target.skillIcon = finder.castView(view, R.id.skill_icon, "field 'skillIcon'");
    view = finder.findRequiredView(source, R.id.gods_address, "field 'godsAddress'");
    target.godsAddress = finder.castView(view, R.id.gods_address, "field 'godsAddress'");
    view = finder.findRequiredView(source, R.id.gods_size, "field 'godsSize'");
    target.godsSize = finder.castView(view, R.id.gods_size, "field 'godsSize'");
    view = finder.findRequiredView(source, R.id.all_comment_num, "field 'allCommentNum'");
    target.allCommentNum = finder.castView(view, R.id.all_comment_num, "field 'allCommentNum'");
    view = finder.findRequiredView(source, R.id.audio_btn, "field 'audioBtn' and method 'onViewClicked'");
    target.audioBtn = finder.castView(view, R.id.audio_btn, "field 'audioBtn'");
    // The same debouncing applies to the audio button, which stops a fast double tap from starting
    // playback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.speaker, "field 'speaker'");
    target.speaker = finder.castView(view, R.id.speaker, "field 'speaker'");
    view = finder.findRequiredView(source, R.id.label, "field 'label'");
    target.label = finder.castView(view, R.id.label, "field 'label'");
  }

  /**
   * This clears every reference that bind set, in the same order; the click listeners stay
   * attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.godsAvatar = null;
    target.godsName = null;
    target.godsSex = null;
    target.godsLevel = null;
    target.godsApprove = null;
    target.speakTime = null;
    target.qualifiType = null;
    target.huiPrice = null;
    target.oldPrice = null;
    target.godsLabel = null;
    target.starNum = null;
    target.reviewLists = null;
    target.scroll_view = null;
    target.choseTa = null;
    target.godsVideo = null;
    target.godsImage = null;
    target.skillIcon = null;
    target.godsAddress = null;
    target.godsSize = null;
    target.allCommentNum = null;
    target.audioBtn = null;
    target.speaker = null;
    target.label = null;
  }
}
