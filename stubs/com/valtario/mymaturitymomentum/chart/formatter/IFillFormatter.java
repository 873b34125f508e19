package com.valtario.mymaturitymomentum.chart.formatter;

import com.valtario.mymaturitymomentum.chart.interfaces.dataprovider.LineDataProvider;
import com.valtario.mymaturitymomentum.chart.interfaces.datasets.ILineDataSet;

/**
 * Stand-in for the chart library (not served here): gives the y value a line chart fills down to.
 */
public interface IFillFormatter {
    float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider);
}
