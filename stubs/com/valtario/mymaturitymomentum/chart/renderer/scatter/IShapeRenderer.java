package com.valtario.mymaturitymomentum.chart.renderer.scatter;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.valtario.mymaturitymomentum.chart.interfaces.datasets.IScatterDataSet;
import com.valtario.mymaturitymomentum.chart.utils.ViewPortHandler;

/**
 * Stand-in for the chart library (not served here): draws the shape of one scatter point.
 */
public interface IShapeRenderer {
    void renderShape(Canvas c, IScatterDataSet dataSet, ViewPortHandler viewPortHandler,
                     float posX, float posY, Paint renderPaint);
}
