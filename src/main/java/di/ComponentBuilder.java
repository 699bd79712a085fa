package di;

import android.content.Context;
import android.os.SystemClock;

import app.provider.ValueProvider;
import app.reflect.Internals;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.time.UptimeClock;
import com.google.android.datatransport.runtime.time.WallTimeClock;

import scheduling.Backend;

import transport.TransportComponent;
import transport.TransportRuntime;

import java.util.concurrent.Executor;

/**
 * Builds the transport runtime's component for one application context. The event store, the
 * upload job scheduler and the work initializer are the library's own classes, made through its
 * package-private modules; the runtime on top of them is the app's TransportRuntime.
 */
public final class ComponentBuilder {
   static final String RUNTIME = "com.google.android.datatransport.runtime.";
   static final String STORE_MODULE = RUNTIME + "scheduling.persistence.EventStoreModule";

   public Context context;

   public final TransportComponent build() {
      final Context context = this.context;
      final WallTimeClock wallTime = new WallTimeClock();
      final UptimeClock uptime = new UptimeClock();
      final Executor executor = (Executor) Internals.callStatic(RUNTIME + "ExecutionModule", "executor");
      // The store names its database after the package, asked for only when it is first opened.
      javax.inject.Provider<String> packageName = () -> (String) Internals.callStatic(STORE_MODULE, "packageName", context);
      Object schema = Internals.create(RUNTIME + "scheduling.persistence.SchemaManager", context,
            Internals.callStatic(STORE_MODULE, "dbName"), Internals.callStatic(STORE_MODULE, "schemaVersion"));
      // One SQLiteEventStore is both the event store and the synchronization guard.
      final Object store = Internals.create(RUNTIME + "scheduling.persistence.SQLiteEventStore", wallTime, uptime,
            Internals.callStatic(STORE_MODULE, "storeConfig"), schema, packageName);
      SchedulerConfig config = SchedulerConfig.getDefault(wallTime);
      final Object workScheduler = Internals.callStatic(RUNTIME + "scheduling.SchedulingModule", "workScheduler", context, store, config, uptime);
      final Object initializer = Internals.create(RUNTIME + "scheduling.jobscheduling.WorkInitializer", executor, store, workScheduler, store);

      TransportComponent component = new TransportComponent();
      component.applicationContext = () -> context;
      component.executor = () -> executor;
      component.databaseSupplier = () -> store;
      component.wallClock = () -> wallTime;
      // TransportRuntime.getInstance reads the runtime from this provider. The runtime is made on
      // the first get, and its constructor starts the work initializer on the executor; the slot
      // of the uploader stays empty, as nothing reads it.
      component.uptimeClock = new ValueProvider() {
         TransportRuntime runtime;

         @Override
         public synchronized Object get() {
            if (runtime == null) {
               runtime = new TransportRuntime(System::currentTimeMillis, SystemClock::elapsedRealtime, new Backend(executor), null,
                     (com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer) initializer);
            }
            return runtime;
         }
      };
      return component;
   }
}
