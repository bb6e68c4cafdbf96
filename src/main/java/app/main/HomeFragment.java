/*
 * Home screen that shows the day's water intake against the daily target, the latest activity and
 * the dashboard, and records new intakes from the plus button. onViewCreated sums today's records,
 * fills the views, wires the plus button and bell, and subscribes to app events. Every subscribed
 * event goes to onEvent, which re-sums the selected day, updates the target-reached streak in
 * settings and refreshes the views. addRecord saves a record and dispatches
 * "water_intake_updated", which loops back into onEvent. onDestroyView unsubscribes and clears the
 * cached view lookups.
 */
package app.main;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.selvator.water.R;
import com.selvator.water.ui.home.DashboardView;
import com.selvator.water.ui.home.LatestActivityView;
import com.selvator.water.ui.home.PlusButtonView;
import com.selvator.water.ui.home.ProgressChartView;

import alarms.AlarmsFragment;
import app.dao.DateRangeDao;
import app.dao.WaterIntakeDao;
import app.events.EventBus;
import app.events.EventListener;
import app.format.TimeUtils;
import app.format.UnitFormatter;
import app.main2.ViewIds;
import model.WaterIntake;
import navigation.Navigator;
import app.reminders.AlarmScheduler;
import app.reminders.NotificationHelper;
import di.AppComponent;
import services.AppSettings;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;
import org.joda.time.base.AbstractPartial;

public final class HomeFragment extends Fragment implements EventListener {
    private final WaterIntakeDao repository = AppComponent.Companion.getInstance().getWaterIntakeDao();
    private final AppSettings settings = AppSettings.Companion.getInstance();
    /**
     * Views by id, filled lazily by _$_findCachedViewById and emptied in onDestroyView so views
     * from a destroyed hierarchy are not reused.
     */
    public Map<Integer, View> _$_findViewCache = new LinkedHashMap<>();
    /**
     * Midnight of the day whose records are shown and added; onViewCreated resets it to midnight
     * of today.
     */
    private LocalDateTime selectedDate = new LocalDateTime().withMillisOfDay(0);

    /**
     * Keeps the day from selectedDate but takes the current time of day, e.g. selected midnight
     * plus a current 14:30 gives 14:30 that day. The dispatched event makes onEvent recompute
     * totals and refresh the views.
     */
    private final void addRecord(int amount) {
        LocalDateTime date = this.selectedDate.withMillisOfDay(new LocalTime().getMillisOfDay());
        WaterIntake record = new WaterIntake(date, amount);
        this.repository.save(record);
        AlarmScheduler.Companion.getInstance().reschedule();
        NotificationHelper.Companion.getInstance().cancelNotification();
        EventBus.INSTANCE.dispatch("water_intake_updated");
    }

