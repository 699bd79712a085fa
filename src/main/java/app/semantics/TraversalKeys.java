package app.semantics;

import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsPropertyKey;

/**
 * Semantics action keys that the tree walk reads.
 */
public final class TraversalKeys {

    /** The scroll-by-offset action of a scrollable node (a suspending Function2). */
    public static final SemanticsPropertyKey mapperKey = SemanticsActions.INSTANCE.getScrollByOffset();

    private TraversalKeys() {
    }
}
