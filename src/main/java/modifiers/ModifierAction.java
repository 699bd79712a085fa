package modifiers;

import androidx.compose.ui.graphics.drawscope.ContentDrawScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A draw step chosen by kind. Kind 4, the one DispatchingContinuation builds for a border with
 * nothing to draw, draws the node's content alone.
 */
public final class ModifierAction implements Function1 {
    public final byte kind;

    public ModifierAction(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object obj) {
        ((ContentDrawScope) obj).drawContent();
        return Unit.INSTANCE;
    }
}
