package a20038;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * A suspend lambda (Kotlin's SuspendLambda, obfuscated): arity is the count of its invoke
 * arguments, completion the continuation it resumes, and a45711 its body (invokeSuspend), run
 * with the previous step's result. The subclasses name their own function interface (raw or not),
 * so this base implements none.
 */
public abstract class a46990_2 extends ContinuationImpl {
    public final int arity;

    public a46990_2(int arity, Continuation completion) {
        super(completion);
        this.arity = arity;
    }

    public abstract Object a45711(Object result);

    @Override
    public final Object invokeSuspend(Object result) {
        return a45711(result);
    }
}
