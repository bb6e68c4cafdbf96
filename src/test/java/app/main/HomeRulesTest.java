/*
 * Robolectric tests of MainActivity's home screen: the target-reached dialog and the streak count,
 * the status text, face image and next-alarm time, the expected-by-now marker on the progress bar,
 * and the latest drinks. Joda-Time's clock is fixed through DateTimeUtils to set the hour of day,
 * and tearDown restores it. drink() saves a record, dispatches the update event and idles, and
 * that is how each step makes the screen recompute.
 */
package app.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.*;
import android.view.*;
import android.widget.*;
import app.events.EventBus;
import com.selvator.water.*;
import consent.ConsentInfo;
import di.AppComponent;
import model.WaterIntake;
import services.AppSettings;
import org.joda.time.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

/**
 * The en-GB qualifier gives the 24-hour time format that the "15:30" alarm check expects.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class HomeRulesTest {

    private final AppSettings settings = AppSettings.Companion.getInstance();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        settings.setSettingsConfigured(true);
        // Most tests assume 2000 ml; the first one lowers it to 500 before start().
        settings.setDailyTargetVolume(2000);
        new ConsentInfo(true, true, true).save(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // Restores Joda's system clock; a time fixed by one test would otherwise carry into the
        // next.
        DateTimeUtils.setCurrentMillisSystem();
    }

    private void start() {
        activity = (controller = Robolectric.buildActivity(MainActivity.class).setup()).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 15:00 in the 09:00-21:00 window: 1000 ml of the 2000 ml target expected by now. */
    private static void atThreePm() {
        // Takes today's date in the default time zone at 15:00.
        DateTimeUtils.setCurrentMillisFixed(new LocalDate().toDateTime(new LocalTime(15, 0)).getMillis());
    }

    private static void installedAt(long millis) {
        // Changes the installed package's info in place, so later package manager lookups see the
        // new install time.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.selvator.water").firstInstallTime = millis;
    }

    private static void drink(int ml, int minutesAgo) {
        // minusMinutes reads Joda's clock, so under a fixed time the drink is dated back from that
        // time.
        AppComponent.Companion.getInstance().getWaterIntakeDao().save(new WaterIntake(new LocalDateTime().minusMinutes(minutesAgo), ml));
        EventBus.INSTANCE.dispatch("water_intake_updated");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** How many dialogs with this message have been shown so far. */
    private int shown(int message) {
        int count = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView text = dialog.findViewById(android.R.id.message);
            // Counts every dialog shown so far with that exact message, dismissed or not, so the
            // count only grows.
            count += text != null && activity.getString(message).contentEquals(text.getText()) ? 1 : 0;
        }
        return count;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int face() {
        // Faces are compared by the drawable resource id each image was created from.
        return shadowOf(((ImageView) activity.findViewById(R.id.statusImageView)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void targetReachedShowsTheDialogOnceADayAndCountsTheStreak() {
        // Target 500 ml, reached yesterday, streak of 4.
        settings.setDailyTargetVolume(500);
        settings.setLastTargetReachDate(new LocalDate().minusDays(1));
        settings.setStreakDay(4);
        start();
        assertEquals("4", text(R.id.streakText));
        // Two days later with no drink the streak is broken.
        DateTimeUtils.setCurrentMillisFixed(new DateTime().plusDays(2).getMillis());
        // The update event makes the screen recompute with the clock moved ahead.
        EventBus.INSTANCE.dispatch("water_intake_updated");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", text(R.id.streakText));
        // Back on the real clock, yesterday is again the last day the target was reached.
        DateTimeUtils.setCurrentMillisSystem();
        drink(250, 0);
        // 250 of 500 ml is short of the target, so no dialog yet.
        assertEquals(0, shown(R.string.daily_target_reach_dialog));
        drink(250, 0);
        // Reached yesterday too: the streak goes on.
        assertEquals(1, shown(R.string.daily_target_reach_dialog));
        assertEquals("5", text(R.id.streakText));
        // A third drink on the same day shows no second dialog and leaves the streak at 5.
        drink(250, 0);
        assertEquals(1, shown(R.string.daily_target_reach_dialog));
        assertEquals("5", text(R.id.streakText));

        // After a gap the streak starts again.
        settings.setLastTargetReachDate(new LocalDate().minusDays(3));
        settings.setStreakDay(7);
        // Even 50 ml counts, since today's total is already past the target; with the last reach
        // set three days back, the dialog shows again and the streak restarts at 1.
        drink(50, 0);
        assertEquals(2, shown(R.string.daily_target_reach_dialog));
        assertEquals("1", text(R.id.streakText));
    }

    @Test
    public void statusTextFaceAndAlarmRowFollowTheDay() {
        atThreePm();
        // Installed today at 13:00: the first-glass hint, and the face is spared the worst states.
        installedAt(DateTimeUtils.currentTimeMillis() - 2 * 3600_000L);
        // Exact alarms are allowed before start so that the next-alarm time is filled in.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        start();
        assertEquals(activity.getString(R.string.home_status_click_plus), text(R.id.statusTextView));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.firstGlassText).getVisibility());
        assertEquals(R.drawable.smile_status3, face());

        // 450 ml at 14:30: 1000 ml expected minus 450 drunk leaves 550 ml behind.
        drink(450, 30);
        assertEquals("You are 550ml behind for this time of day", text(R.id.statusTextView));
        assertEquals(View.GONE, activity.findViewById(R.id.firstGlassText).getVisibility());
        // The drink at 14:30 restarts the 60 minute interval (install 13:00 gave 14:00).
        assertEquals("15:30", text(R.id.nextAlarmText));
        assertEquals(R.drawable.smile_status3, face());
        // 850 ml in total, 150 ml behind, one face better.
        drink(400, 0);
        assertEquals("You are 150ml behind for this time of day", text(R.id.statusTextView));
        assertEquals(R.drawable.smile_status4, face());
        // 1000 ml meets the amount expected by 15:00: the best text and face.
        drink(150, 0);
        assertEquals(activity.getString(R.string.home_status_great_job), text(R.id.statusTextView));
        assertEquals(R.drawable.smile_status5, face());

        // After the install day the face shows the whole gap (1500 ml expected, 1000 ml drunk).
        settings.setDailyTargetVolume(3000);
        installedAt(0);
        // A 0 ml drink adds nothing but fires the update, so the face is recomputed with the new
        // target and install time.
        drink(0, 0);
        assertEquals(R.drawable.smile_status2, face());
    }

    @Test
    public void markerMovesWithTheClock() {
        atThreePm();
        start();
        View bar = activity.findViewById(R.id.progressLayout);
        // At 15:00 the marker sits half-way, 1000 of 2000 ml being 0.5 of the bar's width, with 1
        // pixel of slack for rounding.
        assertEquals(bar.getWidth() * 0.5f, activity.findViewById(R.id.realtimeIndicator).getX(), 1f);
        // At 18:00, 1500 of the 2000 ml are expected by now.
        DateTimeUtils.setCurrentMillisFixed(new LocalDate().toDateTime(new LocalTime(18, 0)).getMillis());
        // The drink only makes the screen redraw at the new hour; 1500 / 2000 puts the marker at
        // 0.75 of the width.
        drink(250, 0);
        assertEquals(bar.getWidth() * 0.75f, activity.findViewById(R.id.realtimeIndicator).getX(), 1f);
    }

    @Test
    public void barHelpAndTappedLatestDrink() {
        atThreePm();
        start();
        // Drinks 60 and 30 minutes back, so the 200 ml one is the newest.
        drink(300, 60);
        drink(200, 30);

        // A press on the bar near the expected-by-now marker explains it; one far off does not.
        View bar = activity.findViewById(R.id.progressBar);
        float marker = activity.findViewById(R.id.realtimeIndicator).getX();
        // A touch a third of the bar's width right of the marker is too far away to count.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, marker + bar.getWidth() / 3f, 5, 0));
        assertEquals(0, shown(R.string.realtime_indicator_help));
        // The same touch right at the marker's x shows the help dialog.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, marker, 5, 0));
        assertEquals(1, shown(R.string.realtime_indicator_help));

        // Newest first; a tapped drink opens the record editor on it.
        assertEquals("200 ml", text(R.id.firstVolumeView));
        // The second view holds the second-newest drink, 300 ml, and the editor opens set to that
        // amount.
        activity.findViewById(R.id.secondView).performClick();
        NumberPicker volume = ShadowDialog.getLatestDialog().findViewById(R.id.volumePicker);
        assertEquals("300", volume.getDisplayedValues()[volume.getValue()]);
    }
}
