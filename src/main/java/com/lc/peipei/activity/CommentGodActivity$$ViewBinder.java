/*
 * Looks up fourteen views in the CommentGodActivity layout by resource id and stores each in the
 * matching field of the target activity. It also attaches a click listener to eight of them, each
 * forwarding to the activity's single onViewClicked handler. bind must run before the activity
 * touches any of these fields. unbind sets all fourteen back to null so the activity no longer
 * holds the views.
 */
package com.lc.peipei.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.R;
import com.torsarel.xlibrary.view.TitleView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Typed to CommentGodActivity or a subclass because it writes that class's package-visible fields
 * directly.
 */
public class CommentGodActivity$$ViewBinder<T extends com.lc.peipei.activity.CommentGodActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched with findRequiredView, which fails with an error naming the quoted field
   * when the id is absent from source. It is then cast to the field's declared type. Here source
   * is the activity passed to ButterKnife.bind.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached right after its own
    // lookup, before view is overwritten by the next one.
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.user_avatar, "field 'userAvatar'");
    target.userAvatar = finder.castView(view, R.id.user_avatar, "field 'userAvatar'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    // The description names both the field and the click method, so a missing view reports both
    // bindings that depend on it.
    view = finder.findRequiredView(source, R.id.contact_user, "field 'contactUser' and method 'onViewClicked'");
    target.contactUser = finder.castView(view, R.id.contact_user, "field 'contactUser'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        // All eight listeners call the same method with the clicked view, and onViewClicked tells
        // them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.star1, "field 'star1' and method 'onViewClicked'");
    target.star1 = finder.castView(view, R.id.star1, "field 'star1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.star2, "field 'star2' and method 'onViewClicked'");
    target.star2 = finder.castView(view, R.id.star2, "field 'star2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.star3, "field 'star3' and method 'onViewClicked'");
    target.star3 = finder.castView(view, R.id.star3, "field 'star3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.star4, "field 'star4' and method 'onViewClicked'");
    target.star4 = finder.castView(view, R.id.star4, "field 'star4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.star5, "field 'star5' and method 'onViewClicked'");
    target.star5 = finder.castView(view, R.id.star5, "field 'star5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The tag container and ftpImg get no listeners; the activity fills the tag container itself
    // and reads its selection on submit.
    view = finder.findRequiredView(source, R.id.tag_flow, "field 'tagFlow'");
    target.tagFlow = finder.castView(view, R.id.tag_flow, "field 'tagFlow'");
    view = finder.findRequiredView(source, R.id.ftp_img, "field 'ftpImg'");
    target.ftpImg = finder.castView(view, R.id.ftp_img, "field 'ftpImg'");
    // Clicks are taken on the ftp container rather than on ftpImg, which only shows the toggled
    // state.
    view = finder.findRequiredView(source, R.id.ftp, "field 'ftp' and method 'onViewClicked'");
    target.ftp = finder.castView(view, R.id.ftp, "field 'ftp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The comment text field also has no listener; its text is read only when submitting.
    view = finder.findRequiredView(source, R.id.edit_content, "field 'editContent'");
    target.editContent = finder.castView(view, R.id.edit_content, "field 'editContent'");
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.userAvatar = null;
    target.userName = null;
    target.contactUser = null;
    target.star1 = null;
    target.star2 = null;
    target.star3 = null;
    target.star4 = null;
    target.star5 = null;
    target.tagFlow = null;
    target.ftpImg = null;
    target.ftp = null;
    target.submit = null;
    target.editContent = null;
  }
}
