/*
 * Five screen constants whose names are reused as text.
 */
package app.analytics

/**
 * Screens logged by AnalyticsTracker.logScreen; the name is the event's category.
 */
enum class AnalyticsScreen {
    HOME,
    STATISTICS,
    LOGS_LIST,
    SETTINGS,
    ALARMS
}
