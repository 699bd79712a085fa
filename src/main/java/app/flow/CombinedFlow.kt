package app.flow

import kotlinx.coroutines.flow.FlowCollector

/**
 * upstream without repeats: a value is passed on unless step (a two-argument function) finds it
 * equivalent to the one passed before (distinctUntilChanged; mode 1 is that comparison).
 */
class CombinedFlow(val upstream: SourceFlow, val step: Any?, val mode: Int) : SourceFlow {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val equivalent = step as (Any?, Any?) -> Boolean
        var previous: Any? = NONE
        upstream.collect { value ->
            if (previous === NONE || !equivalent(previous, value)) {
                previous = value
                collector.emit(value)
            }
        }
    }

    private object NONE
}
