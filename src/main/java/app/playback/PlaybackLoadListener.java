package app.playback;

import app.ui.RecordHeader;

import java.io.IOException;

/**
 * onLoadError also gets the error count and returns a RecordHeader to the caller.
 */
public interface PlaybackLoadListener {
    void onLoadCanceled(Bounds bounds, long startTime, long duration, boolean flag);

    void onLoadCompleted(Bounds bounds, long startTime, long duration);

    RecordHeader onLoadError(Bounds bounds, long startTime, long duration, IOException error, int errorCount);
}
