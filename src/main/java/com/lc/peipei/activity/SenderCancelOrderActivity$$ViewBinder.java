/*
 * Binds the cancel-order screen's title bar, its two explanation texts, its confirm button and its
 * reason list into a SenderCancelOrderActivity. Taps on the button go to the target's
 * onViewClicked, debounced so a quick burst of taps produces one call. unbind sets all five fields
 * back to null.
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

public class SenderCancelOrderActivity$$ViewBinder<T extends com.lc.peipei.activity.SenderCancelOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the description string if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.cancel_text1, "field 'cancelText1'");
    target.cancelText1 = finder.castView(view, R.id.cancel_text1, "field 'cancelText1'");
    view = finder.findRequiredView(source, R.id.cancel_text2, "field 'cancelText2'");
    target.cancelText2 = finder.castView(view, R.id.cancel_text2, "field 'cancelText2'");
    view = finder.findRequiredView(source, R.id.comment, "field 'comment' and method 'onViewClicked'");
    target.comment = finder.castView(view, R.id.comment, "field 'comment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cancel_list, "field 'cancelList'");
    target.cancelList = finder.castView(view, R.id.cancel_list, "field 'cancelList'");
  }

  /**
   * Nulls the five fields that bind set; the button's click listener stays on the view.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.cancelText1 = null;
    target.cancelText2 = null;
    target.comment = null;
    target.cancelList = null;
  }
}
