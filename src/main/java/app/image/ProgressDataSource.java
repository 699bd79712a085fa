/*
 * Decorates an OkHttp RequestBody for uploads. Content type and length are delegated unchanged,
 * and writeTo places a ProgressSource between the wrapped body and the network sink.
 */
package app.image;

import android.os.Handler;

import app.adapter.TaggedDispatcher;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;

/**
 * Wraps a request body so that writing it reports progress through a
 * {@link ProgressSource} posting to the given handler.
 */
public final class ProgressDataSource extends RequestBody {

    public final RequestBody source;
    public final TaggedDispatcher listener;
    public final Handler handler;

    public ProgressDataSource(RequestBody source, TaggedDispatcher listener, Handler handler) {
        this.source = source;
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public final MediaType contentType() {
        return this.source.contentType();
    }

    @Override
    public final void writeTo(BufferedSink source) throws IOException {
        RequestBody fileRequestBody = this.source;
        // The length is read once, before writing. ProgressSource only reports percentages when
        // the length is positive, so a body reporting -1 uploads without progress.
        long size = fileRequestBody.contentLength();
        ProgressSource forwardingSource = new ProgressSource(this, source, size);
        BufferedSink buffer = Okio.buffer(forwardingSource);
        fileRequestBody.writeTo(buffer);
        // Flushing pushes any bytes still held in the Okio buffer through ProgressSource to the
        // real sink before writeTo returns, so the final percentage is posted.
        buffer.flush();
    }

    @Override
    public final long contentLength() throws IOException {
        return this.source.contentLength();
    }
}
