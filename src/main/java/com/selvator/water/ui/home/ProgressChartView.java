/*
 * FrameLayout showing a progress bar, a "value / goal" label and a marker view placed horizontally
 * at a fraction of the progress layout's width. setProgress updates the bar and label and stores
 * that fraction in ratio; onMeasure then moves the marker, clamped just short of the right edge,
 * so a new ratio takes effect on the next measure pass, since invalidate() alone only requests a
 * redraw. A touch that goes down on the bar within 30dp horizontally of the marker opens a help
 * dialog and consumes the event.
 */
package com.selvator.water.ui.home;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.format.TimeUtils;
import app.main2.ViewIds;

import com.selvator.water.R;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class ProgressChartView extends FrameLayout {


    /**
     * currentAmount divided by goal as floats, written by setProgress and read by onMeasure; a
     * goal of 0 does not throw but gives Infinity, which onMeasure clamps to the right limit, or
     * NaN for 0/0.
     */
    private float ratio;

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public ProgressChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(R.layout.progress_chart_view, this, true);
    }



    /**
     * Measures the horizontal distance between the touch and the marker. For example, with the
     * marker at x = 200 and 30dp = 60px at density 2, a touch at 250 opens the dialog and one at
     * 270 does not. Returning true consumes the event; false leaves it to the progress bar.
     */
    private boolean isInfoTap(MotionEvent event) {
        boolean nearIndicator;
        float closeYTouch = Math.abs(event.getX() - findViewCached(ViewIds.realtimeIndicator).getX());
        TimeUtils timeUtils = TimeUtils.INSTANCE;
        Resources resources = getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");

        nearIndicator = closeYTouch < timeUtils.dpToPx(30.0F, resources) ? true : false;
        // Action 0 is ACTION_DOWN, so one tap opens one dialog rather than one per move or up
        // event.
        if (event.getAction() == 0 && nearIndicator) {
            Dialog dialog = (new MaterialAlertDialogBuilder(this.getContext())).setMessage(this.getContext().getString(R.string.realtime_indicator_help)).
                    setPositiveButton(R.string.app_ok, null).create();
            Intrinsics.checkNotNullExpressionValue(dialog, "MaterialAlertDialogBuild\u2026ll)\n            .create()");
            dialog.show();
            return true;
        }
        return false;
    }

    public final void setProgress(int progress, int goal, int currentAmount, String units) {
        Intrinsics.checkNotNullParameter(units, "units");

        // Using the larger of goal and progress as the maximum makes the bar fill completely
        // instead of overflowing: goal 2000 with progress 2500 gives max 2500 and a full bar.
        int maxValue = Math.max(goal, progress);
        int chartId = ViewIds.progressBar;
        ((ProgressBar) findViewCached(chartId)).setMax(maxValue);
        ((ProgressBar) findViewCached(chartId)).setProgress(progress);

        // Based on currentAmount rather than progress, so the marker and the bar fill can differ;
        // currentAmount 1000 with goal 2000 gives 0.5.
        this.ratio = (float)currentAmount / (float)goal;

        ((ProgressBar) findViewCached(chartId))
                .setOnTouchListener((view, event) -> handleChartTouch(this, view, event));
        TextView valueText = (TextView) findViewCached(ViewIds.progressText);
        // For example, progress 1500, goal 2000 and units "ml" give "1500ml / 2000ml".
        valueText.setText(progress + units + " / " + goal + units);
        invalidate();
    }



    /**
     * After super measures the children, places the marker at width × ratio, capped at width minus
     * 3dp. With a width of 600px at density 2 the cap is 594px: ratio 0.5 gives 300, and ratio 1.2
     * gives 720, capped to 594.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        float rectWidth = findViewCached(ViewIds.progressLayout).getMeasuredWidth();

        TimeUtils timeUtils = TimeUtils.INSTANCE;
        Resources resources = getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        float markerHalfWidth= rectWidth - timeUtils.dpToPx(3.0F, resources);

        float newMarkerPos= Math.min(
                findViewCached(ViewIds.progressLayout).getMeasuredWidth() * this.ratio,
                markerHalfWidth);

        findViewCached(ViewIds.realtimeIndicator).setX(newMarkerPos);

    }

    /**
     * Static target of the touch lambda set in setProgress; it returns isInfoTap's result so only
     * taps near the marker are consumed.
     */
    private static final boolean handleChartTouch(ProgressChartView chartView, View view, MotionEvent event) {
        Intrinsics.checkNotNullParameter(chartView, "this$0");
        Intrinsics.checkNotNullExpressionValue(event, "event");
        return chartView.isInfoTap(event);
    }

    /**
     * Returns the cached view or searches this view's subtree, caching only non-null results; a
     * missing id returns null and is searched again on each call.
     */
    public View findViewCached(int id) {
        Map<Integer, View> cache = this.viewCache;
        View cached = cache.get(id);
        if (cached == null) {

            cached = this.findViewById(id);
            if (cached == null) {
                return null;
            }

            cache.put(id, cached);
        }

        return cached;
    }
}
