/*
 * Ties a BaseProbe owner to the rect tracker of the view that owns this node's layout node. On
 * attach it records itself as the owner's attachment and, when the owner has a listener, registers
 * a callback entry under the layout node's id. On detach it cancels that entry.
 */
package app.community;

import androidx.collection.MutableIntObjectMap;

import app.layout.LayoutNodeChain;
import app.layout.LayoutNodeChainFactory;
import layout.OwnerLookup;

import app.modifier.NodeKind;

import app.host.LayoutView;

import rect.CallbackRegistry;
import rect.RectCallbackEntry;
import rect.RectTracker;

import app.notifications.TaskDispatcher;

public final class LayoutAttachment extends NodeKind {
    public final BaseProbe owner;
    public RectCallbackEntry cachedNode;

    public LayoutAttachment(BaseProbe owner) {
        this.owner = owner;
    }

    @Override
    public final void onAttach() {
        this.owner.attachment = this;
        if (this.owner.listener != null) {
            linkNode();
        }
    }

    /**
     * Entries for one id form a linked chain through next. The first registration goes straight
     * into the map; later ones walk to the tail and are appended, so earlier entries keep their
     * order. Each call adds a new entry and replaces cachedNode.
     */
    public final void linkNode() {
        TaskDispatcher dispatcher = new TaskDispatcher(this, owner, (byte) 12);
        LayoutNodeChain layoutNode = LayoutNodeChainFactory.requireLayoutNode(this);
        int id = layoutNode.id;
        RectTracker rectTracker = ((LayoutView) OwnerLookup.requireOwner(layoutNode)).getRectManager();
        CallbackRegistry registry = rectTracker.callbacks;
        registry.getClass();
        MutableIntObjectMap entries = registry.entries;
        RectCallbackEntry entry = new RectCallbackEntry(registry, id, this, dispatcher);
        Object existing = entries.get(id);
        if (existing == null) {
            entries.put(id, entry);
            existing = entry;
        }
        // Append the new entry to the end of the chain already registered for this id.
        RectCallbackEntry tail = (RectCallbackEntry) existing;
        if (tail != entry) {
            while (true) {
                RectCallbackEntry next = tail.next;
                if (next == null) {
                    break;
                }
                tail = next;
            }
            tail.next = entry;
        }
        // Rects are marked updated only when the layout node is attached, but the tracker is
        // flagged dirty and a dispatch is scheduled on every call.
        if (LayoutNodeChainFactory.requireLayoutNode(this.node).attached) {
            rectTracker.rects.markUpdated(id, true);
        }
        rectTracker.dirty = true;
        rectTracker.scheduleDispatch();
        this.cachedNode = entry;
    }

    @Override
    public final void onDetach() {
        // The owner's link is cleared only if it still points here, so a newer attachment stays in
        // place.
        if (this.owner.attachment == this) this.owner.attachment = null;

        RectCallbackEntry cached = this.cachedNode;
        if (cached != null) {
            cached.cancel();
        }
        this.cachedNode = null;
    }
}
