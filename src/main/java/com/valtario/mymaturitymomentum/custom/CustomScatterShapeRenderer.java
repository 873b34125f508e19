/*
 * Draws each scatter point as one diagonal line, from upper left to lower right, centred on the
 * point's position.
 */
package com.valtario.mymaturitymomentum.custom;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.valtario.mymaturitymomentum.chart.interfaces.datasets.IScatterDataSet;
import com.valtario.mymaturitymomentum.chart.renderer.scatter.IShapeRenderer;
import com.valtario.mymaturitymomentum.chart.utils.ViewPortHandler;

public class CustomScatterShapeRenderer implements IShapeRenderer {

    @Override
    public void renderShape(Canvas c, IScatterDataSet dataSet, ViewPortHandler viewPortHandler,
                            float posX, float posY, Paint renderPaint) {

        // A shape size of 10 gives a half of 5, so a point at (50, 50) draws from (45, 45) to (55,
        // 55).
        float shapeHalf = dataSet.getScatterShapeSize() / 2f;
        // Draw here. c is the canvas, you can use c.drawX functions to render the shape.
        c.drawLine(posX-shapeHalf, posY-shapeHalf, posX+shapeHalf, posY+shapeHalf, renderPaint);
    }
}
