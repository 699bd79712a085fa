package app.ui.toolbar;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The slot ToolbarComponents uses when a caller leaves its fragment slot out: it emits nothing.
 */
public final class EmptyContent implements Function3 {
    public static final EmptyContent INSTANCE = new EmptyContent();

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        return Unit.INSTANCE;
    }
}
