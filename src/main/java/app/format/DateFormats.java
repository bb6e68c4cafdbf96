/*
 * Converts Joda local dates to and from "yyyy-MM-dd" text and local times to and from 24-hour
 * "HH:mm" text, using two formatters built once in the static block and shared through the
 * INSTANCE singleton.
 */
package app.format;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public final class DateFormats {

    public static final DateFormats INSTANCE;
    private static final DateTimeFormatter dateFormatter;
    private static final DateTimeFormatter timeFormatter;

    static {
        DateFormats dateFormats = new DateFormats();
        INSTANCE = dateFormats;
        dateFormatter = DateTimeFormat.forPattern("yyyy-MM-dd");
        timeFormatter = DateTimeFormat.forPattern("HH:mm");
    }

    private DateFormats() {
    }

    public final String formatDate(LocalDate localDate) {
        return dateFormatter.print(localDate);
    }

    public final LocalDate parseDate(String stringDate) {
        // Joda throws IllegalArgumentException when the text does not match the pattern, such as
        // slashes in place of dashes.
        return dateFormatter.parseLocalDate(stringDate);
    }

    public final LocalTime parseTime(String stringTime) {
        return timeFormatter.parseLocalTime(stringTime);
    }

    public final String formatTime(LocalTime localTime) {
        return timeFormatter.print(localTime);
    }
}
