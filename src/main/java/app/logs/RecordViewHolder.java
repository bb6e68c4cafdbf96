/*
 * Fills one log row for a WaterIntake: its time, its amount, and a date header showing the day's
 * total. The header is hidden when the record above is on the same day. The date formatter is
 * chosen once, by locale, when the holder is built. The click listener is set on each bind, and a
 * click hands the bound record to the listener given by the adapter.
 */
package app.logs;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.format.TimeUtils;
import app.format.UnitFormatter;
import app.main2.ViewIds;
import model.WaterIntake;

import com.selvator.water.R;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import services.LocaleManager;

import kotlin.Unit;

public final class RecordViewHolder extends RecyclerView.ViewHolder {
    /**
     * Null until the first bind; a click before then throws an uninitialized-property exception.
     */
    private WaterIntake record;
    private final Function1<WaterIntake, Unit> clickListener;
    private final DateTimeFormatter formatter;
    private final Context context;
    private final View itemView;

    public RecordViewHolder(Context context, View view, Function1<? super WaterIntake, Unit> itemClickListener) {
        super(view);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
        this.context = context;
        this.itemView = view;
        this.clickListener = (Function1<WaterIntake, Unit>) itemClickListener;
        this.formatter = createFormatter();
    }

    /**
     * English puts the month name before the day, as "MMMM d, EEEE"; other locales put the day
     * first. Both end with the weekday name.
     */
    private final DateTimeFormatter createFormatter() {
        return LocaleManager.Companion.getInstance().isEnglish()
                ? DateTimeFormat.forPattern("MMMM d, EEEE")
                : DateTimeFormat.forPattern("d MMMM, EEEE");
    }

    private final String formatHeaderDate(LocalDate date) {
        return relativeDateLabel(date, this.formatter);
    }

    /**
     * Today's date is taken at call time. A match gives the today string, the day before gives the
     * yesterday string, and any other date is printed with the formatter.
     */
    private final String relativeDateLabel(LocalDate date, DateTimeFormatter formatter) {
        LocalDate today = new LocalDate();
        String label;
        if (Intrinsics.areEqual(today, date)) {
            label = this.context.getString(R.string.app_today);
            Intrinsics.checkNotNullExpressionValue(label, "{\n            context.ge\u2026ring.app_today)\n        }");
        } else if (Intrinsics.areEqual(today.minusDays(1), date)) {
            label = this.context.getString(R.string.app_yesterday);
            Intrinsics.checkNotNullExpressionValue(label, "{\n            context.ge\u2026.app_yesterday)\n        }");
        } else {
            label = formatter.print(date);
            Intrinsics.checkNotNullExpressionValue(label, "{\n            formatter.print(date)\n        }");
        }
        return label;
    }

    /**
     * The record is stored first because the click handler reads it.
     */
    public final void bind(WaterIntake record, int dayAmount, WaterIntake previousRecord) {
        Intrinsics.checkNotNullParameter(record, "record");
        this.record = record;

        String dateTime = TimeUtils.INSTANCE.formatDateTime(this.context, record.getDate());
        ((TextView) this.itemView.findViewById(ViewIds.record_time)).setText(dateTime);

        String amount = UnitFormatter.formatVolumeDefault(UnitFormatter.INSTANCE, record.getAmount(), this.context, false, 4, null);
        ((TextView) this.itemView.findViewById(ViewIds.record_amount)).setText(amount);

        ((LinearLayout) this.itemView.findViewById(ViewIds.record_row)).setOnClickListener(createClickListener());
        bindHeader(record.getDate(), dayAmount, previousRecord);
    }

    public static void bind$default(RecordViewHolder holder, WaterIntake record, int dayAmount, WaterIntake previousRecord, int mask, Object marker) {
        // When bit 4 of the mask is set, the previous record is dropped, so the header always
        // stays visible.
        holder.bind(record, dayAmount, (mask & 4) != 0 ? null : previousRecord);
    }

    /**
     * Sets the header to VISIBLE (0) first. A reused holder may still have it hidden from an
     * earlier row.
     */
    private final void bindHeader(LocalDateTime date, int dayAmount, WaterIntake previousRecord) {
        ((RelativeLayout) this.itemView.findViewById(ViewIds.date_header)).setVisibility(0);
        ((TextView) this.itemView.findViewById(ViewIds.date_label)).setText(formatHeaderDate(date.toLocalDate()));
        ((TextView) this.itemView.findViewById(ViewIds.day_total)).setText(UnitFormatter.formatVolumeDefault(UnitFormatter.INSTANCE, dayAmount, this.context, false, 4, null));

        if (previousRecord != null) {
            LocalDateTime previousDate = previousRecord.getDate();

            // Both day of year and year must match. A record at 23:50 followed by one at 00:10 the
            // next day keeps the header.
            if (previousDate.getDayOfYear() == date.getDayOfYear() && previousDate.getYear() == date.getYear()) {
                ((RelativeLayout) this.itemView.findViewById(ViewIds.date_header)).setVisibility(8);
            }
        }
    }

    /**
     * Sends the currently bound record, not the one present when the listener was made.
     */
    private static final void onItemClicked(RecordViewHolder this$0, View clicked) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Function1<WaterIntake, Unit> listener = this$0.clickListener;
        WaterIntake current = null;
        if (this$0.record == null) {
            Intrinsics.throwUninitializedPropertyAccessException("record");
        } else {
            current = this$0.record;
        }
        listener.invoke(current);
    }

    /**
     * Captures this holder, so the listener always reads the holder's latest record.
     */
    private final View.OnClickListener createClickListener() {
        RecordViewHolder holder = this;
        return clicked -> onItemClicked(holder, clicked);
    }
}
