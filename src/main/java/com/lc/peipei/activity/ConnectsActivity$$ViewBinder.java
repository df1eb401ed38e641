/*
 * Binds the contacts screen's eight views into a ConnectsActivity and clears them on unbind. Only
 * fansContainer and groupList get click listeners, and both route to target.onViewClicked, which
 * picks the screen to open by id. The search EditText and the two RecyclerViews are plain field
 * assignments that the activity sets up itself.
 */
package com.lc.peipei.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.lc.peipei.R;

public class ConnectsActivity$$ViewBinder<T extends ConnectsActivity> implements ViewBinder<T> {
	@Override
	public void bind(Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
		target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
		view = finder.findRequiredView(source, R.id.search_friend, "field 'searchFriend'");
		target.searchFriend = finder.castView(view, R.id.search_friend, "field 'searchFriend'");
		view = finder.findRequiredView(source, R.id.fans_num, "field 'fansNum'");
		target.fansNum = finder.castView(view, R.id.fans_num, "field 'fansNum'");
		// This lookup supplies both the field and the click listener, which is why the description
		// names both for the error raised if the id is missing.
		view = finder.findRequiredView(source, R.id.fans_container, "field 'fansContainer' and method 'onViewClicked'");
		target.fansContainer = finder.castView(view, R.id.fans_container, "field 'fansContainer'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.groups_num, "field 'groupsNum'");
		target.groupsNum = finder.castView(view, R.id.groups_num, "field 'groupsNum'");
		view = finder.findRequiredView(source, R.id.group_list, "field 'groupList' and method 'onViewClicked'");
		target.groupList = finder.castView(view, R.id.group_list, "field 'groupList'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
		target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
		view = finder.findRequiredView(source, R.id.seach_result, "field 'seach_result'");
		target.seach_result = finder.castView(view, R.id.seach_result, "field 'seach_result'");
	}

	/**
	 * Nulls the same eight fields that bind set. The activity's network callback writes to fansNum
	 * and groupsNum, so it would find them null if it ran after this.
	 */
	@Override
	public void unbind(T target) {
		target.titleView = null;
		target.searchFriend = null;
		target.fansNum = null;
		target.fansContainer = null;
		target.groupsNum = null;
		target.groupList = null;
		target.recyclerView = null;
		target.seach_result = null;
	}
}
