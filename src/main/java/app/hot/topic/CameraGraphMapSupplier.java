/*
 * Zero-argument function whose result depends on the kind byte fixed at construction. Kind 0
 * returns the session graph from the owner's session supplier. Any other kind builds an immutable
 * map from each deferrable surface to a GraphValue wrapping the config value that the session
 * graph's state holds for that surface's key. That path calls owner.getSessionGraph(), so it
 * forces the kind-0 result first. UseCaseGraph wraps one instance of each kind in a lazy.
 */
package app.hot.topic;

import app.camera.output.GraphState;
import app.camera.output.SessionGraph;

import androidx.camera.core.impl.DeferrableSurface;

import app.camera.graph.ConfigKey;
import app.camera.graph.GraphValue;
import app.camera.graph.ConfigValue;

import kotlin.jvm.functions.Function0;

import app.collections.MapUtils;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;

public final class CameraGraphMapSupplier implements Function0 {
   public final byte kind;
   public final UseCaseGraph owner;

   public CameraGraphMapSupplier(UseCaseGraph owner, byte kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      byte kind = this.kind;
      UseCaseGraph owner = this.owner;
      if(kind != 0) {
         Object surfaceValues = new LinkedHashMap();
         Iterator entries = ((Map)owner.cameraGraphSupplier.get()).entrySet().iterator();

         Entry entry;
         while(entries.hasNext()) {
            entry = (Entry)entries.next();
            ConfigKey key = (ConfigKey)entry.getKey();
            DeferrableSurface surface = (DeferrableSurface)entry.getValue();
            GraphState state = owner.getSessionGraph().graphState;
            // Both getClass() calls throw NullPointerException at once if the state or the key is
            // null.
            state.getClass();
            key.getClass();
            ConfigValue configValue = (ConfigValue)state.values.get(key);
            // Keys with no value in the graph state are left out, so the map can have fewer
            // entries than the supplied one.
            if(configValue != null) {
               ((LinkedHashMap)surfaceValues).put(surface, new GraphValue(configValue.value));
            }
         }

         return MapUtils.immutableCopy((Map)surfaceValues);
      } else {
         return (SessionGraph)owner.sessionGraphSupplier.get();
      }
   }
}
