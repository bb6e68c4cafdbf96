package statistics;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selvator.water.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import kotlin.jvm.functions.Function1;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import app.main2.ViewIds;

/**
 * Chart marker that shows one formatted value above the highlighted point.
 */
public final class ValueMarkerView extends MarkerView {
    private final Function1<Float, String> formatValue;
    public Map<Integer, View> childViews;

    /**
     * Constructor. Sets up the MarkerView with a custom layout resource.
     *
     * @param context     The context.
     * @param formatValue Turns the selected entry's value into the shown text.
     */
    public ValueMarkerView(Context context, Function1<? super Float, String> formatValue) {
        super(context, R.layout.marker_view);

        childViews = new LinkedHashMap<Integer, View>();

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(formatValue, "formatValue");
        // The cast holds because a function that accepts any supertype of Float also accepts
        // Float.
        this.formatValue = (Function1<Float, String>) formatValue;
    }

    /**
     * Shows the formatted value of the selected entry.
     *
     * @param e         The selected Entry.
     * @param highlight The corresponding highlight object.
     */
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        Intrinsics.checkNotNullParameter(e, "entry");
        Intrinsics.checkNotNullParameter(highlight, "highlight");
        ((TextView)findChildView(ViewIds.markerValueText)).setText(formatValue.invoke(e.getY()));
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Centres the marker horizontally over the point and puts its bottom edge on it. With
        // width 120 and height 40 the offset is (-60, -40). Integer division rounds odd widths, so
        // 121 also gives -60.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    // Caches child views by id after the first lookup.
    public View findChildView(int id) {
        Map<Integer, View> map = childViews;
        View view = (View)map.get(id);
        // Misses are not cached, so an absent id is looked up again on every call.
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                map.put(id, view);
            }
        }
        return view;
    }

    public final Function1<Float, String> getFormatValue() {
        return this.formatValue;
    }
}
