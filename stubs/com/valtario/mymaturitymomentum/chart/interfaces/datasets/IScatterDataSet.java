package com.valtario.mymaturitymomentum.chart.interfaces.datasets;

/**
 * Stand-in for the chart library (not served here): a scatter chart's data set.
 */
public interface IScatterDataSet {
    float getScatterShapeSize();
}
