/*
 * One class plays several unrelated roles, and every role shares the same three fields. kind tags
 * the role, bits holds a long whose meaning depends on that role, and delegate holds the object
 * the role works on. As a bit set, each kind 8 node keeps 64 bits and delegate points to the next
 * node for indices 64 and up, so the bit operations recurse with the index reduced by 64. The
 * other roles use bits as one of these: a header byte budget over a BufferedSource, a start offset
 * subtracted from a wrapped ExtractorInput's positions, a connection sequence number checked
 * against a ChatSocketClient, a rethrow deadline for a pending exception, a packed pair of floats
 * for fling overflow, or the next_request_ms value written to SQLite. A method from one role reads
 * delegate as that role's type, so it only works on an instance built for that role.
 */
package app.camera.dispatch;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;

import java.io.EOFException;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

import okhttp3.Headers;
import app.util.Checks;
import androidx.media3.common.util.TimedValueQueue;
import eventstore.CursorFunction;
import encoding.Priority;
import com.google.android.datatransport.Encoding;
import eventstore.EventStore;
import com.google.android.gms.tasks.OnFailureListener;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.TrackOutput;
import java.io.IOException;
import com.google.android.datatransport.runtime.util.PriorityMapping;
import app.modes.Mode;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import androidx.media3.exoplayer.video.VideoFrameReleaseControl;
import app.session.DeviceInfo;
import app.text.Strings;
import okio.BufferedSource;
import app.tracking.OffsetPositionSupplier;
import transport.TransportContext;
import androidx.compose.foundation.gestures.Orientation;
import com.google.android.gms.internal.mlkit_vision_barcode.zzwr;
import app.reflect.Internals;
import app.upload.ChatSocketClient;
import app.upload.ConnectionState;

public final class ChainedBitSet extends WebSocketListener implements ExtractorInput, ExtractorOutput, OnFailureListener, CursorFunction {
    /**
     * Role tag; only toString branches on it, printing the bit chain for kind 8.
     */
    public byte kind;
    /**
     * Per-role long; the constructors show how each role seeds it.
     */
    public long bits;
    /**
     * Per-role object: next bit-set node, byte source, wrapped input or output, chat client,
     * pending exception, orientation, transport context or counter.
     */
    public Object delegate;

    /**
     * Kind 6 role: keeps the listener as delegate and starts bits at Long.MIN_VALUE + 1.
     */
    public ChainedBitSet(VideoFrameReleaseControl config, Object listener) {
        kind = 6;
        this.delegate = listener;
        new VideoFrameReleaseControl.FrameReleaseInfo();
        new TimedValueQueue();
        new TimedValueQueue();
        long[] buffer = new long[Integer.bitCount(16) != 1 ? Integer.highestOneBit(15) << 1 : 16];
        Mode mode = Mode.DEFAULT;
        bits = -9223372036854775807L;
    }

    /**
     * Tests bit n of the chain; an index of 64 or more recurses into the child with n - 64, so
     * get(70) reads the child's bit 6, and an empty child is created when none exists rather than
     * returning false.
     */
    public final boolean get(int n) {
        if (n >= 64) {
            ensureChild();
            return ((ChainedBitSet) this.delegate).get(n - 64);
        } else {
            // Java masks long shift counts to six bits, so a negative n tests bit n & 63 here.
            if ((this.bits & 1L << n) != 0L) {
                return true;
            }
            return false;
        }
    }

    /**
     * Reads header lines until an empty line and returns them, spending the bits budget as it
     * goes; the budget is the limit passed to readUtf8LineStrict, which throws EOFException when
     * no line end falls within it, so an oversized header block fails instead of being read
     * without bound.
     */
    public final Headers readHeaders() throws IOException {
        Headers.Builder builder = new Headers.Builder();
        while (true) {
            // bits holds the number of header bytes still allowed
            String line = ((BufferedSource) this.delegate).readUtf8LineStrict(this.bits);
            // Only the returned characters count, not the line terminator; from the starting
            // 262144, a 7-character line leaves 262137.
            this.bits -= (long) line.length();
            if (line.length() == 0) {
                return builder.build();
            }
            // A colon found by the search splits the line into name and the text after the colon.
            int index = Strings.indexOf(line, ':', 1, 4);
            if (index != -1) {
                String name = line.substring(0, index);
                index++;
                builder.addLenient$okhttp(name, line.substring(index));
                continue;
            }
            // Reached when the search found no colon but the line starts with one: the name is
            // empty and the value is the rest.
            if (line.charAt(0) == ':') {
                builder.addLenient$okhttp("", line.substring(1));
                continue;
            }
            // With no colon at all, the whole line becomes a value under an empty name.
            builder.addLenient$okhttp("", line);
        }
    }

