package transport;

import app.camera.quirks.ValueHolder;
import app.provider.ValueProvider;

import storage.EventSink;

import java.io.Closeable;

public final class TransportComponent implements Closeable {
   public ValueProvider databaseSupplier;
   public ValueProvider executor;
   public ValueHolder applicationContext;
   public ValueProvider wallClock;
   public ValueProvider uptimeClock;

   /**
    * Closing the component closes the EventSink that databaseSupplier supplies.
    */
   @Override
   public final void close() {
      ((EventSink)this.databaseSupplier.get()).close();
   }
}
