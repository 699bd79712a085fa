package transport;

import java.util.Set;

/**
 * Made by TransportRuntime.createFactory for one destination: the encodings the destination
 * supports, the context its senders deliver to, and the runtime that sends.
 */
public final class ReferenceCleaner {
   public final Set supportedEncodings;
   public final TransportContext context;
   public final TransportRuntime runtime;

   public ReferenceCleaner(Set supportedEncodings, TransportContext context, TransportRuntime runtime) {
      this.supportedEncodings = supportedEncodings;
      this.context = context;
      this.runtime = runtime;
   }
}