    /**
     * Clears bit n; unlike get and set2, an index past the last node does nothing instead of
     * creating a child.
     */
    public final void clear(int n) {
        if (n >= 64) {
            final ChainedBitSet delegate = (ChainedBitSet) this.delegate;
            if (delegate != null) {
                delegate.clear(n - 64);
            }
        }
        else {
            this.bits &= ~(1L << n);
        }
    }

    /**
     * Sets bit n, creating child nodes as needed, so set2(130) builds two more nodes and sets bit
     * 2 of the second.
     */
    public final void set2(final int n) {
        if (n >= 64) {
            this.ensureChild();
            ((ChainedBitSet) this.delegate).set2(n - 64);
        } else {
            this.bits = this.bits | 1L << n;
        }
    }

    @Override
    public final void endTracks() {
        ((ExtractorOutput) this.delegate).endTracks();
    }

    /**
     * Counts set bits at indices below n across the chain. Example: bits 0b1011 with n = 2 masks
     * to 0b11 and gives 2; with a child and n = 70, all of this word's set bits plus the child's
     * set bits below 6 are counted.
     */
    public final int cardinality(int n) {
        final ChainedBitSet child = (ChainedBitSet) this.delegate;
        if (child == null) {
            long bits = this.bits;
            if (n >= 64) {
                // No child holds higher bits, so any n of 64 or more counts the whole word.
                return Long.bitCount(bits);
            } else {
                return Long.bitCount(bits & (1L << n) - 1L);
            }
        } else if (n < 64) {
            return Long.bitCount(this.bits & (1L << n) - 1L);
        } else {
            final int bitCount = child.cardinality(n - 64);
            return Long.bitCount(this.bits) + bitCount;
        }
    }

    /**
     * Handles a closed socket for the chat client, with bits as the connection sequence this
     * listener was made for. Closes from an older connection or another socket are ignored, code
     * 4001 goes to handleAuthFailure with the reason, and a stopped client is closed and set
     * STOPPED. Any other close is reported as a failure named closed_ plus the code, e.g.
     * closed_1006.
     */
    public final void reportClosed(WebSocket ws, int n, String s) {
        ChatSocketClient client;
        synchronized ((ChatSocketClient) this.delegate) {
            long seq = this.bits;
            client = (ChatSocketClient) this.delegate;
            if (seq != client.connectionSeq || ws != client.socket) {
                return;
            }
        }

        // The auth-failure and failure calls run outside the lock; only the stopped check and
        // shutdown hold it.
        if (n == 4001) {
            client.handleAuthFailure(s);
            return;
        }

        ChatSocketClient current;
        synchronized (client) {
            current = (ChatSocketClient) this.delegate;
            if (current.stopped) {
                current.closeConnection("closed");
                ((ChatSocketClient) this.delegate).setState(ConnectionState.STOPPED);
                return;
            }
        }

        current.onSocketFailure(ws, "closed_" + n);
    }

    @Override
    public final void skipFully(int n) throws IOException {
        ((ExtractorInput) this.delegate).skipFully(n);
    }

    /**
     * Seek positions are wrapped in an OffsetPositionSupplier built with this input before they
     * reach the real output.
     */
    @Override
    public final void seekMap(SeekMap supplier) {
        ((ExtractorOutput) this.delegate).seekMap(new OffsetPositionSupplier(this, supplier, supplier));
    }

    /**
     * Kind 3 reports positions and length relative to the start offset in bits; with offset 100
     * and an underlying position of 350, getPosition returns 250.
     */
    @Override
    public final long getLength() {
        return ((ExtractorInput) this.delegate).getLength() - this.bits;
    }

