/*
 * Custom title bar inflated from its own layout, with a centered title, a left container and a
 * right container that holds either an image or text. All three constructors run initView, which
 * merges the layout into this view and registers the view as the click handler for both
 * containers. onClick routes container clicks by id to the current OnTitleItemClickListener, such
 * as the one TitleBuilder installs. The setters switch the right side between icon and text.
 */
package com.torsarel.xlibrary.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarel.xlibrary.R;

import java.io.FileNotFoundException;

/**
 * 功能：定制title
 */
public class TitleView extends RelativeLayout implements View.OnClickListener {
    private RelativeLayout background;
    private TextView commonTitle;
    public TextView titleview_lefttext;
    public ImageView leftImage;
    public ImageView rightImage;
    public TextView rightText;
    private LinearLayout left;
    private LinearLayout right;

    public  interface  OnTitleItemClickListener{
        void onLeftItemClicked();
        /**
         * Declared to throw FileNotFoundException, which onClick catches and prints.
         */
        void onRightItemClicked() throws FileNotFoundException;
    }

    private OnTitleItemClickListener onTitleItemClickListener;

    public TitleView(Context context) {
        super(context);
        initView(context);
    }

    public TitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    public TitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }



    public void initView(Context context){

        // Uses getContext() rather than the context argument; inflating with this as root attaches
        // the layout's children to the title view itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.title_view_layout,this);
        background = (RelativeLayout) view.findViewById(R.id.background);
        commonTitle = (TextView) view.findViewById(R.id.common_title);
        leftImage = (ImageView) view.findViewById(R.id.left_image);
        rightImage = (ImageView) view.findViewById(R.id.right_image);
        rightText = (TextView) view.findViewById(R.id.right_text);
        left = (LinearLayout) view.findViewById(R.id.left_container);
        left.setOnClickListener(this);
        right = (LinearLayout) view.findViewById(R.id.right_container);
        right.setOnClickListener(this);
        titleview_lefttext=(TextView)view.findViewById(R.id.titleview_lefttext);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, clicks on either container are ignored.
        if(onTitleItemClickListener!=null){
            if(v.getId()==R.id.left_container){
                onTitleItemClickListener.onLeftItemClicked();
            }else if(v.getId()==R.id.right_container) {
                try {
                    onTitleItemClickListener.onRightItemClicked();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 设置标题
     * @param titleNanme
     */
    public void setTitle(String titleNanme) {

        // A null title is ignored and the previous text stays shown.
        if (titleNanme != null) {
            commonTitle.setVisibility(View.VISIBLE);
            commonTitle.setText(titleNanme);
        }
    }


    /**
     * 设置右边文本控件
     * @param text
     */
    public void setRightText(String text) {
        // Null leaves the right side as it was; any other value, even "", swaps the image for the
        // text.
        if (text != null) {
            right.setVisibility(VISIBLE);
            rightText.setVisibility(VISIBLE);
            rightImage.setVisibility(GONE);
            rightText.setText(text);
        }
    }

    /**
     * 设置右边图片控件
     * @param iconId 
     */
    public void setRightIcon(int iconId) {
        // Always shows the image and hides the text, even for an icon id of 0, so setRightText
        // must come afterwards to show text instead.
        right.setVisibility(VISIBLE);
        rightText.setVisibility(GONE);
        rightImage.setVisibility(VISIBLE);
        rightImage.setImageResource(iconId);
    }

    /**
     * Both color setters parse the string with Color.parseColor, which throws
     * IllegalArgumentException for an unknown color; this one installs a ColorDrawable, while
     * setBackColor sets the color directly.
     */
    public void setBackground(String color) {
        background.setBackground(new ColorDrawable(Color.parseColor(color)));
    }


    public void setBackColor(String color) {
        background.setBackgroundColor(Color.parseColor(color));
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE.
     */
    public void setLeftVisibility(int visibility){
        left.setVisibility(visibility);
    }

    public void setOnTitleItemClickListener(OnTitleItemClickListener onTitleItemClickListener) {
        this.onTitleItemClickListener = onTitleItemClickListener;
    }


}
