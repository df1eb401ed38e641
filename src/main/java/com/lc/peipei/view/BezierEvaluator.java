/*
 * Gives a property animator points on a cubic Bezier curve whose two control points are set once
 * in the constructor.
 */
package com.lc.peipei.view;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierEvaluator implements TypeEvaluator<PointF> {
    private PointF pointF1;
    private PointF pointF2;

    public BezierEvaluator(PointF pointf1, PointF pointF2) {
        this.pointF1 = pointf1;
        this.pointF2 = pointF2;
    }

    @Override
    public PointF evaluate(float t, PointF pointF, PointF pointF2) {
        float one = 1 - t;
        PointF point = new PointF();
        // Parameter pointF2 is the end point and this.pointF2 the second control point; at t=0.5
        // the weights are 1/8, 3/8, 3/8, 1/8.
        point.x = one * one * one * pointF.x + 3 * one * one * t * pointF1.x + 3 * one * t * t * this.pointF2.x + t * t * t * pointF2.x;
        point.y = one * one * one * pointF.y + 3 * one * one * t * pointF1.y + 3 * one * t * t * this.pointF2.y + t * t * t * pointF2.y;
        return point;
    }
}
