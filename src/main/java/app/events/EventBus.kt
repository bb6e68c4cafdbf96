/*
 * Maps each event name to a list of listeners and calls them synchronously, in subscription order,
 * when that name is dispatched. Every method locks on the object, so listeners run while the lock
 * is held.
 */
package app.events

object EventBus {

    private val listenersByEvent: HashMap<String, MutableList<EventListener>> = HashMap<String, MutableList<EventListener>>()

    @Synchronized
    fun dispatch(eventName: String) {
        if (listenersByEvent.containsKey(eventName)) {
            val listeners = listenersByEvent[eventName]!!
            for (listener in listeners) {
                listener.onEvent(eventName)
            }
        }
    }

    @Synchronized
    fun subscribe(eventListener: EventListener, eventName: String) {
        // Subscribing the same listener twice to one event makes it fire twice, and unsubscribe
        // removes only one occurrence from each list.
        if (!listenersByEvent.containsKey(eventName)) {
            listenersByEvent[eventName] = mutableListOf()
        }
        listenersByEvent[eventName]!!.add(eventListener)
    }

    @Synchronized
    fun subscribeAll(
        eventListener: EventListener,
        vararg eventNames: String
    ) {
        for (eventName in eventNames) {
            subscribe(eventListener, eventName)
        }
    }

    @Synchronized
    fun unsubscribe(eventListener: EventListener) {
        for (listeners in listenersByEvent.values) {
            listeners.remove(eventListener)
        }
    }
}
