package app.ui2;

import com.google.android.datatransport.Transformer;

import encoding.Encoding;

import kotlin.jvm.functions.Function0;

import senders.SenderFactory;

/**
 * Makes CacheBackedSource's sender when its cache is first read: kind 2 sends json, kind 3 (and
 * any other) proto. The payloads are already encoded bytes, which the sender passes on as they
 * are.
 */
public final class ReaderSource implements Function0 {
    public final SenderFactory factory;
    public final byte kind;

    public ReaderSource(SenderFactory factory, byte kind) {
        this.factory = factory;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        Transformer transformer = payload -> (byte[]) payload;
        return factory.getTransport(new Encoding(kind == 2 ? "json" : "proto"), transformer);
    }
}
