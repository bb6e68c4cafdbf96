/*
 * Renders StatisticsFragment in a bare themed activity over drinks saved straight to the DAO. It
 * then reads back the week view's summary, target bars and bar chart, and the year view's monthly
 * bars. Each drink is stamped at 00:30 on the day daysAgo days before today, so the day count maps
 * straight to a day bucket. The year test pins the Joda clock, and tearDown releases it so later
 * tests see real time.
 */
package statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.selvator.water.R;

import org.joda.time.DateTimeUtils;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.dao.WaterIntakeDao;
import di.AppComponent;
import model.WaterIntake;
import services.AppSettings;
import widgets.BarChartItemView;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    private static void drink(WaterIntakeDao dao, int daysAgo, int ml) {
        dao.save(new WaterIntake(new LocalDate().minusDays(daysAgo).toLocalDateTime(new LocalTime(0, 30)), ml));
    }

    @Test
    public void weekViewShowsSummaryTargetBarsAndChartTotals() {
        AppSettings settings = AppSettings.Companion.getInstance();
        settings.setVolumeImperial(false);
        settings.setDailyTargetVolume(2000);
        WaterIntakeDao dao = AppComponent.Companion.getInstance().getWaterIntakeDao();
        drink(dao, 0, 500);
        drink(dao, 0, 250);
        drink(dao, 2, 1000);
        drink(dao, 5, 1500);
        drink(dao, 5, 500);
        drink(dao, 10, 3000); // before the week: left out of every figure

        AppCompatActivity activity = openStatistics();
        View root = activity.findViewById(R.id.statisticsContent);
        String ml = " " + activity.getString(R.string.units_ml);
        String l = " " + activity.getString(R.string.units_l);

        // Summary: today's 750 ml; the average over the three days with drinks, 3750 / 3.
        assertEquals(View.VISIBLE, root.getVisibility());
        assertEquals("750" + ml, text(activity.findViewById(R.id.todayIntake)));
        // The 1250 ml average is shown in litres as 1.25, while today's total, under a litre,
        // stays in ml.
        assertEquals("1.25" + l, text(activity.findViewById(R.id.averageIntake)));
        assertEquals(activity.getString(R.string.statistics_weekly_agv), text(activity.findViewById(R.id.averageLabel)));

        // Target bars: seven days, oldest first, in percent of 2000 ml; today last and set apart.
        LinearLayout bars = activity.findViewById(R.id.barsContainer);
        // Index 6 is today: 750 of 2000 is 37.5 percent, cut to 37. Index 4, two days ago, holds
        // 1000 (50), and index 1, five days ago, holds 1500 + 500 = 2000 (100).
        int[] percents = {0, 100, 0, 0, 50, 0, 37};
        assertEquals(7, bars.getChildCount());
        for (int i = 0; i < 7; i++) {
            BarChartItemView bar = (BarChartItemView) bars.getChildAt(i);
            assertEquals(percents[i], bar.getPieChart().getFillPercent());
            assertEquals(i == 6, bar.isCurrent());
        }
        // The week view leaves the extra bar row hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.extraBarsContainer).getVisibility());

        // Intake chart: seven daily totals read back from the chart, and their sum.
        BarChart chart = activity.findViewById(R.id.chartView);
        BarDataSet set = chart.getData().getDataSetByIndex(0);
        // Same layout as the bars but in ml: 2000 five days ago, 1000 two days ago and 750 today;
        // the 3000 ml drink ten days back adds nothing.
        float[] totals = {0, 2000, 0, 0, 1000, 0, 750};
        assertEquals(7, set.getEntryCount());
        for (int i = 0; i < 7; i++) {
            assertEquals(totals[i], set.getEntryForIndex(i).getY(), 0f);
        }
        // The x axis labels entry 6 with today's weekday in the app's weekday format.
        assertEquals(DateFormats.INSTANCE.getWeekdayFormat().print(new LocalDate()),
                chart.getXAxis().getValueFormatter().getFormattedValue(6f, chart.getXAxis()));
        // The week total is 2000 + 1000 + 750 = 3750 ml, shown as 3.75 l.
        assertEquals("3.75" + l, text(activity.findViewById(R.id.totalIntake)));

        // Selecting today's bar shows its amount in the marker.
        chart.highlightValue(6f, 0, true);
        assertTrue(chart.getHighlighted() != null);
        assertEquals("750" + ml, text(chart.getMarker().findViewById(R.id.markerValueText)));
    }

    @Test
    public void yearBarsCountOnlyTheirOwnYearsMonth() {
        // The clock is pinned to midday in the last month of a year, so the year view's twelve
        // bars end at the current month.
        DateTimeUtils.setCurrentMillisFixed(new LocalDateTime(2026, 12, 16, 12, 0).toDateTime().getMillis());
        AppSettings.Companion.getInstance().setVolumeImperial(false);
        WaterIntakeDao dao = AppComponent.Companion.getInstance().getWaterIntakeDao();
        drink(dao, 360, 800); // December 2025: in the year's range, before its twelve bars
        drink(dao, 10, 6000);
        drink(dao, 0, 350);

        AppCompatActivity activity = openStatistics();
        ((Spinner) activity.findViewById(R.id.periodSpinner)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        BarDataSet set = ((BarChart) activity.findViewById(R.id.chartView)).getData().getDataSetByIndex(0);
        assertEquals(12, set.getEntryCount());
        assertEquals(0f, set.getEntryForIndex(10).getY(), 0f);
        // Index 11 is the current month: 6000 from ten days ago plus 350 today. Index 10, the
        // month before, has no drinks, and the older 800 ml counts in neither.
        assertEquals(6350f, set.getEntryForIndex(11).getY(), 0f);
    }

    @After
    public void tearDown() {
        DateTimeUtils.setCurrentMillisSystem();
    }

    private static AppCompatActivity openStatistics() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup creates the activity, so the activity and later the
        // fragment's views are built with the app's theme.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new StatisticsFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
