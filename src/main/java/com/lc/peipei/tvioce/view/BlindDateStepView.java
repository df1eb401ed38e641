/*
 * A strip of three step labels (prepare, heart choice, heart open) inflated from a layout and
 * scaled by the screen helper. setStep first calls initStep to reset all three to the dimmed grey
 * background and text. It then restyles only the chosen label, so at most one label is highlighted
 * at a time.
 */
package com.lc.peipei.tvioce.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.peipei.R;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

public class BlindDateStepView extends LinearLayout {
    public BlindDateStepView(Context context) {
        super(context);
        initView();
    }

    public BlindDateStepView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    private void initView() {
        // inflate with a non-null root attaches the layout to this view and returns this view. The
        // helper rescales this view before the children are looked up.
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.view_blinddate_step, this));

        prepareStep = (TextView) findViewById(R.id.prepare_step);
        heartChoseStep = (TextView) findViewById(R.id.heart_chose_step);
        heartOpenStep = (TextView) findViewById(R.id.heartopen_step);
    }

    /**
     * These public fields are assigned in initView, so they are set once either constructor has
     * returned.
     */
    public TextView prepareStep;
    public TextView heartChoseStep;
    public TextView heartOpenStep;

    /**
     * Resets every label to the dimmed style. Callers may use it alone to clear the highlight.
     */
    public void initStep()
    {
        prepareStep.setBackgroundResource(R.drawable.shape_solid_whitealpha_stroke_null_corner);
        prepareStep.setTextColor(Color.parseColor("#666666"));
        heartChoseStep.setBackgroundResource(R.drawable.shape_solid_whitealpha_stroke_null_corner);
        heartChoseStep.setTextColor(Color.parseColor("#666666"));
        heartOpenStep.setBackgroundResource(R.drawable.shape_solid_whitealpha_stroke_null_corner);
        heartOpenStep.setTextColor(Color.parseColor("#666666"));

    }

    public void setStep(int step)
    {
        initStep();
        // A step outside 0 to 2 matches no case. After the reset in initStep, all three labels
        // stay dimmed.
        switch (step)
        {
            case 0:
                prepareStep.setBackgroundResource(R.drawable.shape_solid_white_stroke_null_corner);
                prepareStep.setTextColor(Color.parseColor("#f297b9"));
                break;
            case 1:
                heartChoseStep.setBackgroundResource(R.drawable.shape_solid_white_stroke_null_corner);
                heartChoseStep.setTextColor(Color.parseColor("#f297b9"));
                break;
            case 2:
                heartOpenStep.setBackgroundResource(R.drawable.shape_solid_white_stroke_null_corner);
                heartOpenStep.setTextColor(Color.parseColor("#f297b9"));
                break;
        }
    }

private boolean timeCountStart = false;
    public void startTimeCount(String time)
    {
        // parseInt throws NumberFormatException on non-numeric text, and this happens before the
        // flag check.
        int seconds = Integer.parseInt(time);
        // A repeat call after the flag is set, or negative seconds, returns at once. Zero passes
        // and sets the flag.
        if (timeCountStart||seconds<0)
        {
            return;
        }
        timeCountStart = true;
    }



}
