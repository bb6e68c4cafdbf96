/*
 * Runs a dialog for editing the alarm window: a start time, a finish time and a reminder interval.
 * All three are loaded from AppSettings when the object is built, and written back only when Save
 * passes validation. The constructor inflates the layout, finds the two time fields, the interval
 * spinner and the error label, and fills them through setupFields before creating the dialog; show
 * then displays it. Tapping a time field opens a time picker whose callback updates the held
 * LocalTime and the field text, and choosing in the spinner updates selectedInterval. Save checks
 * that start is not after finish, stores the values, logs them and runs onDone, then dismisses.
 */
package alarms;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.FragmentActivity;

import com.selvator.water.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;

import app.analytics.AnalyticsAction;
import app.analytics.AnalyticsTracker;

import app.format.DatePickerHelper;
import app.format.TimeUtils;

import services.AppSettings;

import app.main2.ViewIds;

/**
 * The dialog is its own spinner listener, so each selection change is written straight into
 * selectedInterval.
 */
public final class AlarmEditorDialog implements AdapterView.OnItemSelectedListener {
    private final Activity activity;
    private final AppSettings settings = AppSettings.Companion.getInstance();
    private final AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
    /**
     * Holds the interval options in the order 30, 60, 120 minutes; spinner positions mean
     * positions in this adapter, both when selecting and when reading back.
     */
    private final ArrayAdapter<AlarmEditorDialog.IntervalOption> adapter;
    /**
     * startTime and finishTime are working copies; settings keep the old values until saveAlarm
     * runs.
     */
    private LocalTime startTime;
    private LocalTime finishTime;
    /**
     * Defaults to a shared no-op so saveAlarm can invoke it even if setOnDone was never called.
     */
    private Function0<Unit> onDone = NoOpAction.INSTANCE;
    private final AlertDialog dialog;
    private final View view;
    private final AppCompatEditText startInput;
    private final AppCompatEditText finishInput;
    private final AppCompatSpinner intervalSpinner;
    /**
     * Assigned only by onItemSelected; the constructor never sets it directly, and saveAlarm reads
     * it.
     */
    private IntervalType selectedInterval;
    private final TextView errorText;

    /**
     * Loads the stored start, shows it formatted for the activity, and makes a tap on the field
     * open a time picker instead of plain text editing.
     */
    private final void initStartTime() {
        this.startTime = this.settings.getAlarmStart();
        EditText input = this.startInput;
        TimeUtils timeUtils = TimeUtils.INSTANCE;
        Activity currentActivity = this.activity;
        LocalTime time = this.startTime;
        if (time == null) {
            Intrinsics.throwUninitializedPropertyAccessException("newStartTime");
            time = null;
        }

        input.setText(timeUtils.formatTimeOfDay(currentActivity, time));
        AppCompatEditText startField = this.startInput;
        startField.setOnClickListener(it -> pickStartTime());
    }

    /**
     * Same as initStartTime, for the finish time and its field.
     */
    private final void initFinishTime() {
        this.finishTime = this.settings.getAlarmFinish();
        EditText input = this.finishInput;
        TimeUtils timeUtils = TimeUtils.INSTANCE;
        Activity currentActivity = this.activity;
        LocalTime time = this.finishTime;
        if (time == null) {
            Intrinsics.throwUninitializedPropertyAccessException("newFinishTime");
            time = null;
        }

        input.setText(timeUtils.formatTimeOfDay(currentActivity, time));
        AppCompatEditText finishField = this.finishInput;
        finishField.setOnClickListener(it -> pickFinishTime());
    }

    /**
     * Converts the stored minute count to an IntervalType and then to an adapter position, e.g. a
     * stored 60 gives INTERVAL_60 and position 1. A stored value other than 30, 60 or 120 makes
     * minutesToInterval throw, so building the dialog fails.
     */
    private final void setupIntervalSpinner() {
        this.adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.intervalSpinner.setAdapter(this.adapter);
        this.intervalSpinner.setSelection(this.indexOfInterval(this.minutesToInterval(this.settings.getAlarmInterval())));
        // The listener is attached after the initial selection is set.
        this.intervalSpinner.setOnItemSelectedListener(this);
    }

