/*
 * Runs one of three deferred actions behind a single Function0, chosen by the kind byte. The
 * two-argument constructor fixes kind 1 and pairs an OkHttp Http2Connection with its Http2Reader.
 * In that kind, invoke reads HTTP/2 frames until input ends, then closes both ends.
 */
package app.chat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Reader;

import okhttp3.internal._UtilCommonKt;

import kotlin.Unit;

import app.sheet.ResultHandler;
import app.sheet.ResultHolder;

import java.io.IOException;

/**
 * kind 0 hands a ChatMessage to a callback. kind 1 runs the connection read loop. Any other kind
 * passes a ResultHolder's value to a ResultHandler.
 */
public final class ConnectionReaderTask implements Function0 {
    public final byte kind;
    public final Object source;
    public final Object sink;

    public ConnectionReaderTask(Http2Connection source, Http2Reader sink) {
        this.kind = 1;
        this.source = source;
        this.sink = sink;
    }

    /**
     * This constructor takes sink first and source second, and the caller supplies any kind value.
     */
    public ConnectionReaderTask(Object sink, Object source, byte kind) {
        this.kind = kind;
        this.sink = sink;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        try {
            switch (kind) {
                case 0:
                    ((Function1) sink).invoke((ChatMessage) source);
                    return Unit.INSTANCE;
                case 1: {
                    Http2Connection connectionSource = (Http2Connection) source;
                    Http2Reader multiplexedConnection = (Http2Reader) sink;
                    ErrorCode errorCode = ErrorCode.INTERNAL_ERROR;
                    ErrorCode errorCode2 = ErrorCode.INTERNAL_ERROR;
                    IOException error = null;
                    try {
                        // The first frame must be the SETTINGS preface, read with the first
                        // argument true. A false result means input ended early, and the
                        // IOException thrown here sends control to the catch below.
                        if (!multiplexedConnection.nextFrame(true, connectionSource.getReaderRunnable())) {
                            throw new IOException("Required SETTINGS preface not received");
                        }
                        // Reads frames until nextFrame returns false.
                        while (multiplexedConnection.nextFrame(false, connectionSource.getReaderRunnable())) {
                        }
                        // A clean end of input closes the connection with NO_ERROR and open
                        // streams with CANCEL. If an unchecked exception escapes instead, both
                        // codes remain INTERNAL_ERROR as initialised above.
                        errorCode = ErrorCode.NO_ERROR;
                        errorCode2 = ErrorCode.CANCEL;
                    } catch (IOException e) {
                        error = e;
                        // Any IOException, including the missing preface, closes both levels with
                        // PROTOCOL_ERROR and passes the exception along as the cause.
                        errorCode = ErrorCode.PROTOCOL_ERROR;
                        errorCode2 = ErrorCode.PROTOCOL_ERROR;
                    } finally {
                        // The finally block runs on every path, so the connection is closed and
                        // the reader released even when a non-IO exception propagates.
                        connectionSource.close$okhttp(errorCode, errorCode2, error);
                        _UtilCommonKt.closeQuietly(multiplexedConnection);
                    }
                    return Unit.INSTANCE;
                }
                default:
                    ((ResultHandler) sink).handle(((ResultHolder) source).value);
                    return Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            // Any throwable from the three branches, checked or not, leaves invoke unchanged and
            // unwrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions from the reader without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
