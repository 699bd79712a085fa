/*
 * Background task that combines a remote notification response with the local notice archive and
 * posts the outcome to the UI thread. It does work only while the view is on the same visit and
 * requestId equals the archive's epoch for the tag; otherwise run returns without posting.
 * Depending on whether the response holds data and on the category, it saves the response, builds
 * a page with NotificationParser.buildPage, and posts LoadTask, MediaLoadRunnable or
 * CommunityTaskRunnable.
 */
package app.notifications;

import android.app.Activity;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.jvm.functions.Function1;
import app.chat2.NoticeArchive;
import app.results.Results;
import kotlin.Unit;
import app.upload.UploadResult;

public final class NotificationLoader implements Runnable {

    public final NotificationsView context;

    public final int limit;

    public final JSONObject json;

    public final int page;

    public final long requestId;

    public final String category;

    public final String tag;

    public final Function1 listener;

    public final InteractionType filter;

    public final NoticeArchive store;

    public final UploadResult activityHolder;

    public final String query;

    public final long timestamp;

    public final int offset;

    public final boolean unread;

    public NotificationLoader(UploadResult activityHolder, long requestId,
            NoticeArchive archive, String tag,
            String category, InteractionType interactionType, int limit,
            JSONObject json, long timestamp,
            NotificationsView notificationsView, boolean unread, String query, int offset,
            Function1 listener, int page) {
        this.activityHolder = activityHolder;
        this.requestId = requestId;
        this.store = archive;
        this.tag = tag;
        this.category = category;
        this.filter = interactionType;
        this.limit = limit;
        this.json = json;
        this.timestamp = timestamp;
        this.context = notificationsView;
        this.unread = unread;
        this.query = query;
        this.offset = offset;
        this.listener = listener;
        this.page = page;
    }

    @Override
    public final void run() {
        NoticeArchive archive = store;
        String tag = this.tag;
        String category = this.category;
        InteractionType interactionType = filter;
        int limit = this.limit;
        JSONObject json = this.json;
        long timestamp = this.timestamp;
        Function1 listener = this.listener;
        int page = this.page;
        NotificationsView notificationsView = context;
        String query = this.query;
        // When isSameVisit is false, nothing is read, saved or posted.
        boolean sameVisit = NotificationsView.isSameVisit(notificationsView, tag, query, offset);
        Activity activity = notificationsView.activity;
        if (sameVisit) {
            UploadResult uploadResult = this.activityHolder;
            JSONObject response = (JSONObject) uploadResult.data;
            // Needs a successful result and a non-null data array; a success whose body is null or
            // has no data array counts as no data.
            boolean hasData = uploadResult.isSuccess()
                    && (response == null ? null : response.optJSONArray("data")) != null;
            try {
                long epoch = archive.getEpoch(tag);
                // This check sits inside the try, so a getEpoch exception is handled by the catch
                // like a failed archive read.
                if (requestId != epoch) {
                    return;
                }
                int length = 0;
                // The page is built before saving, and a save failure is only logged, so the UI
                // still receives the page with the remote flag true.
                if (hasData && category.equals("all")) {
                    Ready parsePage = NotificationParser.buildPage(category, interactionType, limit, response, json, timestamp, 32);
                    Object saved;
                    try {
                        archive.importNotices(requestId, tag, response);
                        saved = Unit.INSTANCE;
                    } catch (Throwable t) {
                        saved = new kotlin.Result.Failure(t);
                    }
                    Throwable saveError = Results.exceptionOf(saved);
                    if (saveError != null) {
                        Log.w("NotificationArchive", "\u901a\u77e5\u5f52\u6863\u4fdd\u5b58\u5931\u8d25", saveError);
                    }
                    activity.runOnUiThread(new LoadTask(listener, parsePage, tag, page, true, category, limit, notificationsView, query, offset, archive));
                }
                else {
                    // This import is not caught locally, so a failed import sends control to the
                    // outer catch.
                    if (hasData) {
                        archive.importNotices(requestId, tag, response);
                    }
                    JSONObject archivePage = json;
                    // Category all keeps the caller's json as the local page; other categories
                    // read their page from the archive after the import above.
                    if (!category.equals("all")) {
                        archivePage = archive.getNoticePage(limit, tag, category);
                    }
                    // With no remote data the local page must hold at least one item, unless limit
                    // is 1 and unread is set. Example: with limit 20, a local data array of 3
                    // gives length 3 and goes on to buildPage; a missing or empty array posts
                    // MediaLoadRunnable and stops.
                    if (!hasData && (limit != 1 || !unread)) {
                        if (archivePage != null) {
                            JSONArray optJSONArray = archivePage.optJSONArray("data");
                            if (optJSONArray != null) {
                                length = optJSONArray.length();
                            }
                        }
                        if (length <= 0) {
                            activity.runOnUiThread(new MediaLoadRunnable(listener, uploadResult, notificationsView, tag, query, this.offset));
                            return;
                        }
                    }
                    // The response is passed only when hasData is true, so a failed or data-less
                    // result never reaches the parser.
                    JSONObject remotePage = hasData ? response : null;
                    Ready parsePage2 = NotificationParser.buildPage(category, interactionType, limit, remotePage, archivePage, timestamp, 32);
                    activity.runOnUiThread(new LoadTask(listener, parsePage2, tag, page, hasData, category, limit, notificationsView, query, offset, archive));
                }
            }
            catch (Exception e) {
                // With remote data the page is rebuilt from the response alone, without a local
                // page; without remote data CommunityTaskRunnable is posted.
                Log.w("NotificationArchive", "\u672c\u5730\u901a\u77e5\u8bfb\u53d6\u5931\u8d25", e);
                if (hasData) {
                    Ready parsePage3 = NotificationParser.buildPage(category, interactionType, limit, response, null, timestamp, 32);
                    activity.runOnUiThread(new LoadTask(listener, parsePage3, tag, page, true, category, limit, notificationsView, query, offset, archive));
                }
                else {
                    activity.runOnUiThread(new CommunityTaskRunnable(listener, notificationsView, tag, query, this.offset));
                }
            }
        }
    }
}
