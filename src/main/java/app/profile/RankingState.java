package app.profile;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.DrawModifier;
import androidx.compose.ui.focus.FocusEventModifier;
import androidx.compose.ui.focus.FocusOrderModifier;
import androidx.compose.ui.input.pointer.PointerInputModifier;
import androidx.compose.ui.layout.LayoutModifier;
import androidx.compose.ui.layout.OnGloballyPositionedModifier;
import androidx.compose.ui.layout.OnPlacedModifier;
import androidx.compose.ui.layout.OnRemeasuredModifier;
import androidx.compose.ui.layout.ParentDataModifier;
import androidx.compose.ui.modifier.ModifierLocalConsumer;
import androidx.compose.ui.modifier.ModifierLocalProvider;
import androidx.compose.ui.node.Owner;
import androidx.compose.ui.semantics.SemanticsModifier;

import app.layout.InlineClassHelper;
import app.layout.LayoutContainer;
import app.layout.LayoutRecycler;
import app.layout.LayoutSpec;
import app.modifier.NodeKind;
import app.tracing.Tracer;

/**
 * The node kinds of a modifier chain and the invalidation that follows a node's insert, update or
 * removal. Kind bits: 1 any node, 2 layout, 4 draw, 8 semantics, 16 pointer input, 32 locals,
 * 64 parent data, 128 layout aware, 256 globally positioned, 2048 focus properties, 4096 focus
 * event.
 */
public final class RankingState {
    /** Held by the callers while they update node flags. */
    public static final Tracer tracer = new Tracer() {
    };

    /** Phases of updateFlags: 0 updated, 1 inserted, 2 removed. */
    public static final int UPDATED = 0;
    public static final int INSERTED = 1;
    public static final int REMOVED = 2;

    private RankingState() {
    }

    /** The kind bits of a modifier element that makes no node of its own, from its types. */
    public static int calculateNodeKindSetFrom(Modifier element) {
        int mask = 1;
        if (element instanceof LayoutModifier) {
            mask |= 2;
        }
        if (element instanceof DrawModifier) {
            mask |= 4;
        }
        if (element instanceof SemanticsModifier) {
            mask |= 8;
        }
        if (element instanceof PointerInputModifier) {
            mask |= 16;
        }
        if (element instanceof ModifierLocalConsumer || element instanceof ModifierLocalProvider) {
            mask |= 32;
        }
        if (element instanceof FocusEventModifier) {
            mask |= 4096;
        }
        if (element instanceof FocusOrderModifier) {
            mask |= 2048;
        }
        if (element instanceof OnGloballyPositionedModifier) {
            mask |= 256;
        }
        if (element instanceof ParentDataModifier) {
            mask |= 64;
        }
        if (element instanceof OnPlacedModifier || element instanceof OnRemeasuredModifier) {
            mask |= 128;
        }
        return mask;
    }

    /**
     * The kind bits of a node that an element created. Bits the node already carries are kept;
     * otherwise it is any node, plus layout when it is a layout spec.
     */
    public static int nodeKindSetOf(NodeKind node) {
        if (node.kindSet != 0) {
            return node.kindSet;
        }
        int mask = 1;
        if (node instanceof LayoutSpec) {
            mask |= 2;
        }
        return mask;
    }

    /** Invalidates a node whose element was updated in place. */
    public static void invalidate(NodeKind node) {
        updateFlags(node, -1, UPDATED);
    }

    /**
     * Invalidates what the node's kinds (within remainingSet) touch after the given phase. A
     * removed layout spec releases its container's layer; a semantics node tells the owner that
     * semantics changed. A detached node is left alone.
     */
    public static void updateFlags(NodeKind node, int remainingSet, int phase) {
        if (!node.attached) {
            return;
        }
        int kinds = node.kindSet & remainingSet;
        if ((kinds & 2) != 0 && node instanceof LayoutSpec && phase == REMOVED) {
            if (node.coordinator instanceof LayoutContainer) {
                LayoutRecycler layer = ((LayoutContainer) node.coordinator).contentLayoutHolder;
                if (layer != null) {
                    layer.release();
                }
            }
        }
        if ((kinds & 8) != 0) {
            ((Owner) InlineClassHelper.requireOwner(node)).onSemanticsChange();
        }
    }
}