    @Override
    public final void resetPeekPosition() {
        ((ExtractorInput) this.delegate).resetPeekPosition();
    }

    /**
     * Removes the bit at index, shifts every higher bit down by one across the chain, and returns
     * whether the removed bit was set; an index of 64 or more recurses into the child, creating
     * one if missing.
     */
    public final boolean deleteBit(int index) {
        if (index >= 64) {
            ensureChild();
            return ((ChainedBitSet) this.delegate).deleteBit(index - 64);
        }

        long mask = 1L << index;
        long value = this.bits;
        boolean removed = (value & mask) != 0L;
        long cleared = value & ~mask;
        this.bits = cleared;
        // The rotated operand never has bit 0 set, since it keeps only bits from index upward with
        // the index bit cleared, so rotateRight acts as a shift that leaves bit 63 zero. Example:
        // bits 0b10110 with index 1 gives 0b1010.
        long lower = mask - 1L;
        // keep the bits below index, shift the bits above it down by one
        this.bits = cleared & lower | Long.rotateRight(~lower & cleared, 1);
        // The child's lowest bit moves into the freed bit 63, then the child shifts down in turn.
        ChainedBitSet child = (ChainedBitSet) this.delegate;
        if (child != null) {
            if (child.get(0)) {
                set2(63);
            }

            ((ChainedBitSet) this.delegate).deleteBit(0);
        }

        return removed;
    }

    @Override
    public final void advancePeekPosition(int n) throws IOException {
        ((ExtractorInput) this.delegate).advancePeekPosition(n);
    }

    /**
     * Holds an exception in delegate and rethrows it once at least 100 ms of elapsedRealtime have
     * passed since it was stored, with the deadline kept in bits. Example: A at t sets deadline
     * t+100 and returns, and B at t+50 returns without being kept. C at t+120 is added to A as
     * suppressed and A is thrown, which empties delegate so the next call starts a new window.
     */
    public final void setFailure(Exception exception) {
        long now = SystemClock.elapsedRealtime();
        Exception first = (Exception) this.delegate;
        if (first == null) {
            this.delegate = exception;
            this.bits = 100L + now;
            first = exception;
        }

        if (now >= this.bits) {
            if (first != exception) {
                first.addSuppressed(exception);
            }

            Exception pending = (Exception) this.delegate;
            this.delegate = null;
            // sneakyThrow lets a checked exception escape although this method declares none.
            throw sneakyThrow(pending);
        }
    }

    /**
     * Inserts value at index and moves the bits at index and above up by one. The bit pushed out
     * of position 63 is inserted at the child's position 0, so the shift ripples through the
     * chain. Example: bits 0b101, index 1, value true gives 0b1011.
     */
    public final void insertBit(int index, boolean value) {
        if (index >= 64) {
            ensureChild();
            ((ChainedBitSet) this.delegate).insertBit(index - 64, value);
        } else {
            long current = this.bits;
            boolean carry = (0x8000000000000000L & current) != 0L;
            long lower = (1L << index) - 1L;
            // shift the bits from index upward by one, the top bit carries into the child
            this.bits = (current & ~lower) << 1 | current & lower;
            if (value) {
                set2(index);
            } else {
                clear(index);
            }

            // A child is created only when a set bit carries out, so an unneeded node is never
            // added.
            if (!carry && this.delegate == null) {
                return;
            }
            ensureChild();
            ((ChainedBitSet) this.delegate).insertBit(0, carry);
        }
    }

    @Override
    public final boolean readFully(byte[] array, int n, int n2, boolean b) throws IOException {
        return ((ExtractorInput) this.delegate).readFully(array, n, n2, b);
    }

