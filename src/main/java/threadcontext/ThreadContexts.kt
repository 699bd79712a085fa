@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package threadcontext

import kotlin.coroutines.CoroutineContext

/**
 * The thread context elements of [context] in the form the coroutines library's context switch
 * takes: 0 when there are none, the element itself when there is one, otherwise their count.
 * Computing it once lets a collector reuse it on every emit.
 */
fun threadContextElements(context: CoroutineContext): Any =
    kotlinx.coroutines.internal.threadContextElements(context)
