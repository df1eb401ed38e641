/*
 * Connects DiscoveryFragment's fields to views in its layout and sends clicks on six of those
 * views to the fragment's onViewClicked. bind finds each id in source and casts it into the
 * matching field, then gives each clickable view a debouncing listener. unbind sets all nine
 * fields back to null, so the fragment keeps no references to views once its view is gone. The
 * fields are only safe to read after bind and before unbind.
 */
package com.lc.peipei.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lc.peipei.R;

public class DiscoveryFragment$$ViewBinder<T extends DiscoveryFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * If a required view is missing from source, findRequiredView throws, and the description string
   * names the field in the error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.trends, "field 'trends' and method 'onViewClicked'");
    target.trends = finder.castView(view, R.id.trends, "field 'trends'");
    // Every listener forwards to the same onViewClicked, which tells the views apart by id; the
    // debouncing base drops clicks that arrive too quickly one after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.live, "field 'live' and method 'onViewClicked'");
    target.live = finder.castView(view, R.id.live, "field 'live'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chat_room, "field 'chatRoom' and method 'onViewClicked'");
    target.chatRoom = finder.castView(view, R.id.chat_room, "field 'chatRoom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.family, "field 'family' and method 'onViewClicked'");
    target.family = finder.castView(view, R.id.family, "field 'family'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nearly_person, "field 'nearlyPerson' and method 'onViewClicked'");
    target.nearlyPerson = finder.castView(view, R.id.nearly_person, "field 'nearlyPerson'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // liveText and roomText are only cast into fields and get no click listener.
    view = finder.findRequiredView(source, R.id.live_text, "field 'liveText'");
    target.liveText = finder.castView(view, R.id.live_text, "field 'liveText'");
    view = finder.findRequiredView(source, R.id.room_text, "field 'roomText'");
    target.roomText = finder.castView(view, R.id.room_text, "field 'roomText'");
    view = finder.findRequiredView(source, R.id.gb_chat_room, "field 'gbChatRoom' and method 'onViewClicked'");
    target.gbChatRoom = finder.castView(view, R.id.gb_chat_room, "field 'gbChatRoom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Sets to null each of the nine fields that bind assigned; the click listeners already on the
   * views are not removed here.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.trends = null;
    target.live = null;
    target.chatRoom = null;
    target.family = null;
    target.nearlyPerson = null;
    target.liveText = null;
    target.roomText = null;
    target.gbChatRoom = null;
  }
}
