/*
 * Joda-Time formatters shared by the statistics charts, plus the fixed number of days in each
 * chart period. The formatters are built once in static fields and reached through the singleton
 * INSTANCE.
 */
package statistics;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import kotlin.NoWhenBranchMatchedException;

public final class DateFormats {

    public static final DateFormats INSTANCE = new DateFormats();
    private static final DateTimeFormatter dayFormat = DateTimeFormat.forPattern("d");
    /**
     * The quoted newline splits the label into two lines, short month name over day number;
     * dayMonthFormat is the same with day first.
     */
    private static final DateTimeFormatter monthDayFormat = DateTimeFormat.forPattern("MMM'\n'd");
    private static final DateTimeFormatter dayMonthFormat = DateTimeFormat.forPattern("d'\n'MMM");
    private static final DateTimeFormatter weekdayFormat = DateTimeFormat.forPattern("EEE");
    private static final DateTimeFormatter monthFormat = DateTimeFormat.forPattern("MMM");

    private DateFormats() {}

    public final DateTimeFormatter getDayFormat() {
        return dayFormat;
    }

    public final DateTimeFormatter getMonthDayFormat() {
        return monthDayFormat;
    }

    public final DateTimeFormatter getDayMonthFormat() {
        return dayMonthFormat;
    }

    public final DateTimeFormatter getWeekdayFormat() {
        return weekdayFormat;
    }

    public final DateTimeFormatter getMonthFormat() {
        return monthFormat;
    }

    /**
     * Length in days of the query window for a period. MONTH and YEAR use fixed counts, not
     * calendar lengths, so the window ignores 31-day months and leap years.
     */
    public final int getDayCount(ChartPeriod chartPeriod) {
        Intrinsics.checkNotNullParameter(chartPeriod, "chartPeriod");
        switch (chartPeriod) {
            case WEEK:
                return 7;
            case MONTH:
                return 30;
            case YEAR:
                return 365;
            default:
                // Reached only if ChartPeriod gains a constant without a case here.
                throw new NoWhenBranchMatchedException();
        }
    }
}
