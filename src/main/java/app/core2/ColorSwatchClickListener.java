package app.core2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.TimeoutKt;

/**
 * The coroutine ImageLoader.runBlockingCheckedOrNull runs: the callback runs under a timeout of
 * timeout milliseconds, and its result comes back, or null once the time is up. The callback is a
 * suspending block: it is applied to the continuation and answers its result, or
 * COROUTINE_SUSPENDED while it waits.
 */
public final class ColorSwatchClickListener extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    public final ImageLoader this$0;
    public final Callbacks.Callback callback;
    public final long timeout;

    public ColorSwatchClickListener(ImageLoader owner, Callbacks.Callback callback, long timeout, Continuation continuation) {
        super(2, continuation);
        this.this$0 = owner;
        this.callback = callback;
        this.timeout = timeout;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ColorSwatchClickListener(this$0, callback, timeout, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ColorSwatchClickListener) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (label) {
            case 0: {
                ResultKt.throwOnFailure(result);
                Callbacks.Callback block = callback;
                label = 1;
                Object value = TimeoutKt.withTimeoutOrNull(timeout, (Function2<Object, Object, Object>) (scope, continuation) -> block.apply(continuation), this);
                return value == suspended ? suspended : value;
            }
            case 1:
                ResultKt.throwOnFailure(result);
                return result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
