package com.selvator.water;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.q_2;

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

import ib.a_2;
import ib.p_2;

import java.util.LinkedHashMap;
import java.util.Map;

import jb.k_2;
import jb.l_2;

import org.joda.time.LocalDate;

import xa.m_2;

public final class MainActivity extends androidx.appcompat.app.c_2 implements InitialSettingsFragment.InitialSettingsFragmentListener {

     public Map<Integer, View> viewCache = new LinkedHashMap<>();

    private final AnalyticsTracker analytics = AnalyticsTracker.companion.getInstance();

    private final AppSettings settings = AppSettings.holder.getInstance();

    private final RemoteConfig appState = RemoteConfig.Companion.getInstance();

    /**
     * Captured once per instance; onResume compares it with the current day.
     */
    private final LocalDate lastOpenedDate = new LocalDate();


    /**
     * All four callbacks are registered before checkConsent runs.
     */
    private void setupUpdateCallbacks() {
        ConsentDialog.Companion consentCallbacks = ConsentDialog.companion;
        final class OnConsentApplied extends l_2 implements a_2 {
            OnConsentApplied() {
                super(0);
            }

            @Override
            public Object a() {
                this.run();
                return m_2.a;
            }

            public final void run() {
                MainActivity.access$getAnalytics(MainActivity.this).syncAnalyticsEnabled();
            }
        }
        consentCallbacks.setOnConsentApplied(new OnConsentApplied());
        final class EventLogger extends l_2 implements p_2 {
            EventLogger() {
                super(2);
            }

            public final void run(String category, String action) {
                k_2.d(category, "category");
                k_2.d(action, "action");
                AnalyticsTracker.logEvent$default(MainActivity.access$getAnalytics(MainActivity.this), category, action, null, 4, null);
            }

            @Override
            public Object i(Object first, Object second) {
                this.run((String) first, (String) second);
                return m_2.a;
            }
        }
        consentCallbacks.setEventLogger(new EventLogger());
        final class OnShowGdprForm extends l_2 implements a_2 {
            OnShowGdprForm() {
                super(0);
            }

            @Override
            public Object a() {
                this.run();
                return m_2.a;
            }

            public final void run() {
                MainActivity.access$getAnalytics(MainActivity.this).flush();
            }
        }
        consentCallbacks.setOnShowGdprForm(new OnShowGdprForm());
        final class OnConsentUpdated extends l_2 implements a_2 {
            OnConsentUpdated() {
                super(0);
            }

            @Override
            public Object a() {
                this.run();
                return m_2.a;
            }

            public final void run() {
                MainActivity activity = MainActivity.this;
                (new ExportExcelDialog(activity, q_2.a(activity))).show();
            }
        }
        consentCallbacks.setOnConsentUpdated(new OnConsentUpdated());
        // Created only after the callbacks above are in place on the companion.
        ConsentDialog consentDialog = new ConsentDialog(this, q_2.a(this), false, 4, null);
        consentDialog.checkConsent();
    }

    private final void checkForUpdate() {
        try {
            PackageInfo packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            // Example: versionCode 41 with a forced version of 42 shows the prompt; 42 does not.
            if (packageInfo.versionCode < appState.getForceUpgradeVersion()) {
                new ForceUpdateHelper(this).show();
            }
        } catch (Throwable thrown) {
            // Any Throwable, including one from getPackageInfo, is rethrown unchanged and
            // unchecked.
            throw sneakyThrow(thrown);
        }

    }

    private final void handleDeepLink(String URI) {
        // A null or empty data string is ignored.
        if (URI != null && URI.length() > 0) {
            (new DeepLinkHandler(this)).handle(URI);
        }
    }

    /**
     * Shown until settings are configured; onInitialSettingsSaved then switches to the main
     * screen.
     */
    private final void showInitialSettings() {
        this.t().l().p(R.id.main_fragment_container, new InitialSettingsFragment()).i();
    }

    /**
     * Reached from onCreate and from onInitialSettingsSaved, and runs the update check and the
     * sync each time.
     */
    private final void showMainScreen() {
        this.checkForUpdate();
        this.startSync();
        androidx.fragment.app.m_2 fragmentManager = this.t();
        MainFragment.Companion mainFragmentInfo = MainFragment.Companion;
        Fragment existing = fragmentManager.h0(mainFragmentInfo.getFragmentTag());
        Fragment fragment = existing;

        // The fragment found under the MainFragment tag is reused; a new one is made only when
        // that lookup is null.
        if (existing == null ){
            fragment= new MainFragment();
        }
        this.t().l().q(R.id.main_fragment_container, fragment, mainFragmentInfo.getFragmentTag()).p(R.id.bottomBannerContainer, new BannerAdFragment()).h();
    }

    @Override
    public void onBackPressed() {
        AnalyticsTracker.logAction$default(this.analytics, "hardware_back", AnalyticsAction.CLICK, null, 4, null);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        k0.c_2.b.a(this);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main);
        // Runs before showMainScreen, whose update check reads getForceUpgradeVersion.
        appState.activate();
        this.setupUpdateCallbacks();
        // Exactly one of the two screens is shown on create.
        if (!settings.isSettingsConfigured()) {
            this.showInitialSettings();
        } else {
            this.showMainScreen();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        k_2.d(intent, "intent");
        super.onNewIntent(intent);
        // Deep links are handled only here, for intents delivered to an existing instance.
        this.handleDeepLink(intent.getDataString());
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.INSTANCE.dispatch("app_paused");
        // A config fetch is started on every pause.
        RemoteConfig.fetchConfig$default(appState, null, 1, null);
        AnalyticsTracker.logAction$default(this.analytics, "application", AnalyticsAction.PAUSE, null, 4, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.logAction$default(this.analytics, "application", AnalyticsAction.RESUME, null, 4, null);
        // If the day has changed since this instance was created, it finishes and starts a fresh
        // one that captures the new date; app_resume is not dispatched then.
        if (!k_2.a(lastOpenedDate, new LocalDate())) {
            this.finish();
            this.startActivity(new Intent(this, MainActivity.class));
        } else {
            EventBus.INSTANCE.dispatch("app_resume");
        }

    }

    /**
     * Static accessor used by the local callback classes in setupUpdateCallbacks.
     */
    public static final AnalyticsTracker access$getAnalytics(MainActivity activity) {
        return activity.analytics;
    }

    private final void startSync() {
        AlarmScheduler.companion.getInstance().reschedule();
    }

    /**
     * Callback from InitialSettingsFragment once the first settings are saved.
     */
    @Override
    public void onInitialSettingsSaved() {
        this.showMainScreen();
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets T be inferred as an unchecked type, so callers need no throws
        // clause; the return type allows writing "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
