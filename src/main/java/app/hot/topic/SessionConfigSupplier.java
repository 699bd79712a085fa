/*
 * Provider whose result depends on the kind byte. Kind 0 passes the lazily created
 * CameraConfigHolder's config to cameraGraphFactory and returns the SessionGraph it makes. Any
 * other kind returns the holder's state, which UseCaseGraph reads as a key-to-surface map.
 */
package app.hot.topic;

import app.camera.output.SessionGraph;

import app.provider.ValueProvider;

import app.camera.config.CameraConfigHolder;

public final class SessionConfigSupplier implements ValueProvider {
   public final byte kind;
   public final UseCaseCameraConfig config;

   public SessionConfigSupplier(UseCaseCameraConfig config, byte kind) {
      this.kind = kind;
      this.config = config;
   }

   @Override
   public final Object get() {
      byte kind = this.kind;
      UseCaseCameraConfig config = this.config;
      switch(kind) {
      case 0:
         return (SessionGraph)config.cameraGraphFactory.invoke(((CameraConfigHolder)config.lazyCreationResult.getValue()).config);
      default:
         return ((CameraConfigHolder)config.lazyCreationResult.getValue()).state;
      }
   }
}
