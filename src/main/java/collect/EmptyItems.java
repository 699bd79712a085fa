package collect;

import java.util.Collections;
import java.util.List;

public final class EmptyItems {
    /** The shared empty, unmodifiable list. */
    public static final List EMPTY = Collections.emptyList();

    private EmptyItems() {
    }
}
