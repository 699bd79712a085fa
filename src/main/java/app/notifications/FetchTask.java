/*
 * Loads one page of notifications for a category. It reads the cached epoch, cleared id, page JSON
 * and payload size from the NoticeArchive, and posts the cached first page to the UI thread at
 * once. It then starts a network request whose callback, a TaskLauncher, receives all of those
 * cached values. Each archive read turns a throw into a default value, so the task does not fail
 * on it. The refresh and the request start only while isSameVisit still accepts this cache key,
 * visit id and generation.
 */
package app.notifications;

import app.chat2.NoticeArchive;
import app.chat2.RefreshScheduler;
import kotlin.jvm.functions.Function1;
import okhttp3.Request;
import okhttp3.OkHttpClient;
import app.upload.TokenApi;
import okhttp3.Call;
import app.upload.ApiClient;
import app.upload.ForumClient;

import org.json.JSONObject;

public final class FetchTask implements Runnable {
    public final NotificationsView notificationsView;
    public final int page;
    public final String category;
    public final InteractionType interactionType;
    public final String cacheKey;
    public final String visitId;
    public final NoticeArchive archive;
    public final Function1 onLoaded;
    public final int offset;
    /**
     * Passed with cacheKey and visitId to isSameVisit, and on to LoadTask and TaskLauncher
     * unchanged.
     */
    public final int generation;
    public FetchTask(NotificationsView notificationsView, int page, String category,
            InteractionType interactionType,
            String cacheKey, String visitId, NoticeArchive archive,
            Function1 onLoaded, int offset, int generation) {
        this.notificationsView = notificationsView;
        this.page = page;
        this.category = category;
        this.interactionType = interactionType;
        this.cacheKey = cacheKey;
        this.visitId = visitId;
        this.archive = archive;
        this.onLoaded = onLoaded;
        this.offset = offset;
        this.generation = generation;
    }

    @Override
    public final void run() {
        final int page = this.page;
        final String category = this.category;
        final String cacheKey = this.cacheKey;
        final NoticeArchive archive = this.archive;
        Object epochResult;
        try {
            // Each read is wrapped the same way: a thrown error becomes a kotlin.Result.Failure,
            // which the following line swaps for a default.
            epochResult = archive.getEpoch(cacheKey);
        } catch (Throwable th) {
            epochResult = new kotlin.Result.Failure(th);
        }
        // A failed epoch read gives -1. The cleared id below falls back to 0, the page to null and
        // the payload check to false.
        long epoch = ((Number) (((epochResult instanceof kotlin.Result.Failure) ? Long.valueOf(-1L) : epochResult))).longValue();
        Object clearedIdResult;
        try {
            clearedIdResult = archive.getClearedId(cacheKey);
        } catch (Throwable th) {
            clearedIdResult = new kotlin.Result.Failure(th);
        }
        long clearedId = ((Number) (((clearedIdResult instanceof kotlin.Result.Failure) ? 0L : clearedIdResult))).longValue();
        Object pageResult;
        try {
            pageResult = archive.getNoticePage(page, cacheKey, category);
        } catch (Throwable th) {
            pageResult = new kotlin.Result.Failure(th);
        }
        JSONObject cachedPage = (JSONObject) (((pageResult instanceof kotlin.Result.Failure) ? null : pageResult));
        Object payloadResult;
        try {
            // Only whether the stored payload size is above zero is kept, so a size of 0 counts as
            // no payload.
            payloadResult = Boolean.valueOf(archive.getPayloadSize(cacheKey) > 0L);
        } catch (Throwable th) {
            payloadResult = new kotlin.Result.Failure(th);
        }
        boolean hasPayload = ((Boolean) (((payloadResult instanceof kotlin.Result.Failure) ? Boolean.FALSE : payloadResult))).booleanValue();
        final NotificationsView notificationsView = this.notificationsView;
        final InteractionType interactionType = this.interactionType;
        final String visitId = this.visitId;
        final Function1 onLoaded = this.onLoaded;
        final int offset = this.offset;
        final int generation = this.generation;
        // Show the cached first page right away while the fresh one loads
        if (page == 1 && cachedPage != null && hasPayload) {
            // Needs page 1, a cached page and a non-empty payload. The LoadTask gets false
            // together with the same key, visit id, generation and archive.
            Ready cachedResult = NotificationParser.buildPage(category, interactionType, page, null, cachedPage, 0L, 64);
            notificationsView.activity.runOnUiThread(new LoadTask(
                    onLoaded, cachedResult, cacheKey, offset, false, category, page,
                    notificationsView, visitId, generation, archive));
        }
        // Checked after the cached post, so a cached page is still shown when the visit has moved
        // on, but then no refresh or request is started.
        if (NotificationsView.isSameVisit(notificationsView, cacheKey, visitId, generation)) {
            RefreshScheduler.scheduleRefresh(notificationsView.activity,
                    cacheKey, visitId);
            ForumClient forumClient = ForumClient.getInstance();
            // TaskLauncher receives everything read above, including the cached page, the epoch
            // and the cleared id, to handle the response.
            TaskLauncher launcher = new TaskLauncher(notificationsView, cacheKey, visitId,
                    generation, epoch, archive, category,
                    interactionType, page, cachedPage, clearedId,
                    hasPayload, onLoaded, offset);
            TokenApi apiClient = (TokenApi) forumClient.head;
            ApiClient executor = apiClient.apiClient;
            try {
                // Building the request or the call may throw. That exception becomes an error
                // message delivered to the same launcher, so it does not escape run.
                Request request = apiClient.notificationsRequest(page, category);
                OkHttpClient httpClient = executor.client;
                executor.queryInfo(httpClient.newCall(request), launcher);
            } catch (Exception e) {
                executor.deliverError(launcher, "Error preparing request: " + e.getMessage());
            }
        }
    }

}
