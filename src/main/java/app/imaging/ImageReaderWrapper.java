package app.imaging;

import com.google.firebase.encoders.proto.ProtobufEncoder;

/**
 * One logged detector event on its way to the transport: the event and whether it goes out at
 * high priority. readBytes encodes it for the sending cache.
 */
public final class ImageReaderWrapper {
    public final Object event;
    public final boolean highPriority;

    /** flags bit 0 marks a high-priority event. */
    public ImageReaderWrapper(Object event, int flags) {
        this.event = event;
        this.highPriority = (flags & 1) != 0;
    }

    /**
     * The event encoded for the cache: format 1 is protobuf. Format 0 (JSON) needs the JSON
     * encoder, which the build does not have, and throws UnsupportedOperationException.
     */
    public byte[] readBytes(int format) {
        if (format != 1) {
            throw new UnsupportedOperationException("JSON event encoding is not available");
        }
        return ProtobufEncoder.builder().build().encode(event);
    }
}