    /**
     * Adds delta to the packed accumulator in bits via Fling.advance and stores the sum only when
     * advance is true. When the sum's size reaches the threshold f, the excess is returned packed,
     * else the NaN pair. With no orientation, Fling.scalarOf gives the size; with one, the size is
     * the absolute value of that axis' half.
     */
    public final long computeFling(final long delta, final float f, boolean advance) {
        long current = this.bits;
        long sum;
        if (advance) {
            sum = Fling.advance(current, delta);
            this.bits = sum;
        } else {
            sum = Fling.advance(current, delta);
        }
        float abs;
        if (this.delegate == null) {
            abs = Fling.scalarOf(sum);
        } else {
            abs = Math.abs(bitsToValue(sum));
        }
        if (abs >= f) {
            final long bits = sum;
            if (this.delegate == null) {
                // Each half is divided by the same scalar that was compared against f, before
                // Fling.solve and Fling.combine build the result.
                final float scalar = Fling.scalarOf(bits);
                final float n = Float.intBitsToFloat((int) (bits >> 32)) / scalar;
                final float n2 = Float.intBitsToFloat((int) (bits & 0xFFFFFFFFL)) / scalar;
                final long bits2 = Fling.solve(f,
                        (long) Float.floatToRawIntBits(n) << 32 | Float.floatToRawIntBits(n2) & 0xFFFFFFFFL);
                return Fling.combine(bits, bits2);
            }
            // Moves the main-axis value toward zero by f: 30 with f = 20 gives 10, and -30 gives
            // -10.
            final float n8 = bitsToValue(bits) - Math.signum(bitsToValue(bits)) * f;
            final long latest = bits;
            // The cross-axis half passes through unchanged: the low half for Horizontal, the high
            // half otherwise.
            final float intBitsToFloat = Float.intBitsToFloat(
                    (int) (this.delegate == Orientation.Horizontal ? latest & 0xFFFFFFFFL : latest >> 32));
            if (this.delegate == Orientation.Horizontal) {
                // Horizontal keeps the main axis in the high 32 bits, matching bitsToValue.
                return (long) Float.floatToRawIntBits(n8) << 32 | (Float.floatToRawIntBits(intBitsToFloat) & 0xFFFFFFFFL);
            }
            final long crossBits = Float.floatToRawIntBits(intBitsToFloat);
            return Float.floatToRawIntBits(n8) & 0xFFFFFFFFL | crossBits << 32;
        }
        // both packed halves are NaN
        return 9205357640488583168L;
    }

    /** Kind 10 is the chat socket's listener: an opened socket sends its auth message. */
    @Override
    public final void onOpen(WebSocket webSocket, Response response) {
        sendAuth(webSocket);
    }

    @Override
    public final void onClosed(WebSocket webSocket, int code, String reason) {
        reportClosed(webSocket, code, reason);
    }

    /**
     * Kind 10: auth_ok authenticates the connection; a frame carrying the request_id of a pending
     * request answers it; any other frame is an event for the client's listeners.
     */
    @Override
    public final void onMessage(WebSocket webSocket, String text) {
        ChatSocketClient client = (ChatSocketClient) this.delegate;
        JSONObject json;
        try {
            json = new JSONObject(text);
        } catch (org.json.JSONException e) {
            // Frames that are not a JSON object are dropped with no state change.
            return;
        }
        boolean authOk = "auth_ok".equals(json.optString("type"));
        synchronized (client) {
            // Frames from an older connection sequence or a replaced socket are ignored.
            if (this.bits != client.connectionSeq || webSocket != client.socket) {
                return;
            }
            if (authOk) {
                client.authenticated = true;
                client.connecting = false;
                client.reconnectAttempts = 0;
                // Cancels the connectTask that sendAuth scheduled 15 s out.
                client.mainHandler.removeCallbacks(client.connectTask);
            }
        }
        if (authOk) {
            client.setState(ConnectionState.CONNECTED);
            return;
        }
        // A frame without request_id looks up the empty key; a matched entry is removed, so a
        // second reply with the same id is handled as an event.
        app.upload.ToastCallbackHolder pending = client.pendingRequests.remove(json.optString("request_id", ""));
        if (pending != null) {
            client.mainHandler.removeCallbacks(pending.responseCallback);
            client.postResult(pending.toaster, json);
            return;
        }
        // Posted to the main handler instead of running on OkHttp's reader thread.
        client.mainHandler.post(new app.dispatch2.TaskDispatchRunnable(client, json, (byte) 26));
    }

    /** OkHttp reports onClosed only once the peer's close is answered. */
    @Override
    public final void onClosing(WebSocket webSocket, int code, String reason) {
        webSocket.close(code, reason);
    }

