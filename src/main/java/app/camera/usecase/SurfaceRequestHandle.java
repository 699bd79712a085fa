/*
 * Forwards the use case's SurfaceRequest decision straight to CameraX, adding no state or checks
 * of its own.
 */
package app.camera.usecase;

import android.view.Surface;

import androidx.camera.core.SurfaceRequest;
import androidx.core.util.Consumer;

import java.util.concurrent.Executor;

// A use case's request for a surface: provide one, or decline.
public final class SurfaceRequestHandle {
   public final SurfaceRequest request;

   public SurfaceRequestHandle(SurfaceRequest request) {
      this.request = request;
   }

   /**
    * CameraX calls onResult on executor once the use case has finished with surface.
    */
   public void provide(Surface surface, Executor executor, Consumer<SurfaceRequest.Result> onResult) {
      request.provideSurface(surface, executor, onResult);
   }

   public void decline() {
      request.willNotProvideSurface();
   }
}
