/*
 * Renders a bar chart of water intake against the daily goal, one bar per period, each capped at
 * 100 percent. setData stores the records and period and then rebuilds the bars. WEEK shows the
 * last seven days, MONTH shows the last four Monday-to-Sunday weeks, and YEAR shows twelve months
 * split over two rows. Every populate method clears the bars container before adding new
 * BarChartItemView children. The second container is shown only for YEAR, so the other modes must
 * hide it again when switching.
 */
package com.selvator.water.ui.statistics.target;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import model.WaterIntake;

import com.selvator.water.R;
import app.main2.ViewIds;
import services.AppSettings;
import services.LocaleManager;
import statistics.ChartPeriod;
import statistics.DateFormats;
import widgets.BarChartItemView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;

import collections.TreeMapUtils;

public final class TargetChartView extends FrameLayout {

    /**
     * Replaced, not copied, by setData; the populate methods read it afterwards, so it must be set
     * before any of them runs.
     */
    private List<WaterIntake> records = new ArrayList<>();
    private ChartPeriod chartPeriod = ChartPeriod.WEEK;

    /**
     * Read once in the constructor, so a goal changed in settings later is not reflected until the
     * view is recreated.
     */
    private final int dailyGoal;

    /**
     * Keyed by view id; filled lazily by findCachedView.
     */
    public Map<Integer, View> viewCache;

