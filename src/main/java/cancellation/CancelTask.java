package cancellation;

import java.util.concurrent.Future;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A cancellation handler whose behaviour is chosen by kind. With 8 it cancels the future the
 * cancelled coroutine was waiting on, without interrupting it.
 */
public final class CancelTask implements Function1<Throwable, Unit> {
    public final Object target;
    public final byte kind;

    public CancelTask(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Throwable cause) {
        switch (this.kind) {
            case 8:
            default:
                ((Future) this.target).cancel(false);
                return Unit.INSTANCE;
        }
    }
}
