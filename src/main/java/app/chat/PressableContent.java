/*
 * Builds a padded AndroidView whose factory and update callbacks are kept across recompositions.
 * The body runs only when the composer does not skip the group. It then reads two remembered slots
 * in a fixed order: a StateAction built from the state, and a ViewUpdateHandler built from the
 * interaction source and the pressed flag. Each is rebuilt only when its inputs change.
 */
package app.chat;

import androidx.compose.ui.viewinterop.AndroidView_androidKt;

import actions.StateAction;


import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

import androidx.compose.ui.Modifier;

/**
 * Draws a padded image control with remembered callbacks for the state and the pressed flag.
 */
public final class PressableContent implements Function2 {
    public final MutableState state;
    public final State interactionSource;
    public final boolean pressed;

    public PressableContent(MutableState state, State interactionSource, boolean pressed) {
        this.state = state;
        this.interactionSource = interactionSource;
        this.pressed = pressed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer comp = (Composer) composer;
        int flagsValue = ((Integer) flags).intValue();

        boolean skip = (flagsValue & 3) != 2;
        boolean needsRecomposition = comp.shouldExecute(skip, flagsValue & 1);
        if (!needsRecomposition) {
            comp.skipToGroupEnd();
            return Unit.INSTANCE;
        }

        // The padding is 12 on the left and right, 10 on top and 12 at the bottom.
        Modifier insetModifier = ChatBridge.padding(
                Modifier.Companion,
                12.0f,
                10.0f,
                12.0f,
                12.0f);

        MutableState state = this.state;
        boolean cs = comp.changed(state);
        // Remembered slots are read by position, so this block must stay before the next one;
        // reordering them would hand each block the other's cached object.
        Object cache = comp.rememberedValue();
        Object click = Composer.Companion.getEmpty();
        // The cached action is rebuilt when the state object changed or the slot is still empty on
        // first composition.
        if (cs || cache == click) {
            StateAction cb = new StateAction(state, (byte) 2);
            cache = cb;
            comp.updateRememberedValue(cache);
        }
        Function1 stateLambda = (Function1) cache;

        State interactionSource = this.interactionSource;
        boolean interactionChanged = comp.changed(interactionSource);
        boolean pressed = this.pressed;
        boolean pressedChanged = comp.changed(pressed);
        Object composeModifier = comp.rememberedValue();
        // The update handler is rebuilt if either the interaction source or the pressed flag
        // changed, so a press toggle alone is enough to replace it.
        if (interactionChanged || pressedChanged || composeModifier == click) {
            composeModifier = new ViewUpdateHandler((byte) 1, interactionSource, pressed);
            comp.updateRememberedValue(composeModifier);
        }

        // The remembered StateAction is passed as the AndroidView factory and the handler as its
        // update callback.
        AndroidView_androidKt.AndroidView(stateLambda, insetModifier, (Function1) composeModifier, comp, 48, 0);
        return Unit.INSTANCE;
    }
}
