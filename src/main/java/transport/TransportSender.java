/*
 * Sends one event through the runtime's backend. The sender's fixed TransportContext supplies the
 * backend name and payload, while each request supplies the priority, so every send builds a new
 * context. The transformer turns the request payload into bytes, which are tagged with the
 * sender's encoding and stamped with both runtime clocks. The built event goes to the backend
 * executor together with that context.
 */
package transport;

import app.animation.LayoutChangeListener;
import app.camera.dispatch.ColorSwatchClickListener;

import compat.MediaExtractorsFactory;

import encoding.Encoding;
import com.google.android.datatransport.Event;
import encoding.Priority;
import com.google.android.datatransport.Transformer;

import scheduling.Backend;

import java.util.HashMap;

public final class TransportSender {
   public final TransportContext context;
   public final Encoding encoding;
   public final Transformer transformer;
   public final TransportRuntime runtime;

   public TransportSender(TransportContext context, Encoding encoding, Transformer transformer, TransportRuntime runtime) {
      this.context = context;
      this.encoding = encoding;
      this.transformer = transformer;
      this.runtime = runtime;
   }

   public final void send(Event request) {
      TransportRuntime runtime = this.runtime;
      Backend backend = runtime.backend;
      // Priorities are mapped by enum constant name; a name that encoding.Priority lacks makes
      // valueOf throw IllegalArgumentException.
      Priority priority = Priority.valueOf(request.getPriority().name());
      TransportContext context = this.context;
      String backendName = context.backendName;
      if (backendName != null) {
         byte[] payload = context.payload;
         TransportContext eventContext = new TransportContext(backendName, payload, priority);
         ColorSwatchClickListener eventBuilder = new ColorSwatchClickListener((byte) 11);
         eventBuilder.extras = new HashMap();
         eventBuilder.wallMillis = runtime.wallClock.now();
         eventBuilder.uptimeMillis = runtime.uptimeClock.now();
         eventBuilder.accentColor = "FIREBASE_ML_SDK";
         Encoding encoding = this.encoding;
         byte[] encodedPayload = (byte[])this.transformer.apply(request.getPayload());
         eventBuilder.pageItems = new EncodedData(encoding, encodedPayload);
         eventBuilder.ZERO = null;
         BitmapUtils event = eventBuilder.build();
         // The task receives the per-request context, not this.context, so the request's priority
         // travels with the event.
         backend.executor.execute(new LayoutChangeListener(backend, eventContext, event, (byte) 3));
      } else {
         // A null backendName is reported through __throwNPE with the message "Null backendName",
         // and nothing is queued.
         MediaExtractorsFactory.__throwNPE("Null backendName");
      }
   }
}
