/*
 * A coroutine block that writes a Boolean into a shared MutableState when visible is true. Kind 0
 * writes true and any other kind writes false. create copies the captured values into a fresh
 * instance for a new continuation. invoke builds such an instance and runs its invokeSuspend
 * directly. The body has no suspension point, so it finishes in one call.
 */
package app.chat;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.MutableState;

import app.ui2.ThrowableUtil;

import java.time.format.DateTimeFormatter;

/**
 * Suspend block that sets {@link #flag} to true (kind 0) or false (kind 1) when {@link #visible}.
 */
public final class VisibilityToggle extends SuspendLambda implements Function2<Object, Object, Object> {
    public final byte kind;
    public final boolean visible;
    public final MutableState flag;

    public VisibilityToggle(boolean visible, MutableState flag, Continuation completion, byte kind) {
        // The arity passed to the superclass is 2, matching the scope and continuation arguments
        // of invoke.
        super(2, completion);
        this.kind = kind;
        this.visible = visible;
        this.flag = flag;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Any nonzero kind is copied as 1, so every nonzero kind behaves like kind 1.
        switch (kind) {
            case 0:
                return new VisibilityToggle(visible, flag, completion, (byte) 0);
            default:
                return new VisibilityToggle(visible, flag, completion, (byte) 1);
        }
    }

    @Override
    public final Object invoke(Object a, Object b) {
        Unit unit = Unit.INSTANCE;
        CoroutineScope scope = (CoroutineScope) a;
        Continuation completion = (Continuation) b;
        switch (kind) {
            case 0:
                ((VisibilityToggle) this.create(scope, completion)).invokeSuspend(unit);
                return unit;
            default:
                ((VisibilityToggle) this.create(scope, completion)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        MutableState flag = this.flag;
        Unit unit = Unit.INSTANCE;

        switch (kind) {
            case 0:
                // A failed result is rethrown through ThrowableUtil before any state is touched,
                // so the flag is left unchanged on failure.
                ThrowableUtil.throwIfFailure(result);
                // When visible is false, neither kind writes anything, and the flag keeps whatever
                // value it had.
                if (visible) {
                    DateTimeFormatter formatter = ChatComposablesKt.timeFormat;
                    flag.setValue(Boolean.TRUE);
                }
                return unit;
            default:
                ThrowableUtil.throwIfFailure(result);
                if (visible) {
                    DateTimeFormatter formatter = ChatComposablesKt.timeFormat;
                    flag.setValue(Boolean.FALSE);
                }
                return unit;
        }
    }
}
