/*
 * Fills a statistics card with today's total intake, the average per day and a label naming the
 * period. updateSummary groups the given records by calendar date and sums each group. It then
 * picks today's sum and divides the grand total by the number of dates that had records. Child
 * text views are reached through an id cache that stores only successful lookups.
 */
package com.selvator.water.ui.statistics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import statistics.ChartPeriod;

import com.selvator.water.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.LocalDate;

import model.WaterIntake;

import app.main2.ViewIds;

import app.format.UnitFormatter;

public final class SummaryCard extends FrameLayout {
    public Map<Integer, View> viewsById;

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

    public SummaryCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        this.viewsById = new LinkedHashMap();
        LayoutInflater.from(context).inflate(R.layout.statistics_summary_card, this, true);
    }

    /**
     * Maps the period to its localized average label; an enum value outside the three cases throws
     * NoWhenBranchMatchedException.
     */
    private final CharSequence formatPeriodLabel(ChartPeriod chartPeriod) {
        String string;
        switch (chartPeriod) {
            case WEEK:
                string = getContext().getString(R.string.statistics_weekly_agv);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.statistics_weekly_agv)");
                break;
            case MONTH:
                string = getContext().getString(R.string.statistics_monthly_avg);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.statistics_monthly_avg)");
                break;
            case YEAR:
                string = getContext().getString(R.string.statistics_yearly_avg);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.statistics_yearly_avg)");
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return string;
    }

    // Sums the intake per day, then shows today's total and the daily average.
    public final void updateSummary(List<WaterIntake> records, ChartPeriod chartPeriod) {
        // Records need not be sorted or limited to the period: every record passed in counts
        // toward the average.
        Intrinsics.checkNotNullParameter(records, "records");
        Intrinsics.checkNotNullParameter(chartPeriod, "chartPeriod");
        // LinkedHashMap keeps dates in the order they are first seen; the time of day is dropped,
        // so all records of one date share a key.
        Map<LocalDate, List<WaterIntake>> recordsByDate = new LinkedHashMap();
        for (WaterIntake record : records) {
            LocalDate localDate = record.getDate().toLocalDate();
            List<WaterIntake> dayRecords = recordsByDate.get(localDate);
            if (dayRecords == null) {
                dayRecords = new ArrayList();
                recordsByDate.put(localDate, dayRecords);
            }
            dayRecords.add(record);
        }
        // Each pair is (date, day total). total sums all records across all days.
        ArrayList arrayList = new ArrayList(recordsByDate.size());
        Iterator it = recordsByDate.entrySet().iterator();
        int total = 0;
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            Object key = entry.getKey();
            Iterator it2 = ((Iterable) entry.getValue()).iterator();
            int dayTotal = 0;
            while (it2.hasNext()) {
                dayTotal += ((WaterIntake) it2.next()).getAmount();
            }
            total += dayTotal;
            arrayList.add(new Pair(key, Integer.valueOf(dayTotal)));
        }
        // Today is taken in the default time zone on each call; keys are unique dates, so at most
        // one pair matches, and with no match todayTotal stays 0.
        LocalDate today = new LocalDate();
        int todayTotal = 0;
        // Scans the list of pairs rather than the map, reading the day totals already computed.
        for (Object next : arrayList) {
            Pair pair = (Pair) next;
            if (Intrinsics.areEqual(pair.getFirst(), today)) {
                todayTotal = ((Number) pair.getSecond()).intValue();
            }
        }
        TextView textView = (TextView) findCachedView(ViewIds.todayIntake);
        UnitFormatter unitFormatter = UnitFormatter.INSTANCE;
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // Shows 0 when no record falls on today's date.
        textView.setText(UnitFormatter.formatVolumeDefault(unitFormatter, todayTotal, context, false, 4, null));
        TextView textView2 = (TextView) findCachedView(ViewIds.averageIntake);
        // Only dates with records count, so 300 and 200 on one day plus 500 on another give 1000 /
        // 2 = 500 even if a day between them had no records. Integer division drops the remainder,
        // and an empty list gives 0 instead of a division by zero.
        int dayCount = arrayList.size();
        textView2.setText(UnitFormatter.formatVolumeDefault(unitFormatter, dayCount == 0 ? 0 : total / dayCount, context, false, 4, null));
        ((TextView) findCachedView(ViewIds.averageLabel)).setText(formatPeriodLabel(chartPeriod));
    }
}
