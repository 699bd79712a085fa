package app.notifications;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Saved state of the home screen, filled by ActivityStateSupplier and kept by WuiPageState.
 */
public final class GalaxySnapshots {

    /**
     * The home screen: the current page key, its tags, one entry per feed source and the first and
     * last pages.
     */
    public static final class GalaxySnapshot {
        public String title;
        public int count;
        public String name;
        public String url;
        public String author;
        public final HashMap extras = new HashMap();
        public final HashMap headers = new HashMap();
        public Object firstPage;
        public Object lastPage;
    }

    /**
     * One feed source of the home screen: its items, page, flags and scroll state.
     */
    public static final class GalaxyEntry {
        public final ArrayList items = new ArrayList();
        public int page;
        public boolean hasMore;
        public boolean loading;
        public Bundle scrollState;
    }
}
