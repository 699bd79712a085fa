package app.camera.dispatch

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel

/**
 * Hands the events received on events to handler (SuspendWorker kind 1); activeJob is the job
 * pumping them, null when none does.
 */
open class EventPump(@JvmField val events: Channel<Any?>) {
    @Volatile
    @JvmField
    var handler: ((Any?) -> Unit)? = null

    @JvmField
    var activeJob: Job? = null

    /** Gives event to handler; with no handler it is dropped. */
    fun dispatch(handler: ((Any?) -> Unit)?, event: Any?) {
        handler?.invoke(event)
    }
}
