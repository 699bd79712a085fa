package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/** Flow operators as the sharing and camera code calls them on untyped flows. */
object FlowOps {
    /** The first value of flow that predicate (a one-argument function) accepts. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    suspend fun firstMatching(flow: Any?, predicate: Any?): Any? {
        val accepts = predicate as (Any?) -> Boolean
        return (flow as Flow<Any?>).first { accepts(it) }
    }

    /** flow as a SourceFlow; a flow that is one already is returned as it is. */
    @JvmStatic
    fun wrap(flow: Flow<Any?>): SourceFlow = flow as? SourceFlow ?: object : SourceFlow {
        override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Any?>) = flow.collect(collector)
    }
}
