package app.notifications;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * Saved states of the equipment screens, filled by ActivityStateSupplier and kept by WuiPageState.
 */
public final class EquipmentSnapshots {

    /**
     * State of DigitalReleaseActivity: its release items, page and flags, the list's scroll state
     * and the empty text (null when the empty view was hidden).
     */
    public static final class ReleaseFormSnapshot {
        public ArrayList entries;
        public int pageNumber;
        public boolean isEnabled;
        public boolean isVisible;
        public boolean hasNextPage;
        public Bundle extras;
        public String title;
    }

    /**
     * State of MyEquipmentActivity: the current tab name, both lists, their scroll states and the
     * pager position.
     */
    public static final class EquipmentSnapshot {
        public String payload;
        public ArrayList topics;
        public ArrayList errors;
        public boolean loaded;
        public Bundle savedState;
        public Bundle restoreState;
        public int page;
    }
}
