/*
 * ButterKnife binder for the identity verification screen. bind looks up ten views by id, casts
 * each into the target's matching field, and attaches a click listener to six of them. Every
 * listener forwards to the target's single onViewClicked, which tells the views apart by id.
 * unbind only nulls the fields; the listeners stay on the views.
 */
package com.lc.peipei.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.R;
import com.torsarel.xlibrary.view.TitleView;

public class EditIDActivity$$ViewBinder<T extends EditIDActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is not found in the source, so
    // each id here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.real_name, "field 'realName'");
    target.realName = finder.castView(view, R.id.real_name, "field 'realName'");
    view = finder.findRequiredView(source, R.id.sex, "field 'sex'");
    target.sex = finder.castView(view, R.id.sex, "field 'sex'");
    view = finder.findRequiredView(source, R.id.id_number, "field 'idNumber'");
    target.idNumber = finder.castView(view, R.id.id_number, "field 'idNumber'");
    // The same view reference is used for the field cast and for the listener, so the listener
    // sits on exactly the view stored in idLayout.
    view = finder.findRequiredView(source, R.id.id_layout, "field 'idLayout' and method 'onViewClicked'");
    target.idLayout = finder.castView(view, R.id.id_layout, "field 'idLayout'");
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just passed on,
    // so a double tap does not open two screens or start two uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.real_name_layout, "field 'realNameLayout' and method 'onViewClicked'");
    target.realNameLayout = finder.castView(view, R.id.real_name_layout, "field 'realNameLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chose_sex, "field 'chose_sex' and method 'onViewClicked'");
    target.chose_sex = finder.castView(view, R.id.chose_sex, "field 'chose_sex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_front, "field 'idFront' and method 'onViewClicked'");
    target.idFront = finder.castView(view, R.id.id_front, "field 'idFront'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_hand, "field 'idHand' and method 'onViewClicked'");
    target.idHand = finder.castView(view, R.id.id_hand, "field 'idHand'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_submit, "field 'idSubmit' and method 'onViewClicked'");
    target.idSubmit = finder.castView(view, R.id.id_submit, "field 'idSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Listeners added in bind are not removed here; they still call onViewClicked on the target if
   * the views are clicked later.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.realName = null;
    target.sex = null;
    target.idNumber = null;
    target.idLayout = null;
    target.realNameLayout = null;
    target.chose_sex = null;
    target.idFront = null;
    target.idHand = null;
    target.idSubmit = null;
  }
}
