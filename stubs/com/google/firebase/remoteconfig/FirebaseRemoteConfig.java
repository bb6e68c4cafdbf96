// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.FirebaseRemoteConfig),
// which no registry here serves. It holds only the values a caller sets (0 otherwise) and calls no
// network: setRemoteValue plays the server, fetch() takes the server's values, activate() makes
// the fetched values the ones getLong reads; setDefaultsAsync sets defaults read when no activated
// value exists. All values belong to the default FirebaseApp: a new app (a fresh start of the
// application) starts with none.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private FirebaseApp app;
    private final Map<String, Object> remoteValues = new HashMap<>();
    private final Map<String, Object> defaults = new HashMap<>();
    private Map<String, Object> fetchedValues;
    private Map<String, Object> activeValues = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    /** The instance of the default FirebaseApp, which must be initialised first. */
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        instance.followApp();
        return instance;
    }

    /** Forgets all values once the default app has been replaced by a new one. */
    private synchronized void followApp() {
        // With no default app, current is null and nothing fails; the real getInstance throws
        // IllegalStateException.
        FirebaseApp current = FirebaseApp.getInstance();
        if (app != current) {
            app = current;
            remoteValues.clear();
            defaults.clear();
            fetchedValues = null;
            activeValues = new HashMap<>();
        }
    }

    public synchronized Task<Void> fetch() {
        followApp();
        // Copies the server's values at once; the real fetch uses the network and a minimum fetch
        // interval.
        fetchedValues = new HashMap<>(remoteValues);
        return Tasks.forResult(null);
    }

    /** Result true when fetched values were activated, false when there was nothing to activate. */
    public synchronized Task<Boolean> activate() {
        followApp();
        if (fetchedValues == null) {
            return Tasks.forResult(false);
        }
        activeValues = fetchedValues;
        fetchedValues = null;
        return Tasks.forResult(true);
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> defaultsMap) {
        followApp();
        defaults.clear();
        defaults.putAll(defaultsMap);
        return Tasks.forResult(null);
    }

    public synchronized long getLong(String key) {
        followApp();
        // An active value that is not a number gives 0; the real getLong falls back to the
        // default.
        Object value = activeValues.containsKey(key) ? activeValues.get(key) : defaults.get(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value != null) {
            try {
                return Long.parseLong(value.toString().trim());
            } catch (NumberFormatException e) {
                return 0L;
            }
        }
        return 0L;
    }

    /** Stand-in only: the value the server holds for key; fetch() then activate() make it visible. */
    public synchronized void setRemoteValue(String key, Object value) {
        followApp();
        remoteValues.put(key, value);
    }
}
