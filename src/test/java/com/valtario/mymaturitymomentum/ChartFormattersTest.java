/*
 * Pins the chart formatters' text and the custom scatter shape's geometry, using plain inputs and
 * stub collaborators. Nulls are passed for arguments that the asserted results don't depend on,
 * and the stub canvas records only the last line drawn. The x-axis formatter reads the scale from
 * a ViewPortHandler whose mScaleX is set directly.
 */
package com.valtario.mymaturitymomentum;

import static org.junit.Assert.assertEquals;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.valtario.mymaturitymomentum.chart.interfaces.datasets.IScatterDataSet;
import com.valtario.mymaturitymomentum.chart.utils.ViewPortHandler;
import com.valtario.mymaturitymomentum.custom.CustomScatterShapeRenderer;
import com.valtario.mymaturitymomentum.custom.MyAxisValueFormatter;
import com.valtario.mymaturitymomentum.custom.MyCustomXAxisValueFormatter;
import com.valtario.mymaturitymomentum.custom.MyEasingFunction;
import com.valtario.mymaturitymomentum.custom.MyFillFormatter;
import com.valtario.mymaturitymomentum.custom.MyValueFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ChartFormattersTest {

    @Test
    public void valuesAreFormattedAsTheChartsShowThem() {
        // No decimals, with grouping, so 1234567.8 rounds up to 1,234,568.
        assertEquals("1,234,568", new MyAxisValueFormatter().getFormattedValue(1234567.8f, null));
        // One decimal, then a space and a dollar sign, so 1234.56 rounds to 1,234.6.
        assertEquals("1,234.6 $", new MyValueFormatter().getFormattedValue(1234.56f, null, 0, null));
        assertEquals(12f, new MyFillFormatter(12f).getFillLinePosition(null, null), 0f);
        assertEquals(0.25f, new MyEasingFunction().getInterpolation(0.25f), 0f);

        float[] line = new float[4];
        Canvas canvas = new Canvas() {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                line[0] = startX;
                line[1] = startY;
                line[2] = stopX;
                line[3] = stopY;
            }
        };
        IScatterDataSet points = () -> 20f;
        // With shape size 20 about the point (100, 50), the line spans 10 on either side, from
        // (90, 40) to (110, 60).
        new CustomScatterShapeRenderer().renderShape(canvas, points, null, 100f, 50f, new Paint());
        assertEquals("[90.0, 40.0, 110.0, 60.0]", Arrays.toString(line));
    }

    @Test
    public void theXAxisShowsTheValueUnzoomedAndTheZoomStepOtherwise() {
        // At scale 1 the label is the value with one decimal. Zoomed in, scales 3, 5 and 6 give 2,
        // 3 and 4 instead.
        assertEquals("1,234.6", xLabel(1f));
        assertEquals("2", xLabel(3f));
        assertEquals("3", xLabel(5f));
        assertEquals("4", xLabel(6f));
    }

    private static String xLabel(float scale) {
        ViewPortHandler viewPort = new ViewPortHandler() {
            {
                // An instance initializer of an anonymous subclass sets the protected scale field
                // without going through any zoom method.
                mScaleX = scale;
            }
        };
        return new MyCustomXAxisValueFormatter(viewPort).getFormattedValue(1234.56f, null);
    }
}
