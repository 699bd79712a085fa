package app.ui.toolbar;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Effect that the toolbar launches each time an item is shown or hidden. A shown item is marked
 * visible at once, so it is drawn while it fades in; a hidden one stays visible until its fade-out
 * ends, when the item state's effect clears the flag.
 */
public final class ItemShownEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final byte kind;
    public final ToolbarItem item;

    public ItemShownEffect(ToolbarItem item, Continuation continuation, byte kind) {
        super(2, continuation);
        this.kind = kind;
        this.item = item;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        return new ItemShownEffect(item, continuation, kind);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((ItemShownEffect) create(object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        kotlin.ResultKt.throwOnFailure(object);
        if (item.isVisible()) {
            item.visible.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
