/*
 * Keeps chat messages per account and peer in a native database file that is reached only through
 * Jni calls on dbPath. Constructing the store first copies an older SQLite database into that file
 * when the new file is absent. toRow and fromRow convert a ChatMessage to and from 13 strings,
 * which saveMessage writes and loadMessages reads back. clearConversation gets read cursors from
 * the server through fetchReadState, clears the local conversation up to the peer's last read
 * sequence, then records that point in SharedPreferences. The synchronized methods serialize
 * database access on one instance.
 */
package app.chat2;

import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import app.text.Strings;
import app.text.TextChecks;

import app.notifications.TaskRunnable4;

import app.chat.ChatImage;
import app.chat.ChatMessage;
import app.chat.MessageStatus;

import app.lang.Equality;

import app.collect.DefaultCallbacks;

import kotlin.collections.CollectionsKt;
import app.collections.ListUtils;

import app.errors.ErrorFactory;

import app.notifications.TaskRunnable4;

import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;

import kotlin.Pair;

import app.session.AppSettings;

import kotlin.io.CloseableKt;
import app.ui2.MathUtils;

import app.ui3.ListFactory;

import app.upload.ForumClient;
import app.upload.UploadResult;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talverex.sailboat.Jni;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LegacyChatStore {
    public static final DefaultCallbacks legacyKey;
    public static volatile LegacyChatStore instance;
    public final Context appContext;
    /**
     * Absolute path of chat_messages.db in the app's files directory, passed to every Jni call;
     * the legacy SQLite file with the same name sits in the databases directory instead.
     */
    public final String dbPath;

    public LegacyChatStore(Context context) {
        super();
        this.appContext = context.getApplicationContext();
        Context applicationContext = context.getApplicationContext();
        File file = new File(applicationContext.getFilesDir(), "chat_messages.db");
        this.dbPath = file.getAbsolutePath();
        File legacyFile = applicationContext.getDatabasePath("chat_messages.db");
        // The import runs only when the native file does not exist yet and a legacy file is
        // present, so once the native file exists the SQLite database is not read again.
        if(!file.exists() && legacyFile.isFile()) {
            // Moves the old SQLite store into the native one; a failed import is ignored.
            try {
                SQLiteDatabase database = SQLiteDatabase.openDatabase(legacyFile.getAbsolutePath(), null, SQLiteDatabase.OPEN_READONLY);
                try {
                    // Each collected row is a flat list of 16 strings whose first field names its
                    // kind: M for a message, S for a conversation clear state and D for a deleted
                    // message. All three kinds share one slot layout, so they travel together in a
                    // single array.
                    ArrayList rows = new ArrayList<>();
                    boolean hasFailureReason = false;
                    // Older schemas may lack failure_reason, so the column list is checked first;
                    // this lets the message query substitute an empty literal instead of failing
                    // on an unknown column.
                    Cursor columns = database.rawQuery("PRAGMA table_info(messages)", null);
                    try {
                        int nameIndex = columns.getColumnIndex("name");
                        while(columns.moveToNext()) {
                            if(nameIndex >= 0 && Equality.areEqual(columns.getString(nameIndex), "failure_reason")) {
                                hasFailureReason = true;
                                break;
                            }
                        }
                    }
                    catch(Throwable t) {
                        // closeFinally closes the cursor without losing the original throwable,
                        // which is then rethrown so the outer handler abandons the import.
                        CloseableKt.closeFinally(columns, t);
                        throw t;
                    }
                    columns.close();
                    // Message row slots: 1 account_key, 2 local_id, 3 to 8 server_id through
                    // recipient_id, 9 body, 10 created_at, 11 created_at_ms, 12 is_mine, 13
                    // status, 14 failure_reason, and an empty slot 15 that D rows use for the
                    // message key.
                    Cursor messages = database.rawQuery(StringsKt.trimIndent("\n                        SELECT account_key, local_id, server_id, conversation_id,\n                               sequence_id, peer_id, sender_id, recipient_id, body,\n                               created_at, created_at_ms, is_mine, status,\n                               "
                            + (hasFailureReason ? "failure_reason" : "''")
                            + " AS failure_reason\n                        FROM messages\n                        "), null);
                    try {
                        while(messages.moveToNext()) {
                            ListUtils.addAllTo(ListFactory.listOf(new String[]{"M", messages.getString(0),
                                    messages.getString(1), String.valueOf(messages.getLong(2)),
                                    String.valueOf(messages.getLong(3)), String.valueOf(messages.getLong(4)),
                                    String.valueOf(messages.getLong(5)), String.valueOf(messages.getLong(6)),
                                    String.valueOf(messages.getLong(7)), messages.getString(8), messages.getString(9),
                                    String.valueOf(messages.getLong(10)), String.valueOf(messages.getInt(11)),
                                    String.valueOf(messages.getInt(12)), messages.getString(13), ""}), rows);
                        }
                    }
                    catch(Throwable t) {
                        CloseableKt.closeFinally(messages, t);
                        throw t;
                    }
                    messages.close();
                    // A failure while reading the conversation state is skipped.
                    try {
                        Cursor states = database.rawQuery("SELECT account_key, peer_id, cleared_at_ms,\n       cleared_through_sequence\nFROM conversation_state", null);
                        try {
                            while(states.moveToNext()) {
                                // State rows reuse that layout: cleared_through_sequence goes in
                                // the sequence slot 5, peer_id in the peer slot 6 and
                                // cleared_at_ms in the created_at_ms slot 11, with blanks or zeros
                                // elsewhere.
                                ListUtils.addAllTo(ListFactory.listOf(new String[]{"S", states.getString(0), "", "0", "0",
                                        String.valueOf(states.getLong(3)), String.valueOf(states.getLong(1)), "0",
                                        "0", "", "", String.valueOf(states.getLong(2)), "0", "0", "", ""}), rows);
                            }
                        }
                        catch(Throwable t) {
                            CloseableKt.closeFinally(states, t);
                            throw t;
                        }
                        states.close();
                    }
                    catch(Throwable ignored) {
                    }
                    // A failure while reading the deleted messages is skipped.
                    try {
                        Cursor deleted = database.rawQuery("SELECT account_key, peer_id, message_key, deleted_at_ms\nFROM deleted_messages", null);
                        try {
                            while(deleted.moveToNext()) {
                                // Deleted-message rows put peer_id in slot 6, deleted_at_ms in
                                // slot 11 and message_key in the final slot 15.
                                ListUtils.addAllTo(ListFactory.listOf(new String[]{"D", deleted.getString(0), "", "0", "0",
                                        "0", String.valueOf(deleted.getLong(1)), "0", "0", "", "",
                                        String.valueOf(deleted.getLong(3)), "0", "0", "", deleted.getString(2)}), rows);
                            }
                        }
                        catch(Throwable t) {
                            CloseableKt.closeFinally(deleted, t);
                            throw t;
                        }
                        deleted.close();
                    }
                    catch(Throwable ignored) {
                    }
                    // This is reached only after all three reads. A failure while reading messages
                    // therefore imports nothing, while a missing conversation_state or
                    // deleted_messages table only drops those rows.
                    Jni.importLegacyChatDb(file.getAbsolutePath(), (String[])rows.toArray(new String[0]));
                }
                catch(Throwable t) {
                    CloseableKt.closeFinally(database, t);
                    throw t;
                }
                database.close();
            }
            catch(Throwable ignored) {
            }
        }
    }

    /**
     * Produces the 13 fields that fromRow reads back, in the same order. Slot 12 carries either
     * the image expiry as JSON or the failure reason: a message with an image expiring at 5000
     * gives {"expires":5000}, and one without an image gives its failureReason.
     */
    public static String[] toRow(ChatMessage message) {
        try {
            ChatImage image = message.image;
            String extra;
            if(image == null || (extra = new JSONObject().put("expires", image.expiresAtMillis).toString()) == null) {
                extra = message.failureReason;
            }
            return new String[]{message.localId, String.valueOf(message.serverId), String.valueOf(message.conversationId), String.valueOf(message.sequence), String.valueOf(message.peerId), String.valueOf(message.senderId), String.valueOf(message.recipientId), message.text, message.createdAt, String.valueOf(message.createdAtMillis), message.isMine ? "1" : "0", String.valueOf(message.status.code), extra};
        }
        catch(Throwable thrown) {
            // JSONObject.put declares JSONException; sneakyThrow rethrows it unchanged even though
            // toRow has no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns null rather than throwing when the row does not have exactly 13 fields, when any
     * numeric field fails to parse, or when the mine flag is neither "1" nor "0".
     */
    public static ChatMessage fromRow(List row) {
        if(row.size() == 13) {
            Integer statusCode = Strings.toIntOrNull((String)row.get(11));
            if(statusCode == null) {
                return null;
            }
            int code = statusCode;
            MessageStatus status = null;
            Iterator iterator = MessageStatus.entries.iterator();
            while(iterator.hasNext()) {
                MessageStatus candidate = (MessageStatus)iterator.next();
                if(candidate.code == code) {
                    status = candidate;
                    break;
                }
            }
            // A status code that parses but matches no MessageStatus entry is treated as SENT, so
            // the message still loads instead of being dropped.
            if(status == null) {
                status = MessageStatus.SENT;
            }
            ChatImage chatImage = null;
            // Slot 12 is read as image data only for SENT messages whose value starts with a
            // brace. Malformed JSON leaves chatImage null without rejecting the row, and a missing
            // expires key gives 0.
            if(status == MessageStatus.SENT && Strings.startsWith((String)row.get(12), "{", false)) {
                JSONObject json;
                try {
                    json = new JSONObject((String)row.get(12));
                }
                catch(Throwable e) {
                    json = null;
                }
                if(json != null) {
                    chatImage = new ChatImage(json.optLong("expires"));
                }
            }
            String localId = (String)row.get(0);
            Long serverId = Strings.toLongOrNull((String)row.get(1));
            if(serverId == null) {
                return null;
            }
            Long conversationId = Strings.toLongOrNull((String)row.get(2));
            if(conversationId == null) {
                return null;
            }
            Long sequenceId = Strings.toLongOrNull((String)row.get(3));
            if(sequenceId == null) {
                return null;
            }
            Long peerId = Strings.toLongOrNull((String)row.get(4));
            if(peerId == null) {
                return null;
            }
            Long senderId = Strings.toLongOrNull((String)row.get(5));
            if(senderId == null) {
                return null;
            }
            Long recipientId = Strings.toLongOrNull((String)row.get(6));
            if(recipientId == null) {
                return null;
            }
            String body = (String)row.get(7);
            String createdAt = (String)row.get(8);
            Long createdAtMillis = Strings.toLongOrNull((String)row.get(9));
            if(createdAtMillis == null) {
                return null;
            }
            String mineFlag = (String)row.get(10);
            boolean isMine;
            if(Equality.areEqual(mineFlag, "1")) {
                isMine = true;
            }
            else {
                if(!Equality.areEqual(mineFlag, "0")) {
                    return null;
                }
                isMine = false;
            }
            // The failure reason is kept only for FAILED messages, so image JSON in slot 12 of a
            // SENT row never ends up in failureReason.
            String failureReason = status == MessageStatus.FAILED ? (String)row.get(12) : "";
            return new ChatMessage(localId, serverId, conversationId, sequenceId, peerId, senderId, recipientId, body, createdAt, createdAtMillis, isMine, status, failureReason, chatImage);
        }
        return null;
    }

    /**
     * Returns an empty list for a blank account, a peer id of zero or less, a null result from the
     * native read, or a field count that is not a multiple of 13.
     */
    public final synchronized List loadMessages(String accountKey, long peerId) {
        if(!TextChecks.isBlank(accountKey)) {
            if(peerId > 0L) {
                String[] fields = Jni.readChatMessagesDb(this.dbPath, accountKey, peerId);
                if(fields == null) {
                    return CollectionsKt.emptyList();
                }
                // Each message is stored as 13 consecutive fields.
                if(fields.length % 13 != 0) {
                    return CollectionsKt.emptyList();
                }
                ArrayList rows = ListUtils.chunkRows(Arrays.asList(fields));
                ArrayList messages = new ArrayList();
                // Rows that fromRow cannot parse are skipped one by one, so a single bad row does
                // not empty the whole list.
                for(Object row: rows) {
                    ChatMessage chatMessage = fromRow((List)row);
                    if(chatMessage != null) {
                        messages.add(chatMessage);
                    }
                }
                return messages;
            }
        }
        return CollectionsKt.emptyList();
    }

    /**
     * Asks the server to clear read direct messages for the peer. It returns the reported read
     * cursors as pairs of peer user id and last read sequence, or null on any failure. It returns
     * before KeyedGate is touched when accountKey is not the signed-in username or the stored
     * token is blank.
     */
    public final ArrayList fetchReadState(long peerId, long localConversationId, String accountKey) {
        String token = AppSettings.getToken();
        if(token == null) {
            token = "";
        }
        if(!Equality.areEqual(accountKey, AppSettings.getUsername())) {
            return null;
        }
        if(TextChecks.isBlank(token)) {
            return null;
        }
        // From here on, the finally block always runs unlockIfVersion, including on the early
        // returns inside the try. The two returns above happen before runLocked and skip it.
        long requestId = KeyedGate.runLocked(() -> { }, accountKey);
        // The element stays null unless parsing reaches the unread count, so the task given to
        // unlockIfVersion gets the clamped count only on success.
        Ref.ObjectRef unreadCount = new Ref.ObjectRef();
        try {
            UploadResult result = ForumClient.getInstance().clearReadDirectMessages(peerId, localConversationId, token);
            // The session may have changed while the request ran.
            if(!result.isSuccess() || !Equality.areEqual(accountKey, AppSettings.getUsername()) || !token.equals(AppSettings.getToken())) {
                return null;
            }
            JSONObject data = (JSONObject)result.data;
            if(data == null) {
                return null;
            }
            JSONArray conversations = data.optJSONArray("conversations");
            if(conversations == null) {
                return null;
            }
            int length = conversations.length();
            IntRange range = MathUtils.until(0, length);
            ArrayList readStates = new ArrayList(CollectionsKt.collectionSizeOrDefault(range, 10));
            Iterator iterator = range.iterator();
            while(((IntIterator)iterator).hasNext()) {
                JSONObject conversation = conversations.getJSONObject(((IntIterator)iterator).nextInt());
                long peerUserId = conversation.getLong("peer_user_id");
                long lastReadSeq = conversation.getLong("last_read_seq");
                // An entry with a non-positive peer, a negative sequence or, when peerId is
                // non-zero, a different peer rejects the whole response: the throw lands in the
                // catch below and null is returned. With peerId 42, an entry for peer 7 does this;
                // with peerId 0, any positive peer passes.
                if(peerUserId <= 0L || lastReadSeq < 0L || peerId != 0L && peerUserId != peerId) {
                    throw new IllegalStateException("Check failed.");
                }
                readStates.add(new Pair(Long.valueOf(peerUserId), Long.valueOf(lastReadSeq)));
            }
            int count = data.getInt("unread_count");
            // A negative count is stored as 0; for example, -3 becomes 0.
            unreadCount.element = count >= 0 ? count : 0;
            return readStates;
        }
        catch(Exception exception) {
            return null;
        }
        finally {
            KeyedGate.unlockIfVersion(accountKey, requestId, new TaskRunnable4(unreadCount, accountKey, (Object) token, this, (byte)16));
        }
    }

    /**
     * Clears a conversation locally only after the server read-state call succeeds. A blank
     * account, a non-positive peer, or null from fetchReadState returns false without touching the
     * database.
     */
    public final synchronized boolean clearConversation(long peerId, long localConversationId, String accountKey) {
        if(TextChecks.isBlank(accountKey)) {
            return false;
        }
        if(peerId <= 0L) {
            return false;
        }
        // This is taken before the network request, so the clear time given to the database and to
        // the preferences comes before the request.
        long now = System.currentTimeMillis();
        // This network call runs while the method holds the store's monitor, so the other
        // synchronized store methods wait until it returns.
        ArrayList readStates = this.fetchReadState(peerId, localConversationId, accountKey);
        if(readStates == null) {
            return false;
        }
        Pair readCursor = null;
        int size = readStates.size();
        for(int i = 0; i < size; i++) {
            Pair candidate = (Pair)readStates.get(i);
            if(((Number)candidate.getFirst()).longValue() == peerId) {
                readCursor = candidate;
                break;
            }
        }
        // Uses the last read sequence reported for this peer, or 0 when the response has no entry
        // for it. For example, pairs [(42, 17)] with peerId 42 give 17.
        long clearedThrough = readCursor != null ? ((Number)readCursor.getSecond()).longValue() : 0L;
        boolean cleared = Jni.clearChatConversationDb(this.dbPath, accountKey, peerId, now, clearedThrough);
        if(cleared) {
            this.saveConversationState(accountKey, peerId, clearedThrough, now);
            SequenceCounter.sequence.incrementAndGet();
        }
        return cleared;
    }

    /**
     * Skips blank accounts and messages whose peerId is zero or less; otherwise it writes the
     * toRow fields through an upsert.
     */
    public final synchronized void saveMessage(String accountKey, ChatMessage message) {
        if(!TextChecks.isBlank(accountKey)) {
            if(message.peerId <= 0L) {
                return;
            }
            Jni.upsertChatMessageDb(this.dbPath, accountKey, toRow(message));
        }
    }

    /**
     * Records in the chat_list_visibility preferences how far a conversation was cleared and when.
     * The keys share one prefix per account and peer, and any message_id entry under that prefix
     * is removed.
     */
    public final void saveConversationState(String accountKey, long peerId, long clearedThroughSequence, long clearedAtMillis) {
        int length = accountKey.length();
        // The account is preceded by its length in the prefix, so an account name containing a
        // colon cannot be read as a different account and peer.
        String s = ErrorFactory.buildKey(peerId, ":", new StringBuilder().append(length).append(":").append(accountKey).append(":"));
        SharedPreferences preferences = this.appContext.getSharedPreferences("chat_list_visibility", 0);
        preferences.edit().putLong(s + "sequence", clearedThroughSequence).putLong(s + "time", clearedAtMillis).remove(s + "message_id").apply();
    }

    /**
     * Throws any Throwable, checked or not, from a method without a throws clause; the cast to T
     * is erased, so the original object is thrown unchanged.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T)thrown;
    }

    static {
        legacyKey = new DefaultCallbacks((byte)25);
    }
}
