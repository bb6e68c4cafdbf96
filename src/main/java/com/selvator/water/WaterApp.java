package com.selvator.water;

import android.content.Context;
import android.content.res.Configuration;

import app.analytics.AnalyticsTracker;
import app.reminders.AlarmScheduler;
import app.reminders.NotificationHelper;
import c1.b_2;
import di.AppComponent;
import jb.k_2;
import services.AppSettings;
import services.LocaleManager;

public final class WaterApp extends b_2 {

    private AppComponent database;

    private final void initPreferencesAndCache() {
        NotificationHelper.Companion notificationHelper = NotificationHelper.companion;
        Context context = this.getApplicationContext();
        k_2.c(context, "applicationContext");
        notificationHelper.init(context);
        AlarmScheduler.Companion alarmScheduler = AlarmScheduler.companion;
        Context context1 = this.getApplicationContext();
        k_2.c(context1, "applicationContext");
        alarmScheduler.init(context1);
    }

    /**
     * AppSettings is initialised only after the component has been opened.
     */
    private final void initDatabase() {
        AppComponent.Companion componentHolder = AppComponent.companion;
        Context context = this.getApplicationContext();
        k_2.c(context, "applicationContext");
        AppComponent component = componentHolder.init(context);
        this.database = component;
        if (component == null) {
            k_2.m("database");
            component = null;
        }

        component.open();
        AppSettings.holder.init();
    }

    private final void initAppDataManager() {
        LocaleManager.LocaleManagerHolder localeHolder = LocaleManager.holder;
        Context context = this.getApplicationContext();
        k_2.c(context, "applicationContext");
        localeHolder.initialize(context).applyLocaleOverrides();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        k_2.d(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        // Locale overrides are applied again on every configuration change, after super has run.
        LocaleManager.holder.getInstance().applyLocaleOverrides();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        k7.d_2.p(this.getApplicationContext());
        // Order: locale first, then database and settings, logging, and finally notifications and
        // alarms.
        this.initAppDataManager();
        this.initDatabase();
        this.initLogging();
        this.initPreferencesAndCache();
    }

    @Override
    public void onTerminate() {
        AppComponent component = this.database;
        if (component == null) {
            k_2.m("database");
            component = null;
        }

        // The component is closed before super.onTerminate runs.
        component.close();
        super.onTerminate();
    }

    private final void initLogging() {
        AnalyticsTracker.Companion tracker = AnalyticsTracker.companion;
        Context context = this.getApplicationContext();
        k_2.c(context, "applicationContext");
        tracker.init(context);
    }
}
