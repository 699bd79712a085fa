/*
 * Runnable that performs one of several actions on a post-detail screen, chosen by a byte code
 * fixed at construction, so each instance always performs the same step. Most cases delegate to
 * the screen's own methods, but a few work directly: sending a form POST that toggles the post's
 * comments-closed flag, following or unfollowing the author, opening the replies sheet for a
 * pending notification, and positioning the sticky header. The screen's public fields serve as
 * shared state, and guard flags such as requesting and isFollowLoading are set before a request
 * starts, so repeat runs are skipped until those flags are cleared.
 */
package app.community.detail;

import app.notifications.ToggleResultHandler;
import okhttp3.Call;
import okhttp3.FormBody;
import app.live.player.VideoPlayerView;
import app.refresh.CollapsibleFrame;
import okhttp3.Request;
import app.upload.ApiClient;
import app.upload.ForumClient;
import app.upload.SailboatApi;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.sailboat.Activity.community.profile.Profile;
import com.talverex.sailboat.Activity.community.topic.TopicBoard;

import org.json.JSONException;
import org.json.JSONObject;

public final class TopicPostDetailTask implements Runnable
{
    /**
     * Every value from 0 to 15 has its own case; any other byte, negative ones included, falls
     * through to handlePendingAction.
     */
    public final byte action;
    public final TopicPostDetail detail;

