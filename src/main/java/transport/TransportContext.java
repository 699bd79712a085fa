/*
 * Value object naming a backend, an opaque payload and a priority. Equality and hashing compare
 * the payload by content, so two instances built from equal byte arrays act as the same map key.
 */
package transport;

import app.errors.ErrorFactory;

import android.util.Base64;

import encoding.Priority;

import java.util.Arrays;

public final class TransportContext {
   public final String backendName;
   public final byte[] payload;
   public final Priority priority;

   public TransportContext(String backendName, byte[] payload, Priority priority) {
      this.backendName = backendName;
      this.payload = payload;
      this.priority = priority;
   }

   /**
    * A null backendName or priority on this instance makes equals throw, and hashCode throws for
    * the same fields.
    */
   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (other instanceof TransportContext) {
         TransportContext that = (TransportContext)other;
         if (this.backendName.equals(that.backendName)) {
            if (Arrays.equals(this.payload, that.payload) && this.priority.equals(that.priority)) {
               return true;
            }
         }

         return false;
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      // Mixes the three fields with the multiplier 1000003 in a fixed order. It stays consistent
      // with equals because Arrays.hashCode also hashes by content.
      int hash = ((this.backendName.hashCode() ^ 1000003) * 1000003 ^ Arrays.hashCode(this.payload)) * 1000003;
      return this.priority.hashCode() ^ hash;
   }

   @Override
   public final String toString() {
      byte[] bytes = this.payload;
      String encoded;
      if (bytes == null) {
         encoded = "";
      } else {
         // Flag 2 is NO_WRAP, so the Base64 text has no line breaks. Output looks like
         // "TransportContext(cct, DEFAULT, <base64>)", and a null payload prints as nothing.
         encoded = Base64.encodeToString(bytes, 2);
      }

      StringBuilder builder = new StringBuilder();
      builder.append("TransportContext(");
      builder.append(this.backendName);
      builder.append(", ");
      builder.append(this.priority);
      builder.append(", ");
      return ErrorFactory.concat(builder, encoded, ")");
   }
}
