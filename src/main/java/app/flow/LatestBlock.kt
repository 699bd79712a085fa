package app.flow

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/** Runs action on each latest value (the body of collectLatest); it emits nothing itself. */
class LatestBlock(val action: suspend (Any?) -> Unit, val completion: Continuation<*>?) :
    suspend (FlowCollector<Any?>, Any?) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        action(value)
    }
}
