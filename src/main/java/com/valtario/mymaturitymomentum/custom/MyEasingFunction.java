package com.valtario.mymaturitymomentum.custom;

import com.valtario.mymaturitymomentum.chart.animation.EasingFunction;

public class MyEasingFunction implements EasingFunction {
    /**
     * Identity mapping: progress 0.25 stays 0.25, so the animation runs at constant speed.
     */
    @Override
    public float getInterpolation(float input) {
        // this defines the animation behaviour (this ease function is simply linear)
        return input;
    }
}
