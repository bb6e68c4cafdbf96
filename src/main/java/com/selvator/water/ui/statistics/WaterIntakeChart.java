/*
 * Draws intake history as a bar chart and shows the summed volume of its bars. setChartData stores
 * the period, then buckets the records into chartData, a list of (date, total) pairs. It buckets
 * by day for WEEK and MONTH and by month for YEAR, then rebuilds the chart and the total from that
 * list. Bar x positions are list indexes, and the axis formatter reads chartData and chartPeriod
 * each time the chart draws, so both fields must match the data last set. The window start also
 * depends on the earliest stored record, which is fetched from the repository on every rebuild.
 */
package com.selvator.water.ui.statistics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import statistics.ChartPeriod;
import statistics.ChartSelectionHandler;
import statistics.DateFormats;
import statistics.ValueMarkerView;

import com.selvator.water.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import app.dao.WaterIntakeDao;

import di.AppComponent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.ReadablePartial;
import org.joda.time.format.DateTimeFormatter;

import model.WaterIntake;

import app.main2.ViewIds;

import app.format.TimeUtils;
import app.format.UnitFormatter;

public final class WaterIntakeChart extends FrameLayout {
    public Map<Integer, View> viewsById;
    /**
     * Fetched once from AppComponent.Companion.getInstance() when the view is constructed.
     */
    private final WaterIntakeDao repository = AppComponent.Companion.getInstance().getWaterIntakeDao();
    /**
     * Replaced as a whole by setChartData; bar i and axis label i both come from element i.
     */
    private List<Pair<LocalDate, Integer>> chartData = CollectionsKt.emptyList();
    /**
     * Stays WEEK until setChartData is called; buildDailyData and getXFormatter read it.
     */
    private ChartPeriod chartPeriod = ChartPeriod.WEEK;

    // Looks up a child view by id and caches it.
    public View findCachedView(int id) {
        Map<Integer, View> map = this.viewsById;
        View view = map.get(Integer.valueOf(id));
        if (view == null) {
            View view2 = findViewById(id);
            if (view2 == null) {
                return null;
            }
            map.put(Integer.valueOf(id), view2);
            return view2;
        }
        return view;
    }

