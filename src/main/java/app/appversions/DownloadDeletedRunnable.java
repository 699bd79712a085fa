package app.appversions;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * Posted by AppDownloadManager.deleteDownload: tells every download listener that the id has no
 * download any more, as an IDLE state with no bytes.
 */
public final class DownloadDeletedRunnable implements Runnable {

    public final long id;

    public DownloadDeletedRunnable(long id) {
        this.id = id;
    }

    @Override
    public final void run() {
        DownloadState2 state = new DownloadState2(this.id, DownloadState.IDLE, 0L, 0L, "");
        for (Object listener : new ArrayList(AppDownloadManager.listeners)) {
            ((Function1) listener).invoke(state);
        }
    }
}
