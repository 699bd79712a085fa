package app.flow.channel

import app.flow.SourceFlow
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest

/**
 * A flow run through a channel with a buffer of capacity (Channel.BUFFERED is -2; -3 keeps no
 * channel of its own) and overflow, in context. Variant 0 transforms source's latest value with
 * transform (a suspend function of collector and value; a newer value cancels it), variant 1 lets
 * transform (a suspend function of the producer scope) send the values.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class BufferedFlow private constructor(
    val variant: Byte,
    val transform: Any?,
    val source: Any?,
    val context: CoroutineContext,
    val capacity: Int,
    val overflow: BufferOverflow
) : SourceFlow {

    constructor(transform: Any?, source: SourceFlow, context: CoroutineContext, capacity: Int, overflow: BufferOverflow) :
        this(0, transform, source, context, capacity, overflow)

    constructor(transform: Any?, context: CoroutineContext, capacity: Int, overflow: BufferOverflow) :
        this(1, transform, null, context, capacity, overflow)

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val flow: Flow<Any?> = if (variant.toInt() == 0) {
            val block = transform as suspend (FlowCollector<Any?>, Any?) -> Unit
            (source as Flow<Any?>).transformLatest { value -> block(this, value) }
        } else {
            val block = transform as suspend (ProducerScope<Any?>) -> Unit
            channelFlow { block(this) }
        }
        val buffered = if (capacity == OPTIONAL_CHANNEL) flow else flow.buffer(capacity, overflow)
        buffered.flowOn(context).collect(collector)
    }

    private companion object {
        const val OPTIONAL_CHANNEL = -3
    }
}
