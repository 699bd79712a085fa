/*
 * Keeps one authenticated WebSocket to the chat service and routes JSON requests through it.
 * refreshAccount loads the stored token and user, then posts a start task to the main thread.
 * connect opens the socket and tags its listener with a generation number. onSocketFailure drops
 * the broken socket and schedules a reconnect with exponential backoff. Each request that has a
 * callback is tracked in pendingRequests, keyed by its request_id, until it gets a reply, times
 * out or is failed in bulk. Callbacks and state changes are posted to the main looper, and the
 * connection flags are guarded by the instance lock.
 */
package app.upload;

import Logs.Logger2;

import app.camera.dispatch.ChainedBitSet;
import app.chat.image.ChatActionHandler;
import app.dispatch2.TaskDispatchRunnable;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import app.session.AppSettings;
import app.session.DeviceInfo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;
import app.results.Results;

public final class ChatSocketClient {
    private static final String WS_URL = "wss://chat-service.example/ws";
    private static final int INITIAL_RECONNECT_DELAY_MS = 2_000;
    private static final int MAX_RECONNECT_DELAY_MS = 60_000;
    private static final int REQUEST_TIMEOUT_MS = 20_000;
    private static final int MAX_BACKOFF_SHIFT = 5;
    private static final int NORMAL_CLOSE_CODE = 1000;

    /**
     * Volatile so that the double-checked lazy initialisation in getInstance publishes a fully
     * built client.
     */
    public static volatile ChatSocketClient instance;

    public final OkHttpClient client;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet<>();
    /**
     * Maps each request_id to its callback and the timeout runnable, so either can be cancelled
     * once the other path resolves the request.
     */
    public final ConcurrentHashMap<String, ToastCallbackHolder> pendingRequests = new ConcurrentHashMap<>();
    /**
     * Shared task instances let removeCallbacks cancel exactly these posts, because Handler
     * matches runnables by identity.
     */
    public final SessionTimeoutTask connectTask = new SessionTimeoutTask(this, (byte) 1);
    public final SessionTimeoutTask reconnectTask = new SessionTimeoutTask(this, (byte) 2);

    public WebSocket socket;
    /**
     * Incremented on each connect so events from an older socket's listener can be told apart by
     * generation.
     */
    public long connectionSeq;
    public int reconnectAttempts;
    public boolean connecting;
    public boolean reconnectScheduled;
    public boolean authenticated;
    /**
     * Starts true, so connect does nothing until refreshAccount supplies a non-empty token and
     * clears it.
     */
    public boolean stopped = true;
    public ConnectionState state = ConnectionState.STOPPED;
    public String token = "";
    public String userId = "";

    public ChatSocketClient() {
        OkHttpClient.Builder httpCallBuilder = new OkHttpClient.Builder();
        httpCallBuilder.connectTimeout(10L, TimeUnit.SECONDS);
        TimeUnit unit = TimeUnit.SECONDS;
        httpCallBuilder.readTimeout(10L, unit);
        // A ping every 20 seconds lets OkHttp detect a dead connection and report a failure.
        httpCallBuilder.pingInterval(20L, unit);
        httpCallBuilder.retryOnConnectionFailure(true);
        this.client = httpCallBuilder.build();
    }

    public static ChatSocketClient getInstance() {
        if (instance == null) {
            synchronized (ChatSocketClient.class) {
                if (instance == null) {
                    instance = new ChatSocketClient();
                }
            }
        }
        return instance;
    }

    /**
     * Sets stopped first so a failure callback racing with this call returns early instead of
     * scheduling a reconnect. Pending requests then fail with code 499.
     */
    public final synchronized void disconnect() {
        stopped = true;
        connecting = false;
        authenticated = false;
        token = "";
        userId = "";
        cancelReconnect();
        mainHandler.removeCallbacks(connectTask);
        closeConnection("client_disconnect");
        failPendingRequests(499, "连接已关闭");
        setState(ConnectionState.STOPPED);
    }

