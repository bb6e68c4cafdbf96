// Stand-in for the Firebase SDK (com.google.firebase.FirebaseApp), which no registry here serves.
// It keeps the application context it is given and the per-app components; it calls no network.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp defaultApp;

    private final Context applicationContext;
    private final java.util.Map<Class<?>, Object> components = new java.util.HashMap<>();

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /**
     * Sets up the default app for this context. A new application context replaces the former
     * default app (as a new process would); the same context gives back the existing one.
     */
    public static FirebaseApp initializeApp(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        synchronized (FirebaseApp.class) {
            // A different application context replaces the default app here; the real FirebaseApp
            // keeps its first default app.
            if (defaultApp == null || defaultApp.applicationContext != appContext) {
                defaultApp = new FirebaseApp(appContext);
            }
            return defaultApp;
        }
    }

    public static FirebaseApp getInstance() {
        synchronized (FirebaseApp.class) {
            // Null before initializeApp; the real getInstance throws IllegalStateException.
            return defaultApp;
        }
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    /** Returns this app's component of the given class (stand-in for the component registry). */
    @SuppressWarnings("unchecked")
    public synchronized <T> T get(Class<T> type) {
        return (T) components.get(type);
    }

    /** Stand-in only: registers a component of this app. */
    public synchronized <T> void put(Class<T> type, T component) {
        components.put(type, component);
    }
}
