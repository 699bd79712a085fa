/*
 * Holds one shared SignatureVerifier, created once when the class loads.
 */
package transport;

import app.playservices.SignatureVerifier;

public abstract class TransportConstants {
   public static final SignatureVerifier DEFAULT_ENCODING;

   static {
      DEFAULT_ENCODING = new SignatureVerifier((byte) 21);
   }
}
