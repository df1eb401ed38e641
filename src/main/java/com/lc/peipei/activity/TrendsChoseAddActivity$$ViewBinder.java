/*
 * Fills TrendsChoseAddActivity's title bar, not-share image, not-share row and address list from
 * its layout when ButterKnife.bind runs. Each view is cast to its field type, and binding fails if
 * an id is missing from source. unbind nulls the four fields. No listeners are set, so this
 * binding does not handle taps on the not-share row.
 */
package com.lc.peipei.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lc.peipei.R;
import com.torsarel.xlibrary.view.TitleView;

public class TrendsChoseAddActivity$$ViewBinder<T extends TrendsChoseAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.not_share_img, "field 'notShareImg'");
    target.notShareImg = finder.castView(view, R.id.not_share_img, "field 'notShareImg'");
    view = finder.findRequiredView(source, R.id.not_share, "field 'notShare'");
    target.notShare = finder.castView(view, R.id.not_share, "field 'notShare'");
    view = finder.findRequiredView(source, R.id.address_list, "field 'addressList'");
    target.addressList = finder.castView(view, R.id.address_list, "field 'addressList'");
  }

  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.notShareImg = null;
    target.notShare = null;
    target.addressList = null;
  }
}