    /**
     * A throwable with no message is reported with the reason text null.
     */
    @Override
    public final void onFailure(WebSocket webSocket, Throwable t, Response response) {
        ((ChatSocketClient) this.delegate).onSocketFailure(webSocket, String.valueOf(t.getMessage()));
    }

    /**
     * Sends the auth message only if this listener still matches the client's live, unstopped
     * connection; otherwise the socket is closed with code 1000 and reason stale_socket.
     * WebSocket.send returns false when the message cannot be queued, which is reported as
     * auth_send_failed. On success connectTask is rescheduled 15000 ms out, and onMessage cancels
     * it when auth_ok arrives.
     */
    public final void sendAuth(WebSocket webSocket) {
        ChatSocketClient client;
        synchronized ((ChatSocketClient) this.delegate) {
            long seq = this.bits;
            client = (ChatSocketClient) this.delegate;
            if (seq != client.connectionSeq || client.stopped || webSocket != client.socket) {
                webSocket.close(1000, "stale_socket");
                return;
            }
        }

        client.setState(ConnectionState.AUTHENTICATING);
        JSONObject message = new JSONObject();
        ChatSocketClient.putJsonField(message, "type", "auth");
        ChatSocketClient.putJsonField(message, "token", ((ChatSocketClient) this.delegate).token);
        ChatSocketClient.putJsonField(message, "device_id", DeviceInfo.getInstallationId());
        boolean sent = webSocket.send(message.toString());
        ChatSocketClient owner = (ChatSocketClient) this.delegate;
        if (!sent) {
            owner.onSocketFailure(webSocket, "auth_send_failed");
            return;
        }

        owner.mainHandler.removeCallbacks(owner.connectTask);
        ChatSocketClient current = (ChatSocketClient) this.delegate;
        current.mainHandler.postDelayed(current.connectTask, 15000L);
    }

    @Override
    public final int skip(final int n) throws IOException {
        return ((ExtractorInput) this.delegate).skip(n);
    }

    /**
     * Stores bits into the counter's zzb AtomicLong, which is read through Internals.
     */
    @Override
    public final void onFailure(final Exception ex) {
        zzwr counter = (zzwr) this.delegate;
        long bits = this.bits;
        ((AtomicLong) Internals.get(counter, "zzb")).set(bits);
    }

    @Override
    public final int peek(final byte[] array, final int n, final int n2) throws IOException {
        return ((ExtractorInput) this.delegate).peek(array, n, n2);
    }

    /**
     * A new child is a kind 8 node with all bits clear.
     */
    public final void ensureChild() {
        if (this.delegate == null) {
            this.delegate = new ChainedBitSet((byte) 8);
        }
    }

    @Override
    public final long getPeekPosition() {
        return ((ExtractorInput) this.delegate).getPeekPosition() - this.bits;
    }

    /**
     * Horizontal reads the high 32 bits as a float; any other delegate reads the low 32 bits.
     */
    public final float bitsToValue(final long n) {
        int n2;
        if (this.delegate == Orientation.Horizontal) {
            n2 = (int) (n >> 32);
        }
        else {
            n2 = (int) (n & 0xFFFFFFFFL);
        }
        return Float.intBitsToFloat(n2);
    }

    @Override
    public final TrackOutput track(final int n, final int n2) {
        return ((ExtractorOutput) this.delegate).track(n, n2);
    }

    @Override
    public final boolean peekFully(byte[] array, int n, final int n2, final boolean b) throws IOException {
        return ((ExtractorInput) this.delegate).peekFully(array, n, n2, b);
    }

    @Override
    public final void peekFully(final byte[] array, final int n, final int n2) throws IOException {
        ((ExtractorInput) this.delegate).peekFully(array, n, n2);
    }

    /**
     * Zeroes every word in the chain but keeps the nodes, so later access past index 63 does not
     * allocate.
     */
    public final void reset() {
        this.bits = 0L;
        final ChainedBitSet delegate = (ChainedBitSet) this.delegate;
        if (delegate != null) {
            delegate.reset();
        }
    }

