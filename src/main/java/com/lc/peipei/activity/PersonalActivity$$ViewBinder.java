/*
 * Binds the views of PersonalActivity's layout to the activity's fields and routes clicks on four
 * of them to its onViewClicked method. bind looks up each view by id in the source, casts it to
 * the field's type and stores it on the target. It also attaches debounced click listeners right
 * after assigning the clickable fields. unbind clears the same sixteen fields so the target stops
 * holding them.
 */
package com.lc.peipei.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.lc.peipei.R;
import com.torsarel.xlibrary.magicindicator.MagicIndicator;

// Generated code from Butter Knife. Do not modify!
public class PersonalActivity$$ViewBinder<T extends com.lc.peipei.activity.PersonalActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs each lookup in sequence, reusing one local view variable. Every view here is required, so
   * a missing id makes ButterKnife fail with the quoted field description rather than leave a
   * field null.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // castView returns the view as the type the target field expects, so a layout widget of the
    // wrong class fails here instead of at a later use.
    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'");
    target.magicIndicator = finder.castView(view, R.id.magic_indicator, "field 'magicIndicator'");
    view = finder.findRequiredView(source, R.id.view_pager_down, "field 'viewPagerDown'");
    target.viewPagerDown = finder.castView(view, R.id.view_pager_down, "field 'viewPagerDown'");
    // The description names both the field and the method, so an error for this id reports that
    // the field and the click handler both depend on it.
    view = finder.findRequiredView(source, R.id.write_dynamic, "field 'writeDynamic' and method 'onViewClicked'");
    target.writeDynamic = finder.castView(view, R.id.write_dynamic, "field 'writeDynamic'");
    // DebouncingOnClickListener drops further clicks until its reset runs after the current one,
    // so a quick double tap calls onViewClicked once; the activity tells the four buttons apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_pager_up, "field 'viewPagerUp'");
    target.viewPagerUp = finder.castView(view, R.id.view_pager_up, "field 'viewPagerUp'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.user_age, "field 'userAge'");
    target.userAge = finder.castView(view, R.id.user_age, "field 'userAge'");
    view = finder.findRequiredView(source, R.id.user_level, "field 'userLevel'");
    target.userLevel = finder.castView(view, R.id.user_level, "field 'userLevel'");
    view = finder.findRequiredView(source, R.id.is_approve, "field 'isApprove'");
    target.isApprove = finder.castView(view, R.id.is_approve, "field 'isApprove'");
    view = finder.findRequiredView(source, R.id.user_signature, "field 'userSignature'");
    target.userSignature = finder.castView(view, R.id.user_signature, "field 'userSignature'");
    view = finder.findRequiredView(source, R.id.location_state, "field 'locationState'");
    target.locationState = finder.castView(view, R.id.location_state, "field 'locationState'");
    view = finder.findRequiredView(source, R.id.magic_indicator_up, "field 'magicIndicatorUp'");
    target.magicIndicatorUp = finder.castView(view, R.id.magic_indicator_up, "field 'magicIndicatorUp'");
    view = finder.findRequiredView(source, R.id.fans_num, "field 'fansNum'");
    target.fansNum = finder.castView(view, R.id.fans_num, "field 'fansNum'");
    // Same pattern as write_dynamic: the follow icon is both stored and wired to the shared click
    // handler.
    view = finder.findRequiredView(source, R.id.follow, "field 'follow' and method 'onViewClicked'");
    target.follow = finder.castView(view, R.id.follow, "field 'follow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.talk_order, "field 'talkOrder'");
    target.talkOrder = finder.castView(view, R.id.talk_order, "field 'talkOrder'");
    // The talk text view also routes through onViewClicked; the talkOrder container above it is
    // only bound, not clickable.
    view = finder.findRequiredView(source, R.id.talk, "field 'talk' and method 'onViewClicked'");
    target.talk = finder.castView(view, R.id.talk, "field 'talk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last clickable binding; sign_order shares the same handler, which switches on the id.
    view = finder.findRequiredView(source, R.id.sign_order, "field 'signOrder' and method 'onViewClicked'");
    target.signOrder = finder.castView(view, R.id.sign_order, "field 'signOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields set in bind. The click listeners stay attached to the views, which
   * still point at the target.
   */
  @Override public void unbind(T target) {
    target.magicIndicator = null;
    target.viewPagerDown = null;
    target.writeDynamic = null;
    target.viewPagerUp = null;
    target.userName = null;
    target.userAge = null;
    target.userLevel = null;
    target.isApprove = null;
    target.userSignature = null;
    target.locationState = null;
    target.magicIndicatorUp = null;
    target.fansNum = null;
    target.follow = null;
    target.talkOrder = null;
    target.talk = null;
    target.signOrder = null;
  }
}
