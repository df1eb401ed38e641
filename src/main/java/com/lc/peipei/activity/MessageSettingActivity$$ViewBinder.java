/*
 * Connects the message-setting screen's title view and six checkboxes to their fields. bind finds
 * each one by id in source and casts it into the matching field on target. No click handlers are
 * attached here; the activity registers itself as the checked-change listener. unbind sets every
 * field back to null so the activity stops holding the views once the binding ends.
 */
package com.lc.peipei.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lc.peipei.R;

public class MessageSettingActivity$$ViewBinder<T extends com.lc.peipei.activity.MessageSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field, so if a view is missing from the layout or has the wrong
    // type, the error says which binding failed.
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.cb_new_msg, "field 'cbNewMsg'");
    target.cbNewMsg = finder.castView(view, R.id.cb_new_msg, "field 'cbNewMsg'");
    view = finder.findRequiredView(source, R.id.cb_vibration, "field 'cbVibration'");
    target.cbVibration = finder.castView(view, R.id.cb_vibration, "field 'cbVibration'");
    view = finder.findRequiredView(source, R.id.cb_voice, "field 'cbVoice'");
    target.cbVoice = finder.castView(view, R.id.cb_voice, "field 'cbVoice'");
    view = finder.findRequiredView(source, R.id.cb_live, "field 'cbLive'");
    target.cbLive = finder.castView(view, R.id.cb_live, "field 'cbLive'");
    view = finder.findRequiredView(source, R.id.cb_chat_room, "field 'cbChatRoom'");
    target.cbChatRoom = finder.castView(view, R.id.cb_chat_room, "field 'cbChatRoom'");
    view = finder.findRequiredView(source, R.id.cb_msg_detail, "field 'cbMsgDetail'");
    target.cbMsgDetail = finder.castView(view, R.id.cb_msg_detail, "field 'cbMsgDetail'");
  }

  @Override
  public void unbind(T target) {
    // Releases all seven view references that bind assigned, in the same order.
    target.titleView = null;
    target.cbNewMsg = null;
    target.cbVibration = null;
    target.cbVoice = null;
    target.cbLive = null;
    target.cbChatRoom = null;
    target.cbMsgDetail = null;
  }
}
