/*
 * Generated ButterKnife binder for AllCommentActivity: bind looks up the title bar, tag layout and
 * comment list in the given source by id and assigns them to the activity's fields, and unbind
 * clears the same three fields.
 */
package com.lc.peipei.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lc.peipei.R;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.view.AppAdaptRecycler;
import com.zhy.view.flowlayout.TagFlowLayout;

public class AllCommentActivity$$ViewBinder<T extends AllCommentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a missing view or one of the wrong type stops binding, and the
   * quoted field name appears in the error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.comment_tag, "field 'commentTag'");
    target.commentTag = finder.castView(view, R.id.comment_tag, "field 'commentTag'");
    view = finder.findRequiredView(source, R.id.comment_list, "field 'commentList'");
    target.commentList = finder.castView(view, R.id.comment_list, "field 'commentList'");
  }

  /**
   * Clears exactly the three fields that bind set.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.commentTag = null;
    target.commentList = null;
  }
}
