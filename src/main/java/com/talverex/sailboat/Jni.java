package com.talverex.sailboat;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The app's local database layer. Every call opens the SQLite file at the path it is given, does
 * its work in one transaction and closes the file again, so callers may lock around it as they
 * like. List stores (accounts, blocked keywords, post drafts) keep a flat array of strings in
 * order; the chat store keeps messages in the 13-field row layout of LegacyChatStore.toRow, the
 * per-conversation clear state and the keys of messages deleted on this device.
 */
public final class Jni {
    /** Fields of one message row, in the order of LegacyChatStore.toRow. */
    public static final int MESSAGE_FIELDS = 13;
    /** Fields of one record handed to importLegacyChatDb. */
    public static final int LEGACY_FIELDS = 16;

    private static final String[] MESSAGE_COLUMNS = {"local_id", "server_id", "conversation_id", "sequence_id",
            "peer_id", "sender_id", "recipient_id", "body", "created_at", "created_at_ms", "is_mine", "status",
            "extra"};

    private Jni() {
    }

    // ---- list stores ----

    /** null when the file or the list was never written, which callers read as "nothing stored yet". */
    public static String[] readAccountDb(String path) {
        return readList(path);
    }

    public static boolean writeAccountDb(String path, String[] values) {
        return writeList(path, values);
    }

    public static String[] readBlockedKeywordsDb(String path) {
        return readList(path);
    }

    public static boolean writeBlockedKeywordsDb(String path, String[] values) {
        return writeList(path, values);
    }

    public static String[] readPostDraftsDb(String path) {
        return readList(path);
    }

    public static boolean writePostDraftsDb(String path, String[] values) {
        return writeList(path, values);
    }

