package com.valtario.mymaturitymomentum.chart.formatter;

import com.valtario.mymaturitymomentum.chart.components.AxisBase;

/**
 * Stand-in for the chart library (not served here): formats the labels of an axis.
 */
public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
