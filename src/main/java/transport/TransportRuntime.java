package transport;

import app.media.data.DispatchRunnable;
import app.media.data.Disposable;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;

import Logs.Logger2;

import app.reflect.Internals;

import android.content.Context;

import di.ComponentBuilder;

import encoding.Encoding;
import encoding.Priority;

import scheduling.Backend;

import time.Clock;


import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

public final class TransportRuntime {
   /**
    * volatile is required for the double-checked locking in initialize. Without it, another thread
    * could see a partly built component.
    */
   public static volatile TransportComponent component;
   public final Clock wallClock;
   public final Clock uptimeClock;
   public final Backend backend;
   public final Disposable eventStore;

   public TransportRuntime(Clock wallClock, Clock uptimeClock, Backend backend, Disposable eventStore, WorkInitializer initializer) {
      this.wallClock = wallClock;
      this.uptimeClock = uptimeClock;
      this.backend = backend;
      this.eventStore = eventStore;
      ((Executor)Internals.get(initializer, "executor")).execute(new DispatchRunnable(initializer, (byte) 0));
   }

   /**
    * Only the first call builds the component. Later calls return without using their context.
    */
   public static void initialize(Context context) {
      if (component == null) {
         synchronized (TransportRuntime.class) {
            if (component == null) {
               ComponentBuilder builder = new ComponentBuilder();
               // Throws NullPointerException here if context is null, before anything is stored.
               context.getClass();
               builder.context = context;
               component = builder.build();
            }
         }
      }
   }

   /**
    * Returns null and logs a warning until initialize has run, so callers must check.
    */
   public static TransportRuntime getInstance() {
      TransportComponent current = component;
      if (current != null) {
         return (TransportRuntime)current.uptimeClock.get();
      } else {
         Logger2.warn("Not initialized!");
         return null;
      }
   }

   public final ReferenceCleaner createFactory(Event destination) {
      Object encodings;
      if (destination instanceof Event) {
         encodings = Collections.unmodifiableSet(Event.encodings);
      } else {
         encodings = Collections.singleton(new Encoding("proto"));
      }

      // The payload is "1$" + name + "\" + extras in UTF-8. For example, name "abc" with null
      // extras gives "1$abc\".
      StringBuilder builder = new StringBuilder();
      builder.append("1");
      builder.append("$");
      builder.append(destination.name);
      builder.append("\\");
      String extras = destination.extras;
      String suffix = extras;
      // Null extras become empty, so the backslash separator is always present.
      if (extras == null) {
         suffix = "";
      }

      builder.append(suffix);
      // Always targets backend "cct" at default priority.
      return new ReferenceCleaner((Set)encodings, new TransportContext("cct", builder.toString().getBytes(Charset.forName("UTF-8")), Priority.DEFAULT), this);
   }
}
