/*
 * Registers each component class once, builds the component lazily and keeps it for later lookups.
 * initialize must run before getInstance, which throws until it has. getComponent answers Context
 * and the registry itself directly. For any other class it calls the registered factory on first
 * use and returns the cached object afterwards.
 */
package mlkit.internal;

import android.content.Context;

import components.ComponentLookup;
import components.ComponentSpec;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The process-wide context of the scanning components: the application context and the
 * components registered with it, each built once by its factory on first use.
 */
public class LoginPage implements ComponentLookup {
   private static final Object LOCK = new Object();
   private static LoginPage instance;

   public final Context context;
   private final Map<Class<?>, ComponentSpec> specs = new HashMap<>();
   private final Map<Class<?>, Object> built = new HashMap<>();

   LoginPage(Context context, List<ComponentSpec> components) {
      this.context = context;
      for (ComponentSpec spec : components) {
         // A later spec with the same type replaces an earlier one, so the last registration wins.
         this.specs.put(spec.type, spec);
      }
   }

   /**
    * Sets up the single instance on the application context; a second call keeps the first one.
    */
   public static LoginPage initialize(Context context, List<ComponentSpec> components) {
      synchronized (LOCK) {
         if (instance == null) {
            Context app = context.getApplicationContext();
            // Falls back to the given context when getApplicationContext returns null.
            instance = new LoginPage(app != null ? app : context, components);
         }
         return instance;
      }
   }

   public static LoginPage getInstance() {
      synchronized (LOCK) {
         if (instance == null) {
            throw new IllegalStateException("LoginPage has not been initialized");
         }
         return instance;
      }
   }

   public Context getContext() {
      return this.context;
   }

   public <T> T get(Class<T> type) {
      return getComponent(type);
   }

   @Override
   public <T> T getComponent(Class<T> type) {
      // Context and this registry are answered before the maps, so they need no spec and are never
      // cached.
      if (type == Context.class) {
         return type.cast(this.context);
      }
      if (type == LoginPage.class) {
         return type.cast(this);
      }
      // Holding the built lock makes two threads asking at once share one instance. A factory that
      // looks up other components re-enters this lock on the same thread, which Java monitors
      // allow.
      synchronized (this.built) {
         Object component = this.built.get(type);
         if (component == null) {
            ComponentSpec spec = this.specs.get(type);
            if (spec == null) {
               throw new IllegalArgumentException("No component registered for " + type.getName());
            }
            // The factory gets this registry so it can fetch its own dependencies through
            // getComponent.
            component = spec.factory.createComponent(this);
            this.built.put(type, component);
         }
         return type.cast(component);
      }
   }
}
