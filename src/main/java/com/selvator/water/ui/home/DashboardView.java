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

import ib.a_2;

import java.util.LinkedHashMap;
import java.util.Map;

import jb.k_2;

import org.joda.time.LocalDate;

import services.AppSettings;

import xa.m_2;

public final class DashboardView extends FrameLayout {

     public Map<Integer, View> viewCache = new LinkedHashMap<>();


    private final AppSettings dashboardStore;


    private final WaterIntakeDao waterLog;

    /**
     * Starts as the no-op DefaultBellClick, so a click needs no null check.
     */
    private a_2<m_2> onBellClicked;


    public DashboardView(Context context,AttributeSet attrs) {
        super(context, attrs);
        k_2.d(context, "context");
        this.dashboardStore = AppSettings.holder.getInstance();
        this.waterLog = AppComponent.companion.getInstance().getWaterIntakeDao();
        this.onBellClicked = DefaultBellClick.INSTANCE;
        // Attached to this view, so findViewCached can find the inflated children.
        LayoutInflater.from(context).inflate(R.layout.dashboard_view, this, true);
        ((LinearLayout)this.findViewCached(ViewIds.bellButton)).setOnClickListener((clicked)->invokeBellClick(this,clicked));

    }

    /**
     * Picks a face from how far the day's total is behind the alarm progress.
     */
    private final int getStatusImage() {
        TimeUtils timeUtils = TimeUtils.instance;
        int waterDifference = timeUtils.getAlarmProgress() - timeUtils.getTodayTotal();
        Context context = getContext();
        k_2.c(context, "context");
        boolean isInstalledToday = timeUtils.isInstalledToday(context);

        if(isInstalledToday) {
            // On the install day the gap is capped at 400, so the worst face is status3.
            waterDifference = Math.min(waterDifference, 400);
        }
        int status5Image = R.drawable.smile_status5;
        int status4Image = R.drawable.smile_status4;
        int status3Image = R.drawable.smile_status3;
        int status2Image = R.drawable.smile_status2;
        int status1Image = R.drawable.smile_status1;

        // Example: progress 900, total 450 gives a gap of 450 and status2; on the install day it
        // becomes 400 and status3.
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
        int currentStreak = dashboardStore.getStreakDay();

        // The streak is written only when the target was last reached today or yesterday;
        // otherwise the text keeps its previous value.
        if (k_2.a(lastDate, today) || k_2.a(lastDate, yesterday)) {
            ((TextView)this.findViewCached(ViewIds.streakText)).setText(String.valueOf(currentStreak));
        }

        TimeUtils timeUtils = TimeUtils.instance;
        Context context = getContext();
        k_2.c(context, "context");

        // The first-glass hint on the install day, with no entries logged, takes priority over the
        // alarms-disabled state.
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
            Context context1=getContext();
            k_2.c(context1, "context");
            Context context2=getContext();
            k_2.c(context2, "context");
            String time = timeUtils.formatDateTime(context1, timeUtils.getNextAlarmTime(context2));
            timeText.setText(time);
        }

        ((ImageView)this.findViewCached(ViewIds.statusImageView)).setImageResource(getStatusImage());
    }



    /**
     * Static, so the view is passed in explicitly from the click lambda.
     */
    private static final void invokeBellClick(DashboardView dashboardView, View it) {
        k_2.d(dashboardView, "this$0");
        dashboardView.onBellClicked.a();
    }


    /**
     * Only found views are cached, so a missing id is searched again on every call.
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

    public final a_2<m_2> getOnBellClicked() {
        return this.onBellClicked;
    }

    public final void setOnBellClicked(a_2<m_2> onBellClicked) {
        k_2.d(onBellClicked, "<set-?>");
        this.onBellClicked = onBellClicked;
    }
}
