/*
 * Binds AddFriendActivity's search field, clear icon, search button and result list. Clicks on the
 * clear icon and on the search button both go to the activity's onViewClicked, which tells them
 * apart by view id. unbind nulls the four fields but leaves the click listeners on the views.
 */
package com.lc.peipei.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lc.peipei.R;

public class AddFriendActivity$$ViewBinder<T extends AddFriendActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_edit, "field 'searchEdit'");
    target.searchEdit = finder.castView(view, R.id.search_edit, "field 'searchEdit'");
    view = finder.findRequiredView(source, R.id.clear_edit, "field 'clearEdit' and method 'onViewClicked'");
    target.clearEdit = finder.castView(view, R.id.clear_edit, "field 'clearEdit'");
    // The debouncing listener ignores a repeat tap that arrives before the first click has been
    // handled, so one quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onViewClicked'");
    target.searchBtn = finder.castView(view, R.id.search_btn, "field 'searchBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The result list gets no click listener here; the adapter handles its items.
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
  }

  @Override public void unbind(T target) {
    target.searchEdit = null;
    target.clearEdit = null;
    target.searchBtn = null;
    target.recycler = null;
  }
}
