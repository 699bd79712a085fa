@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow.scoped

import kotlin.coroutines.CoroutineContext

/**
 * Runs [block] with [value] in [newContext] without dispatching: the thread context elements
 * ([countOrElement], from threadContextElements) are installed for the call and restored after it.
 */
internal suspend fun <V> withContextUndispatched(
    newContext: CoroutineContext,
    value: V,
    countOrElement: Any?,
    block: suspend (V) -> Unit,
) {
    kotlinx.coroutines.flow.internal.withContextUndispatched(newContext, value, countOrElement!!, block)
}
