/*
 * Writes one event into the event store's SQLite database and returns the new events row id. apply
 * first finds or creates the transport_contexts row for transportContext and then inserts the
 * events row. For large payloads it then writes the numbered event_payloads chunks, and last it
 * writes one event_metadata row per metadata entry. Chunks and metadata carry the event's row id,
 * so the events insert must come before them.
 */
package common;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.util.PriorityMapping;

import eventstore.CursorFunction;
import eventstore.EventStore;

import java.util.Arrays;
import java.util.Map;

/**
 * Stores one event inside the store's transaction and returns its row id: the transport context
 * row (created on first use), the event row, and the payload either inline or in chunks.
 */
public final class PersistEventTask implements CursorFunction {
    /** Payloads up to this size stay inline in the events row; larger ones go to event_payloads. */
    public static final int MAX_BLOB_BYTES_PER_ROW = 80 * 1024;

    public final EventStore store;
    public final TransportContext transportContext;
    public final EventInternal event;

    public PersistEventTask(EventStore store, TransportContext transportContext, EventInternal event) {
        this.store = store;
        this.transportContext = transportContext;
        this.event = event;
    }

    @Override
    public Object apply(Object input) {
        // The input must be a SQLiteDatabase, or the cast throws ClassCastException.
        SQLiteDatabase db = (SQLiteDatabase) input;
        long contextId = contextId(db);
        byte[] payload = event.getEncodedPayload().getBytes();
        // A payload of exactly 81,920 bytes still stays inline.
        boolean inline = payload.length <= MAX_BLOB_BYTES_PER_ROW;
        ContentValues values = new ContentValues();
        values.put("context_id", contextId);
        values.put("transport_name", event.getTransportName());
        values.put("timestamp_ms", event.getEventMillis());
        values.put("uptime_ms", event.getUptimeMillis());
        values.put("payload_encoding", event.getEncodedPayload().getEncoding().getName());
        values.put("code", event.getCode());
        values.put("num_attempts", 0);
        values.put("inline", inline);
        // Large payloads leave an empty blob here, and their bytes are stored only in
        // event_payloads.
        values.put("payload", inline ? payload : new byte[0]);
        long eventId = db.insert("events", null, values);
        if (!inline) {
            // Example: 200,000 bytes / 81,920 = 2.44, rounded up to 3 chunks, holding bytes
            // 0–81,919, 81,920–163,839 and 163,840–199,999. sequence_num runs from 1 to 3, so the
            // payload is the chunks joined in that order.
            int chunks = (int) Math.ceil((double) payload.length / MAX_BLOB_BYTES_PER_ROW);
            for (int i = 1; i <= chunks; i++) {
                ContentValues chunk = new ContentValues();
                chunk.put("event_id", eventId);
                chunk.put("sequence_num", i);
                // Math.min trims the last chunk to the payload's end, so it may be shorter than
                // the others.
                chunk.put("bytes", Arrays.copyOfRange(payload, (i - 1) * MAX_BLOB_BYTES_PER_ROW,
                        Math.min(i * MAX_BLOB_BYTES_PER_ROW, payload.length)));
                db.insert("event_payloads", null, chunk);
            }
        }
        for (Map.Entry<String, String> entry : event.getMetadata().entrySet()) {
            ContentValues meta = new ContentValues();
            meta.put("event_id", eventId);
            meta.put("name", entry.getKey());
            meta.put("value", entry.getValue());
            db.insert("event_metadata", null, meta);
        }
        return eventId;
    }

    // The context row matches on backend name, priority and extras (Base64, or NULL when none).
    public long contextId(SQLiteDatabase db) {
        String priority = String.valueOf(PriorityMapping.toInt(transportContext.getPriority()));
        byte[] extras = transportContext.getExtras();
        // SQL's = never matches NULL, so a context without extras needs "is null" and takes one
        // argument fewer.
        String selection = "backend_name = ? and priority = ? and extras " + (extras == null ? "is null" : "= ?");
        // Extras are matched by the same Base64.DEFAULT text that the insert below writes, so
        // lookups find the rows created here.
        String[] args = extras == null
                ? new String[]{transportContext.getBackendName(), priority}
                : new String[]{transportContext.getBackendName(), priority, Base64.encodeToString(extras, Base64.DEFAULT)};
        Cursor cursor = db.query("transport_contexts", new String[]{"_id"}, selection, args, null, null, null);
        try {
            // Only the first matching row is used.
            if (cursor.moveToNext()) {
                return cursor.getLong(0);
            }
        } finally {
            cursor.close();
        }
        ContentValues values = new ContentValues();
        values.put("backend_name", transportContext.getBackendName());
        values.put("priority", PriorityMapping.toInt(transportContext.getPriority()));
        values.put("next_request_ms", 0);
        if (extras != null) {
            values.put("extras", Base64.encodeToString(extras, Base64.DEFAULT));
        }
        // Returns the new row's id, so a later call with the same context finds this row instead
        // of inserting another.
        return db.insert("transport_contexts", null, values);
    }
}
