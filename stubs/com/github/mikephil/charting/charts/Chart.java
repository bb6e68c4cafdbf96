// A stand-in for MPAndroidChart (no registry here serves it): keeps what it is given, draws plain bars at most.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * A chart view holding its data, description, legend, x axis, marker, selection listener and the
 * current highlight.
 */
public abstract class Chart<T> extends View {
    private T data;
    private Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private MarkerView marker;
    private OnChartValueSelectedListener selectionListener;
    private Highlight highlighted;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Replaces the data and clears the highlight. */
    public void setData(T data) {
        this.data = data;
        this.highlighted = null;
    }

    public T getData() {
        return data;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public MarkerView getMarker() {
        return marker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.selectionListener = listener;
    }

    public OnChartValueSelectedListener getOnChartValueSelectedListener() {
        return selectionListener;
    }

    /** The highlighted value, or null when nothing is highlighted. */
    public Highlight getHighlighted() {
        return highlighted;
    }

    /**
     * Highlights the entry at x in the data set of that index; a negative index, or no entry
     * there, clears the highlight. The marker is filled from the entry; with callListener the
     * listener is told of the selection (or of nothing selected).
     */
    public void highlightValue(float x, int dataSetIndex, boolean callListener) {
        // Only an entry at exactly x counts here, where the library falls back to the entry
        // closest to x.
        Entry entry = dataSetIndex < 0 ? null : getEntry(x, dataSetIndex);
        if (entry == null) {
            highlighted = null;
            if (callListener && selectionListener != null) {
                selectionListener.onNothingSelected();
            }
        } else {
            highlighted = new Highlight(x, entry.getY(), dataSetIndex);
            if (marker != null) {
                marker.refreshContent(entry, highlighted);
            }
            if (callListener && selectionListener != null) {
                selectionListener.onValueSelected(entry, highlighted);
            }
        }
        invalidate();
    }

    /** The entry at x in the data set of that index, or null. */
    protected abstract Entry getEntry(float x, int dataSetIndex);
}
