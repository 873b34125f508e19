/*
 * Formats chart values with one decimal place and a trailing dollar sign.
 */
package com.valtario.mymaturitymomentum.custom;

import com.valtario.mymaturitymomentum.chart.data.Entry;
import com.valtario.mymaturitymomentum.chart.formatter.IValueFormatter;
import com.valtario.mymaturitymomentum.chart.utils.ViewPortHandler;

import java.text.DecimalFormat;

    public class MyValueFormatter implements IValueFormatter {

        private DecimalFormat mFormat;

        public MyValueFormatter() {
            // format values to 1 decimal digit
            mFormat = new DecimalFormat("###,###,###,##0.0");
        }

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                        ViewPortHandler viewPortHandler) {
            // The result depends only on value: 1234.56 becomes "1,234.6 $", with the grouping
            // mark taken from the default locale.
            return mFormat.format(value) + " $"; // e.g. append a dollar-sign
        }
    }
