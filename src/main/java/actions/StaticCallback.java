package actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A transition callback that does nothing; kind tells the places that create it apart. */
public final class StaticCallback implements Function0 {
    public final byte kind;

    public StaticCallback(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
