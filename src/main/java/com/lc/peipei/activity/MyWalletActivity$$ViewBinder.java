/*
 * Finds MyWalletActivity's title bar, card ViewPager and my_wallet_yhq layout in the source, casts
 * each to its field type and stores it; unbind sets all three back to null. Only fields are bound
 * here, so click handling is set up by the activity itself.
 */
package com.lc.peipei.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lc.peipei.R;
import com.torsarel.xlibrary.view.TitleView;

public class MyWalletActivity$$ViewBinder<T extends MyWalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.card_pager, "field 'cardPager'");
    target.cardPager = finder.castView(view, R.id.card_pager, "field 'cardPager'");
    view = finder.findRequiredView(source, R.id.my_wallet_yhq, "field 'myWalletYhq'");
    target.myWalletYhq = finder.castView(view, R.id.my_wallet_yhq, "field 'myWalletYhq'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.cardPager = null;
    target.myWalletYhq = null;
  }
}
