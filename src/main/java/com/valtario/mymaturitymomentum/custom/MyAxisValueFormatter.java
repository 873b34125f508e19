package com.valtario.mymaturitymomentum.custom;

import com.valtario.mymaturitymomentum.chart.components.AxisBase;
import com.valtario.mymaturitymomentum.chart.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public class MyAxisValueFormatter implements IAxisValueFormatter {

    private DecimalFormat mFormat;

    public MyAxisValueFormatter() {
        // format values without decimal digits
        mFormat = new DecimalFormat("###,###,###,##0");
    }

    /**
     * Rounds to whole numbers with digit grouping, e.g. 1234567.8 becomes "1,234,568". Separator
     * symbols follow the default locale.
     */
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // "value" represents the position of the label on the axis (x or y)
        return mFormat.format(value);
    }
}
