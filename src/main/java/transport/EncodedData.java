package transport;

import encoding.Encoding;

/**
 * An event's payload once transformed: the bytes and the encoding they are in.
 */
public final class EncodedData {
   public final Encoding encoding;
   public final byte[] bytes;

   public EncodedData(Encoding encoding, byte[] bytes) {
      if (encoding == null) {
         throw new NullPointerException("encoding is null");
      }
      if (bytes == null) {
         throw new NullPointerException("bytes is null");
      }
      this.encoding = encoding;
      this.bytes = bytes;
   }
}
