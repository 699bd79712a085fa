/*
 * Collects one stored event's columns in public fields, then copies them into the transport
 * runtime's EventInternal builder, adds each metadata pair, and builds the event. Callers set
 * every field they need before calling build().
 */
package eventbuild;

import com.google.android.datatransport.runtime.EncodedPayload;
import com.google.android.datatransport.runtime.EventInternal;

import java.util.Map;

/**
 * The fields of one stored event row, set one by one while the row is read, then built into an
 * EventInternal.
 */
public final class EventRecordBuilder {
    /**
     * Set once at construction; build() never reads it.
     */
    public final byte kind;
    public Map metadata;
    public String transportName;
    public long eventMillis;
    public long uptimeMillis;
    public EncodedPayload payload;
    public Integer code;

    public EventRecordBuilder(byte kind) {
        this.kind = kind;
    }

    public EventInternal build() {
        EventInternal.Builder builder = EventInternal.builder()
                .setTransportName(transportName)
                .setEventMillis(eventMillis)
                .setUptimeMillis(uptimeMillis)
                .setEncodedPayload(payload)
                .setCode(code);
        // A null metadata map adds no metadata; keys and values are cast to String, so a
        // non-String entry throws ClassCastException.
        if (metadata != null) {
            for (Object entry : metadata.entrySet()) {
                Map.Entry e = (Map.Entry) entry;
                builder.addMetadata((String) e.getKey(), (String) e.getValue());
            }
        }
        return builder.build();
    }
}
