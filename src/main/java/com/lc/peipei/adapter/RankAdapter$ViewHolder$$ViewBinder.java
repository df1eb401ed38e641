/*
 * Binds the six views of a RankAdapter.ViewHolder (rank number, avatar, name, sex, level and
 * score) by id, casting each to its field's type. unbind nulls them again, so the holder keeps no
 * view references.
 */
package com.lc.peipei.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.R;

public class RankAdapter$ViewHolder$$ViewBinder<T extends RankAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Every lookup is required, so the single-entry row layout that RankAdapter inflates must
    // contain all six ids.
    view = finder.findRequiredView(source, R.id.rank_text, "field 'rankText'");
    target.rankText = finder.castView(view, R.id.rank_text, "field 'rankText'");
    view = finder.findRequiredView(source, R.id.rank_avatar, "field 'rankAvatar'");
    target.rankAvatar = finder.castView(view, R.id.rank_avatar, "field 'rankAvatar'");
    view = finder.findRequiredView(source, R.id.rank_name, "field 'rankName'");
    target.rankName = finder.castView(view, R.id.rank_name, "field 'rankName'");
    view = finder.findRequiredView(source, R.id.rank_sex, "field 'rankSex'");
    target.rankSex = finder.castView(view, R.id.rank_sex, "field 'rankSex'");
    view = finder.findRequiredView(source, R.id.rank_level, "field 'rankLevel'");
    target.rankLevel = finder.castView(view, R.id.rank_level, "field 'rankLevel'");
    view = finder.findRequiredView(source, R.id.rank_number, "field 'rankNumber'");
    target.rankNumber = finder.castView(view, R.id.rank_number, "field 'rankNumber'");
  }

  @Override
  public void unbind(T target) {
    target.rankText = null;
    target.rankAvatar = null;
    target.rankName = null;
    target.rankSex = null;
    target.rankLevel = null;
    target.rankNumber = null;
  }
}
