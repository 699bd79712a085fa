// ContinuationImpl is internal to the standard library; Result.value is the raw result it hands on.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package a20038

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * A suspend lambda (Kotlin's SuspendLambda, obfuscated): arity is the count of its invoke
 * arguments, completion the continuation it resumes, and a45711 its body (invokeSuspend), run
 * with the previous step's result. The subclasses name their own function interface (raw or not),
 * so this base implements none. a16969 (create) makes a fresh instance for one run; a lambda that
 * is only ever run once need not have it.
 *
 * Written in Kotlin so that Kotlin subclasses see invokeSuspend implemented.
 */
abstract class a46990_2(@JvmField val arity: Int, completion: Continuation<Any?>?) :
    ContinuationImpl(completion), a13149.a90_2 {

    abstract fun a45711(result: Any?): Any?

    final override fun invokeSuspend(result: Result<Any?>): Any? = a45711(result.value)

    open fun a16969(completion: a13149.a90_2?, value: Any?): a13149.a90_2 =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")
}
