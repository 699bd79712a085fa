package app.flow

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted

/**
 * Turns a subscriber count into the command for the sharing coroutine under mode: START while
 * anyone subscribes, STOP (keeping the replayed values, as WhileSubscribed() does) when none does.
 */
class CommandBlock(val mode: SharingStarted, val completion: Continuation<*>?) :
    suspend (FlowCollector<Any?>, Any?) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, count: Any?) {
        collector.emit(if ((count as Int) > 0) SharingCommand.START else SharingCommand.STOP)
    }
}
