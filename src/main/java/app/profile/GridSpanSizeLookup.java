/*
 * Tells a GridLayoutManager how many columns each position takes; kind picks the rule and source
 * holds what that rule reads.
 */
package app.profile;

import androidx.recyclerview.widget.GridLayoutManager;

import app.discover.AppListView;
import app.discover.ResultPayload;

import java.util.ArrayList;

public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final byte kind;
    public final Object source;

    public GridSpanSizeLookup(Object obj, byte b) {
        super();
        this.kind = b;
        this.source = obj;
    }

    @Override
    public final int getSpanSize(int i) {
        switch (this.kind) {
            case 0:
                // The first item spans the whole row
                return i == 0 ? ((GridLayoutManager) this.source).getSpanCount() : 1;
            default:
                AppListView appListView = (AppListView) this.source;
                ArrayList arrayList = appListView.items;
                // In an AppListView, only items whose text is app take one cell; every other item,
                // and any position past the end of the list, spans the full row. With 4 spans and
                // items header, app, app, position 0 gets 4 and positions 1 and 2 get 1 each.
                return (i >= arrayList.size() || !"app".equals(((ResultPayload) arrayList.get(i)).text)) ? appListView.gridLayoutManager.getSpanCount() : 1;
        }
    }
}
