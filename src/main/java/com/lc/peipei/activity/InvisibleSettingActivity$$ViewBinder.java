/*
 * Wires the invisibility settings screen's title bar, three check-mark images and three option
 * rows into the activity's fields, and sends taps on the rows to the activity's onViewClicked.
 * bind finds each required view by id, casts it to the field's type, and gives each of the three
 * layouts a debouncing click listener. unbind nulls the same seven fields so the activity drops
 * its view references. bind must run after the content view is set, because each lookup needs the
 * view to exist in the hierarchy.
 */
package com.lc.peipei.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lc.peipei.R;
import com.torsarel.xlibrary.view.TitleView;

public class InvisibleSettingActivity$$ViewBinder<T extends InvisibleSettingActivity> implements ButterKnife.ViewBinder<T>
{
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source)
	{
		View view;
		view = (View) finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
		target.titleView = (TitleView) finder.castView(view, R.id.title_view, "field 'titleView'");
		view = (View) finder.findRequiredView(source, R.id.img1, "field 'img1'");
		target.img1 = (ImageView) finder.castView(view, R.id.img1, "field 'img1'");
		// The description string names both the field and the click method, so the error raised
		// for a missing view points at both.
		view = (View) finder.findRequiredView(source, R.id.default_layout, "field 'defaultLayout' and method 'onViewClicked'");
		target.defaultLayout = (RelativeLayout) finder.castView(view, R.id.default_layout, "field 'defaultLayout'");
		// The debouncing listener drops a tap that arrives while an earlier click is still being
		// handled, so a quick double tap reaches onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onViewClicked(p0);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.img2, "field 'img2'");
		target.img2 = (ImageView) finder.castView(view, R.id.img2, "field 'img2'");
		view = (View) finder.findRequiredView(source, R.id.nearly_layout, "field 'nearlyLayout' and method 'onViewClicked'");
		target.nearlyLayout = (RelativeLayout) finder.castView(view, R.id.nearly_layout, "field 'nearlyLayout'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onViewClicked(p0);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.img3, "field 'img3'");
		target.img3 = (ImageView) finder.castView(view, R.id.img3, "field 'img3'");
		view = (View) finder.findRequiredView(source, R.id.close_layout, "field 'closeLayout' and method 'onViewClicked'");
		target.closeLayout = (RelativeLayout) finder.castView(view, R.id.close_layout, "field 'closeLayout'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onViewClicked(p0);
			}
		});
	}

	/**
	 * Only the fields are cleared; the click listeners set in bind stay on the views.
	 */
	@Override
	public void unbind(T target)
	{
		target.titleView = null;
		target.img1 = null;
		target.defaultLayout = null;
		target.img2 = null;
		target.nearlyLayout = null;
		target.img3 = null;
		target.closeLayout = null;
	}
}