    public final boolean isConnected() {
        synchronized (this) {
            return authenticated && socket != null;
        }
    }

    /**
     * Returns early when stopped, already connecting, already holding a socket, or without a
     * token, so repeated calls never open a second socket.
     */
    public final synchronized void connect() {
        if (stopped || connecting || socket != null || token.isEmpty()) {
            return;
        }
        if (TextUtils.isEmpty(WS_URL)) {
            setState(ConnectionState.STOPPED);
            return;
        }

        connecting = true;
        authenticated = false;
        // The new generation goes to the listener along with this client.
        long generation = ++connectionSeq;
        setState(ConnectionState.CONNECTING);

        Request.Builder builder = new Request.Builder();
        builder.url(WS_URL);
        builder.addHeader("X-Sailboat-Device-Key", DeviceInfo.getInstallationId());
        builder.addHeader("X-Sailboat-Device-Name", DeviceInfo.deviceDisplayName);
        Request request = builder.build();
        socket = client.newWebSocket(request, new ChainedBitSet(this, generation, (byte) 10));
    }

    /**
     * Marks the client stopped so no reconnect follows. Pending requests are failed with 401
     * outside the lock, and the state becomes AUTH_FAILED.
     */
    public final void handleAuthFailure(String reason) {
        synchronized (this) {
            stopped = true;
            cancelReconnect();
            closeConnection(reason);
        }
        failPendingRequests(401, "登录状态失效");
        setState(ConnectionState.AUTH_FAILED);
    }

    // 连接断开时清理当前连接，并按指数退避安排重连
    public final void onSocketFailure(WebSocket failedSocket, String reason) {
        synchronized (this) {
            // A failure from a socket that is no longer current, such as one already replaced or
            // closed by closeConnection, is ignored.
            if (stopped || failedSocket == null || failedSocket != socket) {
                return;
            }
            socket = null;
            connecting = false;
            authenticated = false;
            mainHandler.removeCallbacks(connectTask);
            // If a reconnect is already queued, this returns before pending requests are failed
            // and before the backoff counter advances.
            if (reconnectScheduled) {
                return;
            }
            reconnectScheduled = true;
            setState(ConnectionState.RECONNECT_WAITING);
        }
        failedSocket.cancel();
        failPendingRequests(503, "连接中断：".concat(reason));
        long delay;
        synchronized (this) {
            // Delay is 2000 << min(attempts, 5), capped at 60000. For example, attempts 0 to 4
            // give 2s, 4s, 8s, 16s and 32s. From attempt 5 on, 64000 is clamped to 60000.
            delay = Math.min(INITIAL_RECONNECT_DELAY_MS << Math.min(reconnectAttempts,
                    MAX_BACKOFF_SHIFT), MAX_RECONNECT_DELAY_MS);
            reconnectAttempts++;
        }
        mainHandler.postDelayed(reconnectTask, delay);
    }

