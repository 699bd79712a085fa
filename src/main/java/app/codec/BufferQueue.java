package app.codec;

import android.os.Bundle;

/**
 * Hands a codec's input buffers over to it. A synchronous queue passes each call straight to the
 * MediaCodec, so start, flush, shutdown and onComplete (all queued buffers handed over) have no
 * work of their own.
 */
public interface BufferQueue {
    void start();

    void queueInputBuffer2(int index, int size, int flags, long presentationTimeUs);

    void queueSecureInput(int index, androidx.media3.decoder.CryptoInfo info, long presentationTimeUs, int flags);

    void setParameters2(Bundle params);

    void flush();

    void shutdown();

    void onComplete();
}
