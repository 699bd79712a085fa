package app.compat.core;

import app.compat.legacy.LegacyBridge;

// Wraps the content built by a PayloadBuilder.
public final class ContentPayload {

    public final LegacyBridge content;

    public ContentPayload(LegacyBridge content) {
        this.content = content;
    }
}
