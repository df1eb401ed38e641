/*
 * Generated ButterKnife binder for AllFinishJoinActivity: bind finds eighteen views in the source
 * by id and stores each in the activity field of the same name, and unbind sets those eighteen
 * fields back to null. The contact view is the only one that also gets a click listener, and that
 * listener calls the activity's onViewClicked.
 */
package com.lc.peipei.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.R;
import com.torsarel.xlibrary.view.TitleView;

public class AllFinishJoinActivity$$ViewBinder<T extends AllFinishJoinActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. A view that is absent or cannot be cast to the field's type aborts
   * binding, with the quoted text in the error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.user_avatar, "field 'userAvatar'");
    target.userAvatar = finder.castView(view, R.id.user_avatar, "field 'userAvatar'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    // The description names both the field and the method because this one view serves as a field
    // and as a click target.
    view = finder.findRequiredView(source, R.id.contact_user, "field 'contactUser' and method 'onViewClicked'");
    target.contactUser = finder.castView(view, R.id.contact_user, "field 'contactUser'");
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // finished dispatching. This keeps a quick double tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.text_title, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.text_title, "field 'textTitle'");
    view = finder.findRequiredView(source, R.id.total_price, "field 'totalPrice'");
    target.totalPrice = finder.castView(view, R.id.total_price, "field 'totalPrice'");
    view = finder.findRequiredView(source, R.id.order_price, "field 'orderPrice'");
    target.orderPrice = finder.castView(view, R.id.order_price, "field 'orderPrice'");
    view = finder.findRequiredView(source, R.id.service_price, "field 'servicePrice'");
    target.servicePrice = finder.castView(view, R.id.service_price, "field 'servicePrice'");
    view = finder.findRequiredView(source, R.id.category_icon, "field 'categoryIcon'");
    target.categoryIcon = finder.castView(view, R.id.category_icon, "field 'categoryIcon'");
    view = finder.findRequiredView(source, R.id.category_name, "field 'categoryName'");
    target.categoryName = finder.castView(view, R.id.category_name, "field 'categoryName'");
    view = finder.findRequiredView(source, R.id.time_num_unit, "field 'timeNumUnit'");
    target.timeNumUnit = finder.castView(view, R.id.time_num_unit, "field 'timeNumUnit'");
    view = finder.findRequiredView(source, R.id.remark_text, "field 'remarkText'");
    target.remarkText = finder.castView(view, R.id.remark_text, "field 'remarkText'");
    // The five star images are bound one by one as separate fields, not as a list, so the activity
    // passes them to the star helper individually.
    view = finder.findRequiredView(source, R.id.star1, "field 'star1'");
    target.star1 = finder.castView(view, R.id.star1, "field 'star1'");
    view = finder.findRequiredView(source, R.id.star2, "field 'star2'");
    target.star2 = finder.castView(view, R.id.star2, "field 'star2'");
    view = finder.findRequiredView(source, R.id.star3, "field 'star3'");
    target.star3 = finder.castView(view, R.id.star3, "field 'star3'");
    view = finder.findRequiredView(source, R.id.star4, "field 'star4'");
    target.star4 = finder.castView(view, R.id.star4, "field 'star4'");
    view = finder.findRequiredView(source, R.id.star5, "field 'star5'");
    target.star5 = finder.castView(view, R.id.star5, "field 'star5'");
    view = finder.findRequiredView(source, R.id.comment_content, "field 'commentContent'");
    target.commentContent = finder.castView(view, R.id.comment_content, "field 'commentContent'");
  }

  /**
   * Nulls the same eighteen fields that bind set, in the same order. It leaves the click listener
   * on the contact view in place.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.userAvatar = null;
    target.userName = null;
    target.contactUser = null;
    target.textTitle = null;
    target.totalPrice = null;
    target.orderPrice = null;
    target.servicePrice = null;
    target.categoryIcon = null;
    target.categoryName = null;
    target.timeNumUnit = null;
    target.remarkText = null;
    target.star1 = null;
    target.star2 = null;
    target.star3 = null;
    target.star4 = null;
    target.star5 = null;
    target.commentContent = null;
  }
}