    /**
     * Labels come from string resources; the order here defines the spinner positions that
     * indexOfInterval searches.
     */
    private final List<IntervalOption> buildIntervalOptions() {
        IntervalOption[] options = new IntervalOption[]{new IntervalOption(this.activity.getString(R.string.alarms_interval_30), IntervalType.INTERVAL_30), new IntervalOption(this.activity.getString(R.string.alarms_interval_1), IntervalType.INTERVAL_60), new IntervalOption(this.activity.getString(R.string.alarms_interval_2), IntervalType.INTERVAL_120)};
        return CollectionsKt.listOf(options);
    }

    /**
     * Both times must be loaded here, before any picker can open, because the pickers start from
     * startTime and finishTime.
     */
    private final void setupFields() {
        this.initStartTime();
        this.initFinishTime();
        this.setupIntervalSpinner();
    }

    /**
     * The picker helper takes a LocalDateTime, so the held start time is placed on today's date;
     * the activity passed to the constructor must be a FragmentActivity or the cast throws on tap.
     */
    private final void pickStartTime() {
        // Callback the picker invokes with the chosen date and time; only its time of day is kept.
        class StartTimeListener extends Lambda<Unit> implements Function1<LocalDateTime, Unit> {
            StartTimeListener() {
                super(1);
            }

            private void onStartPicked(LocalDateTime outputTime) {
                Intrinsics.checkNotNullParameter(outputTime, "outputTime");
                // Only the hour and minute come from the picker. Seconds and milliseconds are
                // zero.
                AlarmEditorDialog.this.startTime = (LocalTime.MIDNIGHT).withHourOfDay(outputTime.getHourOfDay()).withMinuteOfHour(outputTime.getMinuteOfHour());
                // Refreshes the field text so it matches the new startTime.
                EditText input = AlarmEditorDialog.this.startInput;
                TimeUtils timeUtils = TimeUtils.INSTANCE;
                Activity currentActivity = AlarmEditorDialog.this.getActivity();
                LocalTime time = AlarmEditorDialog.this.startTime;
                if (time == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("newStartTime");
                    time = null;
                }

                input.setText(timeUtils.formatTimeOfDay(currentActivity, time));
            }

            @Override
            public Unit invoke(LocalDateTime outputTime) {
                onStartPicked(outputTime);
                return Unit.INSTANCE;
            }
        }

        // Today's date only carries the time, e.g. a held 07:30 becomes today at 07:30 as the
        // picker's initial value.
        LocalDateTime inputTime = (new LocalDate()).toLocalDateTime(this.startTime);
        DatePickerHelper pickerHelper = DatePickerHelper.INSTANCE;
        FragmentActivity fragmentActivity = (FragmentActivity) this.activity;
        Intrinsics.checkNotNullExpressionValue(inputTime, "inputTime");
        pickerHelper.showTimePicker(fragmentActivity, inputTime, new StartTimeListener());
    }

    /**
     * Mirrors pickStartTime for the finish time and finish field.
     */
    private final void pickFinishTime() {
        class FinishTimeListener extends Lambda<Unit> implements Function1<LocalDateTime, Unit> {
            FinishTimeListener() {
                super(1);
            }

            private void onFinishPicked(LocalDateTime outputTime) {
                Intrinsics.checkNotNullParameter(outputTime, "outputTime");
                // As for the start, seconds and milliseconds are zero and only hour and minute
                // come from the picker.
                AlarmEditorDialog.this.finishTime = (LocalTime.MIDNIGHT).withHourOfDay(outputTime.getHourOfDay()).withMinuteOfHour(outputTime.getMinuteOfHour());
                EditText input = AlarmEditorDialog.this.finishInput;
                TimeUtils timeUtils = TimeUtils.INSTANCE;
                Activity currentActivity = AlarmEditorDialog.this.getActivity();
                LocalTime time = AlarmEditorDialog.this.finishTime;
                if (time == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("newFinishTime");
                    time = null;
                }

                input.setText(timeUtils.formatTimeOfDay(currentActivity, time));
            }

            @Override
            public Unit invoke(LocalDateTime outputTime) {
                onFinishPicked(outputTime);
                return Unit.INSTANCE;
            }
        }

        LocalDateTime inputTime = (new LocalDate()).toLocalDateTime(this.finishTime);
        DatePickerHelper pickerHelper = DatePickerHelper.INSTANCE;
        FragmentActivity fragmentActivity = (FragmentActivity) this.activity;
        Intrinsics.checkNotNullExpressionValue(inputTime, "inputTime");
        pickerHelper.showTimePicker(fragmentActivity, inputTime, new FinishTimeListener());
    }

