/*
 * Hosts the app's main fragment container. onCreate installs the splash screen, sets the layout,
 * activates remote config, registers the consent callbacks and runs the consent check, then shows
 * either the initial settings fragment or the main screen depending on whether settings are
 * configured. When the initial settings fragment reports through the listener interface that
 * settings were saved, the main screen replaces it; showing the main screen also checks for a
 * forced update and reschedules alarms. Lifecycle hooks log analytics actions, dispatch pause and
 * resume events on the event bus, refetch remote config on pause, and restart the activity when it
 * resumes on a different calendar day.
 */
package com.selvator.water;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;

import app.analytics.AnalyticsAction;
import app.analytics.AnalyticsTracker;
import app.events.EventBus;
import app.main.ForceUpdateHelper;
import main.DeepLinkHandler;
import app.main2.MainFragment;
import app.reminders.AlarmScheduler;
import banner.BannerAdFragment;
import consent.ConsentDialog;
import excel.ExportExcelDialog;
import services.AppSettings;
import services.RemoteConfig;
import ui.initial.InitialSettingsFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.joda.time.LocalDate;

import kotlin.Unit;

public final class MainActivity extends androidx.appcompat.app.AppCompatActivity implements InitialSettingsFragment.InitialSettingsFragmentListener {

     public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Singletons fetched once when the activity instance is constructed, before onCreate runs.
     */
    private final AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();

    private final AppSettings settings = AppSettings.Companion.getInstance();

    private final RemoteConfig appState = RemoteConfig.Companion.obtain();

    /**
     * Date on which this activity instance was created; onResume compares it with the current date
     * to detect that the day changed while the activity stayed alive.
     */
    private final LocalDate lastOpenedDate = new LocalDate();


    /**
     * Registers four callbacks on the ConsentDialog companion before creating the dialog and
     * calling checkConsent, so they are already in place if the check triggers any of them. Each
     * local class extends Kotlin's Lambda with its arity (0 or 2) and returns Unit.INSTANCE from
     * invoke, so Kotlin callers can call it as a Unit-returning function.
     */
    private void setupUpdateCallbacks() {
        ConsentDialog.Companion consentCallbacks = ConsentDialog.Companion;
        final class OnConsentApplied extends Lambda implements Function0 {
            OnConsentApplied() {
                super(0);
            }

            @Override
            public Object invoke() {
                this.run();
                return Unit.INSTANCE;
            }

            public final void run() {
                // Reaches the private analytics field through the static accessor defined further
                // down.
                MainActivity.access$getAnalytics(MainActivity.this).syncAnalyticsEnabled();
            }
        }
        consentCallbacks.setOnConsentApplied(new OnConsentApplied());
        final class EventLogger extends Lambda implements Function2 {
            EventLogger() {
                super(2);
            }

            public final void run(String category, String action) {
                Intrinsics.checkNotNullParameter(category, "category");
                Intrinsics.checkNotNullParameter(action, "action");
                // Forwards both strings with an empty third argument.
                MainActivity.access$getAnalytics(MainActivity.this).logEvent(category, action, "");
            }

            @Override
            public Object invoke(Object first, Object second) {
                this.run((String) first, (String) second);
                return Unit.INSTANCE;
            }
        }
        consentCallbacks.setEventLogger(new EventLogger());
        final class OnShowGdprForm extends Lambda implements Function0 {
            OnShowGdprForm() {
                super(0);
            }

            @Override
            public Object invoke() {
                this.run();
                return Unit.INSTANCE;
            }

            public final void run() {
                MainActivity.access$getAnalytics(MainActivity.this).flush();
            }
        }
        consentCallbacks.setOnShowGdprForm(new OnShowGdprForm());
        final class OnConsentUpdated extends Lambda implements Function0 {
            OnConsentUpdated() {
                super(0);
            }

            @Override
            public Object invoke() {
                this.run();
                return Unit.INSTANCE;
            }

            public final void run() {
                // On this callback it builds and shows a new ExportExcelDialog tied to this
                // activity's lifecycle scope.
                MainActivity activity = MainActivity.this;
                (new ExportExcelDialog(activity, LifecycleOwnerKt.getLifecycleScope(activity))).show();
            }
        }
        consentCallbacks.setOnConsentUpdated(new OnConsentUpdated());
        ConsentDialog consentDialog = new ConsentDialog(this, LifecycleOwnerKt.getLifecycleScope(this), false);
        consentDialog.checkConsent();
    }

