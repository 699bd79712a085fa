package app.chat;

import continuations.Continuation;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import dispatch.FlowDispatcher;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.MutableState;

import app.ui2.ThrowableUtil;

import java.time.format.DateTimeFormatter;

/**
 * Suspend block that sets {@link #flag} to true (kind 0) or false (kind 1) when {@link #visible}.
 */
public final class VisibilityToggle extends ContinuationImpl implements Function2 {
    public final byte kind;
    public final boolean visible;
    public final MutableState flag;

    public VisibilityToggle(boolean visible, MutableState flag, Continuation completion, byte kind) {
        this.kind = kind;
        this.visible = visible;
        this.flag = flag;
        super(2, completion);
    }

    @Override
    public final Continuation create(Continuation completion, Object value) {
        // Any kind other than 0 produces a kind-1 copy, so that copy writes false.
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
        FlowDispatcher scope = (FlowDispatcher) a;
        Continuation completion = (Continuation) b;
        switch (kind) {
            case 0:
                ((VisibilityToggle) this.create(completion, scope)).invokeSuspend(unit);
                return unit;
            default:
                ((VisibilityToggle) this.create(completion, scope)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        MutableState flag = this.flag;
        Unit unit = Unit.INSTANCE;

        switch (kind) {
            case 0:
                // A failed result is rethrown before the flag is touched.
                ThrowableUtil.throwIfFailure(result);
                // When visible is false, nothing is written and the flag keeps its current value.
                if (visible) {
                    DateTimeFormatter formatter = ChatComposablesKt.timeFormat;
                    flag.setValue(Boolean.TRUE);
                }
                return unit;
            default:
                // A failed result is rethrown before the flag is touched.
                ThrowableUtil.throwIfFailure(result);
                // When visible is false, nothing is written and the flag keeps its current value.
                if (visible) {
                    DateTimeFormatter formatter = ChatComposablesKt.timeFormat;
                    flag.setValue(Boolean.FALSE);
                }
                return unit;
        }
    }
}
