/*
 * Supplies a fixed fill line position, set once at construction.
 */
package com.valtario.mymaturitymomentum.custom;

import com.valtario.mymaturitymomentum.chart.formatter.IFillFormatter;
import com.valtario.mymaturitymomentum.chart.interfaces.dataprovider.LineDataProvider;
import com.valtario.mymaturitymomentum.chart.interfaces.datasets.ILineDataSet;

public class MyFillFormatter implements IFillFormatter {

    private float mFillPos = 0;

    public MyFillFormatter(float fillPos) {
        mFillPos = fillPos;
    }

    @Override
    public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
        // Both arguments are ignored, so every data set using this formatter fills to the same
        // level.
        return mFillPos;
    }
}