    // 通过已认证的连接发送请求，返回 request_id
    public final String sendMessage(JsonCallback toaster, JSONObject push) {
        // 获取推送 JSON 中的 request_id，若不存在则使用空字符串
        String requestId = push.optString("request_id", "");
        
        // 在同步块中检查连接状态：必须已认证且 socket 非空
        WebSocket currentSocket;
        // Only the socket reference is read under the lock. Sending happens outside it, so a
        // concurrent close can still make send return false.
        synchronized (this) {
            // 初始化当前 socket 变量
            currentSocket = null;
            // 仅在已认证时才获取 WebSocket 实例
            if (authenticated) {
                // 从字段中获取当前 WebSocket 连接
                currentSocket = socket;
            }
        }
        
        // 检查连接是否可用，若为空则返回错误
        if (currentSocket == null) {
            // 构建错误 JSON，包含 503 状态码、request_id 和错误信息
            JSONObject failed = buildErrorJson(503, requestId, "私信服务尚未连接");
            // 将错误结果发布到 UI 线程
            postResult(toaster, failed);
            // 返回 request_id
            return requestId;
        }
        
        // 若提供了回调，启动超时任务
        if (toaster != null) {
            // 创建超时任务，定时在超时后触发
            TaskDispatchRunnable timeout = new TaskDispatchRunnable(this, requestId, (byte) 25);
            // 将请求 ID 与回调和超时任务一起存入 pendingRequests 映射
            pendingRequests.put(requestId, new ToastCallbackHolder(toaster, timeout));
            // 在主线程延迟执行超时任务
            mainHandler.postDelayed(timeout, REQUEST_TIMEOUT_MS);
        }
        
        // 通过 WebSocket 发送消息字符串
        if (!currentSocket.send(push.toString())) {
            // 发送失败，构建错误 JSON
            JSONObject failed = buildErrorJson(503, requestId, "消息发送失败");
            // 从 pendingRequests 中移除该请求的回调
            ToastCallbackHolder pending = pendingRequests.remove(requestId);
            // 若存在待处理回调
            if (pending != null) {
                // 取消对应的超时任务
                mainHandler.removeCallbacks(pending.responseCallback);
                // 发布失败结果到 UI 线程
                postResult(pending.toaster, failed);
            }
        }
        // 返回 request_id
        return requestId;
    }

    // 发送标记已读通知，标记会话中已读的最新消息
    public final void markRead(long conversationId, long lastReadSeq, ChatActionHandler callback) {
        // 验证会话 ID 为正数
        requirePositive("conversationId", conversationId);
        // 验证最后已读 seq 为正数
        requirePositive("lastReadSeq", lastReadSeq);
        // 构建 mark_read 事件信封
        JSONObject ack = buildEnvelope("mark_read");
        // 放入会话 ID
        putJsonField(ack, "conversation_id", conversationId);
        // 放入最后已读 seq
        putJsonField(ack, "last_read_seq", lastReadSeq);
        // 发送请求
        sendMessage(callback, ack);
    }

    /**
     * Works on a snapshot of the entries. Only the call whose remove returns the holder delivers
     * the error, so no callback receives two results from here.
     */
    public final void failPendingRequests(int code, String msg) {
        // 创建 pendingRequests 条目列表的副本
        ArrayList<Map.Entry<String, ToastCallbackHolder>> entries = new ArrayList<>(pendingRequests.entrySet());
        // 遍历所有待处理请求
        for (Map.Entry<String, ToastCallbackHolder> entry : entries) {
            // 从 pendingRequests 中移除该请求并获取待处理信息
            ToastCallbackHolder pending = pendingRequests.remove(entry.getKey());
            // 若待处理信息为空则跳过
            if (pending == null) {
                continue;
            }
            // 取消对应的超时任务
            mainHandler.removeCallbacks(pending.responseCallback);
            // 向回调发送包含错误信息的失败结果
            postResult(pending.toaster, buildErrorJson(code, entry.getKey(), msg));
        }
    }

    /**
     * Updates the state under the lock but posts the notification outside it. Setting the same
     * state twice does not notify twice.
     */
    public final void setState(ConnectionState newState) {
        // 在同步块中检查状态是否变化
        synchronized (this) {
            // 若新状态与当前状态相同，直接返回
            if (state == newState) {
                return;
            }
            // 更新内部状态
            state = newState;
        }
        // 在主线程投递状态变化
        mainHandler.post(new TaskDispatchRunnable(this, newState, (byte) 22));
    }

