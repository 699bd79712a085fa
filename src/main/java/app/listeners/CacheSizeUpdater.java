/*
 * Applies the results of a cache size computation to the cache management screen. Each category's
 * size from the map is formatted into that category's row, and the total goes into the summary
 * view. The token ties the result to one computation. The update is dropped when the activity is
 * finishing or destroyed, or when its cacheSize field no longer equals that token.
 */
package app.listeners;

import app.chat2.CacheCategory;
import app.ui.settings.TruncatedTextRow;
import app.ui3.CacheCleaner2;

import com.talverex.sailboat.setting.CacheManagementActivity;

import java.util.EnumMap;

public final class CacheSizeUpdater implements Runnable {
    public final CacheManagementActivity activity;
    public final int token;
    public final EnumMap sizes;
    public final long totalSize;

    public CacheSizeUpdater(CacheManagementActivity activity, int token, EnumMap sizes, long totalSize) {
        this.activity = activity;
        this.token = token;
        this.sizes = sizes;
        this.totalSize = totalSize;
    }

    @Override
    public final void run() {
        int CONTENT_FLAG_NONE = CacheManagementActivity.CONTENT_FLAG_NONE;
        CacheManagementActivity activity = this.activity;
        // Skip results of an outdated size computation
        if (!activity.isFinishing() && !activity.isDestroyed() && this.token == activity.cacheSize) {
            CacheCategory[] values = CacheCategory.values();
            int i = 0;
            int count = values.length;
            while (i < count) {
                CacheCategory category = values[i];
                // A category missing from the map yields a null size, which is passed to
                // formatSize unchanged.
                Long size = (Long) this.sizes.get(category);
                ((TruncatedTextRow) activity.itemsByType.get(category)).setText(CacheCleaner2.formatSize(size));
                i++;
            }
            // The total is the value given to the constructor, not a sum taken from the map here.
            activity.currentView.setText(CacheCleaner2.formatSize(this.totalSize));
        }
    }
}
