/*
 * Connects the views of the skill detail screen to the matching fields of a UserSkillActivity and
 * routes four of those views' clicks to that activity's onViewClicked. bind runs once after the
 * layout is inflated: for each field it looks up the view by resource id, casts it to the field's
 * declared type and stores it, so later code in the activity can use the fields directly. unbind
 * clears every one of those fields so the target no longer holds the views. The two methods must
 * cover the same field list, or a field would keep its view after unbind.
 */
package com.lc.peipei.activity;

import android.support.v7.widget.RecyclerView;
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
import com.zhy.view.flowlayout.TagFlowLayout;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * ButterKnife picks this binder for the activity type; the generic bound lets the same binder
 * serve subclasses of UserSkillActivity.
 */
public class UserSkillActivity$$ViewBinder<T extends UserSkillActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, because each view is needed only long enough to
    // cast it and, for clickable ones, to attach a listener.
    View view;
    // findRequiredView raises an error if the id is absent from the inflated layout, and the
    // quoted text names the field in that error, so renaming a field or id means updating both the
    // string and the id here.
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.user_avatar, "field 'userAvatar'");
    target.userAvatar = finder.castView(view, R.id.user_avatar, "field 'userAvatar'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.user_age, "field 'userAge'");
    target.userAge = finder.castView(view, R.id.user_age, "field 'userAge'");
    view = finder.findRequiredView(source, R.id.user_level, "field 'userLevel'");
    target.userLevel = finder.castView(view, R.id.user_level, "field 'userLevel'");
    view = finder.findRequiredView(source, R.id.is_approve, "field 'isApprove'");
    target.isApprove = finder.castView(view, R.id.is_approve, "field 'isApprove'");
    view = finder.findRequiredView(source, R.id.user_skill_cover, "field 'userSkillCover'");
    target.userSkillCover = finder.castView(view, R.id.user_skill_cover, "field 'userSkillCover'");
    // castView checks the found view against the field's type, so this id must point to a
    // JCVideoPlayerStandard in the layout or binding fails here rather than later at playback.
    view = finder.findRequiredView(source, R.id.user_skill_video, "field 'userSkillVideo'");
    target.userSkillVideo = finder.castView(view, R.id.user_skill_video, "field 'userSkillVideo'");
    view = finder.findRequiredView(source, R.id.star1, "field 'star1'");
    target.star1 = finder.castView(view, R.id.star1, "field 'star1'");
    view = finder.findRequiredView(source, R.id.star2, "field 'star2'");
    target.star2 = finder.castView(view, R.id.star2, "field 'star2'");
    view = finder.findRequiredView(source, R.id.star3, "field 'star3'");
    target.star3 = finder.castView(view, R.id.star3, "field 'star3'");
    view = finder.findRequiredView(source, R.id.star4, "field 'star4'");
    target.star4 = finder.castView(view, R.id.star4, "field 'star4'");
    view = finder.findRequiredView(source, R.id.star5, "field 'star5'");
    target.star5 = finder.castView(view, R.id.star5, "field 'star5'");
    view = finder.findRequiredView(source, R.id.skill_name, "field 'skillName'");
    target.skillName = finder.castView(view, R.id.skill_name, "field 'skillName'");
    view = finder.findRequiredView(source, R.id.skill_label, "field 'skillLabel'");
    target.skillLabel = finder.castView(view, R.id.skill_label, "field 'skillLabel'");
    view = finder.findRequiredView(source, R.id.skill_hui, "field 'skillHui'");
    target.skillHui = finder.castView(view, R.id.skill_hui, "field 'skillHui'");
    view = finder.findRequiredView(source, R.id.skill_price, "field 'skillPrice'");
    target.skillPrice = finder.castView(view, R.id.skill_price, "field 'skillPrice'");
    view = finder.findRequiredView(source, R.id.user_label, "field 'userLabel'");
    target.userLabel = finder.castView(view, R.id.user_label, "field 'userLabel'");
    view = finder.findRequiredView(source, R.id.skill_join_size, "field 'skillJoinSize'");
    target.skillJoinSize = finder.castView(view, R.id.skill_join_size, "field 'skillJoinSize'");
    view = finder.findRequiredView(source, R.id.speak_time, "field 'speakTime'");
    target.speakTime = finder.castView(view, R.id.speak_time, "field 'speakTime'");
    view = finder.findRequiredView(source, R.id.skill_content, "field 'skillContent'");
    target.skillContent = finder.castView(view, R.id.skill_content, "field 'skillContent'");
    view = finder.findRequiredView(source, R.id.skill_review_list, "field 'skillReviewList'");
    target.skillReviewList = finder.castView(view, R.id.skill_review_list, "field 'skillReviewList'");
    // The description also names onViewClicked because this view is bound both to a field and to a
    // click handler, so a missing view is reported against both.
    view = finder.findRequiredView(source, R.id.talk, "field 'talk' and method 'onViewClicked'");
    target.talk = finder.castView(view, R.id.talk, "field 'talk'");
    // DebouncingOnClickListener drops a click that arrives while a previous click is still being
    // handled, which keeps a quick double tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged, and onViewClicked tells the four views
        // apart by their ids.
        target.onViewClicked(p0);
      }
    });
    // The whole profile row is a click target; it shares the one onViewClicked handler with the
    // chat button.
    view = finder.findRequiredView(source, R.id.goto_person, "field 'gotoPerson' and method 'onViewClicked'");
    target.gotoPerson = finder.castView(view, R.id.goto_person, "field 'gotoPerson'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The order button goes through the same debounced path, so one tap starts at most one order
    // screen.
    view = finder.findRequiredView(source, R.id.sign_order, "field 'signOrder' and method 'onViewClicked'");
    target.signOrder = finder.castView(view, R.id.sign_order, "field 'signOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.talk_layout, "field 'talkLayout'");
    target.talkLayout = finder.castView(view, R.id.talk_layout, "field 'talkLayout'");
    view = finder.findRequiredView(source, R.id.skill_time, "field 'skillTime'");
    target.skillTime = finder.castView(view, R.id.skill_time, "field 'skillTime'");
    // The audio row is clickable as a whole, not only its inner speaker image.
    view = finder.findRequiredView(source, R.id.skill_audio, "field 'skillAudio' and method 'onViewClicked'");
    target.skillAudio = finder.castView(view, R.id.skill_audio, "field 'skillAudio'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.orig_price, "field 'origPrice'");
    target.origPrice = finder.castView(view, R.id.orig_price, "field 'origPrice'");
    view = finder.findRequiredView(source, R.id.star_num, "field 'starNum'");
    target.starNum = finder.castView(view, R.id.star_num, "field 'starNum'");
    view = finder.findRequiredView(source, R.id.all_comment_num, "field 'allCommentNum'");
    target.allCommentNum = finder.castView(view, R.id.all_comment_num, "field 'allCommentNum'");
    // The tag flow receives its adapter later, once the server data has loaded; here only the
    // reference is stored.
    view = finder.findRequiredView(source, R.id.tag_flow, "field 'tagFlow'");
    target.tagFlow = finder.castView(view, R.id.tag_flow, "field 'tagFlow'");
    view = finder.findRequiredView(source, R.id.speaker, "field 'speaker'");
    target.speaker = finder.castView(view, R.id.speaker, "field 'speaker'");
    // label is the last field bound, so every field above it is already set if bind returns
    // normally.
    view = finder.findRequiredView(source, R.id.label, "field 'label'");
    target.label = finder.castView(view, R.id.label, "field 'label'");
  }

  /**
   * The click listeners attached in bind are not removed here; they stay on the views, and only
   * the activity's field references are cleared.
   */
  @Override
  public void unbind(T target) {
    // Fields are cleared in the same order they were bound, which makes it easy to check that the
    // two lists still match.
    target.titleView = null;
    target.userAvatar = null;
    target.userName = null;
    target.userAge = null;
    target.userLevel = null;
    target.isApprove = null;
    target.userSkillCover = null;
    target.userSkillVideo = null;
    target.star1 = null;
    target.star2 = null;
    target.star3 = null;
    target.star4 = null;
    target.star5 = null;
    target.skillName = null;
    target.skillLabel = null;
    target.skillHui = null;
    target.skillPrice = null;
    target.userLabel = null;
    target.skillJoinSize = null;
    target.speakTime = null;
    target.skillContent = null;
    target.skillReviewList = null;
    target.talk = null;
    target.gotoPerson = null;
    target.signOrder = null;
    target.talkLayout = null;
    target.skillTime = null;
    target.skillAudio = null;
    target.origPrice = null;
    target.starNum = null;
    target.allCommentNum = null;
    target.tagFlow = null;
    target.speaker = null;
    target.label = null;
  }
}
