/*
 * Groups three values taken from a PostDraftStore by casting its context, dbPath and mediaDir
 * fields; a value of the wrong type throws ClassCastException in the constructor.
 */
package app.ui2;

import app.chat2.PostDraftStore;

public final class FrameBundle {
    public final ParsedFields imageProxy;
    public final FrameDetails frameInfo;
    public final FrameInfo frameMetadata;

    public FrameBundle(PostDraftStore postDraftStore) {
        this.imageProxy = (ParsedFields) postDraftStore.context;
        this.frameInfo = (FrameDetails) postDraftStore.dbPath;
        this.frameMetadata = (FrameInfo) postDraftStore.mediaDir;
    }
}
