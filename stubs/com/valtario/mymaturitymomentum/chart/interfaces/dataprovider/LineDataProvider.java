package com.valtario.mymaturitymomentum.chart.interfaces.dataprovider;

/**
 * Stand-in for the chart library (not served here): the line chart that holds the data.
 */
public interface LineDataProvider {
}
