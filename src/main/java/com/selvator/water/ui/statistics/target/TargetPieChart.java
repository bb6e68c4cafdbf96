/*
 * Draws a circular progress ring: the filled arc covers fillPercent of the circle, starting at the
 * top and running clockwise, and the remaining arc is drawn in the track colour. setFillPercent
 * validates the value and invalidates the view. onDraw then stores the canvas, resets the paint
 * and calls drawPie. onMeasure keeps the view square.
 */
package com.selvator.water.ui.statistics.target;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.selvator.water.R;

import app.format.TimeUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public final class TargetPieChart extends View {

    private final Paint paint;

    /**
     * Valid only during onDraw; drawPie relies on onDraw setting it first.
     */
    private Canvas canvas;
    private int fillPercent;

    private final float strokeWidth;

    private final int fillColor;
    private final int trackColor;

    public Map<Integer, View> viewCache;

    public TargetPieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        fillColor = ContextCompat.getColor(getContext(), R.color.target_chart);
        trackColor = ContextCompat.getColor(getContext(), R.color.light_divider);
        viewCache = new LinkedHashMap<>();
        strokeWidth = TimeUtils.INSTANCE.dpToPx(4.5f, getResources());
    }

    /* reset the paint to a transparent fill */
    private void resetPaint() {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.TRANSPARENT);
    }

    private void drawPie() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(fillColor);

        // Insetting by the stroke width keeps the centred stroke from being clipped at the view
        // edges.
        RectF oval = new RectF(strokeWidth, strokeWidth, getWidth() - strokeWidth,
                getHeight() - strokeWidth);

        // Example: 25 percent gives a 90 degree sweep, leaving 270 degrees for the track arc.
        float sweep = fillPercent / 100f * 360f;

        // In Android angles, 270 degrees points straight up and positive sweeps run clockwise.
        canvas.drawArc(oval, 270, sweep, false, paint);

        paint.setColor(trackColor);

        canvas.drawArc(oval, 270 + sweep, 360 - sweep, false, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.canvas = canvas;

        resetPaint(); // Initializing all values for further use

        drawPie();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is forced to the measured width so the oval is always a circle.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }

    public void setFillPercent(int fillPercent) {
        // Values outside 0 to 100 are rejected before the field changes, so the drawn sweep stays
        // between 0 and 360 degrees.
        if (fillPercent < 0 || fillPercent > 100) {
            throw new IllegalArgumentException("illegal percent " + fillPercent);
        }
        this.fillPercent = fillPercent;
        invalidate();
    }

    public int getFillPercent() {
        return fillPercent;
    }
}
