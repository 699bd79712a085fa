package app.flow.channel

import kotlinx.coroutines.flow.FlowCollector

/** A collector that drops every value, for flows collected only for their side effects. */
object NoOpSink : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
    }
}
