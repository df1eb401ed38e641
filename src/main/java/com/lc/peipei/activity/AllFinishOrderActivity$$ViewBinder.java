/*
 * Binds each view of the finished-order details screen to its field on the activity and wires two
 * click handlers, then clears those fields again on unbind. bind looks up every view by id through
 * the finder, casts it to the field's type and stores it on the target. The contact button and the
 * look row both send their clicks to the same onViewClicked method, which tells them apart by view
 * id. unbind nulls the same twenty-two fields that bind sets, so a field added to one method needs
 * a matching line in the other.
 */
package com.lc.peipei.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lc.peipei.R;

public class AllFinishOrderActivity$$ViewBinder<T extends AllFinishOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only feeds the failure messages: the lookup's, and castView's when
    // the found view is not of the field's type.
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.user_avatar, "field 'userAvatar'");
    target.userAvatar = finder.castView(view, R.id.user_avatar, "field 'userAvatar'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    // The listener below is set on the same view object that is stored in contactUser.
    view = finder.findRequiredView(source, R.id.contact_user, "field 'contactUser' and method 'onViewClicked'");
    target.contactUser = finder.castView(view, R.id.contact_user, "field 'contactUser'");
    // DebouncingOnClickListener lets one click through and ignores further clicks until the main
    // thread has run its posted re-enable, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_title, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.text_title, "field 'textTitle'");
    view = finder.findRequiredView(source, R.id.total_price, "field 'totalPrice'");
    target.totalPrice = finder.castView(view, R.id.total_price, "field 'totalPrice'");
    view = finder.findRequiredView(source, R.id.look_arrow, "field 'lookArrow'");
    target.lookArrow = finder.castView(view, R.id.look_arrow, "field 'lookArrow'");
    view = finder.findRequiredView(source, R.id.look_layout, "field 'lookLayout' and method 'onViewClicked'");
    target.lookLayout = finder.castView(view, R.id.look_layout, "field 'lookLayout'");
    // Passing p0 on matters because the shared handler switches on the clicked view's id; here it
    // toggles the price panel instead of opening a chat.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_price, "field 'orderPrice'");
    target.orderPrice = finder.castView(view, R.id.order_price, "field 'orderPrice'");
    view = finder.findRequiredView(source, R.id.service_price, "field 'servicePrice'");
    target.servicePrice = finder.castView(view, R.id.service_price, "field 'servicePrice'");
    view = finder.findRequiredView(source, R.id.price_container, "field 'priceContainer'");
    target.priceContainer = finder.castView(view, R.id.price_container, "field 'priceContainer'");
    view = finder.findRequiredView(source, R.id.category_icon, "field 'categoryIcon'");
    target.categoryIcon = finder.castView(view, R.id.category_icon, "field 'categoryIcon'");
    view = finder.findRequiredView(source, R.id.category_name, "field 'categoryName'");
    target.categoryName = finder.castView(view, R.id.category_name, "field 'categoryName'");
    view = finder.findRequiredView(source, R.id.time_num_unit, "field 'timeNumUnit'");
    target.timeNumUnit = finder.castView(view, R.id.time_num_unit, "field 'timeNumUnit'");
    view = finder.findRequiredView(source, R.id.remark_text, "field 'remarkText'");
    target.remarkText = finder.castView(view, R.id.remark_text, "field 'remarkText'");
    // Each of the five stars is bound separately, and the activity hands them in this order to its
    // rating helper.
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
    view = finder.findRequiredView(source, R.id.tag_label, "field 'tagLabel'");
    target.tagLabel = finder.castView(view, R.id.tag_label, "field 'tagLabel'");
    view = finder.findRequiredView(source, R.id.comment_content, "field 'commentContent'");
    target.commentContent = finder.castView(view, R.id.comment_content, "field 'commentContent'");
  }

  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.userAvatar = null;
    target.userName = null;
    target.contactUser = null;
    target.textTitle = null;
    target.totalPrice = null;
    target.lookArrow = null;
    target.lookLayout = null;
    target.orderPrice = null;
    target.servicePrice = null;
    target.priceContainer = null;
    target.categoryIcon = null;
    target.categoryName = null;
    target.timeNumUnit = null;
    target.remarkText = null;
    target.star1 = null;
    target.star2 = null;
    target.star3 = null;
    target.star4 = null;
    target.star5 = null;
    target.tagLabel = null;
    target.commentContent = null;
  }
}
