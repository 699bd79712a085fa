package app.camera.dispatch

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Runs the commands received on commands (SuspendWorker kind 0): a BeginCommand starts a run,
 * the steps after it go to onStep until a FollowUpCommand (onFollowUp) or an EndCommand (finish)
 * ends it. A loop without a channel receives nothing.
 */
abstract class CommandLoop(@JvmField val commands: Channel<Command>?) {
    private val guard = Mutex()

    abstract fun onBegin(command: BeginCommand)

    abstract fun onStep(command: Command)

    abstract fun onFollowUp(command: FollowUpCommand)

    abstract fun finish()

    /** Runs block with this loop, one block at a time. */
    suspend fun runGuarded(block: SuspendBlock) {
        guard.withLock { block(this) }
    }
}
