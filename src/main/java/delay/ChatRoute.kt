@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package delay

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/** Suspending block that waits three seconds and then completes. */
class ChatRoute(arity: Int, completion: Continuation<Any?>?) :
    SuspendLambda(arity, completion),
    Function2<Any?, Any?, Any?> {

    /**
     * Set before the delay call, so a later call to invokeSuspend on this object skips starting a second
     * 3000 ms delay.
     */
    @JvmField
    var started: Boolean = false

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // A fresh instance starts with started false, so each invocation waits its own three
        // seconds.
        return ChatRoute(2, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as kotlinx.coroutines.CoroutineScope?
        return (create(scope, p2 as Continuation<Any?>) as ChatRoute).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {

        val started = this.started

        if (started) {
            if (!started) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            result.throwOnFailure()
        } else {
            result.throwOnFailure()
            this.started = true

            val outcome = (delayCall as (Long, Continuation<Unit>) -> Any?)(3000L, this as Continuation<Unit>)
            val suspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
            // Passing the suspended marker upward leaves this object, given to the delay as its
            // continuation, to be resumed.
            if (outcome === suspended) {
                return suspended
            }
        }

        return Unit
    }
}

/** kotlinx.coroutines' delay, called with an explicit continuation as the compiled lambda does. */
private val delayCall: suspend (Long) -> Unit = { kotlinx.coroutines.delay(it) }
