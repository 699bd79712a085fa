package a51258;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;

/**
 * A coroutine builder (kotlinx, obfuscated): a15346 runs block in context and returns its result
 * (withContext), or COROUTINE_SUSPENDED. withContext is a suspend function, which Kotlin callers
 * cannot hand a continuation of their own.
 */
public final class a47690_2 {
    private a47690_2() {
    }

    public static Object a15346(CoroutineContext context, Function2 block, Continuation continuation) {
        return BuildersKt.withContext(context, block, continuation);
    }
}
