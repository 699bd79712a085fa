/*
 * Immutable description of one camera output stream: pixel format, size, rotation, optional
 * physical camera id and stream use case, plus colour, dynamic-range, timestamp, mirror and
 * sensor-pixel settings and the surfaces of its group. The constructor copies every argument as
 * given. The only mutable part is the deferred-surface list, which starts empty and is filled by
 * callers after construction.
 */
package app.camera.output;

import app.pipeline.AppDraft;
import app.data.ConversationRecord;
import app.camera.dispatch.DownloadProgress;
import app.data.DynamicRange;
import app.layout.MatchParams;

import app.callbacks2.Interpolation;

import android.util.Size;

import java.util.ArrayList;
import java.util.List;

public final class OutputConfig {
    public final int format;
    public final Size size;
    public final int rotation;
    public final String physicalCameraId;
    public final Integer streamUseCase;
    public final ConversationRecord colorSpace;
    public final DynamicRange dynamicRangeProfile;
    public final MatchParams timestampBase;
    public final DownloadProgress mirrorMode;
    public final AppDraft sensorPixelMode;
    /**
     * Stored as the caller's list reference, so later changes to that list show through here.
     */
    public final List surfaceGroupSurfaces;
    /**
     * Created empty for each instance and never filled in this class.
     */
    public final ArrayList deferredSurfaces;

    public OutputConfig(int format, Size size, int rotation, String physicalCameraId, Integer streamUseCase, ConversationRecord colorSpace, DynamicRange dynamicRangeProfile, MatchParams timestampBase, DownloadProgress mirrorMode, AppDraft sensorPixelMode, List surfaceGroupSurfaces) {
        this.format = format;
        this.size = size;
        this.rotation = rotation;
        this.physicalCameraId = physicalCameraId;
        this.streamUseCase = streamUseCase;
        this.colorSpace = colorSpace;
        this.dynamicRangeProfile = dynamicRangeProfile;
        this.timestampBase = timestampBase;
        this.mirrorMode = mirrorMode;
        this.sensorPixelMode = sensorPixelMode;
        this.surfaceGroupSurfaces = surfaceGroupSurfaces;
        deferredSurfaces = new ArrayList();
    }

    /**
     * The text depends only on format, so configs that differ in size or any other field print the
     * same.
     */
    @Override
    public final String toString() {
        return Interpolation.withPrefix(format, "OutputConfig-");
    }
}
