/*
 * Wires ChatRoomActivity's eight annotated view fields to their views by resource id, and sends
 * clicks on four of them to onViewClicked. bind finds each id in source, casts the view into the
 * target field, and adds a forwarding listener to the clickable ones. unbind clears every field
 * that bind set, so bind must run before it for a given target.
 */
package com.lc.peipei.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lc.peipei.R;

public class ChatRoomActivity$$ViewBinder<T extends com.lc.peipei.activity.ChatRoomActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error built from this description when the id is missing from
    // the layout, so the content view has to be set before bind runs.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The clicked view is passed on so onViewClicked can branch on its id; ButterKnife's
    // debouncing drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_search, "field 'toolbarSearch' and method 'onViewClicked'");
    target.toolbarSearch = finder.castView(view, R.id.toolbar_search, "field 'toolbarSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // chatMagic, chatPager, banner and refresh get no listener because no click method names them.
    view = finder.findRequiredView(source, R.id.chat_magic, "field 'chatMagic'");
    target.chatMagic = finder.castView(view, R.id.chat_magic, "field 'chatMagic'");
    view = finder.findRequiredView(source, R.id.chat_pager, "field 'chatPager'");
    target.chatPager = finder.castView(view, R.id.chat_pager, "field 'chatPager'");
    view = finder.findRequiredView(source, R.id.charm_list, "field 'charmList' and method 'onViewClicked'");
    target.charmList = finder.castView(view, R.id.charm_list, "field 'charmList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.contribution, "field 'contribution' and method 'onViewClicked'");
    target.contribution = finder.castView(view, R.id.contribution, "field 'contribution'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
  }

  @Override
  public void unbind(T target) {
    // After this the activity no longer holds its views, and any later use of these fields sees
    // null.
    target.back = null;
    target.toolbarSearch = null;
    target.chatMagic = null;
    target.chatPager = null;
    target.charmList = null;
    target.contribution = null;
    target.banner = null;
    target.refresh = null;
  }
}
