/*
 * Suspendable block that picks one entry from an items array and hands it to ItemHandler.handle,
 * passing itself as the continuation. invoke builds a fresh runner with arity 3, sets its fields,
 * and starts it. If handle suspends, COROUTINE_SUSPENDED propagates, and the later resume only
 * rethrows a failure or returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.user.batch

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class ForEachRunner(
    arity: Int,
    completion: Continuation<Any?>?
) : SuspendLambda(arity, completion), Function3<ItemHandler, Array<Any?>, Continuation<Any?>, Any?> {
    @JvmField var handler: ItemHandler? = null
    @JvmField var items: Array<Any?>? = null
    private var started: Boolean = false

    override fun invoke(handler: ItemHandler, items: Array<Any?>, completion: Continuation<Any?>): Any? {
        val runner = ForEachRunner(3, completion)
        runner.handler = handler
        runner.items = items
        return runner.invokeSuspend(Result.success(Unit))
    }


    override fun invokeSuspend(result: Result<Any?>): Any? {
        if (!started) {
            result.getOrThrow()
            val list = items!!
            // Pass on the first item that is not the empty marker, or the marker itself.
            val item = list.firstOrNull { it != BitmapUtils.empty } ?: BitmapUtils.empty
            // Set before handle runs, so a resume after suspension goes to the else branch instead
            // of handling again.
            started = true
            val nextHandler = handler!!
            val nextResult = nextHandler.handle(item, this)
            if (nextResult == COROUTINE_SUSPENDED) {
                return nextResult
            }
        } else {
            result.getOrThrow()
        }
        return Unit
    }

}
