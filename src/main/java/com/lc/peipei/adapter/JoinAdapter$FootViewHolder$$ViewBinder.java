/*
 * Binds the footer row of JoinAdapter. bind looks up each of the nine footer views by resource id
 * in source and stores it, cast to its declared type, in the matching FootViewHolder field; unbind
 * clears those same fields. FootViewHolder's constructor starts bind through ButterKnife.bind, so
 * the fields are set before onBindViewHolder reads them.
 */
package com.lc.peipei.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lc.peipei.R;
import com.lc.peipei.view.CheckView;

public class JoinAdapter$FootViewHolder$$ViewBinder<T extends JoinAdapter.FootViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // findRequiredView fails when the id is absent from the inflated footer layout, rather than
      // returning null. The quoted description names the field in that failure message.
      view = finder.findRequiredView(source, R.id.foot_major_text, "field 'footMajorText'");
      target.footMajorText = (TextView) finder.castView(view, R.id.foot_major_text, "field 'footMajorText'");
      view = finder.findRequiredView(source, R.id.foot_time_text, "field 'footTimeText'");
      target.footTimeText = (TextView) finder.castView(view, R.id.foot_time_text, "field 'footTimeText'");
      view = finder.findRequiredView(source, R.id.foot_week_text, "field 'footWeekText'");
      target.footWeekText = (TextView) finder.castView(view, R.id.foot_week_text, "field 'footWeekText'");
      view = finder.findRequiredView(source, R.id.foot_major, "field 'footMajor'");
      target.footMajor = (RelativeLayout) finder.castView(view, R.id.foot_major, "field 'footMajor'");
      view = finder.findRequiredView(source, R.id.foot_time, "field 'footTime'");
      target.footTime = (RelativeLayout) finder.castView(view, R.id.foot_time, "field 'footTime'");
      view = finder.findRequiredView(source, R.id.foot_week, "field 'footWeek'");
      target.footWeek = (RelativeLayout) finder.castView(view, R.id.foot_week, "field 'footWeek'");
      view = finder.findRequiredView(source, R.id.foot_shield, "field 'footShield'");
      target.footShield = (CheckView) finder.castView(view, R.id.foot_shield, "field 'footShield'");
      view = finder.findRequiredView(source, R.id.foot_join_open, "field 'footJoinOpen'");
      target.footJoinOpen = (CheckView) finder.castView(view, R.id.foot_join_open, "field 'footJoinOpen'");
      view = finder.findRequiredView(source, R.id.foot_fight, "field 'foot_fight'");
      target.foot_fight = (RelativeLayout) finder.castView(view, R.id.foot_fight, "field 'foot_fight'");
    }

    @Override
    public void unbind(T target) {
      // Clears every reference that bind set, in the same order, so the holder no longer points at
      // the footer views.
      target.footMajorText = null;
      target.footTimeText = null;
      target.footWeekText = null;
      target.footMajor = null;
      target.footTime = null;
      target.footWeek = null;
      target.footShield = null;
      target.footJoinOpen = null;
      target.foot_fight = null;
    }
  }
