/*
 * Fills and clears the three view fields of MessageAdapter.ViewHolder by resource id.
 */
package com.lc.peipei.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.R;

public class MessageAdapter$ViewHolder$$ViewBinder<T extends MessageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the row layout, and the quoted field name
    // identifies which field could not be bound. castView then converts the view to the field's
    // type.
    view = finder.findRequiredView(source, R.id.message_avatar, "field 'messageAvatar'");
    target.messageAvatar = finder.castView(view, R.id.message_avatar, "field 'messageAvatar'");
    view = finder.findRequiredView(source, R.id.message_time, "field 'messageTime'");
    target.messageTime = finder.castView(view, R.id.message_time, "field 'messageTime'");
    view = finder.findRequiredView(source, R.id.message_text, "field 'messageText'");
    target.messageText = finder.castView(view, R.id.message_text, "field 'messageText'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields releases the row views held by the holder.
    target.messageAvatar = null;
    target.messageTime = null;
    target.messageText = null;
  }
}
