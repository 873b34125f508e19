/*
 * Labels the x axis by horizontal zoom. Above set scale levels each label is a fixed digit;
 * otherwise the label is the axis value with one decimal.
 */
package com.valtario.mymaturitymomentum.custom;

import com.valtario.mymaturitymomentum.chart.components.AxisBase;
import com.valtario.mymaturitymomentum.chart.formatter.IAxisValueFormatter;
import com.valtario.mymaturitymomentum.chart.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class MyCustomXAxisValueFormatter implements IAxisValueFormatter
{

    private DecimalFormat mFormat;
    private ViewPortHandler mViewPortHandler;

    public MyCustomXAxisValueFormatter(ViewPortHandler handler) {

        mViewPortHandler = handler;
        // format values to 1 decimal digit
        mFormat = new DecimalFormat("###,###,###,##0.0");
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // "value" represents the position of the label on the axis (x or y)
        if (mViewPortHandler.getScaleX() > 5) {
            // Tests run from the largest scale down, so a scale of 4 fails here and returns "3" at
            // the next test.
            return "4";
        }
        if (mViewPortHandler.getScaleX() > 3) {
            return "3";
        }
        if (mViewPortHandler.getScaleX() > 1) {
            return "2";
        }
        // Reached only at a scale of 1 or less; 12.34 prints as "12.3".
        return mFormat.format(value);
    }
}
