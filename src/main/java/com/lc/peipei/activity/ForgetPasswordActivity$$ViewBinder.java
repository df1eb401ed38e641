/*
 * Wires the forgot-password screen's views into the activity's fields and routes taps on three of
 * them to one click handler. bind looks up each view by id, casts it to the field's type and
 * stores it on the target. For get_code, next and complete it also attaches a listener that
 * forwards the tapped view to onViewClicked, which tells them apart by id. unbind clears every
 * field it set, and bind must run before any of those fields is read.
 */
package com.lc.peipei.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lc.peipei.R;
import com.torsarel.xlibrary.view.TitleView;

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the inflated layout, and the quoted
    // description becomes part of that error message.
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.forget_phone, "field 'forgetPhone'");
    target.forgetPhone = finder.castView(view, R.id.forget_phone, "field 'forgetPhone'");
    view = finder.findRequiredView(source, R.id.forget_code, "field 'forgetCode'");
    target.forgetCode = finder.castView(view, R.id.forget_code, "field 'forgetCode'");
    // The description names both the field and the method because this view feeds both, so a
    // missing view reports both uses.
    view = finder.findRequiredView(source, R.id.get_code, "field 'getCode' and method 'onViewClicked'");
    target.getCode = finder.castView(view, R.id.get_code, "field 'getCode'");
    // ButterKnife's debouncing listener drops further taps until the current one has been handled,
    // so one quick double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // All three buttons share this handler, which switches on p0's id, so each id passed here
        // must have a case in onViewClicked.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.next, "field 'next' and method 'onViewClicked'");
    target.next = finder.castView(view, R.id.next, "field 'next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.first, "field 'first'");
    target.first = finder.castView(view, R.id.first, "field 'first'");
    view = finder.findRequiredView(source, R.id.new_pass, "field 'newPass'");
    target.newPass = finder.castView(view, R.id.new_pass, "field 'newPass'");
    view = finder.findRequiredView(source, R.id.new_pass2, "field 'newPass2'");
    target.newPass2 = finder.castView(view, R.id.new_pass2, "field 'newPass2'");
    view = finder.findRequiredView(source, R.id.complete, "field 'complete' and method 'onViewClicked'");
    target.complete = finder.castView(view, R.id.complete, "field 'complete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.second, "field 'second'");
    target.second = finder.castView(view, R.id.second, "field 'second'");
  }

  /**
   * Nulling the fields releases the activity's references to its views; reading any of them after
   * this gives null.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.forgetPhone = null;
    target.forgetCode = null;
    target.getCode = null;
    target.next = null;
    target.first = null;
    target.newPass = null;
    target.newPass2 = null;
    target.complete = null;
    target.second = null;
  }
}
