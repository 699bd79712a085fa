package app.db;

import android.database.Cursor;
import android.util.Base64;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.util.PriorityMapping;

import eventstore.CursorFunction;

import java.util.ArrayList;

/**
 * Reads transport_contexts rows (_id, backend_name, priority, extras) into TransportContexts.
 * extras is stored as Base64, or NULL when the context has none.
 */
public final class CursorMapper implements CursorFunction {
    public static final CursorMapper INSTANCE = new CursorMapper();

    @Override
    public Object apply(Object input) {
        Cursor cursor = (Cursor) input;
        ArrayList contexts = new ArrayList();
        while (cursor.moveToNext()) {
            String extras = cursor.getString(3);
            contexts.add(TransportContext.builder()
                    .setBackendName(cursor.getString(1))
                    .setPriority(PriorityMapping.valueOf(cursor.getInt(2)))
                    .setExtras(extras == null ? null : Base64.decode(extras, Base64.DEFAULT))
                    .build());
        }
        return contexts;
    }
}
