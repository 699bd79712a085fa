package transport;

import java.util.Map;

/**
 * One event as a sender builds it for the backend: the transport name, an optional code, the
 * transformed payload, the wall-clock and uptime timestamps taken at send time, and the metadata
 * added on the way.
 */
public final class BitmapUtils {
   public final String transportName;
   public final Integer code;
   public final EncodedData encodedPayload;
   public final long eventMillis;
   public final long uptimeMillis;
   public final Map metadata;

   public BitmapUtils(String transportName, Integer code, EncodedData encodedPayload, long eventMillis, long uptimeMillis, Map metadata) {
      this.transportName = transportName;
      this.code = code;
      this.encodedPayload = encodedPayload;
      this.eventMillis = eventMillis;
      this.uptimeMillis = uptimeMillis;
      this.metadata = metadata;
   }
}
