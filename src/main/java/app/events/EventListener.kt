/*
 * A single callback that receives the event only as its name string.
 */
package app.events

/** Receives the events it subscribed to on EventBus, by name. */
interface EventListener {
    fun onEvent(event: String)
}
