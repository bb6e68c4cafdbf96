/*
 * Converts local date-times to epoch millis for storage.
 */
package util

import org.joda.time.LocalDateTime

/** Epoch millis of a LocalDateTime in the default zone, the inverse of LocalDateTime(long). */
object DateConverter {
    /**
     * JvmStatic lets Java code call it as DateConverter.toMillis.
     */
    @JvmStatic
    fun toMillis(date: LocalDateTime): Long = date.toDateTime().millis
}
