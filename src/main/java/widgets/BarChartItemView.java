/*
 * Vertical LinearLayout that builds a TargetPieChart above a small centred TextView in its
 * constructor and keeps both as final fields. bind() passes the percent to the chart, sets the
 * label text and records whether the item is the current period. Owners reach the two child views
 * through the getters.
 */
package widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selvator.water.R;
import com.selvator.water.ui.statistics.target.TargetPieChart;

/**
 * One bar of the target chart: a ring filled to the percent of the target reached, with the
 * period's label under it. The current period's label is bold and in the primary colour.
 */
public final class BarChartItemView extends LinearLayout {

    private final TargetPieChart pieChart;
    private final TextView labelView;
    /**
     * Set only by bind and read back through isCurrent.
     */
    private boolean current;

    public BarChartItemView(Context context) {
        this(context, null);
    }

    public BarChartItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        // Created in code with no AttributeSet, so no XML attributes reach the chart.
        pieChart = new TargetPieChart(context, null);
        // The ring is as wide as the bar; it makes itself square.
        addView(pieChart, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        labelView = new TextView(context);
        labelView.setGravity(Gravity.CENTER);
        // The size is in sp, so it scales with the user's font-size setting.
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
        addView(labelView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Fills the ring to percents (0 to 100), shows the label and sets the current period apart.
     */
    public void bind(int percents, String label, boolean current) {
        this.current = current;
        // percents goes through unchanged; nothing here clamps it to the 0 to 100 range.
        pieChart.setFillPercent(percents);
        labelView.setText(label);
        // Bold and R.color.primary mark the current period; ContextCompat resolves the colour
        // through this view's context.
        if (current) {
            labelView.setTypeface(Typeface.DEFAULT_BOLD);
            labelView.setTextColor(ContextCompat.getColor(getContext(), R.color.primary));
        }
    }

    public TargetPieChart getPieChart() {
        return pieChart;
    }

    public TextView getLabelView() {
        return labelView;
    }

    public boolean isCurrent() {
        return current;
    }
}
