/*
 * Collects the title, right-side icon or text, background color and click listener for a
 * TitleView, then applies them all in one create call. The setters only store values and return
 * the builder, so nothing reaches the view until create. Without a custom listener, the left item
 * finishes the activity and the right item does nothing.
 */
package com.torsarel.xlibrary.utils;

import android.app.Activity;
import android.view.View;

import com.torsarel.xlibrary.view.TitleView;

/**
 * 功能：用户自定义title
 */
public class TitleBuilder {
    String title;
    int rightId;
    String rightText;
    String color;
    Activity activity;
    TitleView titleView;
    TitleView.OnTitleItemClickListener onTitleItemClickListener;

    public TitleBuilder(final Activity activity, TitleView titleView) {
        this.activity=activity;
        this.titleView=titleView;
        this.title="";
        this.rightText="";

        this.onTitleItemClickListener=new TitleView.OnTitleItemClickListener() {
            @Override
            public void onLeftItemClicked() {
                activity.finish();
            }

            @Override
            public void onRightItemClicked() {

            }
        };

    }

    public TitleBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public TitleBuilder setRightIcon(int iconId) {
        this.rightId = iconId;
        return this;
    }

    public TitleBuilder setRightText(String rightText) {
        this.rightText = rightText;
        return this;
    }

    public TitleBuilder setBackColor(String color) {
        this.color = color;
        return this;
    }

    public TitleBuilder setOnTitleItemClickListener(TitleView.OnTitleItemClickListener onTitleItemClickListener){
        this.onTitleItemClickListener = onTitleItemClickListener;
        return this;
    }
    /**
     * Order matters. setRightText runs after setRightIcon and hides the image whenever rightText
     * is non-null, so the default "" is not applied when an icon was set.
     */
    public TitleView create() {
        titleView.setTitle(title);
        titleView.setRightIcon(rightId);
        // Worked cases: if an icon is set and the text is left at "", the text is skipped and the
        // icon stays. With no icon (id 0) and text "", setRightText is still called and shows an
        // empty label instead of the image.
        if (rightId == 0 || !"".equals(rightText)) {
            titleView.setRightText(rightText);
        }
        // A null color leaves the layout's own background in place.
        if (color != null) {
            titleView.setBackColor(color);
        }
        titleView.setLeftVisibility(View.VISIBLE);
        titleView.setOnTitleItemClickListener(onTitleItemClickListener);

        return titleView;
    }






}
