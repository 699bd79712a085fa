/*
 * Delivers a loaded notifications response to its callback, but only if the loader is still on the
 * visit described by url, tag and version. On a refresh in the all mode with a limit of one, it
 * may also queue a BackgroundTask for the same visit. The loader's snapshot of the last scheduled
 * url and position keeps that follow-up from being queued twice for the same pair.
 */
package app.notifications;

import app.chat2.NoticeArchive;

import java.util.concurrent.RejectedExecutionException;
import app.text.StringUtils;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class LoadTask implements Runnable {
    public final Function1 callback;
    public final Ready response;
    public final String url;
    public final int position;
    public final boolean refresh;
    public final String mode;
    public final int limit;
    public final NotificationsView loader;
    public final String tag;
    public final int version;
    public final NoticeArchive observer;

    public LoadTask(Function1 callback, Ready response, String url, int position, boolean refresh, String mode, int limit, NotificationsView loader, String tag, int version, NoticeArchive observer) {
        this.callback = callback;
        this.response = response;
        this.url = url;
        this.position = position;
        this.refresh = refresh;
        this.mode = mode;
        this.limit = limit;
        this.loader = loader;
        this.tag = tag;
        this.version = version;
        this.observer = observer;
    }

    @Override
    public final void run() {
        NoticeArchive observer = this.observer;
        NotificationsView loader = this.loader;
        String url = this.url;
        String tag = this.tag;
        int version = this.version;
        // A run whose url, tag or version no longer matches the loader's current visit does
        // nothing at all, so stale responses never reach the callback.
        if (NotificationsView.isSameVisit(loader, url, tag, version)) {
            callback.invoke(response);
            var position = this.position;
            Integer positionInt = position;
            // The pair compared against the snapshot; for url "u" and position 3 it is ("u", 3),
            // and a later run with the same url and position schedules nothing.
            var observerValue = new Pair(url, positionInt);
            if (refresh) {
                String currentMode = mode;
                // Calls equals on mode, so a null mode throws NullPointerException when refresh is
                // true.
                if (currentMode.equals("all")) {
                    if (limit == 1 && !StringUtils.areEqual(loader.visitStateSnapshot, observerValue)) {
                        // The snapshot is written before submission, so it stays set even if the
                        // executor rejects the task; the rejection is swallowed and the callback
                        // has already run.
                        loader.visitStateSnapshot = observerValue;
                        try {
                            loader.executor.execute(new BackgroundTask(loader, position, url, tag, version, observer));
                        } catch (RejectedExecutionException ignored) {
                        }
                    }
                }
            }
        }
    }
}
