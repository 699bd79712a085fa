/*
 * Produces a snapshot of a ranking page when kind is 0, or only its selected tab id for any other
 * kind.
 */
package app.discover;

import java.util.ArrayList;
import java.util.function.Supplier;

public final class ListHeaderSupplier implements Supplier {
    public final byte kind;
    public final RankingPageView source;

    public ListHeaderSupplier(RankingPageView source, byte kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object get() {
        byte kind = this.kind;
        RankingPageView source = this.source;
        switch (kind) {
            case 0: {
                PagingState out = new PagingState();
                // The list is copied, so later changes to tabData leave the snapshot unchanged.
                out.entries = new ArrayList<>(source.tabData);
                out.total = source.selectedTabId;
                out.limit = source.digitalCategoryId;
                ArrayList holders = source.tabHolders;
                // The offset is the first tab holder's top padding, or 0 when there are no
                // holders.
                out.offset = !holders.isEmpty()
                        ? ((CollectionPage) holders.get(0)).recyclerView.getPaddingTop()
                        : 0;
                return out;
            }
            default:
                return source.selectedTabId;
        }
    }
}
