package app.flow

import kotlinx.coroutines.flow.FlowCollector

/**
 * The shared flow a sharing coroutine feeds (the part of kotlinx's MutableSharedFlow it uses):
 * values are emitted into it, resetReplayCache forgets the replayed ones and tryEmit hands one on
 * without waiting.
 */
interface FlowSink : FlowCollector<Any?> {
    fun resetReplayCache()

    fun tryEmit(value: Any?): Boolean
}