    public TargetChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewCache = new LinkedHashMap<>();
        dailyGoal = AppSettings.Companion.getInstance().getDailyTargetVolume();
        LayoutInflater.from(context).inflate(R.layout.target_chart_view, this, true);
    }

    /**
     * Both bounds are inclusive: a record dated exactly on start or end is counted. Only the
     * calendar date of each record is compared, not its time.
     */
    private int sumRecordsBetween(LocalDate start, LocalDate end) {
        int res = 0;
        for (WaterIntake r : records) {
            LocalDate d = r.getDate().toLocalDate();
            if (!d.isBefore(start) && !d.isAfter(end)) {
                res += r.getAmount();
            }
        }
        return res;
    }

    /**
     * English labels put the month on the start date and only the day on the end date; other
     * locales put only the day on the start and day plus month on the end.
     */
    private String formatRangeLabel(LocalDate start, LocalDate end) {
        if (LocaleManager.Companion.getInstance().isEnglish()) {
            return DateFormats.INSTANCE.getMonthDayFormat().print(start) + "-"
                    + DateFormats.INSTANCE.getDayFormat().print(end);
        }

        return DateFormats.INSTANCE.getDayFormat().print(start) + "-"
                + DateFormats.INSTANCE.getDayMonthFormat().print(end);
    }

    private void populateWeeks() {
        findCachedView(ViewIds.extraBarsContainer).setVisibility(View.GONE);
        ((LinearLayout) findCachedView(ViewIds.barsContainer)).removeAllViews();

        // Example: a daily goal of 2000 gives a weekly goal of 14000, so 7000 logged in a week
        // yields a 50 percent bar.
        final int weeklyGoal = dailyGoal * 7;
        LocalDate date = new LocalDate();

        // Last four weeks, the current one highlighted
        for (int i = 3; i > -1; --i) {
            // Joda weeks begin on Monday, so this is the current week's Monday shifted back i
            // weeks; i = 3 is the oldest bar and i = 0 is the current, highlighted week.
            LocalDate startDate = date.withDayOfWeek(DateTimeConstants.MONDAY).minusWeeks(i);
            LocalDate endDate = startDate.plusDays(6);
            int amount = sumRecordsBetween(startDate, endDate);
            // Integer division truncates, and anything over the goal is clamped so the bar never
            // exceeds 100.
            int percents = Math.min(amount * 100 / weeklyGoal, 100);
            BarChartItemView view = new BarChartItemView(getContext());

            view.bind(percents, formatRangeLabel(startDate, endDate), i == 0);

            view.setLayoutParams(createBarLayoutParams());
            ((LinearLayout) findCachedView(ViewIds.barsContainer)).addView(view);
        }
    }

    private void populateDays() {
        findCachedView(ViewIds.extraBarsContainer).setVisibility(View.GONE);
        ((LinearLayout) findCachedView(ViewIds.barsContainer)).removeAllViews();

        // Group items by day
        Map<LocalDate, List<WaterIntake>> byDay = new LinkedHashMap<>();
        for (WaterIntake r : this.records) {
            LocalDate day = r.getDate().toLocalDate();
            List<WaterIntake> dayList = byDay.get(day);
            if (dayList == null) {
                dayList = new ArrayList<>();
                byDay.put(day, dayList);
            }
            dayList.add(r);
        }
        // Lookups below use this sorted copy, which shadows the records field inside this method.
        SortedMap<LocalDate, List<WaterIntake>> records = TreeMapUtils.toSortedMap(byDay);

        LocalDate date = new LocalDate();

        // Last seven days, today highlighted
        for (int i = 6; i > -1; --i) {
            // i = 6 gives six days ago and i = 0 gives today, so bars run oldest to newest from
            // left to right.
            LocalDate itemDate = date.minusDays(i);

            List<WaterIntake> dayRecords = records.get(itemDate);
            int amount = 0;
            // A day with no records has no map entry and is drawn as a zero-height bar.
            if (dayRecords != null) {
                for (WaterIntake r : dayRecords) {
                    amount += r.getAmount();
                }
            }
            int percents = Math.min(amount * 100 / dailyGoal, 100);
            BarChartItemView view = new BarChartItemView(getContext());
            view.bind(percents, DateFormats.INSTANCE.getWeekdayFormat().print(itemDate),
                    itemDate.equals(date));

            view.setLayoutParams(createBarLayoutParams());
            ((LinearLayout) findCachedView(ViewIds.barsContainer)).addView(view);
        }
    }

    private void populateMonths() {
        LocalDate date;
        final int monthCount = 12;
        int monthNum;

        ((LinearLayout) findCachedView(ViewIds.barsContainer)).removeAllViews();

        date = new LocalDate();
        // First row: months eleven to six before the current one
        for (monthNum = monthCount - 1; monthNum > 5; monthNum--) {
            // Takes the first day of the month monthNum months back, so it works whatever today's
            // day of month is.
            LocalDate startDate = date.withDayOfMonth(1).minusMonths(monthNum);
            LocalDate endDate = startDate.plusMonths(1).minusDays(1);
            // The month's own length sets the goal; a 30-day month with a daily goal of 2000 needs
            // 60000, so 45000 logged gives 75 percent.
            final int days = startDate.dayOfMonth().getMaximumValue();
            int monthlyGoal = dailyGoal * days;
            int amount = sumRecordsBetween(startDate, endDate);

            int percents = Math.min(amount * 100 / monthlyGoal, 100);
            BarChartItemView view = new BarChartItemView(getContext());
            view.bind(percents, DateFormats.INSTANCE.getMonthFormat().print(startDate), false);

            view.setLayoutParams(createBarLayoutParams());
            ((LinearLayout) findCachedView(ViewIds.barsContainer)).addView(view);
        }

        // Second row: the last six months, the current one highlighted
        findCachedView(ViewIds.extraBarsContainer).setVisibility(View.VISIBLE);
        ((LinearLayout) findCachedView(ViewIds.extraBarsContainer)).removeAllViews();
        // The post-decrement test runs the body with monthNum 5 down to 0, so this row ends on the
        // current month, which is the highlighted one.
        for (monthNum = 6; monthNum --> 0; ) {
            LocalDate startDate = date.withDayOfMonth(1).minusMonths(monthNum);
            LocalDate endDate = startDate.plusMonths(1).minusDays(1);
            final int days = startDate.dayOfMonth().getMaximumValue();
            int monthlyGoal = dailyGoal * days;
            int amount = sumRecordsBetween(startDate, endDate);

            int percentage = Math.min(amount * 100 / monthlyGoal, 100);
            BarChartItemView view = new BarChartItemView(getContext());
            view.bind(percentage, DateFormats.INSTANCE.getMonthFormat().print(startDate), monthNum == 0);

            view.setLayoutParams(createBarLayoutParams());
            ((LinearLayout) findCachedView(ViewIds.extraBarsContainer)).addView(view);
        }
    }

    /**
     * The WEEK, MONTH and YEAR periods render seven daily bars, four weekly bars and twelve
     * monthly bars respectively.
     */
    public void setData(List<WaterIntake> records, ChartPeriod chartPeriod) {
        this.records = records;
        this.chartPeriod = chartPeriod;
        switch (chartPeriod) {
            case WEEK:
                populateDays();
                break;
            case MONTH:
                populateWeeks();
                break;
            case YEAR:
                populateMonths();
                break;
        }
    }

    private LinearLayout.LayoutParams createBarLayoutParams() {
        // Equal weight 1 with MATCH_PARENT makes every bar share the row's width evenly; a fresh
        // object is built for each bar.
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
        return imageParams;
    }

    /**
     * Only successful lookups are cached, so an id that is not found is searched again on every
     * call.
     */
    public View findCachedView(int id) {
        View result = viewCache.get(id);
        if (result == null) {
            result = findViewById(id);
            if (result != null) {
                viewCache.put(id, result);
            }
        }
        return result;
    }
}
