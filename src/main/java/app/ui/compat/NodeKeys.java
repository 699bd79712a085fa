package app.ui.compat;

import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyKey;

/**
 * Keys of the semantics values that the collection item info is built from (Compose's keys).
 */
public final class NodeKeys {

    /** Item info the node already sets itself. */
    public static final SemanticsPropertyKey ITEM_KEY = SemanticsProperties.INSTANCE.getCollectionItemInfo();

    /** Marks a parent whose children form one selectable group. */
    public static final SemanticsPropertyKey PARENT_KEY = SemanticsProperties.INSTANCE.getSelectableGroup();

    /** The parent's collection range, a NodeRange. */
    public static final SemanticsPropertyKey RANGE_KEY = SemanticsProperties.INSTANCE.getCollectionInfo();

    /** Whether a child is selected, a Boolean. */
    public static final SemanticsPropertyKey FLAG_KEY = SemanticsProperties.INSTANCE.getSelected();

    private NodeKeys() {
    }
}