    /**
     * Called only after validateTimes has passed. All three settings are written before logging
     * and before onDone, so the callback sees the stored values.
     */
    private final void saveAlarm() {
        this.settings.setAlarmStart(this.startTime);
        this.settings.setAlarmFinish(this.finishTime);
        this.settings.setAlarmInterval(this.intervalToMinutes(this.selectedInterval));
        AnalyticsTracker tracker = this.analytics;
        // Builds a log line such as "new_start: 08:00:00.000, new_finish 22:00:00.000,
        // new_interval : INTERVAL_60", using the LocalTime and enum string forms.
        StringBuilder message = (new StringBuilder()).append("new_start: ").append(this.startTime).append(", new_finish ").append(this.finishTime).append(", new_interval : ");
        IntervalType interval = this.selectedInterval;
        if (interval == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectedInterval");
            interval = null;
        }

        tracker.logAction("alarm_editor", AnalyticsAction.SAVE, message.append(interval).toString());
        // Runs before the save handler dismisses the dialog.
        this.onDone.invoke();
    }

    /**
     * Inverse of minutesToInterval, e.g. INTERVAL_120 gives 120; each of the three constants has a
     * case.
     */
    private final int intervalToMinutes(IntervalType interval) {
        int minutes;
        switch (interval) {
            case INTERVAL_30:
                minutes = 30;
                break;
            case INTERVAL_60:
                minutes = 60;
                break;
            case INTERVAL_120:
                minutes = 120;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return minutes;
    }

    /**
     * Accepts only 30, 60 or 120; any other stored value, e.g. 45, raises IllegalStateException.
     */
    private final IntervalType minutesToInterval(int minutes) {
        IntervalType interval;
        switch (minutes) {
            case 30:
                interval = IntervalType.INTERVAL_30;
                break;
            case 60:
                interval = IntervalType.INTERVAL_60;
                break;
            case 120:
                interval = IntervalType.INTERVAL_120;
                break;
            default:
                throw new IllegalStateException("Unknown valueType " + minutes);
        }

        return interval;
    }

    /**
     * Searches the adapter linearly by interval and returns the first match. When nothing matches
     * it falls back to position 0, the 30-minute option.
     */
    private final int indexOfInterval(IntervalType interval) {
        int count = this.adapter.getCount();

        for (int i = 0; i < count; ++i) {
            AlarmEditorDialog.IntervalOption item = this.adapter.getItem(i);
            if (interval == (item != null ? item.getInterval() : null)) {
                return i;
            }
        }

        return 0;
    }

    // The positive button is wired after showing so that an invalid range keeps the dialog open.
    private final void attachSaveListener() {
        // Button -1 is the positive (Save) button. It replaces the click handling so the dialog
        // closes only through the dismiss below, reached after validation and saving succeed.
        Button saveButton = this.dialog.getButton(-1);
        saveButton.setOnClickListener(it -> {
            if (validateTimes()) {
                saveAlarm();
                dialog.dismiss();
            }
        });
    }

    /**
     * Equal start and finish times pass, because only isAfter rejects. For example, start 22:00
     * with finish 08:00 shows the error, logs a FAILURE with the same message text, and returns
     * false. A valid pair clears any earlier error text.
     */
    private final boolean validateTimes() {
        LocalTime start = this.startTime;
        if (start == null) {
            Intrinsics.throwUninitializedPropertyAccessException("newStartTime");
            start = null;
        }

        LocalTime finish = this.finishTime;
        if (finish == null) {
            Intrinsics.throwUninitializedPropertyAccessException("newFinishTime");
            finish = null;
        }

        if (start.isAfter(finish)) {
            this.errorText.setText(R.string.alarms_error_finish_before_start);
            this.analytics.logAction("alarm_editor", AnalyticsAction.FAILURE, this.activity.getString(R.string.alarms_error_finish_before_start));
            return false;
        } else {
            this.errorText.setText("");
            return true;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View itemSelected, int selectedItemPosition, long selectedId) {
        Object item = this.adapter.getItem(this.intervalSpinner.getSelectedItemPosition());
        Intrinsics.checkNotNull(item);
        this.selectedInterval = ((AlarmEditorDialog.IntervalOption) item).getInterval();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    public final Activity getActivity() {
        return this.activity;
    }

    /**
     * Replaces the no-op default; it must be set before the user saves to be called.
     */
    public final void setOnDone(Function0<Unit> onDone) {
        Intrinsics.checkNotNullParameter(onDone, "<set-?>");
        this.onDone = onDone;
    }

    public final void show() {
        this.dialog.show();
    }

    /**
     * The order matters: the adapter and views must exist before setupFields, and setupFields runs
     * before the dialog is built.
     */
    public AlarmEditorDialog(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        // Created before setupFields because setupIntervalSpinner binds this adapter and searches
        // it.
        this.adapter = new ArrayAdapter<>(this.activity, android.R.layout.simple_spinner_item, this.buildIntervalOptions());
        // Inflated without a parent; the view is attached to the dialog through setView below.
        View found = LayoutInflater.from(this.activity).inflate(R.layout.alarms_editor, null, false);
        Intrinsics.checkNotNullExpressionValue(found, "inflater.inflate(R.layou\u2026arms_editor, null, false)");
        this.view = found;
        found = this.view.findViewById(ViewIds.timeStart);
        Intrinsics.checkNotNullExpressionValue(found, "view.timeStart");
        this.startInput = (AppCompatEditText) found;
        found = this.view.findViewById(ViewIds.timeFinish);
        Intrinsics.checkNotNullExpressionValue(found, "view.timeFinish");
        this.finishInput = (AppCompatEditText) found;
        found = this.view.findViewById(ViewIds.intervalType);
        Intrinsics.checkNotNullExpressionValue(found, "view.intervalType");
        this.intervalSpinner = (AppCompatSpinner) found;
        found = this.view.findViewById(ViewIds.error);
        Intrinsics.checkNotNullExpressionValue(found, "view.error");
        this.errorText = (TextView) found;
        this.setupFields();
        // Save is given no listener here because its handler is attached on show. The dismiss
        // listener logs CLOSE on every close, so Cancel logs CANCEL and then CLOSE, and a
        // successful Save also logs CLOSE.
        this.dialog = (new MaterialAlertDialogBuilder(this.activity))
                .setNegativeButton(R.string.app_cancel, (dialogInterface, which) -> this.analytics.logAction("alarm_editor", AnalyticsAction.CANCEL, ""))
                .setPositiveButton(R.string.app_save, null)
                .setOnDismissListener(dialogInterface -> this.analytics.logAction("alarm_editor", AnalyticsAction.CLOSE, ""))
                .setView(this.view)
                .create();
        Intrinsics.checkNotNullExpressionValue(this.dialog, "MaterialAlertDialogBuild\u2026ew)\n            .create()");
        AlertDialog createdDialog = this.dialog;
        // Runs on each show, so the Save handler is attached every time the dialog appears.
        createdDialog.setOnShowListener(it -> this.attachSaveListener());
    }

    /**
     * Pairs a display label with an interval. toString returns the label, which ArrayAdapter uses
     * as the spinner text; equals and hashCode compare both fields.
     */
    public static final class IntervalOption {
        private final String label;
        private final IntervalType type;

        public final IntervalType getInterval() {
            return this.type;
        }

        public IntervalOption(String name, IntervalType interval) {
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(interval, "type");
            this.label = name;
            this.type = interval;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof AlarmEditorDialog.IntervalOption)) {
                return false;
            } else {
                AlarmEditorDialog.IntervalOption option = (AlarmEditorDialog.IntervalOption) other;
                if (!Intrinsics.areEqual(this.label, option.label)) {
                    return false;
                } else {
                    return this.type == option.type;
                }
            }
        }

        @Override
        public int hashCode() {
            // Combines the two field hashes with the usual multiply-by-31 pattern, matching equals
            // over label and type.
            return this.label.hashCode() * 31 + this.type.hashCode();
        }

        @Override
        public String toString() {
            return this.label;
        }
    }
}
