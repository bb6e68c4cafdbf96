/*
 * Opens Material date and time pickers for an activity and hands the chosen value to an onSave
 * callback. Dates travel through the picker as milliseconds at UTC midnight: dateToMillis builds
 * both the initial selection and the validator's upper bound, and saveSelectedDate reads the
 * picked millis back in UTC, so the calendar day survives any device zone. Times go through the
 * framework TimePickerDialog on 24-hour devices and through MaterialTimePicker otherwise, and both
 * paths keep the original date while replacing only hour and minute.
 */
package app.format;

import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TimePicker;

import androidx.fragment.app.FragmentActivity;

import com.selvator.water.R;
import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.timepicker.MaterialTimePicker;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

public final class DatePickerHelper {
    public static final DatePickerHelper INSTANCE;

    static {
        INSTANCE = new DatePickerHelper();
    }

    private DatePickerHelper() {
    }

    /** Returns midnight UTC of the given date in milliseconds. */
    public final long dateToMillis(int year, int month, int day) {
        // Uses UTC because the Material date picker reads its selection as UTC-midnight millis,
        // and saveSelectedDate converts back in UTC too; month is 1-based as in Joda.
        return new DateTime(year, month, day, 0, 0, DateTimeZone.UTC).getMillis();
    }

    /** Returns 1 when the device uses a 24-hour clock, otherwise 0. */
    public final int timeFormatIndex(Context context) {
        // The value matches MaterialTimePicker's time format constants, where 0 selects the
        // 12-hour clock and 1 the 24-hour clock.
        return DateFormat.is24HourFormat(context) ? 1 : 0;
    }

    public final void showDatePicker(FragmentActivity activity, LocalDate date, kotlin.jvm.functions.Function1<? super LocalDate, kotlin.Unit> onSave) {
        MaterialDatePicker<Long> datePicker = MaterialDatePicker.Builder.datePicker().setTitleText(activity.getString(R.string.app_select_date)).setTheme(R.style.DatePicker)
                .setSelection(INSTANCE.dateToMillis(date.getYear(), date.getMonthOfYear(), date.getDayOfMonth()))
                .setCalendarConstraints(new CalendarConstraints.Builder().setValidator(new NotAfterTodayValidator()).build()).build();
        datePicker.addOnPositiveButtonClickListener(selection -> saveSelectedDate(onSave, selection));
        datePicker.show(activity.getSupportFragmentManager(), "date_picker");
    }

    public final void showTimePicker(FragmentActivity activity, LocalDateTime date, kotlin.jvm.functions.Function1<? super LocalDateTime, kotlin.Unit> onSave) {
        if (DateFormat.is24HourFormat(activity)) {
            new TimePickerDialog(activity, R.style.ToolTimePickerDialogAppCompat, (view, hourOfDay, minute) -> onTimeSet(onSave, date, view, hourOfDay, minute), date.getHourOfDay(), date.getMinuteOfHour(), DateFormat.is24HourFormat(activity)).show();
            return;
        }
        // Only reached on 12-hour devices, so timeFormatIndex yields 0 here.
        MaterialTimePicker materialTimePicker = new MaterialTimePicker.Builder().setTimeFormat(timeFormatIndex(activity)).setHour(date.getHourOfDay()).setMinute(date.getMinuteOfHour())
                .setTitleText(activity.getString(R.string.app_select_time)).build();
        materialTimePicker.addOnPositiveButtonClickListener(view -> onTimePickerConfirmed(onSave, date, materialTimePicker, view));
        materialTimePicker.show(activity.getSupportFragmentManager(), "time_picker");
    }

    private static final void saveSelectedDate(kotlin.jvm.functions.Function1<? super LocalDate, kotlin.Unit> onSave, Long l) {
        // Reading the millis in UTC recovers the exact day that was picked; in a zone behind UTC,
        // a local reading of UTC midnight would fall on the previous day.
        DateTime DT = new DateTime(l.longValue(), DateTimeZone.UTC);
        onSave.invoke(new LocalDate(DT.getYear(), DT.getMonthOfYear(), DT.getDayOfMonth()));
    }

    private static final void onTimeSet(kotlin.jvm.functions.Function1<? super LocalDateTime, kotlin.Unit> onSave, LocalDateTime date, TimePicker view, int hour, int minute) {
        // withMillisOfDay(0) clears seconds and millis before hour and minute are set, so a value
        // at 14:37:52.123 with 9:05 picked becomes 09:05:00.000 on the same day.
        LocalDateTime preciseTime = date.withMillisOfDay(0).withHourOfDay(hour).withMinuteOfHour(minute);
        onSave.invoke(preciseTime);
    }

    private static final void onTimePickerConfirmed(kotlin.jvm.functions.Function1<? super LocalDateTime, kotlin.Unit> onSave, LocalDateTime date,
                                                    MaterialTimePicker picker, View view) {
        LocalDateTime preciseTime = date.withMillisOfDay(0).withHourOfDay(picker.getHour()).withMinuteOfHour(picker.getMinute());
        onSave.invoke(preciseTime);
    }

    /** Accepts only dates up to and including today. */
    public static final class NotAfterTodayValidator implements CalendarConstraints.DateValidator {
        public static final ValidatorCreator CREATOR = new ValidatorCreator();

        public NotAfterTodayValidator(Parcel p) {
            this();
        }

        public NotAfterTodayValidator() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean isValid(long date) {
            // Today comes from the default time zone and is then turned into UTC midnight to match
            // the picker's millis; a candidate equal to that bound passes, so today stays
            // selectable and tomorrow does not.
            LocalDate today = new LocalDate();
            return date <= INSTANCE.dateToMillis(today.getYear(), today.getMonthOfYear(), today.getDayOfMonth());
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
        }

        public static final class ValidatorCreator implements Parcelable.Creator<NotAfterTodayValidator> {
            private ValidatorCreator() {
            }

            @Override
            public NotAfterTodayValidator createFromParcel(Parcel parcel) {
                return new NotAfterTodayValidator(parcel);
            }

            @Override
            public NotAfterTodayValidator[] newArray(int size) {
                return new NotAfterTodayValidator[size];
            }
        }
    }
}
