package com.valtario.mymaturitymomentum.chart.formatter;

import com.valtario.mymaturitymomentum.chart.data.Entry;
import com.valtario.mymaturitymomentum.chart.utils.ViewPortHandler;

/**
 * Stand-in for the chart library (not served here): formats the values drawn on a chart.
 */
public interface IValueFormatter {
    String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler);
}
