/*
 * Wires the views of the comment-user screen into a CommentUserActivity. bind looks up each view
 * by layout id in the given source, casts it to the field's declared type, stores it on the
 * target, and attaches click forwarding to the eight clickable views. All eight listeners call the
 * same target.onViewClicked, which tells them apart by view id. unbind clears the same fourteen
 * fields, so bind must run before the activity reads any of them.
 */
package com.lc.peipei.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.lc.peipei.R;

public class CommentUserActivity$$ViewBinder<T extends CommentUserActivity> implements ViewBinder<T> {
	/**
	 * Runs from ButterKnife.bind(this) in onCreate, after setContentView, so every id below must
	 * exist in the inflated layout.
	 */
	@Override
	public void bind(Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with an error naming the quoted field when the id is absent,
		// instead of returning null. castView converts the view to the field's type and fails with
		// the same description if the types don't match.
		view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
		target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
		view = finder.findRequiredView(source, R.id.user_avatar, "field 'userAvatar'");
		target.userAvatar = finder.castView(view, R.id.user_avatar, "field 'userAvatar'");
		view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
		target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
		// The description names both the field and onViewClicked because this one lookup feeds the
		// field and also the click listener below it.
		view = finder.findRequiredView(source, R.id.contact_user, "field 'contactUser' and method 'onViewClicked'");
		target.contactUser = finder.castView(view, R.id.contact_user, "field 'contactUser'");
		// target is final so each anonymous listener can call back into the activity. The
		// debouncing base class filters repeated clicks that arrive in quick succession before
		// they reach onViewClicked.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// The five stars share one handler, and onViewClicked uses the id to decide how many stars
		// to fill.
		view = finder.findRequiredView(source, R.id.star1, "field 'star1' and method 'onViewClicked'");
		target.star1 = finder.castView(view, R.id.star1, "field 'star1'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.star2, "field 'star2' and method 'onViewClicked'");
		target.star2 = finder.castView(view, R.id.star2, "field 'star2'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.star3, "field 'star3' and method 'onViewClicked'");
		target.star3 = finder.castView(view, R.id.star3, "field 'star3'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.star4, "field 'star4' and method 'onViewClicked'");
		target.star4 = finder.castView(view, R.id.star4, "field 'star4'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.star5, "field 'star5' and method 'onViewClicked'");
		target.star5 = finder.castView(view, R.id.star5, "field 'star5'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.star_text, "field 'starText'");
		target.starText = finder.castView(view, R.id.star_text, "field 'starText'");
		// ftp is the clickable row, while ftpImg is only the indicator whose image onViewClicked
		// swaps, so ftpImg gets no listener.
		view = finder.findRequiredView(source, R.id.ftp, "field 'ftp' and method 'onViewClicked'");
		target.ftp = finder.castView(view, R.id.ftp, "field 'ftp'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.ftp_img, "field 'ftpImg'");
		target.ftpImg = finder.castView(view, R.id.ftp_img, "field 'ftpImg'");
		view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
		target.submit = finder.castView(view, R.id.submit, "field 'submit'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.edit_content, "field 'editContent'");
		target.editContent = finder.castView(view, R.id.edit_content, "field 'editContent'");
	}

	/**
	 * Clears every field that bind assigned, the same fourteen, so the activity no longer
	 * references its views. Code that runs afterwards, such as a late network callback, would see
	 * null fields.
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
		target.starText = null;
		target.ftp = null;
		target.ftpImg = null;
		target.submit = null;
		target.editContent = null;
	}
}
