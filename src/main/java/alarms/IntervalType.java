/*
 * Reminder spacings the alarm editor maps to 30, 60 and 120 minutes.
 */
package alarms;

public enum IntervalType {
    INTERVAL_30,
    INTERVAL_60,
    INTERVAL_120
}
