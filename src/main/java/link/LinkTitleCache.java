/*
 * Shared state for post titles, kept on the main thread. titleCache holds up to 256 CachedTitle
 * entries and is read by PostLink.getTitle with the post id as key. scheduleFlush checks the
 * pendingLinks and fetching sets to decide whether to post one delayed task.
 */
package link;

import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import app.camera.quirks.DispatchTask;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.WeakHashMap;

public abstract class LinkTitleCache {
   public static final HashSet fetching = new HashSet();
   public static final Handler mainHandler = new Handler(Looper.getMainLooper());
   public static final LinkedHashSet pendingLinks;
   public static boolean scheduled;
   public static final LruCache titleCache;
   public static final WeakHashMap viewRefs;

   static {
      titleCache = new LruCache(256);
      viewRefs = new WeakHashMap();
      pendingLinks = new LinkedHashSet();
   }

   public static void scheduleFlush() {
      // Posts only when no flush is already scheduled, no fetch is running and something is
      // pending. Setting scheduled before posting stops repeated calls in the 80 ms window from
      // posting twice.
      if (!scheduled && fetching.isEmpty() && !pendingLinks.isEmpty()) {
         scheduled = true;
         mainHandler.postDelayed(new DispatchTask((byte) 6), 80L);
      }

   }
}
