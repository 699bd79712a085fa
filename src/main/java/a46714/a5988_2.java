package a46714;

import androidx.compose.runtime.MonotonicFrameClock;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** The suspend block that runs a host's work on a frame clock (obfuscated): invoke(clock, continuation). */
public final class a5988_2 implements Function2<Object, Object, Object> {
    public final a5814_2 host;
    public final Continuation completion;

    public a5988_2(a5814_2 host, Continuation completion) {
        this.host = host;
        this.completion = completion;
    }

    @Override
    public Object invoke(Object clock, Object continuation) {
        return host.a5988((MonotonicFrameClock) clock, (Continuation) continuation);
    }
}
