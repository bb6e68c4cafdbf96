/*
 * Shows water intake statistics for a week, month or year chosen in a spinner. Choosing a new
 * period, or any notice from the subscribed event bus topics, calls loadPeriod. loadPeriod records
 * the period and queries intake records for a window ending at the start of tomorrow. It then
 * shows the empty view, or passes the records and period to the summary card and both charts.
 * Child views come from a per-fragment cache; onDestroyView empties it and unsubscribes from the
 * bus.
 */
package statistics;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.SpinnerAdapter;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;

import di.AppComponent;

import app.dao.DateRangeDao;
import app.dao.WaterIntakeDao;

import model.WaterIntake;

import com.selvator.water.R;
import com.selvator.water.ui.statistics.SummaryCard;
import com.selvator.water.ui.statistics.WaterIntakeChart;
import com.selvator.water.ui.statistics.target.TargetChartView;

import app.analytics.AnalyticsAction;
import app.analytics.AnalyticsTracker;

import app.events.EventBus;
import app.events.EventListener;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.LocalDateTime;

import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import app.main2.ViewIds;

public final class StatisticsFragment extends Fragment implements EventListener {

    /**
     * Cache for findChildView keyed by view id; cleared in onDestroyView so a later view is looked
     * up afresh.
     */
    public Map<Integer, View> childViews;
    /**
     * Source of intake records for queryRecords, taken from the app component when the fragment is
     * built.
     */
    private WaterIntakeDao dataSource = AppComponent.Companion.getInstance().getWaterIntakeDao();
    /**
     * Used only to log period changes made in the spinner.
     */
    private AnalyticsTracker formatterHolder = AnalyticsTracker.Companion.getInstance();
    /**
     * Period currently shown, compared by ordinal with spinner positions.
     */
    private ChartPeriod selectedPeriod;

    public StatisticsFragment() {
        childViews = new LinkedHashMap<Integer, View>();
        // Default until onViewCreated sets it from the spinner's first position.
        selectedPeriod = ChartPeriod.WEEK;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.statistics_fragment, container, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou\u2026agment, container, false)");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        Context context = getContext();
        if (context == null) {
            return;
        }

        final SpinnerAdapter spinnerAdapter = createPeriodAdapter(context);
        ((AppCompatSpinner)findChildView(ViewIds.periodSpinner)).setAdapter(spinnerAdapter);
        ((AppCompatSpinner)findChildView(ViewIds.periodSpinner)).setSelection(0);
        // Position 0 maps to WEEK because the adapter lists week, month and year in the enum's
        // order.
        final ChartPeriod initialPeriod = ChartPeriod.values()[((AppCompatSpinner)findChildView(ViewIds.periodSpinner)).getSelectedItemPosition()];
        // Loading sets selectedPeriod before the listener is attached. When the spinner reports
        // this same position, the listener's ordinal check skips a second load and its analytics
        // entry.
        loadPeriod(initialPeriod);
        ((AppCompatSpinner)findChildView(ViewIds.periodSpinner)).setOnItemSelectedListener(new PeriodSelectionListener());
        // Either event reloads the current period through onEvent; the matching unsubscribe is in
        // onDestroyView.
        EventBus.INSTANCE.subscribeAll(this, "water_intake_updated", "app_units_updated");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.INSTANCE.unsubscribe(this);
        // Cached views belong to the destroyed layout, so they must not be reused once a new view
        // is inflated.
        clearChildViews();
    }

    @Override
    public void onEvent(String event) {
        Intrinsics.checkNotNullParameter(event, "event");
        ((AppCompatSpinner)findChildView(ViewIds.periodSpinner)).setSelection(selectedPeriod.ordinal());
        loadPeriod(selectedPeriod);
    }

    private SpinnerAdapter createPeriodAdapter(Context context) {
        // Label order must match ChartPeriod's order, since positions are turned into periods by
        // ordinal.
        final List<String> periodList = CollectionsKt.arrayListOf(getString(R.string.app_week), getString(R.string.app_month), getString(R.string.app_year));
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, periodList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    private void loadPeriod(ChartPeriod period) {
        // Stored first so the spinner listener and onEvent compare against the period being shown.
        selectedPeriod = period;
        final List<WaterIntake> records = queryRecords(period);
        // An empty window shows the empty view instead of the summary and charts.
        if (records.isEmpty()) {
            showEmptyState();
        } else {
            showSummary(records, period);
        }
    }

    private List<WaterIntake> queryRecords(ChartPeriod period) {
        final int dayCount = DateFormats.INSTANCE.getDayCount(period);
        final LocalDateTime now = new LocalDateTime();
        // Start of tomorrow, so today's records so far are included. At 15:00 on the 10th this is
        // midnight beginning the 11th.
        final LocalDateTime endDate = now.plusDays(1).withMillisOfDay(0);
        // Whole days back from endDate. For WEEK that is midnight of the 4th to midnight of the
        // 11th: seven days, today included.
        final LocalDateTime startDate = endDate.minusDays(dayCount);
        return DateRangeDao.loadBetween$default(dataSource, startDate, endDate, false, null, 12, null);
    }

    /**
     * Called only with a non-empty list. The summary card and both charts get the same list and
     * period and derive their own figures.
     */
    private void showSummary(List<WaterIntake> data, ChartPeriod period) {
        ((LinearLayout)findChildView(ViewIds.statisticsContent)).setVisibility(View.VISIBLE);
        findChildView(ViewIds.emptyView).setVisibility(View.GONE);
        ((SummaryCard)findChildView(ViewIds.summaryCard)).updateSummary(data, period);
        ((TargetChartView)findChildView(ViewIds.targetChart)).setData(data, period);
        ((WaterIntakeChart)findChildView(ViewIds.waterIntakeChart)).setChartData(data, period);
    }

    private void showEmptyState() {
        ((LinearLayout)findChildView(ViewIds.statisticsContent)).setVisibility(View.GONE);
        findChildView(ViewIds.emptyView).setVisibility(View.VISIBLE);
    }

    public void clearChildViews() {
        childViews.clear();
    }

    // Caches child views of the fragment's root view by id after the first lookup.
    public View findChildView(int id) {
        Map<Integer, View> map = childViews;
        View view = (View)map.get(id);
        // A miss, or a null from an earlier failed lookup, is searched in the root view. Before
        // the view exists or after it is destroyed, getView is null and null is returned.
        if (view == null) {
            View view1 = getView();
            if (view1 != null) {
                view = view1.findViewById(id);
                // Only views that are found are cached, so a missing id is searched again on every
                // call.
                if (view != null) {
                    map.put(id, view);
                }
            }
        }
        return view;
    }

    private final class PeriodSelectionListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
            // Ignores reports of the position already shown. The initial or a repeated report of
            // the same item then neither reloads nor logs.
            if (pos != selectedPeriod.ordinal()) {
                // Position to period by ordinal; position 2, for example, gives YEAR.
                final ChartPeriod newPeriod = ChartPeriod.values()[((AppCompatSpinner)findChildView(ViewIds.periodSpinner)).getSelectedItemPosition()];
                // The label is the enum name followed by " days", for example "MONTH days".
                formatterHolder.logAction("statistics_period", AnalyticsAction.EDIT, newPeriod + " days");
                loadPeriod(newPeriod);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
            Intrinsics.checkNotNullParameter(adapterView, "adapterView");
        }
    }
}
