/*
 * Zero-argument callback over one Compose MutableState, with its behaviour picked by a mode byte.
 * Depending on the mode, it invokes the function stored in the state, resets the value to an empty
 * string or false, or wraps the stored function in a CallbackHolder or FlowCollector. The action
 * modes return Unit, and the rest return the produced object.
 */
package app.notifications;

import app.community.ResultValue;
import callbacks.CallbackHolder;
import flows.FlowCollector;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;

import java.util.List;

/**
 * Zero-argument action whose behaviour is selected by {@code mode}.
 */
public final class ValueAction implements Function0 {
    public final byte mode;
    public final MutableState holder;

    public ValueAction(MutableState holder, byte mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        byte mode = this.mode;
        Unit unit = Unit.INSTANCE;
        MutableState holder = this.holder;

        switch (mode) {
            case 0:
                ((Function0) holder.getValue()).invoke();
                return unit;
            case 1:
                holder.setValue("");
                return unit;
            case 2:
                holder.setValue(Boolean.FALSE);
                return unit;
            case 3:
                return new CallbackHolder((Function1) holder.getValue());
            case 4:
                return (ResultValue) ((Function0) holder.getValue()).invoke();
            case 5:
                // Same reset as mode 2.
                holder.setValue(Boolean.FALSE);
                return unit;
            case 6:
                // The only branch that checks for a null holder; it returns null instead of
                // reading the list.
                return holder != null ? (List) holder.getValue() : null;
            default:
                // Every mode above 6 lands here and wraps the stored Function1.
                return new FlowCollector((Function1) holder.getValue());
        }
    }
}
