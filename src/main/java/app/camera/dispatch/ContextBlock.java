package app.camera.dispatch;

import androidx.compose.runtime.MonotonicFrameClock;

import kotlin.jvm.functions.Function2;

/**
 * The block a host's work runs in once its context is entered (EquipmentItemView kind 5): it runs
 * work with the frame clock found before.
 */
public final class ContextBlock implements Function2<Object, Object, Object> {
    public final a46714.a5814_2 host;
    public final a46714.a5988_2 work;
    public final MonotonicFrameClock clock;
    public final kotlin.coroutines.Continuation completion;

    public ContextBlock(a46714.a5814_2 host, a46714.a5988_2 work, MonotonicFrameClock clock, kotlin.coroutines.Continuation completion) {
        this.host = host;
        this.work = work;
        this.clock = clock;
        this.completion = completion;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return work.invoke(clock, continuation);
    }
}
