package app.semantics;

import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyKey;

/**
 * Semantics property keys that the tree walk reads (Compose's own keys).
 */
public final class SemanticsKeys {

    /** Set on disabled nodes; the walk skips them with their subtree. */
    public static final SemanticsPropertyKey Hidden = SemanticsProperties.INSTANCE.getDisabled();

    /** Set on nodes that are not shown to the user. */
    public static final SemanticsPropertyKey InvisibleToUser = SemanticsProperties.INSTANCE.getHideFromAccessibility();

    /** The vertical scroll range of a scrollable node, a ScrollInfo. */
    public static final SemanticsPropertyKey ScrollInfoKey = SemanticsProperties.INSTANCE.getVerticalScrollAxisRange();

    private SemanticsKeys() {
    }
}
