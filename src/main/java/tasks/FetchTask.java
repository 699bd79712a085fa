package tasks;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The scroll block NeighborPageLoader hands to the pager with the default priority. Label 0 does
 * nothing inside the scroll: taking the pager's scroll lock is what stops a running fling or
 * animation. arity and completion are the suspend lambda's and are not used.
 */
public final class FetchTask implements Function2 {
    public final int arity;
    public final Object completion;
    public final byte label;

    public FetchTask(int arity, Object completion, byte label) {
        this.arity = arity;
        this.completion = completion;
        this.label = label;
    }

    @Override
    public final Object invoke(Object scrollScope, Object continuation) {
        return Unit.INSTANCE;
    }
}
