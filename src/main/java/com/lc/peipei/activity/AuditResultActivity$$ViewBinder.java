/*
 * Connects an AuditResultActivity to its layout: bind looks up each required view by id in the
 * source, casts it to the field's type and stores it on the target. The two clickable views also
 * get a listener that forwards taps to the target's single onViewClicked handler. The description
 * strings name the field, and the method where there is one, in the error raised when a view is
 * missing or has the wrong type, and unbind clears the same six fields.
 */
package com.lc.peipei.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lc.peipei.R;
import com.torsarel.xlibrary.view.TitleView;

public class AuditResultActivity$$ViewBinder<T extends AuditResultActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.audit_img, "field 'auditImg'");
    target.auditImg = finder.castView(view, R.id.audit_img, "field 'auditImg'");
    view = finder.findRequiredView(source, R.id.audit_state, "field 'auditState'");
    target.auditState = finder.castView(view, R.id.audit_state, "field 'auditState'");
    view = finder.findRequiredView(source, R.id.audit_content, "field 'auditContent'");
    target.auditContent = finder.castView(view, R.id.audit_content, "field 'auditContent'");
    view = finder.findRequiredView(source, R.id.god_help, "field 'godHelp' and method 'onViewClicked'");
    target.godHelp = finder.castView(view, R.id.god_help, "field 'godHelp'");
    // Both listeners call one handler, which tells the views apart by id, and the debouncing base
    // class drops a repeat tap that arrives while one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.again, "field 'again' and method 'onViewClicked'");
    target.again = finder.castView(view, R.id.again, "field 'again'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.auditImg = null;
    target.auditState = null;
    target.auditContent = null;
    target.godHelp = null;
    target.again = null;
  }
}
