package app.image;

import android.os.Handler;

import app.adapter.SettingsPanel;

import java.io.IOException;

import requests.AnimationConfig;
import requests.CachedMotionPhoto;
import requests.PostActionListener;

import streams.Buffer;
import streams.Source;

/**
 * Wraps a request body so that writing it reports progress through a
 * {@link ProgressSource} posting to the given handler.
 */
public final class ProgressDataSource extends PostActionListener {

    public final AnimationConfig source;
    public final SettingsPanel listener;
    public final Handler handler;

    public ProgressDataSource(AnimationConfig source, SettingsPanel listener, Handler handler) {
        this.source = source;
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public final CachedMotionPhoto getMotionPhoto() {
        return this.source.motionPhoto;
    }

    @Override
    public final void readFrom(Source source) throws IOException {
        AnimationConfig fileRequestBody = this.source;
        // This size drives the percentage. Zero or negative disables progress reports.
        long size = fileRequestBody.size();
        ProgressSource forwardingSource = new ProgressSource(this, source, size);
        Buffer buffer = new Buffer(forwardingSource);
        // Writing through this buffer is what routes the bytes past ProgressSource.
        fileRequestBody.writeTo(buffer, false);
        buffer.flush();
    }

    @Override
    public final long getSize() throws IOException {
        // The size is read from the wrapped body on each call, not cached.
        return this.source.size();
    }
}
