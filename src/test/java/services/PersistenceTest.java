/*
 * Checks that a saved drink and the daily target survive closing and reopening the data component,
 * and how formatVolume renders volumes under US imperial and metric settings. The restart test
 * writes through the current AppComponent and closes it. It then initializes and opens a new one
 * for the application and creates fresh AppSettings before reading back.
 */
package services;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.List;
import java.util.Locale;

import org.joda.time.LocalDateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.format.UnitFormatter;
import di.AppComponent;
import model.WaterIntake;

/** Drinks and settings come back after a restart; volumes follow the unit settings. */
@RunWith(RobolectricTestRunner.class)
public class PersistenceTest {

    @Test
    public void drinkAndSettingSurviveRestart() {
        Application app = RuntimeEnvironment.getApplication();
        // Milliseconds are zeroed, and the date loaded later must equal this value exactly.
        LocalDateTime drunkAt = new LocalDateTime().withMillisOfSecond(0);
        WaterIntake saved = AppComponent.Companion.getInstance().getWaterIntakeDao().save(new WaterIntake(drunkAt, 250));
        AppSettings.Companion.getInstance().setDailyTargetVolume(2345);
        AppComponent.Companion.getInstance().close();

        // A new component and settings over the same database file, as at the next start.
        AppComponent.Companion.init(app).open();
        AppSettings settings = AppSettings.Companion.create();

        List<WaterIntake> drinks = AppComponent.Companion.getInstance().getWaterIntakeDao()
                .loadBetween(drunkAt.withMillisOfDay(0), drunkAt.withMillisOfDay(0).plusDays(1), true, null);
        assertEquals(1, drinks.size());
        assertEquals(saved.getId(), drinks.get(0).getId());
        assertEquals(drunkAt, drinks.get(0).getDate());
        assertEquals(250, drinks.get(0).getAmount());
        assertEquals(2345, settings.getDailyTargetVolume());
    }

    @Test
    public void volumesFollowUnitSettings() {
        Application app = RuntimeEnvironment.getApplication();
        Locale.setDefault(Locale.US);
        LocaleManager.Companion.initialize(app);
        AppSettings settings = AppSettings.Companion.create();
        UnitFormatter formatter = UnitFormatter.INSTANCE;

        settings.setVolumeImperial(true);
        assertEquals("17 oz", formatter.formatVolume(500, app, true));
        // 500 ml is 16.9 US ounces, shown rounded as 17 oz; 4000 ml is about 1.057 gallons, shown
        // as 1.06 gal.
        assertEquals("1.06 gal", formatter.formatVolume(4000, app, true));

        settings.setVolumeImperial(false);
        assertEquals("1.5 l", formatter.formatVolume(1500, app, true));
        // Metric switches to litres for 1500 ml, while 999 ml stays in millilitres.
        assertEquals("999 ml", formatter.formatVolume(999, app, true));
    }
}
