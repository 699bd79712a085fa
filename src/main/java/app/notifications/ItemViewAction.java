package app.notifications;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One action whose body is chosen by kind; target holds the value that body captured. Kind 2 is
 * the chat screen's back handler while its panel is open: it closes the panel.
 */
public final class ItemViewAction implements Function0 {
    public final byte kind;
    public final Object target;

    public ItemViewAction(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 2: {
                MutableState panelState = (MutableState) target;
                panelState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            default:
                return Unit.INSTANCE;
        }
    }
}
