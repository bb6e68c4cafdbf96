package services;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import jb.k_2;

/**
 * Thin wrapper; the Crashlytics instance is fetched on every call, so Firebase must be set up
 * before first use.
 */
public final class CrashLogger {
   public static final CrashLogger INSTANCE = new CrashLogger();

   private CrashLogger() {
   }

   public final void logException(Throwable e) {
      k_2.d(e, "e");
      FirebaseCrashlytics.getInstance().recordException(e);
   }

   public final void log(String message) {
      k_2.d(message, "message");
      FirebaseCrashlytics.getInstance().c(message);
   }

   public final void setCrashlyticsEnabled(boolean enabled) {
      FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(enabled);
   }
}
