package app.vote;

import app.result.UnitValue;
import kotlin.jvm.functions.Function1;
import app.topic.presenter.ApiRequestTask;

/**
 * Failure callback. Every kind ignores the throwable, calls onFailure and returns
 * UnitValue.INSTANCE.
 */
public final class ThrowableHandler implements Function1 {
    public final ApiRequestTask callback;
    public final byte kind;

    public ThrowableHandler(final ApiRequestTask callback, final byte kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (this.kind) {
            default: {
                final Throwable t = (Throwable)o;
                final ApiRequestTask callback = this.callback;
                // Only the default kind allows a null callback. Kinds 0, 1 and 2 call onFailure
                // directly and throw on null.
                if (callback != null) {
                    callback.onFailure();
                }
                return UnitValue.INSTANCE;
            }
            case 2: {
                final Throwable t2 = (Throwable)o;
                this.callback.onFailure();
                return UnitValue.INSTANCE;
            }
            case 1: {
                final Throwable t3 = (Throwable)o;
                this.callback.onFailure();
                return UnitValue.INSTANCE;
            }
            case 0: {
                final Throwable t4 = (Throwable)o;
                this.callback.onFailure();
                return UnitValue.INSTANCE;
            }
        }
    }
}
