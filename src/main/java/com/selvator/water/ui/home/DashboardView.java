/*
 * Custom FrameLayout that inflates the dashboard layout into itself and, on each refresh(), shows
 * the streak count, picks one of three next-alarm states, and sets a status image from how far
 * today's total lags behind the alarm progress. Settings and the water intake DAO are fetched once
 * in the constructor. The bell button runs the replaceable onBellClicked callback, which defaults
 * to a no-op. Views are looked up by id once and cached, since refresh reads several of them each
 * time; nothing is filled in until refresh() is called.
 */
package com.selvator.water.ui.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dao.WaterIntakeDao;
import app.format.TimeUtils;
import app.main2.ViewIds;

import com.selvator.water.R;

import di.AppComponent;

import kotlin.jvm.functions.Function0;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.LocalDate;

import services.AppSettings;

import kotlin.Unit;

public final class DashboardView extends FrameLayout {

     public Map<Integer, View> viewCache = new LinkedHashMap<>();


    /**
     * Provides the streak day, the last target-reach date and the alarms-enabled flag that refresh
     * reads.
     */
    private final AppSettings dashboardStore;


    /**
     * Used only through count(), to tell whether any intake has been logged.
     */
    private final WaterIntakeDao waterLog;

    /**
     * Starts as DefaultBellClick.INSTANCE, whose invoke does nothing, so a click before
     * setOnBellClicked is harmless.
     */
    private Function0<Unit> onBellClicked;


    public DashboardView(Context context,AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        this.dashboardStore = AppSettings.Companion.getInstance();
        this.waterLog = AppComponent.Companion.getInstance().getWaterIntakeDao();
        this.onBellClicked = DefaultBellClick.INSTANCE;
        // attachToRoot is true, so the layout's views become children of this view and
        // findViewById on this view can find them; this must happen before the bell button lookup
        // below.
        LayoutInflater.from(context).inflate(R.layout.dashboard_view, this, true);
        ((LinearLayout)this.findViewCached(ViewIds.bellButton)).setOnClickListener((clicked)->invokeBellClick(this,clicked));

    }

    /**
     * Computes alarm progress minus today's total and maps it to an image: 0 or less gives
     * status5, up to 200 status4, up to 400 status3, up to 600 status2, above that status1. For
     * example, progress 1000 and total 650 give 350, so status3. On the install day the difference
     * is capped at 400, so the image is never worse than status3; a difference of 900 becomes 400.
     */
    private final int getStatusImage() {
        TimeUtils timeUtils = TimeUtils.INSTANCE;
        int waterDifference = timeUtils.getAlarmProgress() - timeUtils.todayTotal();
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        boolean isInstalledToday = timeUtils.isInstalledToday(context);

        if(isInstalledToday) {
            waterDifference = Math.min(waterDifference, 400);
        }
        int status5Image = R.drawable.smile_status5;
        int status4Image = R.drawable.smile_status4;
        int status3Image = R.drawable.smile_status3;
        int status2Image = R.drawable.smile_status2;
        int status1Image = R.drawable.smile_status1;

        return waterDifference <= 0 ? status5Image :
                waterDifference <= 200 ? status4Image :
                        waterDifference <= 400 ? status3Image :
                                waterDifference <= 600 ? status2Image :
                                        status1Image;
    }
    public final void refresh() {
        LocalDate lastDate = dashboardStore.getLastTargetReachDate();
        LocalDate today= new LocalDate();
        LocalDate yesterday = today.minusDays(1);
        // For example, with a stored streak of 5 reached yesterday the text shows 5, but if the
        // target was last reached two days ago it shows 0; the stored streak is not changed here.
        int currentStreak = dashboardStore.getStreakDay();

        // The streak is shown only when the target was last reached today or yesterday;
        // otherwise it is broken and shows 0.
        if (Intrinsics.areEqual(lastDate, today) || Intrinsics.areEqual(lastDate, yesterday)) {
            ((TextView)this.findViewCached(ViewIds.streakText)).setText(String.valueOf(currentStreak));
        } else {
            ((TextView)this.findViewCached(ViewIds.streakText)).setText("0");
        }

        TimeUtils timeUtils = TimeUtils.INSTANCE;
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");

        // Three mutually exclusive states, checked in order: on the install day with nothing
        // logged, only the first-glass hint shows, even if alarms are disabled; otherwise disabled
        // alarms show only the disabled image; otherwise the next alarm time is shown.
        if (timeUtils.isInstalledToday(context) && waterLog.count() == 0) {
            ((LinearLayout)this.findViewCached(ViewIds.nextAlarmLayout)).setVisibility(GONE);
            ((ImageView)this.findViewCached(ViewIds.alarmsDisabledImage)).setVisibility(GONE);
            ((TextView)this.findViewCached(ViewIds.firstGlassText)).setVisibility(VISIBLE);
        } else if (!dashboardStore.isAlarmsEnabled()) {
            ((LinearLayout)this.findViewCached(ViewIds.nextAlarmLayout)).setVisibility(GONE);
            ((ImageView)this.findViewCached(ViewIds.alarmsDisabledImage)).setVisibility(VISIBLE);
            ((TextView)this.findViewCached(ViewIds.firstGlassText)).setVisibility(GONE);
        } else {

            ((LinearLayout )this.findViewCached(ViewIds.nextAlarmLayout)).setVisibility(VISIBLE);
            ((ImageView)this.findViewCached(ViewIds.alarmsDisabledImage)).setVisibility(GONE);
            ((TextView)this.findViewCached(ViewIds.firstGlassText)).setVisibility(GONE);
            TextView timeText = ((TextView) this.findViewCached(ViewIds.nextAlarmText));
            // Formats the next alarm time from TimeUtils with this view's context.
            timeText.setText(timeUtils.formatDateTime(context, timeUtils.getNextAlarmTime(context)));
        }

        ((ImageView)this.findViewCached(ViewIds.statusImageView)).setImageResource(getStatusImage());
    }



    /**
     * Static target of the bell click lambda wired in the constructor; it reads the field on each
     * click, so a later setOnBellClicked takes effect without rewiring.
     */
    private static final void invokeBellClick(DashboardView dashboardView, View it) {
        Intrinsics.checkNotNullParameter(dashboardView, "this$0");
        dashboardView.onBellClicked.invoke();
    }


    /**
     * Searches only this view's own subtree and caches non-null results; a missing id returns null
     * and is searched again each call. Callers cast and use the result without a null check, so
     * every id used in refresh must exist in the dashboard layout.
     */
    public View findViewCached(int id) {
        Map<Integer, View> cache = this.viewCache;
        View cached = cache.get(id);
        if (cached == null) {

            cached = this.findViewById(id);
            if (cached == null) {
                return null;
            }

            cache.put(id, cached);
        }

        return cached;
    }

    public final Function0<Unit> getOnBellClicked() {
        return this.onBellClicked;
    }

    public final void setOnBellClicked(Function0<Unit> onBellClicked) {
        // Rejects null, so the bell click always has a function to invoke.
        Intrinsics.checkNotNullParameter(onBellClicked, "<set-?>");
        this.onBellClicked = onBellClicked;
    }
}
