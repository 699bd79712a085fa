/*
 * Handles the outcome of the live room's network requests, choosing one of three paths by the type
 * byte set at construction: 0 for a room reload, 1 for a comment poll and any other value for a
 * sent comment. Each path first passes the value captured when the request was made to
 * canShowPanel, and does nothing if it is refused. Room and poll results clear active and
 * pendingTask, apply the response to the room panel, and pass the next delay to postHideDelayed; a
 * 404 shows its error and finishes the activity. A sent comment clears the draft on success and,
 * on a 409 or 404, marks the room as disconnected.
 */
package live;

import androidx.recyclerview.widget.RecyclerView;

import app.live.view.ChatMessage;
import app.live.view.CommentOverlay;
import app.live.view.DiscussionView;
import app.live.view.LiveRoomPanel;

import app.emoji2.StickerEditText;

import app.comment.CommentViews;

import app.upload.ResultCallback;
import app.upload.UploadResult;

import android.os.SystemClock;
import android.widget.Toast;

import com.talverex.sailboat.Activity.community.live.LiveRoomActivity;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LiveCommentCallback implements ResultCallback {
    /**
     * Selects the branch in onResult: 0, 1, or anything else.
     */
    public final byte type;
    /**
     * Checked with canShowPanel before any work; a result is dropped when that check fails.
     */
    public final int value;
    public final LiveRoomActivity activity;

    public LiveCommentCallback(LiveRoomActivity liveRoomActivity, int i, byte b) {
        this.type = b;
        this.activity = liveRoomActivity;
        this.value = i;
    }

    @Override
    public final void onResult(UploadResult uploadResult) {
        // Delay in ms after a room reload; it drops to 0 when discussion is enabled.
        long j = 10000;
        byte b = this.type;
        int i = this.value;
        LiveRoomActivity liveRoomActivity = this.activity;
        JSONArray optJSONArray;
        switch (b) {
            case 0:
                int i2 = LiveRoomActivity.INITIAL_STATE;
                if (liveRoomActivity.canShowPanel(i)) {
                    // Clearing active lets the next poll run, because LiveRoomTask starts no
                    // request while active is true.
                    liveRoomActivity.active = false;
                    liveRoomActivity.pendingTask = null;
                    String str;
                    if (uploadResult.isSuccess() && uploadResult.data != null) {
                        JSONObject jSONObject = (JSONObject) uploadResult.data;
                        str = jSONObject.optString("stream_url");
                        // Only a changed URL is passed to setPlayUrl and stored as roomId, so a
                        // repeated URL leaves the player as it is.
                        if (!Objects.equals(liveRoomActivity.roomId, str)) {
                            boolean z;
                            LiveRoomPanel liveRoomPanel = liveRoomActivity.roomPanel;
                            // Once connected, the player's own play-when-ready state is passed on;
                            // before the first success, firstLaunch is passed instead.
                            if (liveRoomActivity.connected) {
                                z = liveRoomActivity.roomPanel.getPlayWhenReady();
                            } else {
                                z = liveRoomActivity.firstLaunch;
                            }
                            liveRoomPanel.setPlayUrl(str, z);
                            liveRoomActivity.roomId = str;
                        }
                        liveRoomActivity.roomPanel.setRoomTitle(jSONObject.optString("title", "直播间"));
                        liveRoomActivity.roomPanel.setHost(jSONObject.optJSONObject("host"));
                        // hasPendingRefresh mirrors discussion_enabled, and LiveRoomTask uses it
                        // to pick comment polling and a 30000 ms freshness window.
                        liveRoomActivity.hasPendingRefresh = jSONObject.optBoolean("discussion_enabled");
                        liveRoomActivity.roomPanel.setDiscussionEnabled(liveRoomActivity.hasPendingRefresh);
                        liveRoomActivity.connected = true;
                        // lastUpdateTime starts the window in which LiveRoomTask polls comments
                        // instead of reloading the room.
                        liveRoomActivity.lastUpdateTime = SystemClock.elapsedRealtime();
                        // Example: with discussion enabled the delay is 0; with it off the delay
                        // stays 10000 ms.
                        if (liveRoomActivity.hasPendingRefresh) {
                            j = 0;
                        }
                        liveRoomActivity.postHideDelayed(j);
                        return;
                    } else if (uploadResult.code == 404) {
                        str = uploadResult.error;
                        Toast.makeText(liveRoomActivity, str, 0).show();
                        liveRoomActivity.finish();
                        return;
                    } else {
                        // Other failures show a toast only before the first successful load, so a
                        // connected viewer sees no toast on each retry.
                        if (!liveRoomActivity.connected) {
                            Toast.makeText(liveRoomActivity, uploadResult.error, 0).show();
                        }
                        liveRoomActivity.postHideDelayed(10000);
                        return;
                    }
                }
                return;
            case 1:
                int i3 = LiveRoomActivity.INITIAL_STATE;
                if (liveRoomActivity.canShowPanel(i)) {
                    liveRoomActivity.active = false;
                    liveRoomActivity.pendingTask = null;
                    if (uploadResult.isSuccess() && uploadResult.data != null) {
                        JSONObject jSONObject2 = (JSONObject) uploadResult.data;
                        // The poll response also carries discussion_enabled, so a false value
                        // moves LiveRoomTask off its comment-only branch.
                        liveRoomActivity.hasPendingRefresh = jSONObject2.optBoolean("discussion_enabled");
                        liveRoomActivity.roomPanel.setDiscussionEnabled(liveRoomActivity.hasPendingRefresh);
                        optJSONArray = jSONObject2.optJSONArray("items");
                        List<ChatMessage> arrayList = new ArrayList<>();
                        // A missing items array gives an empty batch, and entries that are not
                        // objects are skipped.
                        if (optJSONArray != null) {
                            for (int i4 = 0; i4 < optJSONArray.length(); i4++) {
                                JSONObject optJSONObject = optJSONArray.optJSONObject(i4);
                                if (optJSONObject != null) {
                                    arrayList.add(new ChatMessage(optJSONObject));
                                }
                            }
                        }
                        boolean optBoolean = jSONObject2.optBoolean("has_more");
                        LiveRoomPanel liveRoomPanel2 = liveRoomActivity.roomPanel;
                        // Captured before this response can set it, so the overlay is fed only
                        // after an earlier batch has reported has_more as false.
                        boolean z2 = liveRoomActivity.hasLastCommentId;
                        DiscussionView discussionView = liveRoomPanel2.commentPanel;
                        // Taken before insertion, so the overlay loop below compares against the
                        // id the list held before this batch.
                        long lastCommentId = discussionView.getLastCommentId();
                        List list;
                        RecyclerView.Adapter adapterNotifier;
                        int size;
                        // The list is left unchanged while commentsLocked is set or the batch is
                        // empty.
                        if (!(arrayList.isEmpty() || discussionView.commentsLocked)) {
                            list = discussionView.comments;
                            adapterNotifier = discussionView.commentAdapter;
                            int size2 = list.size();
                            long lastCommentId2 = discussionView.getLastCommentId();
                            // Each item must exceed the last kept id to be added. Example: a last
                            // id of 100 and a batch of 99, 101, 101, 102 adds 101 and 102.
                            for (ChatMessage chatMessage : arrayList) {
                                if (chatMessage.id > lastCommentId2) {
                                    list.add(chatMessage);
                                    lastCommentId2 = chatMessage.id;
                                }
                            }
                            size = list.size() - size2;
                            if (size != 0) {
                                // The adapter is told of the inserted range before any trim, so
                                // its positions match the list at each step.
                                adapterNotifier.notifyItemRangeInserted(size2, size);
                                // Keep at most 500 comments in the list.
                                if (list.size() > 500) {
                                    // Example: 520 items after insertion removes the oldest 20,
                                    // starting at index 0.
                                    int size3 = list.size() - 500;
                                    list.subList(0, size3).clear();
                                    adapterNotifier.notifyItemRangeRemoved(0, size3);
                                }
                                discussionView.updateEmptyView();
                                // Auto-scroll needs all four conditions as written; otherwise the
                                // new-comments button is flagged instead.
                                if (!discussionView.commentsRestored || discussionView.autoScrolling || !discussionView.loadPending || !discussionView.discussionVisible) {
                                    discussionView.hasNewComments = true;
                                    discussionView.updateNewCommentsButton();
                                } else if (arrayList.size() <= 10) {
                                    discussionView.scrollToBottom(true);
                                } else {
                                    discussionView.scrollToBottom(false);
                                }
                            }
                        }
                        long j2 = lastCommentId;
                        if (z2) {
                            // Uses the same ascending-id rule as the list; j2 advances even when
                            // the overlay skips the text.
                            for (ChatMessage chatMessage2 : arrayList) {
                                if (chatMessage2.id > j2) {
                                    CommentOverlay commentOverlay = liveRoomPanel2.overlay;
                                    String str2 = chatMessage2.content;
                                    ArrayDeque pendingSlots = commentOverlay.pendingSlots;
                                    // Text is queued only while the overlay is running with
                                    // comments enabled and the content is not null.
                                    if (!(!commentOverlay.running || !commentOverlay.commentsEnabled || str2 == null)) {
                                        // Line breaks become spaces so each entry is a single
                                        // line; content that is blank after trimming is dropped.
                                        str2 = str2.replace('\n', ' ').replace('\r', ' ').trim();
                                        if (!str2.isEmpty()) {
                                            // The overlay queue holds at most 40 entries.
                                            if (pendingSlots.size() == 40) {
                                                // Dropping the oldest entry keeps the newest 40.
                                                pendingSlots.removeFirst();
                                            }
                                            pendingSlots.addLast(str2);
                                            commentOverlay.schedule();
                                        }
                                    }
                                    j2 = chatMessage2.id;
                                }
                            }
                        }
                        // hasLastCommentId becomes true once a batch reports no more pages, and
                        // nothing here sets it back to false.
                        if (!optBoolean) {
                            liveRoomActivity.hasLastCommentId = true;
                        }
                        // 250 ms while more pages remain, so a backlog is fetched quickly; 5000 ms
                        // once caught up.
                        long j3 = optBoolean ? 250 : 5000;
                        liveRoomActivity.postHideDelayed(j3);
                        return;
                    } else if (uploadResult.code == 404) {
                        Toast.makeText(liveRoomActivity, uploadResult.error, 0).show();
                        liveRoomActivity.finish();
                        return;
                    } else {
                        // Other poll failures retry after 10000 ms with no toast.
                        liveRoomActivity.postHideDelayed(10000);
                        return;
                    }
                }
                return;
            default:
                int i5 = LiveRoomActivity.INITIAL_STATE;
                if (liveRoomActivity.canShowPanel(i)) {
                    // secondaryTask and the sending state are cleared on success and failure
                    // alike.
                    liveRoomActivity.secondaryTask = null;
                    LiveRoomPanel liveRoomPanel3 = liveRoomActivity.roomPanel;
                    boolean isSuccess = uploadResult.isSuccess();
                    DiscussionView discussionView2 = liveRoomPanel3.commentPanel;
                    discussionView2.setSending(false);
                    if (isSuccess) {
                        // Success empties the stored draft and cursor, and, if the input dialog
                        // exists, clears its text and dismisses it.
                        discussionView2.draft = "";
                        discussionView2.draftCursor = 0;
                        CommentViews inputDialog = discussionView2.inputDialog;
                        if (inputDialog != null) {
                            ((StickerEditText) inputDialog.editText).setText("");
                            ((app.sheet.BottomSheetDialog) discussionView2.inputDialog.dialog).dismiss();
                        }
                        discussionView2.updateInputHint();
                    }
                    if (uploadResult.isSuccess()) {
                        // Success also clears savedRoomId and savedTitle and passes a delay of 0.
                        liveRoomActivity.savedRoomId = "";
                        liveRoomActivity.savedTitle = "";
                        liveRoomActivity.postHideDelayed(0);
                        return;
                    }
                    Toast.makeText(liveRoomActivity, uploadResult.error, 0).show();
                    // On a 409 or 404, setting lastUpdateTime to 0 and connected to false sends
                    // LiveRoomTask down its full room reload branch next time.
                    if (uploadResult.code == 409 || uploadResult.code == 404) {
                        liveRoomActivity.lastUpdateTime = 0;
                        liveRoomActivity.connected = false;
                        liveRoomActivity.postHideDelayed(0);
                        return;
                    }
                    // Other failures only show the error toast.
                    return;
                }
                return;
        }
    }
}
