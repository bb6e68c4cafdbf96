/*
 * Initializes app-wide services when the process starts, in a fixed order: FirebaseApp, locale
 * overrides, the AppComponent (opened, then AppSettings created), the analytics tracker, and
 * finally the notification and alarm helpers. The AppComponent is kept in a field so onTerminate
 * can close it. Locale overrides are applied again on every configuration change.
 */
package com.selvator.water;

import android.content.Context;
import android.content.res.Configuration;

import app.analytics.AnalyticsTracker;
import app.reminders.AlarmScheduler;
import app.reminders.NotificationHelper;
import androidx.multidex.MultiDexApplication;
import di.AppComponent;
import kotlin.jvm.internal.Intrinsics;
import services.AppSettings;
import services.LocaleManager;

public final class WaterApp extends MultiDexApplication {

    /**
     * Set by initDatabase during onCreate and read by onTerminate; each read throws an
     * uninitialized-property exception if it is still null.
     */
    private AppComponent database;

    private final void initPreferencesAndCache() {
        NotificationHelper.Companion notificationHelper = NotificationHelper.Companion;
        Context context = this.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
        notificationHelper.init(context);
        AlarmScheduler.Companion alarmScheduler = AlarmScheduler.Companion;
        alarmScheduler.init(context);
    }

    private final void initDatabase() {
        AppComponent.Companion componentHolder = AppComponent.Companion;
        Context context = this.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
        AppComponent component = componentHolder.init(context);
        this.database = component;
        // A null result from init throws here, so open() is only reached with a real component;
        // the null assignment after the throw never runs.
        if (component == null) {
            Intrinsics.throwUninitializedPropertyAccessException("database");
            component = null;
        }

        component.open();
        // AppSettings is created only after the component has been opened.
        AppSettings.Companion.create();
    }

    private final void initAppDataManager() {
        LocaleManager.Companion localeHolder = LocaleManager.Companion;
        Context context = this.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
        // Applied once at startup; onConfigurationChanged applies the overrides again when the
        // configuration changes.
        localeHolder.initialize(context).applyLocaleOverrides();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        LocaleManager.Companion.getInstance().applyLocaleOverrides();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Firebase is initialized before any of the init helpers below run.
        com.google.firebase.FirebaseApp.initializeApp(this.getApplicationContext());
        this.initAppDataManager();
        this.initDatabase();
        this.initLogging();
        this.initPreferencesAndCache();
    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated process environments, so on a device this
        // close normally does not run.
        AppComponent component = this.database;
        if (component == null) {
            Intrinsics.throwUninitializedPropertyAccessException("database");
            component = null;
        }

        component.close();
        super.onTerminate();
    }

    private final void initLogging() {
        AnalyticsTracker.Companion tracker = AnalyticsTracker.Companion;
        Context context = this.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
        tracker.init(context);
    }
}
