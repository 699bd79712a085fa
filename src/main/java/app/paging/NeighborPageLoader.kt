/*
 * Moves a paged source one step back or forward, or runs a fetch on it, as a suspending body whose
 * variant is fixed by label. Each variant starts one suspending call on PostTextStyle with this
 * object as the continuation and sets started, so the resume only checks for failure and returns
 * Unit. A neighbour move is skipped when its target falls outside zero to count() minus one.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.paging

import androidx.compose.foundation.MutatePriority as DefaultRoute
import kotlinx.coroutines.CoroutineScope
import tasks.FetchTask
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * label picks the variant: 0, 1, or any other value for the fetch.
 */
@Suppress("EXPOSED_SUPER_CLASS")
class NeighborPageLoader(
    private val source: BarcodeDetectorInterface,
    completion: Continuation<*>?,
    private val label: Byte,
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * False on the first call and true on the resume after a suspension.
     */
    private var started: Boolean = false

    /**
     * Each copy carries the same source and variant; labels above 2 become 2, which still selects
     * the fetch.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        when (label.toInt()) {
            0 -> NeighborPageLoader(source, completion, 0.toByte())
            1 -> NeighborPageLoader(source, completion, 1.toByte())
            else -> NeighborPageLoader(source, completion, 2.toByte())
        }

    /**
     * The three branches are identical: each creates a fresh copy and runs its first step.
     */
    override fun invoke(dispatcher: CoroutineScope, completion: Continuation<Unit>): Any? =
        when (label.toInt()) {
            0 -> (create(dispatcher, completion) as NeighborPageLoader).invokeSuspend(Result.success(Unit))
            1 -> (create(dispatcher, completion) as NeighborPageLoader).invokeSuspend(Result.success(Unit))
            else -> (create(dispatcher, completion) as NeighborPageLoader).invokeSuspend(Result.success(Unit))
        }

    // Label 0 goes back one position, label 1 goes forward one position, any other label runs a FetchTask.
    override fun invokeSuspend(value: Result<Any?>): Any? {
        val unit = Unit
        when (label.toInt()) {
            0 -> if (started) {
                value.throwOnFailure()
            } else {
                value.throwOnFailure()
                started = true
                // Example: size() 0 gives a target of -1, so nothing is called and Unit is
                // returned at once.
                if (source.size() - 1 >= 0 &&
                    PostTextStyle.getIndex(source, source.size() - 1, this) === COROUTINE_SUSPENDED
                ) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> if (started) {
                value.throwOnFailure()
            } else {
                value.throwOnFailure()
                started = true
                // Example: size() 4 with count() 5 gives a target of 5, which is not below 5, so
                // the move is skipped.
                if (source.size() + 1 < source.count() &&
                    PostTextStyle.getIndex(source, source.size() + 1, this) === COROUTINE_SUSPENDED
                ) {
                    return COROUTINE_SUSPENDED
                }
            }
            else -> if (started) {
                value.throwOnFailure()
            } else {
                value.throwOnFailure()
                started = true
                // Runs the fetch at default mutation priority with a FetchTask built from 2, null
                // and 0.
                if (PostTextStyle.fetch(source, DefaultRoute.Default, FetchTask(2, null, 0.toByte()), this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
        }
        return unit
    }
}
