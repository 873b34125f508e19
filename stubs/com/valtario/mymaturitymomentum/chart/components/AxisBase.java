package com.valtario.mymaturitymomentum.chart.components;

/**
 * Stand-in for the chart library (not served here): the axis handed to an axis value formatter.
 */
public class AxisBase {
}
