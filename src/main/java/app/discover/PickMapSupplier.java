/*
 * Snapshots the discover tabs: kind 0 yields a CategoryDraft built from the catalog fields, any
 * other kind a copy of the expanded-state map.
 */
package app.discover;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.Supplier;

public final class PickMapSupplier implements Supplier {
    public final byte kind;
    public final DiscoverTabs source;

    public PickMapSupplier(DiscoverTabs source, byte kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object get() {
        byte kind = this.kind;
        DiscoverTabs source = this.source;
        switch (kind) {
            case 0: {
                CategoryDraft out = new CategoryDraft();
                // Copied into a new list so later catalog changes do not reach the draft.
                out.topicIds = new ArrayList<>(source.catalogItems);
                out.title = source.selectedTabId;
                out.description = source.defaultSort;
                out.enabled = source.hasCatalog;
                return out;
            }
            default:
                // A shallow copy: keys and values are shared with the source map.
                return new HashMap<>(source.expandedState);
        }
    }
}
