/*
 * Immutable record of one frame's duration, source, format, byte size, width, height and rotation,
 * read field by field by FrameMetadataEncoder.
 */
package app.ui2;

import app.media.data.Disposable;

public final class FrameInfo {
    public final Long durationMs;
    public final ImageSourceType imageSource;
    public final ImageFormatType imageFormat;
    public final Integer imageByteSize;
    public final Integer imageWidth;
    public final Integer imageHeight;
    public final Integer rotationDegrees;

    /**
     * Each value is cast from the matching Disposable field; boxed types let any of them be null,
     * while a value of the wrong type throws ClassCastException here.
     */
    public FrameInfo(Disposable disposable) {
        this.durationMs = (Long) disposable.durationMs;
        this.imageSource = (ImageSourceType) disposable.imageSource;
        this.imageFormat = (ImageFormatType) disposable.imageFormat;
        this.imageByteSize = (Integer) disposable.imageByteSize;
        this.imageWidth = (Integer) disposable.imageWidth;
        this.imageHeight = (Integer) disposable.imageHeight;
        this.rotationDegrees = (Integer) disposable.rotationDegrees;
    }
}