    // 读取已保存的账号信息，按需重建连接；令牌为空时断开
    public final void refreshAccount(Context context) {
        String loadedUserId = AppSettings.getUsername();
        String loadedToken = AppSettings.getToken();
        synchronized (this) {
            context.getApplicationContext();
            String normalizedUserId = loadedUserId == null ? "" : loadedUserId.trim();
            String normalizedToken = loadedToken == null ? "" : loadedToken.trim();

            // A blank or missing token is treated as a logout and fully disconnects.
            if (normalizedToken.isEmpty()) {
                disconnect();
                return;
            }
            // If the credentials are unchanged and a socket, a connect attempt or a queued
            // reconnect already exists, nothing is restarted.
            if (TextUtils.equals(this.token, normalizedToken)
                    && TextUtils.equals(this.userId, normalizedUserId)
                    && !stopped
                    && (socket != null || connecting || reconnectScheduled)) {
                return;
            }

            stopped = false;
            connecting = false;
            authenticated = false;
            // Resets the backoff and drops any old connection, so the new credentials start fresh
            // on the posted task.
            reconnectAttempts = 0;
            this.userId = normalizedUserId;
            this.token = normalizedToken;
            cancelReconnect();
            closeConnection("account_refresh");
            mainHandler.post(new SessionTimeoutTask(this, (byte) 0));
        }
    }

    public final synchronized void cancelReconnect() {
        reconnectScheduled = false;
        mainHandler.removeCallbacks(reconnectTask);
    }

    /**
     * Clears socket before closing, so the closing socket's own failure callback no longer matches
     * socket and is ignored.
     */
    public final synchronized void closeConnection(String reason) {
        WebSocket current = socket;
        socket = null;
        connecting = false;
        authenticated = false;
        mainHandler.removeCallbacks(connectTask);
        if (current != null) {
            current.close(NORMAL_CLOSE_CODE, reason);
        }
    }

    /**
     * A null callback is silently skipped. Otherwise the result is delivered on the main thread.
     */
    public final void postResult(JsonCallback callback, JSONObject result) {
        if (callback != null) {
            TaskDispatchRunnable runnable = new TaskDispatchRunnable(callback, result, (byte) 24);
            mainHandler.post(runnable);
        }
    }

    /**
     * The argument must be non-null because trim is called on it. An empty value yields a
     * generated "android:" id followed by 32 hex characters. Otherwise the value must be 8 to 64
     * characters from the allowed set, so "abc" returns null.
     */
    public static String validateClientMessageId(String value) {
        String id = value.trim();
        if (id.isEmpty()) {
            return "android:" + UUID.randomUUID().toString().replace("-", "");
        }
        if (!id.matches("[A-Za-z0-9_.:-]{8,64}")) {
            Logger2.warn("clientMessageId 只能包含字母、数字、_、.、:、-，长度 8~64");
            return null;
        }
        return id;
    }

    public static void validateText(String text, boolean allowEmpty) {
        // Counts code points, not UTF-16 units, so an emoji stored as a surrogate pair counts as
        // one character toward the 1000 limit.
        int length = text.codePointCount(0, text.length());
        if (!allowEmpty && length == 0) {
            Logger2.warn("text 不能为空");
            return;
        }
        if (length > 1000) {
            Logger2.warn("text 不能超过 1000 个 Unicode 字符");
            return;
        }
    }

    /**
     * Only logs a warning for zero or negative values. It returns normally either way.
     */
    public static void requirePositive(String name, long value) {
        if (value > 0L) {
            return;
        }
        Logger2.warn(name.concat(" 必须大于 0"));
    }

    public static JSONObject buildEnvelope(String type) {
        JSONObject json = new JSONObject();
        putJsonField(json, "type", type);
        // Each envelope gets a fresh random request_id, which sendMessage later uses as its
        // pendingRequests key.
        putJsonField(json, "request_id", "android:" + UUID.randomUUID().toString().replace("-", ""));
        return json;
    }

    public static void putJsonField(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException error) {
            android.util.Log.e("ChatSocketClient", "JSON 参数构建失败: ".concat(key), error);
        }
    }

    /**
     * Gives every client-side failure the same client_error shape, carrying the request_id so the
     * caller can match it.
     */
    public static JSONObject buildErrorJson(int code, String requestId, String msg) {
        JSONObject json = new JSONObject();
        putJsonField(json, "type", "client_error");
        putJsonField(json, "code", code);
        putJsonField(json, "msg", msg);
        putJsonField(json, "request_id", requestId);
        return json;
    }
}
