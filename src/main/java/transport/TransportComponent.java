/*
 * Bundles the providers for the transport runtime's dependencies. Closing it closes the
 * SQLiteEventStore that databaseSupplier yields, and TransportRuntime.getInstance reads the
 * runtime from the uptimeClock provider.
 */
package transport;

import app.provider.ValueProvider;

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

import java.io.Closeable;

public final class TransportComponent implements Closeable {
   public ValueProvider databaseSupplier;
   public ValueProvider executor;
   public ValueProvider applicationContext;
   public ValueProvider wallClock;
   public ValueProvider uptimeClock;

   @Override
   public final void close() {
      ((SQLiteEventStore)this.databaseSupplier.get()).close();
   }
}
