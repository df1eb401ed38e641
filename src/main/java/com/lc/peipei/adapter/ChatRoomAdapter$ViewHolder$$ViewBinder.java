/*
 * Wires each view field of the chat room list row holder to its view in the row layout when the
 * holder is built, and drops those references again on unbind. Each field is found by id, then
 * cast to the field's declared type.
 */
package com.lc.peipei.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.R;

public class ChatRoomAdapter$ViewHolder$$ViewBinder<T extends ChatRoomAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent from the row, so
    // every listed id must exist in the layout; the quoted text only feeds that message.
    view = finder.findRequiredView(source, R.id.chat_avatar, "field 'chatAvatar'");
    // castView converts the found view to the field's declared type, so a layout view of a
    // different type fails here.
    target.chatAvatar = finder.castView(view, R.id.chat_avatar, "field 'chatAvatar'");
    view = finder.findRequiredView(source, R.id.chat_room_label, "field 'chatRoomLabel'");
    target.chatRoomLabel = finder.castView(view, R.id.chat_room_label, "field 'chatRoomLabel'");
    view = finder.findRequiredView(source, R.id.chat_name, "field 'chatName'");
    target.chatName = finder.castView(view, R.id.chat_name, "field 'chatName'");
    view = finder.findRequiredView(source, R.id.chat_room_label_02, "field 'chatRoomLabel02'");
    target.chatRoomLabel02 = finder.castView(view, R.id.chat_room_label_02, "field 'chatRoomLabel02'");
    view = finder.findRequiredView(source, R.id.chat_room_id, "field 'chatRoomId'");
    target.chatRoomId = finder.castView(view, R.id.chat_room_id, "field 'chatRoomId'");
    view = finder.findRequiredView(source, R.id.chat_room_member, "field 'chatRoomMember'");
    target.chatRoomMember = finder.castView(view, R.id.chat_room_member, "field 'chatRoomMember'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
  }

  /**
   * Sets every field bound above back to null so the holder stops referencing the row's views.
   */
  @Override
  public void unbind(T target) {
    target.chatAvatar = null;
    target.chatRoomLabel = null;
    target.chatName = null;
    target.chatRoomLabel02 = null;
    target.chatRoomId = null;
    target.chatRoomMember = null;
    target.container = null;
  }
}
