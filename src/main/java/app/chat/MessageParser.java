/*
 * Turns a server message JSON object into a ChatMessage. Numeric fields may arrive as numbers or
 * as numeric strings, and timestamps may arrive as epoch numbers or in several text formats.
 * parseMessageWithDefaults supplies the current time and, depending on mask bits, clears the local
 * id or the incoming default before calling parseMessage. parseMessage reads ids through
 * optLongFrom and picks a client id from a chain of fallbacks. It then decides direction against
 * the user's id and converts the creation time with parseTimestamp, falling back to now.
 */
package app.chat;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.UUID;

import app.results.Results;
import app.text.StringUtils;
import app.text.Strings;
import app.lang.Equality;

import org.json.JSONObject;

/**
 * Message parser.
 */
public abstract class MessageParser {
    /**
     * Local date-time patterns, tried after the offset-aware forms; their results are placed in
     * the device's default zone.
     */
    public static final DateTimeFormatter spacedFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    public static final DateTimeFormatter tFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    /**
     * Returns epoch milliseconds, or fallback when raw is blank or matches no format. Each attempt
     * is wrapped so that a failure becomes a Result.Failure and the next format is tried: ISO
     * instant, offset date-time, then the spaced and the T-separated local patterns.
     */
    public static final long parseTimestamp(String raw, long fallback) {
        var value = raw;
        if (StringUtils.isBlank(value)) {
            return fallback;
        }
        var numeric = Strings.parseNumber(value);
        if (numeric != null) {
            var n = numeric.longValue();
            // Large values are already milliseconds, smaller ones are seconds.
            return n > 10000000000L ? n : n * 1000L;
        }
        Object parsed;
        try {
            parsed = Instant.parse(value).toEpochMilli();
        } catch (Throwable e) {
            parsed = new kotlin.Result.Failure(e);
        }
        // Each later attempt runs only while the previous one failed, so the first format that
        // parses wins.
        if (Results.exceptionOrNull(parsed) != null) {
            try {
                parsed = OffsetDateTime.parse(value).toInstant().toEpochMilli();
            } catch (Throwable e) {
                parsed = new kotlin.Result.Failure(e);
            }
        }
        if (Results.exceptionOrNull(parsed) != null) {
            try {
                parsed = LocalDateTime.parse(value, spacedFormat).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
            } catch (Throwable e) {
                parsed = new kotlin.Result.Failure(e);
            }
        }
        if (Results.exceptionOrNull(parsed) != null) {
            try {
                parsed = LocalDateTime.parse(value, tFormat).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
            } catch (Throwable e) {
                parsed = new kotlin.Result.Failure(e);
            }
        }
        // A remaining Failure means that no format matched; otherwise parsed holds the boxed
        // milliseconds from the successful attempt.
        return parsed instanceof kotlin.Result.Failure ? fallback : ((Number) parsed).longValue();
    }

    /**
     * Accepts a JSON number, truncated by longValue, or a numeric string. A missing key, JSON
     * null, an unparseable string or any other type yields fallback.
     */
    public static final long optLongFrom(long fallback, String key, JSONObject json) {
        if (!json.has(key) || json.isNull(key)) {
            return fallback;
        }
        var raw = json.opt(key);
        if (raw instanceof Number n) {
            return n.longValue();
        }
        if (raw instanceof String s) {
            var n = Strings.parseNumber(s);
            return n != null ? n.longValue() : fallback;
        }
        return fallback;
    }

    /**
     * Parses a message; bit 2 of the mask drops the local id, bit 4 drops the incoming default.
     */
    public static ChatMessage parseMessageWithDefaults(int mask, long selfId, String openingLongName, JSONObject json) {
        // An empty local id makes parseMessage skip it in the client id chain, and a null default
        // makes an undetermined direction count as outgoing.
        return MessageParser.parseMessage(json, selfId, (mask & 2) != 0 ? "" : openingLongName, (mask & 4) != 0 ? null : true, System.currentTimeMillis());
    }

    public static final ChatMessage parseMessage(JSONObject json, long selfId, String localId, Boolean incomingDefault, long now) {
        var localMessageId = localId;
        var root = MessageParser.optLongFrom(0L, "message_id", json);
        // id takes precedence, and message_id is used only when id is absent or null.
        var messageId = MessageParser.optLongFrom(root, "id", json);
        var conversationId = MessageParser.optLongFrom(0L, "conversation_id", json);
        var sequence = MessageParser.optLongFrom(0L, "sequence", json);
        // seq overrides sequence when it is present.
        var sequenceAlt = MessageParser.optLongFrom(sequence, "seq", json);
        var senderId = MessageParser.optLongFrom(0L, "sender_id", json);
        var recipientId = MessageParser.optLongFrom(0L, "recipient_id", json);
        var clientMessageId = StringUtils.normalize(json.optString((String) "client_message_id")).toString();
        if (clientMessageId.length() == 0) {
            // Fallback order: the given local id, then server:<id> when the server id is positive,
            // then seq:<conversation>:<sequence> when both are positive, otherwise local: plus a
            // dash-free random UUID. For example, id 0, conversation 7 and seq 3 give seq:7:3.
            clientMessageId = localMessageId.length() != 0 ? localMessageId : messageId > 0L ? "server:" + messageId : (conversationId <= 0L || sequenceAlt <= 0L) ? "local:" + Strings.replace(UUID.randomUUID().toString(), "-", "") : "seq:" + conversationId + ':' + sequenceAlt;
        }
        // Incoming when addressed to the user by someone else, never when sent by the user.
        boolean isIncoming = recipientId == selfId && senderId != selfId ? true : senderId == selfId || incomingDefault == null ? false : incomingDefault.booleanValue();
        // created_at wins over create_time, and the raw string is kept on the message alongside
        // the parsed time.
        var createdAtRaw = StringUtils.normalize(json.optString((String) "created_at", (String) json.optString((String) "create_time", (String) ""))).toString();
        var timeMs = MessageParser.parseTimestamp(createdAtRaw, now);
        boolean isImagePayload = Equality.isEqual(json.optString((String) "message_type"), (String) "image");
        String text = "";
        // Image messages flagged image_placeholder keep empty text; otherwise text falls back to
        // content.
        if (!isImagePayload || !json.optBoolean("image_placeholder")) {
            text = StringUtils.normalize(json.optString((String) "text", (String) json.optString((String) "content", (String) ""))).toString();
        }
        ChatImage image = null;
        if (isImagePayload) {
            // Without an explicit expiry, images expire a week after creation.
            var expiresAt = MessageParser.parseTimestamp(json.optString((String) "media_expires_at"), timeMs + 604800000L);
            image = new ChatImage(expiresAt);
        }
        // Parsed messages are always marked SENT, whatever the payload says.
        MessageStatus status = MessageStatus.SENT;
        return new ChatMessage(clientMessageId, messageId, conversationId, sequenceAlt, selfId, senderId, recipientId, text, createdAtRaw, timeMs, isIncoming, status, (ChatImage) image, 4096);
    }
}