    public WaterIntakeChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        this.viewsById = new LinkedHashMap();
        LayoutInflater.from(context).inflate(R.layout.water_intake_chart_view, this, true);
        // Axes and chart options are set once here; data arrives later through setChartData.
        setupChart();
    }

    private final BarData buildBarData() {
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        DateTimeFormatter xFormatter = getXFormatter();
        int i = 0;
        for (Object obj : this.chartData) {
            // The running index becomes each bar's x, so bars sit one unit apart; the negative
            // check guards against int wrap-around.
            int i2 = i + 1;
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            Pair pair = (Pair) obj;
            arrayList.add(new BarEntry(i, ((Number) pair.getSecond()).intValue()));
            arrayList2.add(xFormatter.print((ReadablePartial) pair.getFirst()));
            i = i2;
        }
        // The data set label is left empty, and setupChart hides the legend that would show it.
        BarDataSet barDataSet = new BarDataSet(arrayList, "");
        barDataSet.setColor(ContextCompat.getColor(getContext(), R.color.primary));
        BarData barData = new BarData(barDataSet);
        // With bars one unit apart, a width of 0.8 leaves a 0.2 gap between neighbours; the value
        // text above each bar is turned off.
        barData.setBarWidth(0.8f);
        barData.setDrawValues(false);
        return barData;
    }

    // One entry per day, from the later of the earliest record and the period start.
    private final List<Pair<LocalDate, Integer>> buildDailyData(List<WaterIntake> list) {
        int total;
        Map<LocalDate, List<WaterIntake>> recordsByDate = new LinkedHashMap();
        for (WaterIntake record : list) {
            LocalDate localDate = record.getDate().toLocalDate();
            List<WaterIntake> groupRecords = recordsByDate.get(localDate);
            if (groupRecords == null) {
                groupRecords = new ArrayList();
                recordsByDate.put(localDate, groupRecords);
            }
            groupRecords.add(record);
        }
        ArrayList arrayList = new ArrayList();
        // The window length in days comes from the period through DateFormats.
        int daysCount = DateFormats.INSTANCE.getDayCount(this.chartPeriod);
        // Only the single earliest stored record is needed to know where history begins; when none
        // is stored, today stands in.
        WaterIntake earliest = CollectionsKt.getOrNull(this.repository.loadEarliest(1), 0);
        LocalDate earliestDate = null;
        LocalDateTime timestamp = earliest != null ? earliest.getDate() : null;
        if (timestamp != null) {
            earliestDate = timestamp.toLocalDate();
        }
        if (earliestDate == null) {
            earliestDate = new LocalDate();
        }
        TimeUtils timeUtils = TimeUtils.INSTANCE;
        LocalDate windowStart = new LocalDate().minusDays(daysCount - 1);
        Intrinsics.checkNotNullExpressionValue(windowStart, "LocalDate().minusDays(chartDaysCount - 1)");
        // The start is the later of the earliest record date and the period start, and the window
        // always spans daysCount days from there. With daysCount 7 and history starting two days
        // ago, it runs from two days ago to four days ahead, and the last four days get 0.
        LocalDate iterator = timeUtils.maxDate(earliestDate, windowStart);
        LocalDate windowEnd = iterator.plusDays(daysCount - 1);
        // Records outside the window were grouped but are never looked up, so they add nothing; a
        // date with no records gets total 0.
        while (!iterator.isAfter(windowEnd)) {
            List<WaterIntake> groupRecords = recordsByDate.get(iterator);
            if (groupRecords != null) {
                total = 0;
                for (WaterIntake record : groupRecords) {
                    total += record.getAmount();
                }
            } else {
                total = 0;
            }
            arrayList.add(new Pair(iterator, Integer.valueOf(total)));
            iterator = iterator.plusDays(1);
            Intrinsics.checkNotNullExpressionValue(iterator, "iterator.plusDays(1)");
        }
        return arrayList;
    }

    // One entry per month over twelve months; records are grouped by the first day of their month.
    private final List<Pair<LocalDate, Integer>> buildMonthlyData(List<WaterIntake> list) {
        int total;
        Map<LocalDate, List<WaterIntake>> recordsByDate = new LinkedHashMap();
        for (WaterIntake record : list) {
            // Keys are first-of-month dates, so the lookups below, which step from a
            // first-of-month date, find them.
            LocalDate firstOfMonth = record.getDate().toLocalDate().withDayOfMonth(1);
            List<WaterIntake> groupRecords = recordsByDate.get(firstOfMonth);
            if (groupRecords == null) {
                groupRecords = new ArrayList();
                recordsByDate.put(firstOfMonth, groupRecords);
            }
            groupRecords.add(record);
        }
        ArrayList arrayList = new ArrayList();
        WaterIntake earliest = CollectionsKt.getOrNull(this.repository.loadEarliest(1), 0);
        LocalDate earliestDate = null;
        LocalDateTime timestamp = earliest != null ? earliest.getDate() : null;
        if (timestamp != null) {
            earliestDate = timestamp.toLocalDate();
        }
        if (earliestDate == null) {
            earliestDate = new LocalDate();
        }
        TimeUtils timeUtils = TimeUtils.INSTANCE;
        // Both candidates are moved to day 1, so whichever is later is also a first-of-month date;
        // adding months to day 1 keeps day 1.
        LocalDate earliestMonth = earliestDate.withDayOfMonth(1);
        Intrinsics.checkNotNullExpressionValue(earliestMonth, "earliestWaterRecord.withDayOfMonth(1)");
        LocalDate windowStart = new LocalDate().withDayOfMonth(1).minusMonths(11);
        Intrinsics.checkNotNullExpressionValue(windowStart, "LocalDate().withDayOfMonth(1).minusMonths(11)");
        // Twelve entries result. With history starting three months ago, the window runs from that
        // month to eight months ahead; with no record, it starts at the current month and runs
        // eleven months ahead.
        LocalDate iterator = timeUtils.maxDate(earliestMonth, windowStart);
        LocalDate windowEnd = iterator.plusMonths(11);
        while (!iterator.isAfter(windowEnd)) {
            List<WaterIntake> groupRecords = recordsByDate.get(iterator);
            if (groupRecords != null) {
                total = 0;
                for (WaterIntake record : groupRecords) {
                    total += record.getAmount();
                }
            } else {
                total = 0;
            }
            arrayList.add(new Pair(iterator, Integer.valueOf(total)));
            iterator = iterator.plusMonths(1);
            Intrinsics.checkNotNullExpressionValue(iterator, "iterator.plusMonths(1)");
        }
        return arrayList;
    }

    private final DateTimeFormatter getXFormatter() {
        DateTimeFormatter formatter;
        // Chosen from the current chartPeriod on each call, so labels follow the period last
        // passed to setChartData; MONTH uses the TimeUtils date formatter and the others use
        // DateFormats.
        switch (this.chartPeriod) {
            case WEEK:
                formatter = DateFormats.INSTANCE.getWeekdayFormat();
                Intrinsics.checkNotNullExpressionValue(formatter, "DAY_OF_WEEK_FORMATTER");
                break;
            case MONTH:
                formatter = TimeUtils.INSTANCE.getDateFormatter();
                break;
            case YEAR:
                formatter = DateFormats.INSTANCE.getMonthFormat();
                Intrinsics.checkNotNullExpressionValue(formatter, "MONTH_FORMATTER");
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return formatter;
    }

    private final void setupChart() {
        // Runs once from the constructor; zoom and clicks are turned off, and the description and
        // legend are hidden, so only bars and axes show.
        setupXAxis();
        setupYAxis();
        ((BarChart) findCachedView(ViewIds.chartView)).setScaleEnabled(false);
        ((BarChart) findCachedView(ViewIds.chartView)).setClickable(false);
        Description description = new Description();
        description.setText("");
        ((BarChart) findCachedView(ViewIds.chartView)).setDescription(description);
        ((BarChart) findCachedView(ViewIds.chartView)).getLegend().setEnabled(false);
    }

    private final void setupXAxis() {
        XAxis xAxis = ((BarChart) findCachedView(ViewIds.chartView)).getXAxis();
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        // Turns a bar's x value into the label of the chartData element at that index.
        xAxis.setValueFormatter(new DateAxisFormatter());
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(-16777216);
        xAxis.setTextSize(8.0f);
    }

    private final void setupYAxis() {
        YAxis axisLeft = ((BarChart) findCachedView(ViewIds.chartView)).getAxisLeft();
        axisLeft.setDrawZeroLine(true);
        axisLeft.setDrawAxisLine(true);
        axisLeft.setDrawGridLines(false);
        axisLeft.setDrawLabels(true);
        // The axis floor is 0, so every bar rises from the baseline; labels go through
        // YAxisValueFormatter, and the right axis is hidden.
        axisLeft.setAxisMinValue(0.0f);
        axisLeft.setValueFormatter(new YAxisValueFormatter());
        ((BarChart) findCachedView(ViewIds.chartView)).getAxisRight().setEnabled(false);
    }

    /**
     * setData alone does not redraw, so invalidate is called to draw the new bars; highlighting by
     * drag is turned off at the end.
     */
    private final void updateChart() {
        ((BarChart) findCachedView(ViewIds.chartView)).setData(buildBarData());
        ((BarChart) findCachedView(ViewIds.chartView)).invalidate();
        BarChart barChart = (BarChart) findCachedView(ViewIds.chartView);
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // A new marker and a new selection handler are created on every update; the marker formats
        // values through formatMarkerValue of this chart.
        barChart.setMarker(new ValueMarkerView(context, new MarkerValueFormatter(this)));
        BarChart barChart2 = (BarChart) findCachedView(ViewIds.chartView);
        BarChart chartView = (BarChart) findCachedView(ViewIds.chartView);
        Intrinsics.checkNotNullExpressionValue(chartView, "chartView");
        barChart2.setOnChartValueSelectedListener(new ChartSelectionHandler(chartView));
        ((BarChart) findCachedView(ViewIds.chartView)).setHighlightPerDragEnabled(false);
    }

    private final void updateTotal() {
        int i = 0;
        // Sums only the bucketed window, so records passed in but outside the chart range do not
        // count toward this total.
        for (Pair<LocalDate, Integer> pair : this.chartData) {
            i += pair.getSecond().intValue();
        }
        TextView textView = (TextView) findCachedView(ViewIds.totalIntake);
        UnitFormatter unitFormatter = UnitFormatter.INSTANCE;
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        textView.setText(UnitFormatter.formatVolumeDefault(unitFormatter, i, context, false, 4, null));
    }

    public final void setChartData(List<WaterIntake> records, ChartPeriod chartPeriod) {
        Intrinsics.checkNotNullParameter(records, "records");
        Intrinsics.checkNotNullParameter(chartPeriod, "chartPeriod");
        // Must be set before building, because buildDailyData reads the day count from this field
        // and the axis labels read it when drawing.
        this.chartPeriod = chartPeriod;
        switch (chartPeriod) {
            case WEEK:
            case MONTH:
                this.chartData = buildDailyData(records);
                break;
            case YEAR:
                this.chartData = buildMonthlyData(records);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // The chart comes first, then the total, both from the newly built chartData.
        updateChart();
        updateTotal();
    }

    public final String formatMarkerValue(float f) {
        UnitFormatter unitFormatter = UnitFormatter.INSTANCE;
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // The cast truncates toward zero, so 249.9 shows as 249, while the y axis rounds instead.
        return UnitFormatter.formatVolumeDefault(unitFormatter, (int) f, context, false, 4, null);
    }

    /**
     * As an inner class, it reads the chart's current data and period through the enclosing
     * instance on each call.
     */
    public final class DateAxisFormatter implements IAxisValueFormatter {
        public DateAxisFormatter() {
        }

        @Override
        public String getFormattedValue(float f, AxisBase axisBase) {
            // f is cast to an index, so 2.0 reads chartData.get(2); f must lie in 0..size-1, or
            // get throws.
            String print = WaterIntakeChart.this.getXFormatter().print((ReadablePartial) ((Pair) WaterIntakeChart.this.chartData.get((int) f)).getFirst());
            Intrinsics.checkNotNullExpressionValue(print, "formatter.print(chartData[index].first)");
            return print;
        }
    }

    public final class YAxisValueFormatter implements IAxisValueFormatter {
        public YAxisValueFormatter() {
        }

        @Override
        public String getFormattedValue(float f, AxisBase axisBase) {
            UnitFormatter unitFormatter = UnitFormatter.INSTANCE;
            // Rounds to the nearest value, so a gridline at 249.6 shows as 250.
            int round = Math.round(f);
            Context context = WaterIntakeChart.this.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            return UnitFormatter.formatVolumeDefault(unitFormatter, round, context, false, 4, null);
        }
    }
}
