/*
 * Connects the family detail layout to FamilyDetailActivity. bind finds each view by id in source,
 * casts it to the field's type and stores it on target, and unbind nulls all twelve fields again.
 * Four of the views (avatar, username, group_member_more and group_talk) also get a click
 * listener. Each listener passes the tapped view to the single onViewClicked(View), which tells
 * them apart by id.
 */
package com.lc.peipei.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lc.peipei.R;

public class FamilyDetailActivity$$ViewBinder<T extends com.lc.peipei.activity.FamilyDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup. It still holds the view just found when setOnClickListener
    // runs, so each listener attaches to the right view.
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.group_cover, "field 'groupCover'");
    target.groupCover = finder.castView(view, R.id.group_cover, "field 'groupCover'");
    view = finder.findRequiredView(source, R.id.group_name, "field 'groupName'");
    target.groupName = finder.castView(view, R.id.group_name, "field 'groupName'");
    view = finder.findRequiredView(source, R.id.group_intro, "field 'groupIntro'");
    target.groupIntro = finder.castView(view, R.id.group_intro, "field 'groupIntro'");
    // findRequiredView fails when the id is absent, and castView fails when the view is not of the
    // field's type, so the layout must contain every one of these ids.
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onViewClicked'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // The listener hands over the clicked view rather than the field, and onViewClicked
        // switches on its id. The debouncing base class drops taps that arrive while an earlier
        // one is still being dispatched.
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.username, "field 'username' and method 'onViewClicked'");
    target.username = finder.castView(view, R.id.username, "field 'username'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.group_member_num, "field 'groupMemberNum'");
    target.groupMemberNum = finder.castView(view, R.id.group_member_num, "field 'groupMemberNum'");
    view = finder.findRequiredView(source, R.id.group_member_list, "field 'groupMemberList'");
    target.groupMemberList = finder.castView(view, R.id.group_member_list, "field 'groupMemberList'");
    view = finder.findRequiredView(source, R.id.group_member_more, "field 'groupMemberMore' and method 'onViewClicked'");
    target.groupMemberMore = finder.castView(view, R.id.group_member_more, "field 'groupMemberMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.group_talk, "field 'groupTalk' and method 'onViewClicked'");
    target.groupTalk = finder.castView(view, R.id.group_talk, "field 'groupTalk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.talkimg, "field 'talkimg'");
    target.talkimg = finder.castView(view, R.id.talkimg, "field 'talkimg'");
    view = finder.findRequiredView(source, R.id.subtext, "field 'subtext'");
    target.subtext = finder.castView(view, R.id.subtext, "field 'subtext'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listeners set in bind stay attached to the views
    // themselves.
    target.titleView = null;
    target.groupCover = null;
    target.groupName = null;
    target.groupIntro = null;
    target.avatar = null;
    target.username = null;
    target.groupMemberNum = null;
    target.groupMemberList = null;
    target.groupMemberMore = null;
    target.groupTalk = null;
    target.talkimg = null;
    target.subtext = null;
  }
}
