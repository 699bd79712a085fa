package app.notifications;

import java.util.List;

/**
 * A key or content type by index, as LazyListScope.items takes it: the wrapped per-row lambda
 * applied to the row at that index of list. kind only tells the wrappers apart.
 */
public final class ListItemLambda implements kotlin.jvm.functions.Function1 {
    public final kotlin.jvm.functions.Function1 perItem;
    public final List list;
    public final byte kind;

    public ListItemLambda(kotlin.jvm.functions.Function1 perItem, List list, byte kind) {
        this.perItem = perItem;
        this.list = list;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object index) {
        return perItem.invoke(list.get(((Number) index).intValue()));
    }
}