    private final void checkForUpdate() {
        // The try covers both getPackageInfo and showing the dialog; any Throwable, including a
        // checked NameNotFoundException, is rethrown unchanged through sneakyThrow without a
        // throws clause.
        try {
            PackageInfo packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            // For example, an installed versionCode of 40 against a remote value of 42 shows the
            // update dialog, while 42 or higher does nothing.
            if (packageInfo.versionCode < appState.getForceUpgradeVersion()) {
                new ForceUpdateHelper(this).show();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }

    }

    private final void handleDeepLink(String URI) {
        // Skips null and empty strings; getDataString() is null when the intent carries no data
        // URI.
        if (URI != null && URI.length() > 0) {
            (new DeepLinkHandler(this)).handle(URI);
        }
    }

    private final void showInitialSettings() {
        // replace removes whatever fragment currently occupies the container.
        this.getSupportFragmentManager().beginTransaction().replace(R.id.main_fragment_container, new InitialSettingsFragment()).commit();
    }

    /**
     * Runs the update check and alarm rescheduling first, then reuses a MainFragment already
     * registered under its tag (such as one restored after recreation) instead of adding a second
     * copy. The banner container always receives a new BannerAdFragment.
     */
    private final void showMainScreen() {
        this.checkForUpdate();
        this.startSync();
        androidx.fragment.app.FragmentManager fragmentManager = this.getSupportFragmentManager();
        MainFragment.Companion mainFragmentInfo = MainFragment.Companion;
        Fragment existing = fragmentManager.findFragmentByTag(mainFragmentInfo.getFragmentTag());
        Fragment fragment = existing;

        if (existing == null ){
            fragment= new MainFragment();
        }
        this.getSupportFragmentManager().beginTransaction().replace(R.id.main_fragment_container, fragment, mainFragmentInfo.getFragmentTag()).replace(R.id.bottomBannerContainer, new BannerAdFragment()).commit();
    }

    @Override
    public void onBackPressed() {
        this.analytics.logAction("hardware_back", AnalyticsAction.CLICK, "");
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, as the splash screen library requires.
        androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen(this);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main);
        appState.activate();
        this.setupUpdateCallbacks();
        // On first run settings are not configured, so the initial settings fragment is shown;
        // onInitialSettingsSaved later swaps in the main screen.
        if (!settings.isSettingsConfigured()) {
            this.showInitialSettings();
        } else {
            this.showMainScreen();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        super.onNewIntent(intent);
        this.handleDeepLink(intent.getDataString());
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.INSTANCE.dispatch("app_paused");
        // Passes a completion callback that does nothing, so nothing here depends on the fetched
        // values.
        appState.fetchConfig(() -> Unit.INSTANCE);
        this.analytics.logAction("application", AnalyticsAction.PAUSE, "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.analytics.logAction("application", AnalyticsAction.RESUME, "");
        // For example, an activity created one evening and resumed after midnight finishes and
        // starts a fresh instance whose lastOpenedDate is the new day; app_resume is dispatched
        // only on the same-day path.
        if (!Intrinsics.areEqual(lastOpenedDate, new LocalDate())) {
            this.finish();
            this.startActivity(new Intent(this, MainActivity.class));
        } else {
            EventBus.INSTANCE.dispatch("app_resume");
        }

    }

    /**
     * Static accessor that lets the local callback classes in setupUpdateCallbacks read the
     * private analytics field.
     */
    public static final AnalyticsTracker access$getAnalytics(MainActivity activity) {
        return activity.analytics;
    }

    private final void startSync() {
        AlarmScheduler.Companion.getInstance().reschedule();
    }

    /**
     * Called by InitialSettingsFragment through the listener interface once settings are saved;
     * replacing the container's fragment removes the settings screen.
     */
    @Override
    public void onInitialSettingsSaved() {
        this.showMainScreen();
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at runtime, so the cast does not check anything and the original Throwable
        // propagates unchanged; the RuntimeException return type exists only so callers can write
        // throw sneakyThrow(...).
        throw (T) thrown;
    }
}