    private static String[] readList(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        SQLiteDatabase db = null;
        try {
            db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
            if (!hasTable(db, "entries")) {
                return null;
            }
            ArrayList<String> values = new ArrayList<>();
            Cursor cursor = db.rawQuery("SELECT value FROM entries ORDER BY position", null);
            try {
                while (cursor.moveToNext()) {
                    values.add(cursor.isNull(0) ? null : cursor.getString(0));
                }
            } finally {
                cursor.close();
            }
            return values.toArray(new String[0]);
        } catch (RuntimeException e) {
            return null;
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /** Replaces the whole list; false when the file cannot be written. */
    private static boolean writeList(String path, String[] values) {
        SQLiteDatabase db = open(path);
        if (db == null) {
            return false;
        }
        try {
            db.beginTransaction();
            try {
                db.execSQL("CREATE TABLE IF NOT EXISTS entries (position INTEGER PRIMARY KEY, value TEXT)");
                db.delete("entries", null, null);
                for (int i = 0; i < values.length; i++) {
                    ContentValues row = new ContentValues();
                    row.put("position", i);
                    row.put("value", values[i]);
                    db.insertOrThrow("entries", null, row);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            return true;
        } catch (RuntimeException e) {
            return false;
        } finally {
            db.close();
        }
    }

    // ---- chat store ----

    /**
     * The visible messages of one conversation, oldest first, as flat 13-field rows. Messages the
     * conversation's clear state covers (by sequence when both sides have one, else by time) and
     * messages deleted on this device are left out. null when the store does not exist yet.
     */
    public static String[] readChatMessagesDb(String path, String accountKey, long peerId) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        SQLiteDatabase db = open(path);
        if (db == null) {
            return null;
        }
        try {
            createChatTables(db);
            long[] state = readClearState(db, accountKey, peerId);
            HashSet<String> deleted = new HashSet<>();
            Cursor keys = db.rawQuery("SELECT message_key FROM deleted_messages WHERE account_key=? AND peer_id=?",
                    new String[]{accountKey, String.valueOf(peerId)});
            try {
                while (keys.moveToNext()) {
                    deleted.add(keys.getString(0));
                }
            } finally {
                keys.close();
            }
            ArrayList<String> fields = new ArrayList<>();
            Cursor cursor = db.query("messages", MESSAGE_COLUMNS, "account_key=? AND peer_id=?",
                    new String[]{accountKey, String.valueOf(peerId)}, null, null, "created_at_ms, sequence_id, rowid");
            try {
                while (cursor.moveToNext()) {
                    String localId = cursor.getString(0);
                    long sequence = cursor.getLong(3);
                    long createdAtMillis = cursor.getLong(9);
                    if (deleted.contains(localId) || isCleared(state, sequence, createdAtMillis)) {
                        continue;
                    }
                    for (int i = 0; i < MESSAGE_FIELDS; i++) {
                        String value = cursor.getString(i);
                        fields.add(value == null ? "" : value);
                    }
                }
            } finally {
                cursor.close();
            }
            return fields.toArray(new String[0]);
        } catch (RuntimeException e) {
            return null;
        } finally {
            db.close();
        }
    }

    /** Stores one 13-field row; the row's fifth field is the peer. */
    public static boolean upsertChatMessageDb(String path, String accountKey, String[] row) {
        return upsertRows(path, accountKey, row);
    }

    /** Stores rows that each come as one JSON array string of 13 fields (SequenceLambda's row encoder). */
    public static boolean upsertChatMessagesDb(String path, String accountKey, String[] rows) {
        ArrayList<String> fields = new ArrayList<>();
        try {
            for (String row : rows) {
                JSONArray array = new JSONArray(row);
                for (int i = 0; i < array.length(); i++) {
                    fields.add(array.isNull(i) ? "" : array.getString(i));
                }
            }
        } catch (JSONException e) {
            return false;
        }
        return upsertRows(path, accountKey, fields.toArray(new String[0]));
    }

    /**
     * Stores rows given as flat 13-field groups. A row replaces the stored one with the same local
     * id, or with the same server id when it has no local id; otherwise it is added.
     */
    private static boolean upsertRows(String path, String accountKey, String[] rows) {
        if (rows == null || rows.length % MESSAGE_FIELDS != 0) {
            return false;
        }
        SQLiteDatabase db = open(path);
        if (db == null) {
            return false;
        }
        try {
            createChatTables(db);
            db.beginTransaction();
            try {
                for (int start = 0; start < rows.length; start += MESSAGE_FIELDS) {
                    upsertRow(db, accountKey, rows, start);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            return true;
        } catch (RuntimeException e) {
            return false;
        } finally {
            db.close();
        }
    }

    private static void upsertRow(SQLiteDatabase db, String accountKey, String[] rows, int start) {
        ContentValues values = new ContentValues();
        values.put("account_key", accountKey);
        for (int i = 0; i < MESSAGE_FIELDS; i++) {
            String value = rows[start + i];
            switch (i) {
                case 1: case 2: case 3: case 4: case 5: case 6: case 9: case 11:
                    values.put(MESSAGE_COLUMNS[i], Long.parseLong(value));
                    break;
                case 10:
                    values.put(MESSAGE_COLUMNS[i], "1".equals(value) ? 1 : 0);
                    break;
                default:
                    values.put(MESSAGE_COLUMNS[i], value == null ? "" : value);
            }
        }
        String localId = values.getAsString("local_id");
        long serverId = values.getAsLong("server_id");
        String peer = String.valueOf(values.getAsLong("peer_id"));
        int updated = 0;
        if (localId.length() > 0) {
            updated = db.update("messages", values, "account_key=? AND peer_id=? AND local_id=?",
                    new String[]{accountKey, peer, localId});
        } else if (serverId > 0L) {
            updated = db.update("messages", values, "account_key=? AND peer_id=? AND local_id='' AND server_id=?",
                    new String[]{accountKey, peer, String.valueOf(serverId)});
        }
        if (updated == 0) {
            db.insertOrThrow("messages", null, values);
        }
    }

    /** Sets the status and the last field (the failure reason) of the message with this local id. */
    public static boolean updateChatMessageStatusDb(String path, String accountKey, String localId, int status,
            String failureReason) {
        SQLiteDatabase db = open(path);
        if (db == null) {
            return false;
        }
        try {
            createChatTables(db);
            ContentValues values = new ContentValues();
            values.put("status", status);
            values.put("extra", failureReason == null ? "" : failureReason);
            return db.update("messages", values, "account_key=? AND local_id=?", new String[]{accountKey, localId}) > 0;
        } catch (RuntimeException e) {
            return false;
        } finally {
            db.close();
        }
    }

    /**
     * Removes one message of the conversation and remembers its key, so a later upsert of the same
     * message from the server stays hidden. True only when a stored row was removed.
     */
    public static boolean deleteChatMessageDb(String path, String accountKey, long peerId, String messageKey,
            long deletedAtMillis) {
        SQLiteDatabase db = open(path);
        if (db == null) {
            return false;
        }
        try {
            createChatTables(db);
            db.beginTransaction();
            try {
                int removed = db.delete("messages", "account_key=? AND peer_id=? AND local_id=?",
                        new String[]{accountKey, String.valueOf(peerId), messageKey});
                if (removed > 0) {
                    ContentValues values = new ContentValues();
                    values.put("account_key", accountKey);
                    values.put("peer_id", peerId);
                    values.put("message_key", messageKey);
                    values.put("deleted_at_ms", deletedAtMillis);
                    db.insertWithOnConflict("deleted_messages", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                }
                db.setTransactionSuccessful();
                return removed > 0;
            } finally {
                db.endTransaction();
            }
        } catch (RuntimeException e) {
            return false;
        } finally {
            db.close();
        }
    }

    /** {clearedAtMillis, clearedThroughSequence} of one conversation, or null when it was never cleared. */
    public static long[] readChatClearStateDb(String path, String accountKey, long peerId) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        SQLiteDatabase db = open(path);
        if (db == null) {
            return null;
        }
        try {
            createChatTables(db);
            return readClearState(db, accountKey, peerId);
        } catch (RuntimeException e) {
            return null;
        } finally {
            db.close();
        }
    }

    /**
     * Clears one conversation: the messages up to clearedThroughSequence (or, without a sequence,
     * up to clearedAtMillis) are removed and the clear state is kept for later reads and upserts.
     */
    public static boolean clearChatConversationDb(String path, String accountKey, long peerId, long clearedAtMillis,
            long clearedThroughSequence) {
        SQLiteDatabase db = open(path);
        if (db == null) {
            return false;
        }
        try {
            createChatTables(db);
            db.beginTransaction();
            try {
                clearConversation(db, accountKey, peerId, clearedAtMillis, clearedThroughSequence);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            return true;
        } catch (RuntimeException e) {
            return false;
        } finally {
            db.close();
        }
    }

    /**
     * Clears every conversation of the account up to clearedAtMillis. peerSequences holds (peer id,
     * cleared-through sequence) pairs; those conversations also keep their sequence.
     */
    public static boolean clearChatAccountDb(String path, String accountKey, long clearedAtMillis, long[] peerSequences) {
        SQLiteDatabase db = open(path);
        if (db == null) {
            return false;
        }
        try {
            createChatTables(db);
            db.beginTransaction();
            try {
                Cursor peers = db.rawQuery("SELECT peer_id FROM messages WHERE account_key=?"
                        + " UNION SELECT peer_id FROM conversation_state WHERE account_key=?",
                        new String[]{accountKey, accountKey});
                try {
                    while (peers.moveToNext()) {
                        saveClearState(db, accountKey, peers.getLong(0), clearedAtMillis, 0L);
                    }
                } finally {
                    peers.close();
                }
                for (int i = 0; i + 1 < peerSequences.length; i += 2) {
                    clearConversation(db, accountKey, peerSequences[i], clearedAtMillis, peerSequences[i + 1]);
                }
                db.delete("messages", "account_key=? AND created_at_ms<=?",
                        new String[]{accountKey, String.valueOf(clearedAtMillis)});
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            return true;
        } catch (RuntimeException e) {
            return false;
        } finally {
            db.close();
        }
    }

    /** Bytes of text the account's messages take in the store; -1 when the store cannot be read. */
    public static long chatAccountStorageBytesDb(String path, String accountKey) {
        if (path == null || !new File(path).isFile()) {
            return 0L;
        }
        SQLiteDatabase db = open(path);
        if (db == null) {
            return -1L;
        }
        try {
            createChatTables(db);
            Cursor cursor = db.rawQuery("SELECT TOTAL(LENGTH(CAST(local_id AS BLOB)) + LENGTH(CAST(body AS BLOB))"
                    + " + LENGTH(CAST(created_at AS BLOB)) + LENGTH(CAST(extra AS BLOB)))"
                    + " FROM messages WHERE account_key=?", new String[]{accountKey});
            try {
                return cursor.moveToFirst() ? (long) cursor.getDouble(0) : 0L;
            } finally {
                cursor.close();
            }
        } catch (RuntimeException e) {
            return -1L;
        } finally {
            db.close();
        }
    }

    /**
     * Moves the records read from the old chat database into this store. Each record is 16 fields:
     * kind ("M" message, "S" clear state, "D" deleted message), account key, local id, server id,
     * conversation id, sequence id, peer id, sender id, recipient id, body, created_at, a
     * millisecond time, is_mine, status, failure reason, message key.
     */
    public static boolean importLegacyChatDb(String path, String[] records) {
        if (records == null || records.length % LEGACY_FIELDS != 0) {
            return false;
        }
        SQLiteDatabase db = open(path);
        if (db == null) {
            return false;
        }
        try {
            createChatTables(db);
            db.beginTransaction();
            try {
                for (int start = 0; start < records.length; start += LEGACY_FIELDS) {
                    String kind = records[start];
                    String accountKey = records[start + 1];
                    long peerId = Long.parseLong(records[start + 6]);
                    long millis = Long.parseLong(records[start + 11]);
                    if ("M".equals(kind)) {
                        String[] row = {records[start + 2], records[start + 3], records[start + 4], records[start + 5],
                                records[start + 6], records[start + 7], records[start + 8], records[start + 9],
                                records[start + 10], records[start + 11], records[start + 12], records[start + 13],
                                records[start + 14]};
                        upsertRow(db, accountKey, row, 0);
                    } else if ("S".equals(kind)) {
                        saveClearState(db, accountKey, peerId, millis, Long.parseLong(records[start + 5]));
                    } else if ("D".equals(kind)) {
                        ContentValues values = new ContentValues();
                        values.put("account_key", accountKey);
                        values.put("peer_id", peerId);
                        values.put("message_key", records[start + 15]);
                        values.put("deleted_at_ms", millis);
                        db.insertWithOnConflict("deleted_messages", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                    }
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            return true;
        } catch (RuntimeException e) {
            return false;
        } finally {
            db.close();
        }
    }

    private static void createChatTables(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS messages (account_key TEXT NOT NULL, local_id TEXT NOT NULL,"
                + " server_id INTEGER NOT NULL, conversation_id INTEGER NOT NULL, sequence_id INTEGER NOT NULL,"
                + " peer_id INTEGER NOT NULL, sender_id INTEGER NOT NULL, recipient_id INTEGER NOT NULL,"
                + " body TEXT NOT NULL, created_at TEXT NOT NULL, created_at_ms INTEGER NOT NULL,"
                + " is_mine INTEGER NOT NULL, status INTEGER NOT NULL, extra TEXT NOT NULL)");
        db.execSQL("CREATE INDEX IF NOT EXISTS messages_peer ON messages (account_key, peer_id)");
        db.execSQL("CREATE TABLE IF NOT EXISTS conversation_state (account_key TEXT NOT NULL, peer_id INTEGER NOT NULL,"
                + " cleared_at_ms INTEGER NOT NULL, cleared_through_sequence INTEGER NOT NULL,"
                + " PRIMARY KEY (account_key, peer_id))");
        db.execSQL("CREATE TABLE IF NOT EXISTS deleted_messages (account_key TEXT NOT NULL, peer_id INTEGER NOT NULL,"
                + " message_key TEXT NOT NULL, deleted_at_ms INTEGER NOT NULL,"
                + " PRIMARY KEY (account_key, peer_id, message_key))");
    }

    private static void clearConversation(SQLiteDatabase db, String accountKey, long peerId, long clearedAtMillis,
            long clearedThroughSequence) {
        if (clearedThroughSequence > 0L) {
            db.delete("messages", "account_key=? AND peer_id=? AND ((sequence_id>0 AND sequence_id<=?)"
                    + " OR (sequence_id<=0 AND created_at_ms<=?))", new String[]{accountKey, String.valueOf(peerId),
                    String.valueOf(clearedThroughSequence), String.valueOf(clearedAtMillis)});
        } else {
            db.delete("messages", "account_key=? AND peer_id=? AND created_at_ms<=?",
                    new String[]{accountKey, String.valueOf(peerId), String.valueOf(clearedAtMillis)});
        }
        saveClearState(db, accountKey, peerId, clearedAtMillis, clearedThroughSequence);
    }

    private static void saveClearState(SQLiteDatabase db, String accountKey, long peerId, long clearedAtMillis,
            long clearedThroughSequence) {
        ContentValues values = new ContentValues();
        values.put("account_key", accountKey);
        values.put("peer_id", peerId);
        values.put("cleared_at_ms", clearedAtMillis);
        values.put("cleared_through_sequence", clearedThroughSequence);
        db.insertWithOnConflict("conversation_state", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private static long[] readClearState(SQLiteDatabase db, String accountKey, long peerId) {
        Cursor cursor = db.rawQuery("SELECT cleared_at_ms, cleared_through_sequence FROM conversation_state"
                + " WHERE account_key=? AND peer_id=?", new String[]{accountKey, String.valueOf(peerId)});
        try {
            return cursor.moveToFirst() ? new long[]{cursor.getLong(0), cursor.getLong(1)} : null;
        } finally {
            cursor.close();
        }
    }

    /** The clear rule: by sequence when both sides have one, else by time. */
    private static boolean isCleared(long[] state, long sequence, long createdAtMillis) {
        if (state == null || (state[0] <= 0L && state[1] <= 0L)) {
            return false;
        }
        if (state[1] > 0L && sequence > 0L) {
            return sequence <= state[1];
        }
        return createdAtMillis <= state[0];
    }

    private static SQLiteDatabase open(String path) {
        if (path == null) {
            return null;
        }
        try {
            File parent = new File(path).getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            return SQLiteDatabase.openOrCreateDatabase(path, null);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static boolean hasTable(SQLiteDatabase db, String name) {
        Cursor cursor = db.rawQuery("SELECT 1 FROM sqlite_master WHERE type='table' AND name=?", new String[]{name});
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    // ---- system ----

    /** An Android system property, "" when it is unset or cannot be read. */
    public static String readSystemProperty(String key) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class);
            Object value = get.invoke(null, key);
            return value == null ? "" : (String) value;
        } catch (ReflectiveOperationException e) {
            return "";
        }
    }

    /** Base64 of the UTF-8 bytes, on one line. */
    public static String customBase64Encode(String value) {
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
