/*
 * Immutable copy of five values from a RequestBuilder, each cast from the builder field of the
 * same name. A value of the wrong type throws ClassCastException.
 */
package app.ui3;

import app.build.Builders;

public final class EntrySnapshot {
    public final Long timestamp;
    public final EntrySource source;
    public final Boolean visible;
    public final Boolean pinned;
    public final Boolean active;

    public EntrySnapshot(Builders.RequestBuilder snapshotBuilder) {
        this.timestamp = (Long) snapshotBuilder.timestamp;
        this.source = (EntrySource) snapshotBuilder.source;
        this.active = (Boolean) snapshotBuilder.active;
        this.pinned = (Boolean) snapshotBuilder.pinned;
        this.visible = (Boolean) snapshotBuilder.visible;
    }
}