    /**
     * Upserts next_request_ms for the row keyed by backend name and priority number. It updates
     * first and inserts both key columns only when no row matched. Priority maps to the transport
     * Priority by constant name, and valueOf throws IllegalArgumentException if no constant has
     * that name. Returns null.
     */
    @Override
    public final Object apply(Object o) {
        long nextRequestMs = this.bits;
        String[] args = new String[2];
        TransportContext context = (TransportContext) this.delegate;
        SQLiteDatabase database = (SQLiteDatabase) o;
        Encoding session = EventStore.DEFAULT_ENCODING;
        ContentValues values = new ContentValues();
        values.put("next_request_ms", Long.valueOf(nextRequestMs));
        String backendName = args[0] = context.backendName;
        Priority priority = context.priority;
        args[1] = String.valueOf(PriorityMapping.toInt(com.google.android.datatransport.Priority.valueOf(priority.name())));
        if (database.update("transport_contexts", values, "backend_name = ? and priority = ?", args) < 1) {
            values.put("backend_name", backendName);
            values.put("priority", Integer.valueOf(PriorityMapping.toInt(com.google.android.datatransport.Priority.valueOf(priority.name()))));
            database.insert("transport_contexts", null, values);
        }
        return null;
    }

    @Override
    public final long getPosition() {
        return ((ExtractorInput) this.delegate).getPosition() - this.bits;
    }

    @Override
    public final int read(final byte[] array, final int n, final int n2) throws IOException {
        return ((ExtractorInput) this.delegate).read(array, n, n2);
    }

    @Override
    public final void readFully(byte[] array, int n, final int n2) throws IOException {
        ((ExtractorInput) this.delegate).readFully(array, n, n2);
    }

    /**
     * Kind 8 prints the chain highest node first, joined by xx; toBinaryString drops leading
     * zeros, so a child holding 1 and this word 5 prints 1xx101.
     */
    @Override
    public final String toString() {
        switch (this.kind) {
            case 8: {
                String binaryString;
                if (this.delegate == null) {
                    binaryString = Long.toBinaryString(this.bits);
                }
                else {
                    final StringBuilder sb = new StringBuilder();
                    sb.append(this.delegate.toString());
                    sb.append("xx");
                    sb.append(Long.toBinaryString(this.bits));
                    binaryString = sb.toString();
                }
                return binaryString;
            }
            default: {
                return super.toString();
            }
        }
    }

    public ChainedBitSet(final Orientation orientation) {
        this(orientation, 0L, (byte) 0);
    }

    public ChainedBitSet(final Object o, final long bits, final byte kind) {
        this.kind = kind;
        this.delegate = o;
        this.bits = bits;
    }

    /**
     * Kind 1 header reader; bits starts as a 262144-byte budget.
     */
    public ChainedBitSet(final BufferedSource source) {
        this.kind = 1;
        this.delegate = source;
        this.bits = 262144L;
    }

    /**
     * Kind 3 offset input; the wrapped input must already be at or past offset, or checkArgument
     * fails.
     */
    public ChainedBitSet(final ExtractorInput input, final long offset) {
        this.kind = 3;
        this.delegate = input;
        Checks.checkArgument(input.getPosition() >= offset);
        this.bits = offset;
    }

    public ChainedBitSet(final long bits, final Object delegate, final byte kind) {
        this.kind = kind;
        this.bits = bits;
        this.delegate = delegate;
    }

    /**
     * Kind 8 is the empty bit-set node that ensureChild creates.
     */
    public ChainedBitSet(final byte kind) {
        this.kind = kind;
        switch (kind) {
            case 8: {
                this.bits = 0L;
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override
    public final boolean skipFully(int n, boolean allowEndOfInput) throws IOException {
        return ((ExtractorInput) this.delegate).skipFully(n, allowEndOfInput);
    }

    @Override
    public final boolean advancePeekPosition(int n, boolean allowEndOfInput) throws IOException {
        return ((ExtractorInput) this.delegate).advancePeekPosition(n, allowEndOfInput);
    }

    /** The retry position is given relative to the start offset, so bits is added back. */
    @Override
    public final <E extends Throwable> void setRetryPosition(long position, E e) throws E {
        ((ExtractorInput) this.delegate).setRetryPosition(position + this.bits, e);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
