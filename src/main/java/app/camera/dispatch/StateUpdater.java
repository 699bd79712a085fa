package app.camera.dispatch;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A change callback that stores each value it is handed in state: the chat input's text (kind 1)
 * and the emoji panel's shown flag (kind 3).
 */
public final class StateUpdater implements Function1 {
    public final byte kind;
    public final MutableState state;

    public StateUpdater(MutableState state, byte kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 1:
                this.state.setValue((String) value);
                return Unit.INSTANCE;
            default:
                this.state.setValue((Boolean) value);
                return Unit.INSTANCE;
        }
    }
}
