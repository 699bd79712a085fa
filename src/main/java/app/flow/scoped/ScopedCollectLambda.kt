/*
 * Routes each emitted value down one of three paths chosen by the label byte, reading the untyped
 * target, source and action fields through the casts that path expects. The first constructor
 * builds the label 0 path: it stores the emit context, works out its thread context elements once,
 * and wraps the downstream collector in a suspend lambda. The second constructor stores all four
 * fields as given, so whoever calls it must supply the types the chosen label casts to.
 */
package app.flow.scoped

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.functions.Function2
import threadcontext.threadContextElements

// Collector whose behaviour is picked by label:
// 0 emits downstream inside the captured context, 1 drops values while the predicate holds,
// any other label maps the emitted flag into a state value.
class ScopedCollectLambda : FlowCollector<Any?> {
    val label: Byte
    val target: Any?
    val source: Any?
    val action: Any?

    constructor(downstream: FlowCollector<Any?>, emitContext: CoroutineContext) {
        label = 0
        target = emitContext
        // Worked out once here and not on every emit, then passed as the third argument to
        // withContextUndispatched for each value.
        source = threadContextElements(emitContext)
        val emitDownstream: suspend (Any?) -> Unit = { downstream.emit(it) }
        action = emitDownstream
    }

    constructor(
        target: Any?,
        source: Any?,
        action: Any?,
        label: Byte,
    ) {
        this.label = label
        this.target = target
        this.source = source
        this.action = action
    }

    override suspend fun emit(value: Any?) {
        when (label.toInt()) {
            // These casts rely on the first constructor's layout: target holds the context and
            // action holds the lambda that forwards to downstream.
            0 -> withContextUndispatched(target as CoroutineContext, value, source, action as suspend (Any?) -> Unit)
            1 -> {
                // Once the predicate has failed, every further value is passed on unchecked
                val matched = target as Ref.BooleanRef
                if (matched.element) {
                    (source as FlowCollector<Any?>).emit(value)
                    return
                }
                // Values are dropped while the predicate returns true, and the first value that
                // fails it sets the shared flag and is emitted. For example, the predicate it < 3
                // on 1, 2, 5, 1 emits 5 and then 1.
                if (!(action as suspend (Any?) -> Boolean)(value)) {
                    matched.element = true
                    (source as FlowCollector<Any?>).emit(value)
                }
            }

            else -> {
                // A true flag calls the two-argument function held in the action state with the
                // result of pair.first() and the current value of pair.second. A false flag stores
                // false without calling anything.
                val hasNewSubscribers = value as Boolean
                val pair = source as Pair<() -> Any?, State<*>>
                (target as MutableState<Any?>).value = if (hasNewSubscribers) {
                    ((action as State<*>).value as (Any?, Any?) -> Any?)(pair.first(), pair.second.value) as Boolean
                } else {
                    false
                }
            }
        }
    }
}
