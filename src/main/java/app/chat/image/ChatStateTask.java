/*
 * Implements Kotlin's Function0 so the chat activity can hold one object per lifecycle step and
 * run it through invoke. The resume step registers the activity's socket listener, replays the
 * current connection state to it, refreshes the account, and reloads history and unread counts. It
 * may also start a heartbeat and a profile request. The reconnecting and isSending flags on the
 * activity keep those two calls from repeating while the flags stay set.
 */
package app.chat.image;

import kotlin.jvm.functions.Function0;
import app.chat2.LegacyChatStore;
import app.dispatch2.TaskDispatchRunnable;
import kotlin.Unit;
import app.upload.ApiClient2;
import app.upload.ChatSocketClient;
import app.upload.ConnectionState;
import app.upload.ForumClient;

import com.talverex.sailboat.Activity.chat.ChatActivity;

import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Runs one chat screen step chosen by mode: 0 resumes, 1 stops notifications and finishes, 2 only
 * stops notifications, and any other value gets the shared chat store.
 */
public final class ChatStateTask implements Function0 {

    public final ChatActivity activity;
    public final byte mode;


    public ChatStateTask(ChatActivity activity, byte mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {

        switch (mode) {
            case 0:
                ExecutorService executorService = ChatActivity.EXECUTOR;
                Unit result = Unit.INSTANCE;

                // All resume work is skipped when the session is invalid or the activity is
                // finishing or destroyed, but Unit is still returned.
                if (activity.isSessionValid() && !activity.isFinishing() && !activity.isDestroyed()) {
                    activity.isOnline.setValue(Boolean.TRUE);
                    activity.applyNotifications(true);
                    ChatSocketListener chatSocketListener = activity.eventHandler;
                    ChatSocketClient chatSocketClient = activity.store;
                    chatSocketClient.listeners.add(chatSocketListener);

                    ConnectionState state;
                    // The state is read while holding the client's monitor, and that snapshot is
                    // what gets posted to the listener.
                    synchronized (chatSocketClient) {
                        state = chatSocketClient.state;
                    }
                    // Deliver the current connection state to the newly added listener
                    chatSocketClient.mainHandler.post(new TaskDispatchRunnable(chatSocketListener, state, (byte) 23));
                    chatSocketClient.refreshAccount(activity);
                    // The heartbeat starts only if the socket is already connected and
                    // reconnecting is not yet set; setting the flag first stops a later resume
                    // from sending a second one.
                    if (chatSocketClient.isConnected() && !activity.reconnecting) {
                        activity.reconnecting = true;
                        activity.sendHeartbeat();
                    }
                    activity.isPaused = true;
                    activity.loadHistory();
                    activity.updateUnreadCounts((List) activity.sessionState.getValue());
                    // When hasSession is set, this resume only clears it and skips the profile
                    // request, so the next resume can make that request.
                    if (activity.hasSession) {
                        activity.hasSession = false;
                    } else {
                        long startTime = activity.startTime;
                        // isSending is set before the request, so the user is loaded at most once,
                        // and only for a positive startTime.
                        if (startTime > 0 && !activity.isSending && startTime > 0) {
                            activity.isSending = true;
                            ForumClient forumClient = ForumClient.getInstance();
                            String valueOf = String.valueOf(activity.startTime);
                            ChatApiCallback callback = new ChatApiCallback(activity, (byte) 0);
                            ApiClient2 apiClient2 = (ApiClient2) forumClient.client;
                            // The profile lookup goes through the client cast to ApiClient2, with
                            // an empty second argument, and its reply is handled by
                            // ChatApiCallback mode 0.
                            apiClient2.getUserProfile(valueOf, "", callback);
                        }
                    }
                }
                return result;
            case 1:
                executorService = ChatActivity.EXECUTOR;
                activity.applyNotifications(false);
                activity.finish();
                return Unit.INSTANCE;
            case 2:
                executorService = ChatActivity.EXECUTOR;
                activity.applyNotifications(false);
                return Unit.INSTANCE;
            default:
                executorService = ChatActivity.EXECUTOR;
                // Unlike the other modes, this returns the chat store instead of the unit
                // result.
                return LegacyChatStore.legacyKey.getSharedHelper(activity);
        }
    }
}
