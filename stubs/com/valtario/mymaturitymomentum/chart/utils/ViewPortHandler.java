package com.valtario.mymaturitymomentum.chart.utils;

/**
 * Stand-in for the chart library (not served here): the chart's viewport, holding its x scale (1 when not zoomed).
 */
public class ViewPortHandler {
    protected float mScaleX = 1f;

    public float getScaleX() {
        return mScaleX;
    }
}
