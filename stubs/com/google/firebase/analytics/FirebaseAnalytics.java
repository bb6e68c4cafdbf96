// Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics), which no
// registry here serves. It keeps every event, screen and setting it is given so tests can read them
// back; it sends nothing anywhere.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private final Context applicationContext;
    private final List<Event> events = new ArrayList<>();
    private boolean analyticsCollectionEnabled = true;
    private String currentScreenName;
    private String currentScreenClass;

    private FirebaseAnalytics(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /** One instance per application context (a new application starts with no events). */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A new application context gives a fresh instance with no events; the real class keeps
        // one instance per process.
        if (instance == null || instance.applicationContext != appContext) {
            instance = new FirebaseAnalytics(appContext);
        }
        return instance;
    }

    public synchronized void logEvent(String name, Bundle params) {
        // Every event is kept, even with collection disabled; the real class collects no events
        // while collection is disabled.
        events.add(new Event(name, params == null ? null : new Bundle(params)));
    }

    public synchronized void setAnalyticsCollectionEnabled(boolean enabled) {
        analyticsCollectionEnabled = enabled;
    }

    public synchronized void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        currentScreenName = screenName;
        currentScreenClass = screenClassOverride != null ? screenClassOverride
                : (activity != null ? activity.getClass().getSimpleName() : null);
    }

    public synchronized void resetAnalyticsData() {
        events.clear();
    }

    // Read-back for tests (stand-in only).

    public synchronized List<Event> getEvents() {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }

    public synchronized boolean isAnalyticsCollectionEnabled() {
        return analyticsCollectionEnabled;
    }

    public synchronized String getCurrentScreenName() {
        return currentScreenName;
    }

    public synchronized String getCurrentScreenClass() {
        return currentScreenClass;
    }

    /** One logged event: its name and a copy of its parameters. */
    public static final class Event {
        public final String name;
        public final Bundle params;

        Event(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }

        @Override
        public String toString() {
            return name + " " + params;
        }
    }
}
