/*
 * Wires the grab-settings screen, which has six option rows. Each row contributes an indicator
 * image and a clickable container. All six containers forward clicks to the activity's one
 * onViewClicked handler, which tells the rows apart by id. unbind clears all thirteen stored
 * references.
 */
package com.lc.peipei.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lc.peipei.R;
import com.torsarel.xlibrary.view.TitleView;

/**
 * T is bounded by FightOrderSettingActivity so the package-private fields and onViewClicked are
 * directly reachable.
 */
public class FightOrderSettingActivity$$ViewBinder<T extends FightOrderSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.see_img, "field 'seeImg'");
    target.seeImg = finder.castView(view, R.id.see_img, "field 'seeImg'");
    // The description names both the field and onViewClicked, so a missing container id reports
    // both bindings.
    view = finder.findRequiredView(source, R.id.see_container, "field 'seeContainer' and method 'onViewClicked'");
    target.seeContainer = finder.castView(view, R.id.see_container, "field 'seeContainer'");
    // The debouncing listener drops taps that arrive before the previous click is dispatched, so a
    // quick double tap flips the option only once instead of flipping it back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.talk_img, "field 'talkImg'");
    target.talkImg = finder.castView(view, R.id.talk_img, "field 'talkImg'");
    view = finder.findRequiredView(source, R.id.talk_container, "field 'talkContainer' and method 'onViewClicked'");
    target.talkContainer = finder.castView(view, R.id.talk_container, "field 'talkContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.onlion_img, "field 'onlionImg'");
    target.onlionImg = finder.castView(view, R.id.onlion_img, "field 'onlionImg'");
    view = finder.findRequiredView(source, R.id.onlion_container, "field 'onlionContainer' and method 'onViewClicked'");
    target.onlionContainer = finder.castView(view, R.id.onlion_container, "field 'onlionContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.offlion_img, "field 'offlionImg'");
    target.offlionImg = finder.castView(view, R.id.offlion_img, "field 'offlionImg'");
    view = finder.findRequiredView(source, R.id.offlion_container, "field 'offlionContainer' and method 'onViewClicked'");
    target.offlionContainer = finder.castView(view, R.id.offlion_container, "field 'offlionContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nonvoice_img, "field 'nonvoiceImg'");
    target.nonvoiceImg = finder.castView(view, R.id.nonvoice_img, "field 'nonvoiceImg'");
    view = finder.findRequiredView(source, R.id.nonvoice_container, "field 'nonvoiceContainer' and method 'onViewClicked'");
    target.nonvoiceContainer = finder.castView(view, R.id.nonvoice_container, "field 'nonvoiceContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shield_img, "field 'shieldImg'");
    target.shieldImg = finder.castView(view, R.id.shield_img, "field 'shieldImg'");
    view = finder.findRequiredView(source, R.id.shield_container, "field 'shieldContainer' and method 'onViewClicked'");
    target.shieldContainer = finder.castView(view, R.id.shield_container, "field 'shieldContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.seeImg = null;
    target.seeContainer = null;
    target.talkImg = null;
    target.talkContainer = null;
    target.onlionImg = null;
    target.onlionContainer = null;
    target.offlionImg = null;
    target.offlionContainer = null;
    target.nonvoiceImg = null;
    target.nonvoiceContainer = null;
    target.shieldImg = null;
    target.shieldContainer = null;
  }
}
