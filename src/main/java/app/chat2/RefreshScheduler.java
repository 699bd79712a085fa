/*
 * Queues at most one background refresh per username on a single shared worker thread.
 * scheduleRefresh needs a non-empty username and token. It skips users whose lastRefreshMs entry
 * is under 900000 ms old and users already in pendingKeys, then hands a BackgroundTask the
 * application context, username and token. This method only adds to pendingKeys and only reads
 * lastRefreshMs.
 */
package app.chat2;

import app.emoji2.BackgroundTask;

import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class RefreshScheduler {

	public static final ExecutorService executor;
	public static final ConcurrentHashMap.KeySetView pendingKeys;
	public static final ConcurrentHashMap lastRefreshMs;

	static {
        executor = Executors.newSingleThreadExecutor();
        pendingKeys = ConcurrentHashMap.newKeySet();
        lastRefreshMs = new ConcurrentHashMap();
    }

    public static void scheduleRefresh(Context context, String username, String token) {
        if(username != null && !username.isEmpty() && token != null) {
            if(!token.isEmpty()) {
                // At most one refresh per user every 15 minutes.
                if(System.currentTimeMillis() - ((Long)RefreshScheduler.lastRefreshMs.getOrDefault(username, 0L)).longValue() < 900000L) {
                    return;
                }
                // add is atomic, so when two calls for the same username race, only one of them
                // enqueues a task while the key stays in the set.
                if(!RefreshScheduler.pendingKeys.add(username)) {
                    return;
                }
                Context applicationContext = context.getApplicationContext();
                RefreshScheduler.executor.execute(new BackgroundTask(applicationContext, username, token, (byte)12));
            }
        }
    }
}
