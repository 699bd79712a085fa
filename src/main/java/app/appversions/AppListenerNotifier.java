/*
 * Tells every listener registered in AppDownloadManager.listeners about appId. It does this by
 * passing each listener its own newly built DownloadState2 for that id, created with zero byte
 * counts.
 */
package app.appversions;

import kotlin.jvm.functions.Function1;

import java.util.Iterator;

public final class AppListenerNotifier implements Runnable {

    public final long appId;

    public AppListenerNotifier(long appId) {
        this.appId = appId;
    }

    @Override
    public final void run() {
        Iterator<Function1> it = AppDownloadManager.listeners.iterator();

        while (it.hasNext()) {
            Function1 downloadController = it.next();

            DownloadState2 downloadState2 = new DownloadState2(this.appId, null, 0L, 0L, 30);
            downloadController.invoke(downloadState2);
        }
    }
}
