/*
 * Immutable value record of one content-capture event: an id, a timestamp, an EventType and an
 * optional ViewStructureCompat. Equality, hashing and toString all cover all four fields.
 */
package app.contentcapture;

import app.typelib.DrawableFactory;

import androidx.core.view.ViewStructureCompat;

import app.text.StringUtils;

public final class ContentCaptureEvent {
    public final int id;
    public final long timestamp;
    public final EventType type;
    public final ViewStructureCompat structureCompat;

    public ContentCaptureEvent(int id, long timestamp, EventType type, ViewStructureCompat structureCompat) {
        this.id = id;
        this.timestamp = timestamp;
        this.type = type;
        this.structureCompat = structureCompat;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContentCaptureEvent)) {
            return false;
        }
        ContentCaptureEvent contentCaptureEvent = (ContentCaptureEvent) obj;
        // type is compared by reference, which is enough for enum constants; the structure is
        // compared through StringUtils.equal.
        return this.id == contentCaptureEvent.id && this.timestamp == contentCaptureEvent.timestamp && this.type == contentCaptureEvent.type && StringUtils.equal(this.structureCompat, contentCaptureEvent.structureCompat);
    }

    @Override
    public final int hashCode() {
        // Folds id, timestamp, type and structure in that order with multiplier 31. A null type
        // makes hashCode throw NullPointerException, while a null structure adds 0.
        int hashCode = (this.type.hashCode() + DrawableFactory.hash(Integer.hashCode(this.id) * 31, 31, this.timestamp)) * 31;
        ViewStructureCompat builder = this.structureCompat;
        return hashCode + (builder == null ? 0 : builder.hashCode());
    }

    @Override
    public final String toString() {
        return "ContentCaptureEvent(id=" + this.id + ", timestamp=" + this.timestamp + ", type=" + this.type + ", structureCompat=" + this.structureCompat + ")";
    }
}
