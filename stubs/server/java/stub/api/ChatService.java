/*
 * Stand-in (stubs/) for the chat service's socket (wss://chat-service.example/ws), served by
 * ApiServer as a WebSocket upgrade. The first frame must be {"type":"auth","token":...}: a token
 * that is not one of the Store's sessions closes the socket with 4001, a good one gets
 * {"type":"auth_ok"}. Each later request is answered by its type with its request_id, from the
 * messages kept here in memory; a sent message is pushed as message_new to the recipient's open
 * sockets, a read mark as read_receipt to the other side's. The web API's get_conversations (the
 * messages page's list) is answered here too, from the same messages: the token's conversations,
 * the latest first (at most limit), each with its peer, last message and unread count.
 */
package stub.api;

import java.time.Instant;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ChatService {
    private final Store store;
    /** user id -> that user's authenticated sockets */
    private final Map<Integer, Set<WebSocket>> online = new LinkedHashMap<>();
    private final List<JSONObject> messages = new ArrayList<>();
    /** "conversation:user" -> the last sequence that user has read */
    private final Map<String, Long> readMarks = new LinkedHashMap<>();
    private long nextMessageId = 1;

    ChatService(Store store) {
        this.store = store;
    }

    /** One listener per socket: it remembers whose socket it is once auth passes. */
    WebSocketListener listener() {
        return new WebSocketListener() {
            private Integer user;

            @Override
            public void onMessage(WebSocket socket, String text) {
                try {
                    JSONObject request = new JSONObject(text);
                    if (user == null) {
                        user = authenticate(socket, request);
                        return;
                    }
                    socket.send(answer(user, request).toString());
                } catch (JSONException e) {
                    socket.close(1003, "bad_json");
                }
            }

            @Override
            public void onClosing(WebSocket socket, int code, String reason) {
                socket.close(code, reason);
                leave(user, socket);
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                leave(user, socket);
            }
        };
    }

    private Integer authenticate(WebSocket socket, JSONObject request) throws JSONException {
        Store.User user;
        synchronized (store) {
            user = "auth".equals(request.optString("type")) ? store.userOfToken(request.optString("token")) : null;
        }
        if (user == null) {
            socket.close(4001, "auth_failed");
            return null;
        }
        synchronized (this) {
            online.computeIfAbsent(user.id, id -> new LinkedHashSet<>()).add(socket);
        }
        socket.send(new JSONObject().put("type", "auth_ok").put("user_id", user.id).toString());
        return user.id;
    }

    private synchronized void leave(Integer user, WebSocket socket) {
        if (user != null && online.containsKey(user)) {
            online.get(user).remove(socket);
        }
    }

    synchronized JSONObject answer(int user, JSONObject request) throws JSONException {
        String type = request.optString("type");
        JSONObject reply;
        switch (type) {
            case "send_message":
                reply = send(user, request);
                break;
            case "get_history":
                reply = history(user, request);
                break;
            case "mark_read":
                reply = markRead(user, request);
                break;
            default:
                reply = Actions.error(400, "unknown type " + type);
        }
        return reply.put("type", type).put("request_id", request.optString("request_id"));
    }

    private JSONObject send(int user, JSONObject request) throws JSONException {
        long peer = request.optLong("recipient_id", request.optLong("peer_id"));
        String text = request.optString("text", request.optString("content")).trim();
        synchronized (store) {
            if (peer <= 0 || !store.users.containsKey((int) peer)) {
                return Actions.error(404, "no such user");
            }
        }
        if (text.isEmpty()) {
            return Actions.error(400, "empty message");
        }
        long conversation = conversationOf(user, peer);
        long now = System.currentTimeMillis();
        long sequence = 1;
        for (JSONObject m : messages) {
            if (m.getLong("conversation_id") == conversation) {
                sequence = m.getLong("sequence") + 1;
            }
        }
        JSONObject message = new JSONObject()
                .put("message_id", nextMessageId++)
                .put("conversation_id", conversation)
                .put("sequence", sequence)
                .put("sender_id", user)
                .put("recipient_id", peer)
                .put("client_message_id", request.optString("client_message_id"))
                .put("message_type", "text")
                .put("text", text)
                .put("created_at", LocalDateTime.ofInstant(Instant.ofEpochMilli(now), PostActions.ZONE).format(PostActions.TIME))
                .put("created_at_ms", now);
        messages.add(message);
        push((int) peer, new JSONObject().put("type", "message_new").put("message", message));
        return new JSONObject().put("code", 200).put("msg", "ok").put("message", message);
    }

    private JSONObject history(int user, JSONObject request) throws JSONException {
        long conversation = conversationOf(user, request.optLong("peer_user_id", request.optLong("peer_id")));
        long before = request.optLong("before_seq");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject m : messages) {
            if (m.getLong("conversation_id") == conversation && (before <= 0 || m.getLong("sequence") < before)) {
                found.add(m);
            }
        }
        // The latest limit messages before before_seq (when given), oldest first.
        int limit = Math.max(1, request.optInt("limit", 50));
        return new JSONObject().put("code", 200).put("msg", "ok")
                .put("messages", new JSONArray(found.subList(Math.max(0, found.size() - limit), found.size())));
    }

    private JSONObject markRead(int user, JSONObject request) throws JSONException {
        long conversation = request.optLong("conversation_id");
        long seq = request.optLong("last_read_seq");
        int other = 0;
        for (JSONObject m : messages) {
            if (m.getLong("conversation_id") == conversation) {
                other = m.getInt("sender_id") == user ? m.getInt("recipient_id") : m.getInt("sender_id");
            }
        }
        if (other == 0) {
            return Actions.error(404, "no such conversation");
        }
        readMarks.merge(conversation + ":" + user, seq, Math::max);
        push(other, new JSONObject().put("type", "read_receipt").put("conversation_id", conversation)
                .put("reader_id", user).put("last_read_seq", readMarks.get(conversation + ":" + user)));
        return new JSONObject().put("code", 200).put("msg", "ok");
    }

    /** get_conversations of the web API, in its envelope with the conversations as data. */
    synchronized JSONObject conversations(Map<String, String> p, String token) throws JSONException {
        Store.User me;
        synchronized (store) {
            me = store.userOfToken(token);
        }
        if (me == null) {
            return Actions.error(401, "请先登录");
        }
        int limit;
        try {
            limit = Math.max(1, Math.min(50, Integer.parseInt(p.getOrDefault("limit", "50").trim())));
        } catch (NumberFormatException e) {
            limit = 50;
        }
        Map<Long, JSONObject> last = new LinkedHashMap<>();
        Map<Long, Integer> unread = new LinkedHashMap<>();
        for (JSONObject m : messages) {
            long conversation = m.getLong("conversation_id");
            if (m.getInt("sender_id") != me.id && m.getInt("recipient_id") != me.id) {
                continue;
            }
            last.remove(conversation);
            last.put(conversation, m);
            boolean read = m.getLong("sequence") <= readMarks.getOrDefault(conversation + ":" + me.id, 0L);
            unread.merge(conversation, m.getInt("sender_id") != me.id && !read ? 1 : 0, Integer::sum);
        }
        List<Long> order = new ArrayList<>(last.keySet());
        JSONArray items = new JSONArray();
        for (int i = order.size() - 1; i >= 0 && items.length() < limit; i--) {
            JSONObject m = last.get(order.get(i));
            int peer = m.getInt("sender_id") == me.id ? m.getInt("recipient_id") : m.getInt("sender_id");
            Store.User user;
            synchronized (store) {
                user = store.users.get(peer);
            }
            items.put(new JSONObject()
                    .put("conversation_id", order.get(i))
                    .put("peer", new JSONObject().put("user_id", peer)
                            .put("username", user == null ? "" : user.username)
                            .put("avatar_url", user == null ? "" : user.avatar))
                    .put("last_message", m)
                    .put("last_message_created_at_ms", m.getLong("created_at_ms"))
                    .put("unread_count", unread.get(order.get(i))));
        }
        return Actions.ok(items);
    }

    /** The messages kept between two users, oldest first. */
    synchronized List<JSONObject> between(long a, long b) {
        long conversation = conversationOf(a, b);
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject m : messages) {
            if (m.optLong("conversation_id") == conversation) {
                found.add(m);
            }
        }
        return found;
    }

    /** One conversation per pair of users, the same id from either side. */
    private static long conversationOf(long a, long b) {
        return Math.min(a, b) * 1_000_000L + Math.max(a, b);
    }

    private void push(int user, JSONObject event) {
        for (WebSocket socket : online.getOrDefault(user, new LinkedHashSet<>())) {
            socket.send(event.toString());
        }
    }
}
