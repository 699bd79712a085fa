package lambdas;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A callback that does nothing. Kind 18 is the back handler's completion action until the
 * caller's own action is put in its place.
 */
public final class SelectorLambda implements Function0 {
    public final byte kind;

    public SelectorLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