    public TopicPostDetailTask(TopicPostDetail detail, byte action) {
        this.detail = detail;
        this.action = action;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                detail.refreshContent();
                return;
            case 1: {
                TopicPostDetail detail = this.detail;
                // The request asks for the opposite of the current state, for example isClosed
                // false sends closed=1.
                boolean closed = !detail.isClosed;
                // Setting requesting before the call means a second tap does nothing while the
                // flag stays set; a screen that is no longer alive gets no request at all.
                if (!detail.requesting && detail.isAlive()) {
                    detail.requesting = true;
                    long postId = detail.postId;
                    ForumClient client = detail.forumClient;
                    // The callback is given the post id and the requested value, so the result can
                    // be matched to what was asked.
                    TogglePropertyCallback callback = new TogglePropertyCallback(detail, postId, closed, (byte) 0);

                    ApiClient apiClient = ((SailboatApi) client.apiHolder).client;
                    try {
                        // Form fields are the action name, the post id, closed as 1 or 0 and an
                        // encoded timestamp, posted to the client's shared base URL.
                        FormBody.Builder form = new FormBody.Builder();
                        form.add("action", "set_post_comments");
                        form.add("post_id", String.valueOf(postId));
                        form.add("closed", closed ? "1" : "0");
                        form.add("timestamp", ApiClient.encodedTimestamp());
                        FormBody body = form.build();
                        Request.Builder requestBuilder = new Request.Builder();
                        requestBuilder.url(ApiClient.baseUrl);
                        requestBuilder.method("POST", body);
                        Request request = new Request(requestBuilder);
                        apiClient.requestData(apiClient.client.newCall(request), callback);
                    } catch (Exception e) {
                        // Failures while building or starting the call go to the same callback, so
                        // success and error both arrive through one path.
                        apiClient.deliverError(callback, "请求失败: " + e.getMessage());
                    }
                }
                return;
            }
            case 2: {
                detail.updateHeader();
                return;
            }
            case 3: {
                TopicPostDetail detail = this.detail;
                // Nothing runs once the activity is finishing or destroyed, so no sheet is created
                // for a window that is going away.
                if (!detail.isFinishing() && !detail.isDestroyed()) {
                    if (detail.pendingNotificationId > 0L) {
                        // The sheet is created on first use and reused on later runs, keeping the
                        // colour, reply target and source info it was built with.
                        if (detail.repliesSheet == null) {
                            detail.repliesSheet = new CommentRepliesSheet(detail,
                                    detail.forumClient, detail.backgroundColor,
                                    detail.replyTarget, detail.buildSourceInfo());
                        }
                        // The pending notification is recorded as the last one before the sheet
                        // opens, and the pending notice is cleared.
                        detail.lastNotificationId = detail.pendingNotificationId;
                        detail.pendingNotice = null;
                        detail.resetPendingState();
                        CommentRepliesSheet sheet = detail.repliesSheet;
                        long notificationId = detail.pendingNotificationId;
                        long previousId = detail.previousNotificationId;
                        // Opens the sheet on a placeholder row for the notified comment, with the
                        // previous notification id as the reply to show.
                        if (notificationId > 0L) {
                            // placeholder entry for the notified comment
                            JSONObject placeholder = new JSONObject();
                            try {
                                placeholder.put("id", notificationId);
                                placeholder.put("notification_placeholder", true);
                            } catch (JSONException e) {
                            }
                            sheet.show(new PostItem(1, notificationId, "", placeholder), previousId, true);
                        }
                        // Zeroing both ids after showing means a later run finds no pending id and
                        // skips, so one notification opens the sheet once.
                        detail.pendingNotificationId = 0L;
                        detail.previousNotificationId = 0L;
                    }
                }
                return;
            }
            case 4: {
                VideoPlayerView playerView = detail.feedController.player;
                // The inset shrinks linearly with the slide offset and is clamped at zero: full
                // title height at offset 0, half at 0.25, none from 0.5 up. For example, a
                // 200-pixel title block at offset 0.25 gives round(0.5 × 200) = 100.
                int bottomInset = Math.round(Math.max(0.0f,
                        1.0f - detail.overlay.slideOffset * 2.0f)
                        * (float) detail.overlay.titleBlock.getHeight());
                playerView.setControlsBottomInset(bottomInset);
                return;
            }
            case 5: {
                // Cases 5 and 10 differ only in the first argument, which is true here and false
                // in case 10.
                detail.setLoadingState(true, true);
                return;
            }
            case 6: {
                TopicPostDetail detail = this.detail;
                // Runs only once detail data has loaded and no refresh is in progress.
                if (detail.detailJson != null && !detail.isRefreshing) {
                    // With a known board and a non-empty id list the board is opened at the saved
                    // cursor; otherwise the screen returns to loading, drops its notification
                    // state and shows the empty view.
                    if (detail.boardId > 0 && !detail.boardIds.isEmpty()) {
                        TopicBoard.open(detail.boardId, detail, detail.boardIds, detail.boardCursor);
                    } else {
                        detail.setLoadingState(true, true);
                        detail.lastNotificationId = null;
                        detail.pendingNotice = null;
                        detail.resetPendingState();
                        detail.showEmptyState();
                    }
                }
                return;
            }
            case 7: {
                TopicPostDetail detail = this.detail;
                JSONObject detailJson = detail.detailJson;
                // Comments are reloaded with the current sort order and the post's content text,
                // which is empty if absent; the reload is skipped while the list scrolls or
                // refreshes.
                if (detailJson != null && !detail.isScrolling && !detail.isRefreshing) {
                    detail.loadComments(true, detail.postId, detail.sortOrder,
                            detailJson.optString("content"), "post", false);
                }
                return;
            }
            case 10: {
                detail.setLoadingState(false, true);
                return;
            }
            case 13: {
                TopicPostDetail detail = this.detail;
                // An overlay forces a black window background; without one the screen's own colour
                // is used, set on both the window drawable and the decor view before the content
                // refreshes.
                int color = detail.overlay == null ? detail.backgroundColor : Color.BLACK;
                Window window = detail.getWindow();
                window.setBackgroundDrawable(new ColorDrawable(color));
                window.getDecorView().setBackgroundColor(color);
                detail.refreshContent();
                return;
            }
            case 14: {
                TopicPostDetail detail = this.detail;
                // Until the header container, list and detail sheet all exist there is nothing to
                // position.
                if (detail.headerContainer == null || detail.recyclerView == null || detail.detailSheet == null) {
                    return;
                }
                // Positions read during a layout pass or with one pending would be stale, so
                // layoutRunnable is posted to the next animation frame instead.
                if (detail.listContainer.isInLayout() || detail.listContainer.isLayoutRequested()
                        || detail.recyclerView.isComputingLayout()
                        || detail.recyclerView.isLayoutRequested()) {
                    detail.listContainer.postOnAnimation(detail.layoutRunnable);
                    return;
                }
                // position of the first header item
                int headerIndex = -1;
                // Every element is cast to PostItem, so the list must hold only PostItem objects
                // or this loop throws.
                for (int i = 0; i < detail.items.size(); i++) {
                    if (((PostItem) detail.items.get(i)).type == 1) {
                        headerIndex = i;
                        break;
                    }
                }
                // With no type 1 item in the list, both the sticky frame and its content are
                // hidden.
                if (headerIndex < 0) {
                    CollapsibleFrame sticky = detail.stickyHeader;
                    sticky.content.setVisibility(View.GONE);
                    sticky.setVisibility(View.GONE);
                } else {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) detail.recyclerView.getLayoutManager();
                    if (layoutManager == null) {
                        return;
                    }
                    // The position is -1 when no row is laid out, which the branch below tests
                    // for.
                    int firstVisible = layoutManager.findFirstVisibleItemPosition();
                    View headerView = layoutManager.findViewByPosition(headerIndex);
                    // When the header row is laid out, its top edge relative to the list container
                    // decides whether the sticky header takes over.
                    if (headerView instanceof FrameLayout) {
                        int top;
                        View container = detail.listContainer;
                        if (container != null) {
                            int[] containerPos = new int[2];
                            int[] viewPos = new int[2];
                            container.getLocationOnScreen(containerPos);
                            headerView.getLocationOnScreen(viewPos);
                            // For example, a header at screen y 480 inside a container at y 300
                            // gives top 180; with a sticky height of 200, 180 <= 200, so the
                            // sticky header is updated.
                            top = viewPos[1] - containerPos[1];
                        } else {
                            top = detail.measureViewTop(headerView);
                        }
                        if (top <= detail.getStickyHeight()) {
                            detail.updateStickyHeader();
                        } else {
                            CollapsibleFrame sticky = detail.stickyHeader;
                            // The header still sits below the sticky area, so the sticky frame is
                            // attached to the header view with its content visible and the frame
                            // itself gone.
                            sticky.attachTo((FrameLayout) headerView);
                            sticky.content.setVisibility(View.VISIBLE);
                            sticky.setVisibility(View.GONE);
                        }
                    } else if (firstVisible != -1 && firstVisible > headerIndex) {
                        detail.updateStickyHeader();
                    } else {
                        CollapsibleFrame sticky = detail.stickyHeader;
                        sticky.content.setVisibility(View.GONE);
                        sticky.setVisibility(View.GONE);
                    }
                }
                return;
            }
            case 15: {
                detail.updateTitle();
                return;
            }
            case 8: {
                TopicPostDetail detail = this.detail;
                // The profile opens only for a positive user id, which is passed both as the name
                // string and as the id.
                if (detail.userId > 0) {
                    Profile.openProfile(detail, String.valueOf(detail.userId),
                            detail.userId, detail.sourceTag);
                    return;
                }
                return;
            }
            case 9: {
                TopicPostDetail detail = this.detail;
                // The guard skips the request while one is already loading, when the screen is not
                // visible, when there is no author, or when the screen is no longer alive.
                if (!detail.isFollowLoading && detail.isVisible
                        && detail.userId > 0L && detail.isAlive()) {
                    JSONObject detailJson = detail.detailJson;
                    String userId = String.valueOf(detail.userId);
                    // The loaded JSON decides the direction: true unfollows and false follows, and
                    // a missing key counts as false.
                    boolean wasFollowing = detailJson.optBoolean("is_following");
                    // The loading flag and markFollowPending are set before the request, so
                    // further runs are ignored until the flag is cleared.
                    detail.isFollowLoading = true;
                    detail.markFollowPending();

                    ToggleResultHandler callback = new ToggleResultHandler(detail, detailJson, wasFollowing, (byte) 2);
                    ForumClient client = detail.forumClient;
                    if (wasFollowing) {
                        client.unfollowUser(callback, userId);
                    } else {
                        client.followUser(callback, userId);
                    }
                }
                return;
            }
            case 11: {
                TopicPostDetail self = this.detail;
                // A deferred refresh runs only while the screen is not paused, and the flag is
                // cleared first so it runs once.
                if (self.pendingRefresh && !self.isPaused) {
                    self.pendingRefresh = false;
                    self.setRefreshing(true);
                    self.updateTitle();
                }
                return;
            }
            case 12: {
                detail.resetViews();
                detail.updateTitle();
                // After the views are rebuilt, an existing video view is attached again; without
                // one, only the views and title change.
                if (detail.videoView != null) {
                    detail.attachVideo(detail.videoView);
                }
                return;
            }
            default: {
                // This branch handles every code outside 0 to 15.
                detail.handlePendingAction();
                return;
            }
        }
    }
}
