package app.discover;

import java.util.ArrayList;
import java.util.function.Supplier;

/**
 * What a RankingPageView keeps across recreation. Kind 0 is its tab catalogue: the tab data, the
 * selected tab id (Integer.MAX_VALUE for the single-tab layout), the digital category and, for the
 * single tab, the list's top padding. Any other kind is the selected tab id alone.
 */
public final class StateFactory implements Supplier {
    public final byte kind;
    public final RankingPageView owner;

    public StateFactory(RankingPageView owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object get() {
        RankingPageView owner = this.owner;
        switch (kind) {
            case 0: {
                PagingState out = new PagingState();
                out.entries = new ArrayList(owner.tabData);
                out.total = owner.selectedTabId;
                out.limit = owner.digitalCategoryId;
                out.offset = owner.selectedTabId == Integer.MAX_VALUE && !owner.tabHolders.isEmpty()
                        ? owner.tabHolders.get(0).recyclerView.getPaddingTop() : 0;
                return out;
            }
            default:
                return owner.selectedTabId;
        }
    }
}
