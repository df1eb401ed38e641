/*
 * Binds the views of MyFragment's layout into the fragment's fields and routes their clicks back
 * to it. bind takes the fragment as target and a source to search, looks up each id through the
 * finder, casts the view into the matching field, and gives clickable views a debouncing listener
 * that calls target.onViewClicked with the clicked view. unbind clears the same fields, so bind
 * must run before the fields are read and unbind after the view is no longer used.
 */
package com.lc.peipei.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lc.peipei.R;

/**
 * Typed on MyFragment or a subclass, so every field it writes must stay reachable from this
 * package with the same name and a compatible view type.
 */
public class MyFragment$$ViewBinder<T extends com.lc.peipei.fragment.MyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Finds and casts one id at a time and fills the fields in layout order; target is final because
   * each anonymous listener captures it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description instead of returning null when the id is
    // absent from source, so a layout missing any of these ids stops binding at that point.
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    // castView casts to the declared type of titleView; a view of another class in the layout
    // fails here with the same description.
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.user_avatar, "field 'userAvatar'");
    target.userAvatar = finder.castView(view, R.id.user_avatar, "field 'userAvatar'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.user_level, "field 'userLevel'");
    target.userLevel = finder.castView(view, R.id.user_level, "field 'userLevel'");
    // The description names both the field and the click method, so a failure says which of the
    // two needed this view.
    view = finder.findRequiredView(source, R.id.personal, "field 'personal' and method 'onViewClicked'");
    target.personal = finder.castView(view, R.id.personal, "field 'personal'");
    // The listener goes on the local view before it is reassigned, so each one belongs to the view
    // just found; the debouncing base class drops rapid repeat clicks so one tap cannot start the
    // same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Each clickable id sends the same onViewClicked call, and the fragment tells them apart
        // by the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_wallet, "field 'myWallet' and method 'onViewClicked'");
    target.myWallet = finder.castView(view, R.id.my_wallet, "field 'myWallet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.account_money, "field 'accountMoney'");
    target.accountMoney = finder.castView(view, R.id.account_money, "field 'accountMoney'");
    view = finder.findRequiredView(source, R.id.account_layout, "field 'accountLayout' and method 'onViewClicked'");
    target.accountLayout = finder.castView(view, R.id.account_layout, "field 'accountLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.diamond_number, "field 'diamondNumber'");
    target.diamondNumber = finder.castView(view, R.id.diamond_number, "field 'diamondNumber'");
    view = finder.findRequiredView(source, R.id.diamond_layout, "field 'diamondLayout' and method 'onViewClicked'");
    target.diamondLayout = finder.castView(view, R.id.diamond_layout, "field 'diamondLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // yhq_number only shows a value and gets no listener; taps are handled by the enclosing
    // yhq_layout bound next.
    view = finder.findRequiredView(source, R.id.yhq_number, "field 'yhqNumber'");
    target.yhqNumber = finder.castView(view, R.id.yhq_number, "field 'yhqNumber'");
    view = finder.findRequiredView(source, R.id.yhq_layout, "field 'yhqLayout' and method 'onViewClicked'");
    target.yhqLayout = finder.castView(view, R.id.yhq_layout, "field 'yhqLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_god, "field 'myGod' and method 'onViewClicked'");
    target.myGod = finder.castView(view, R.id.my_god, "field 'myGod'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.qualification_layout, "field 'qualificationLayout' and method 'onViewClicked'");
    target.qualificationLayout = finder.castView(view, R.id.qualification_layout, "field 'qualificationLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.join_record, "field 'joinRecord' and method 'onViewClicked'");
    target.joinRecord = finder.castView(view, R.id.join_record, "field 'joinRecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.join_setting, "field 'joinSetting' and method 'onViewClicked'");
    target.joinSetting = finder.castView(view, R.id.join_setting, "field 'joinSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_center, "field 'orderCenter' and method 'onViewClicked'");
    target.orderCenter = finder.castView(view, R.id.order_center, "field 'orderCenter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vip_center, "field 'vipCenter' and method 'onViewClicked'");
    target.vipCenter = finder.castView(view, R.id.vip_center, "field 'vipCenter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.online, "field 'online' and method 'onViewClicked'");
    target.online = finder.castView(view, R.id.online, "field 'online'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.settings, "field 'settings' and method 'onViewClicked'");
    target.settings = finder.castView(view, R.id.settings, "field 'settings'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.help, "field 'help' and method 'onViewClicked'");
    target.help = finder.castView(view, R.id.help, "field 'help'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // img_big is bound as a field but receives no click listener, unlike the build_room layout
    // after it.
    view = finder.findRequiredView(source, R.id.img_big, "field 'imgBig'");
    target.imgBig = finder.castView(view, R.id.img_big, "field 'imgBig'");
    view = finder.findRequiredView(source, R.id.build_room, "field 'buildRoom' and method 'onViewClicked'");
    target.buildRoom = finder.castView(view, R.id.build_room, "field 'buildRoom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // room_text is the last view bound; the fragment changes its label according to whether the
    // user already has a chat room.
    view = finder.findRequiredView(source, R.id.room_text, "field 'roomText'");
    target.roomText = finder.castView(view, R.id.room_text, "field 'roomText'");
  }

  /**
   * Nulls every field that bind set, in the same order, so the fragment keeps no references to
   * views after they are torn down; the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.userAvatar = null;
    target.userName = null;
    target.userLevel = null;
    target.personal = null;
    target.myWallet = null;
    target.accountMoney = null;
    target.accountLayout = null;
    target.diamondNumber = null;
    target.diamondLayout = null;
    target.yhqNumber = null;
    target.yhqLayout = null;
    target.myGod = null;
    target.qualificationLayout = null;
    target.joinRecord = null;
    target.joinSetting = null;
    target.orderCenter = null;
    target.vipCenter = null;
    target.online = null;
    target.settings = null;
    target.help = null;
    target.imgBig = null;
    target.buildRoom = null;
    target.roomText = null;
  }
}
