/*
 * Clears a chart's highlighted value a short time after the user selects it. Selecting a
 * zero-valued entry clears the highlight at once. Any other selection cancels the pending clear
 * task and schedules a new one on a shared Timer, 2.5 seconds later. The timer task posts the
 * clear to a Handler, so the chart is changed on the Handler's thread rather than on the timer
 * thread.
 */
package statistics;

import android.os.Handler;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.highlight.Range;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.Timer;
import java.util.TimerTask;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.ArraysKt;

public class ChartSelectionHandler implements OnChartValueSelectedListener {

    private final Chart<?> chart;
    /**
     * Holds the latest scheduled clear; it is cancelled before a new one is made, so an earlier
     * selection's clear cannot cut a later highlight short.
     */
    private TimerTask pendingClearTask;
    /**
     * Single background Timer shared by every clear this handler schedules.
     */
    private Timer clearTimer = new Timer();
    private final Handler handler = new Handler();

    public ChartSelectionHandler(Chart<?> chartView) {
        Intrinsics.checkNotNullParameter(chartView, "chartView");
        chart = chartView;
    }

    @Override
    public void onValueSelected(final Entry e, final Highlight h) {
        Intrinsics.checkNotNullParameter(e, "e");
        Intrinsics.checkNotNullParameter(h, "highlight");
        // Zero entries are never left highlighted, for example a stacked bar whose first range
        // ends at 0.
        if (isZeroValue(e)) {
            clearHighlight();
            return;
        }
        TimerTask timerTask = pendingClearTask;
        if (timerTask != null) {
            timerTask.cancel();
        }
        Timer timer = clearTimer;
        // Clears the highlight on the main thread after a delay.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        clearHighlight();
                    }
                });
            }
        };
        // The highlight goes 2500 ms after the latest non-zero selection.
        timer.schedule(task, 2500L);
        pendingClearTask = task;

    }

    @Override
    public void onNothingSelected() {
    }

    private boolean isZeroValue(Entry e) {
        float value = e.getY();
        if (e instanceof BarEntry) {
            BarEntry barEntry = (BarEntry)e;
            if (barEntry.isStacked()) {
                Range[] ranges = barEntry.getRanges();
                Intrinsics.checkNotNullExpressionValue(ranges, "e.ranges");
                // For stacked bars, the upper bound of the first range replaces the total y.
                // Kotlin's first throws if the ranges array is empty.
                value = ((Range)ArraysKt.first(ranges)).to;
            }
        }
        // A tolerance for float rounding: 0.0000005 counts as zero, 0.001 does not.
        return Math.abs(value) < 1e-06;
    }

    private void clearHighlight() {
        // A data set index of -1 removes the highlight, and false keeps the chart from calling
        // this listener again.
        chart.highlightValue(0F, -1, false);
    }
}
