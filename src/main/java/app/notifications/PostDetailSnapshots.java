package app.notifications;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Saved states of the post detail screens, filled by ActivityStateSupplier.
 */
public final class PostDetailSnapshots {

    /**
     * State of PostEditHistoryActivity: its items, both maps, the scroll state, the total count and
     * whether more pages follow.
     */
    public static final class EditHistorySnapshot {
        public ArrayList itemList;
        public HashMap indexMap;
        public HashMap cache;
        public Bundle savedState;
        public int selectedCount;
        public boolean isActive;
    }
}
