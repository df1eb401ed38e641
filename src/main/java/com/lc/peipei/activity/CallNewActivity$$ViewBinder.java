/*
 * Binds the fifteen view fields of CallNewActivity to views in its layout, and wires five of them
 * to its click handler. bind looks up each id in the source through the finder, casts the view to
 * the field's declared type and stores it on the target. The mic, end-call, speaker, reject and
 * accept buttons also get a listener that forwards each click to target.onViewClicked, which picks
 * the action from the view id. unbind reverses the field assignments by setting each one to null,
 * so it belongs after bind, once the views are no longer used.
 */
package com.lc.peipei.activity;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.R;
import com.lc.peipei.view.Anticlockwise;
import com.tencent.ilivesdk.view.AVRootView;

public class CallNewActivity$$ViewBinder<T extends CallNewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted description passed with each id only feeds the message the finder raises when a
   * required view is absent or has the wrong type. A layout lacking any of these ids therefore
   * fails here at bind time rather than later with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single local view is reused for every lookup, so each castView must stay directly after
    // its own findRequiredView call.
    view = finder.findRequiredView(source, R.id.av_root_view, "field 'avRootView'");
    target.avRootView = finder.castView(view, R.id.av_root_view, "field 'avRootView'");
    view = finder.findRequiredView(source, R.id.background_avatar, "field 'backgroundAvatar'");
    target.backgroundAvatar = finder.castView(view, R.id.background_avatar, "field 'backgroundAvatar'");
    view = finder.findRequiredView(source, R.id.user_avatar, "field 'userAvatar'");
    target.userAvatar = finder.castView(view, R.id.user_avatar, "field 'userAvatar'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.mic_status, "field 'micStatus' and method 'onViewClicked'");
    target.micStatus = finder.castView(view, R.id.mic_status, "field 'micStatus'");
    // DebouncingOnClickListener ignores further clicks on any debouncing listener until the main
    // thread has run its re-enable step, so a fast double tap on the mic toggles it once, not
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same forwarding pattern as the mic button; onViewClicked tells these buttons apart only by
    // view id, so the ids here must match its switch cases.
    view = finder.findRequiredView(source, R.id.end_call, "field 'endCall' and method 'onViewClicked'");
    target.endCall = finder.castView(view, R.id.end_call, "field 'endCall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.speaker, "field 'speaker' and method 'onViewClicked'");
    target.speaker = finder.castView(view, R.id.speaker, "field 'speaker'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.make_call_layout, "field 'makeCallLayout'");
    target.makeCallLayout = finder.castView(view, R.id.make_call_layout, "field 'makeCallLayout'");
    view = finder.findRequiredView(source, R.id.accept_end_call, "field 'acceptEndCall' and method 'onViewClicked'");
    target.acceptEndCall = finder.castView(view, R.id.accept_end_call, "field 'acceptEndCall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.accept_Call, "field 'acceptCall' and method 'onViewClicked'");
    target.acceptCall = finder.castView(view, R.id.accept_Call, "field 'acceptCall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.accept_Call_layout, "field 'acceptCallLayout'");
    target.acceptCallLayout = finder.castView(view, R.id.accept_Call_layout, "field 'acceptCallLayout'");
    view = finder.findRequiredView(source, R.id.free_time, "field 'freeTime'");
    target.freeTime = finder.castView(view, R.id.free_time, "field 'freeTime'");
    view = finder.findRequiredView(source, R.id.chronometer_total, "field 'chTotal'");
    target.chTotal = finder.castView(view, R.id.chronometer_total, "field 'chTotal'");
    view = finder.findRequiredView(source, R.id.free_layout, "field 'freeLayout'");
    target.freeLayout = finder.castView(view, R.id.free_layout, "field 'freeLayout'");
    view = finder.findRequiredView(source, R.id.diamond_number, "field 'diamondNumber'");
    target.diamondNumber = finder.castView(view, R.id.diamond_number, "field 'diamondNumber'");
  }

  /**
   * Clears the same fifteen fields that bind set; after this, the activity must not touch any of
   * them.
   */
  @Override public void unbind(T target) {
    target.avRootView = null;
    target.backgroundAvatar = null;
    target.userAvatar = null;
    target.userName = null;
    target.micStatus = null;
    target.endCall = null;
    target.speaker = null;
    target.makeCallLayout = null;
    target.acceptEndCall = null;
    target.acceptCall = null;
    target.acceptCallLayout = null;
    target.freeTime = null;
    target.chTotal = null;
    target.freeLayout = null;
    target.diamondNumber = null;
  }
}
