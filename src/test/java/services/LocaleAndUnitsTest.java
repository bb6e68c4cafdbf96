/*
 * Checks that the locale manager replaces unsupported device languages and picks the unit system,
 * and that UnitFormatter converts weights and volumes by the settings. startWith pushes a device
 * locale into both the JVM default and the application's resource configuration, then runs
 * initialize and applyLocaleOverrides. It returns whatever default locale is left after that.
 * tearDown restores the original default and reinitializes the manager so later tests start from
 * it.
 */
package services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Configuration;
import java.util.Locale;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import app.format.UnitFormatter;

/** Unsupported languages fall back; weights and British volumes follow the unit rules. */
@RunWith(RobolectricTestRunner.class)
public class LocaleAndUnitsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final Locale original = Locale.getDefault();

    @After
    public void tearDown() {
        Locale.setDefault(original);
        LocaleManager.Companion.initialize(app);
    }

    /** Starts the locale manager on a device set to the given locale; returns the locale in use. */
    private Locale startWith(Locale device) {
        Locale.setDefault(device);
        Configuration configuration = app.getResources().getConfiguration();
        configuration.setLocale(device);
        app.getResources().updateConfiguration(configuration, app.getResources().getDisplayMetrics());
        LocaleManager.Companion.initialize(app).applyLocaleOverrides();
        // The override must reach both places: the resource configuration's language has to equal
        // the new default's.
        assertEquals(Locale.getDefault().getLanguage(), app.getResources().getConfiguration().locale.getLanguage());
        return Locale.getDefault();
    }

    @Test
    public void unsupportedLanguagesFallBack() {
        // German falls back to US English, yet the unit system stays metric.
        assertEquals(Locale.US, startWith(Locale.GERMANY));
        assertEquals(LocaleManager.UnitSystem.METRIC, LocaleManager.Companion.getInstance().getUnitSystem());
        assertEquals("ru", startWith(new Locale("uk", "UA")).getLanguage());
        assertEquals("ru", startWith(new Locale("kk", "KZ")).getLanguage());
        // Supported languages stay as they are.
        assertEquals(new Locale("ru", "RU"), startWith(new Locale("ru", "RU")));
        assertEquals(Locale.UK, startWith(Locale.UK));
        assertTrue(LocaleManager.Companion.getInstance().isBritishLocale());
        // Canada is kept and selects imperial units.
        assertEquals(Locale.CANADA, startWith(Locale.CANADA));
        assertEquals(LocaleManager.UnitSystem.IMPERIAL, LocaleManager.Companion.getInstance().getUnitSystem());
    }

    @Test
    public void weightAndVolumeConversions() {
        AppSettings settings = AppSettings.Companion.getInstance();
        UnitFormatter units = UnitFormatter.INSTANCE;

        settings.setWeightImperial(false);
        // With imperial weight off, both conversions return their input unchanged.
        assertEquals(70.0, units.toPounds(70.0), 1e-9);
        assertEquals(70.0, units.toKilograms(70.0), 1e-9);
        assertEquals("kg", units.weightUnitLabel(app));
        settings.setWeightImperial(true);
        // With imperial weight on, 70 kg gives 154.32 lb, and 154.3234 lb gives back 70 kg.
        assertEquals(154.32, units.toPounds(70.0), 0.01);
        assertEquals(70.0, units.toKilograms(154.3234), 0.001);
        assertEquals("lb", units.weightUnitLabel(app));

        // Imperial volume: US ounces (29.57 ml, 128 to the gallon), British (28.41 ml, 160).
        settings.setVolumeImperial(true);
        startWith(Locale.US);
        // 500 ml is 16.9 US ounces, and FLOOR rounds that down to 16; the reverse, 17 oz, is 502.7
        // ml, rounded to 503.
        assertEquals(16, units.toDisplayRounded(500, UnitFormatter.RoundingMethod.FLOOR));
        assertEquals(503, units.toDisplayVolume(17));
        // 3786 ml is 128 US ounces, and with the last argument false it stays in ounces.
        assertEquals("128 oz", units.formatVolume(3786, app, false));
        startWith(Locale.UK);
        assertEquals("20 oz", units.formatVolume(568, app, true));
        // In British units 4547 ml is 160 oz, shown as 1 gal with the last argument true, while
        // 568 ml stays at 20 oz.
        assertEquals("1 gal", units.formatVolume(4547, app, true));
        assertEquals(568, units.toDisplayVolume(20));
        // volumeWithUnit joins number and unit without a space, unlike formatVolume.
        assertEquals("20oz", units.volumeWithUnit(568, app));

        settings.setVolumeImperial(false);
        assertEquals(250, units.toDisplayVolume(250));
        assertEquals("250ml", units.volumeWithUnit(250, app));
    }
}
