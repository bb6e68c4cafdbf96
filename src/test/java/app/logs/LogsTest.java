/*
 * Robolectric tests for LogsFragment, hosted alone in a plain AppCompatActivity: stored drinks
 * must be listed newest first with each day's header and total, editing a record must change the
 * list and the database, and the load-more button must appear and work as drinks are added or
 * pages are cut. rows() lays out the RecyclerView at a fixed width and reads the texts of every
 * bound record row, so the asserts see only rows that were actually bound.
 */
package app.logs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selvator.water.R;

import java.util.ArrayList;
import java.util.List;

import model.WaterIntake;

import org.joda.time.LocalDateTime;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.dao.WaterIntakeDao;
import app.events.EventBus;
import di.AppComponent;
import services.AppSettings;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LogsTest {

    private static void store(WaterIntakeDao dao, LocalDateTime date, int amount) {
        dao.save(new WaterIntake(date, amount));
    }

    /** One row of the list: [header shown, date label, day total, amount]. */
    private static List<String[]> rows(RecyclerView list) {
        // Idles first so that posted list updates are applied before measuring.
        shadowOf(Looper.getMainLooper()).idle();
        // The width is exactly 1080, and the height is unspecified so the RecyclerView lays out
        // every item, not just what one screen would hold.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<String[]> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            View header = row.findViewById(R.id.date_header);
            // Children with no date_header view are not record rows and are skipped.
            if (header == null) {
                continue;
            }
            rows.add(new String[]{
                    String.valueOf(header.getVisibility() == View.VISIBLE),
                    ((TextView) row.findViewById(R.id.date_label)).getText().toString(),
                    ((TextView) row.findViewById(R.id.day_total)).getText().toString(),
                    ((TextView) row.findViewById(R.id.record_amount)).getText().toString()});
        }
        return rows;
    }

    private ActivityController<AppCompatActivity> controller;

    private AppCompatActivity open() {
        // A plain AppCompatActivity keeps MainActivity's own screens and dialogs out of these
        // tests; commitNow attaches the fragment before open() returns.
        AppCompatActivity activity = (controller = Robolectric.buildActivity(AppCompatActivity.class).setup()).get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LogsFragment()).commitNow();
        return activity;
    }

    /** Destroys the activity, so its list leaves the (process-wide) EventBus. */
    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsDrinksNewestFirstWithDayHeadersAndEditsOne() {
        AppSettings.Companion.getInstance().setVolumeImperial(false);
        // Records saved through this DAO before open() are the ones the fragment lists.
        WaterIntakeDao dao = AppComponent.Companion.getInstance().getWaterIntakeDao();
        // Two past days: March 4 (400 + 100) and March 5 (200 + 300 + 250).
        store(dao, new LocalDateTime(2024, 3, 4, 9, 0), 400);
        store(dao, new LocalDateTime(2024, 3, 4, 15, 0), 100);
        store(dao, new LocalDateTime(2024, 3, 5, 8, 0), 200);
        store(dao, new LocalDateTime(2024, 3, 5, 12, 0), 250);
        // 300 ml at 10:00 is stored after 250 ml at 12:00, so the expected order checks sorting by
        // time, not by insertion.
        store(dao, new LocalDateTime(2024, 3, 5, 10, 0), 300);

        AppCompatActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.list);

        List<String[]> rows = rows(list);
        // Only the newest row of each day shows the header, and every row carries that day's
        // total: 200 + 300 + 250 = 750 ml and 400 + 100 = 500 ml.
        assertEquals(5, rows.size());
        String[][] expected = {
                {"true", "March 5, Tuesday", "750 ml", "250 ml"},
                {"false", "March 5, Tuesday", "750 ml", "300 ml"},
                {"false", "March 5, Tuesday", "750 ml", "200 ml"},
                {"true", "March 4, Monday", "500 ml", "100 ml"},
                {"false", "March 4, Monday", "500 ml", "400 ml"}};
        for (int i = 0; i < expected.length; i++) {
            assertEquals("row " + i, String.join("|", expected[i]), String.join("|", rows.get(i)));
        }
        // The empty-list message stays hidden as long as any drink is listed.
        assertEquals(View.GONE, activity.findViewById(R.id.noData).getVisibility());

        // Tap the newest drink (250 ml), pick 500 ml and save.
        list.getChildAt(0).findViewById(R.id.record_row).performClick();
        AlertDialog editor = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(editor.isShowing());
        // The delete button shows because an existing record is being edited.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.deleteButton).getVisibility());
        NumberPicker picker = editor.findViewById(R.id.volumePicker);
        // The picker opens at the record's own amount, read by its index in the displayed strings.
        assertEquals("250", picker.getDisplayedValues()[picker.getValue()]);
        picker.setValue(java.util.Arrays.asList(picker.getDisplayedValues()).indexOf("500"));
        editor.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        rows = rows(list);
        // Raising 250 to 500 makes the later day 200 + 300 + 500 = 1000 ml, shown as "1 l"; the
        // earlier day in row 3 is unchanged.
        assertEquals("true|March 5, Tuesday|1 l|500 ml", String.join("|", rows.get(0)));
        assertEquals("true|March 4, Monday|500 ml|100 ml", String.join("|", rows.get(3)));
        // loadLatest(1) gives the newest record, which is the one edited.
        assertEquals(500, dao.loadLatest(1).get(0).getAmount());
    }

    @Test
    public void drinksAddedWhileOpenBringLoadMoreBack() {
        AppSettings.Companion.getInstance().setVolumeImperial(false);
        WaterIntakeDao dao = AppComponent.Companion.getInstance().getWaterIntakeDao();
        // Ten days with one drink each are all listed, and no load-more button exists.
        for (int day = 1; day <= 10; day++) {
            store(dao, new LocalDateTime(2024, 3, day, 9, 0), 100);
        }
        AppCompatActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.list);
        assertEquals(10, rows(list).size());
        assertNull(activity.findViewById(R.id.load_more_button));

        for (int day = 20; day < 26; day++) {
            store(dao, new LocalDateTime(2024, 3, day, 9, 0), 200);
        }
        // The update event makes the open list reload from the DAO.
        EventBus.INSTANCE.dispatch("water_intake_updated");
        // With six newer drinks, 16 in all, the reloaded list shows 15 and the load-more button
        // appears; one click brings the last drink.
        assertEquals(15, rows(list).size());
        activity.findViewById(R.id.load_more_button).performClick();
        assertEquals(16, rows(list).size());
    }

    @Test
    public void loadMoreCompletesTheCutDayWithoutRepeatingIt() {
        AppSettings.Companion.getInstance().setVolumeImperial(false);
        WaterIntakeDao dao = AppComponent.Companion.getInstance().getWaterIntakeDao();
        // Each triple is {day of the month, drinks that day, ml per drink}: 5, 7, 7 and 6 drinks,
        // 25 in total, one per hour from 08:00.
        int[][] days = {{2, 5, 90}, {3, 7, 100}, {4, 7, 110}, {5, 6, 120}};
        for (int[] day : days) {
            for (int i = 0; i < day[1]; i++) {
                store(dao, new LocalDateTime(2024, 3, day[0], 8 + i, 0), day[2]);
            }
        }

        AppCompatActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.list);
        // The first page lists 20 of the 25 drinks.
        assertEquals(20, rows(list).size());

        activity.findViewById(R.id.load_more_button).performClick();
        List<String[]> rows = rows(list);
        // After one load every drink is listed once, 25 rows in total.
        assertEquals(25, rows.size());
        List<String> headers = new ArrayList<>();
        for (String[] row : rows) {
            if (row[0].equals("true")) {
                headers.add(row[1] + "|" + row[2]);
            }
        }
        // Each header shows once, with its day's full total: 6 x 120 = 720, 7 x 110 = 770, 7 x 100
        // = 700 and 5 x 90 = 450 ml.
        assertEquals(java.util.Arrays.asList("March 5, Tuesday|720 ml", "March 4, Monday|770 ml",
                "March 3, Sunday|700 ml", "March 2, Saturday|450 ml"), headers);
    }
}
