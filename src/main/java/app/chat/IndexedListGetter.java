/*
 * Reads the element at the index given by the argument, converted with intValue, and returns null
 * for every kind. A non-Number argument throws ClassCastException, and an out-of-range index
 * throws IndexOutOfBoundsException from List.get.
 */
package app.chat;

import kotlin.jvm.functions.Function1;

import java.util.List;

public final class IndexedListGetter implements Function1 {
    public final byte kind;
    public final List items;

    public IndexedListGetter(List list, byte kind) {
        this.kind = kind;
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj2) {
        byte kind = this.kind;
        List items = this.items;
        switch (kind) {
            case 0: {
                items.get(((Number) obj2).intValue());
                return null;
            }
            default: {
                items.get(((Number) obj2).intValue());
                return null;
            }
        }
    }
}
