/*
 * A fixed set of verbs that are combined with a category to build an event name.
 */
package app.analytics

/**
 * Actions of analytics events. AnalyticsTracker turns the name into the snake case part of the
 * event name, e.g. category "Main Screen" with OPEN gives "main_screen_open".
 */
enum class AnalyticsAction {
    ADD,
    CANCEL,
    CLICK,
    CLOSE,
    COMPLETE,
    EDIT,
    FAILURE,
    LOAD,
    OPEN,
    PAUSE,
    REMOVE,
    RESUME,
    SAVE,
    SUCCESS
}
