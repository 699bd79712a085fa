package common;

import kotlin.Unit;

/** What a composable body hands back: nothing (Unit). */
public final class VoidResult {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private VoidResult() {
    }
}
