package a51258;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * Coroutine builders (kotlinx, obfuscated): a22761 makes a scope of a context, a15346 runs block in
 * context and returns its result (withContext), or COROUTINE_SUSPENDED.
 */
public final class a47690_2 {
    private a47690_2() {
    }

    public static Object a22761(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    public static Object a15346(CoroutineContext context, Function2 block, Continuation continuation) {
        return BuildersKt.withContext(context, block, continuation);
    }
}
