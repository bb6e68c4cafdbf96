// Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics.FirebaseCrashlytics), which no
// registry here serves. It keeps the log lines, exceptions and collection setting it is given so
// tests can read them back; it reports nothing anywhere.
package com.google.firebase.crashlytics;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FirebaseCrashlytics {
    private final List<String> logs = new ArrayList<>();
    private final List<Throwable> exceptions = new ArrayList<>();
    private Boolean collectionEnabled;

    private FirebaseCrashlytics() {
    }

    /** The instance of the default FirebaseApp, which must be initialised first. */
    public static FirebaseCrashlytics getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        // With no default app, app is null and this line throws NullPointerException; the real
        // getInstance throws IllegalStateException.
        synchronized (app) {
            FirebaseCrashlytics crashlytics = app.get(FirebaseCrashlytics.class);
            if (crashlytics == null) {
                crashlytics = new FirebaseCrashlytics();
                app.put(FirebaseCrashlytics.class, crashlytics);
            }
            return crashlytics;
        }
    }

    public synchronized void recordException(Throwable throwable) {
        if (throwable == null) {
            return;
        }
        exceptions.add(throwable);
    }

    public synchronized void log(String message) {
        // Every line is kept; the real class keeps only a bounded recent log.
        logs.add(message);
    }

    public synchronized void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    // Read-back for tests (stand-in only).

    public synchronized List<String> getLogs() {
        return Collections.unmodifiableList(new ArrayList<>(logs));
    }

    public synchronized List<Throwable> getRecordedExceptions() {
        return Collections.unmodifiableList(new ArrayList<>(exceptions));
    }

    /** The last value given to setCrashlyticsCollectionEnabled, or null when never set. */
    public synchronized Boolean getCollectionEnabled() {
        return collectionEnabled;
    }
}
