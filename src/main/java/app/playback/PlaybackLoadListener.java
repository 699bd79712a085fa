/*
 * Callbacks for a Loader.Loadable that was canceled, completed or failed. The error callback also
 * receives the error count and returns a RecordHeader.
 */
package app.playback;

import app.ui.RecordHeader;
import androidx.media3.exoplayer.upstream.Loader;

import java.io.IOException;

public interface PlaybackLoadListener {
    void onLoadCanceled(Loader.Loadable bounds, long startTime, long duration, boolean flag);

    void onLoadCompleted(Loader.Loadable bounds, long startTime, long duration);

    RecordHeader onLoadError(Loader.Loadable bounds, long startTime, long duration, IOException error, int errorCount);
}
