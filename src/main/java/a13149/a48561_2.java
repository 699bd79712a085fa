package a13149;

import kotlin.coroutines.CoroutineContext;

/** The context a suspend lambda runs in (Kotlin's CoroutineContext, obfuscated), as its lambdas read it. */
public final class a48561_2 {
    public final CoroutineContext context;

    public a48561_2(CoroutineContext context) {
        this.context = context;
    }
}
