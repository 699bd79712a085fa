/*
 * Runs one of three actions picked by the type byte: 0 toggles fullscreen, 1 calls setupSystemUi,
 * and any other value drives the live room's polling. Polling starts a request only when the
 * activity has started, has no request active and has a positive startTime. It then either fetches
 * new comments or reloads the whole room, and LiveCommentCallback handles the result.
 */
package live;

import app.upload.ForumClient;
import app.upload.SailboatApi;
import okhttp3.internal.connection.RealCall;

import android.os.SystemClock;

import com.talverex.sailboat.Activity.community.live.LiveRoomActivity;

public final class LiveRoomTask implements Runnable {
    public final byte type;
    public final LiveRoomActivity value;

    public LiveRoomTask(LiveRoomActivity activity, byte b) {
        this.type = b;
        this.value = activity;
    }

    @Override
    public final void run() {
        byte b = this.type;
        LiveRoomActivity liveRoomActivity = this.value;
        switch (b) {
            case 0:
                int i = LiveRoomActivity.INITIAL_STATE;
                liveRoomActivity.setFullscreen(!liveRoomActivity.fullscreen);
                return;
            case 1:
                int i2 = LiveRoomActivity.INITIAL_STATE;
                liveRoomActivity.setupSystemUi();
                return;
            default:
                int i3 = LiveRoomActivity.INITIAL_STATE;
                ForumClient forumClient = liveRoomActivity.commentAdapter;
                // The active check prevents overlapping requests; LiveCommentCallback clears it
                // when the result arrives.
                if (liveRoomActivity.started && !liveRoomActivity.active && liveRoomActivity.startTime > 0) {
                    // lastStopTime is captured now and handed to the callback, which acts only if
                    // canShowPanel accepts it.
                    int i4 = liveRoomActivity.lastStopTime;
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    // Shortly after a room refresh only comments are polled; otherwise the room is reloaded.
                    if (liveRoomActivity.connected && elapsedRealtime - liveRoomActivity.lastUpdateTime < ((long) (liveRoomActivity.hasPendingRefresh ? 30000 : 10000))) {
                        if (liveRoomActivity.hasPendingRefresh) {
                            liveRoomActivity.active = true;
                            long j = liveRoomActivity.startTime;
                            long lastCommentId = liveRoomActivity.roomPanel.getLastCommentId();
                            LiveCommentCallback liveCommentCallback = new LiveCommentCallback(liveRoomActivity, i4, (byte) 1);
                            liveRoomActivity.pendingTask = (RealCall) ((SailboatApi) forumClient.apiHolder).loadRoomMessages(j, lastCommentId, liveCommentCallback, "live_room_comments");
                            return;
                        }
                        // With discussion off inside the window, no request is made; only a delay
                        // of 5000 is passed.
                        liveRoomActivity.postHideDelayed(5000);
                        return;
                    }
                    liveRoomActivity.active = true;
                    long j2 = liveRoomActivity.startTime;
                    LiveCommentCallback liveCommentCallback2 = new LiveCommentCallback(liveRoomActivity, i4, (byte) 0);
                    // Sends a last comment id of 0, unlike the comment poll, which sends the
                    // panel's last id.
                    liveRoomActivity.pendingTask = (RealCall) ((SailboatApi) forumClient.apiHolder).loadRoomMessages(j2, 0, liveCommentCallback2, "live_room");
                    return;
                }
                return;
        }
    }
}
