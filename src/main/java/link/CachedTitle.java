/*
 * Pairs a title with its expiry time, which is elapsedRealtime at construction plus ttlMillis.
 */
package link;

import android.os.SystemClock;

public final class CachedTitle {
   public final String title;
   public final long expiresAt;

   public CachedTitle(String title, long ttlMillis) {
      this.title = title;
      this.expiresAt = SystemClock.elapsedRealtime() + ttlMillis;
   }
}
