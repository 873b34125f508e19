package com.valtario.mymaturitymomentum.chart.animation;

/**
 * Stand-in for the chart library (not served here): maps an animation's elapsed fraction to its progress.
 */
public interface EasingFunction {
    float getInterpolation(float input);
}
