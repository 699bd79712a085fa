package app.vote;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import okhttp3.Call;

/**
 * Cancellation callback of a suspended request. Every kind ignores the throwable, cancels the
 * request's call and returns Unit.INSTANCE.
 */
public final class ThrowableHandler implements Function1<Throwable, Unit> {
    public final Call callback;
    public final byte kind;

    public ThrowableHandler(final Call callback, final byte kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Unit invoke(final Throwable o) {
        switch (this.kind) {
            default: {
                final Throwable t = (Throwable)o;
                final Call callback = this.callback;
                // Only the default kind allows a null callback. Kinds 0, 1 and 2 call
                // cancel directly and throw on null.
                if (callback != null) {
                    callback.cancel();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                final Throwable t2 = (Throwable)o;
                this.callback.cancel();
                return Unit.INSTANCE;
            }
            case 1: {
                final Throwable t3 = (Throwable)o;
                this.callback.cancel();
                return Unit.INSTANCE;
            }
            case 0: {
                final Throwable t4 = (Throwable)o;
                this.callback.cancel();
                return Unit.INSTANCE;
            }
        }
    }
}
