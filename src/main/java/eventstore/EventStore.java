package eventstore;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.android.datatransport.Encoding;

/**
 * The persisted transport events: the tables events, event_payloads, event_metadata and
 * transport_contexts of the database that the helper opens.
 */
public final class EventStore {
    /** Rows with no payload encoding name were written as protobuf. */
    public static final Encoding DEFAULT_ENCODING = Encoding.of("proto");

    public final SQLiteOpenHelper helper;

    public EventStore(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public SQLiteDatabase database() {
        return helper.getWritableDatabase();
    }

    public SQLiteDatabase getDatabase() {
        return database();
    }

    /**
     * Runs the function on the database inside one transaction. A throw ends the transaction
     * without marking it successful, so nothing it wrote stays.
     */
    public Object inTransaction(CursorFunction function) {
        SQLiteDatabase db = database();
        db.beginTransaction();
        try {
            Object result = function.apply(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /** The cursor is closed whatever the function does. */
    public static Object tryWithCursor(Cursor cursor, CursorFunction function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