    /**
     * Does nothing when the fragment is not attached to an activity.
     */
    private final void openAlarmsFragment() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        Navigator.INSTANCE.navigate(new AlarmsFragment(), activity);
    }

    private final void showTargetReachedDialog() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        new com.google.android.material.dialog.MaterialAlertDialogBuilder(context).setMessage(R.string.daily_target_reach_dialog).setPositiveButton(R.string.app_awesome, null).create().show();
    }

    /**
     * Intake, daily target and alarm progress are all converted to rounded display units so the
     * chart compares values in the same unit as its label.
     */
    private final void updateProgressChart(int intake) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        int alarmProgress = TimeUtils.INSTANCE.getAlarmProgress();
        UnitFormatter formatter = UnitFormatter.INSTANCE;
        int displayIntake = UnitFormatter.toDisplayRoundedDefault(formatter, intake, null, 2, null);
        int displayTarget = UnitFormatter.toDisplayRoundedDefault(formatter, this.settings.getDailyTargetVolume(), null, 2, null);
        int displayAlarmProgress = UnitFormatter.toDisplayRoundedDefault(formatter, alarmProgress, null, 2, null);
        String unitLabel = formatter.volumeUnitLabel(context);
        ((ProgressChartView) _$_findCachedViewById(ViewIds.progressChart)).setProgress(displayIntake, displayTarget, displayAlarmProgress, unitLabel);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        LocalDate localDate = new LocalDate();
        LocalDateTime localDateTime = localDate.toLocalDateTime(LocalTime.MIDNIGHT);
        this.selectedDate = localDateTime;
        // Loads records from midnight up to the next midnight and sums their amounts; a day with
        // no records gives a total of 0.
        Iterator<WaterIntake> it = DateRangeDao.loadBetween$default(this.repository, localDateTime, localDateTime.plusDays(1), false, null, 12, null).iterator();
        int total = 0;
        while (it.hasNext()) {
            total += it.next().getAmount();
        }
        updateProgressChart(total);
        ((LatestActivityView) _$_findCachedViewById(ViewIds.latestActivity)).refresh();
        ((DashboardView) _$_findCachedViewById(ViewIds.dashboard)).refresh();
        ((PlusButtonView) _$_findCachedViewById(ViewIds.plusButton)).setOnPlusButtonClickListener(amount -> {
            addRecord(amount);
            return Unit.INSTANCE;
        });
        ((DashboardView) _$_findCachedViewById(ViewIds.dashboard)).setOnBellClicked(() -> {
            openAlarmsFragment();
            return Unit.INSTANCE;
        });
        // All five event names are handled by the same onEvent, which does not look at the name.
        EventBus.INSTANCE.subscribeAll(this, "app_units_updated", "water_intake_updated", "daily_target_updated", "alarm_updated", "app_resume");
    }

    @Override
    public void onEvent(String event) {
        // Sums the selected day's records, as onViewCreated does for today.
        Iterator<WaterIntake> it = DateRangeDao.loadBetween$default(this.repository, this.selectedDate, this.selectedDate.plusDays(1), false, null, 12, null).iterator();
        int total = 0;
        while (it.hasNext()) {
            total += it.next().getAmount();
        }
        // Streak example: last reach two days ago or never sets it to 1; yesterday adds 1; today
        // changes nothing and shows no dialog, so repeated events on one day count once. The dates
        // compared are the real current day, not selectedDate.
        if (total >= this.settings.getDailyTargetVolume()) {
            LocalDate today = new LocalDate();
            LocalDate yesterday = new LocalDate().minusDays(1);
            AbstractPartial lastTargetReachDate = this.settings.getLastTargetReachDate();
            // Restart the streak after a gap, extend it when the target was reached yesterday.
            if (lastTargetReachDate == null || lastTargetReachDate.isBefore(yesterday)) {
                this.settings.setStreakDay(1);
            }
            if (Intrinsics.areEqual(lastTargetReachDate, yesterday)) {
                AppSettings appSettings = this.settings;
                appSettings.setStreakDay(appSettings.getStreakDay() + 1);
            }
            if (!Intrinsics.areEqual(lastTargetReachDate, today)) {
                showTargetReachedDialog();
            }
            this.settings.setLastTargetReachDate(today);
        }
        // The views are refreshed on every event, whether or not the target was reached.
        updateProgressChart(total);
        ((LatestActivityView) _$_findCachedViewById(ViewIds.latestActivity)).refresh();
        ((DashboardView) _$_findCachedViewById(ViewIds.dashboard)).refresh();
        ((PlusButtonView) _$_findCachedViewById(ViewIds.plusButton)).updateStatusText();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing here stops events from reaching views that no longer exist.
        EventBus.INSTANCE.unsubscribe(this);
        _$_clearFindViewByIdCache();
    }

    public void _$_clearFindViewByIdCache() {
        this._$_findViewCache.clear();
    }

    /**
     * Returns the cached view if present; otherwise searches the root view and caches only
     * non-null results, so a missing id or absent root returns null and is looked up again on the
     * next call.
     */
    public View _$_findCachedViewById(int i) {
        Map<Integer, View> cache = this._$_findViewCache;
        View view = cache.get(i);
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(i);
                if (view != null) {
                    cache.put(i, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment framework adds the view
        // itself.
        return inflater.inflate(R.layout.home_fragment, container, false);
    }
}
