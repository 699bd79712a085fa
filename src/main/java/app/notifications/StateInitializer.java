/*
 * Resets a group of screen state holders when called with true. The seven pagination holders all
 * receive one shared Ready built from NotificationParser.emptyGroups, and the two index holders
 * both receive the index given at construction. Called with false, it changes nothing. Either way
 * it returns UnitValue.INSTANCE.
 */
package app.notifications;

import app.result.UnitValue;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;

public final class StateInitializer implements Function1 {
    /**
     * Written to both indexState and secondIndexState on each reset.
     */
    public final int index;
    public final app.chat.ChatActivityHolder modeState;
    public final app.chat.ChatActivityHolder indexState;
    public final app.chat.ChatActivityHolder secondIndexState;
    public final app.chat.ChatActivityHolder thirdState;
    public final app.chat.ChatActivityHolder fourthState;
    public final app.chat.ChatActivityHolder fifthState;
    public final app.chat.ChatActivityHolder sixthState;
    public final app.chat.ChatActivityHolder seventhState;
    public final app.chat.ChatActivityHolder eighthState;

    public StateInitializer(int index,app.chat.ChatActivityHolder modeState,
                            app.chat.ChatActivityHolder indexState,
                            app.chat.ChatActivityHolder secondIndexState,
                            app.chat.ChatActivityHolder thirdState,
                            app.chat.ChatActivityHolder fourthState,
                            app.chat.ChatActivityHolder fifthState,
                            app.chat.ChatActivityHolder sixthState,
                            app.chat.ChatActivityHolder seventhState,
                            app.chat.ChatActivityHolder eighthState) {
        this.index = index;
        this.modeState = modeState;
        this.indexState = indexState;
        this.secondIndexState = secondIndexState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
        this.fifthState = fifthState;
        this.sixthState = sixthState;
        this.seventhState = seventhState;
        this.eighthState = eighthState;
    }

    @Override
    public final Object invoke(Object any) {
        // The argument is cast and unboxed, so null throws NullPointerException and a non-Boolean
        // throws ClassCastException.
        if ((Boolean)any) {
            // One Ready is created per reset and the same instance is stored in all seven
            // pagination holders. The values after emptyGroups go unchanged to the Ready
            // constructor.
            Ready defaultPaginationState = new Ready(NotificationParser.emptyGroups, 1, false, false, 56);

            this.modeState.setValue(defaultPaginationState);

            // Both index holders get the same value, so they agree after a reset.
            this.indexState.setValue(this.index);
            this.secondIndexState.setValue(this.index);

            this.thirdState.setValue(defaultPaginationState);
            this.fourthState.setValue(defaultPaginationState);
            this.fifthState.setValue(defaultPaginationState);
            this.sixthState.setValue(defaultPaginationState);
            this.seventhState.setValue(defaultPaginationState);
            this.eighthState.setValue(defaultPaginationState);
        }
        return UnitValue.INSTANCE;
    }
}
