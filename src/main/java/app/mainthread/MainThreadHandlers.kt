/*
 * Makes a coroutine dispatcher that posts to the main looper through an asynchronous Handler,
 * created once when the object is first used. bootstrapCreateHandler picks how to build that
 * Handler from the API level: reflection on createAsync from API 28, and a non-public constructor
 * below that.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerContext
import kotlinx.coroutines.android.HandlerDispatcher

internal object MainThreadHandlers {
    /**
     * Any failure while building the handler, reflective ones included, leaves this null, so
     * callers must handle a missing dispatcher.
     */
    val mainHandler: HandlerDispatcher? = runCatching {
        HandlerContext(bootstrapCreateHandler(Looper.getMainLooper(), async = true))
    }.getOrNull()

    @Volatile
    private var choreographer: Choreographer? = null

    fun bootstrapCreateHandler(looper: Looper, async: Boolean): Handler {
        if (!async) return Handler(looper)

        // From API 28, the static createAsync is invoked by reflection, and exceptions from that
        // path are not caught here.
        return if (Build.VERSION.SDK_INT >= 28) {
            Handler::class.java
                .getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        } else {
            // Hidden async constructor; plain handler when it is missing
            try {
                Handler::class.java
                    .getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType
                    )
                    .newInstance(looper, null, true)
            } catch (_: NoSuchMethodException) {
                Handler(looper)
            }
        }
    }
}
