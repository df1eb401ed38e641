/*
 * Binds the diamond-exchange screen's title, total, list, text and button views to the activity's
 * fields. The button gets a debouncing listener that calls the activity's no-argument
 * onViewClicked. Each lookup is required and fails with the quoted field name if its id is absent,
 * and unbind clears all five fields.
 */
package com.lc.peipei.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lc.peipei.R;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.view.AppAdaptRecycler;

public class GiftExchangeActivity$$ViewBinder<T extends GiftExchangeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.exchange_total, "field 'exchangeTotal'");
    target.exchangeTotal = finder.castView(view, R.id.exchange_total, "field 'exchangeTotal'");
    view = finder.findRequiredView(source, R.id.exchange_list, "field 'exchangeList'");
    target.exchangeList = finder.castView(view, R.id.exchange_list, "field 'exchangeList'");
    view = finder.findRequiredView(source, R.id.exchange_text, "field 'exchangeText'");
    target.exchangeText = finder.castView(view, R.id.exchange_text, "field 'exchangeText'");
    view = finder.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
    target.button = finder.castView(view, R.id.button, "field 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The tapped view is discarded because onViewClicked takes no argument and there is only
        // one clickable view here.
        target.onViewClicked();
      }
    });
  }

  /**
   * After this the activity's view fields are null, so callbacks arriving later must not touch
   * them.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.exchangeTotal = null;
    target.exchangeList = null;
    target.exchangeText = null;
    target.button = null;
  }
}
