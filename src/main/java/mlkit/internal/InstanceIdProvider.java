/*
 * Supplies an id kept in the app's shared preferences, and declares its component spec: it
 * requires LoginPage and Context and is built by a SharedComponents factory of type 23.
 */
package mlkit.internal;

import components.ComponentRequirement;
import components.ComponentSpec;

import shared.SharedComponents;

import android.content.Context;

import java.util.UUID;

public final class InstanceIdProvider {
   public static final ComponentSpec COMPONENT;
   public final Context context;

   static {
      ComponentSpec.Builder builder = ComponentSpec.builder(InstanceIdProvider.class);
      builder.add(new ComponentRequirement(LoginPage.class, 1, 0));
      builder.add(new ComponentRequirement(Context.class, 1, 0));
      builder.factory = new SharedComponents((byte)23);
      COMPONENT = builder.build();
   }

   public InstanceIdProvider(Context context){
      this.context = context;
   }

   // Reads the stored instance id, creating and storing a random one on first use
   public final synchronized String getInstanceId() {
      // Mode 0 is MODE_PRIVATE; synchronized keeps two first calls on this provider from storing
      // different ids.
      String id = this.context.getSharedPreferences("com.google.mlkit.internal", 0).getString("ml_sdk_instance_id", (String)null);
      if(id != null) {
         return id;
      } else {
         id = UUID.randomUUID().toString();
         // apply writes to disk asynchronously, but the in-memory value is visible to the next
         // read at once.
         this.context.getSharedPreferences("com.google.mlkit.internal", 0).edit().putString("ml_sdk_instance_id", id).apply();
         return id;
      }
   }
}
