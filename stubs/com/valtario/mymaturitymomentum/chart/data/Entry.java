package com.valtario.mymaturitymomentum.chart.data;

/**
 * Stand-in for the chart library (not served here): the data entry handed to a value formatter.
 */
public class Entry {
}
