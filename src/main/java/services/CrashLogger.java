/*
 * Forwards exceptions, log messages and the collection on/off switch to the FirebaseCrashlytics
 * singleton, which is fetched on every call. The non-null checks on arguments throw before
 * anything is sent.
 */
package services;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.jvm.internal.Intrinsics;

public final class CrashLogger {
   public static final CrashLogger INSTANCE = new CrashLogger();

   private CrashLogger() {
   }

   public final void logException(Throwable e) {
      Intrinsics.checkNotNullParameter(e, "e");
      FirebaseCrashlytics.getInstance().recordException(e);
   }

   public final void log(String message) {
      Intrinsics.checkNotNullParameter(message, "message");
      FirebaseCrashlytics.getInstance().log(message);
   }

   public final void setCrashlyticsEnabled(boolean enabled) {
      FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(enabled);
   }
}
