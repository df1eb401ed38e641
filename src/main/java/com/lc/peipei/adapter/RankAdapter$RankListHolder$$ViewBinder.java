/*
 * Wires the eighteen views of a RankAdapter.RankListHolder to their layout ids and clears them on
 * unbind. bind runs when the holder's constructor calls ButterKnife.bind. For each field it finds
 * the required view under source and casts it to the field's declared type, so the podium layout
 * must contain all eighteen ids with matching view kinds. The fields form three groups of five
 * (avatar, name, sex, level, number), one each for second, first and third place, plus three
 * background containers. unbind nulls exactly the fields that bind set.
 */
package com.lc.peipei.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.R;

public class RankAdapter$RankListHolder$$ViewBinder<T extends RankAdapter.RankListHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Second-place group. Each lookup is independent, so the order of the groups has no effect on
    // the result.
    view = finder.findRequiredView(source, R.id.second_avatar, "field 'secondAvatar'");
    target.secondAvatar = finder.castView(view, R.id.second_avatar, "field 'secondAvatar'");
    view = finder.findRequiredView(source, R.id.second_name, "field 'secondName'");
    target.secondName = finder.castView(view, R.id.second_name, "field 'secondName'");
    view = finder.findRequiredView(source, R.id.second_sex, "field 'secondSex'");
    target.secondSex = finder.castView(view, R.id.second_sex, "field 'secondSex'");
    view = finder.findRequiredView(source, R.id.second_level, "field 'secondLevel'");
    target.secondLevel = finder.castView(view, R.id.second_level, "field 'secondLevel'");
    view = finder.findRequiredView(source, R.id.second_number, "field 'secondNumber'");
    target.secondNumber = finder.castView(view, R.id.second_number, "field 'secondNumber'");
    // First-place group. RankAdapter fills it whenever the podium has at least one entry.
    view = finder.findRequiredView(source, R.id.first_avatar, "field 'firstAvatar'");
    target.firstAvatar = finder.castView(view, R.id.first_avatar, "field 'firstAvatar'");
    view = finder.findRequiredView(source, R.id.first_name, "field 'firstName'");
    target.firstName = finder.castView(view, R.id.first_name, "field 'firstName'");
    view = finder.findRequiredView(source, R.id.first_sex, "field 'firstSex'");
    target.firstSex = finder.castView(view, R.id.first_sex, "field 'firstSex'");
    view = finder.findRequiredView(source, R.id.first_level, "field 'firstLevel'");
    target.firstLevel = finder.castView(view, R.id.first_level, "field 'firstLevel'");
    view = finder.findRequiredView(source, R.id.first_number, "field 'firstNumber'");
    target.firstNumber = finder.castView(view, R.id.first_number, "field 'firstNumber'");
    // Third-place group. RankAdapter fills it only when the podium carries three entries.
    view = finder.findRequiredView(source, R.id.third_avatar, "field 'thirdAvatar'");
    target.thirdAvatar = finder.castView(view, R.id.third_avatar, "field 'thirdAvatar'");
    view = finder.findRequiredView(source, R.id.third_name, "field 'thirdName'");
    target.thirdName = finder.castView(view, R.id.third_name, "field 'thirdName'");
    view = finder.findRequiredView(source, R.id.third_sex, "field 'thirdSex'");
    target.thirdSex = finder.castView(view, R.id.third_sex, "field 'thirdSex'");
    view = finder.findRequiredView(source, R.id.third_level, "field 'thirdLevel'");
    target.thirdLevel = finder.castView(view, R.id.third_level, "field 'thirdLevel'");
    view = finder.findRequiredView(source, R.id.third_number, "field 'thirdNumber'");
    target.thirdNumber = finder.castView(view, R.id.third_number, "field 'thirdNumber'");
    // The three podium backgrounds that RankAdapter shows or hides per slot: headbg2 for first
    // place, headbg1 for second, headbg3 for third.
    view = finder.findRequiredView(source, R.id.headbg1, "field 'headbg1'");
    target.headbg1 = finder.castView(view, R.id.headbg1, "field 'headbg1'");
    view = finder.findRequiredView(source, R.id.headbg2, "field 'headbg2'");
    target.headbg2 = finder.castView(view, R.id.headbg2, "field 'headbg2'");
    view = finder.findRequiredView(source, R.id.headbg3, "field 'headbg3'");
    target.headbg3 = finder.castView(view, R.id.headbg3, "field 'headbg3'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field means the holder no longer refers to any view after unbinding; target
    // itself is not checked for null.
    target.secondAvatar = null;
    target.secondName = null;
    target.secondSex = null;
    target.secondLevel = null;
    target.secondNumber = null;
    target.firstAvatar = null;
    target.firstName = null;
    target.firstSex = null;
    target.firstLevel = null;
    target.firstNumber = null;
    target.thirdAvatar = null;
    target.thirdName = null;
    target.thirdSex = null;
    target.thirdLevel = null;
    target.thirdNumber = null;
    target.headbg1 = null;
    target.headbg2 = null;
    target.headbg3 = null;
  }
}
